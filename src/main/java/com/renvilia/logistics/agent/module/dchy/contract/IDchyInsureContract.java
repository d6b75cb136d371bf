/*
 * Contract for the insurance entry screen. The presenter fetches provinces, cities per province,
 * products' prices and users by product name, and quotes, uploads files and saves the request.
 * Each call reports back through a matching show method on the view.
 */
package com.renvilia.logistics.agent.module.dchy.contract;

import com.renvilia.logistics.agent.module.dchy.model.CityModel;
import com.renvilia.logistics.agent.module.dchy.model.DchyRequestModel;
import com.renvilia.logistics.agent.module.dchy.model.InsurePriceModel;
import com.renvilia.logistics.agent.module.dchy.model.InsureResultModel;
import com.renvilia.logistics.agent.module.dchy.model.ProductPriceModel;
import com.renvilia.logistics.agent.module.dchy.model.ProvinceModel;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.dchy.model.UserModel;

import java.io.File;
import java.util.List;

public interface IDchyInsureContract {
    interface IPresenter {
        void saveInsureInfo(DchyRequestModel dchyRequestModel);

        /**
         * Province results arrive in showProvinceSuccessful, and a chosen province name then feeds
         * getCityList.
         */
        void getProvinceList();

        void getProductPrice(String name);

        /**
         * showCitySuccessful receives the same isStart flag, so the view can handle each
         * city result as the request asked.
         */
        void getCityList(String province, boolean isStart);

        void getUserList(String productName);

        /**
         * coverage is a whole-number int.
         */
        void getInsurePrice(int priceId, int coverage);

        /**
         * Takes the main file, a thumbnail file and a path list; outcomes come back through
         * setImageList, showUploadError and showUploadSuccessful.
         */
        void uploadFile(String fileName, File file, File thumbFile, List<String> pathList);


    }

    interface IView {

        /**
         * showLoading and hideLoading are a pair, so every showLoading should be followed by
         * hideLoading.
         */
        void showLoading();

        void hideLoading();

        void showSaveSuccessful(InsureResultModel result);

        void showError(String error);

        void showProvinceSuccessful(ProvinceModel provinceModel);

        void showProductPriceSuccessful(ProductPriceModel productPriceModel);

        void showCitySuccessful(CityModel cityModel, boolean isStart);

        void showUserSuccessful(UserModel userModel);

        void showInsurePriceSuccessful(InsurePriceModel insurePriceModel);

        /**
         * Unlike showError, this carries no message, so the view must choose its own feedback.
         */
        void showInsurePriceError();

        void setImageList(UploadResultModel uploadResultModel, File file);

        void showUploadError(String error);

        void showUploadSuccessful();
    }

    interface IModel {

    }
}
