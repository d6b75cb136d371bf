/*
 * Runs the final payment as soon as the result screen is created. onCreate sets up the context and
 * model and calls initData, which reads the token and the launching intent's values and then
 * submits the SMS code with the pay order id. The callback replaces the processing view with the
 * status view and fills in its icon, text and button label. The button label then works as state:
 * clickButton reads it back to decide between moving on to the next page and finishing this
 * activity.
 */
package com.renvilia.logistics.agent.module.payment.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.ActivityList;
import com.renvilia.logistics.agent.module.dchy.detail.view.InsureDetailActivity;
import com.renvilia.logistics.agent.module.order.view.OrderActivity;
import com.renvilia.logistics.agent.module.payment.contract.IResultContract;
import com.renvilia.logistics.agent.module.payment.model.ResultModel;
import com.renvilia.logistics.agent.module.payment.pojo.PayParam;
import com.renvilia.logistics.agent.module.payment.pojo.PayResult;
import com.renvilia.logistics.lib.utils.SpUtil;

public class ResultPresenter extends BasePresenter<IResultContract.IView>
        implements IResultContract.IPresenter {

    private String token;

    private Context context;
    private Activity activity;
    private ResultModel model;

    /**
     * These come from the launching intent. pay_order_id and sms_code feed the payment, and the
     * rest only choose the page opened after success.
     */
    private String sms_code;
    private int pay_order_id;
    private int order_id;
    private int product_id;
    private String carLoadUrl;


    @Override
    public void onCreate() {
        context = mView.getContext();
        activity = (Activity) context;
        model = new ResultModel();

        // Runs last because initData reads the context and writes to the model that are set above.
        initData();
    }

    @Override
    public void onDestroy() {

    }

    private void initData() {
        Agent agent = (Agent) SpUtil.readObject(context, "agent");
        token = agent.getToken();
        model.setToken(token);

        initIntentData();

        PayParam r = new PayParam();
        r.setSms_code(sms_code);
        // The payment's order id field carries pay_order_id from the prepayment, not the insurance
        // order id.
        r.setOrder_id(pay_order_id);
        requestPayment(r);
    }

    private void initIntentData() {
        Intent intent = activity.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                sms_code = bundle.getString("sms_code");
                pay_order_id = bundle.getInt("pay_order_id");
                order_id = bundle.getInt("order_id");
                product_id = bundle.getInt("product_id");
                carLoadUrl = bundle.getString("car_load_url");
            }
        }
    }


    private void requestPayment(PayParam r) {
        model.requestBaoFuPay(r, new CallBack<PayResult>() {
            @Override
            public void onSuccess(PayResult data) {
                // Any response that arrives, whatever its code, hides the processing view;
                // handleResult then decides between success and failure.
                mView.setPayProcessingView(false);
                mView.setPayStatusView(true);
                handleResult(data.getErr_code());
            }

            @Override
            public void onFail(String msg) {

                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                mView.setPayProcessingView(false);
                mView.setPayStatusView(true);
                mView.setPayStatusButton("返回重新支付");

            }
        });
    }

    /**
     * Codes 0 and 1109 are both shown as success. Any other code shows the failure icon and a
     * toast with the message ErrorCode gives for it.
     */
    private void handleResult(int err_code) {
        if (err_code == 0) {
            mView.setPayStatusButton("完成");
            mView.setPayStatusImageView(R.drawable.ic_pay_success);
            mView.setPayStatusTextView("支付成功!");
        } else if (err_code == 1109) {
            mView.setPayStatusButton("完成");
            mView.setPayStatusImageView(R.drawable.ic_pay_success);
            mView.setPayStatusTextView("支付成功!");
        } else {
            mView.setPayStatusButton("返回重新支付");
            mView.setPayStatusImageView(R.drawable.ic_pay_fail);
            mView.setPayStatusTextView("支付失败!");
            Toast.makeText(context, ErrorCode.getErrorMessage(err_code), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void clickButton() {
        // Only the exact success label leads on to the next page. Any other label finishes this
        // activity so the user returns to pay again.
        if ("完成".equals(mView.getPayStatusButton())) {
            startActivity();
        } else {
            activity.finish();
        }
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

    /**
     * Calls ActivityList.removeAllAcitvity first and then picks the next page from product_id.
     * INTENT_SHOP_ID, INTENT_PERSONAL_ID and INTENT_ACCIDENT_ID open OrderActivity. The car,
     * normal, lot and cold ids open InsureDetailActivity with the order id and the matching id,
     * and the car case also passes the load URL.
     */
    public void startActivity() {
        ActivityList.removeAllAcitvity();
        Intent intent = new Intent(activity, InsureDetailActivity.class);
        intent.putExtra("order_id", order_id);
        // The detail intent built above is launched only in the InsureDetailActivity branches. The
        // OrderActivity branches start a new intent through the private helper.
        if (product_id == AppConstant.INTENT_SHOP_ID || product_id == AppConstant.INTENT_PERSONAL_ID) {
            startActivity(OrderActivity.class);
        } else if (product_id == AppConstant.INTENT_CAR_ID) {
            intent.putExtra("id", AppConstant.INTENT_CAR_ID);
            intent.putExtra("car_load_url", carLoadUrl);
            activity.startActivity(intent);
        } else if (product_id == AppConstant.INTENT_NORMAL_ID) {
            intent.putExtra("id", AppConstant.INTENT_NORMAL_ID);
            activity.startActivity(intent);
        } else if (product_id == AppConstant.INTENT_LOT_ID) {
            intent.putExtra("id", AppConstant.INTENT_LOT_ID);
            activity.startActivity(intent);
        } else if (product_id == AppConstant.INTENT_COLD_ID) {
            intent.putExtra("id", AppConstant.INTENT_COLD_ID);
            activity.startActivity(intent);
        } else if (product_id == AppConstant.INTENT_ACCIDENT_ID) {
            startActivity(OrderActivity.class);
        }
    }

}
