/*
 * Lets the user pick and upload a qualification picture and then submit it. initView creates a
 * request carrying the intent's id, and a tap on either picture asks the presenter to upload. The
 * presenter's callbacks show a loading dialog and then either an error or the uploaded path, and
 * showUploadSuccessful stores that path in the request. The commit tap refuses to save until a
 * path has been stored, and activity results are handed to the presenter.
 */
package com.renvilia.logistics.agent.module.qualification.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.base.utils.ActivityList;
import com.renvilia.logistics.agent.module.qualification.contract.IUploadQualificationContract;
import com.renvilia.logistics.agent.module.qualification.model.QualificationRequestModel;
import com.renvilia.logistics.agent.module.qualification.presenter.UploadQualificationPresenter;
import com.renvilia.logistics.lib.utils.ToastUtils;

public class UploadQualificationActivity extends AppActivity<UploadQualificationPresenter> implements IUploadQualificationContract.IView {


    @BindView(R.id.iv_upload_qualification)
    ImageView ivUploadQualification;
    @BindView(R.id.iv_display_qualification)
    ImageView ivDisplayQualification;
    /**
     * Created in initView with only the id set; its file url stays empty until an upload succeeds,
     * which is what the commit check tests.
     */
    private QualificationRequestModel request;

    @BindView(R.id.tv_hint)
    TextView tvHint;

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;

    private Unbinder unbinder;

    @Override
    public UploadQualificationPresenter buildPresenter() {
        return new UploadQualificationPresenter();
    }

    @Override
    public void initView() {
        ActivityList.addActivity(this);
        unbinder = ButterKnife.bind(this);
        toolbarTitleTv.setText(getString(R.string.single_qualification_upload_title));
        toolbarTitleTv.setVisibility(View.VISIBLE);
        request = new QualificationRequestModel();
        // A missing id extra gives 0.
        request.setId(getIntent().getIntExtra("id", 0));
    }

    @OnClick({R.id.toolbar_left_layout, R.id.iv_upload_qualification, R.id.iv_display_qualification, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_layout:
                finish();
                break;
            // Both pictures start an upload, so tapping the picture already shown replaces it with
            // a new one.
            case R.id.iv_display_qualification:
            case R.id.iv_upload_qualification:
                presenter.uploadPicture();
                break;
            case R.id.tv_commit:
                // TextUtils.isEmpty is true for both null and an empty string, so commit is
                // blocked until showUploadSuccessful has set a path; in that case a short toast is
                // shown and the method returns without calling the presenter.
                if (TextUtils.isEmpty(request.getVat_file_url())) {
                    ToastUtils.showShortToast(this, "开票资质不能为空");
                    return;
                } else {
                    presenter.saveQualification(request);
                }
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the same request code, result code and data are passed on so the
        // presenter can handle results of activities started for this screen.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showError(String error) {
        // Dismisses the loading dialog before the toast, so an error ends the loading state
        // without a separate hideLoading call.
        dialog.dismiss();
        ToastUtils.showShortToast(this, error);
    }

    @Override
    public void showUploadSuccessful(String path) {
        // Loads the path into the display view, then shows that view in place of the upload
        // placeholder and hides the hint.
        ImageLoaderHelper.star().with(this).load(path).crossFade().centerCrop().into(ivDisplayQualification);
        ivUploadQualification.setVisibility(View.GONE);
        ivDisplayQualification.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.GONE);
        // Storing the path here is what lets the next commit tap pass the empty check.
        request.setVat_file_url(path);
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
    public int getContentViewId() {
        return R.layout.activity_upload_qualification;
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
