/*
 * Full-screen account cancellation page. initViews binds the views and calls loadMessage, which
 * fetches a notice and renders it as HTML, and the confirm button runs cancelAccount. A successful
 * cancellation shows the server message, clears the SDK's stored data through KyzhLib.cleanData
 * and finishes every activity held in KyzhSdk.finishActivitys. A failure only shows the error
 * text.
 */
package com.tellerel.sdk2.act;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tellerel.sdk2.UserLogoutApi;
import com.tellerel.sdk2.base.KyzhBaseActivity;
import com.tellerel.sdk2.beans.UserLogout;
import com.tellerel.sdk2.beans.UserLogoutMsg;
import com.tellerel.sdk2.init.KyzhLib;
import com.tellerel.sdk2.init.KyzhSdk;
import com.tellerel.sdk2.listener.RequestListener;
import com.tellerel.sdk2.utils.CPResourceUtil;

public class AccountCancellationAct extends KyzhBaseActivity {
    public TextView htmlView;
    public TextView confirmButton;
    public ImageView ivReturn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CPResourceUtil.getLayoutId("act_account_cancellation"));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onConfirmClick(View v) {
        cancelAccount();
    }

    public final void initViews() {
        ivReturn = findViewById(CPResourceUtil.getId("iv_return"));
        ivReturn.setOnClickListener(v -> onBackClick(v));

        htmlView = findViewById(CPResourceUtil.getId("tv_aac_html"));

        confirmButton = findViewById(CPResourceUtil.getId("tv_aac_ok"));
        confirmButton.setOnClickListener(v -> onConfirmClick(v));


        loadMessage();
    }

    public final void loadMessage() {
        UserLogoutApi.getLogoutMessage(new RequestListener<UserLogoutMsg.Data>() {
            @Override
            public void onSuccess(UserLogoutMsg.Data data) {
                // The message is parsed as HTML so tags in the server text become styled spans
                // instead of showing literally.
                htmlView.setText(Html.fromHtml(data.getMsg()));
            }

            // A failed load leaves the notice view as the layout set it, and the confirm button
            // still works.
            @Override
            public void error(String message) {

            }
        });
    }

    public final void cancelAccount() {
        UserLogoutApi.getUserLogout(new RequestListener<UserLogout>() {
            @Override
            public void onSuccess(UserLogout userLogout) {
                Toast.makeText(AccountCancellationAct.this, userLogout.getMessage(), Toast.LENGTH_SHORT).show();
                KyzhLib.cleanData();
                // Data is cleared before the screens are closed, so no SDK screen stays open once
                // the session data is gone.
                for (Activity act : KyzhSdk.finishActivitys) {
                    act.finish();
                }
            }

            @Override
            public void error(String message) {
                // Errors are shown to the user and the page stays open, so the request can be
                // tried again.
                Toast.makeText(AccountCancellationAct.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
