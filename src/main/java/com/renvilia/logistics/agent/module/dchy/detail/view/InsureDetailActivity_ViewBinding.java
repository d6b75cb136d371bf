/*
 * Connects InsureDetailActivity's @BindView fields and its onViewClicked handler to the views of
 * its layout, and undoes that in unbind. The constructor looks up each view by id, casts it to the
 * field's type and stores it on the target. The four clickable views also get a listener that
 * forwards the tap to onViewClicked, and they are kept in fields here so unbind can detach them.
 * unbind nulls every target field and clears those listeners, and it may run only once per
 * binding.
 */
package com.renvilia.logistics.agent.module.dchy.detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;

public class InsureDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private InsureDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on it.
   */
  private View toolbarLeftLayoutView;
  private View toolbarRightTvView;
  private View tvLookView;
  private View tvShareCustomerView;

  /**
   * Binds against the window's decor view, so lookups cover the whole content view; the layout
   * must already be set, or the required lookups fail.
   */
  @UiThread
  public InsureDetailActivity_ViewBinding(InsureDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException naming the field when the id is missing
   * from source, and castView throws when the view has another type, so the layout and the fields
   * must stay in step.
   */
  @UiThread
  public InsureDetailActivity_ViewBinding(final InsureDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarLeftBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_left_btn, "field 'toolbarLeftBtn'", Button.class);
    target.toolbarLeftTv = Utils.findRequiredViewAsType(source, R.id.toolbar_left_tv, "field 'toolbarLeftTv'", TextView.class);
    // Clickable views are first looked up untyped so the same View can be cast into the field,
    // saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.toolbar_left_layout, "field 'toolbarLeftLayout' and method 'onViewClicked'");
    target.toolbarLeftLayout = Utils.castView(view, R.id.toolbar_left_layout, "field 'toolbarLeftLayout'", RelativeLayout.class);
    toolbarLeftLayoutView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after one it has just
    // handled, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.toolbarRightBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_btn, "field 'toolbarRightBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv' and method 'onViewClicked'");
    target.toolbarRightTv = Utils.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    toolbarRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarRightIv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'", ImageView.class);
    target.toolbarRightLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_right_layout, "field 'toolbarRightLayout'", RelativeLayout.class);
    target.toolbarContentRlyt = Utils.findRequiredViewAsType(source, R.id.toolbar_content_rlyt, "field 'toolbarContentRlyt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onViewClicked'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    tvLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDownload = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share_customer, "field 'tvShareCustomer' and method 'onViewClicked'");
    target.tvShareCustomer = Utils.castView(view, R.id.tv_share_customer, "field 'tvShareCustomer'", TextView.class);
    tvShareCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields get no listener; they are only looked up and cast.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.tvInsured = Utils.findRequiredViewAsType(source, R.id.tv_insured, "field 'tvInsured'", TextView.class);
    target.tvCarHead = Utils.findRequiredViewAsType(source, R.id.tv_car_head, "field 'tvCarHead'", TextView.class);
    target.tvCarHang = Utils.findRequiredViewAsType(source, R.id.tv_car_hang, "field 'tvCarHang'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvDetailSee = Utils.findRequiredViewAsType(source, R.id.tv_detail_see, "field 'tvDetailSee'", TextView.class);
    target.llPolicyInfo = Utils.findRequiredViewAsType(source, R.id.ll_policy_info, "field 'llPolicyInfo'", LinearLayout.class);
    target.reCarList = Utils.findRequiredViewAsType(source, R.id.re_car_list, "field 'reCarList'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.tvStarTime = Utils.findRequiredViewAsType(source, R.id.tv_star_time, "field 'tvStarTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llStarTime = Utils.findRequiredViewAsType(source, R.id.ll_star_time, "field 'llStarTime'", LinearLayout.class);
    target.llEndTime = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
  }

  /**
   * Clears target before anything else, so a second call fails with IllegalStateException instead
   * of touching released views.
   */
  @Override
  @CallSuper
  public void unbind() {
    InsureDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbind; any activity code
    // that runs afterwards sees null.
    target.toolbarLeftBtn = null;
    target.toolbarLeftTv = null;
    target.toolbarLeftLayout = null;
    target.toolbarTitleTv = null;
    target.toolbarRightBtn = null;
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarRightLayout = null;
    target.toolbarContentRlyt = null;
    target.tvLook = null;
    target.llDownload = null;
    target.tvShareCustomer = null;
    target.tvNumber = null;
    target.tvPerson = null;
    target.tvInsured = null;
    target.tvCarHead = null;
    target.tvCarHang = null;
    target.tvStar = null;
    target.tvEnd = null;
    target.tvMoney = null;
    target.tvOrderNum = null;
    target.tvGoodsName = null;
    target.tvGoodsNum = null;
    target.tvDetailSee = null;
    target.llPolicyInfo = null;
    target.reCarList = null;
    target.textView = null;
    target.textView5 = null;
    target.tvStarTime = null;
    target.tvEndTime = null;
    target.llStarTime = null;
    target.llEndTime = null;

    // Listeners are removed as well, since each one refers to the target and would keep it
    // reachable from its view.
    toolbarLeftLayoutView.setOnClickListener(null);
    toolbarLeftLayoutView = null;
    toolbarRightTvView.setOnClickListener(null);
    toolbarRightTvView = null;
    tvLookView.setOnClickListener(null);
    tvLookView = null;
    tvShareCustomerView.setOnClickListener(null);
    tvShareCustomerView = null;
  }
}
