/*
 * Drives the startup visuals of a launch activity through one shared instance. init binds four
 * views from the activity layout and hides them. playLogoAnimation brings the logo in, swaps it
 * for the splash image, and five seconds later sets the hot-update state to splashFinish and
 * messages the caller's handler. The loading spinner appears only once that state is set. The
 * dialog methods report a missing config file, an I/O error or a version fetch error, then either
 * exit the process or retry loading version info.
 */
package my.alvinex.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvinex.common_lib.R;

import my.alvinex.FirstActivityBase;

import utils.LogUtil;

/**
 * Singleton class SplashScreen: splash views, loading spinner and startup dialogs.
 */
public class SplashScreen {
	public Context context;
	public Activity activity;
	public Handler handler;

	public ImageView logoView;
	public RelativeLayout firstWindow;
	public ImageView loadingView;
	public ImageView splashView;
	
	/**
	 * Created on the first getInstance call and shared afterwards; init must run first, because
	 * every view field is null until then.
	 */
	public static SplashScreen instance;
	public static SplashScreen getInstance(){
		if (instance==null){
			instance = new SplashScreen();
		}
		return instance;
	}
	
	/**
	 * 出现logo动画
	 * */
	public void playLogoAnimation(){
		logoView.setVisibility(View.VISIBLE);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1,0,1,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		// Passing true makes the two children share one interpolator, and setDuration on the set
		// gives each child 3000 ms, so the logo grows from scale 0 about its centre while fading
		// in.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scaleAnimation);
		animationSet.setDuration(3000);
		animationSet.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationEnd(Animation animation) {
				// At about 3000 ms the logo is hidden and the splash image fades in over 1000 ms,
				// finishing near 4000 ms.
				logoView.setVisibility(View.INVISIBLE);
				splashView.setVisibility(View.VISIBLE);
				AlphaAnimation splashFadeIn = new AlphaAnimation(0, 1);
				AnimationSet splashAnimationSet = new AnimationSet(true);
				splashFadeIn.setDuration(1000);
				splashAnimationSet.addAnimation(splashFadeIn);
				splashView.startAnimation(splashAnimationSet);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
		// The 5000 ms timer starts along with the animation, so the finish notice comes about 1000
		// ms after the splash fade-in ends; new Handler() needs a Looper on the calling thread.
		logoView.startAnimation(animationSet);
		//5秒后通知闪屏结束
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				notifySplashFinish();
			}
		}, 5000);
	}
	
	private void notifySplashFinish() {		
		LogUtil.log(">>>>>>>>> 告诉主线,需要闪屏结束>>>>>>>>>>> SPLASH_FINISH");		
		// The state is set before the message is sent, so code reacting to the message already
		// sees splashFinish, which startLoadingAnimation requires.
		HotUpdateMgr.getInstance().mActivityState = ConfigInfo.ActivityState.splashFinish;
		handler.sendEmptyMessage(FirstActivityBase.MSG_SPLASH_FINISH);
	}
	
	
	/**
	 *   重置logo
	 */
	public void resetLogo(){
		// Scale 0 matches the starting scale of the logo animation.
		logoView.setScaleX(0);
		logoView.setScaleY(0);
		firstWindow.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.INVISIBLE);
	}
	public void hideAllViews(){
		firstWindow.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.INVISIBLE);
		splashView.setVisibility(View.INVISIBLE);
	}
	public void showFirstWindow(){
		logoView.setVisibility(View.INVISIBLE);
		firstWindow.setVisibility(View.VISIBLE);
		startLoadingAnimation();
	}
	/**
	 * 显示小轮廓，
	 */
	public void startLoadingAnimation(){
		// Until notifySplashFinish runs, this returns early, so showFirstWindow then shows the
		// window without a spinner.
		if (HotUpdateMgr.getInstance().mActivityState != ConfigInfo.ActivityState.splashFinish) 
	    {
	    	return ;
	    }
		
		loadingView.setVisibility(View.VISIBLE);
		RotateAnimation rotateAnimation = new RotateAnimation(0,360,
				 Animation.RELATIVE_TO_SELF, 0.5f, 
				 Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setRepeatMode(Animation.RESTART);
		rotateAnimation.setDuration(1000);
		// With linear interpolation and infinite restarts, the icon makes one full turn per second
		// at constant speed until hideLoading clears it.
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setFillAfter(true);
		loadingView.startAnimation(rotateAnimation);
	}
	
	public void hideLoading(){
		// Clearing first stops the endless rotation, which would otherwise stay attached to the
		// hidden view.
		loadingView.clearAnimation();
		loadingView.setVisibility(View.INVISIBLE);
	}
	
	/***初始化**/
	public void init(Context context,Handler handler){
		this.context = context;     
		// The context must be an Activity or this cast throws; the four ids must exist in its
		// current layout, or findViewById leaves the fields null.
		activity = (Activity) context;
		this.handler = handler;
		logoView = activity.findViewById(R.id.mulogo);
		splashView = activity.findViewById(R.id.splash);
		firstWindow = activity.findViewById(R.id.FirstActivityWnd);
		loadingView = activity.findViewById(R.id.loading_rotate);
		hideAllViews();
	}
		
	/***提示配置文件丢失**/
	public void showConfigMissingDialog(){
		try
		{  
			AlertDialog.Builder dlg = new AlertDialog.Builder(context);
			dlg.setMessage(context.getString(R.string.config_file_no_exit));
			dlg.setPositiveButton(context.getString(R.string.confirm), 
				(dialog, which) ->
				{
					dialog.dismiss();
					System.exit(0);
				}
			);
			Dialog retryDlg = dlg.create();
			// Cancelling is disabled, so the only way out is the button, which ends the process;
			// any exception in this block is swallowed and no dialog appears.
			retryDlg.setCancelable(false);
			retryDlg.show();
		}
		catch(Exception e)
		{  
		} 
	}
	
	/*** io 错误**/
	public void showIoErrorDialog(){
		loadingView.setVisibility(View.INVISIBLE);
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		// The text is also stored in ConfigInfo.ErrorMsg; this method has no try block, so
		// failures reach the caller.
		ConfigInfo.ErrorMsg = context.getString(R.string.error_iodata);
		alertDialog.setMessage(ConfigInfo.ErrorMsg);
		alertDialog.setPositiveButton(R.string.soft_update_cancel,
				(dialog, which) ->
				{
					dialog.dismiss();
					System.exit(0);
				}
			);	
		Dialog retryDlg = alertDialog.create();
		retryDlg.setCancelable(false);
		retryDlg.show();
	}
	/**
	 * 显示版本信息获取错误框
	 */
	public void showVersionErrorDialog()
	{   
		try{
			loadingView.setVisibility(View.INVISIBLE);
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
			ConfigInfo.ErrorMsg = context.getString(R.string.error_iodata);
			alertDialog.setMessage(HotUpdateMgr.getInstance().mUpdateState == ConfigInfo.UpdateState.LoadVersionFailed ? 
					context.getString(R.string.versionInfo_network) : context.getString(R.string.version_network));
			alertDialog.setPositiveButton(context.getString(R.string.confirm),
				(dialog, which) ->
				{
					dialog.dismiss();
					// The state is read again after ResetFaile: only if it is still
					// LoadVersionFailed, and mVersionManager is non-null, does loadVersionInfo run
					// again; any other state exits the process.
					HotUpdateMgr.getInstance().ResetFaile();
					if(HotUpdateMgr.getInstance().mUpdateState == ConfigInfo.UpdateState.LoadVersionFailed){
						if (HotUpdateMgr.getInstance().mVersionManager != null)
							HotUpdateMgr.getInstance().mVersionManager.loadVersionInfo();
					}else
					{
						System.exit(0);
					}
				}
			);	
			Dialog retryDlg = alertDialog.create();
			retryDlg.setCancelable(false);
			retryDlg.show();
		}catch(Exception e)
		{} 
	}
	
}
