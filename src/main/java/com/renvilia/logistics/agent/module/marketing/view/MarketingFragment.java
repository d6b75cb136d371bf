/*
 * Drives the marketing tab's header. The fragment finds the title, search icon, close icon and
 * search bar, and turns their clicks and the Enter key into click codes for MarketingPresenter.
 * The presenter calls back through the IView methods to switch between title mode and search mode,
 * close the keyboard and read the trimmed query. The fragment also gives the presenter its child
 * FragmentManager and tells it whenever the tab is hidden or shown.
 */
package com.renvilia.logistics.agent.module.marketing.view;

import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.fragment.AppFragment;
import com.renvilia.logistics.agent.module.marketing.contract.IMarketingContract;
import com.renvilia.logistics.agent.module.marketing.presenter.MarketingPresenter;
import com.renvilia.logistics.lib.utils.KeyBoradUtil;

/**
 * 服务市场：标题栏在标题和搜索框之间切换，下方容纳文章列表和搜索结果。Click codes sent to the presenter:
 * 1 search icon, 2 close, 3 search button or Enter, 0 anything else.
 */
public class MarketingFragment extends AppFragment<MarketingPresenter> implements IMarketingContract.IView, View.OnClickListener {
    private TextView tvTitle;
    private ImageView ivSearch;
    private ImageView ivClose;
    private LinearLayout llSearch;
    private EditText etSearch;

    @Override
    public MarketingPresenter buildPresenter() {
        return new MarketingPresenter();
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        etSearch = (EditText) findViewById(R.id.et_search);
        Button btnSearch = (Button) findViewById(R.id.btn_search);

        ivSearch.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter triggers the search, so one press searches once instead
                // of on both down and up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    mPresenter.doClickEvent(AppConstant.TYPE_MARKETING_SEARCH);
                }
                // Returning false leaves the key to the EditText's normal handling.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int clickType;
        switch (v.getId()) {
            case R.id.iv_search:
                clickType = AppConstant.TYPE_MARKETING_IMAGE_SEARCH;
                break;
            case R.id.iv_close:
                clickType = AppConstant.TYPE_MARKETING_CLOSE;
                break;
            case R.id.btn_search:
                clickType = AppConstant.TYPE_MARKETING_SEARCH;
                break;
            default:
                // Any other id still reaches the presenter, as code 0.
                clickType = 0;
                break;
        }
        mPresenter.doClickEvent(clickType);
    }

    @Override
    public int getContentViewId() {
        return R.layout.screens_marketing;
    }

    @Override
    public void setContentView(boolean title) {
        // true shows the title and search icon and hides the close icon and search bar; false does
        // the reverse, so only one header mode is visible at a time.
        tvTitle.setVisibility(title ? View.VISIBLE : View.GONE);
        ivSearch.setVisibility(title ? View.VISIBLE : View.GONE);
        ivClose.setVisibility(title ? View.GONE : View.VISIBLE);
        llSearch.setVisibility(title ? View.GONE : View.VISIBLE);
    }

    @Override
    public void closeKeyBoard() {
        // The keyboard is closed only when it is showing.
        if (KeyBoradUtil.isSoftInputShow(mActivity)) {
            KeyBoradUtil.closeKeybord(etSearch, mActivity);
        }
    }

    @Override
    public String getEditText() {
        // Trimmed, so a query of only spaces comes back as an empty string.
        return etSearch.getText().toString().trim();
    }

    @Override
    public FragmentManager getAppChildFragmentManager() {
        // The child manager is used, so fragments the presenter adds belong to this fragment and
        // go away with it.
        return getChildFragmentManager();
    }

    /**
     * SearchFragment reaches this presenter through its parent fragment.
     */
    public MarketingPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The new hidden state is passed on after the superclass has handled it.
        mPresenter.onHidden(hidden);
    }
}
