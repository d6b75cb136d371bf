/*
 * Defines the roles for a paged moment list in one category and for sharing a moment's images,
 * with paging driven by LoadState flags.
 */
package com.renvilia.logistics.agent.module.zone.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.module.zone.entity.JubaoZoneCategoryBean;
import com.renvilia.logistics.agent.module.zone.entity.ZoneItem;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

import java.util.List;

public interface ZoneDetailContract {

    interface IModel {

        RequestCall loadZoneItems(String token, int zid, int page, int rows);

        RequestCall shareZone(String token, int id);

    }

    interface IView extends BaseView {

        void setNetworkStateView(int loadingState);

        /**
         * Gets the LoadState flag of the failed load; the message is null when the server returns
         * a non-zero error code.
         */
        void loadError(int refresh, String s);

        void loadZoneItemsSuccess(List<ZoneItem.RowsBean> rows, int flag);

        void showShareLoading();

        void dismissShareLoading();

        void showNoWx();

        void shareError();
    }

    interface IPresenter {

        void loadZoneItems(JubaoZoneCategoryBean.RowsBean row, int flag);

        void doShare(ZoneItem.RowsBean zoneItem);

    }

}
