/*
 * Defines the MVP roles for a paged product video list: the model builds one page's authorised
 * request, the presenter takes a product id and load state, and the view gets the courses or an
 * error tagged with that load state.
 */
package com.renvilia.logistics.agent.module.material.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.module.home.pojo.Course;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

import java.util.List;

public interface ProductVideoContract {
    interface IView extends BaseView{
        void loadVideosSuccess(List<Course> rows,int loadState);

        void showError(String msg,int loadState);

        void setNetworkStateView(int state);
    }
    interface IPresenter{
        void getProductVideoList(int productId, int loadState);
    }
    interface IModel{
        RequestCall getProductVideoList(String token, int productId, int rows, int page);
    }
}
