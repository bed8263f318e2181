/*
 * Full-screen page that binds a phone number to the account in two steps. The send-code button
 * sends an SMS code to the typed number and starts a countdown on itself, and the bind button
 * submits that number with the typed code. The number is saved in the phone field only when a code
 * is sent, so binding always uses the number the code went to, even if the input was edited
 * afterwards.
 */
package com.tellerel.sdk2.act;

import android.os.Bundle;
import android.text.TextUtils;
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

public class BindPhoneAct extends KyzhBaseActivity {
    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView sendCodeView;
    public TextView bindView;
    public ImageView ivReturn;

    /**
     * Null until the first send-code tap; each tap sets it again from the input.
     */
    public String phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CPResourceUtil.getLayoutId("act_bind_phone"));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSendCodeClick(View v) {
        phone = phoneEdit.getText().toString();
        // The type argument "1" is passed as given; the change-password page sends "2" for its
        // codes.
        AccountApi.sendSmsCode(phone, "1", new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                // Started only after the server accepts the request, with a 6000 ms span and a
                // 1000 ms tick on the send-code view.
                new MyCountDownTimer(BindPhoneAct.this, sendCodeView, 1000 * 6, 1000).start();
                Toast.makeText(BindPhoneAct.this, "验证码已发送", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void error(String message) {
                Toast.makeText(BindPhoneAct.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onBindClick(View v) {
        // Checks the saved number, not the input. If no code was ever sent, TextUtils.isEmpty sees
        // null and the user is asked for a phone number.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(codeEdit.getText().toString())) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        AccountApi.bindPhone(phone, codeEdit.getText().toString(), new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                Toast.makeText(BindPhoneAct.this, "绑定成功", Toast.LENGTH_SHORT).show();
                // The page closes only on success; on failure it stays open with the typed code so
                // the user can try again.
                finish();
            }

            @Override
            public void error(String message) {

                Toast.makeText(BindPhoneAct.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void initViews() {
        ivReturn = findViewById(CPResourceUtil.getId("iv_return"));
        ivReturn.setOnClickListener(v -> onBackClick(v));

        phoneEdit = findViewById(CPResourceUtil.getId("etPhone"));
        codeEdit = findViewById(CPResourceUtil.getId("etCode"));

        sendCodeView = findViewById(CPResourceUtil.getId("tvCode"));
        sendCodeView.setOnClickListener(v -> onSendCodeClick(v));
        bindView = findViewById(CPResourceUtil.getId("tvBind"));
        bindView.setOnClickListener(v -> onBindClick(v));
    }
}
