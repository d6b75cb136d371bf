/*
 * Defines the MVP roles for a product FAQ list: the model builds a request filtered by product id
 * and FAQ type, the presenter takes only the product id, and the view gets the rows or a network
 * state code.
 */
package com.renvilia.logistics.agent.module.material.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.module.material.entity.FaqResponse;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

import java.util.List;

public interface RelativeQuestionContract {
    interface IView extends BaseView{
        void loadSuccess(List<FaqResponse.RowsBean> rows);

        void setNetworkStateView(int state);
    }
    interface IPresenter{
        void loadFaqList(int productId);
    }
    interface IModel{
        RequestCall loadFaqList(int productId, String faq_type);
    }
}
