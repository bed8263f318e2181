package my.alvinex;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alvinex.common_lib.R;

import my.alvinex.update.HotUpdateMgr;
import my.alvinex.update.SplashScreen;

/** The launcher: shows the splash views and hands the splash's end (message 12) to the hot update. */
public abstract class FirstActivityBase extends Activity {
    public static final int MSG_SPLASH_FINISH = 12;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_activity);
        SplashScreen.getInstance().init(this, new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == MSG_SPLASH_FINISH) {
                HotUpdateMgr.getInstance().onSplashFinish();
            }
            return true;
        }));
    }

    /** Starts the hot update that leads into the game. */
    public abstract void EnterGame();
}
