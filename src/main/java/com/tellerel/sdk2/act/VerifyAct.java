/*
 * Runs the real-name verification screen. It loads any saved name and ID number and keeps the form
 * locked while an ID number is present, until the edit control is pressed, then submits the form
 * through AccountApi.setIdCard. A successful submit shows VerifyDialog; when that dialog calls
 * back, the screen closes and a navigation request is posted on EventBus as JSON. In
 * updateSubmitState, the step field and the ID input's text together decide whether the inputs and
 * the submit control are enabled.
 */
package com.tellerel.sdk2.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellerel.sdk2.AccountApi;
import com.tellerel.sdk2.base.KyzhBaseActivity;
import com.tellerel.sdk2.beans.Nav;
import com.tellerel.sdk2.beans.VerifyInfoBean;
import com.tellerel.sdk2.listener.EmptyListener;
import com.tellerel.sdk2.listener.RequestListener;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.ToastUtils;
import com.tellerel.sdk2.utils.ViewUtils;
import com.tellerel.sdk2.utils.dialog.VerifyDialog;
import com.tellerel.sdk2.utils.eventbus.EventBus;
import com.google.gson.Gson;

/**
 * 实名认证
 */
public class VerifyAct extends KyzhBaseActivity {
	public ImageView backButton;
	public TextView editButton;
	public TextView titleText;
	public TextView subtitleText;
	public TextView submitButton;
	public EditText nameInput;
	public EditText idCardInput;

	public VerifyInfoBean.Data verifyData;
	public String name;
	public String idCard;

	/**
	 * Set to 2 only by the edit control; any other value locks the form once an ID number is
	 * filled in.
	 */
	public int step;

	/**
	 * 已填写身份证号时禁用输入和提交，点修改后(step 2)启用
	 */
	public final void updateSubmitState() {
		boolean state;
		// The form is enabled when editing (step 2) or when the ID field is empty; e.g. a blank
		// field leaves the form usable, and after loadVerifyInfo fills it the form locks.
		if (step != 2 && !"".equals(idCardInput.getText().toString()))
			state = false;
		else
			state = true;
		nameInput.setEnabled(state);
		idCardInput.setEnabled(state);
		submitButton.setEnabled(state);
	}

	/**
	 * 添加事件监听
	 */
	public final void bindListeners() {
		editButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				step = 2;
				updateSubmitState();
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				VerifyAct.this.finish();
			}
		});
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String name = nameInput.getText().toString().trim();
				String number = idCardInput.getText().toString().trim();
				// An empty field is reported with that input's own hint text as the message.
				if (TextUtils.isEmpty(name)) {
					ToastUtils.showL(VerifyAct.this, nameInput.getHint().toString());
					return;
				}
				if (TextUtils.isEmpty(number)) {
					ToastUtils.showL(VerifyAct.this, idCardInput.getHint().toString());
					return;
				}
				AccountApi.setIdCard(name, number, new RequestListener<String>() {
					@Override
					public void onSuccess(String data) {
						// Both outcomes re-enable submit, whatever its state was before the
						// request.
						submitButton.setEnabled(true);
						VerifyDialog.showPactDialog(VerifyAct.this, new EmptyListener() {
							@Override
							public void notice() {
								VerifyAct.this.finish();
								// The screen closes first, then a Nav is built with the title and
								// code shown and back set to false, serialised by Gson, and posted
								// for an EventBus subscriber to act on.
								EventBus.getInstance().post(new Gson().toJson(new Nav.NavBuilder("小号选择", "SDK1006").setBack(Boolean.FALSE).build()));
							}
						});
					}

					@Override
					public void error(String msg) {
						submitButton.setEnabled(true);
						ToastUtils.showL(VerifyAct.this, msg);
					}
				});
			}
		});
	}

	public final void loadVerifyInfo() {
		AccountApi.getVerifyInfo(new RequestListener<VerifyInfoBean.Data>() {
			@Override
			public void onSuccess(VerifyInfoBean.Data data) {
				verifyData = data;
				titleText.setText(data.getText());
				subtitleText.setText(data.getText1() + "\n" + data.getText2());
				nameInput.setText(data.getName());
				idCardInput.setText(data.getIdcard());
				name = data.getName();
				idCard = data.getIdcard();
				// Runs after the fields are filled so that an already saved ID number locks the
				// form.
				updateSubmitState();
			}

			@Override
			public void error(String msg) {
				ToastUtils.showL(VerifyAct.this, msg);
				// Without server data, fixed default text is shown and the edit control is hidden,
				// since there is no saved record to edit.
				titleText.setText("根据国家相关规定，请完成实名认证；末成年玩家将受到以下游戏健康限制：");
				subtitleText.setText("1.某些游戏时间段将受到限制\n2.游戏充值金额将受到限制");
				ViewUtils.setVisibility(Boolean.FALSE, editButton);
			}
		});
	}

	public final void initViews() {
		EditText passwordEditText = findViewById(CPResourceUtil.getId("edtPsd"));
		LinearLayout passwordLinearLayout = findViewById(CPResourceUtil.getId("linPsd"));
		backButton = findViewById(CPResourceUtil.getId("ivBack"));
		nameInput = findViewById(CPResourceUtil.getId("edtName"));
		idCardInput = findViewById(CPResourceUtil.getId("edtIDCard"));
		editButton = findViewById(CPResourceUtil.getId("tvEdit"));
		titleText = findViewById(CPResourceUtil.getId("tvText"));
		subtitleText = findViewById(CPResourceUtil.getId("tvText1"));
		TextView verifyDetailText = findViewById(CPResourceUtil.getId("tvVerifyDetail"));
		submitButton = findViewById(CPResourceUtil.getId("tvSubmit"));
		// Sets the initial enabled state from the layout's current text before loadVerifyInfo
		// replaces it.
		updateSubmitState();
		bindListeners();
		loadVerifyInfo();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(CPResourceUtil.getLayoutId("act_verify"));
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		initViews();
	}
}
