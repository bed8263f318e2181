/*
 * Shows a full-screen about page with contact details fetched from the server. onCreate inflates a
 * layout found by name, then initViews binds every view, wires the back and call buttons and
 * starts loadContact, so the text fields exist before the request can answer. On success each
 * field is filled from the returned data. The call button later reads the phone field as it is
 * shown, so it dials whatever the last load wrote there.
 */
package com.tellerel.sdk2.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellerel.sdk2.ContactApi;
import com.tellerel.sdk2.base.KyzhBaseActivity;
import com.tellerel.sdk2.beans.Contact;
import com.tellerel.sdk2.listener.RequestListener;
import com.tellerel.sdk2.utils.CPResourceUtil;

import org.jetbrains.annotations.Nullable;

public class AboutAct extends KyzhBaseActivity {

    public TextView weixinView;
    public TextView urlView;
    public TextView phoneView;
    public TextView emailView;
    public TextView addressView;
    public TextView banquan1View;
    public TextView banquan2View;

    public TextView callView;

    public ImageView ivReturn;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and view ids are looked up by resource name at run time through
        // CPResourceUtil, so renaming a resource breaks the lookup without a compile error.
        setContentView(CPResourceUtil.getLayoutId("act_about"));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Opens the dialer with the number filled in rather than placing the call; until the contact
     * load succeeds, the number is whatever text the layout gave the phone view.
     */
    private void onCallClick(View v) {
        Intent intentPhone = new Intent(Intent.ACTION_DIAL);
        intentPhone.setData(Uri.parse("tel:" + phoneView.getText().toString()));
        startActivity(intentPhone);
    }

    public final void initViews() {
        ivReturn = findViewById(CPResourceUtil.getId("iv_return"));
        ivReturn.setOnClickListener(v -> onBackClick(v));

        weixinView = findViewById(CPResourceUtil.getId("tv_aa_wc"));
        urlView = findViewById(CPResourceUtil.getId("tv_aa_url"));
        phoneView = findViewById(CPResourceUtil.getId("tv_aa_phone"));
        callView = findViewById(CPResourceUtil.getId("tv_aa_call"));
        callView.setOnClickListener(v -> onCallClick(v));
        emailView = findViewById(CPResourceUtil.getId("tv_aa_email"));
        addressView = findViewById(CPResourceUtil.getId("tv_aa_address"));
        banquan1View = findViewById(CPResourceUtil.getId("tv_aa_banquan1"));
        banquan2View = findViewById(CPResourceUtil.getId("tv_aa_banquan2"));

        loadContact();
    }

    public final void loadContact() {
        ContactApi.getContact(new RequestListener<Contact.Data>() {
            @Override
            public void onSuccess(Contact.Data data) {
                weixinView.setText(data.getWeixinhao());
                urlView.setText(data.getUrl());
                phoneView.setText(data.getPhone());
                emailView.setText(data.getEmail());
                addressView.setText(data.getAdd());
                banquan1View.setText(data.getBanquan1());
                banquan2View.setText(data.getBanquan2());
            }

            // A failed request is ignored, leaving every field with its layout text.
            @Override
            public void error(String message) {

            }
        });
    }
}
