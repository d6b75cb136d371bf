/*
 * Edits one text field of the user's profile, either the nickname or the introduction, chosen by
 * the "edit_type" extra and prefilled from "edit_text". initView binds the views first and then
 * reads the intent to set the character limit and the toolbar title. The save button runs
 * checkInput, which rejects blank or over-long text and copies the text into the UpdateUserInfo
 * before presenter.saveInfo is called. On success the entered text goes back under "text" with
 * RESULT_OK and the screen closes; failures only show a toast.
 */
package com.renvilia.logistics.agent.module.card.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.pojo.UpdateUserInfo;
import com.renvilia.logistics.agent.module.card.contract.IEditTextContract;
import com.renvilia.logistics.agent.module.card.presenter.EditTextPresenter;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

public class EditTextActivity extends AppActivity<EditTextPresenter> implements IEditTextContract.IView {
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.edit_text)
    MaterialEditText editText;
    /**
     * Holds the "edit_type" extra, or 0 when it is missing; it selects both the limit in initData
     * and the setter in checkInput.
     */
    private int type;
    /**
     * Created once in initData and reused on every save, so only the field matching type is ever
     * set on it.
     */
    private UpdateUserInfo updateUserInfo;
    /**
     * Stays 0 when type matches neither case, and then any non-empty input fails the length check.
     */
    private int maxLimit;

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_text;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public EditTextPresenter buildPresenter() {
        return new EditTextPresenter();
    }

    @Override
    public void initView() {
        // Binding must come first because initData writes to editText and the toolbar views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        updateUserInfo = new UpdateUserInfo();
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("edit_type", 0);
            String text = intent.getStringExtra("edit_text");
            editText.setText(text);
            String titleText = "";
            switch (type) {
                case AppConstant.EDIT_NICK_NAME:
                    maxLimit = 15;
                    titleText = "编辑个人昵称";
                    break;
                case AppConstant.EDIT_PERSONAL_INTRODUCE:
                    maxLimit = 150;
                    titleText = "编辑个人简介";
                    break;
                case 0:
                default:
                    break;

            }
            editText.setMaxCharacters(maxLimit);
            toolbarTitleTv.setText(titleText);
            toolbarRightTv.setText(getString(R.string.save));
            toolbarTitleTv.setVisibility(View.VISIBLE);
            toolbarRightTv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.toolbar_left_layout, R.id.toolbar_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_layout:
                finish();
                break;
            case R.id.toolbar_right_tv:
                // checkInput returns true on failure, so a true result stops the save.
                if (checkInput()) return;
                presenter.saveInfo(updateUserInfo);
                break;
        }
    }

    private boolean checkInput() {
        // Trimming means input made only of spaces counts as empty.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            ToastUtils.showShortToast(getContext(), "信息不能为空");
            return true;
        }
        // Length is measured after trimming, so " abc " counts as 3 characters against a limit
        // such as 15.
        if (editText.getText().toString().trim().length() > maxLimit) {
            ToastUtils.showShortToast(getContext(), "长度不能超过" + maxLimit);
            return true;
        }

        //保存每次修改之后的信息
        switch (type) {
            case 1:
                // Stores the untrimmed text, even though the checks above used the trimmed length.
                updateUserInfo.setNickname(editText.getText().toString());
                break;
            case 2:
                updateUserInfo.setIntro(editText.getText().toString());
                break;
        }

        return false;
    }

    @Override
    public void showSaveSuccessful() {
        ToastUtils.showShortToast(getContext(), "保存成功");
        Intent data = new Intent();
        // Returns the current field text, untrimmed, which is what was saved.
        data.putExtra("text", editText.getText().toString());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showError(String error) {
        ToastUtils.showShortToast(getContext(), error);
    }


}
