/*
 * Lets the user edit a personal introduction. The current text arrives in the "intro" intent extra
 * and is shown in an editor. Tapping the toolbar save text wraps a trimmed, non-empty value in an
 * UpdateUserInfo and passes it to the presenter. The presenter answers through showError or
 * showSaveSuccessful; the latter sets RESULT_OK with no result data and closes the screen, and
 * that is the signal the caller uses to reload.
 */
package com.renvilia.logistics.agent.module.userinfo.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;
import com.renvilia.logistics.agent.module.userinfo.view.contract.IEditUserIntroContract;
import com.renvilia.logistics.agent.module.userinfo.view.presenter.EditUserIntroPresenter;
import com.renvilia.logistics.lib.utils.ToastUtils;

public class EditUserIntroActivity extends AppActivity<EditUserIntroPresenter> implements IEditUserIntroContract.IView {

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.edit_text_intro)
    EditText editTextIntro;

    private String mIntro;

    @Override
    public EditUserIntroPresenter buildPresenter() {
        return new EditUserIntroPresenter();
    }

    @Override
    public void initView() {
        // Binding must run first, because every later line in this method touches the bound views.
        ButterKnife.bind(this);
        initData();
        toolbarTitleTv.setVisibility(View.VISIBLE);
        toolbarTitleTv.setText("编辑个人简介");
        toolbarRightTv.setVisibility(View.VISIBLE);
        toolbarRightTv.setText("保存");

        // A missing extra leaves mIntro null, which the EditText shows as empty text.
        editTextIntro.setText(mIntro);
    }

    private void initData() {
        Intent intent = getIntent();
        mIntro = intent.getStringExtra("intro");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_user_intro;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @OnClick({R.id.toolbar_left_layout, R.id.toolbar_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_layout:
                EditUserIntroActivity.this.finish();
                break;
            case R.id.toolbar_right_tv:
                saveUserIntro();
                break;
            default:
                break;
        }
    }

    private void saveUserIntro() {
        // Whitespace-only input trims to empty and is refused with a toast, so the presenter never
        // receives a blank intro.
        String intro = String.valueOf(editTextIntro.getText()).trim();
        if (!TextUtils.isEmpty(intro)) {
            UpdateUserInfo updateUserInfo = new UpdateUserInfo();
            updateUserInfo.setIntro(intro);
            presenter.saveInfo(updateUserInfo);
        } else {
            ToastUtils.showShortToast(this, "用户名不为空");
        }
    }

    @Override
    public void showError(String error) {
        ToastUtils.showLongToast(getContext(), error);
    }

    @Override
    public void showSaveSuccessful() {
        ToastUtils.showLongToast(getContext(), "保存成功");
        // No result Intent is attached, so the calling activity receives a null data argument
        // alongside RESULT_OK.
        setResult(RESULT_OK);
        this.finish();
    }
}
