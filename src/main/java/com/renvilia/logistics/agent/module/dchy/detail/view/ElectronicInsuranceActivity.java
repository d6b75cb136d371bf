/*
 * Shows an order's electronic policy as an image loaded straight from the server, closes on tap,
 * and offers a save dialog on long press. Saving asks the presenter to download the same URL. On
 * success the activity toasts and broadcasts a media scan of the saved file. The PDF pager and
 * progress bar are bound but kept hidden here.
 */
package com.renvilia.logistics.agent.module.dchy.detail.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.view.SavePicDialog;
import com.renvilia.logistics.agent.module.dchy.detail.contract.IElectronicInsuranceContract;
import com.renvilia.logistics.agent.module.dchy.detail.presenter.ElectronicInsurancePresenter;
import com.renvilia.logistics.lib.utils.ToastUtils;

import es.voghdev.pdfviewpager.library.PDFViewPager;

import java.io.File;

/**
 * Acts as the view for ElectronicInsurancePresenter and as the click and long-click listener for
 * the policy image.
 */
public class ElectronicInsuranceActivity extends AppActivity<ElectronicInsurancePresenter>
        implements IElectronicInsuranceContract.IView, View.OnClickListener, View.OnLongClickListener {

    @BindView(R.id.iv_ele_insurance)
    ImageView ivEleInsurance;
    @BindView(R.id.web_pdf)
    PDFViewPager webPdf;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    /**
     * Taken from the "order_id" extra, and 0 when the extra is absent.
     */
    private int orderId;
    /**
     * Built once in initView, then shared by the image load and the save download so both use the
     * same resource.
     */
    private String url;

    @Override
    public int getContentViewId() {
        return R.layout.activity_electronic_insurance;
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
    public ElectronicInsurancePresenter buildPresenter() {
        return new ElectronicInsurancePresenter();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        orderId = getIntent().getIntExtra("order_id", 0);
        ivEleInsurance.setVisibility(View.VISIBLE);
        webPdf.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
        // With orderId 12 this is baseHttpsUrl + "/v1/zcb/order/policy?order_id=12".
        url = UrlConstant.baseHttpsUrl + "/v1/zcb/order/policy".concat("?order_id=" + orderId);
        Glide.with(this)
                .load(url)
                .into(ivEleInsurance);
        ivEleInsurance.setOnClickListener(this);
        ivEleInsurance.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any tap on the image closes the screen.
        finish();
    }

    @Override
    public boolean onLongClick(View v) {
        showSavePicDialog();
        // Returning true consumes the long press, so it does not also count as a tap and close the
        // screen.
        return true;
    }

    private void showSavePicDialog() {
        SavePicDialog dialog = new SavePicDialog(this);
        dialog.show();
        dialog.setListener(new SavePicDialog.OnPickPictureListener() {
            @Override
            public void onSavePicture() {
                // Downloads the same URL that Glide displayed.
                presenter.downloadList(url);
            }
        });
    }

    @Override
    public void showError(String errorMessage) {
        ToastUtils.showShortToast(this, errorMessage);
    }

    @Override
    public void showDownloadSuccessful(File response) {
        // The success toast shows even when the file is null; only the scan depends on the file.
        ToastUtils.showShortToast(this, "保存成功");
        if (response != null) {
            // Asks the media scanner to index the new file so it appears in the gallery.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + response.getAbsolutePath())));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
