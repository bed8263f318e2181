/*
 * Stand-in for the image picker library (outside code that is not on Maven Central): the builder
 * calls the trading SDK makes; without the read permission, the permission dialog (the SDK's
 * app.permission bindings) with the given text first; and a plain screen that lists the device's
 * images or videos from MediaStore, lets the user tick them (one, or up to maxCount) and returns
 * their file paths to onActivityResult as the ArrayList<String> extra "selectItems" ("确定",
 * android:button1), or the first ticked image cropped on the SDK's ImageCropActivity ("裁剪",
 * android:button2).
 */
package picker;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import app.permission.DefaultDialogBinding;
import app.permission.PermissionItemBinding;

import com.hy.trading.view.widget.imagepicker.activity.ImageCropActivity;

import loader.ImageLoader;

public class MediaPicker {

    private boolean multiple;
    private boolean video;
    private int maxCount = 1;
    private String permissionDesc = "";

    public static MediaPicker create() {
        return new MediaPicker();
    }

    public MediaPicker setCompress(boolean compress) {
        return this;
    }

    public MediaPicker setMultiple(boolean multiple) {
        this.multiple = multiple;
        return this;
    }

    public MediaPicker setVideo(boolean video) {
        this.video = video;
        return this;
    }

    public MediaPicker setShowCamera(boolean showCamera) {
        return this;
    }

    public MediaPicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public MediaPicker setImageEngine(ImageLoader imageLoader) {
        return this;
    }

    public MediaPicker setPermissionDesc(String desc) {
        this.permissionDesc = desc;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra("video", video);
        intent.putExtra("maxCount", multiple ? maxCount : 1);
        String permission = Build.VERSION.SDK_INT < 33 ? Manifest.permission.READ_EXTERNAL_STORAGE
                : video ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_MEDIA_IMAGES;
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            activity.startActivityForResult(intent, requestCode);
            return;
        }
        Dialog dialog = new Dialog(activity);
        DefaultDialogBinding binding = DefaultDialogBinding.inflate(activity.getLayoutInflater());
        binding.messageText.setText(permissionDesc);
        PermissionItemBinding item = PermissionItemBinding.inflate(activity.getLayoutInflater(), binding.permissionsLayout, true);
        item.permissionText.setText(permission.substring(permission.lastIndexOf('.') + 1));
        binding.positiveBtn.setOnClickListener(v -> {
            dialog.dismiss();
            activity.requestPermissions(new String[] {permission}, requestCode);
            activity.startActivityForResult(intent, requestCode);
        });
        binding.negativeBtn.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(binding.getRootView());
        dialog.show();
    }

    /** The list of media files; "确定" returns the ticked paths, "裁剪" the first one cropped. */
    public static class PickerActivity extends Activity {
        private static final int CROP = 1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            boolean video = getIntent().getBooleanExtra("video", false);
            int maxCount = getIntent().getIntExtra("maxCount", 1);
            Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ArrayList<String> paths = new ArrayList<>();
            try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) paths.add(cursor.getString(0));
            }
            ListView list = new ListView(this);
            list.setId(android.R.id.list);
            list.setChoiceMode(maxCount > 1 ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
            Button ok = new Button(this);
            ok.setId(android.R.id.button1);
            ok.setText("确定");
            Button crop = new Button(this);
            crop.setId(android.R.id.button2);
            crop.setText("裁剪");
            crop.setEnabled(!video);
            View.OnClickListener done = v -> {
                ArrayList<String> selectItems = new ArrayList<>();
                for (int i = 0; i < paths.size() && selectItems.size() < maxCount; i++) {
                    if (list.isItemChecked(i)) selectItems.add(paths.get(i));
                }
                if (v == crop && !selectItems.isEmpty()) {
                    startActivityForResult(new Intent(this, ImageCropActivity.class).putExtra("image_path", selectItems.get(0)), CROP);
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("selectItems", selectItems));
                finish();
            };
            ok.setOnClickListener(done);
            crop.setOnClickListener(done);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(ok);
            root.addView(crop);
            root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            setContentView(root);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != CROP || resultCode != RESULT_OK) return;
            ArrayList<String> selectItems = new ArrayList<>();
            selectItems.add(data.getStringExtra("image_path"));
            setResult(RESULT_OK, new Intent().putExtra("selectItems", selectItems));
            finish();
        }
    }
}
