/*
 * Stand-in for the image picker library (outside code that is not on Maven Central): the builder
 * calls the trading SDK makes, and a plain screen that lists the device's images or videos from
 * MediaStore, lets the user tick them (one, or up to maxCount) and returns their file paths to
 * onActivityResult as the ArrayList<String> extra "selectItems".
 */
package picker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import loader.ImageLoader;

public class MediaPicker {

    private boolean multiple;
    private boolean video;
    private int maxCount = 1;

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
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra("video", video);
        intent.putExtra("maxCount", multiple ? maxCount : 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The list of media files; "确定" returns the ticked paths. */
    public static class PickerActivity extends Activity {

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
            list.setChoiceMode(maxCount > 1 ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
            Button ok = new Button(this);
            ok.setText("确定");
            ok.setOnClickListener(v -> {
                ArrayList<String> selectItems = new ArrayList<>();
                for (int i = 0; i < paths.size() && selectItems.size() < maxCount; i++) {
                    if (list.isItemChecked(i)) selectItems.add(paths.get(i));
                }
                setResult(RESULT_OK, new Intent().putExtra("selectItems", selectItems));
                finish();
            });
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(ok);
            root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1f));
            setContentView(root);
        }
    }
}
