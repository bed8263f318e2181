// Stand-in for the Unity engine's game activity: Unity itself is not part of this project. It makes itself the
// UnityPlayer's current activity and shows a plain view where the engine would draw the game.
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        FrameLayout game = new FrameLayout(this);
        game.setBackgroundColor(Color.rgb(20, 40, 70));
        setContentView(game);
    }
}
