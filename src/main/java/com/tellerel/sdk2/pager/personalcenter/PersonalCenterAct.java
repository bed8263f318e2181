/*
 * Shows the account profile for a user passed in the launching intent and sends each menu row to
 * another screen. initViews reads the serialized "user" extra and fills the avatar, name, account,
 * balance, verification, phone and version views from it. It then wires the click handlers, which
 * read the same user field for the phone number and account name. The window is made fullscreen
 * before the layout is set.
 */
package com.tellerel.sdk2.pager.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellerel.sdk2.act.AboutAct;
import com.tellerel.sdk2.act.AccountSecurityAct;
import com.tellerel.sdk2.act.BindPhoneAct;
import com.tellerel.sdk2.act.ChangePasswordAct;
import com.tellerel.sdk2.act.ContactCustomerServiceAct;
import com.tellerel.sdk2.act.GiftPackAct;
import com.tellerel.sdk2.act.NewsAnnouncementAct;
import com.tellerel.sdk2.act.RechargeCenterAct;
import com.tellerel.sdk2.act.UnbindPhoneAct;
import com.tellerel.sdk2.act.VerifyAct;
import com.tellerel.sdk2.act.VoucherAct;
import com.tellerel.sdk2.base.KyzhBaseActivity;
import com.tellerel.sdk2.beans.UserBallBean;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.ImageUtils;
import com.tellerel.sdk2.weight.CircleImageView;

public class PersonalCenterAct extends KyzhBaseActivity {
    public ImageView backButton;
    public LinearLayout aboutLayout;
    public LinearLayout giftPackLayout;
    public LinearLayout voucherLayout;
    public LinearLayout newsLayout;
    public LinearLayout accountSecurityLayout;
    public LinearLayout passwordLayout;
    public LinearLayout authenticationLayout;
    public LinearLayout phoneLayout;
    public LinearLayout helpLayout;
    /**
     * Taken from the "user" extra in initViews and dereferenced at once, so the launching intent
     * must supply it.
     */
    public UserBallBean.User user;
    public CircleImageView headView;
    public TextView nameView;
    public TextView coinView;
    public TextView bindView;
    public TextView starView;
    public TextView authenticationView;
    public TextView phoneView;
    public TextView accountView;
    public TextView versionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // Set before setContentView so the layout is laid out without the status bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(CPResourceUtil.getLayoutId("act_personal_center"));
        initViews();
    }

    public final void initViews() {
        user = (UserBallBean.User) getIntent().getSerializableExtra("user");
        getIntent().getStringExtra("helpUrl");

        headView = findViewById(CPResourceUtil.getId("head"));
        // Loads the avatar from the user's head value into the circular image view.
        ImageUtils.loadImage(this, user.getHead(), headView);
        nameView = findViewById(CPResourceUtil.getId("tv_pc_name"));
        accountView = findViewById(CPResourceUtil.getId("tv_pc_account"));
        coinView = findViewById(CPResourceUtil.getId("tvCoin"));
        bindView = findViewById(CPResourceUtil.getId("tvBind"));
        starView = findViewById(CPResourceUtil.getId("tvStar"));

        // Name, account, bind, coin and star texts come straight from the user bean, with no
        // formatting applied.
        nameView.setText(user.getPet_name());
        accountView.setText(user.getUser_name());
        bindView.setText(user.getBind());
        coinView.setText(user.getCoin());
        starView.setText(user.getStar());

        authenticationView = findViewById(CPResourceUtil.getId("tv_pc_authentication"));
        // Only the exact string "1" counts as verified, and any other value, including null, shows
        // "未实名".
        authenticationView.setText("1".equals(user.getIdcard_verify()) ? "已实名" : "未实名");
        phoneView = findViewById(CPResourceUtil.getId("tv_pc_phone"));
        // The phone is shown as stored, and openPhoneBinding checks the same value to decide which
        // screen to open.
        phoneView.setText(user.getPhone());
        versionView = findViewById(CPResourceUtil.getId("tv_pc_version"));
        versionView.setText(user.getVersion());

        backButton = findViewById(CPResourceUtil.getId("iv_return"));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The recharge row is kept in a local variable instead of a field, and it opens
        // RechargeCenterAct.
        LinearLayout apcPayLayout = findViewById(CPResourceUtil.getId("ll_apc_pay"));
        apcPayLayout.setOnClickListener(v -> startActivity(new Intent(this, RechargeCenterAct.class)));
        aboutLayout = findViewById(CPResourceUtil.getId("ll_pc_about"));
        aboutLayout.setOnClickListener(this::openAbout);
        giftPackLayout = findViewById(CPResourceUtil.getId("ll_pc_gift_pack"));
        giftPackLayout.setOnClickListener(this::openGiftPack);
        voucherLayout = findViewById(CPResourceUtil.getId("ll_pc_voucher"));
        voucherLayout.setOnClickListener(this::openVoucher);
        newsLayout = findViewById(CPResourceUtil.getId("ll_pc_news_announcement"));
        newsLayout.setOnClickListener(this::openNews);
        accountSecurityLayout = findViewById(CPResourceUtil.getId("ll_pc_account_security"));
        accountSecurityLayout.setOnClickListener(this::openAccountSecurity);
        passwordLayout = findViewById(CPResourceUtil.getId("ll_pc_password"));
        passwordLayout.setOnClickListener(this::openChangePassword);
        authenticationLayout = findViewById(CPResourceUtil.getId("ll_pc_authentication"));
        authenticationLayout.setOnClickListener(this::openVerify);
        phoneLayout = findViewById(CPResourceUtil.getId("ll_pc_phone"));
        phoneLayout.setOnClickListener(this::openPhoneBinding);
        helpLayout = findViewById(CPResourceUtil.getId("ll_pc_help"));
        helpLayout.setOnClickListener(this::openCustomerService);
    }

    private void openAbout(View view) {
        startActivity(new Intent(this, AboutAct.class));
    }

    private void openCustomerService(View view) {
        startActivity(new Intent(this, ContactCustomerServiceAct.class));
    }

    private void openPhoneBinding(View view) {
        Intent intent;
        // Only an empty string opens the bind screen. Any other value, including null, opens the
        // unbind screen with the number passed as "phone".
        if ("".equals(user.getPhone())) {
            intent = new Intent(this, BindPhoneAct.class);
        } else {
            intent = new Intent(this, UnbindPhoneAct.class);
            intent.putExtra("phone", user.getPhone());
        }
        startActivity(intent);
        // Unlike the other rows, this one also closes the profile page after starting the next
        // screen.
        finish();
    }

    private void openVerify(View view) {
        startActivity(new Intent(this, VerifyAct.class));
    }

    private void openChangePassword(View view) {
        Intent intent = new Intent(this, ChangePasswordAct.class);
        // The phone is passed even when it is empty, so ChangePasswordAct receives whatever the
        // user bean holds.
        intent.putExtra("phone", user.getPhone());
        startActivity(intent);
    }

    private void openAccountSecurity(View view) {
        Intent intent = new Intent(this, AccountSecurityAct.class);
        // Passes the login account name, not the display name, under the key "user_name".
        intent.putExtra("user_name", user.getUser_name());
        startActivity(intent);
    }

    private void openNews(View view) {
        startActivity(new Intent(this, NewsAnnouncementAct.class));
    }

    private void openVoucher(View view) {
        startActivity(new Intent(this, VoucherAct.class));
    }

    private void openGiftPack(View view) {
        startActivity(new Intent(this, GiftPackAct.class));
    }

}
