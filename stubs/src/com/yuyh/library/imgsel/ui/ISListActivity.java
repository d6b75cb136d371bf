// Stand-in for the ImgSel image selector (not served here): only what this app calls.
// The gallery picker: there is no gallery here, so it hands back the image paths it was started with
// (extra EXTRA_PICKED, a String list), as the real picker hands back the chosen ones: a String list
// under "result" (only the first path when the config allows one image, at most maxNum otherwise).
// With no paths it returns RESULT_CANCELED.
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;

public class ISListActivity extends Activity {
    public static final String EXTRA_PICKED = "picked";
    public static final String INTENT_RESULT = "result";
    private static final String EXTRA_CONFIG = "config";

    public static void startForResult(Activity activity, ISListConfig config, int requestCode) {
        Intent intent = new Intent(activity, ISListActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ISListConfig config = (ISListConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        ArrayList<String> picked = getIntent().getStringArrayListExtra(EXTRA_PICKED);
        if (picked == null || picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            int max = config == null ? picked.size() : config.multiSelect ? config.maxNum : 1;
            ArrayList<String> result = new ArrayList<>(picked.subList(0, Math.min(max, picked.size())));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(INTENT_RESULT, result));
        }
        finish();
    }
}
