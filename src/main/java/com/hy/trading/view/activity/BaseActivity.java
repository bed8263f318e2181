/*
 * Base screen that makes the status bar transparent with dark icons when it is created and lets
 * content draw beneath it. Every click goes through a click guard before it reaches the subclass's
 * onViewClick.
 */
package com.hy.trading.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.config.ClickGuard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmersiveStatusBar();
    }

    public void setImmersiveStatusBar(){
        // setStatusBarColor only takes effect when the translucent flag is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added, so both steps come before the color is set.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        isImmersiveEnabled();
        // Content is laid out under the status bar, and LIGHT_STATUS_BAR draws dark icons for
        // light backgrounds.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public boolean isImmersiveEnabled(){
        return true;
    }

    @Override
    public void onClick(@Nullable View v) {
        // Swallow clicks rejected by the click guard
        if (ClickGuard.Companion.isDoubleClick()){
            return;
        }
        onViewClick(v);
    }

    public final void showToast(@NotNull String msg) {
        android.widget.Toast.makeText(this, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * Subclasses handle clicks here; only clicks that pass the guard arrive.
     */
    public abstract void onViewClick(@Nullable View v);
}
