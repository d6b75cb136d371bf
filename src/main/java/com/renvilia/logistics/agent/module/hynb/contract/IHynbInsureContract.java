/*
 * Sets the roles for the insurance entry screen: the presenter fetches price projects, company
 * info and user lists, uploads images and saves the request, and reports each outcome back through
 * matching view callbacks. The view also receives popup windows and chosen files to display, while
 * the model role declares nothing.
 */
package com.renvilia.logistics.agent.module.hynb.contract;

import android.widget.PopupWindow;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.dchy.model.UserModel;
import com.renvilia.logistics.agent.module.hynb.model.HynbModel;
import com.renvilia.logistics.agent.module.hynb.model.HynbRequestModel;
import com.renvilia.logistics.agent.module.person.pojo.CompanyBean;

import java.io.File;
import java.util.List;

public interface IHynbInsureContract {

    /**
     * Unlike the confirm contract's view, this one extends BaseView.
     */
    interface IView extends BaseView {

        void showLoading();

        void setOrderId(int id);

        void showProjectSuccessful(HynbModel model, int dingId);

        void showPopWindow(PopupWindow pw);

        void setNotifyView(String path);

        void showCompanyInfoSuccessful(CompanyBean.Company info);

        void setPopWindow(UserModel.RowsBean info);

        void setRequestImageList(String type, File file);

        void showUploadSuccessful(UploadResultModel resultModel);

        /**
         * Upload failures have their own callback, separate from the general showError.
         */
        void showUploadError(String error);

        void showSaveSuccessful(int orderId);

        void showUserSuccessful(UserModel userModel);

        void setProtocolView(CharSequence protocol);

        void showError(String error);
    }

    interface IPresenter {

        void getPriceProject(String projectId);

        void requestCompanyInfo(String companyName);

        /**
         * Uploads thumbFile under name. imageFile goes back to the view on success, and pathList
         * sets how many successes complete the upload.
         */
        void uploadFile(String name, File imageFile, File thumbFile, List<String> pathList);

        /**
         * Takes the whole form as one HynbRequestModel, including its per-truck list and invoice
         * details.
         */
        void saveAccidentInfo(HynbRequestModel requestModel);

        void requestUserList(String productName);
    }

    interface IModel {

    }
}
