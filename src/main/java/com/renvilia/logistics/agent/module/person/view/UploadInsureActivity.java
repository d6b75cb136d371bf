/*
 * Lets the user pick photos into a four-column image grid and, when the presenter enables it, one
 * invoice image, then submit both. A tap opens the camera or gallery screen, and onActivityResult
 * checks each returned path and passes the file to UploadPresenter. The presenter reports back
 * through setRequestImageList, showUploadSuccessful and showUploadError. The index field is set by
 * the last tap and decides both the upload name and whether a result goes to the grid or to the
 * invoice slot. Grid entries are kept in uploadInsureList for display and their remote URLs in
 * uploadList, and the commit button sends uploadList together with invoiceUrl.
 */
package com.renvilia.logistics.agent.module.person.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.common.RequestCode;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.utils.ActivityList;
import com.renvilia.logistics.agent.base.utils.PickPhotoUtil;
import com.renvilia.logistics.agent.base.view.ISCameraNoCropActivity;
import com.renvilia.logistics.agent.base.view.ImageSelectorDialog;
import com.renvilia.logistics.agent.base.view.ScrollRecyclerView;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.person.contract.IUploadContract;
import com.renvilia.logistics.agent.module.person.presenter.UploadPresenter;
import com.renvilia.logistics.agent.module.zxb.adapter.UploadImgAdapter;
import com.renvilia.logistics.agent.module.zxb.entity.UploadImgBean;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadInsureActivity extends AppActivity<UploadPresenter>
        implements IUploadContract.IView {
    @BindView(R.id.gv_upload_insure_ticket)
    ScrollRecyclerView gvUploadInsureTicket;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.iv_upload_invoice)
    ImageView ivUploadInvoice;
    @BindView(R.id.tv_invoice_info)
    TextView tvInvoiceInfo;
    @BindView(R.id.tv_insurance_info)
    TextView tvInsuranceInfo;
    @BindView(R.id.tv_insurance_info_hint)
    TextView tvInsuranceInfoHint;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.divider_invoice)
    View dividerInvoice;
    @BindView(R.id.tv_invoice_info_hint)
    TextView tvInvoiceInfoHint;

    /**
     * The grid adapter holds this same list, so changing it and then calling notifyDataSetChanged
     * redraws the grid; showUploadSuccessful moves an entry whose file path is "default" to the
     * end.
     */
    private List<UploadImgBean> uploadInsureList = new ArrayList<>();  //图片上传的image
    /**
     * Remote URLs of the uploaded grid images in upload order; deleteImage removes a URL together
     * with its grid entry, and this list is what the commit button submits.
     */
    private List<String> uploadList = new ArrayList<>();
    private UploadImgAdapter imageInsureAdapter = new UploadImgAdapter(R.layout.re_img_item, uploadInsureList);
    private Unbinder unbinder;
    /**
     * 0 when the last tap was on a grid item (also the initial value), 1 after tapping the invoice
     * image. setUploadName, setRequestImageList and showUploadSuccessful all read it, so a tap
     * between picking and the upload result sends that result to the other target.
     */
    private int index;
    /**
     * Set only by a successful invoice upload; it stays null until then and is sent as is on
     * commit.
     */
    private String invoiceUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen in the shared ActivityList.
        ActivityList.addActivity(this);
    }

    @Override
    public UploadPresenter buildPresenter() {
        return new UploadPresenter();
    }

    @Override
    public void initView() {
        // Binding happens before presenter.init so the bound views exist for any view method the
        // presenter calls back.
        unbinder = ButterKnife.bind(this);
        presenter.init();
    }

    @OnClick({R.id.iv_back, R.id.btn_commit, R.id.iv_upload_invoice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                presenter.clickUpload(invoiceUrl,uploadList);
                break;
            case R.id.iv_upload_invoice:
                // Marks the next upload as the invoice image.
                index = 1;
                addImage();
                break;
        }
    }

    /**
     * Opens the source chooser; request code 100 is the camera and 101 a single-image gallery
     * pick, and onActivityResult handles both.
     */
    private void addImage() {
        ImageSelectorDialog dialog = new ImageSelectorDialog(this);
        dialog.show();
        dialog.setListener(new ImageSelectorDialog.OnPickPictureListener() {
            @Override
            public void onTakePicture() {
                ISCameraNoCropActivity.startForResult(UploadInsureActivity.this, PickPhotoUtil.configCamera, 100);
            }

            @Override
            public void onPickPicture() {
                ISListActivity.startForResult(UploadInsureActivity.this, PickPhotoUtil.isMulti(false), 101);
            }
        });
    }

    @Override
    public void setUploadInsureTicketGridView(List<UploadImgBean> imgBeanList) {
        uploadInsureList.addAll(imgBeanList);
        gvUploadInsureTicket.setLayoutManager(new StaggeredGridLayoutManager(4, //设置4列
                StaggeredGridLayoutManager.VERTICAL)); //垂直排列
        gvUploadInsureTicket.setAdapter(imageInsureAdapter, (Activity) getContext());
        //item监听
        imageInsureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The recycler view handles the tap itself; index is reset so the next upload goes
                // to the grid.
                gvUploadInsureTicket.onItemClick(adapter, view, position);
                index = 0;
            }
        });

    }

    @Override
    public void setBtnText(String btnText) {
        btnCommit.setText(btnText);
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    @Override
    public void showUploadError(String errorMsg) {
        ToastUtils.showShortToast(this, errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for every request code.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 100) {
                // The camera returns one path under "result"; it is wrapped in a list so the
                // presenter gets the same argument shape as a gallery pick.
                String path = data.getStringExtra("result");
                File file = checkImagePath(path);
                if (file == null) return;
                List<String> fileName = new ArrayList<>();
                fileName.add(path);
                presenter.uploadFile(setUploadName(), file, fileName);

            } else if (requestCode == 101) {
                // The gallery returns a list under "result"; each existing file is uploaded under
                // the base name plus its 1-based position.
                List<String> fileName = data.getStringArrayListExtra("result");
                if (fileName != null && fileName.size() > 0) {
                    for (int i = 0; i < fileName.size(); i++) {
                        File file = checkImagePath(fileName.get(i));
                        // A missing file is dropped from the selection, so later files are still
                        // uploaded and counted.
                        if (file == null) {
                            fileName.remove(i--);
                            continue;
                        }
                        presenter.uploadFile(setUploadName() + (i + 1), file, fileName);
                    }
                }
            } else if (requestCode == RequestCode.DELETE_IMAGE) {
                // Only acts when the returning screen reports a deletion.
                boolean isDelete = data.getBooleanExtra("is_delete", false);
                if (!isDelete) return;
                deleteImage(data, uploadInsureList, imageInsureAdapter);
            }
            // This check is separate from the chain above, so it runs for this code whatever the
            // other branches did.
            if (requestCode == RequestCode.USER_AUTH_SUCCESSFUL) {
                Agent agent = (Agent) data.getSerializableExtra("agent");
                if (agent != null) presenter.getUserAuth(agent);
            }
        }
    }

    /**
     * Returns the grid upload name when index is 0 and the invoice name for any other value;
     * gallery picks append a number to it.
     */
    private String setUploadName() {
        String uploadName = "";
        if (index == 0) {
            uploadName = "盖章后的投保单0";
        } else {
            uploadName = "开票信息采集";
        }
        return uploadName;
    }

    private void deleteImage(Intent data, List<UploadImgBean> bannerBeanList, UploadImgAdapter imageAdapter) {
        for (int i = 0; i < bannerBeanList.size(); i++) {
            UploadImgBean bean = bannerBeanList.get(i);
            if (bean.getFilePath().equals(data.getStringExtra("path"))) {
                bannerBeanList.remove(bean);
                uploadList.remove(bean.getUrl());
                break;
            }
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Nullable
    private File checkImagePath(String pathName) {
        File file = new File(pathName);
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在，请修改文件路径", Toast.LENGTH_LONG).show();
            return null;
        }
        return file;
    }

    @Override
    public void setRequestImageList(String url, File file) {
        if (index == 0) {
            UploadImgBean bean = new UploadImgBean();
            bean.setFilePath("file://" + file.getAbsolutePath());
            bean.setUrl(url);
            uploadInsureList.add(bean);
            uploadList.add(url);
        }
    }

    @Override
    public void setInvoiceLayout(int invoice){
        if (invoice != 2){   //2 需要开发票
            divider.setVisibility(View.GONE);
            tvInvoiceInfo.setVisibility(View.GONE);
            dividerInvoice.setVisibility(View.GONE);
            tvInvoiceInfoHint.setVisibility(View.GONE);
            ivUploadInvoice.setVisibility(View.GONE);
        }else {
            divider.setVisibility(View.VISIBLE);
            tvInvoiceInfo.setVisibility(View.VISIBLE);
            dividerInvoice.setVisibility(View.VISIBLE);
            tvInvoiceInfoHint.setVisibility(View.VISIBLE);
            ivUploadInvoice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showUploadSuccessful(UploadResultModel data) {
        dialog.dismiss();
        ToastUtils.showShortToast(this, "上传成功");

        // An invoice result stores the returned URL, shows it in the invoice image, and leaves the
        // grid untouched.
        if (index ==1){
            invoiceUrl = data.getData();
            ImageLoaderHelper.star()
                    .with(this)
                    .load(invoiceUrl)
                    .crossFade()
                    .into(ivUploadInvoice);
            return;
        }

        // Swaps the first "default" entry with the last one; for example [a, default, b] becomes
        // [a, b, default], which moves an entry appended after it in front of it.
        for (int i = 0; i < uploadInsureList.size(); i++) {
            if (uploadInsureList.get(i).getFilePath().equals("default")) {
                UploadImgBean bean = uploadInsureList.get(i);
                uploadInsureList.set(i, uploadInsureList.get(uploadInsureList.size() - 1));
                uploadInsureList.set(uploadInsureList.size() - 1, bean);
                break;
            }
        }
        imageInsureAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife bindings made in initView.
        unbinder.unbind();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_upload_insure;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }
}
