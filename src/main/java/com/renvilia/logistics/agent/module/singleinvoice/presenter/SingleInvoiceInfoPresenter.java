/*
 * Drives the invoice detail screen. It reads the saved agent's token once on creation, then sends
 * three kinds of request: a company info lookup, a JSON invoice application and a multipart file
 * upload. Each response is parsed with Gson and sent to the activity: err_code 0 counts as success
 * and anything else as an error message. The activity reference is cleared on destroy, and the
 * callbacks return early once it is null, so replies that arrive after the screen has closed are
 * dropped.
 */
package com.renvilia.logistics.agent.module.singleinvoice.presenter;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.FileUtils;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.singleinvoice.contract.ISingleInvoiceInfoContract;
import com.renvilia.logistics.agent.module.singleinvoice.model.CompanyInfo;
import com.renvilia.logistics.agent.module.singleinvoice.model.InvoiceRequestEntity;
import com.renvilia.logistics.agent.module.singleinvoice.model.InvoiceResultModel;
import com.renvilia.logistics.agent.module.singleinvoice.view.SingleInvoiceInfoActivity;
import com.renvilia.logistics.lib.okhttp.OkHttpUtils;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

public class SingleInvoiceInfoPresenter extends BasePresenter implements ISingleInvoiceInfoContract.IPresenter {
    /**
     * Set in onCreate and cleared in onDestroy. The callbacks check it before touching the view.
     */
    private SingleInvoiceInfoActivity activity;
    /**
     * Stays null if no agent was saved, and string concatenation then makes the header "Bearer
     * null".
     */
    private String token;

    @Override
    public void onCreate() {
        // mView comes from BasePresenter; the cast throws ClassCastException if this presenter is
        // attached to any view other than SingleInvoiceInfoActivity.
        this.activity = (SingleInvoiceInfoActivity) mView;
        // Reads the object stored under the "agent" key; the token is taken once here and reused
        // by the request methods below.
        Agent agent = (Agent) SpUtil.readObject(activity, "agent");
        if (agent != null) {
            token = agent.getToken();
        }
    }

    @Override
    public void onDestroy() {
        activity = null;
    }

    @Override
    public void getCompanyInfo(int id) {
        // GET request with the company id as the "id" query parameter and the bearer token in the
        // Authorization header.
        OkHttpUtils.get().url(UrlConstant.baseHttpsUrl + "/v1/cmn/company/info")
                .addHeader("Authorization", "Bearer " + token)
                .addParams("id", String.valueOf(id))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (activity == null) {
                    return;
                }
                activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                if (activity == null) {
                    return;
                }
                // The response is parsed before err_code is checked, so a body that is not valid
                // JSON for CompanyInfo makes Gson throw inside this callback.
                CompanyInfo result = new Gson().fromJson(response, CompanyInfo.class);
                // A non-zero err_code is reported to the view as an error message.
                if (result.getErr_code() == 0) {
                    activity.showCompanySuccessful(result.getData());
                } else {
                    activity.showError(result.getErr_msg());
                }
            }
        });
    }

    @Override
    public void applyOpenInvoice(InvoiceRequestEntity entity) {
        // The whole entity goes as the JSON body with a UTF-8 JSON media type, so the server sees
        // exactly the fields listed in InvoiceRequestEntity.
        OkHttpUtils.postString().url(UrlConstant.baseHttpsUrl + "/v1/cmn/invoice/common/channel/request")
                .addHeader("Authorization", "Bearer " + token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(entity))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (activity == null) {
                    return;
                }
                activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                if (activity == null) {
                    return;
                }
                InvoiceResultModel invoiceResultModel = new Gson().fromJson(response, InvoiceResultModel.class);
                if (invoiceResultModel.getErr_code() == 0) {
                    activity.showApplySuccessful(invoiceResultModel);
                } else {
                    activity.showError(invoiceResultModel.getErr_msg());
                }
            }
        });
    }

    @Override
    public void uploadFile(String fileName, final File file, final File fileTemp) {
        // Multipart POST that sends fileTemp in a part named "fileVal", under the given fileName.
        // Unlike the other two requests, it adds no Authorization header.
        OkHttpUtils.post().url(UrlConstant.baseHttpsUrl + "/res/file/upload")
                .addHeader("Content-Disposition", "form-data;filename=enctype")
                .addFile("fileVal", fileName, fileTemp)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The temp file is deleted before the activity check, so it is removed
                        // even when the screen has already closed.
                        FileUtils.deleteFile(fileTemp);//删除压缩文件
                        if (activity == null) {
                            return;
                        }
                        activity.showError(ErrorCode.getErrorMessage(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // Same cleanup as in onError: the temp file is deleted whatever the
                        // outcome.
                        FileUtils.deleteFile(fileTemp);//删除压缩文件
                        if (activity == null) {
                            return;
                        }
                        UploadResultModel uploadResultModel = gson.fromJson(response, UploadResultModel.class);
                        if (uploadResultModel.getErr_code() == 0) {
                            // The view gets the URL returned by the server along with the original
                            // file, not the deleted temp copy.
                            activity.showUploadSuccessful(uploadResultModel.getData(), file);
                        } else {
                            activity.showUploadError(uploadResultModel.getErr_msg());
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // Only uploads show a loading indicator; getCompanyInfo and
                        // applyOpenInvoice show none.
                        activity.showLoading();
                    }

                    @Override
                    public void onAfter(int id) {
                        if (activity == null) {
                            return;
                        }
                        // Hides the indicator that onBefore showed for this upload.
                        activity.hideLoading();
                    }
                });
    }
}
