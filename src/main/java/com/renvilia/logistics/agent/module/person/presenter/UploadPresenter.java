/*
 * Drives a screen where the user attaches policy files and an optional invoice form to an existing
 * order, then submits them and moves on to payment or to the order list. init reads the saved
 * agent and the launching intent's extras, picks an upload endpoint and a numeric mode from the
 * product name, and seeds the file grid with one marker entry. uploadFile sends a single picked
 * file per call through UploadModel and hands each returned result to the view. clickUpload later
 * packs the collected URLs into a request body for the chosen mode. onCreate must run before init,
 * because init uses the context, activity and model it sets.
 */
package com.renvilia.logistics.agent.module.person.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.interfaces.UploadCallBack;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.ActivityList;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.order.view.OrderActivity;
import com.renvilia.logistics.agent.module.orderpay.ui.PayWayActivity;
import com.renvilia.logistics.agent.module.person.contract.IUploadContract;
import com.renvilia.logistics.agent.module.person.model.UploadModel;
import com.renvilia.logistics.agent.module.person.pojo.FileOrderBean;
import com.renvilia.logistics.agent.module.person.pojo.FileParam;
import com.renvilia.logistics.agent.module.person.pojo.Result;
import com.renvilia.logistics.agent.module.shop.presenter.SpbFileOrderBean;
import com.renvilia.logistics.agent.module.zxb.entity.UploadImgBean;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadPresenter extends BasePresenter<IUploadContract.IView> implements IUploadContract.IPresenter {
    private Context context;
    private Activity activity;
    private List<UploadImgBean> fileList;
    /**
     * Tracks successful uploads for the current uploadFile call; it is cleared at the start of
     * each call and its size is compared with the paths list in onAfter.
     */
    private List<Integer> requestList = new ArrayList<>();

    private UploadModel model;
    private FileOrderBean fileOrderBean;
    private SpbFileOrderBean spbFileOrderBean;
    private UploadResultModel uploadResultModel;

    private String product_name;
    private String token;
    private String url;
    private boolean isCertified;
    private int order_id;
    /**
     * Mode chosen by init from the product name: 1, 2 or 3. It stays 0, and url stays null, when
     * the name matches no branch, and then clickUpload does nothing.
     */
    private int type;
    private int invoiceType;
    private int insure_price;
    private List<FileOrderBean.FileOrder> fileOrderList;

    @Override
    public void onCreate() {
        context = mView.getContext();
        activity = (Activity) context;
        model = new UploadModel();
    }

    public void init() {
        // With no stored agent, token stays null and is still passed to the model.
        Agent agent = (Agent) SpUtil.readObject(context, "agent");
        if (agent != null) {
            token = agent.getToken();
            isCertified = agent.getUserInfo().isCertified();
        }
        model.setToken(token);
        Intent intent = activity.getIntent();
        if (intent != null) {
            LogUtils.e("sdsadasd");
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                order_id = bundle.getInt("order_id");
                product_name = bundle.getString("product_name");
                insure_price = bundle.getInt("insure_price");
                invoiceType = bundle.getInt("vat_invoice_type");
                mView.setInvoiceLayout(invoiceType);
                FileParam fileParam = new FileParam();
                // Each known product name sets the endpoint, the mode and the button label. Only
                // the first two branches fill FileParam.
                if (product_name.equals("员工保")) {
                    fileParam.setEntity("ygb_order");
                    fileParam.setType(2);
                    fileParam.setEntity_id(order_id);
                    url = "/v1/ygb/order/uploadfiles";
                    type = 1;
                    mView.setBtnText("支付");
                } else if (product_name.equals("商铺档口火灾保")) {
                    fileParam.setEntity("spb_order");
                    fileParam.setType(256);
                    fileParam.setEntity_id(order_id);
                    url = "/v1/spb/order/uploadfiles";
                    type = 2;
                    mView.setBtnText("上传");
                } else if (product_name.equals("货车重大事故保") || product_name.equals("定车货运年保")) {
                    url = "/v1/hynb/order/uploadfiles";
                    type = 3;
                    mView.setBtnText("上传");
                }

                if (fileList == null) {
                    fileList = new ArrayList<>();
                }
                // The view always receives the list with one extra entry whose path and name are
                // both "default", appended after any existing entries.
                UploadImgBean add = new UploadImgBean();
                add.setFilePath("default");
                add.setFilename("default");
                fileList.add(add);
                mView.setUploadInsureTicketGridView(fileList);
            }
        }
    }

    @Override
    public void clickUpload(String vatFileUrl, List<String> fileUrlList) {
        if (type == 1) {
            fileOrderBean = new FileOrderBean();
            fileOrderBean.setOrder_id(order_id);
            fileOrderBean.setVat_file_url(vatFileUrl);
            fileOrderList = new ArrayList<>();
            // The file name is the text after the last '/'. For example, "x/y/policy.jpg" gives
            // "policy.jpg". A URL with no slash is kept whole, because lastIndexOf returns -1 and
            // -1 + 1 is 0.
            for (int i = 0; i < fileUrlList.size(); i++) {
                FileOrderBean.FileOrder fileOrder = new FileOrderBean.FileOrder();
                fileOrder.setUrl(fileUrlList.get(i));
                fileOrder.setFileName(fileUrlList.get(i).substring(fileUrlList.get(i).lastIndexOf("/") + 1));
                fileOrderList.add(fileOrder);
            }
            // An empty URL list stops here with a toast, before the invoice check and before any
            // request.
            if (fileOrderList == null || fileOrderList.size() <= 0) {
                ToastUtils.showShortToast(activity, "支付前请上传保单");
                return;
            }
            if (checkInvoice(vatFileUrl)) return;
            fileOrderBean.setPolicy_file(fileOrderList);
            requestUpload(fileOrderBean);
        } else if (type == 2) {
            spbFileOrderBean = new SpbFileOrderBean();
            spbFileOrderBean.setOrder_id(order_id);
            spbFileOrderBean.setForm_urls(fileUrlList);
            spbFileOrderBean.setVat_file_url(vatFileUrl);
            if (fileUrlList == null || fileUrlList.size() <= 0) {
                ToastUtils.showShortToast(activity, "支付前请上传保单");
                return;
            }
            if (checkInvoice(vatFileUrl)) return;
            requestUpload(spbFileOrderBean);
        } else if (this.type == 3) {
            this.spbFileOrderBean = new SpbFileOrderBean();
            this.spbFileOrderBean.setOrder_id(this.order_id);
            this.spbFileOrderBean.setForm_urls(fileUrlList);
            this.spbFileOrderBean.setVat_file_url(vatFileUrl);
            if (fileUrlList == null || fileUrlList.size() <= 0) {
                ToastUtils.showShortToast(this.activity, "支付前请上传保单");
                return;
            }
            if (checkInvoice(vatFileUrl)) return;
            requestUpload(this.spbFileOrderBean);
        }

    }

    /**
     * Returns true, meaning the caller must stop, only when invoiceType is 2 and the VAT form URL
     * is null or empty. Other invoice types never block.
     */
    private boolean checkInvoice(String vatFileUrl) {
        if (invoiceType == 2) {
            if (TextUtils.isEmpty(vatFileUrl)) {
                ToastUtils.showShortToast(activity, "请上传开票信息采集表");
                return true;
            }
        }
        return false;
    }

    /**
     * Takes Object so that both FileOrderBean and SpbFileOrderBean go through one path. It posts
     * to the url that init chose.
     */
    private void requestUpload(Object fileOrderBean) {
        model.requestUploadFileList(fileOrderBean, url, new CallBack<Result>() {
            @Override
            public void onSuccess(Result result) {
                // Modes 1 and 3 open payment with insure_price as the amount, the order id and the
                // product name. Mode 2 opens the order list, shows a review notice, then clears
                // the ActivityList. The new activity is started before that clear.
                if (type != 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("amount", insure_price);
                    bundle.putInt("orderId", order_id);
                    bundle.putString("product_name", product_name);
                    startActivity(PayWayActivity.class, bundle);
                } else {
                    startActivity(OrderActivity.class);
                    ToastUtils.showShortToast(context, "商铺档口火灾保请耐心等待审核,我们尽快为您服务");
                    ActivityList.removeAllAcitvity();
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShortToast(context, msg);
            }
        });
    }

    @Override
    public void uploadFile(String fileName, File file, List<String> paths) {
        // Because the list is cleared first, one successful upload leaves it with size 1. So
        // onAfter reports success when paths has exactly one entry and this upload succeeded,
        // using the last stored uploadResultModel.
        requestList.clear();
        model.requestUploadFile(fileName, file, new UploadCallBack<UploadResultModel>() {
            @Override
            public void onSuccess(UploadResultModel result) {
                // An err_code other than 0 counts as a failed upload. The view shows the server
                // message, and nothing is added to requestList.
                if (result.getErr_code() == 0) {
                    uploadResultModel=result;
                    requestList.add(1);
                    mView.setRequestImageList(result.getData(), file);
                } else {
                    mView.showUploadError(result.getErr_msg());
                }
            }

            @Override
            public void onFail(String errMsg) {
                // A transport failure hides the loading state here. onAfter still decides whether
                // success is reported.
                ToastUtils.showShortToast(context,"上传图片失败");
                mView.hideLoading();
            }

            @Override
            public void onBefore() {
                mView.showLoading();
            }

            @Override
            public void onAfter() {
                if (requestList.size() == paths.size()) {
                    mView.showUploadSuccessful(uploadResultModel);
                }
            }
        });
    }

    @Override
    public void getUserAuth(Agent agent) {
        isCertified = agent.getUserInfo().isCertified();
    }

    private void startActivity(Class<?> target) {
        startActivity(target, null);
    }

    /**
     * A null bundle starts the target with no extras. The intent is launched from the presenter's
     * context.
     */
    private void startActivity(Class<?> target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {

    }
}
