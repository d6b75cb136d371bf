/*
 * Backs one bank-card row. renderView copies the row's bean into the observable fields the item
 * layout binds to, then reads the login token and creates the request model. unBind asks the user
 * to confirm in a dialog and only then sends an unbind request carrying the row's card id with
 * that token. The list screen's view model listens for the unbind success and error tags and
 * reloads or shows a toast.
 */
package com.renvilia.logistics.agent.module.mybank.viewmodel;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.utils.DialogUtils;
import com.renvilia.logistics.agent.base.utils.ResourceUtil;
import com.renvilia.logistics.agent.module.mybank.model.MyBankCardItemModel;
import com.renvilia.logistics.agent.module.mybank.model.MyBankResponse;
import com.renvilia.logistics.agent.module.mybank.model.UnbindBankRequestModel;
import com.renvilia.logistics.lib.utils.SpUtil;

public class MyBankCardItemViewModel {

    private ObservableField<String> bankName = new ObservableField<>();

    private ObservableField<String> bankNumber = new ObservableField<>();

    private ObservableField<String> removeBind = new ObservableField<>();

    private ObservableBoolean isDepositCard = new ObservableBoolean();

    private Activity mActivity;

    private MyBankResponse.RowsBean mItemBean;

    private String mToken;


    private MyBankCardItemModel mModel;


    public ObservableField<String> getBankName() {
        return bankName;
    }

    public ObservableField<String> getBankNumber() {
        return bankNumber;
    }

    public ObservableField<String> getRemoveBind() {
        return removeBind;
    }

    public ObservableBoolean getIsDepositCard() {
        return isDepositCard;
    }

    public void renderView(MyBankResponse.RowsBean itemBean, Activity activity) {
        mActivity = activity;
        mItemBean = itemBean;
        bankName.set(mItemBean.getBank_name());
        bankNumber.set(mItemBean.getBank_number());
        removeBind.set(ResourceUtil.getString(R.string.tv_unbind_bank));
        // Only a card type of exactly 1 sets the deposit-card flag, and any other value clears it.
        isDepositCard.set(mItemBean.getBank_card_type() == 1);
        // This must come after mActivity is assigned, because reading the stored agent needs the
        // activity as context.
        initData();
    }

    private void initData() {
        // If no agent is stored, mToken keeps whatever it held before, which is null on a fresh
        // instance.
        Agent agent = (Agent) SpUtil.readObject(mActivity, "agent");
        if (agent != null) {
            mToken = agent.getToken();
        }
        mModel = new MyBankCardItemModel();
    }

    public void unBind() {

        // The id is copied into a final local so the dialog's anonymous listener can use it after
        // unBind returns.
        final int baofu_bind_card_id = mItemBean.getId();
        DialogUtils.INSTANCE.showUnBindBankDialog(mActivity,
                ResourceUtil.getString(R.string.tv_ensure_unbind),
                ResourceUtil.getString(R.string.tv_dialog_unbind_msg),
                new DialogUtils.ActionClickListener() {
                    @Override
                    public void ensureClick() {
                        // The request is sent only from the confirm button, so cancelling the
                        // dialog sends nothing.
                        if (mModel != null) {
                            mModel.requestUnBindBankCard(mToken,
                                    new UnbindBankRequestModel(baofu_bind_card_id));
                        }
                    }
                });

    }
}
