/*
 * Downloads a policy image into the public Downloads directory and hands the saved file or a
 * mapped error message to the electronic insurance activity. onCreate must run before
 * downloadList, because the callbacks report through the activity reference that onCreate casts
 * from the base view. Each download gets a new timestamped file name.
 */
package com.renvilia.logistics.agent.module.dchy.detail.presenter;

import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.dchy.detail.contract.IElectronicInsuranceContract;
import com.renvilia.logistics.agent.module.dchy.detail.view.ElectronicInsuranceActivity;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class ElectronicInsurancePresenter extends BasePresenter implements IElectronicInsuranceContract.IPresenter {
    /**
     * Set only in onCreate; both download callbacks depend on it.
     */
    private ElectronicInsuranceActivity activity;

    @Override
    public void onCreate() {
        activity = (ElectronicInsuranceActivity) mView;
    }

    @Override
    public void downloadList(String url) {
        // Saves into the public Downloads folder under a per-download name, keeping the URL's
        // extension, or .jpg where it has none.
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        // A URL ending "policy.png" gives "insurance_<millis>.png", while ".../policy?order_id=5"
        // yields no extension and falls back to "insurance_<millis>.jpg".
        String fileName = "insurance_" + System.currentTimeMillis() + "." + (TextUtils.isEmpty(ext) ? "jpg" : ext);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), fileName) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The raw exception message is mapped through ErrorCode before it reaches
                        // the user.
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // The activity uses the returned file to trigger a media scan.
                        activity.showDownloadSuccessful(response);
                    }
                });
    }

    /**
     * Holds nothing to release.
     */
    @Override
    public void onDestroy() {

    }
}
