/*
 * Lists the user's bound bank cards for paying an order and lets the user pick, unbind or add one.
 * The order amount, id, product name and product type arrive in the Intent. They are forwarded
 * unchanged to BankPayActivity, together with the card, when a card row is tapped. MyBankPresenter
 * loads the list on every onResume and again after a successful unbind, reporting back through
 * showBindingBankList, while startLoading and stopLoading switch the NetworkStateView. The add
 * button opens UserAuthActivity, passing details of the first listed card when there is one.
 */
package com.renvilia.logistics.agent.module.orderpay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.adapters.MyBankListAdapter;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.utils.DialogUtils;
import com.renvilia.logistics.agent.base.utils.ResourceUtil;
import com.renvilia.logistics.agent.module.mybank.contract.IMyBankContract;
import com.renvilia.logistics.agent.module.mybank.model.MyBankResponse;
import com.renvilia.logistics.agent.module.mybank.presenter.MyBankPresenter;
import com.renvilia.logistics.agent.module.userauth.view.UserAuthActivity;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.renvilia.logistics.lib.widget.NetworkStateView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：选择宝付支付的银行卡
 */

public class BankPayCardActivity extends AppActivity<MyBankPresenter> implements IMyBankContract.IView {

  @BindView(R.id.toolbar_title_tv)
  TextView toolbarTitleTv;
  @BindView(R.id.btn_add_bank)
  Button btnAddBank;
  @BindView(R.id.nsv_state_view)
  NetworkStateView nsvStateView;
  @BindView(R.id.list_bank)
  RecyclerView listBank;
  @BindView(R.id.toolbar_left_btn)
  Button toolbarLeftBtn;
  @BindView(R.id.toolbar_left_tv)
  TextView toolbarLeftTv;
  @BindView(R.id.toolbar_left_layout)
  RelativeLayout toolbarLeftLayout;
  @BindView(R.id.toolbar_right_btn)
  Button toolbarRightBtn;
  @BindView(R.id.toolbar_right_tv)
  TextView toolbarRightTv;
  @BindView(R.id.toolbar_right_iv)
  ImageView toolbarRightIv;
  @BindView(R.id.toolbar_right_layout)
  RelativeLayout toolbarRightLayout;
  @BindView(R.id.toolbar_content_rlyt)
  RelativeLayout toolbarContentRlyt;

  /**
   * Handed to MyBankListAdapter as its data. The click handlers read cards from it by adapter
   * position.
   */
  private List<MyBankResponse.RowsBean> mBindingBankList = new ArrayList<>();
  private MyBankListAdapter mAdapter;

  /**
   * Order values are read once in initData and only passed through to BankPayActivity.
   */
  private int amount;
  private int orderId;
  private String productName;
  private int productType;

  @Override
  public MyBankPresenter buildPresenter() {
    return new MyBankPresenter();
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_pay_bank_card;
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
  public void initView() {
    ButterKnife.bind(this);

    toolbarTitleTv.setVisibility(View.VISIBLE);
    toolbarTitleTv.setText("选择银行卡");

    // The adapter must exist before initListener runs, because that method attaches the adapter's
    // click listeners.
    listBank.setLayoutManager(new LinearLayoutManager(getContext()));
    mAdapter = new MyBankListAdapter(mBindingBankList, getContext());
    listBank.setAdapter(mAdapter);

    initData();

    initListener();
  }

  /**
   * Required by IMyBankContract.IView. This screen shows no user info, so the body is empty.
   */
  @Override
  public void showUserInfoSuccessful(Agent agent) {

  }

  private void initData() {
    Intent intent = getIntent();
    // Missing extras default to 0 for the numbers and to null for the product name.
    amount = intent.getIntExtra("amount", 0);
    orderId = intent.getIntExtra("orderId", 0);
    productType = intent.getIntExtra("productType", 0);
    productName = intent.getStringExtra("product_name");
  }

  private void initListener() {
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the remove_bind child of a row opens the unbind dialog. Clicks on other child views
        // are ignored.
        if (view.getId() == R.id.remove_bind) {
          // The card id is captured when the row is clicked. The confirm button therefore unbinds
          // that card even if the list is reloaded while the dialog is open.
          final int baofu_bind_card_id = mBindingBankList.get(position).getId();
          DialogUtils.INSTANCE.showUnBindBankDialog(BankPayCardActivity.this.getContext(),
                  ResourceUtil.getString(R.string.tv_ensure_unbind),
                  ResourceUtil.getString(R.string.tv_dialog_unbind_msg),
                  new DialogUtils.ActionClickListener() {
                    @Override
                    public void ensureClick() {
                      BankPayCardActivity.this.presenter.unbindBank(baofu_bind_card_id);
                    }
                  });
        }
      }
    });

    // A view keeps only one click listener, so this replaces the listener set on the same button
    // during binding. Both paths call finish().
    toolbarLeftBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(BankPayCardActivity.this, BankPayActivity.class);
        // Passed as Serializable to match getSerializableExtra in BankPayActivity.initData.
        intent.putExtra("bankCard", (Serializable) mBindingBankList.get(position));
        intent.putExtra("amount", amount);
        intent.putExtra("orderId", orderId);
        intent.putExtra("product_name", productName);
        intent.putExtra("productType", productType);
        startActivity(intent);
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every return to this screen, so a card added in UserAuthActivity shows up without a
    // manual refresh.
    if (presenter != null) {
      presenter.getBindingBankList();
    }
  }

  @Override
  public void showError(String message) {
    ToastUtils.showShortToast(this, message);
  }

  @Override
  public void showUnbindSuccessful() {
    ToastUtils.showShortToast(this, "解绑成功");
    // Reloads after unbinding so the removed card leaves the list.
    if (presenter != null) {
      presenter.getBindingBankList();
    }
  }

  @Override
  public void startLoading() {
    nsvStateView.showLoading();
  }

  @Override
  public void stopLoading() {
    nsvStateView.showSuccess();
  }

  @Override
  public void showBindingBankList(List<MyBankResponse.RowsBean> bindingBankList) {
    // A null list leaves the current rows in place.
    if (bindingBankList != null) {
      mAdapter.replaceData(bindingBankList);
    }
    // The empty placeholder is attached on the first delivery and kept afterwards. The adapter
    // shows it whenever its data is empty.
    if (mAdapter.getEmptyView() == null) {
      View view = getEmptyView();
      mAdapter.setEmptyView(view);
    }
  }

  private View getEmptyView() {
    // Inflated without a parent; the adapter places it in its own container.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
    ImageView emptyImage = view.findViewById(R.id.iv_empty_image);
    TextView emptyText = view.findViewById(R.id.tv_empty_text);
    emptyImage.setImageResource(R.drawable.empty_bank_list);
    emptyText.setText("还没有银行卡快去添加吧");
    return view;
  }

  @OnClick({R.id.btn_add_bank, R.id.toolbar_left_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_add_bank:
        // With at least one card, the first card's name, id card number and id are passed to
        // UserAuthActivity. With no cards, the screen opens with no extras.
        if (mAdapter.getData().size() > 0) {
          MyBankResponse.RowsBean bankResponse = mAdapter.getData().get(0);
          Bundle bundle = new Bundle();
          bundle.putString("name", bankResponse.getName());
          bundle.putString("id_card", bankResponse.getId_card());
          bundle.putInt("prepare_id", bankResponse.getId());
          startActivity(UserAuthActivity.class, bundle);
        } else {
          startActivity(UserAuthActivity.class);
        }

        break;
      case R.id.toolbar_left_btn:
        finish();
        break;
    }
  }
}
