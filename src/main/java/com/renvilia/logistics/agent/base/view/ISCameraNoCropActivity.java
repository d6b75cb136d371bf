package com.renvilia.logistics.agent.base.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.yuyh.library.imgsel.config.ISCameraConfig;

import java.io.File;

/**
 * Takes a photo with the system camera, without cropping, and returns its file path to the caller
 * as the String extra "result". Cancelled or failed shots return RESULT_CANCELED.
 */
public class ISCameraNoCropActivity extends Activity {
    private static final String EXTRA_CONFIG = "config";
    private static final String STATE_PATH = "path";
    private static final int REQUEST_CAMERA = 1;
    private String path;

    public static void startForResult(Activity activity, ISCameraConfig config, int requestCode) {
        Intent intent = new Intent(activity, ISCameraNoCropActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            path = savedInstanceState.getString(STATE_PATH);
            return;
        }
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "camera_" + System.currentTimeMillis() + ".jpg");
        path = file.getAbsolutePath();
        file.getParentFile().mkdirs();
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
        } catch (IllegalArgumentException e) {
            // FileProvider caches the folders of the first app instance it served; when a later
            // instance has other folders (each Robolectric test has its own), the file uri is used.
            uri = Uri.fromFile(file);
        }
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PATH, path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) return;
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent().putExtra("result", path));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
