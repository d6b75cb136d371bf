/*
 * Shows the signed-in user's profile and is the hub for editing it. Fields start from the "agent"
 * object cached through SpUtil. A presenter request then fetches fresh data, and refreshUI feeds
 * it to renderView. Rows open editor screens for a result: editors that finish with RESULT_OK and
 * no data trigger another fetch, while email, password and authentication results carry a new
 * Agent in their data. An avatar change runs from camera or gallery pick, to a file check,
 * compression and upload, then saving the returned address, then another fetch.
 */
package com.renvilia.logistics.agent.module.userinfo.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.common.RequestCode;
import com.renvilia.logistics.agent.base.imageloader.ImageLoader;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.EditNameStatic;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.utils.FileUtils;
import com.renvilia.logistics.agent.base.utils.PickPhotoUtil;
import com.renvilia.logistics.agent.base.view.ISCameraNoCropActivity;
import com.renvilia.logistics.agent.base.view.ImageSelectorDialog;
import com.renvilia.logistics.agent.module.address.view.SetAddressActivity;
import com.renvilia.logistics.agent.module.bindemail.view.BindEmailActivity;
import com.renvilia.logistics.agent.module.bindphone.view.BindPhoneActivity;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.qrcode.view.MyQrCodeActivity;
import com.renvilia.logistics.agent.module.setpwd.view.SetPwdActivity;
import com.renvilia.logistics.agent.module.userinfo.view.contract.IUserInfoContract;
import com.renvilia.logistics.agent.module.userinfo.view.presenter.UserInfoPresenter;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.io.File;
import java.util.List;

import net.bither.util.NativeUtil;

public class UserInfoActivity extends AppActivity<UserInfoPresenter> implements
        IUserInfoContract.IView {


    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;

    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.image_head)
    ImageView ivHead;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_intro)
    TextView tvIntro;

    /**
     * Read from SpUtil in initData and replaced by the Agent objects returned with the email,
     * password and authentication results.
     */
    private Agent agent;
    private boolean isCertified;
    /**
     * Stays null when the cached agent or its user info is missing; the click handlers then pass
     * null extras.
     */
    private UserInfo userInfo;

    @Override
    public UserInfoPresenter buildPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        // The click handlers read userInfo, which is filled here from the cached "agent"
        // object and replaced in refreshUI.
        initData();
        toolbarTitleTv.setVisibility(View.VISIBLE);
        toolbarTitleTv.setText(getString(R.string.tv_user_info));

        // The views stay empty until this request comes back through refreshUI, because initData
        // only fills fields.
        getUserInfo();
    }

    private void renderView(UserInfo userInfo) {
        // A null argument leaves every view as it was.
        if (userInfo != null) {
            tvPhone.setText(userInfo.getMobile());
            // Only whether an email exists is shown, as a bound or unbound label, not the address
            // itself.
            if (!TextUtils.isEmpty(userInfo.getEmail())) {
                tvEmail.setText(R.string.bind);
            } else {
                tvEmail.setText(R.string.unbind);
            }

            initAvater(userInfo.getAvatar());

            tvName.setText((userInfo.getNickname()));
            tvIntro.setText((userInfo.getIntro()));
            tvRealName.setText((userInfo.getRealname()));
        }
    }

    //头像
    private void initAvater(String avatar) {
        // Loads with a circular transform; a load error shows the default avatar drawable.
        ImageLoaderHelper.star().with(this)
                .transformation(ImageLoader.TransformationType.CIRCLE)
                .load(avatar)
                .errorPic(R.drawable.ic_avatar_default)
                .into(ivHead);
    }

    private void initData() {
        // If the cached object is absent, agent is null and userInfo and isCertified keep their
        // defaults, null and false.
        agent = (Agent) SpUtil.readObject(this, "agent");
        if (agent != null && agent.getUserInfo() != null) {
            isCertified = agent.getUserInfo().isCertified();
            userInfo = agent.getUserInfo();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_user_info;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @OnClick({R.id.ll_phone, R.id.ll_email, R.id.ll_name,
            R.id.ll_address, R.id.toolbar_left_layout, R.id.ll_head,
            R.id.ll_qr_code, R.id.ll_login_pwd, R.id.ll_intro
    })
    public void onViewClicked(View view) {
        // One Intent is built up front and given a target class per case; the back, avatar and
        // default cases never use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.toolbar_left_layout:
                UserInfoActivity.this.finish();
                break;
            case R.id.ll_address:
                intent.setClass(UserInfoActivity.this, SetAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_phone:
                // The phone number comes from the displayed text, so it reflects the last render
                // rather than the userInfo field.
                intent.putExtra("phone", tvPhone.getText().toString());
                intent.setClass(this, BindPhoneActivity.class);
                startActivityForResult(intent, RequestCode.BIND_PHONE);
                break;
            case R.id.ll_email:
                intent.setClass(UserInfoActivity.this, BindEmailActivity.class);
                startActivityForResult(intent, RequestCode.BIND_EMAIL_CODE);
                break;
            case R.id.ll_intro:
                intent.setClass(UserInfoActivity.this, EditUserIntroActivity.class);
                // A null userInfo sends a null extra, which the editor shows as an empty field.
                intent.putExtra("intro", userInfo != null ? userInfo.getIntro() : null);
                startActivityForResult(intent, RequestCode.EDIT_USER_INTRO);
                break;
            case R.id.ll_login_pwd:
                intent.setClass(UserInfoActivity.this, SetPwdActivity.class);
                startActivityForResult(intent, RequestCode.BIND_PWD_CODE);
                break;
            case R.id.ll_name:
                intent.setClass(UserInfoActivity.this, EditUserNameActivity.class);
                // Passing the nickname constant selects nickname mode in EditUserNameActivity.
                intent.putExtra("edit_which", EditNameStatic.EDIT_NICK_NAME);
                intent.putExtra("nick_name", userInfo != null ? userInfo.getNickname() : null);
                startActivityForResult(intent, RequestCode.EDIT_USER_NAME);
                break;
            case R.id.ll_head:
                // The avatar is changed through a camera-or-gallery dialog whose results come back
                // with request codes 100 and 101.
                showSelectImageDialog();
                break;
            case R.id.ll_qr_code:
                intent.setClass(UserInfoActivity.this, MyQrCodeActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 选择图片弹窗
     */
    private void showSelectImageDialog() {
        ImageSelectorDialog imageSelectorDialog = new ImageSelectorDialog(this);
        imageSelectorDialog.show();
        imageSelectorDialog.setListener(new ImageSelectorDialog.OnPickPictureListener() {
            @Override
            public void onTakePicture() {
                ISCameraNoCropActivity.startForResult(UserInfoActivity.this,
                        PickPhotoUtil.configCamera, 100);
            }

            @Override
            public void onPickPicture() {
                // A gallery pick returns with request code 101 and a string list of paths, of
                // which only the first is used.
                ISListActivity.startForResult(UserInfoActivity.this,
                        PickPhotoUtil.isMulti(false), 101);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry data are handled here. RESULT_OK with null data falls to the second
        // branch, which is how both editor activities report a save.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case RequestCode.USER_AUTH_SUCCESSFUL:
                    // A missing agent extra keeps the current agent; a present one also updates
                    // isCertified.
                    Agent newAgent = (Agent) data.getSerializableExtra("agent");
                    if (newAgent != null) {
                        agent = newAgent;
                        isCertified = agent.getUserInfo().isCertified();
                    }
                    break;
                case RequestCode.BIND_EMAIL_CODE:
                    agent = (Agent) data.getSerializableExtra("agent");
                    // The label switches to bound without refetching the user info.
                    tvEmail.setText(R.string.bind);
                    break;
                case RequestCode.BIND_PWD_CODE:
                    agent = (Agent) data.getSerializableExtra("agent");
                    break;
                case 100: {
                    String path = data.getStringExtra("result");
                    // The upload gets the checked File, which is null when the path does not
                    // exist. Meanwhile the local path is shown as the avatar at once, before any
                    // upload finishes.
                    uploadFile(checkImagePath(path));
                    initAvater(path);
                }
                break;
                case 101: {
                    List<String> images = data.getStringArrayListExtra("result");
                    // An empty or missing list is ignored.
                    if (images != null && images.size() > 0) {
                        String path = images.get(0);
                        uploadFile(checkImagePath(path));
                        initAvater(path);
                    }
                }
                break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_OK) {
            // Reached only when data is null; these three codes reload the user from the server.
            switch (requestCode) {
                case RequestCode.EDIT_USER_INTRO:
                case RequestCode.BIND_PHONE:
                case RequestCode.EDIT_USER_NAME:
                    getUserInfo();
                default:
                    break;
            }
        }
    }

    private File checkImagePath(String path) {
        // A nonexistent file shows a toast and yields null, which uploadFile treats as nothing to
        // do.
        File file = new File(path);
        if (!file.exists()) {
            ToastUtils.showShortToast(this, "文件不存在，请修改文件路径");
            return null;
        }
        return file;
    }

    private void uploadFile(File sourceFile) {
        if (sourceFile == null) {
            return;
        }

        // Each call writes a new file, named compress_ plus the current millisecond time and .jpg,
        // under the compressImg picture folder.
        File compressImg = new File(FileUtils.getPicPath("compressImg"),
                "compress_" + System.currentTimeMillis() + ".jpg");

        // Compression writes into compressImg before the presenter is called, and both the source
        // and compressed files are passed on.
        NativeUtil.compressBitmap(sourceFile.getAbsolutePath(), compressImg.getAbsolutePath());

        // Every upload uses this same display name, whatever the picked file is called.
        String name = "头像.jpg";
        presenter.uploadFile(name, sourceFile, compressImg);
    }

    @Override
    public void showUploadSuccessful(UploadResultModel model) {
        // The local userInfo takes the returned avatar address at once; the server copy is updated
        // by saveInfo below.
        if (userInfo != null) {
            userInfo.setAvatar(model.getData());
        }
        UpdateUserInfo updateUserInfo = new UpdateUserInfo();
        updateUserInfo.setAvatar(model.getData());
        presenter.saveInfo(updateUserInfo);

    }

    @Override
    public void showError(String error) {
        ToastUtils.showLongToast(getContext(), error);
    }

    @Override
    public void showSaveSuccessful() {
        // saveInfo is called only from showUploadSuccessful in this activity, so this success
        // follows an avatar upload; the fetch then re-renders all fields.
        ToastUtils.showLongToast(getContext(), "上传成功");

        getUserInfo();
    }

    @Override
    public void refreshUI(Agent agent) {
        // The views and the userInfo field are updated. The agent field keeps its cached value.
        if (agent.getUserInfo() != null) {
            userInfo = agent.getUserInfo();
        }
        // renderView ignores a null user info, so an agent without one leaves the screen
        // unchanged.
        renderView(agent.getUserInfo());
    }

    private void getUserInfo() {
        // Shared by initView, showSaveSuccessful and the editor results that return no data, so
        // each of them ends in a fresh fetch.
        presenter.requestUserInfo(getContext());
    }
}
