/*
 * Edits one of two name fields, chosen by the "edit_which" extra. When it equals
 * EditNameStatic.EDIT_NICK_NAME, the current nickname from "nick_name" is prefilled and saved as
 * the nickname. Any other value, including the default 0 when the extra is absent, asks for a real
 * name, hides the toolbar back control and saves the input as the real name. Save trims the input,
 * rejects empty text with a toast and hands an UpdateUserInfo to the presenter; the success
 * callback returns RESULT_OK without data and finishes.
 */
package com.renvilia.logistics.agent.module.userinfo.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.pojo.EditNameStatic;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;
import com.renvilia.logistics.agent.module.userinfo.view.contract.IEditUserNameContract;
import com.renvilia.logistics.agent.module.userinfo.view.presenter.EditUserNamePresenter;
import com.renvilia.logistics.lib.utils.ToastUtils;

/**
 * 编辑用户名（edit_which 为 1）或设置真实姓名
 */
public class EditUserNameActivity extends AppActivity<EditUserNamePresenter> implements IEditUserNameContract.IView {

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.edit_text_name)
    EditText editTextName;

    private String mName;
    private int whichTag;
    @BindView(R.id.toolbar_left_layout)
    RelativeLayout toolbarLeftLayout;

    @Override
    public EditUserNamePresenter buildPresenter() {
        return new EditUserNamePresenter();
    }

    @Override
    public void initView() {
        // initData below sets the title, hint and back visibility, so the views must be bound
        // before it runs.
        ButterKnife.bind(this);
        initData();
        toolbarTitleTv.setVisibility(View.VISIBLE);
        toolbarRightTv.setVisibility(View.VISIBLE);
        toolbarRightTv.setText("保存");

        editTextName.setText(mName);
    }

    private void initData() {
        Intent intent = getIntent();
        whichTag = intent.getIntExtra("edit_which", 0);
        if (whichTag == EditNameStatic.EDIT_NICK_NAME) {
            toolbarTitleTv.setText("编辑用户名");
            mName = intent.getStringExtra("nick_name");
        } else {
            toolbarTitleTv.setText("请输入真实姓名");
            // In real-name mode mName stays null, so the editor starts empty and shows only this
            // hint.
            toolbarLeftLayout.setVisibility(View.GONE);
            editTextName.setHint("请输入真实姓名做为业务归属依据");
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_user_name;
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
                EditUserNameActivity.this.finish();
                break;
            case R.id.toolbar_right_tv:
                saveUserName();
                break;
            default:
                break;
        }
    }

    private void saveUserName() {
        String name = String.valueOf(editTextName.getText()).trim();
        if (!TextUtils.isEmpty(name)) {
            UpdateUserInfo updateUserInfo = new UpdateUserInfo();
            // This repeats the whichTag test from initData to pick which single field of the
            // update object is filled; the other field stays unset.
            if (whichTag == EditNameStatic.EDIT_NICK_NAME) {
                updateUserInfo.setNickname(name);
            } else {
                LogUtils.e(name);
                updateUserInfo.setRealname(name);
            }
            presenter.saveInfo(updateUserInfo);
        } else {
            // The toast text is chosen by whether whichTag is 0, the value left when no edit_which
            // extra was passed.
            if (whichTag == 0) {
                ToastUtils.showShortToast(this, "真实姓名不为空");
            } else {
                ToastUtils.showShortToast(this, "用户名不为空");
            }
        }
    }

    @Override
    public void showError(String error) {
        ToastUtils.showLongToast(getContext(), error);
    }

    @Override
    public void showSaveSuccessful() {
        ToastUtils.showLongToast(getContext(), "保存成功");
        // Only the result code is set; the caller reacts to RESULT_OK with null data.
        setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // 设置真实姓名时不允许返回
        if (whichTag == 0) {
            return;
        }
        // Any whichTag other than 0 goes on to the inherited back handling.
        super.onBackPressed();
    }
}
