/*
 * Builds and submits a multi-shop insurance order form. onCreate reads the stored agent and its
 * token, then starts three requests: an existing order when the launching intent carries a
 * positive order_id, the scheme price list, and the insured-party list. loadData gives each shop a
 * ShopView, puts its scheme price into spbPriceMap and its bean into shops; calculateSpbPrice sums
 * those prices into totalPrice. Camera and gallery results are compressed and uploaded as the
 * business licence. That licence URL, or one found by company lookup, feeds the checks and the
 * order request that saveInfo builds.
 */
package com.renvilia.logistics.agent.module.shop.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.interfaces.UploadCallBack;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.FileUtils;
import com.renvilia.logistics.agent.base.utils.NumberToChinese;
import com.renvilia.logistics.agent.base.utils.PickPhotoUtil;
import com.renvilia.logistics.agent.base.view.ISCameraNoCropActivity;
import com.renvilia.logistics.agent.base.view.ImageSelectorDialog;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.dchy.model.UserModel;
import com.renvilia.logistics.agent.module.dchy.view.InsureProtocolActivity;
import com.renvilia.logistics.agent.module.person.pojo.CompanyBean;
import com.renvilia.logistics.agent.module.products.invoice.InvoiceContentView;
import com.renvilia.logistics.agent.module.shop.contract.IShopInsureContract;
import com.renvilia.logistics.agent.module.shop.model.ShopInsureModel;
import com.renvilia.logistics.agent.module.shop.model.ShopRequestModel;
import com.renvilia.logistics.agent.module.shop.model.ShopResultModel;
import com.renvilia.logistics.agent.module.shop.model.ShopsBean;
import com.renvilia.logistics.agent.module.shop.pojo.SpbPrice;
import com.renvilia.logistics.agent.module.shop.view.ShopConfirmActivity;
import com.renvilia.logistics.agent.module.shop.widget.ShopContentView;
import com.renvilia.logistics.agent.module.shop.widget.ShopView;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.bither.util.NativeUtil;

public class ShopInsurePresenter extends BasePresenter<IShopInsureContract.IView>
        implements IShopInsureContract.IPresenter {

    /**
     * Shop number given to the first loadData call for a new order; later shops are numbered from
     * the view list size instead.
     */
    private int count = 1;
    /**
     * Sum of the selected scheme prices, recomputed by calculateSpbPrice; saveInfo overwrites it
     * from an existing order's price.
     */
    private int totalPrice;
    /**
     * Customer id sent with a new order only when nonzero; set by setAgent_id or by choosing an
     * insured party.
     */
    private int agent_id;
    private String token;
    /**
     * Licence URL filled by an upload, by a company lookup match, or from an existing order;
     * checkInfo rejects the form while it is empty.
     */
    private String businessLicenseUrl;
    private String path;

    private Agent agent;
    private Context context;
    private ShopInsureModel model;
    private ShopContentView shopContentView;
    /**
     * Non-null only after an existing order has loaded; it switches saveInfo from building a new
     * order to opening the confirmation screen.
     */
    private ShopResultModel resultModel;
    /**
     * Set once the price list request has finished, whether it succeeded or failed, so
     * loadOrderForm can wait for both the price list and the order.
     */
    private boolean priceLoaded;
    /**
     * Incremented on every loadData call and never reset.
     */
    private int shopSeq;
    private Activity activity;

    private List<UserModel.RowsBean> rowsBeanList = new ArrayList<>();
    /**
     * Scheme label to price, built from the price list and looked up with the label a content view
     * reports as its selected scheme.
     */
    private ArrayMap<String, Integer> priceMap = new ArrayMap<>();
    /**
     * Price-list position to the same label, used to lay out the scheme radio buttons in list
     * order.
     */
    private SparseArray<String> indexArray = new SparseArray<>();
    /**
     * Maps a shop key to the price of its selected scheme; calculateSpbPrice sums these values.
     */
    private ArrayMap<String, Integer> spbPriceMap = new ArrayMap<>();
    /**
     * One entry per shop view, in display order; deleteShop removes entries and renumbers the
     * rest.
     */
    private List<ShopView> shopViewList = new ArrayList<>();

    private int orderId;
    /**
     * Reused across submissions; intentAndOrderId stores the created order's id in it.
     */
    private ShopRequestModel requestModel = new ShopRequestModel();
    /**
     * Holds the bean reference each content view exposes when it is created; deleteShop removes
     * that same reference.
     */
    private List<ShopsBean> shops = new ArrayList<>();

    /**
     * Presets the customer id; selectTheInsured replaces it when a party is chosen.
     */
    public void setAgent_id(int agent_id){
        this.agent_id = agent_id;
    }

    @Override
    public void onCreate() {
        this.context = mView.getContext();
        this.model = new ShopInsureModel();
        // The view's context is cast to an Activity; initData reads the order id from that
        // activity's intent.
        activity = (Activity) context;
        initData();
    }

    /**
     * @hint 初始化数据，方案列表
     */
    private void initData() {
        // Expects an agent object stored under this key; its token is given to the model before
        // any request is made.
        agent =  (Agent) SpUtil.readObject(context, "agent");
        token = agent.getToken();
        model.setToken(token);
        Intent intent = activity.getIntent();
        if (intent!=null){
            this.orderId = intent.getIntExtra("order_id",0);
            // A missing or zero order_id means a new, blank order.
            if (orderId > 0){
                model.requestOrderData(orderId, new CallBack<ShopResultModel>() {
                    @Override
                    public void onSuccess(ShopResultModel model) {
                        resultModel = model;
                        // An existing order builds its form from its own data once the price list
                        // has also been handled.
                        loadOrderForm();
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showShortToast(context,msg);
                    }
                });
            }
        }
        model.requestInsurePriceList(new CallBack<SpbPrice>() {
            @Override
            public void onSuccess(SpbPrice bean) {
                List<SpbPrice.Price> data = bean.getData();
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        SpbPrice.Price price = data.get(i);
                        // The label is the scheme name, a line break, and the coverage divided by
                        // 10000 with integer division: a coverage of 250000 gives 25, and 15000
                        // gives 1, before the suffix. Two prices with the same label leave only
                        // the later price in priceMap.
                        String cover = price.getName()
                                + "\n"
                                + price.getCoverage() / 10000
                                + "万";
                        int item = price.getPrice();
                        priceMap.put(cover, item);
                        // indexArray keeps the list position, so radio button i shows the i-th
                        // price even though priceMap is keyed by label.
                        indexArray.put(i, cover);
                    }
                }
                // The blank form is only built for a new order; an existing order is built once
                // both the order and the price list have been handled.
                priceLoaded = true;
                if (orderId <= 0){
                    // count is still 1 here, so a new order starts with one shop.
                    loadData(count,null);
                } else {
                    loadOrderForm();
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShortToast(context,msg);
                // A failed price list still counts as handled so that an existing order can be
                // shown; priceMap and indexArray then stay empty.
                priceLoaded = true;
                loadOrderForm();
            }
        });
        model.requestUserList("商铺档口火灾保", new CallBack<UserModel>() {
            @Override
            public void onSuccess(UserModel bean) {
                // Null rows skip the popup setup; an empty list still reaches clickPopupWindow,
                // which hides the arrow.
                if (bean.getRows()!=null){
                    rowsBeanList.addAll(bean.getRows());
                    clickPopupWindow();
                }
            }
            @Override
            public void onFail(String msg) {
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * @param count 档口序号
     * @hint 加载布局
     */
    @Override
    public void loadData(final int count, final ShopResultModel.DataBean bean) {
        // The shop title is the resource string plus count in Chinese numerals. The title plus a
        // sequence number that never repeats is this shop's key in spbPriceMap.
        final String shopName = context.getResources().getString(R.string.tv_shop_insurance) + getMessage(count);
        // Example: three shops get keys ending #1, #2 and #3. Deleting the second and adding one
        // gives title number three again, but with key #4, so the remaining third shop's entry is
        // not overwritten.
        final String priceKey = shopName + "#" + (++shopSeq);
        final ShopView shopView = new ShopView(context);
        shopView.setShopNameTextView(shopName);
        // The view is added to the screen before its content is filled; shopContentView always
        // refers to the newest shop.
        mView.addShopView(shopView.getRootView());
        shopViewList.add(shopView);
        shopContentView = shopView.getShopContentView();
        shopContentView.setModel(model);
        // Called with null for every blank shop that is added.
        mView.setMailInfo(bean);
        // Only the first shop gets this label on its delete button.
        if (count == 1) {
            shopContentView.setDeleteShopButton("清空信息");
        }
        // Radio buttons follow price-list order; with an empty list none are added.
        for (int i = 0; i < indexArray.size(); i++) {
            shopContentView.setSchemeRadioButton(i, indexArray.get(i));
        }
        shops.add(shopContentView.shopsBean);
        // The price of the currently selected scheme is stored under this shop's key.
        spbPriceMap.put(priceKey, priceMap.get(shopContentView.getScheme()));
        // Existing-order path: the licence area is hidden, the company is looked up by the
        // beneficiary name, and every shop of the order is passed to the one content view this
        // call created.
        if (bean != null && bean.getShops() != null && bean.getShops().size() > 0) {
            RelativeLayout rlContainer = shopContentView.getRlContainer();
            requestCompanyInfo(bean.getBeneficiary());
            rlContainer.setVisibility(View.GONE);
            mView.hideProtocolView(bean);
            for (ShopsBean shopsBean : bean.getShops()){
                shopContentView.setData(shopsBean);
            }
            shopContentView.setOnChangeShopListener(new ShopContentView.OnChangeShopListener() {
                @Override
                public void addShop() {

                }

                @Override
                public void deleteShop() {

                }

                @Override
                public void changeScheme() {
                    spbPriceMap.put(priceKey, priceMap.get(shopContentView.getScheme()));
                    calculateSpbPrice();
                }
            });
        }else {
            // A blank shop reprices at once, so the total includes its default scheme.
            calculateSpbPrice();
            shopContentView.setOnChangeShopListener(new ShopContentView.OnChangeShopListener() {
                @Override
                public void addShop() {
                    // The new shop is numbered one past the shops currently shown: with two shown
                    // it becomes shop three.
                    loadData(shopViewList.size()+1,null);
                }

                @Override
                public void deleteShop() {
                    // Removal runs in this order: view, price entry, list item, shop bean, then
                    // renumbering and a new total from what is left.
                    mView.removeShopView(shopView.getRootView());
                    spbPriceMap.remove(priceKey);
                    shopViewList.remove(shopView);
                    shops.remove(shopView.getShopContentView().shopsBean);
                    // The remaining labels are renumbered 1..n. The spbPriceMap keys keep the
                    // keys assigned when each view was created.
                    for (int i = 0; i < shopViewList.size(); i++) {
                        // Only the labels change; deleting shop two of three relabels the last
                        // shop as two.
                        shopViewList.get(i).setShopNameTextView("商铺档口" + NumberToChinese.PositiveChangeToCN(String.valueOf(i + 1),
                                NumberToChinese.getCNHash(), NumberToChinese.getUnitHash()));
                    }
                    // With every shop deleted the map is empty and the total becomes 0.
                    calculateSpbPrice();
                }

                @Override
                public void changeScheme() {
                    spbPriceMap.put(priceKey, priceMap.get(shopContentView.getScheme()));
                    calculateSpbPrice();
                }
            });
        }
    }

    /**
     * @param bean 被保险人对象
     * @hint 选择被保险人
     */
    @Override
    public void selectTheInsured(UserModel.RowsBean bean) {
        String company_name = bean.getCompany_name();
        // The chosen company name fills both the insured and policy holder fields, and its id
        // becomes the customer id for a new order.
        agent_id = bean.getId();
        mView.dismissPopWindow();
        mView.setTheInsuredEditText(company_name);
        mView.setPolicyHolderEditText(company_name);
        requestCompanyInfo(company_name);
    }

    /**
     * @hint 请求公司信息
     * @param company_name 企业名称
     */
    private void requestCompanyInfo(String company_name){
        model.requestCompanyInfo(company_name, new CallBack<CompanyBean>() {
            @Override
            public void onSuccess(CompanyBean bean) {
                List<CompanyBean.Company> rows = bean.getRows();
                // Only an exact name match is used, and the first one found ends the scan; no
                // match leaves the licence URL unchanged.
                for (CompanyBean.Company company : rows){
                    String compName = company.getName();
                    if (company_name.equals(compName)){
                        String province = company.getProvince();
                        String city = company.getCity();
                        String district = company.getDistrict();
                        String address = company.getAddress();

                        // This overwrites any licence uploaded earlier.
                        businessLicenseUrl = company.getLicense_file_url();
                        mView.setVoiceInfo(company);
                        mView.setBusinessLicense(company.getLicense_file_url());
                        break;
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(context,msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the first content view that reports it is handling a request gets the result; the
        // presenter still checks codes 200 and 201 itself afterwards.
        for (int i = 0; i < shopViewList.size(); i++) {
            ShopView shopView = shopViewList.get(i);
            ShopContentView shopContentView = shopView.getShopContentView();
            if (shopContentView.isHandling()){
                shopContentView.onActivityResult(requestCode,resultCode,data);
                break;
            }
        }
        // Code 200 comes from checkPicture's camera option and returns a single path in the result
        // extra.
        if (requestCode == 200) {//拍照
            if (resultCode == Activity.RESULT_OK && data != null) {
                path = data.getStringExtra("result");

                File file = checkImagePath(path);
                if (file == null) return;

                // The timestamp gives each compressed copy in the compressImg folder a name that
                // differs from one millisecond to the next.
                File compressFile = new File(
                        FileUtils.getPicPath("compressImg"),
                        "compress_" + System.currentTimeMillis() + ".jpg");

                NativeUtil.compressBitmap(file.getAbsolutePath(), compressFile.getAbsolutePath());

                saveFile(compressFile);
            }
        } else if (requestCode == 201) {//图库
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<String> paths = data.getStringArrayListExtra("result");
                if (paths == null || paths.size() <= 0) return;

                path = paths.get(0);
                File file = checkImagePath(path);
                if (file == null) return;

                File compressFile = new File(
                        FileUtils.getPicPath("compressImg"),
                        "compress_" + System.currentTimeMillis() + ".jpg");

                NativeUtil.compressBitmap(file.getAbsolutePath(), compressFile.getAbsolutePath());

                saveFile(compressFile);
            }
        }
    }

    /**
     * Uploads the compressed licence image; the loading indicator is shown before the request and
     * hidden after it.
     */
    private void saveFile(final File file){
        model.requestUploadFile("营业执照", file, new UploadCallBack<UploadResultModel>() {
            @Override
            public void onBefore() {
                mView.showLoading();
            }

            @Override
            public void onAfter() {
                mView.hideLoading();
            }

            @Override
            public void onSuccess(UploadResultModel bean) {
                // The compressed copy is deleted once any response arrives, even one with a
                // nonzero err_code. onFail deletes it too.
                FileUtils.deleteFile(file);
                // On success, the field checked by checkInfo and the displayed licence both take
                // the returned URL.
                if (bean.getErr_code() == 0) {
                    businessLicenseUrl = bean.getData();
                    mView.setBusinessLicense(bean.getData());
                }else {
                    ToastUtils.showShortToast(activity,bean.getErr_msg());
                }
            }

            @Override
            public void onFail(String msg) {
                FileUtils.deleteFile(file);
                ToastUtils.showShortToast(activity,msg);
            }
        });
    }

    /**
     * @hint 点击显示被保险人的时候需要调用此方法
     */
    @Override
    public void clickPopupWindow() {
        // Without insured parties the popup is not set up and the arrow is hidden instead.
        if (rowsBeanList.size()>0){
            mView.setPopupWindowView(R.layout.view_the_insured);
            mView.setPopupWindowContent(rowsBeanList);
        }else {
            mView.hideArrow();
        }
    }

    /**
     * @hint 点击投保条款发生事件
     */
    @Override
    public void clickInsureClause() {
        // The protocol screen gets a fixed insure_id and a title; clickInsureNotice sends the same
        // id with a different title.
        Intent intent = new Intent(context, InsureProtocolActivity.class);
        intent.putExtra("insure_id",15);
        intent.putExtra("product_title","财产基本险条款");
        context.startActivity(intent);
    }

    /**
     * @hint 点击投保须知发生事件
     */
    @Override
    public void clickInsureNotice() {
        Intent intent = new Intent(context, InsureProtocolActivity.class);
        intent.putExtra("insure_id",15);
        intent.putExtra("product_title","投保须知");
        context.startActivity(intent);
    }

    /**
     * @param insurer 被保险人
     * @hint 保存信息
     */
    @Override
    public void saveInfo(String insurer, TextView textView, InvoiceContentView invoice) {
        if (resultModel!=null){
            // For an existing order, the shops, licence and total are replaced by the order's own
            // values before validation, so the checks run on the saved order. The price is divided
            // by 100 as an integer: 12345 becomes 123.
            shops = resultModel.getData().getShops();
            businessLicenseUrl = resultModel.getData().getLicense_file_url();
            totalPrice = resultModel.getData().getPrice()/100;
            if (checkInfo(insurer, invoice)) {
                // checkInfo returns true on failure; the button is left clickable so the user can
                // try again.
                textView.setClickable(true);
                return;
            }
            // Clicking is disabled before the screen opens.
            textView.setClickable(false);

            Intent intent = new Intent(context, ShopConfirmActivity.class);
            intent.putExtra("order_id", resultModel.getData().getId());
            context.startActivity(intent);
        }else {
            if (checkInfo(insurer, invoice)) {
                textView.setClickable(true);
                return;
            }
            textView.setClickable(false);

            // For a new order, every field is copied from the form and the invoice view into the
            // shared request model.
            requestModel.setBeneficiary(insurer);
            if (agent_id!=0){
                requestModel.setCustomer_id(agent_id);
            }
            // The operator mobile comes from the stored agent's user info.
            requestModel.setOperator_mobile(agent.getUserInfo().getMobile());
            requestModel.setLicense_file_url(businessLicenseUrl);
            requestModel.setPrice(totalPrice);
            requestModel.setShops(shops);

            //开票信息
            requestModel.setVat_invoice_open(invoice.getData().isOpenInvoice());//是否开票
            requestModel.setVat_invoice_type(invoice.getData().getInvoiceType());//发票类型
            requestModel.setVat_invoice_title(invoice.getData().getInvoiceTitle());//抬头类型

            //单位
            requestModel.setIndividual_title_name(invoice.getData().getIndividualName());//个人姓名
            requestModel.setTax_name(invoice.getData().getCompanyName());//单位or企业全称
            requestModel.setTax_no(invoice.getData().getTaxNumber());//纳税人识别号

            requestModel.setTax_address(invoice.getData().getTaxAddress());//开户地址
            requestModel.setTax_mobile(invoice.getData().getTaxMobile());//开户地址电话号
            requestModel.setTax_bank(invoice.getData().getTaxBank());//开户行名称
            requestModel.setTax_bank_no(invoice.getData().getTaxBankNo());//银行账号

            //邮寄信息
            requestModel.setSend_name(invoice.getData().getSendName());//收货人姓名
            requestModel.setSend_moblie(invoice.getData().getSendMobile());//收货人手机
            requestModel.setSend_province(invoice.getData().getSendProvince());//省

            requestModel.setSend_city(invoice.getData().getSendCity());//市
            requestModel.setSend_district(invoice.getData().getSendDistrict());//区
            requestModel.setSend_street(invoice.getData().getSendStreet());//街道、详细地址

            model.setToken(token);
            model.requestBuildOrder(requestModel, new CallBack<ShopResultModel>() {
                @Override
                public void onSuccess(ShopResultModel bean) {
                    // The new order's id goes back to the view.
                    mView.saveInfoSuccessful(bean.getData().getId());
                }

                @Override
                public void onFail(String msg) {
                    mView.showError(msg);
                }
            });
        }
    }

    /**
     * Returns true when something is invalid. The checks run in a fixed order and only the first
     * failure is shown as a toast.
     */
    private boolean checkInfo(String insurer, InvoiceContentView invoice) {
        //被保险人
        if (TextUtils.isEmpty(insurer)){
            ToastUtils.showShortToast(context,"被保险人不能为空");
            return true;
        }

        //档口
        for (ShopsBean bean : shops){
            if (bean.getProvince()==null){
                ToastUtils.showShortToast(context,"档口地址不能为空");
                return true;
            }

            if (bean.getAddress()==null || TextUtils.isEmpty(bean.getAddress())){
                ToastUtils.showShortToast(context,"详细地址不能为空");
                return true;
            }

            if (bean.getFront_image_urls() == null || bean.getFront_image_urls().size() < 1) {
                ToastUtils.showShortToast(context, "商铺正面照至少选择一张");
                return true;
            }

            if (bean.getInside_image_urls() == null || bean.getInside_image_urls().size() < 3) {
                ToastUtils.showShortToast(context, "商铺内部照至少选择三张");
                return true;
            }

            if (bean.getFire_device_image_urls() == null || bean.getFire_device_image_urls().size() < 2) {
                ToastUtils.showShortToast(context, "商铺消防设施照至少选择两张");
                return true;
            }
        }

        //营业执照
        if (TextUtils.isEmpty(businessLicenseUrl)){
            ToastUtils.showShortToast(context,"请上传商铺的营业执照");
            return true;
        }

        //总金额
        if (totalPrice<0){
            ToastUtils.showShortToast(context,"金额有误");
            return true;
        }

        //发票信息
        if (invoice.checkText()) {
            return true;
        }

        return false;
    }

    @Override
    public void intentAndOrderId(int id) {
        // Stores the created order id in the request model and opens the confirmation screen for
        // it.
        Intent intent = new Intent(activity, ShopConfirmActivity.class);
        intent.putExtra("order_id", id);
        requestModel.setId(id);
        activity.startActivity(intent);
    }

    /**
     * Returns null after a toast when nothing exists at the path; both callers then stop.
     */
    private File checkImagePath(String path) {
        File file = new File(path);
        if (!file.exists()) {
            ToastUtils.showShortToast(activity, "文件不存在，请修改文件路径");
            return null;
        }
        return file;
    }

    /**
     * Builds the form of an existing order only once the price list has been handled and the order
     * has loaded, whichever happens last. The count is the order's shop count: an order with two
     * shops titles its view as shop two.
     */
    private void loadOrderForm() {
        if (priceLoaded && resultModel != null) {
            loadData(resultModel.getData().getShops().size(), resultModel.getData());
        }
    }

    /**
     * Converts the position into the Chinese numeral text appended to shop titles.
     */
    private String getMessage(int position) {
        return NumberToChinese.PositiveChangeToCN(String.valueOf(position), NumberToChinese.getCNHash(),
                NumberToChinese.getUnitHash());
    }

    private void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    private void startActivity(Class<?> clz, Bundle extras) {
        Intent intent = new Intent(context, clz);
        // Extras are attached only when given.
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Sums every stored scheme price and shows the result: entries of 300 and 500 give 800, and an
     * empty map gives 0.
     */
    public void calculateSpbPrice(){
        totalPrice = 0;
        for (int j = 0; j < spbPriceMap.size(); j++){
            totalPrice += spbPriceMap.valueAt(j);
        }

        mView.setShopMoneyTextView(totalPrice);
    }

    /**
     * @hint 弹出选择框，拍照或从图库选择图片
     */
    public void checkPicture() {
        // The camera and gallery results come back through onActivityResult with codes 200 and
        // 201.
        ImageSelectorDialog selector = new ImageSelectorDialog(activity);
        selector.show();
        selector.setListener(new ImageSelectorDialog.OnPickPictureListener() {
            @Override
            public void onTakePicture() {
                ISCameraNoCropActivity.startForResult(activity, PickPhotoUtil.configCamera, 200);
            }

            @Override
            public void onPickPicture() {
                ISListActivity.startForResult(activity, PickPhotoUtil.isMulti(false), 201);
             }
        });
    }
}
