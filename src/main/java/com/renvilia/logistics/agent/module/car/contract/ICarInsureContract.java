/*
 * Declares the callbacks for the car insurance entry screen: the presenter fetches provinces,
 * channel users, cities and a price quote, uploads images and saves the order. Each request
 * answers through the matching view method.
 */
package com.renvilia.logistics.agent.module.car.contract;

import com.renvilia.logistics.agent.module.car.model.CarResultModel;
import com.renvilia.logistics.agent.module.car.model.PriceModel;
import com.renvilia.logistics.agent.module.dchy.model.CityModel;
import com.renvilia.logistics.agent.module.dchy.model.ProvinceModel;
import com.renvilia.logistics.agent.module.dchy.model.SaveCarModel;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.dchy.model.UserModel;

import java.io.File;
import java.util.List;

public interface ICarInsureContract {

    interface IModel {
    }

    interface IView {
        void showProvinceSuccessful(ProvinceModel model);

        void showUserSuccessful(UserModel model);

        /**
         * isStart carries back the flag given to getCityList, so the view can tell whether the
         * list belongs to the start location or the end location.
         */
        void showCitySuccessful(CityModel model, boolean isStart);

        void showPriceSuccessful(PriceModel model);

        void showError(String msg);

        void showLoading();

        void showUploadError(String msg);

        void showUploadSuccessful(UploadResultModel uploadResultModel);

        /**
         * Receives the server path from a successful upload, paired with the local image file it
         * came from.
         */
        void setRequestImageList(String resultPath, File imagePath);

        void hideLoading();

        void showSaveSuccessful(CarResultModel model);
    }

    interface IPresenter {
        void getProvinceList();

        void getUserList();

        void getCityList(String province, boolean isStart);

        void getPrice(String startProvince, String startCity, String endProvince, String endCity, String carPrice, int userId);

        void uploadFile(final String originalPath, final File imagePath, File thumbnailImagePath, List<String> mImageList);

        void saveCarInfo(SaveCarModel saveCarModel);
    }
}
