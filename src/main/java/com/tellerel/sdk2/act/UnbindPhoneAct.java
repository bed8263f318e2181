/*
 * Unbinds the phone number passed in the launching intent under the extra "phone", after SMS
 * verification. The send control asks AccountApi for a code with type "2" and starts a countdown
 * on that control. The unbind control submits the phone and the typed code through PhoneCodeApi
 * and closes the screen on success. A failure of either request is shown as a toast.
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
import com.tellerel.sdk2.PhoneCodeApi;
import com.tellerel.sdk2.base.KyzhBaseActivity;
import com.tellerel.sdk2.listener.RequestListener;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.MyCountDownTimer;

/**
 * 解绑手机页面
 */
public class UnbindPhoneAct extends KyzhBaseActivity {
	public ImageView returnButton;//返回按钮
	public TextView phoneText;//手机号
	public EditText codeInput;//验证码输入框
	public TextView sendCodeButton;//获取验证码按钮
	public TextView unbindButton;//解绑按钮

	/**
	 * Read from the intent in initViews and sent with both requests.
	 */
	public String phone;

	private void onReturnClick(View view) {
		finish();
	}

	private void onSendCodeClick(View view) {
		AccountApi.sendSmsCode(phone, "2", new RequestListener<String>() {
			@Override
			public void onSuccess(String data) {
				// The countdown runs on the send control for 6000 ms in 1000 ms steps, and starts
				// only after the server accepts the request.
				new MyCountDownTimer(UnbindPhoneAct.this, sendCodeButton, 6000L, 1000L).start();
				Toast.makeText(UnbindPhoneAct.this, "验证码已发送", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void error(String msg) {
				Toast.makeText(UnbindPhoneAct.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void onUnbindClick(View view) {
		// Only an empty code is caught here; any other text goes to the server to be checked.
		if ("".equals(codeInput.getText().toString())) {
			Toast.makeText(UnbindPhoneAct.this, "请先获取验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		PhoneCodeApi.submitPhoneCode(phone, codeInput.getText().toString(), new RequestListener<Integer>() {
			@Override
			public void onSuccess(Integer data) {
				Toast.makeText(UnbindPhoneAct.this, "解绑成功", Toast.LENGTH_SHORT).show();
				UnbindPhoneAct.this.finish();
			}

			@Override
			public void error(String msg) {
				Toast.makeText(UnbindPhoneAct.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public final void initViews() {
		returnButton = findViewById(CPResourceUtil.getId("iv_return"));
		returnButton.setOnClickListener(view -> UnbindPhoneAct.this.onReturnClick(view));
		phone = getIntent().getStringExtra("phone");
		// The mask keeps the first three characters and everything from index 7, e.g. 13812345678
		// shows as 138****5678; the substring calls need at least seven characters.
		phoneText = findViewById(CPResourceUtil.getId("tv_aup_phone"));
		// 中间四位打码显示
		if (!"".equals(phone))
			phoneText.setText("解绑当前手机号 " + phone.substring(0, 3) + "****" + phone.substring(7));
		codeInput = findViewById(CPResourceUtil.getId("et_aup_code"));
		sendCodeButton = findViewById(CPResourceUtil.getId("tv_aup_get_code"));
		sendCodeButton.setOnClickListener(view -> UnbindPhoneAct.this.onSendCodeClick(view));
		unbindButton = findViewById(CPResourceUtil.getId("tv_aup_unbind"));
		unbindButton.setOnClickListener(view -> UnbindPhoneAct.this.onUnbindClick(view));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(CPResourceUtil.getLayoutId("act_unbind_phone"));
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		initViews();
	}
}
