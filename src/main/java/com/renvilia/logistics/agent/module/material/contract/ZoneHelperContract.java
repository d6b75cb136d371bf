/*
 * Defines the MVP roles for a paged list of zone items with sharing: the model builds the list
 * request and the share request, the presenter loads pages by load state and shares one item, and
 * the view gets rows, load errors, share progress and failure callbacks, and a notice when WeChat
 * is not available.
 */
package com.renvilia.logistics.agent.module.material.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.module.zone.entity.ZoneItem;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

import java.util.List;

public interface ZoneHelperContract {
    interface IView extends BaseView{
        void loadZoneItemsSuccess(List<ZoneItem.RowsBean> rows,int loadState);

        void loadError(int loadState,String msg);

        void showShareLoading();

        void dismissShareLoading();

        void shareError();

        void showNoWx();

        void setNetworkStateView(int state);
    }
    interface IPresenter{
        void loadZoneItems(int productId, int loadState);

        void doShare(ZoneItem.RowsBean item);
    }
    interface IModel{
        RequestCall loadZoneItems(String token, int productId, int page, int rows);

        /**
         * Builds the request that records a share of the zone item with the given id.
         */
        RequestCall shareZone(String token, int zone_id);
    }
}
