/*
 * Shows the recharge center as a full-screen activity: onCreate sets the layout and the fullscreen
 * window flag, then initViews looks up the controls by resource name and wires the back control to
 * close the screen and the record control to open RechargeRecordAct.
 */
package com.tellerel.sdk2.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellerel.sdk2.base.KyzhBaseActivity;
import com.tellerel.sdk2.utils.CPResourceUtil;

/**
 * 充值中心
 */
public class RechargeCenterAct extends KyzhBaseActivity {
	public ImageView returnButton;//返回
	public TextView recordButton;//充值记录

	private void onReturnClick(View view) {
		finish();
	}

	private void onRecordClick(View view) {
		startActivity(new Intent(this, RechargeRecordAct.class));
	}

	/**
	 * 初始化控件
	 */
	public final void initViews() {
		// CPResourceUtil resolves view ids from resource names at run time, so these names must
		// match the ids in the act_recharge_center layout.
		returnButton = findViewById(CPResourceUtil.getId("iv_avc_return"));
		returnButton.setOnClickListener(view -> RechargeCenterAct.this.onReturnClick(view));
		recordButton = findViewById(CPResourceUtil.getId("tvRechargeRecord"));
		recordButton.setOnClickListener(view -> RechargeCenterAct.this.onRecordClick(view));
		TextView coinText = findViewById(CPResourceUtil.getId("tvCoin"));
		TextView starText = findViewById(CPResourceUtil.getId("tvStar"));
		TextView bindText = findViewById(CPResourceUtil.getId("tvBind"));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(CPResourceUtil.getLayoutId("act_recharge_center"));
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		initViews();
	}
}
