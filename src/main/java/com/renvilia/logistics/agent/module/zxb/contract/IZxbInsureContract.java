/*
 * Declares the roles behind the insurance form: a model that builds one request per server call, a
 * presenter with one action per user step, and a view that receives lists, route prices, upload
 * progress, errors and the save result. City lists carry an isStart flag from request to reply, so
 * both route ends can share one pair of calls.
 */
package com.renvilia.logistics.agent.module.zxb.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.module.dchy.model.CityModel;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.dchy.model.UserModel;
import com.renvilia.logistics.agent.module.zxb.entity.DistanceAndPriceBean;
import com.renvilia.logistics.agent.module.zxb.entity.SaveZxbBean;
import com.renvilia.logistics.agent.module.zxb.entity.ZxbSaveResultBean;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

import java.io.File;
import java.util.List;

public interface IZxbInsureContract {

    interface IView extends BaseView {

        void setupPopWindow(List<UserModel.RowsBean> list);

        void showUserPop();

        void loadProvinceSuccess(List<String> provinceList);

        void showError(String s);

        /**
         * isStart is the same flag given to getCityList, so this one callback serves both route
         * ends.
         */
        void loadCitySuccess(List<CityModel.DataBean> data, boolean isStart);

        void updateDistanceAndPrice(DistanceAndPriceBean.DataBean data);

        void updateCoverageView(List<Integer> data);

        /**
         * Receives the server's parsed reply together with the source file that was uploaded, not
         * its compressed copy.
         */
        void upLoadImgSuccess(UploadResultModel model, File file);

        void hideLoading();

        /**
         * Called only once a whole batch has finished with no failed upload.
         */
        void showUploadSuccess();

        void showLoading();

        void showSaveSuccessful(ZxbSaveResultBean data);
    }

    interface IPresenter {

        void getUserList();
        void getProvinceList();

        void getCityList(String province, boolean isStart);

        void getDistanceAndPrice(String startProvince, String startCities, String endProvince, String endCities, int coverage);

        void getCoverageList();

        /**
         * Starts a batch upload of every file in the list; the view learns the outcome through
         * hideLoading and showUploadSuccess.
         */
        void submitImg(List<File> list);

        void clickInsureNotice(String name);

        void saveZxbInfo(SaveZxbBean saveBean);
    }

    interface IModel {

        RequestCall requestUserList(String token, String productName);
        RequestCall requestProvinceList();

        RequestCall requestCityList(String province);

        RequestCall requestDistanceAndPrice(String startProvince, String startCities, String endProvince, String endCities, int coverage);

        RequestCall requestCoverageList(String token);

        RequestCall upLoadImg(String picName, File file);

        RequestCall saveZxbInfo(String token, SaveZxbBean localInfo);
    }
}
