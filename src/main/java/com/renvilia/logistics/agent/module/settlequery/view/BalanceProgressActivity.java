/*
 * Hosts the settlement progress screen: four step buttons and a container for progress rows.
 * initView looks up the views, and the presenter then drives the screen through the step setters
 * and adds rows to the container returned by getLinearLayout. The setters therefore rely on
 * initView having run. Each setter turns its button white and checks it, and setters two to four
 * uncheck the button before them. Calling them in order leaves only the last reached step checked.
 */
package com.renvilia.logistics.agent.module.settlequery.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.module.settlequery.contract.IBalanceProgressContract;
import com.renvilia.logistics.agent.module.settlequery.presenter.BalanceProgressPresenter;

public class BalanceProgressActivity extends AppActivity<BalanceProgressPresenter> implements IBalanceProgressContract.IView {


    // 顶部导航
    private ImageView ivBack;

    // 内容部分

    // RadioButton 进度查询
    private RadioButton rbStepOne;
    private RadioButton rbStepTwo;
    private RadioButton rbStepThree;
    private RadioButton rbStepFour;

    // 展示时间和说明
    private LinearLayout llContainer;



    @Override
    public BalanceProgressPresenter buildPresenter() {
        return new BalanceProgressPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_balance_progress;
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
    public void initView() {

        initTopBar();
        initProgressView();
        initContentView();
    }

    private void initTopBar() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initProgressView() {
        rbStepOne = (RadioButton) findViewById(R.id.rb_step_one);
        rbStepTwo = (RadioButton) findViewById(R.id.rb_step_two);
        rbStepThree = (RadioButton) findViewById(R.id.rb_step_three);
        rbStepFour = (RadioButton) findViewById(R.id.rb_step_four);
    }


    private void initContentView() {
        llContainer = (LinearLayout) findViewById(R.id.ll_container);
    }

    @Override
    public void setStepOneView(Drawable drawable) {
        rbStepOne.setBackgroundColor(Color.WHITE);
        rbStepOne.setCompoundDrawables(null, null, drawable, null);
        rbStepOne.setChecked(true);

    }

    @Override
    public void setStepTwoView(Drawable drawable) {
        rbStepOne.setChecked(false);

        rbStepTwo.setBackgroundColor(Color.WHITE);
        rbStepTwo.setCompoundDrawables(null, null, drawable, null);
        rbStepTwo.setChecked(true);

    }

    @Override
    public void setStepThreeView(Drawable drawable) {

        rbStepTwo.setChecked(false);

        rbStepThree.setBackgroundColor(Color.WHITE);
        rbStepThree.setCompoundDrawables(null, null, drawable, null);
        rbStepThree.setChecked(true);
    }

    @Override
    public void setStepFourView(Drawable drawable) {
        rbStepThree.setChecked(false);

        rbStepFour.setBackgroundColor(Color.WHITE);
        rbStepFour.setChecked(true);
    }

    @Override
    public LinearLayout getLinearLayout() {

        return llContainer;

    }

}
