/*
 * Runs the upload screen. The user shoots or picks an image, which is compressed and uploaded, and
 * the view is told the result. A later save sends the record to the server and opens invoice
 * history. onCreate must run first: it takes the activity from mView, reads the token from the
 * cached agent, and builds the model and image dialog. onActivityResult expects request code 100
 * for the camera and 101 for the gallery. onDestroy nulls the activity, and most callbacks check
 * for null so late replies skip their work.
 */
package com.renvilia.logistics.agent.module.qualification.presenter;

import android.app.Activity;
import android.content.Intent;

import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.interfaces.UploadCallBack;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.FileUtils;
import com.renvilia.logistics.agent.base.utils.PickPhotoUtil;
import com.renvilia.logistics.agent.base.view.ISCameraNoCropActivity;
import com.renvilia.logistics.agent.base.view.ImageSelectorDialog;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.history.view.InvoiceHistoryActivity;
import com.renvilia.logistics.agent.module.qualification.contract.IUploadQualificationContract;
import com.renvilia.logistics.agent.module.qualification.model.QualificationRequestModel;
import com.renvilia.logistics.agent.module.qualification.model.UploadQualificationModel;
import com.renvilia.logistics.agent.module.qualification.view.UploadQualificationActivity;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.io.File;
import java.util.List;

import net.bither.util.NativeUtil;

public class UploadQualificationPresenter extends BasePresenter implements IUploadQualificationContract.IPresenter {

    private UploadQualificationActivity activity;
    private UploadQualificationModel model;
    private ImageSelectorDialog imgDialog;

    private String token;

    @Override
    public void onCreate() {
        activity = (UploadQualificationActivity) mView;
        Agent agent = (Agent) SpUtil.readObject(activity, "agent");
        if (agent != null) {
            token = agent.getToken();
        }
        model = new UploadQualificationModel();
        imgDialog = new ImageSelectorDialog(activity);
    }

    public void uploadPicture() {
        // Shows the dialog, then sets its listener; each choice starts a picker whose result
        // returns to the activity.
        imgDialog.show();

        imgDialog.setListener(new ImageSelectorDialog.OnPickPictureListener() {

            @Override
            public void onTakePicture() {
                // Request code 100 marks camera results in onActivityResult.
                ISCameraNoCropActivity.startForResult(activity, PickPhotoUtil.configCamera, 100);
            }

            @Override
            public void onPickPicture() {
                // Request code 101 marks gallery results; the list picker returns its paths as a
                // list under result.
                ISListActivity.startForResult(activity, PickPhotoUtil.isMulti(false), 101);
            }
        });
    }


    public void intentHistory() {
        Intent intent = new Intent(activity, InvoiceHistoryActivity.class);
        activity.startActivity(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100: camera, 101: gallery
        if (requestCode == 100 && resultCode == Activity.RESULT_OK&&data!=null) {
            // The camera returns a single path as the String extra result.
            String filePath = data.getStringExtra("result");
            File file = checkImagePath(filePath);
            if (file == null) {
                return;
            }
            // The compressed copy gets a timestamped name in the compressImg folder, such as
            // compress_<millis>.jpg.
            File compressedFile = new File(FileUtils.getPicPath("compressImg"),
                    "compress" + "_" + System.currentTimeMillis() + ".jpg");
            // NativeUtil writes a compressed version of the original into compressedFile, and the
            // compressed copy is what gets uploaded.
            NativeUtil.compressBitmap(file.getAbsolutePath(), compressedFile.getAbsolutePath());
            uploadFile(compressedFile);
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK&&data!=null) {
            List<String> filePaths = data.getStringArrayListExtra("result");
            // An absent or empty list means nothing was picked, so nothing is uploaded.
            if (filePaths == null || filePaths.size() <= 0) {
                return;
            } else {
                // Each path is compressed and uploaded as its own request. A missing file returns
                // from the whole method, so any later paths in the list are skipped.
                for (int i = 0; i < filePaths.size(); i++) {
                    String filePath = filePaths.get(i);
                    File file = checkImagePath(filePath);
                    if (file == null) {
                        return;
                    }
                    File compressedFile = new File(FileUtils.getPicPath("compressImg"),
                            "compress" + "_" + System.currentTimeMillis() + ".jpg");

                    NativeUtil.compressBitmap(file.getAbsolutePath(), compressedFile.getAbsolutePath());
                    uploadFile(compressedFile);
                }
            }
        }
    }

    private void uploadFile(File file) {
        // Every upload sends the same fixed Chinese name as the form file name.
        model.requestUploadFile("增值税专用发票采集表", file, new UploadCallBack<UploadResultModel>() {
            @Override
            public void onSuccess(UploadResultModel result) {
                // activity is null after onDestroy, and the reply is then dropped.
                if (activity == null) {
                    return;
                }
                // On err_code 0 the view receives the reply's data string; otherwise it shows the
                // server's message.
                if (result.getErr_code() == 0) {
                    activity.showUploadSuccessful(result.getData());
                } else {
                    activity.showError(result.getErr_msg());

                }
            }

            @Override
            public void onFail(String message) {
                if (activity == null) {
                    return;
                }
                activity.showError(message);
            }

            @Override
            public void onBefore() {
                activity.showLoading();
            }

            @Override
            public void onAfter() {
                if (activity == null) {
                    return;
                }
                // Hides the loading state that onBefore showed.
                activity.hideLoading();
            }
        });
    }

    private File checkImagePath(String filePath) {
        File file = new File(filePath);
        // A missing file shows a toast and returns null, which callers treat as a signal to stop.
        if (!file.exists()) {
            ToastUtils.showShortToast(activity, "文件不存在，请修改文件路径");
            return null;
        }
        return file;
    }

    @Override
    public void onDestroy() {
        // Dropping the reference lets later network callbacks return early instead of touching a
        // destroyed screen.
        activity = null;
    }

    @Override
    public void saveQualification(QualificationRequestModel qualificationRequestModel) {
        // token may be null when no agent was cached in onCreate.
        model.requestSave(qualificationRequestModel, token, new CallBack<String>() {
            @Override
            public void onSuccess(String message) {
                if (activity == null) {
                    return;
                }
                // Shows the model's fixed success text, then opens invoice history using the
                // activity checked just above.
                ToastUtils.showShortToast(activity, message);
                intentHistory();
            }

            @Override
            public void onFail(String message) {
                if (activity == null) {
                    return;
                }
                ToastUtils.showShortToast(activity, message);
            }
        });
    }
}
