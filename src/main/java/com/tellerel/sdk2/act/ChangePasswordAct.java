/*
 * Full-screen password reset page for an account whose phone number arrives in the "phone" intent
 * extra. The number is shown masked and is the only target for the SMS code and the reset; the
 * user supplies just the code and the new password. A touch listener on the password field
 * switches between hidden and plain text when the right-hand eye icon is tapped. After a
 * successful reset the SDK's data is cleared and every activity in KyzhSdk.finishActivitys is
 * finished, so the player has to sign in again.
 */
package com.tellerel.sdk2.act;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tellerel.sdk2.AccountApi;
import com.tellerel.sdk2.base.KyzhBaseActivity;
import com.tellerel.sdk2.init.KyzhLib;
import com.tellerel.sdk2.init.KyzhSdk;
import com.tellerel.sdk2.listener.RequestListener;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.MyCountDownTimer;
import com.tellerel.sdk2.utils.ToastUtils;

public class ChangePasswordAct extends KyzhBaseActivity {
    public ImageView ivReturn;
    public TextView phoneView;
    public TextView sendCodeView;
    public TextView confirmView;
    public EditText codeEdit;
    public EditText passwordEdit;

    /**
     * Set once from the intent in initViews and never edited on this page.
     */
    public String phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CPResourceUtil.getLayoutId("act_change_password"));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSendCodeClick(View v) {
        if ("".equals(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends type "2". A failure starts no countdown and shows the server's message.
        AccountApi.sendSmsCode(phone, "2", new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                new MyCountDownTimer(ChangePasswordAct.this, sendCodeView, 1000 * 6, 1000).start();
                Toast.makeText(ChangePasswordAct.this, "验证码已发送", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void error(String message) {
                Toast.makeText(ChangePasswordAct.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onConfirmClick(View v) {
        changePassword();
    }

    public final void initViews() {
        phone = getIntent().getStringExtra("phone");

        ivReturn = findViewById(CPResourceUtil.getId("iv_return"));
        ivReturn.setOnClickListener(v -> onBackClick(v));

        phoneView = findViewById(CPResourceUtil.getId("tv_acp_phone"));
        if (!"".equals(phone)) {
            // Keeps the first three characters and everything from index 7 on: an 11-digit value
            // such as 12345678901 becomes "当前手机号 123****8901".
            phoneView.setText("当前手机号 " + phone.substring(0, 3) + "****" + phone.substring(7));
        }

        sendCodeView = findViewById(CPResourceUtil.getId("tv_acp_get_code"));
        sendCodeView.setOnClickListener(v -> onSendCodeClick(v));

        confirmView = findViewById(CPResourceUtil.getId("tv_acp_ok"));
        confirmView.setOnClickListener(v -> onConfirmClick(v));

        codeEdit = findViewById(CPResourceUtil.getId("et_acp_code"));
        passwordEdit = findViewById(CPResourceUtil.getId("et_acp_psw"));
        passwordEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; the order is left,
                // top, right, bottom.
                Drawable drawable = passwordEdit.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // Hit test for the icon area. With a width of 600, right padding 20 and a 48 px
                // icon, only taps with x above 532 switch the mode.
                if (event.getX() > passwordEdit.getWidth()
                        - passwordEdit.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    // Comparing against the shared HideReturnsTransformationMethod instance tells
                    // whether the text is currently shown; any other method, including the first
                    // password one, counts as hidden.
                    if (passwordEdit.getTransformationMethod() != HideReturnsTransformationMethod.getInstance()) {
                        //显示密码
                        passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        passwordEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, CPResourceUtil.getDrawableId("kyzh_ic_showpassword"), 0);
                    } else {
                        //隐藏密码
                        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        passwordEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, CPResourceUtil.getDrawableId("kyzh_ic_hidepassword"), 0);
                    }
                }
                // Always returns false so the EditText still gets the touch for focus, cursor
                // placement and the keyboard.
                return false;
            }

        });
    }

    public final void changePassword() {
        // Checks run phone, code, password in that order and stop at the first empty value with a
        // toast.
        if ("".equals(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        String code = codeEdit.getText().toString();
        if ("".equals(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        String pwd = passwordEdit.getText().toString();
        if ("".equals(pwd)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        AccountApi.resetPassword(phone, code, pwd, new RequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                // Shows the string the server returned on success, then clears stored data before
                // closing the SDK's activities.
                ToastUtils.showL(ChangePasswordAct.this, s);
                KyzhLib.cleanData();
                for(Activity act:KyzhSdk.finishActivitys){
                    act.finish();
                }
            }

            @Override
            public void error(String message) {
                ToastUtils.showL(ChangePasswordAct.this, message);
            }
        });
    }
}
