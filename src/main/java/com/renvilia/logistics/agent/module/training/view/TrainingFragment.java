/*
 * Hosts the training screen's header and switches it between a title with a search icon and a
 * search box with a close icon. Every user action goes to a TrainingPresenter as a numeric click
 * type: 1 for the search icon, 2 for close and 3 for the search button, with Enter in the search
 * box also sending 3. The presenter answers through setContentView, closeKeyBoard and getEditText.
 * SearchFragment reaches this same presenter through getPresenter.
 */
package com.renvilia.logistics.agent.module.training.view;

import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.fragment.AppFragment;
import com.renvilia.logistics.agent.module.training.contract.ITrainingContract;
import com.renvilia.logistics.agent.module.training.presenter.TrainingPresenter;
import com.renvilia.logistics.lib.utils.KeyBoradUtil;

public class TrainingFragment extends AppFragment<TrainingPresenter> implements ITrainingContract.IView, View.OnClickListener {
    private TextView tvTitle;
    private ImageView ivSearch;
    private ImageView ivClose;
    private LinearLayout llSearch;
    private EditText etSearch;
    private Button btnSearch;

    @Override
    public TrainingPresenter buildPresenter() {
        return new TrainingPresenter();
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        etSearch = (EditText) findViewById(R.id.et_search);
        btnSearch = (Button) findViewById(R.id.btn_search);

        ivSearch.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up half of Enter sends the search, so one press makes one request
                // instead of two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    mPresenter.doClickEvent(3);
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it as well.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int clickType;
        switch (v.getId()) {
            case R.id.iv_search:
                clickType = 1;
                break;
            case R.id.iv_close:
                clickType = 2;
                break;

            case R.id.btn_search:
                clickType = 3;
                break;

            default:
                // Any other view id sends 0 to the presenter.
                clickType = 0;
                break;
        }
        mPresenter.doClickEvent(clickType);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_training;
    }

    @Override
    public void setContentView(boolean title) {
        // true shows the title and search icon and hides the close icon and search box; false
        // shows the reverse.
        if (title) {
            setShowingViewVisible(View.VISIBLE);
            setSearchViewVisible(View.GONE);
        } else {
            setShowingViewVisible(View.GONE);
            setSearchViewVisible(View.VISIBLE);
        }
    }

    @Override
    public void closeKeyBoard() {
        // The keyboard is closed only when it is actually open.
        if (KeyBoradUtil.isSoftInputShow(mActivity)) {
            KeyBoradUtil.closeKeybord(etSearch, mActivity);
        }
    }

    @Override
    public String getEditText() {
        // Trimmed, so a query made only of spaces comes back as an empty string.
        return etSearch.getText().toString().trim();
    }

    @Override
    public FragmentManager getAppChildFragmentManager() {
        return getChildFragmentManager();
    }

    private void setShowingViewVisible(int visible) {
        tvTitle.setVisibility(visible);
        ivSearch.setVisibility(visible);
    }

    private void setSearchViewVisible(int visible) {
        ivClose.setVisibility(visible);
        llSearch.setVisibility(visible);
    }

    /**
     * Called by SearchFragment.getTrainingPresenter so that the search results share this
     * presenter.
     */
    public TrainingPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passed on to the presenter only after the superclass has handled the change.
        mPresenter.onHidden(hidden);
    }
}
