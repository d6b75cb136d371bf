/*
 * Drives a two-step quick payment. After onCreate, initData loads the stored agent and the
 * intent's order details and fills the form. Requesting a code sends a prepayment, and its success
 * callback stores pay_order_id. clickNextStep checks the typed code and that id and hands
 * everything to ResultActivity. product_id is only set while building the prepayment, so the code
 * request must run before the next step.
 */
package com.renvilia.logistics.agent.module.payment.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.payment.contract.IQuickPaymentContract;
import com.renvilia.logistics.agent.module.payment.model.QuickPaymentModel;
import com.renvilia.logistics.agent.module.payment.pojo.PrePayParam;
import com.renvilia.logistics.agent.module.payment.pojo.PrePayResult;
import com.renvilia.logistics.agent.module.payment.view.ResultActivity;
import com.renvilia.logistics.lib.utils.SpUtil;

public class QuickPaymentPresenter extends BasePresenter<IQuickPaymentContract.IView>
        implements IQuickPaymentContract.IPresenter {

    private String token;
    private UserInfo userInfo;

    private Context context;
    private Activity activity;
    private QuickPaymentModel model;

    // activity param
    private int order_id;
    private String product_name;
    private int insure_price;
    private String carLoadUrl;

    private int product_id;  // 保险类型
    /**
     * Stays zero until a prepayment succeeds, and clickNextStep will not continue while it is
     * zero.
     */
    private int pay_order_id;


    @Override
    public void onCreate() {
        context = mView.getContext();
        activity = (Activity) context;
        model = new QuickPaymentModel();
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Must run after onCreate because it uses the context and model set there. The stored agent
     * and its user info are used without null checks.
     */
    public void initData() {
        Agent agent = (Agent) SpUtil.readObject(context, "agent");
        token = agent.getToken();
        model.setToken(token);
        userInfo = agent.getUserInfo();

        initIntentData();

        mView.setPayableMoneyTextView(insure_price);
        mView.setBankCardTextView(getBankCardString());
        mView.setUserNameTextView(userInfo.getName());
        mView.setIdCardTextView(userInfo.getId_card());

    }

    private void initIntentData() {
        Intent intent = activity.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                order_id = bundle.getInt("order_id");
                product_name = bundle.getString("product_name");
                insure_price = bundle.getInt("insure_price");
                carLoadUrl = bundle.getString("car_load_url");
            }
        }
    }

    /**
     * Maps the product name from the intent to the product type sent with the prepayment, and
     * stores product_id for the result screen as a side effect. For example, 整车保 sets product_id
     * to 10 and returns 1, while 普货保 sets 11 and returns 64. An unmatched name returns 0 and
     * leaves product_id unchanged, and a null name throws.
     */
    private int getProductType() {
        if (product_name.equals("员工保")) {
            product_id = 14;
            return 4;
        } else if (product_name.equals("商铺档口火灾保")) {
            product_id = 15;
            return 8;
        } else if (product_name.equals("大宗货物保")) {
            product_id = 13;
            return 64;
        } else if (product_name.equals("普货保")) {
            product_id = 11;
            return 64;
        } else if (product_name.equals("冷链保")) {
            product_id = 12;
            return 64;
        } else if (product_name.equals("整车保")) {
            product_id = 10;
            return 1;
        } else if (product_name.equals("预约货运万能保")) {
            product_id = 19;
            return 32;
        } else if (product_name.equals("货车重大事故保") || product_name.equals("定车货运年保")) {
            product_id = 16;
            return 128;
        }
        return 0;
    }

    /**
     * Masks the stored card number but keeps its last four characters. A ten-digit number ending
     * in 1234 becomes six asterisks followed by 1234, with the bank name in front and the
     * savings-card label after. The number needs at least four characters, or the second loop
     * starts at a negative index.
     */
    private String getBankCardString() {
        String bankCard = userInfo.getBank_number();
        StringBuffer tmp = new StringBuffer();
        char[] c = bankCard.toCharArray();
        for (int i = 0; i < c.length - 4; i++) {
            tmp.append('*');
        }
        for (int i = c.length - 4; i < c.length; i++) {
            // 截取最后四位数字
            tmp.append(c[i]);
        }
        return userInfo.getBank_name() + tmp.toString() + "(储蓄卡)";
    }

    @Override
    public void clickNextStep() {

        String inputSMSCode = mView.getSmsCodeEditText();

        // The checks run in order: empty code, then a length other than six, then no prepayment
        // yet. Each failing check shows a toast and stops.
        if (TextUtils.isEmpty(inputSMSCode)) {
            Toast.makeText(context, "短信验证码为空", Toast.LENGTH_LONG).show();
            return;
        } else if (inputSMSCode.length() != 6) {
            Toast.makeText(context, "短信验证码错误", Toast.LENGTH_LONG).show();
            return;
        } else if (pay_order_id == 0) {
            Toast.makeText(context, "请先获取短信验证码", Toast.LENGTH_LONG).show();
            return;
        }

        // ResultPresenter submits the pay order id, not order_id, together with the code.
        // order_id, product_id and the URL only choose the page shown after success.
        Bundle bundle = new Bundle();
        bundle.putString("sms_code", inputSMSCode);
        bundle.putInt("pay_order_id", pay_order_id);
        bundle.putInt("order_id", order_id);
        bundle.putInt("product_id", product_id);
        bundle.putString("car_load_url", carLoadUrl);
        startActivity(ResultActivity.class, bundle);
    }

    @Override
    public void clickGetSmsCode() {
        PrePayParam r = new PrePayParam();
        r.setAmount(insure_price);
        r.setOrder_id(order_id);
        r.setProduct_type(getProductType());
        // The callback only records the pay order id. A failure shows the message and keeps any id
        // from an earlier success.
        model.requestBaoFuPreparePay(r, new CallBack<PrePayResult>() {
            @Override
            public void onSuccess(PrePayResult data) {
                pay_order_id = data.getData();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    private void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

}
