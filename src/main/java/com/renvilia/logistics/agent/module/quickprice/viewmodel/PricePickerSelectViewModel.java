/*
 * Drives the price picker screen in one of three modes, chosen by a show type string: compensation
 * limit, income bracket or budget. renderView fixes the mode and its texts, and initData then asks
 * PricePickerSelectModel for options tagged with this object's hashCode. The model answers through
 * EventBus, so onCreate must register the instance first. onEventPricePickerReceive keeps only
 * events carrying the same hash and fills the bound list. After the selection arrives through
 * sendSelectedText, onNextClick converts the label back to a raw amount. It then opens
 * IncomeBudgetActivity for a chosen limit, or a solution web page for income and budget choices.
 */
package com.renvilia.logistics.agent.module.quickprice.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.text.TextUtils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.common.EventMessage;
import com.renvilia.logistics.agent.base.common.IViewModel;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.utils.EventBusUtil;
import com.renvilia.logistics.agent.base.utils.ResourceUtil;
import com.renvilia.logistics.agent.module.quickprice.IncomeBudgetActivity;
import com.renvilia.logistics.agent.module.quickprice.PriceSolutionWebViewActivity;
import com.renvilia.logistics.agent.module.quickprice.model.PricePickerSelectModel;
import com.renvilia.logistics.agent.module.quickprice.response.IncomeEntity;
import com.renvilia.logistics.agent.toolbar.ViewTitleViewModel;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PricePickerSelectViewModel implements IViewModel {

    /**
     * These are the tags on EventMessage events posted by PricePickerSelectModel; both classes
     * must use the same strings.
     */
    public static final String COMPENSATE_LIMIT_RESPONSE_SUCCESS = "compensate_limit_response_success";
    public static final String BUDGET_RESPONSE_SUCCESS = "budget_response_success";
    public static final String RESPONSE_ERROR = "response_error";
    public static final String INCOME_RESPONSE_SUCCESS = "income_response_success";

    private ObservableField<String> explainCompensate = new ObservableField<>();
    private ObservableField<String> actionCompensate = new ObservableField<>();
    private ObservableField<String> bottomTips = new ObservableField<>();

    /**
     * Holds one of compensate_limit_type, income_type or budget_type. renderView sets it, and
     * initData and onNextClick read it.
     */
    private String mCurrentShowType;

    /**
     * Holds the label of the current picker item, such as "15万". It is set only through
     * sendSelectedText.
     */
    private String mSelectedText;

    /**
     * Stays -1 until sendCompensateLimitValue supplies the chosen limit, and income and budget
     * navigation do nothing while it is -1.
     */
    private int mCompensateLimitValue = -1;
    /**
     * Holds the items shown by the picker. It is refilled from mItems after each successful
     * response.
     */
    public ObservableList list = new ObservableArrayList<>();
    /**
     * Gathers labels between initData calls, which clear it.
     */
    private List<String> mItems = new ArrayList<>();
    private final PricePickerSelectModel mModel;
    /**
     * Holds the income brackets from the last income response, kept so onNextClick can map a label
     * back to its bounds.
     */
    private List<IncomeEntity> mIncomeEntities;

    private final Activity mActivity;
    private ViewTitleViewModel titleViewModel;

    public PricePickerSelectViewModel(Activity mActivity) {
        this.mActivity = mActivity;
        titleViewModel = new ViewTitleViewModel(this.mActivity);
        mModel = new PricePickerSelectModel();
    }

    public ObservableField<String> getBottomTips() {
        return bottomTips;
    }

    public ObservableField<String> getExplainCompensate() {
        return explainCompensate;
    }

    public ObservableField<String> getActionCompensate() {
        return actionCompensate;
    }

    public ViewTitleViewModel getTitleViewModel() {
        return titleViewModel;
    }

    /**
     * An unknown show type leaves explainCompensate untouched but still sets the action and bottom
     * texts.
     */
    public void renderView(String currentShowType) {
        titleViewModel.getBackgroundColor().set(ResourceUtil.getColor(R.color.transparent));
        titleViewModel.getToolbarLeftBackgroundColor().set(ResourceUtil.getColor(R.color.transparent));
        titleViewModel.getLeftDrawable().set(ResourceUtil.getDrawable(R.drawable.ic_back_white));
        mCurrentShowType = currentShowType;
        switch (mCurrentShowType) {
            case "compensate_limit_type":
                renderCompensateView();
                break;
            case "income_type":
                renderIncomeView();
                break;
            case "budget_type":
                renderBudgetView();
                break;
            default:
                break;
        }
        actionCompensate.set(ResourceUtil.getString(R.string.action_compensate));
        bottomTips.set(ResourceUtil.getString(R.string.bottom_tips));
    }

    private void renderBudgetView() {
        explainCompensate.set(ResourceUtil.getString(R.string.explain_budget));
    }

    private void renderIncomeView() {
        explainCompensate.set(ResourceUtil.getString(R.string.explain_income));
    }

    private void renderCompensateView() {
        explainCompensate.set(ResourceUtil.getString(R.string.explain_compensate));
    }

    public void onNextClick() {
        // An empty or null selection skips all navigation and only shows a toast with the action
        // text.
        if (!TextUtils.isEmpty(mSelectedText)) {
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(mCurrentShowType)) {
                switch (mCurrentShowType) {
                    case "compensate_limit_type":
                        // Drops the trailing 万 and scales by 10000: "12.5万" gives 12.5 * 10000 =
                        // 125000. The cast truncates any fraction left by float arithmetic.
                        intent.putExtra("extra_compensate_name", (int) (Float.parseFloat(mSelectedText.substring(0, mSelectedText.length() - 1)) * 10000));
                        intent.setClass(mActivity, IncomeBudgetActivity.class);
                        mActivity.startActivity(intent);
                        break;
                    case "income_type":
                        if (mCompensateLimitValue != -1) {
                            if (mIncomeEntities != null && mIncomeEntities.size() > 0) {
                                // Both bounds stay -1 when no bracket label equals the selection;
                                // the loop stops at the first match.
                                float value1 = -1, value2 = -1;
                                for (IncomeEntity entity : mIncomeEntities) {
                                    if (entity.sectionIncome.equals(mSelectedText)) {
                                        value1 = Float.parseFloat(entity.minIncome);
                                        value2 = Float.parseFloat(entity.maxIncome);
                                        break;
                                    }
                                }
                                // The bounds return to raw amounts here: "10" and "30" become
                                // 100000 and 300000, sent as business_income_min and
                                // business_income_max.
                                int business_income_min = (int) (value1 * 10000);
                                int business_income_max = (int) (value2 * 10000);
                                // Nothing opens when no Agent is stored under "agent", since its
                                // alias is part of the URL.
                                Agent agent = (Agent) SpUtil.readObject(mActivity, "agent");
                                if (null != agent) {
                                    intent.setClass(mActivity, PriceSolutionWebViewActivity.class);
                                    intent.putExtra("web_view_url_key", UrlConstant.baseHttpsUrl + "/m/#/solution?single_coverage=" + mCompensateLimitValue+"&business_income_min="+business_income_min+"&business_income_max="+business_income_max+"&os_type=1&alias="+agent.getUserInfo().getAlias());
                                    mActivity.startActivity(intent);
                                }
                            }
                        }
                        break;
                    case "budget_type":
                        if (mCompensateLimitValue != -1) {
                            // Reverses the budget formatting: "30万" gives 30, sent as price 30 *
                            // 1000000 = 30000000.
                            float value = Float.parseFloat(mSelectedText.substring(0, mSelectedText.length() - 1));
                            Agent agent = (Agent) SpUtil.readObject(mActivity, "agent");
                            if (null != agent) {
                                intent.setClass(mActivity, PriceSolutionWebViewActivity.class);
                                intent.putExtra("web_view_url_key", UrlConstant.baseHttpsUrl + "/m/#/solution?single_coverage=" + mCompensateLimitValue + "&price=" + (int) (value * 1000000) + "&os_type=1" + "&alias="+agent.getUserInfo().getAlias());
                                mActivity.startActivity(intent);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } else {
            ToastUtils.showShortToast(mActivity, ResourceUtil.getString(R.string.action_compensate));
        }

    }

    /**
     * renderView must run first, because switching on a null mCurrentShowType throws
     * NullPointerException. For income and budget, no request is made when compensateValue is -1.
     */
    public void initData(int compensateValue) {
        mItems.clear();
        // the instance hash code tags the responses meant for this view model
        switch (mCurrentShowType) {
            case "compensate_limit_type":
                mModel.requestCompensateData(hashCode());
                break;
            case "income_type":
                if (compensateValue != -1)
                    mModel.requestIncomeData(hashCode(), compensateValue);
                break;
            case "budget_type":
                if (compensateValue != -1)
                    mModel.requestBudgetData(hashCode(), compensateValue);
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate() {
        // Registration has to happen before the responses to initData's requests are posted, or
        // they are not delivered to this instance.
        EventBusUtil.INSTANCE.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusUtil.INSTANCE.unRegister(this);
    }

    /**
     * EventBus calls this on the main thread, so the bound list is changed on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPricePickerReceive(EventMessage eventMessage) {
        int mCode = eventMessage.getMCode();
        // Events from requests started by other instances carry a different hash and are ignored.
        if (hashCode() == mCode) {
            String mTag = eventMessage.getMTag();
            switch (mTag) {
                case COMPENSATE_LIMIT_RESPONSE_SUCCESS:
                case BUDGET_RESPONSE_SUCCESS:
                    // Labels are appended to mItems, which only initData clears, and the list is
                    // then replaced wholesale. A second response without a new initData would
                    // therefore show both batches together.
                    mItems.addAll(eventMessage.getMList());
                    list.clear();
                    list.addAll(mItems);
                    break;
                case INCOME_RESPONSE_SUCCESS:
                    // The entities are kept for onNextClick, and only their labels go to the
                    // picker.
                    mIncomeEntities = eventMessage.getMList();
                    for (IncomeEntity entity : mIncomeEntities) {
                        mItems.add(entity.sectionIncome);
                    }
                    list.clear();
                    list.addAll(mItems);
                    break;
                case RESPONSE_ERROR:
                    // The error payload is the exception message string forwarded by the model.
                    String mObj = (String) eventMessage.getMObj();
                    ToastUtils.showShortToast(mActivity, mObj);
                    break;
                default:
                    break;
            }
        }
    }

    public void sendCompensateLimitValue(int compensateLimitValue) {
        mCompensateLimitValue = compensateLimitValue;
    }

    /**
     * The value is expected to be one of the model's labels, because onNextClick parses it back,
     * either by stripping its last character or by matching sectionIncome.
     */
    public void sendSelectedText(String selectedText) {
        mSelectedText = selectedText;
    }
}
