/*
 * Menu shown when the floating ball is opened: it loads the player's profile into a header and
 * routes each row to a sub-page. The floating window and this activity take turns: onResume closes
 * the window and reloads the profile, and onDestroy reopens the window unless the exit row cleared
 * showBall. The profile kept in ballInfo is shared with the personal-center row, which reads the
 * user and the customer service url from it. Each load also reports the coin and bind values as an
 * analytics event.
 */
package com.tellerel.sdk2.pager.weal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.applog.AppLog;
import com.tellerel.sdk2.AccountApi;
import com.tellerel.sdk2.FloatWindowHelper;
import com.tellerel.sdk2.GlobalState;
import com.tellerel.sdk2.act.ContactCustomerServiceAct;
import com.tellerel.sdk2.act.GiftPackAct;
import com.tellerel.sdk2.act.NewsAnnouncementAct;
import com.tellerel.sdk2.act.RechargeCenterAct;
import com.tellerel.sdk2.act.RechargeRecordAct;
import com.tellerel.sdk2.act.VoucherAct;
import com.tellerel.sdk2.base.KyzhBaseActivity;
import com.tellerel.sdk2.beans.UserBallBean;
import com.tellerel.sdk2.init.KyzhLib;
import com.tellerel.sdk2.listener.RequestListener;
import com.tellerel.sdk2.pager.personalcenter.PersonalCenterAct;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.ImageUtils;
import com.tellerel.sdk2.utils.ToastUtils;
import com.tellerel.sdk2.weight.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class KyzhWealActivity extends KyzhBaseActivity {
    /** Opens the float menu; the float ball's click calls it. */
    public static void start(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, KyzhWealActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    public LinearLayout personalCenterLayout;
    public LinearLayout giftPackLayout;
    public LinearLayout rechargeRecordLayout;
    public LinearLayout newsLayout;
    public LinearLayout voucherLayout;
    public LinearLayout contactLayout;
    public LinearLayout exitLayout;
    public TextView nameView;
    public TextView coinView;
    public TextView bindView;
    public TextView starView;
    public CircleImageView headView;
    public TextView rootView;

    /**
     * Last profile from loadUserBall; it is replaced on every successful load, which runs in each
     * onResume.
     */
    public UserBallBean ballInfo;

    /**
     * Decides whether onDestroy restores the floating window; only the exit row sets it to false,
     * since exit clears the session.
     */
    public boolean showBall = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CPResourceUtil.getLayoutId("kyzh_fragment_ball_new"));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the coin and bind values each time the
        // player returns from a sub-page.
        loadUserBall();
        FloatWindowHelper.closeFloatWindow(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(showBall){
            // Runs after super.onDestroy on every way out except the exit row, including the back
            // key and the root view tap.
            FloatWindowHelper.initFloatWindow(KyzhLib.act);
        }
    }

    private void onPersonalCenterClick(View v) {
        Intent intentUserCenter = new Intent(this, PersonalCenterAct.class);
        // Passes the user and help url from the latest profile, so this row does nothing until
        // loadUserBall has succeeded at least once.
        if (ballInfo == null) {
            return;
        }
        intentUserCenter.putExtra("user",ballInfo.getUser());
        intentUserCenter.putExtra("helpUrl",ballInfo.getCustomer_service().getUrl());
        startActivity(intentUserCenter);
    }

    private void onGiftPackClick(View v) {
        startActivity(new Intent(this, GiftPackAct.class));
    }

    private void onRechargeRecordClick(View v) {
        startActivity(new Intent(this, RechargeRecordAct.class));
    }

    private void onNewsClick(View v) {
        startActivity(new Intent(this, NewsAnnouncementAct.class));
    }

    private void onVoucherClick(View v) {
        startActivity(new Intent(this, VoucherAct.class));
    }

    private void onContactClick(View v) {
        startActivity(new Intent(this, ContactCustomerServiceAct.class));
    }

    /**
     * Logs the player out. showBall is cleared first so onDestroy does not reopen the window,
     * stored data is cleared, and the game's logout listener, if one was registered, is told
     * before the activity finishes.
     */
    private void onExitClick(View v) {
        showBall = false;
        KyzhLib.cleanData();
        if (KyzhLib.externalLogoutListener != null) {
            KyzhLib.externalLogoutListener.success();
        }
        finish();
    }

    /**
     * Tapping the root view closes the menu and brings back the floating window at once; onDestroy
     * restores it again later, as showBall is still true.
     */
    private void onRootClick(View v) {
        finish();
        FloatWindowHelper.initFloatWindow(KyzhLib.act);
    }

    public final void loadUserBall() {
        AccountApi.getFloatInfo(GlobalState.accountToken, new RequestListener<UserBallBean>() {
            @Override
            public void onSuccess(UserBallBean userBall) {
                ballInfo = userBall;
                reportCoinEvent(userBall.getUser().getCoin(), userBall.getUser().getBind());
                ImageUtils.loadImage(KyzhWealActivity.this, userBall.getUser().getHead(), headView);
                nameView.setText(userBall.getUser().getPet_name());
                bindView.setText(userBall.getUser().getBind());
                coinView.setText(userBall.getUser().getCoin());
                starView.setText(userBall.getUser().getStar());
            }

            @Override
            public void error(String message) {
                ToastUtils.showL(KyzhWealActivity.this, message);
            }
        });
    }

    /**
     * Sends one event named "game_addiction" whose body carries the raw coin and bind strings plus
     * origin_event "getCoin". For example, coin "100" and bind "20" give
     * {"coin":"100","bind":"20","origin_event":"getCoin"}.
     */
    public final void reportCoinEvent(String coin, String bind) {
        JSONObject launchEventJson = new JSONObject();
        try {
            launchEventJson.put("coin", coin);
            launchEventJson.put("bind", bind);
            launchEventJson.put("origin_event", "getCoin");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLog.onEventV3("game_addiction", launchEventJson);
    }

    public final void initViews() {
        rootView = findViewById(CPResourceUtil.getId("tv_root"));
        headView = findViewById(CPResourceUtil.getId("head"));
        nameView = findViewById(CPResourceUtil.getId("tvName"));
        coinView = findViewById(CPResourceUtil.getId("tvCoin"));
        bindView = findViewById(CPResourceUtil.getId("tvBind"));
        starView = findViewById(CPResourceUtil.getId("tvStar"));
        exitLayout = findViewById(CPResourceUtil.getId("ll_ball_exit"));

        personalCenterLayout = findViewById(CPResourceUtil.getId("ll_ball_personal_center"));
        personalCenterLayout.setOnClickListener(v -> onPersonalCenterClick(v));

        giftPackLayout = findViewById(CPResourceUtil.getId("ll_ball_gift_pack"));
        giftPackLayout.setOnClickListener(v -> onGiftPackClick(v));

        rechargeRecordLayout = findViewById(CPResourceUtil.getId("ll_ball_recharge_record"));
        rechargeRecordLayout.setOnClickListener(v -> onRechargeRecordClick(v));

        newsLayout = findViewById(CPResourceUtil.getId("ll_ball_news_announcement"));
        newsLayout.setOnClickListener(v -> onNewsClick(v));

        voucherLayout = findViewById(CPResourceUtil.getId("ll_ball_voucher"));
        voucherLayout.setOnClickListener(v -> onVoucherClick(v));

        contactLayout = findViewById(CPResourceUtil.getId("ll_ball_contact_customer_service"));
        contactLayout.setOnClickListener(v -> onContactClick(v));

        exitLayout.setOnClickListener(v -> onExitClick(v));

        LinearLayout rechargeLayout = findViewById(CPResourceUtil.getId("llRecharge"));
        rechargeLayout.setOnClickListener(v -> startActivity(new Intent(this, RechargeCenterAct.class)));
        rootView.setOnClickListener(v -> onRootClick(v));
    }
}
