/*
 * Contract for uploading a stamped qualification image and saving the record. The model makes two
 * calls: a file upload that reports progress through an UploadCallBack, and a token-authorized
 * save of a QualificationRequestModel. The presenter exposes the save. The view shows loading,
 * errors and the data from a successful upload.
 */
package com.renvilia.logistics.agent.module.qualification.contract;

import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.interfaces.UploadCallBack;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.qualification.model.QualificationRequestModel;

import java.io.File;

public interface IUploadQualificationContract {


    interface IPresenter {
        void saveQualification(QualificationRequestModel model);
    }

    interface IModel {
        void requestUploadFile(String param, File file, UploadCallBack<UploadResultModel> callBack);

        void requestSave(QualificationRequestModel model, String token, CallBack<String> callBack);
    }

    interface IView {
        /**
         * Receives the data string taken from a successful upload reply.
         */
        void showUploadSuccessful(String data);


        void showError(String err_msg);

        void showLoading();

        void hideLoading();
    }
}
