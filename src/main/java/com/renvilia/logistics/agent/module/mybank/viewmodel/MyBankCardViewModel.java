/*
 * Holds the state of the bank-card list screen. onCreate registers on the event bus, creates the
 * title and data models and reads the token, so it must run before renderView or initData.
 * initData starts a fetch and raises the loading flag. The result comes back as an EventMessage on
 * the main thread, and its tag picks the branch. The shared list feeds the activity's adapter, and
 * isEmpty and isLoading drive the layout.
 */
package com.renvilia.logistics.agent.module.mybank.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.os.Bundle;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.common.EventMessage;
import com.renvilia.logistics.agent.base.common.IViewModel;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.utils.EventBusUtil;
import com.renvilia.logistics.agent.base.utils.ResourceUtil;
import com.renvilia.logistics.agent.module.mybank.model.MyBankModel;
import com.renvilia.logistics.agent.module.mybank.model.MyBankResponse;
import com.renvilia.logistics.agent.module.userauth.view.UserAuthActivity;
import com.renvilia.logistics.agent.toolbar.ViewTitleViewModel;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBankCardViewModel implements IViewModel {

    /**
     * These four tags mark which result an EventMessage carries, and both subscribers compare
     * against them.
     */
    public static final String MY_BANK_RESPONSE_SUCCESS = "my_bank_response_success";

    public static final String MY_BANK_RESPONSE_ERROR = "my_bank_response_error";

    public static final String UNBIND_BANK_CARD_SUCCESS = "unbind_bank_card_success";

    public static final String UNBIND_BANK_CARD_ERROR = "unbind_bank_card_error";

    private Activity mActivity;

    /**
     * The activity observes this list directly, so every clear and addAll here shows up as adapter
     * updates.
     */
    public ObservableList list;

    private ViewTitleViewModel titleViewModel;

    private ObservableBoolean isEmpty = new ObservableBoolean(false);

    private ObservableBoolean isLoading = new ObservableBoolean(false);

    private MyBankModel model;

    private String mToken;

    public ObservableBoolean getIsLoading() {
        return isLoading;
    }

    public ObservableBoolean getIsEmpty() {
        return isEmpty;
    }

    public ViewTitleViewModel getTitleViewModel() {
        return titleViewModel;
    }


    public MyBankCardViewModel(Activity activity) {
        mActivity = activity;

        list = new ObservableArrayList();

    }


    @Override
    public void onCreate() {
        EventBusUtil.INSTANCE.register(this);

        titleViewModel = new ViewTitleViewModel(mActivity);
        model = new MyBankModel();

        Agent agent = (Agent) SpUtil.readObject(mActivity, "agent");
        if (agent != null) {
            mToken = agent.getToken();
        }
    }

    @Override
    public void onDestroy() {
        EventBusUtil.INSTANCE.unRegister(this);
    }

    /**
     * 渲染view
     */
    public void renderView() {
        titleViewModel.getTitle().set(ResourceUtil.getString(R.string.tv_bank_list_title));
        titleViewModel.getTitleVisible().set(true);
    }


    public void initData() {


        // The request runs without blocking, so the loading flag is raised right after the call
        // and lowered only by updateView when a result event arrives.
        model.getBindingBankList(mToken);

        isLoading.set(true);
        isEmpty.set(false);


    }

    /**
     * On success the old rows are dropped before the new ones are added. If three cards come back,
     * the list ends with exactly those three, with no duplicates from earlier loads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveMyBankCardsEvent(EventMessage msg) {
        String tag = msg.getMTag();
        if (tag.equals(MY_BANK_RESPONSE_SUCCESS)) {

            list.clear();

            List myBankList = msg.mList;


            // When the response list is empty, nothing is added, and updateView then sets isEmpty
            // to true.
            if (myBankList.size() > 0) {

                list.addAll(myBankList);
            }


            updateView();


        } else if (tag.equals(MY_BANK_RESPONSE_ERROR)) {


            // On error the previous rows stay, so isEmpty reflects the last good result while
            // loading stops.
            updateView();
        }
    }

    /**
     * Both subscriber methods get every EventMessage, and each acts only on its own tags. A
     * successful unbind reloads the whole list instead of removing the row in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveUnBindCardEvent(EventMessage msg) {
        String tag = msg.getMTag();

        if (tag.equals(UNBIND_BANK_CARD_ERROR)) {
            // An unbind error carries its display text as the message object.
            String message = (String) msg.getMObj();
            ToastUtils.showShortToast(mActivity, message);
        } else if (tag.equals(UNBIND_BANK_CARD_SUCCESS)) {
            initData();
        }

    }

    private void updateView() {

        isEmpty.set(list.isEmpty());
        isLoading.set(false);
    }

    /**
     * When at least one card exists, the first card's name, id_card and id go to UserAuthActivity
     * as extras. With two cards, only the card at position 0 supplies them. With an empty list the
     * activity starts with no extras.
     */
    public void addBank() {
        Intent intent = new Intent(mActivity, UserAuthActivity.class);
        if (list.size() > 0) {
            MyBankResponse.RowsBean bean = (MyBankResponse.RowsBean) list.get(0);
            Bundle bundle = new Bundle();

            bundle.putString("name", bean.getName());
            bundle.putString("id_card", bean.getId_card());
            bundle.putInt("prepare_id", bean.getId());
            intent.putExtras(bundle);
        }
        mActivity.startActivity(intent);
    }
}
