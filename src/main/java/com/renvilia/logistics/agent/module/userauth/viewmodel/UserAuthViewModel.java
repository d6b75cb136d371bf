/*
 * Drives a bank-card binding screen. Layout-bound observable fields collect the holder's name, ID
 * number, card number, bank, phone and, for credit cards, expiry and security code. onCreate
 * registers this object on the event bus, reads the stored agent's token and requests the
 * supported bank list. Every request result comes back as an EventMessage whose tag is handled on
 * the main thread. The flow is: the bank list fills the picker, the SMS-code request stores a bind
 * id, and the commit sends that id with the code. renderView must follow onCreate, because it uses
 * the title model that onCreate creates.
 */
package com.renvilia.logistics.agent.module.userauth.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.common.EventMessage;
import com.renvilia.logistics.agent.base.common.IViewModel;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.utils.DialogUtils;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.base.utils.EventBusUtil;
import com.renvilia.logistics.agent.base.utils.ResourceUtil;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.base.view.CountDown;
import com.renvilia.logistics.agent.base.view.loopview.LoopView;
import com.renvilia.logistics.agent.base.view.loopview.OnItemSelectedListener;
import com.renvilia.logistics.agent.module.userauth.model.AuthGetCodeModel;
import com.renvilia.logistics.agent.module.userauth.model.AuthRequestModel;
import com.renvilia.logistics.agent.module.userauth.model.UserAuthModel;
import com.renvilia.logistics.agent.module.userauth.model.UserAuthRequestModel;
import com.renvilia.logistics.agent.toolbar.ViewTitleViewModel;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserAuthViewModel implements IViewModel {
    /**
     * Tags matched in onEventReceiveUserAuthEvent to route event-bus messages, one success/error
     * pair per request plus an error tag for the user-info refresh.
     */
    public static final String SUPPORT_BANK_LIST_RESPONSE_SUCCESS = "support_bank_list_response_success";
    public static final String SUPPORT_BANK_LIST_RESPONSE_ERROR = "support_bank_list_response_error";
    public static final String PREPARE_SMS_CODE_RESPONSE_SUCCESS = "prepare_sms_code_response_success";
    public static final String PREPARE_SMS_CODE_RESPONSE_ERROR = "prepare_sms_code_response_error";
    public static final String CONFIRM_AUTH_RESPONSE_ERROR = "confirm_auth_response_error";
    public static final String CONFIRM_AUTH_RESPONSE_SUCCESS = "confirm_auth_response_success";
    public static final String GET_USER_INFO_RESPONSE_ERROR = "get_user_info_response_error";
    /**
     * Bundle keys read in renderView when the screen is opened for an already prepared binding.
     */
    private static final String ID_PREPARE_EXTRA = "prepare_id";
    private static final String NAME_EXTRA = "name";
    private static final String ID_CARD_EXTRA = "id_card";
    private Activity mActivity;
    private ViewTitleViewModel titleViewModel;
    /**
     * Becomes true only when renderView receives a non-null bundle.
     */
    private ObservableBoolean isHaveBinded = new ObservableBoolean(false);

    private ObservableField<String> editNameText = new ObservableField<>();
    private ObservableField<String> editIdNumberText = new ObservableField<>();
    private ObservableField<String> tvSelectedBankText = new ObservableField<>();
    private ObservableField<String> tvOpenDateText = new ObservableField<>();
    private ObservableField<String> bankNumberText = new ObservableField<>();
    private ObservableField<String> bankVerificationCodeText = new ObservableField<>();
    private ObservableField<String> bankPhoneText = new ObservableField<>();
    private ObservableField<String> smsCodeText = new ObservableField<>();
    /*储蓄卡和信用卡*/
    private ObservableBoolean isDepositCardSelected = new ObservableBoolean(true);
    private String mToken;
    private UserAuthRequestModel mModel;
    /**
     * One dialog shared by the bank and date pickers; showSelectDialog replaces its content view
     * on each open.
     */
    private Dialog dialog;
    /**
     * Maps bank display name to bank code; supportBankNames holds the same keys in the map's
     * iteration order and feeds the bank picker.
     */
    private Map<String, String> supportBanksMap;
    private ArrayList<String> supportBankNames;
    private String bankName, bankCode;
    private String mSelectedYear, mSelectedMonth;
    /**
     * Bind id taken from the SMS-code response and sent with the SMS code on commit; stays 0 until
     * that response arrives.
     */
    private int mCommitId;
    /**
     * -1 means a fresh binding; any other value skips the name and ID checks, and the id is sent
     * in place of name and ID.
     */
    private int mPrepareId = -1;
    private CountDown mCountDown;

    public UserAuthViewModel(Activity activity) {
        mActivity = activity;
    }

    public ObservableField<String> getSmsCodeText() {
        return smsCodeText;
    }

    public ObservableField<String> getBankPhoneText() {
        return bankPhoneText;
    }

    public ObservableField<String> getBankVerificationCodeText() {
        return bankVerificationCodeText;
    }

    public ObservableField<String> getBankNumberText() {
        return bankNumberText;
    }

    public ObservableField<String> getTvOpenDateText() {
        return tvOpenDateText;
    }

    public ObservableField<String> getTvSelectedBankText() {
        return tvSelectedBankText;
    }

    public ObservableBoolean getIsDepositCardSelected() {
        return isDepositCardSelected;
    }

    public ObservableField<String> getEditIdNumberText() {
        return editIdNumberText;
    }

    public ObservableField<String> getEditNameText() {
        return editNameText;
    }

    public ViewTitleViewModel getTitleViewModel() {
        return titleViewModel;
    }

    public ObservableBoolean getIsHaveBinded() {
        return isHaveBinded;
    }

    /**
     * Also stores the countdown that the SMS success event starts and onDestroy cancels, so it
     * must be called before either. If the bundle lacks the prepare key, getInt yields 0, which is
     * not -1, so the prepared path is still taken.
     */
    public void renderView(Bundle bundle, CountDown countDown) {
        titleViewModel.getTitleVisible().set(true);
        titleViewModel.getTitle().set(ResourceUtil.getString(R.string.tv_bind_bank));
        if (bundle != null) {
            isHaveBinded.set(true);
            mPrepareId = bundle.getInt(ID_PREPARE_EXTRA);
            String name = bundle.getString(NAME_EXTRA);
            String idNumber = bundle.getString(ID_CARD_EXTRA);
            editNameText.set(name);
            editIdNumberText.set(idNumber);
        }
        mCountDown = countDown;
    }

    @Override
    public void onCreate() {
        // Registered before the bank-list request so its response event can be received.
        EventBusUtil.INSTANCE.register(this);
        titleViewModel = new ViewTitleViewModel(mActivity);
        // Without a stored agent, mToken stays null and every request is made with a null token.
        Agent agent = (Agent) SpUtil.readObject(mActivity, "agent");
        if (agent != null) {
            mToken = agent.getToken();
        }
        mModel = new UserAuthRequestModel();
        mModel.getSupportBankList(mToken);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveUserAuthEvent(EventMessage message) {
        String tag = message.getMTag();
        switch (tag) {
            case SUPPORT_BANK_LIST_RESPONSE_SUCCESS:
                Map<String, String> map = (Map<String, String>) message.getMObj();
                initSupportBankData(map);
                break;
            case SUPPORT_BANK_LIST_RESPONSE_ERROR:
            case PREPARE_SMS_CODE_RESPONSE_ERROR:
            case CONFIRM_AUTH_RESPONSE_ERROR:
            case GET_USER_INFO_RESPONSE_ERROR:
                String msg = (String) message.getMObj();
                ToastUtils.showShortToast(mActivity, msg);
                break;
            case PREPARE_SMS_CODE_RESPONSE_SUCCESS:
                // The countdown starts before the model is read. A null payload leaves mCommitId
                // at its previous value.
                mCountDown.start();
                ToastUtils.showLongToast(mActivity, "验证码已发送");
                UserAuthModel model = (UserAuthModel) message.getMObj();
                if (model != null) {
                    mCommitId = model.getData().getBaofu_bind_card_id();
                }
                break;
            case CONFIRM_AUTH_RESPONSE_SUCCESS:
                // Shows the success dialog and then refreshes user info; a failure there only
                // produces a toast through GET_USER_INFO_RESPONSE_ERROR.
                showCheckDialog();
                mModel.getUserInfo(mToken,mActivity);
                break;
        }
    }

    private void showCheckDialog() {
        // A local dialog, separate from the shared picker dialog field.
        final Dialog dialog = new Dialog(mActivity, R.style.MyDialog);
        final View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_bind_success, null);
        dialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Dialog content is the screen width minus 60dp, leaving a margin split across both sides.
        layoutParams.width = DisplayUtil.getScreenWidth(mActivity) - DisplayUtil.dip2px(mActivity, 60);
        view.setLayoutParams(layoutParams);
        dialog.show();
        // Not cancelable, so the only way out is tv_commit, which returns RESULT_OK and finishes
        // the activity.
        dialog.setCancelable(false);
        view.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }
        });
    }

    private void initSupportBankData(Map<String, String> map) {
        // A null or empty map is ignored, keeping any earlier data; onSelectBankClick then does
        // nothing while no names exist.
        if (map != null && map.size() > 0) {
            supportBanksMap = map;
            supportBankNames = new ArrayList<>();
            supportBankNames.addAll(map.keySet());
        }
    }

    @Override
    public void onDestroy() {
        // Relies on renderView having supplied the countdown.
        mCountDown.cancel();
        EventBusUtil.INSTANCE.unRegister(this);
    }

    public void onDepositCardClick() {
        isDepositCardSelected.set(true);
    }

    public void onCreditCardClick() {
        isDepositCardSelected.set(false);
    }

    public void onSelectBankClick() {
        if (supportBankNames == null || supportBankNames.size() == 0) return;
        if (dialog == null) {
            dialog = new Dialog(mActivity, R.style.GetCodeDialog);
        }
        final View view = showSelectDialog(R.layout.dialog_select_bank);
        LoopView loopView = (LoopView) dialog.findViewById(R.id.loop_bank);
        // Defaults to the first bank, matching setInitPosition(0), so pressing ensure without
        // scrolling selects it. This also overwrites bankCode before any confirmation, which the
        // cancel handler undoes.
        bankName = supportBankNames.get(0);
        bankCode = supportBanksMap.get(bankName);
        initLoopView(loopView, supportBankNames);
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Scrolling changes only the name; the code is resolved when ensure is pressed.
                bankName = supportBankNames.get(index);
            }
        });
        initBankSelectDialogListener(view);
    }

    private void initBankSelectDialogListener(View view) {
        view.findViewById(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSelectedBankText.set(bankName);
                // Scans the keys for the chosen name and takes its code, the same result as a
                // direct lookup by bankName.
                Set<String> set = supportBanksMap.keySet();
                for (String name : set) {
                    if (name.equals(bankName)) {
                        bankCode = supportBanksMap.get(name);
                    }
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores bankCode to the last confirmed bank, since opening the picker already
                // replaced it with the first bank's code; with nothing confirmed yet, the first
                // bank's code remains.
                if (tvSelectedBankText.get() != null) {
                    bankCode = supportBanksMap.get(tvSelectedBankText.get());
                }
                dialog.dismiss();
            }
        });
    }

    private void initLoopView(LoopView loopView, List<String> items) {
        // Every picker starts on its first item, shows 7 rows and does not wrap around at the
        // ends.
        loopView.setItems(items);
        loopView.setInitPosition(0);
        loopView.setTextSize(18);
        loopView.setItemsVisibleCount(7);
        loopView.setCenterTextColor(ResourceUtil.getColor(R.color.black));
        loopView.setDividerColor(ResourceUtil.getColor(R.color.divider_color));
        loopView.setNotLoop();
    }

    @NonNull
    private View showSelectDialog(int layoutId) {
        final View view = LayoutInflater.from(mActivity).inflate(layoutId, null);
        dialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The sheet spans the full screen width and sits at the bottom of the window.
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        return view;
    }

    public void onSelectDateClick() {
        if (dialog == null) {
            dialog = new Dialog(mActivity, R.style.GetCodeDialog);
        }
        final View view = showSelectDialog(R.layout.dialog_select_date);
        LoopView yearPicker = (LoopView) dialog.findViewById(R.id.loop_year);
        LoopView monthPicker = (LoopView) dialog.findViewById(R.id.loop_month);
        // Years run from the current year through the ten following, 11 entries.
        final String[] years = getValidYears();
        final String[] months = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
        // Defaults mirror the pickers' initial first positions, so confirming without scrolling
        // takes the current year and "01".
        mSelectedYear = years[0];
        initLoopView(yearPicker, Arrays.asList(years));
        mSelectedMonth = months[0];
        initLoopView(monthPicker, Arrays.asList(months));
        yearPicker.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mSelectedYear = years[index];
            }
        });
        monthPicker.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mSelectedMonth = months[index];
            }
        });
        initDateSelectDialogListener(view);

    }

    private void initDateSelectDialogListener(View view) {
        view.findViewById(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Stored as year, space, month; the cancel handler splits on that space to recover
                // both parts.
                tvOpenDateText.set(mSelectedYear + " " + mSelectedMonth);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolling already changed mSelectedYear and mSelectedMonth, so cancel reloads
                // them from the last confirmed text; with nothing confirmed, they keep the
                // scrolled values.
                String date = tvOpenDateText.get();
                if (!TextUtils.isEmpty(date)) {
                    String[] parts = date.split(" ");
                    mSelectedYear = parts[0];
                    mSelectedMonth = parts[1];
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Counts upward from the current year until all 11 slots are filled.
     */
    private String[] getValidYears() {
        String[] years = new String[11];
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int count = 0;
        while (count < years.length) {
            years[count] = String.valueOf(year);
            count++;
            year++;
        }
        return years;
    }

    public void onVerificationClick() {
        DialogUtils.INSTANCE.showImageDialog(mActivity,
                ResourceUtil.getString(R.string.user_auth_bank_card_verification_hint_title),
                R.drawable.bank_card_verification_hint);
    }

    public void onGetSmsCodeClick() {
        boolean isPass = checkInput();
        // checkInput returns true when a check failed and a toast was already shown.
        if (isPass) return;
        AuthGetCodeModel model = new AuthGetCodeModel();
        // A prepared binding sends its existing id instead of the holder's name and ID number.
        if (mPrepareId != -1) {
            model.setBaofu_bind_card_id(mPrepareId);
        } else {
            model.setId_holder(editNameText.get().trim());
            model.setId_card(editIdNumberText.get().trim());
        }
        model.setBank_number(bankNumberText.get().trim());
        model.setMobile(bankPhoneText.get().trim());
        model.setBank_code(bankCode);
        // Card type 1 is a deposit card and 2 a credit card; only credit cards carry expiry and
        // security code.
        if (isDepositCardSelected.get()) {
            /*储蓄卡*/
            model.setBank_card_type(1);
        } else {
            model.setBank_card_type(2);
            // Expiry is month then the year's last two digits: month "07" with a year ending in
            // "31" gives "0731".
            model.setCredit_card_valid_date(mSelectedMonth + mSelectedYear.substring(2));
            model.setCredit_card_security_code(bankVerificationCodeText.get().trim());
        }
        mModel.getSmsCode(mToken, model);
    }

    /**
     * Checks run in screen order and stop at the first failure, showing its hint. Name and ID are
     * checked only for a fresh binding, and expiry date and security code only for credit cards.
     */
    private boolean checkInput() {
        if (mPrepareId == -1) {
            if (editNameText.get() == null || TextUtils.isEmpty(editNameText.get().trim())) {
                ToastUtils.showShortToast(mActivity, R.string.tv_empty_name_hint);
                return true;
            }
        }
        if (mPrepareId == -1) {
            // The trimmed ID number must pass Util.verForm; null fails before that call.
            if (editIdNumberText.get() == null || !Util.verForm(editIdNumberText.get().trim())) {
                ToastUtils.showShortToast(mActivity, R.string.tv_error_id_card_hint);
                return true;
            }
        }
        if (bankNumberText.get() == null || TextUtils.isEmpty(bankNumberText.get().trim())) {
            ToastUtils.showShortToast(mActivity, R.string.tv_empty_bank_number_hint);
            return true;
        }
        if (tvSelectedBankText.get() == null || TextUtils.isEmpty(tvSelectedBankText.get().trim())) {
            ToastUtils.showShortToast(mActivity, R.string.tv_empty_open_bank_hint);
            return true;
        }
        // Phone must pass Util.isMobileNO; the hint shown is the empty-phone one even for a
        // malformed number.
        if (bankPhoneText.get() == null || !Util.isMobileNO(bankPhoneText.get().trim())) {
            ToastUtils.showShortToast(mActivity, R.string.tv_empty_phone_hint);
            return true;
        }
        if (!isDepositCardSelected.get()) {
            // The open date is tested without trimming, unlike the other fields.
            if (tvOpenDateText.get() == null || TextUtils.isEmpty(tvOpenDateText.get())) {
                ToastUtils.showShortToast(mActivity, R.string.tv_empty_credit_card_hint);
                return true;
            }
            if (bankVerificationCodeText.get() == null || TextUtils.isEmpty(bankVerificationCodeText.get().trim())) {
                ToastUtils.showShortToast(mActivity, R.string.tv_empty_credit_card_code_hint);
                return true;
            }
        }
        return false;
    }

    /**
     * Re-runs the same form checks, then requires an SMS code. Only mCommitId and the code are
     * sent, because the card details went out with the SMS request. Committing before an SMS
     * success sends id 0.
     */
    public void onCommitClick() {
        boolean pass = checkInput();
        if (pass) return;
        if (smsCodeText.get() == null || TextUtils.isEmpty(smsCodeText.get().trim())) {
            ToastUtils.showShortToast(mActivity, R.string.tv_empty_code_hint);
            return;
        }
        String code = smsCodeText.get().trim();
        AuthRequestModel model = new AuthRequestModel();
        model.setBaofu_bind_card_id(mCommitId);
        model.setSms_code(code);
        mModel.authConfirm(mToken, model);
    }
}
