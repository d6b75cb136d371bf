/*
 * Lets the agent edit the card profile: it loads the cached Agent, shows nickname, phone, intro,
 * avatar and real-name state, and its rows open a text editor, an auth dialog or a photo picker.
 * Text results go straight into userInfo. A picked photo is checked, compressed and handed to the
 * presenter; upload success sets the avatar and asks the presenter to save it, with the reply
 * arriving in showSaveSuccessful or showError. Leaving through the toolbar back row or the back
 * key writes userInfo into the cached agent and returns it as RESULT_OK, so nickname and intro
 * edits reach the cache and the caller only through that exit.
 */
package com.renvilia.logistics.agent.module.card.view;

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
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.common.RequestCode;
import com.renvilia.logistics.agent.base.imageloader.ImageLoader;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.utils.FileUtils;
import com.renvilia.logistics.agent.base.utils.PickPhotoUtil;
import com.renvilia.logistics.agent.base.view.ISCameraNoCropActivity;
import com.renvilia.logistics.agent.base.view.ImageSelectorDialog;
import com.renvilia.logistics.agent.base.view.UserAuthDialog;
import com.renvilia.logistics.agent.module.card.contract.IBusinessCardEditContract;
import com.renvilia.logistics.agent.module.card.presenter.BusinessCardEditPresenter;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.io.File;
import java.util.List;

import net.bither.util.NativeUtil;

public class BusinessCardEditActivity extends AppActivity<BusinessCardEditPresenter> implements IBusinessCardEditContract.IView {


    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    /**
     * Working copy of the profile; edits write into it, and setResult stores it back into agent.
     */
    private UserInfo userInfo;
    /**
     * Last picked photo file, or null when its path did not exist.
     */
    private File file;
    /**
     * Cached agent read in initData and rewritten on exit; replaced by the auth result when
     * verification succeeds.
     */
    private Agent agent;

    @Override
    public int getContentViewId() {
        return R.layout.activity_business_card_edit;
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
    public BusinessCardEditPresenter buildPresenter() {
        return new BusinessCardEditPresenter();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        toolbarTitleTv.setText(getString(R.string.business_card_edit));
        toolbarTitleTv.setVisibility(View.VISIBLE);
        // Precondition: an agent with user info must already be cached under "agent", as both are
        // used without a check.
        agent = (Agent) SpUtil.readObject(this, "agent");
        userInfo = agent.getUserInfo();
        setData();
    }

    private void setData() {
        // An empty nickname or intro leaves the row's layout text in place; setIntentText skips
        // that text when it equals the unset string.
        if (!TextUtils.isEmpty(userInfo.getNickname()))
            tvNickName.setText(userInfo.getNickname());
        tvPhone.setText(userInfo.getMobile());
        if (!TextUtils.isEmpty(userInfo.getIntro()))
            tvIntroduce.setText(userInfo.getIntro());
        if (!TextUtils.isEmpty(userInfo.getAvatar()))
            setAvatar(userInfo.getAvatar());
        initAuth();
    }

    /**
     * 显示头像
     */
    private void setAvatar(String url) {
        ImageLoaderHelper.star().with(this).load(url).
                transformation(ImageLoader.TransformationType.CIRCLE).crossFade().centerCrop().into(ivAvatar);
    }

    private void initAuth() {
        // The selected state marks a verified real name; without a name, the row shows the unauth
        // text and stays unselected.
        if (!TextUtils.isEmpty(userInfo.getName())) {
            tvRealName.setText(userInfo.getName());
            tvRealName.setSelected(true);
        } else {
            tvRealName.setSelected(false);
            tvRealName.setText(getString(R.string.unauth));
        }
    }

    /**
     * All rows share this handler; a fresh Intent is built on each click and only some branches
     * use it.
     */
    @OnClick({R.id.toolbar_left_layout, R.id.ll_avatar, R.id.ll_real_name,
            R.id.ll_nick_name, R.id.ll_phone, R.id.ll_introduce})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.toolbar_left_layout:
                // The toolbar back row saves and finishes the same way as the back key.
                setResult(intent);
                break;
            case R.id.ll_avatar:
                showSelectImageDialog();
                break;
            case R.id.ll_real_name:
                // The auth dialog opens only while no real name is set, so a verified row ignores
                // taps.
                if (TextUtils.isEmpty(userInfo.getName())) {
                    UserAuthDialog userAuthDialog = new UserAuthDialog(this, R.style.MyDialog);
                    userAuthDialog.show();
                }
                break;
            case R.id.ll_nick_name:
                intent.setClass(this, EditTextActivity.class);
                intent.putExtra("edit_type", AppConstant.EDIT_NICK_NAME);
                setIntentText(intent, tvNickName);
                // Request codes 1 and 2 tell onActivityResult whether the returned text is the
                // nickname or the intro.
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_phone:
                // The phone row is wired but has no action.
                break;
            case R.id.ll_introduce:
                intent.setClass(this, EditTextActivity.class);
                intent.putExtra("edit_type", AppConstant.EDIT_PERSONAL_INTRODUCE);
                setIntentText(intent, tvIntroduce);
                startActivityForResult(intent, 2);
                break;
            default:
                break;
        }
    }

    /**
     * 返回结果
     */
    private void setResult(Intent intent) {
        // Order matters: the agent gets the edited userInfo before it is written to the cache, so
        // the card screen and the cache hold the same data. The result is RESULT_OK even when
        // nothing changed.
        intent.putExtra("agent", userInfo);
        agent.setUserInfo(userInfo);
        SpUtil.putObject(this, "agent", agent);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showSelectImageDialog() {
        final ImageSelectorDialog imageSelectorDialog = new ImageSelectorDialog(BusinessCardEditActivity.this);
        imageSelectorDialog.show();
        // Request code 100 marks a camera result and 101 a gallery result; onActivityResult
        // handles both.
        imageSelectorDialog.setListener(new ImageSelectorDialog.OnPickPictureListener() {
            @Override
            public void onTakePicture() {
                ISCameraNoCropActivity.startForResult(BusinessCardEditActivity.this, PickPhotoUtil.configCamera, 100);
            }

            @Override
            public void onPickPicture() {
                // The gallery picker is set to single choice, so only the first entry of its list
                // is used.
                ISListActivity.startForResult(BusinessCardEditActivity.this, PickPhotoUtil.isMulti(false), 101);
            }
        });
    }

    private void setIntentText(Intent intent, TextView textView) {
        // The current text is sent as edit_text unless it equals the unset string, in which case
        // no extra is sent.
        if (!getString(R.string.unset).equals(textView.getText())) {
            intent.putExtra("edit_text", textView.getText());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for every request code.
        if (resultCode == RESULT_OK && data != null) {
            List<String> list;
            String str;
            switch (requestCode) {
                case 100:
                    // The camera returns one path under "result"; when the file is absent,
                    // checkImagePath returns null and uploadFile stops.
                    str = data.getStringExtra("result");
                    file = checkImagePath(str);
                    uploadFile(file);
                    break;
                case 101:
                    list = data.getStringArrayListExtra("result");
                    // An empty or missing list leaves the avatar unchanged.
                    if (list != null && list.size() > 0) {
                        str = list.get(0);
                        file = checkImagePath(str);
                        uploadFile(file);
                    }
                    break;
                case 1:
                    // A text result updates both the row and userInfo; it is stored only when the
                    // screen exits through setResult.
                    str = data.getStringExtra("text");
                    tvNickName.setText(str);
                    userInfo.setNickname(str);
                    break;
                case 2:
                    str = data.getStringExtra("text");
                    tvIntroduce.setText(str);
                    userInfo.setIntro(str);
                    break;
                case RequestCode.USER_AUTH_SUCCESSFUL:
                    // Successful verification returns a fresh agent, which replaces both agent and
                    // userInfo; only the real-name row is redrawn.
                    Agent newAgent = (Agent) data.getSerializableExtra("agent");
                    if (newAgent != null) {
                        this.agent = newAgent;
                        userInfo = agent.getUserInfo();
                        initAuth();
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 上传图片到服务器
     */
    private void uploadFile(File originFile) {
        // Null means the picked path did not exist, so nothing is compressed or uploaded.
        if (originFile == null) return;
        String compressPath = FileUtils.getPicPath("compressImg");
        // A millisecond timestamp in the name keeps each compressed copy distinct, e.g.
        // compress_<millis>.jpg.
        File compressFile = new File(compressPath, "compress_" + System.currentTimeMillis() + ".jpg");
        // The compressed copy is written first, then the presenter receives both the original and
        // the compressed file under a fixed upload name.
        NativeUtil.compressBitmap(originFile.getAbsolutePath(), compressFile.getAbsolutePath());
        presenter.uploadFile("名片头像.jpg", originFile, compressFile);
    }

    /**
     * 检查文件
     */
    private File checkImagePath(String filePath) {
        // Returns null and shows a toast when the path does not exist; the caller treats null as
        // nothing to upload.
        File file = new File(filePath);
        if (!file.exists()) {
            ToastUtils.showShortToast(this, "文件不存在，请修改文件路径");
            return null;
        }
        return file;
    }


    @Override
    public void showUploadSuccessful(UploadResultModel model) {
        // Upload success hides the loading dialog, then shows and stores the returned avatar URL.
        // It next asks the presenter to save only the avatar field.
        dialog.dismiss();
        setAvatar(model.getData());
        userInfo.setAvatar(model.getData());
        UpdateUserInfo updateUserInfo = new UpdateUserInfo();
        updateUserInfo.setAvatar(model.getData());
        presenter.saveInfo(updateUserInfo);
    }

    @Override
    public void showSaveSuccessful() {
        ToastUtils.showLongToast(getContext(), "上传成功");
    }

    @Override
    public void showError(String errorMsg) {
        // Errors dismiss the loading dialog before showing the message.
        dialog.dismiss();
        ToastUtils.showLongToast(getContext(), errorMsg);
    }

    @Override
    public void showLoading() {
        // dialog is inherited from the base activity; showUploadSuccessful and showError dismiss
        // it.
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same save-and-return path as the toolbar back row instead of just
        // finishing.
        Intent intent = new Intent();
        setResult(intent);
    }
}
