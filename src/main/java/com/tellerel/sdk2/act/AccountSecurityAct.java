/*
 * Full-screen account security page that shows the account name passed in the "user_name" intent
 * extra and offers a row that opens AccountCancellationAct; the back icon just finishes the
 * activity.
 */
package com.tellerel.sdk2.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellerel.sdk2.base.KyzhBaseActivity;
import com.tellerel.sdk2.utils.CPResourceUtil;

public class AccountSecurityAct extends KyzhBaseActivity {
    public TextView accountView;
    public LinearLayout logoutLayout;

    public ImageView ivReturn;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(CPResourceUtil.getLayoutId("act_account_security"));
        initViews();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onLogoutClick(View v) {
        // This page stays on the back stack, so returning from the cancellation screen lands here.
        startActivity(new Intent(this, AccountCancellationAct.class));
    }

    public final void initViews() {
        ivReturn = findViewById(CPResourceUtil.getId("iv_return"));
        ivReturn.setOnClickListener(v -> onBackClick(v));

        accountView = findViewById(CPResourceUtil.getId("tv_aas_account"));
        // The name comes only from the launching intent; if the extra is absent, getStringExtra
        // returns null and the view shows no text.
        accountView.setText(getIntent().getStringExtra("user_name"));

        logoutLayout = findViewById(CPResourceUtil.getId("ll_aas_log_off"));
        logoutLayout.setOnClickListener(v -> onLogoutClick(v));
    }
}
