/*
 * Declares the settlement progress screen's roles as interfaces nested in a class: the view
 * exposes a container layout and one drawable setter per step, four in all, and the model fetches
 * a record's progress entries as a list.
 */
package com.renvilia.logistics.agent.module.settlequery.contract;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.settlequery.pojo.SettlementProgress;

import java.util.List;

public class IBalanceProgressContract {

    public interface IView extends BaseView{
        LinearLayout getLinearLayout();

        void setStepOneView(Drawable drawable);
        void setStepTwoView(Drawable drawable);
        void setStepThreeView(Drawable drawable);
        void setStepFourView(Drawable drawable);
    }

    public interface IPresenter {
    }

    public interface IModel{
        void requestBalanceQueryData(String token, int orderId, CallBack<List<SettlementProgress>> callBack);
    }
}
