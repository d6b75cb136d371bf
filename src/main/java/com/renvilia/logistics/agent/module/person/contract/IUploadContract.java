/*
 * Declares the roles for uploading images and then submitting their URLs. The view shows an image
 * grid, button text, loading state and upload outcomes. The model uploads single files and posts a
 * list to a caller-chosen path. UploadModel is the model implementation.
 */
package com.renvilia.logistics.agent.module.person.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.interfaces.UploadCallBack;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.person.pojo.Result;
import com.renvilia.logistics.agent.module.zxb.entity.UploadImgBean;

import java.io.File;
import java.util.List;

public interface IUploadContract
{
    interface IView extends BaseView
    {
        void setInvoiceLayout(int visibility);

        void setUploadInsureTicketGridView(List<UploadImgBean> list);

        void setBtnText(String txt);

        void setRequestImageList(String name, File file);

        void showUploadError(String errMsg);

        void showLoading();

        void hideLoading();

        void showUploadSuccessful(UploadResultModel data);

    }

    interface IModel
    {
        /**
         * UploadModel appends urlPath to the base URL and posts param as JSON, so this one method
         * can reach several endpoints.
         */
        void requestUploadFileList(Object param, String urlPath, CallBack<Result> callback);

        void requestUploadFile(String title, File file, UploadCallBack<UploadResultModel> callback);
    }

    interface IPresenter
    {
        void uploadFile(String fileName, File file, List<String> paths);

        void getUserAuth(Agent agent);

        void clickUpload(String vatFileUrl, List<String> fileUrlList);
    }
}
