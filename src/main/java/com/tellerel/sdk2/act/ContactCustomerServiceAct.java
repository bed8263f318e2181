/*
 * Shows customer-service contact details fetched by ContactApi and lets the user act on them.
 * onCreate sets the layout and the full-screen flag. bindViews then looks up every view, attaches
 * the click handlers and starts loadContact, whose success callback fills the text views and loads
 * the QR image. The call and copy handlers read whatever text the views hold at click time. A long
 * press on the QR image saves it to the gallery, first requesting storage permissions under
 * request code 0x21 when they are missing; onRequestPermissionsResult checks for that same code
 * and retries the save.
 */
package com.tellerel.sdk2.act;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.tellerel.sdk2.ContactApi;
import com.tellerel.sdk2.base.KyzhBaseActivity;
import com.tellerel.sdk2.beans.Contact;
import com.tellerel.sdk2.listener.RequestListener;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.ImageUtils;
import com.tellerel.sdk2.utils.SystemUtils;

public class ContactCustomerServiceAct extends KyzhBaseActivity {

    // view
    public TextView workingHoursView;
    public TextView phoneView;
    public TextView qqView;
    public TextView wechatView;
    public TextView callView;
    public ImageView copyQqButton;
    public ImageView copyWechatButton;
    public ImageView qrCodeView;
    public ImageView backButton;

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Uses ACTION_DIAL, which opens the dialer with the number filled in rather than placing the
     * call, so no call permission is needed; before loadContact succeeds the view text is empty
     * and the URI is just "tel:".
     */
    private void onCallClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneView.getText().toString()));
        startActivity(intent);
    }

    /**
     * Copies the QQ text as plain text and shows a short toast; onCopyWechatClick does the same
     * for the WeChat view.
     */
    private void onCopyQqClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", qqView.getText().toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
    }

    private void onCopyWechatClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", wechatView.getText().toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Both write and read storage permissions must already be granted to save right away;
     * otherwise both are requested together and the save continues in onRequestPermissionsResult.
     * Returning false leaves the long click unconsumed.
     */
    private boolean onQrCodeLongClick(View v) {
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
            SystemUtils.saveImageToGallery(qrCodeView, ContactCustomerServiceAct.this);
        } else {
            // 0x21 must match the code checked in onRequestPermissionsResult, or the save after
            // granting never runs.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0x21);
        }

        return false;
    }

    /**
     * Results arrive through the listener and write straight into the views, so the views must
     * already be bound; bindViews calls this only after every findViewById.
     */
    public final void loadContact() {
        ContactApi.getContact(new RequestListener<Contact.Data>() {

            @Override
            public void onSuccess(Contact.Data data) {

                workingHoursView.setText(data.getTime());
                wechatView.setText(data.getWeixinhao());
                qqView.setText(data.getQq());
                phoneView.setText(data.getPhone());
                // getWeixin supplies the image source for the QR view, while getWeixinhao above
                // fills the WeChat text.
                ImageUtils.loadImage(ContactCustomerServiceAct.this, data.getWeixin(), qrCodeView);
            }

            @Override
            public void error(String error) {
                // On failure the views keep their layout defaults and only the error text is
                // shown.
                Toast.makeText(ContactCustomerServiceAct.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void bindViews() {
        backButton = findViewById(CPResourceUtil.getId("iv_return"));
        backButton.setOnClickListener(view -> onBackClick(view));
        workingHoursView = findViewById(CPResourceUtil.getId("tv_accs_working_hours"));
        phoneView = findViewById(CPResourceUtil.getId("tv_accs_phone"));
        qqView = findViewById(CPResourceUtil.getId("tv_accs_qq"));
        wechatView = findViewById(CPResourceUtil.getId("tv_accs_wc"));
        callView = findViewById(CPResourceUtil.getId("tv_accs_call"));
        callView.setOnClickListener(view -> onCallClick(view));
        copyQqButton = findViewById(CPResourceUtil.getId("iv_accs_copy_qq"));
        copyQqButton.setOnClickListener(view -> onCopyQqClick(view));
        copyWechatButton = findViewById(CPResourceUtil.getId("iv_accs_copy_wc"));
        copyWechatButton.setOnClickListener(view -> onCopyWechatClick(view));
        qrCodeView = findViewById(CPResourceUtil.getId("iv_accs_qrcode"));
        qrCodeView.setOnLongClickListener(view -> onQrCodeLongClick(view));

        loadContact();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before bindViews, since every findViewById there looks inside it.
        setContentView(CPResourceUtil.getLayoutId("act_contact_customer_service"));

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bindViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked, which is the write permission because it is
        // listed first in the request.
        if (requestCode == 0x21) {
            // 授权
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SystemUtils.saveImageToGallery(qrCodeView, ContactCustomerServiceAct.this);
            } else {
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
