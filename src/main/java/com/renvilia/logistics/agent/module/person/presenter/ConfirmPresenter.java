/*
 * Drives the order confirmation screen. onCreate takes the view's Context, which must be an
 * Activity, and builds a ConfirmModel; init then reads the cached agent's token and the launching
 * intent's extras and asks the model for the order detail. The success callback fills the view and
 * splits employees into three type lists, which clickExpandEmployeeList later shows or hides.
 * clickConfirmAndContinue packs amount, order id, product name and invoice type into a bundle and
 * opens the payment screen or the download screen, whose presenter reads those same keys. onCreate
 * must run before init, since init uses context and model.
 */
package com.renvilia.logistics.agent.module.person.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.common.RequestCode;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.orderpay.ui.PayWayActivity;
import com.renvilia.logistics.agent.module.person.contract.IConfirmContract;
import com.renvilia.logistics.agent.module.person.model.ConfirmModel;
import com.renvilia.logistics.agent.module.person.pojo.Employee;
import com.renvilia.logistics.agent.module.person.pojo.OrderBean;
import com.renvilia.logistics.agent.module.person.view.DownloadTicketActivity;
import com.renvilia.logistics.lib.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class ConfirmPresenter
        extends BasePresenter<IConfirmContract.IView>
        implements IConfirmContract.IPresenter {

    private Context context;
    private Activity activity;
    private String token;
    private ConfirmModel model;

    private UserInfo userInfo; //个人信息

    private OrderBean.Order order;
    private int id; //请求订单id索要参数
    /**
     * Read from the "insure_detail" extra; a missing extra yields 0, which clickConfirmAndContinue
     * handles like any value other than -1.
     */
    private int insuranceDetailId; //保险编号 -1 代表未买保
    private int insure_price; //总保费
    private boolean isExpand = false;
    /**
     * initEmployeeList fills these lists and nothing clears them, so each successful detail
     * response appends to what is already there.
     */
    private List<Employee> fieldEmployeeList= new ArrayList<>();
    private List<Employee> notFieldEmployeeList= new ArrayList<>();
    private List<Employee> truckEmployeeList= new ArrayList<>();

    @Override
    public void onCreate() {
        context = mView.getContext();
        activity = (Activity) context;
        model = new ConfirmModel();
    }

    public void init() {
        // Expects an Agent saved under the "agent" key; the token is set on the model before
        // requestOrderDetail so the request carries it.
        Agent agent = (Agent) SpUtil.readObject(context, "agent");
        token = agent.getToken();
        model.setToken(token);
        Intent intent = activity.getIntent();
        // Without an intent there is no order id, so the method stops after setting the token and
        // makes no request.
        if (intent == null) {
            return;
        }
        id = intent.getIntExtra("order_id", 0);  //获取id的值
        int comeFrom = intent.getIntExtra("id", 0); //从上一级传递过来的id
        insuranceDetailId = intent.getIntExtra("insure_detail", 0); //保险编号
        // Only this exact comeFrom value switches the view to its detail layout; any other value,
        // including the default 0, leaves the layout unchanged.
        if (comeFrom == 14) {
            mView.showDetailView();
        }

        model.requestOrderDetail(id, new CallBack<OrderBean>() {
            @Override
            public void onSuccess(OrderBean bean) {
                order = bean.getOrder();
                if (order != null) {
                    mView.setPolicyHolderTextView(order.getCompany_name());
                    mView.setTheInsuredTextView(order.getCompany_name());
                    // Removes every occurrence of that literal from the product name; a name made
                    // up only of that literal becomes an empty string.
                    String product_name = order.getProduct_name().replace("员工保", "");
                    mView.setSupportConceptTextView(product_name);

                    mView.setVoiceInfo(bean);
                    insure_price = order.getPrice();
                    mView.setTotalInsurePriceTextView(insure_price);

                    initEmployeeList(order.getEmployee_list());
                }
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    // 展开和收起 员工列表
    @Override
    public void clickExpandEmployeeList() {
        // isExpand starts false, so the first click expands: arrow up, all four sections VISIBLE
        // and lists filled. The next click sets them GONE with the arrow down.
        isExpand = !isExpand;
        mView.setShowingEmployeeImageView(isExpand ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);

        if (isExpand){
            mView.setFieldEmployeeRelativeLayout(View.VISIBLE);
            mView.setNotFieldEmployeeRelativeLayout(View.VISIBLE);
            mView.setFieldListViewVisibility(View.VISIBLE);
            mView.setNotFieldListViewVisibility(View.VISIBLE);
            mView.setFieldEmployeeCount(fieldEmployeeList.size());
            mView.setNotFieldEmployeeCount(notFieldEmployeeList.size());
            mView.setFieldListView(fieldEmployeeList);
            mView.setNotFieldListView(notFieldEmployeeList);
        }else{
            mView.setFieldEmployeeRelativeLayout(View.GONE);
            mView.setNotFieldEmployeeRelativeLayout(View.GONE);
            mView.setFieldListViewVisibility(View.GONE);
            mView.setNotFieldListViewVisibility(View.GONE);
        }
    }

    @Override
    public void clickConfirmAndContinue() {
        Agent agent = (Agent) SpUtil.readObject(context,"agent");
        if (agent != null){
            userInfo = agent.getUserInfo();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("amount", insure_price);
        bundle.putInt("orderId", id);
        // Always this literal, whatever product the order returned; DownloadPresenter compares
        // against this exact string to choose its policy URL.
        bundle.putString("product_name", "员工保");
        if (order != null){
            bundle.putInt("vat_invoice_type", order.getVat_invoice_type());
        }
        // -1 goes to payment; every other value, including 0 from a missing extra, goes to the
        // download screen.
        if (insuranceDetailId == -1) {
            startActivity(PayWayActivity.class, bundle);
        } else {
            startActivity(DownloadTicketActivity.class, bundle);
        }
    }

    /**
     * 接收返回的代理人信息
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RequestCode.USER_AUTH_SUCCESSFUL){
            if (resultCode == Activity.RESULT_OK && data != null){
                Agent agent = (Agent) data.getSerializableExtra("agent");
                if (agent != null){
                    userInfo = agent.getUserInfo();
                }
            }
        }
    }

    /**
     * 初始化员工列表
     * @param employees
     */
    private void initEmployeeList(List<Employee> employees) {
        if (employees == null || employees.isEmpty()){
            return;
        }
        for (Employee employee: employees){
            // Only types 1, 2 and 4 are kept, and an employee of any other type lands in none of
            // the three lists; for example, types [1,2,3,4] give one entry per list and drop the
            // 3.
            if (employee.getType() == 1){
                fieldEmployeeList.add(employee);
            } else if (employee.getType() == 2){
                notFieldEmployeeList.add(employee);
            } else if (employee.getType() == 4){
                truckEmployeeList.add(employee);
            }
        }

       mView.showEmployeeInfo(fieldEmployeeList, notFieldEmployeeList, truckEmployeeList);
    }

    private void startActivity(Class clazz) {
        startActivity(clazz, null);
    }

    private void startActivity(Class clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {

    }
}
