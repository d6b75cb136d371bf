/*
 * Shows the details of one insurance order. On creation it reads the order id and mode numbers
 * from the launching Intent, chooses which presenter request to make and which sections to show,
 * and then fills the views when the presenter reports back through the IInsureDetailContract.IView
 * callbacks. intentId decides nearly every branch: 10 calls getCarInfo and any other value calls
 * getPhbInfo, and the view, share and toolbar taps also branch on it. Cargo image URLs go into
 * carImgs, the same list the RecyclerView adapter renders, so callbacks append to it and then
 * notify the adapter. A policy PDF fetched for viewing is kept in pdfFile for reuse and deleted in
 * onDestroy.
 */
package com.renvilia.logistics.agent.module.dchy.detail.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.utils.ActivityList;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.base.utils.ShareUtil;
import com.renvilia.logistics.agent.module.car.model.CarResultModel;
import com.renvilia.logistics.agent.module.dchy.detail.adapter.CarImgAdapter;
import com.renvilia.logistics.agent.module.dchy.detail.contract.IInsureDetailContract;
import com.renvilia.logistics.agent.module.dchy.detail.presenter.InsureDetailPresenter;
import com.renvilia.logistics.agent.module.dchy.model.InsureResultModel;
import com.renvilia.logistics.agent.module.products.view.WebViewActivity;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InsureDetailActivity extends AppActivity<InsureDetailPresenter> implements IInsureDetailContract.IView {
    /**
     * Local copy of the policy PDF, set only by showLoadPdfSuccess; tv_look reuses it while it
     * exists, and onDestroy deletes it.
     */
    private File pdfFile;
    @BindView(R.id.toolbar_left_btn)
    Button      toolbarLeftBtn;

    @BindView(R.id.toolbar_left_tv)
    TextView    toolbarLeftTv;

    @BindView(R.id.toolbar_left_layout)
    RelativeLayout toolbarLeftLayout;

    @BindView(R.id.toolbar_title_tv)
    TextView    toolbarTitleTv;

    @BindView(R.id.toolbar_right_btn)
    Button      toolbarRightBtn;

    @BindView(R.id.toolbar_right_tv)
    TextView    toolbarRightTv;

    @BindView(R.id.toolbar_right_iv)
    ImageView   toolbarRightIv;

    @BindView(R.id.toolbar_right_layout)
    RelativeLayout toolbarRightLayout;

    @BindView(R.id.toolbar_content_rlyt)
    RelativeLayout toolbarContentRlyt;
    @BindView(R.id.tv_look)
    TextView    tvLook;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.tv_share_customer)
    TextView    tvShareCustomer;
    @BindView(R.id.tv_number)
    TextView    tvNumber;
    @BindView(R.id.tv_person)
    TextView    tvPerson;
    @BindView(R.id.tv_insured)
    TextView    tvInsured;
    @BindView(R.id.tv_car_head)
    TextView    tvCarHead;
    @BindView(R.id.tv_car_hang)
    TextView    tvCarHang;
    @BindView(R.id.tv_star)
    TextView    tvStar;
    @BindView(R.id.tv_end)
    TextView    tvEnd;
    @BindView(R.id.tv_money)
    TextView    tvMoney;
    @BindView(R.id.tv_order_num)
    TextView    tvOrderNum;
    @BindView(R.id.tv_goods_name)
    TextView    tvGoodsName;
    @BindView(R.id.tv_goods_num)
    TextView    tvGoodsNum;
    @BindView(R.id.tv_detail_see)
    TextView    tvDetailSee;
    @BindView(R.id.ll_policy_info)
    LinearLayout llPolicyInfo;
    @BindView(R.id.re_car_list)
    RecyclerView reCarList;
    @BindView(R.id.textView)
    TextView    textView;
    @BindView(R.id.textView5)
    TextView    textView5;
    @BindView(R.id.tv_star_time)
    TextView    tvStarTime;
    @BindView(R.id.tv_end_time)
    TextView    tvEndTime;
    @BindView(R.id.ll_star_time)
    LinearLayout llStarTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;

    private CarImgAdapter carImgAdapter;
    /**
     * Mode read from the "id" extra, 0 when absent; 10 selects the car-info path, and 11 or 20
     * enable PDF viewing and the phb share link.
     */
    private int           intentId;
    private int           orderId;
    /**
     * A non-zero "activity_id" extra makes the toolbar buttons just finish instead of opening
     * WebViewActivity first.
     */
    private int           intentActivityId;
    /**
     * Backing list handed to carImgAdapter; callbacks add URLs here and then notify the adapter,
     * so this instance must not be replaced.
     */
    private List<String>  carImgs;
    private UserInfo      userInfo;
    /**
     * Confirmation URL for the order, built in initData and used as the share thumbnail.
     */
    private String        imageUrl;
    /**
     * Policy number from the InsureResultModel callback; tv_look needs it non-empty before it can
     * request the PDF.
     */
    private String        phbPolicyNum;

    @Override
    public int getContentViewId() {
        return R.layout.activity_insure_detail;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }


    @Override
    public InsureDetailPresenter buildPresenter() {
        return new InsureDetailPresenter();
    }

    @Override
    public void initView() {
        // Binding must come first: every @BindView field is null until it runs, and initData uses
        // them.
        ButterKnife.bind(this);
        toolbarTitleTv.setVisibility(View.VISIBLE);
        toolbarRightTv.setVisibility(View.VISIBLE);
        toolbarTitleTv.setText(R.string.tv_insure_detail);
        toolbarRightTv.setText(R.string.finish);
        initData();
    }

    /**
     * Reads the logged-in agent and the Intent extras, wires the image list, shows the loading
     * dialog and starts exactly one presenter request, chosen by intentId.
     */
    private void initData() {
        Intent   intent = getIntent();
        // The agent is read from stored preferences under "agent"; if it or its user info is
        // missing, userInfo stays null.
        Agent    agent  = (Agent) SpUtil.readObject(this, "agent");
        if (agent != null && agent.getUserInfo() != null) {
            userInfo = agent.getUserInfo();
        }
        if (intent != null) {
            intentId = intent.getIntExtra("id", 0);
            orderId = intent.getIntExtra("order_id", 0);
            intentActivityId = intent.getIntExtra("activity_id", 0);
        }
        // The adapter keeps this same list instance, which is why later callbacks add to carImgs
        // instead of assigning a new list.
        carImgs = new ArrayList<>();
        carImgAdapter = new CarImgAdapter(R.layout.item_car_img, carImgs);
        reCarList.setLayoutManager(new LinearLayoutManager(this));
        reCarList.setAdapter(carImgAdapter);
        // The dialog goes up before the request so it covers the wait; closing it is left to
        // dismissDialog.
        showDialog();
        if (intentId == 10) {
            llDownload.setVisibility(View.VISIBLE);
            // Example: orderId 42 gives baseHttpsUrl + "/v1/zcb/order/confirmation?order_id=42";
            // concat joins the query to the path literal before the base is prepended, so the
            // result equals plain concatenation.
            imageUrl = UrlConstant.baseHttpsUrl + "/v1/zcb/order/confirmation".concat("?order_id=" + orderId);
            tvDetailSee.setVisibility(View.VISIBLE);
            llPolicyInfo.setVisibility(View.GONE);
            presenter.getCarInfo(orderId);
            llStarTime.setVisibility(View.VISIBLE);
            llEndTime.setVisibility(View.VISIBLE);
        } else {
            llDownload.setVisibility(View.GONE);
            imageUrl = UrlConstant.baseHttpsUrl + "/v1/dchyb/order/confirmation".concat("?order_id=" + orderId);
            tvDetailSee.setVisibility(View.GONE);
            llPolicyInfo.setVisibility(View.VISIBLE);
            presenter.getPhbInfo(orderId);
            llStarTime.setVisibility(View.GONE);
            llEndTime.setVisibility(View.GONE);
        }
        // The position indexes carImgs directly, which matches the adapter rows because both share
        // one list.
        carImgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //下载
                presenter.downloadList(carImgs.get(position));
            }
        });

    }

    /**
     * One handler for the four bound views; ids not listed in the annotation never reach it.
     */
    @OnClick({R.id.toolbar_right_tv, R.id.toolbar_left_layout, R.id.tv_look, R.id.tv_share_customer})
    public void onViewClicked(View view) {
        UMWeb web = null;
        switch (view.getId()) {
            case R.id.toolbar_left_layout:
            case R.id.toolbar_right_tv:
                // Both toolbar actions close this screen. When no activity_id was passed,
                // WebViewActivity is opened first, and in either case
                // ActivityList.removeAllAcitvity runs afterwards.
                if (intentActivityId != 0) {
                    finish();
                } else {
                    startActivity(new Intent(this, WebViewActivity.class));
                    finish();
                }
                ActivityList.removeAllAcitvity();
                break;
            // For 11 or 20, a cached PDF is opened at once; otherwise it is fetched by order id
            // and policy number, and showLoadPdfSuccess opens it. For 10 the electronic policy
            // screen opens instead, and other values do nothing.
            case R.id.tv_look:
                //查看
                if (intentId == 11 || intentId == 20) {
                    if (pdfFile != null && pdfFile.exists()) {
                        startActivity(getPdfFileIntent(pdfFile));
                    } else if (!TextUtils.isEmpty(phbPolicyNum)) {
                        presenter.loadPhbPdf(orderId, phbPolicyNum);
                    } else {
                        ToastUtils.showShortToast(this, "无法获取保单号");
                    }
                } else if (intentId == 10) {
                    Intent intent = new Intent(this, ElectronicInsuranceActivity.class);
                    intent.putExtra("order_id", orderId);
                    startActivity(intent);
                }
                break;
            // The share link differs only in productType (zcb for 10, phb for 11 or 20) and
            // carries orderId and the agent alias, e.g. "?orderId=42&productType=zcb&alias=...";
            // userInfo must be set for this to run.
            case R.id.tv_share_customer:
                if (intentId == 10) {
                    web = new UMWeb(UrlConstant.baseShareUrl + "/m/vueStatic/paySuccess.html".concat("?orderId=" + orderId + "&productType=zcb&alias=" + userInfo.getAlias() + "&AppKey=YOUR_APP_KEY"));
                } else if (intentId == 11 || intentId == 20) {
                    web = new UMWeb(UrlConstant.baseShareUrl + "/m/vueStatic/paySuccess.html".concat("?orderId=" + orderId + "&productType=phb&alias=" + userInfo.getAlias() + "&AppKey=YOUR_APP_KEY"));
                }
                // Any other intentId leaves web null, so the tap shares nothing.
                if (web == null) {
                    break;
                }
                web.setTitle("保单详情");//标题
                web.setThumb(new UMImage(this, imageUrl));  //缩略图
                web.setDescription("保单详情描述");//描述
                ShareUtil.showShareDialog(this).withMedia(web);
                break;
        }
    }

    /**
     * Builds a chooser for viewing f as application/pdf; NEW_TASK lets the viewer start in its own
     * task.
     */
    public Intent getPdfFileIntent(File f) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri mFileUriWith = FileProvider.getUriForFile(this, getPackageName() + ".provider", f);
            intent.setDataAndType(mFileUriWith, "application/pdf");
        } else {
            intent.setDataAndType(Uri.fromFile(f), "application/pdf");
        }
        return Intent.createChooser(intent, "Open File");

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void showDownloadSuccessful(File file) {
        ToastUtils.showShortToast(this, "下载成功");
        // The media-scan broadcast makes the saved file visible to other apps such as a gallery;
        // it is skipped for a null file.
        if (file != null) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
        }

    }

    /**
     * Fills the header fields from CarResultModel data and appends every cargo file URL;
     * getCargos() must not be null, and each call appends again because the list is never cleared.
     */
    @Override
    public void showInfoSuccessful(CarResultModel.DataBean dataBean) {
        tvNumber.setText(dataBean.getPolicy_no());
        tvPerson.setText(dataBean.getPolicyholder());
        tvInsured.setText(dataBean.getBeneficiary());
        tvCarHead.setText(dataBean.getPlate_no());
        // A blank trailer plate leaves the view's layout text untouched.
        if (!StringUtils.isTrimEmpty(dataBean.getPlate_extra_no())) {
            tvCarHang.setText(dataBean.getPlate_extra_no());
        }
        tvStar.setText(dataBean.getStart_province() + dataBean.getStart_city());
        tvEnd.setText(dataBean.getEnd_province() + dataBean.getEnd_city());
        // Coverage is shown in units of 10,000: 150000 becomes "15.0万", and the double division
        // keeps fractions, so 12500 gives "1.25万".
        tvMoney.setText((double) dataBean.getCoverage() / 10000.0 + "万");
        // Timestamps are parsed to milliseconds by getLongTime and reformatted as year, month and
        // day with 24-hour time.
        tvStarTime.setText(DisplayUtil.formatDateForNormal(DisplayUtil.getLongTime(dataBean.getEffected_at()), "yyyy年MM月dd日 HH:mm:ss"));
        tvEndTime.setText(DisplayUtil.formatDateForNormal(DisplayUtil.getLongTime(dataBean.getExpired_at()), "yyyy年MM月dd日 HH:mm:ss"));
        for (int i = 0; i < dataBean.getCargos().size(); i++) {
            carImgs.add(dataBean.getCargos().get(i).getFile_url());
        }
        carImgAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the same header fields from InsureResultModel data, stores the policy number for
     * tv_look, and picks the sections by type, overriding what initData chose.
     */
    @Override
    public void showInfoSuccessful(InsureResultModel.DataBean dataBean) {
        phbPolicyNum = dataBean.getPolicy_no();
        tvNumber.setText(dataBean.getPolicy_no());
        tvPerson.setText(dataBean.getPolicyholder());
        tvInsured.setText(dataBean.getBeneficiary());
        tvCarHead.setText(dataBean.getPlate_no());
        if (!StringUtils.isTrimEmpty(dataBean.getPlate_extra_no())) {
            tvCarHang.setText(dataBean.getPlate_extra_no());
        }
        tvStar.setText(dataBean.getStart_province() + dataBean.getStart_city());
        tvEnd.setText(dataBean.getEnd_province() + dataBean.getEnd_city());
        tvMoney.setText((double) dataBean.getCoverage() / 10000.0 + "万");
        // Status 2 or 8 hides the view button; nothing here shows it again.
        if (dataBean.getStatus() == 2 || dataBean.getStatus() == 8) {
            tvLook.setVisibility(View.GONE);
        }
        // Type 1 shows the track number, cargo name and quantity. Any other type shows the image
        // list and the download row, adding URLs only when the list is non-null.
        if (dataBean.getType() == 1) {
            tvDetailSee.setVisibility(View.GONE);
            llPolicyInfo.setVisibility(View.VISIBLE);
            llDownload.setVisibility(View.GONE);
            tvOrderNum.setText(dataBean.getTrack_no());
            tvGoodsName.setText(dataBean.getCargo_name());
            tvGoodsNum.setText(dataBean.getQuantity());
        } else {
            tvDetailSee.setVisibility(View.VISIBLE);
            llPolicyInfo.setVisibility(View.GONE);
            llDownload.setVisibility(View.VISIBLE);
            if (dataBean.getCargo_file_urls() != null) {
                for (int i = 0; i < dataBean.getCargo_file_urls().size(); i++) {
                    carImgs.add(dataBean.getCargo_file_urls().get(i));
                }
                carImgAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Also called from initData; dialog is inherited from AppActivity.
     */
    @Override
    public void showDialog() {
        dialog.show();
    }


    @Override
    public void dismissDialog() {
        dialog.dismiss();
    }

    /**
     * Requests a media scan, keeps the file so the next tv_look tap opens it without a new fetch,
     * then opens it in a PDF viewer; file must not be null.
     */
    @Override
    public void showLoadPdfSuccess(File file) {
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file.getAbsolutePath())));
        this.pdfFile = file;
        startActivity(getPdfFileIntent(pdfFile));
    }

    @Override
    protected void onDestroy() {
        // Deleting the cached PDF here means a later visit fetches it again.
        if (pdfFile != null && pdfFile.exists()) {
            pdfFile.delete();
        }
        super.onDestroy();
    }
}
