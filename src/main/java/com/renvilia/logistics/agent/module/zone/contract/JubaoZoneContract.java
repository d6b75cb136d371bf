/*
 * Defines the model, view and presenter roles for fetching poster categories and passing their
 * rows to the view, or signalling a load error.
 */
package com.renvilia.logistics.agent.module.zone.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.module.zone.entity.JubaoZoneCategoryBean;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

import java.util.List;

public interface JubaoZoneContract {

    interface IModel {

        RequestCall loadType(String token, int type);

    }

    interface IView extends BaseView {

        /**
         * Gets a numeric state code; JubaoZonePresenter passes 3 on any failure.
         */
        void setNetworkStateView(int loadError);

        void showTypes(List<JubaoZoneCategoryBean.RowsBean> rows);
    }

    interface IPresenter {

        void loadType();

    }

}
