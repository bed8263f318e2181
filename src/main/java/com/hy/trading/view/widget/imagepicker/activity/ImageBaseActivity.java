/*
 * Template for image picker screens. onCreate inflates the layout once and sets it as the content,
 * then calls the subclass hooks in a fixed order: before-init, views, listeners, data.
 */
package com.hy.trading.view.widget.imagepicker.activity;

import android.os.Bundle;
import android.view.View;

import com.hy.trading.view.activity.BaseActivity;

public abstract class ImageBaseActivity extends BaseActivity{
    public View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If a subclass has already assigned contentView, that view is kept and getLayoutId is not
        // inflated.
        if (contentView == null) {
            contentView = View.inflate(this, getLayoutId(), null);
        }
        setContentView(contentView);
        onBeforeInit();
        initViews();
        initListeners();
        initData();
    }

    public abstract int getLayoutId();

    public void onBeforeInit() {
    }

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();
}
