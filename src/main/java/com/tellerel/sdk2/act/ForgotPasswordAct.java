/*
 * Lets a user reset a password with a phone number, an SMS code and a new password. bindViews
 * wires the back, get-code and submit buttons. onGetCodeClick asks AccountApi to send a code for
 * the phone and, on success, starts a countdown on the get-code button. Submitting runs
 * resetPassword, which checks the three inputs in order and sends them to
 * AccountApi.changePassword, closing the screen on success.
 */
package com.tellerel.sdk2.act;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tellerel.sdk2.AccountApi;
import com.tellerel.sdk2.base.KyzhBaseActivity;
import com.tellerel.sdk2.listener.RequestListener;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.MyCountDownTimer;
import com.tellerel.sdk2.utils.ToastUtils;

public class ForgotPasswordAct extends KyzhBaseActivity {

    // view
    public TextView getCodeButton;
    public TextView submitButton;
    public EditText phoneInput;
    public EditText codeInput;
    public EditText passwordInput;
    public ImageView backButton;

    private void onBackClick(View v) {
        finish();
    }

    private void onGetCodeClick(View v) {
        String phone = phoneInput.getText().toString();

        // Only an exact empty string is rejected; input made of spaces passes through to the
        // request.
        if ("".equals(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // The countdown starts only once the send succeeds, so a failed request leaves the button
        // usable at once.
        AccountApi.sendSmsCode(phone, "2", new RequestListener<String>() {
            @Override
            public void onSuccess(String o) {
                // The timer is given the button, 6000L and 1000L; a new timer is created for each
                // successful send.
                new MyCountDownTimer(ForgotPasswordAct.this, getCodeButton, 6000L, 1000L).start();
                Toast.makeText(ForgotPasswordAct.this, "验证码已发送", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void error(String error) {
                Toast.makeText(ForgotPasswordAct.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onSubmitClick(View v) {
        resetPassword();
    }

    /**
     * Checks stop at the first empty field, in the order phone, code, password, each with its own
     * toast; for example a filled phone with an empty code shows only the code toast and sends
     * nothing.
     */
    public final void resetPassword() {
        String phone = phoneInput.getText().toString();

        if ("".equals(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        String code = codeInput.getText().toString();

        if ("".equals(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        String password = passwordInput.getText().toString();

        if ("".equals(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        AccountApi.changePassword(phone, code, password, new RequestListener<String>() {
            @Override
            public void onSuccess(String data) {
                // The server's reply text is shown as a long toast before the screen closes; on
                // error the screen stays open for another try.
                ToastUtils.showL(ForgotPasswordAct.this, data);
                ForgotPasswordAct.this.finish();
            }

            @Override
            public void error(String error) {
                ToastUtils.showL(ForgotPasswordAct.this, error);
            }
        });
    }

    public final void bindViews() {
        backButton = findViewById(CPResourceUtil.getId("iv_return"));
        backButton.setOnClickListener(view -> onBackClick(view));
        phoneInput = findViewById(CPResourceUtil.getId("et_afp_phone"));
        getCodeButton = findViewById(CPResourceUtil.getId("tv_afp_get_code"));
        getCodeButton.setOnClickListener(view -> onGetCodeClick(view));
        submitButton = findViewById(CPResourceUtil.getId("tv_afp_ok"));
        submitButton.setOnClickListener(view -> onSubmitClick(view));
        codeInput = findViewById(CPResourceUtil.getId("et_afp_code"));
        passwordInput = findViewById(CPResourceUtil.getId("et_afp_psw"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(CPResourceUtil.getLayoutId("act_forgot_password"));

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bindViews();
    }
}
