/*
 * Renders a list of insurance orders, one row per Order.RowsBean, and wires each row's buttons
 * according to the order's status. getView recycles rows through a ViewHolder tag. setContentView
 * then picks an icon from the product name, fills four value fields and installs click handlers
 * for the status. Cancel and pay actions go to an OrderListener set by the owner. Upload, reorder
 * and detail actions start screens directly from the context. Product names are compared with
 * string resources or fixed literals to choose both icon and target screen, so an unmatched name
 * gets a default icon or no navigation.
 */
package com.renvilia.logistics.agent.module.order.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.module.car.view.CarInsureActivity;
import com.renvilia.logistics.agent.module.dchy.detail.view.InsureDetailActivity;
import com.renvilia.logistics.agent.module.dchy.view.DchyInsureActivity;
import com.renvilia.logistics.agent.module.hynb.view.HynbConfirmActivity;
import com.renvilia.logistics.agent.module.hynb.view.HynbInsureActivity;
import com.renvilia.logistics.agent.module.order.pojo.Order;
import com.renvilia.logistics.agent.module.person.view.DownloadTicketActivity;
import com.renvilia.logistics.agent.module.person.view.PersonConfirmActivity;
import com.renvilia.logistics.agent.module.person.view.PersonInsureActivity;
import com.renvilia.logistics.agent.module.shop.view.ShopConfirmActivity;
import com.renvilia.logistics.agent.module.shop.view.ShopInsureActivity;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Kept by reference as passed in. getCount and getItem read it live, so changes to it appear
	 * only after the owner calls notifyDataSetChanged. A null list makes getCount throw.
	 */
	private List<Order.RowsBean> insuranceList;
	/**
	 * Optional. When null, pay taps and cancel confirmations reach no handler.
	 */
	private OrderListener listener;

	public void setListener(OrderListener listener) {
		this.listener = listener;
	}

	/**
	 * Callbacks for actions the adapter does not finish itself. cancelOrder receives the product
	 * name, the row's id and its position. goToPay receives the product name and the order id.
	 */
	public interface OrderListener {
		void cancelOrder(String str, int orderId, int position);
		void goToPay(String productName,int order_id);
	}

	public OrderAdapter(Context context, List<Order.RowsBean> insurantList) {
		this.context = context;
		this.insuranceList = insurantList;
	}

	@Override
	public int getCount() {
		return insuranceList.size();
	}

	@Override
	public Object getItem(int position) {
		return insuranceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids do not follow an order when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates only when no recycled view is offered. A recycled view carries its holder in
		// its tag, which avoids repeating findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_insurance, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Rebinding here overwrites the texts, visibility and handlers a recycled row kept from
		// its previous order.
		setContentView(holder, insuranceList.get(position), position);

		return convertView;
	}

	private void setContentView(ViewHolder holder, final Order.RowsBean insurance, final int position) {
		// Default icon. The chain below replaces it for each known product. The lot insurance name
		// keeps this annual icon, and names matching none of the branches get the truck icon.
		int iconId = R.drawable.ic_annual_insurance;
		if (context.getString(R.string.truck_insurance).equals(insurance.getProduct_name())) {
			iconId = R.drawable.ic_truck_insurance;
		} else if (context.getString(R.string.person_insurance).equals(insurance.getProduct_name())) {
			iconId = R.drawable.ic_person_insurance;
		} else if (context.getString(R.string.warehouse_insurance).equals(insurance.getProduct_name())) {
			iconId = R.drawable.ic_warehouse_insurance;
		} else if (context.getString(R.string.phb_insurance).equals(insurance.getProduct_name())) {
			iconId = R.drawable.ic_freight_insurance;
		} else if (context.getString(R.string.lot_insurance).equals(insurance.getProduct_name())) {
			// 保持默认图标
		} else if (context.getString(R.string.cold_insurance).equals(insurance.getProduct_name())) {
			iconId = R.drawable.ic_cold_insurance;
		} else if (context.getString(R.string.accident_insurance).equals(insurance.getProduct_name())) {
			iconId = R.drawable.ic_accident_insurance;
		} else if (context.getString(R.string.annual_insurance).equals(insurance.getProduct_name())) {
			iconId = R.drawable.ic_annual_insurance;
		} else if (Util.getString(R.string.dd_phb_insurance).equals(insurance.getProduct_name())){
			iconId = R.drawable.ic_dd_phb_insurance;
		} else {
			iconId = R.drawable.ic_truck_insurance;
		}
		holder.tvInsuranceType.setText(insurance.getProduct_name());
		holder.tvInsuranceStatus.setText(insurance.getOrder_status_text());
		holder.ivInsuranceType.setImageResource(iconId);
		holder.tvOneValue.setText(insurance.getSeq_no());
		holder.tvTwoValue.setText(insurance.getBeneficiary());
		// Shows the creation time to minute precision in the yyyy-MM-dd HH:mm pattern.
		holder.tvThreeValue.setText(DisplayUtil.formatDateForNormal(DisplayUtil.getLongTime(insurance.getCreated_at()),"yyyy-MM-dd HH:mm"));
		// Divides the stored price by 100 as a float before formatting; for example, a stored
		// 12345 is passed as 123.45f to the price_value_unit format.
		holder.tvFourValue.setText(String.format(context.getString(R.string.price_value_unit), insurance.getPrice() / 100f));

		// A status value not listed in these cases leaves the buttons and areas as the recycled
		// row last had them.
		switch (insurance.getOrder_status()) {
		// 待付款
		case AppConstant.INSURE_STATUS_WAIT_PAY:
			// Waiting for payment: the left button cancels after confirmation, and the right
			// button hands the order to the listener's goToPay.
			setUploadInfo(holder, "取消订单", "付款");
			cancelOrder(holder, insurance, position);
			holder.btnPayMoney.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.goToPay(insurance.getProduct_name(),insurance.getOrder_id());
					}
				}
			});
			break;
		// 待审核
		case AppConstant.INSURE_STATUS_WAIT_CHECK:
			// Waiting for review: the right button becomes a grey label whose listener is cleared.
			// Cancelling is still offered.
			holder.rlOperation.setVisibility(View.VISIBLE);
			holder.rlViewDetail.setVisibility(View.GONE);
			holder.btnPayMoney.setText("待审核");
			holder.btnPayMoney.setTextColor(context.getResources().getColor(R.color.gray_999));
			holder.btnPayMoney.setBackgroundResource(R.drawable.bg_btn_cancel_order_selector);
			holder.btnPayMoney.setOnClickListener(null);
			cancelOrder(holder, insurance, position);	// 显示取消订单
			break;
		// 待上传资料
		case AppConstant.INSURE_STATUS_UPLOAD_INFO:
			// Waiting for materials: the right button opens the shop form with shop_insure set to
			// -1 and the order id, whatever the product.
			setUploadInfo(holder, "取消订单", "上传资料");
			holder.btnPayMoney.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, ShopInsureActivity.class);
					intent.putExtra("shop_insure", -1);
					intent.putExtra("order_id", insurance.getOrder_id());
					context.startActivity(intent);
				}
			});
			cancelOrder(holder, insurance, position);	// 显示取消订单
			break;
		// 待上传投保单
		case AppConstant.INSURE_STATUS_UPLOAD_INSURANCE:
			// Waiting for the insurance form: the right button opens the download screen with
			// order id, product name, price and invoice type in a bundle.
			setUploadInfo(holder, "取消订单", "上传投保单");
			holder.btnPayMoney.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putInt("orderId", insurance.getOrder_id());
					bundle.putString("product_name", insurance.getProduct_name());
					// Carries the undivided price, not the value shown in tvFourValue.
					bundle.putInt("amount", insurance.getPrice());
					bundle.putInt("vat_invoice_type",insurance.getVat_invoice_type());
					startActivity(DownloadTicketActivity.class, bundle);
				}
			});
			cancelOrder(holder, insurance, position);	// 显示取消订单
			break;
		case AppConstant.INSURE_STATUS_PAYED:
		case AppConstant.INSURE_STATUS_EFFECT:
		case AppConstant.INSURE_STATUS_INVALID:
			// Paid, effective and invalid orders hide the action buttons and show only the detail
			// button.
			holder.rlOperation.setVisibility(View.GONE);
			holder.rlViewDetail.setVisibility(View.VISIBLE);
			lookDetail(holder.btnViewDetail, insurance);
			break;
		case AppConstant.INSURE_STATUS_CANCEL:
			// Cancelled orders reuse the action buttons: the left one reorders and the right one
			// opens details.
			setUploadInfo(holder, "再来一单", "查看详情");
			holder.btnCancelOrder.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// Maps the product name to its purchase screen, adding an insure_id for
					// screens shared by several products. An unknown name leaves the intent
					// without a component, so nothing starts.
					if ("整车保".equals(insurance.getProduct_name())) {
						intent.setClass(context, CarInsureActivity.class);
					} else if ("员工保".equals(insurance.getProduct_name())) {
						intent.setClass(context, PersonInsureActivity.class);
					} else if("商铺档口火灾保".equals(insurance.getProduct_name())){
						intent.setClass(context, ShopInsureActivity.class);
					} else if("货车重大事故保".equals(insurance.getProduct_name())){
						intent.putExtra("insure_id",16);
						intent.setClass(context, HynbInsureActivity.class);
					} else if("定车货运年保".equals(insurance.getProduct_name())){
						intent.putExtra("insure_id",17);
						intent.setClass(context, HynbInsureActivity.class);
					} else if("普货保".equals(insurance.getProduct_name())){
						intent.putExtra("insure_id",11);
						intent.setClass(context, DchyInsureActivity.class);
					} else if(Util.getString(R.string.dd_phb_insurance).equals(insurance.getProduct_name())){
						intent.putExtra("insure_id",20);
						intent.setClass(context,DchyInsureActivity.class);
					}
					if (intent.getComponent() != null) {
						context.startActivity(intent);
					}
				}
			});
			lookDetail(holder.btnPayMoney, insurance);
			break;
		}
	}

	/**
	 * Sets a detail click on the given button. The target screen and the id extra depend on the
	 * product name, and order_id is put for every product.
	 */
	private void lookDetail(final View view, final Order.RowsBean insurance) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("order_id", insurance.getOrder_id());
				if ("整车保".equals(insurance.getProduct_name())) {
					intent.setClass(context, InsureDetailActivity.class);
					intent.putExtra("activity_id",1);
					intent.putExtra("id", 10);
				} else if ("员工保".equals(insurance.getProduct_name())) {
					intent.setClass(context, PersonConfirmActivity.class);
					intent.putExtra("id", 14);
				} else if("商铺档口火灾保".equals(insurance.getProduct_name())){
					intent.putExtra("id", 15);
					intent.setClass(context, ShopConfirmActivity.class);
				} else if("货车重大事故保".equals(insurance.getProduct_name())){
					intent.putExtra("id",16);
					intent.setClass(context, HynbConfirmActivity.class);
				} else if("定车货运年保".equals(insurance.getProduct_name())){
					intent.putExtra("id",17);
					intent.setClass(context, HynbConfirmActivity.class);
				}else if("普货保".equals(insurance.getProduct_name())){
					intent.putExtra("id",11);
					intent.putExtra("activity_id",1);
					intent.putExtra("order_id", insurance.getOrder_id());
					intent.setClass(context, InsureDetailActivity.class);

				} else if(Util.getString(R.string.dd_phb_insurance).equals(insurance.getProduct_name())){
					intent.putExtra("id",20);
					intent.putExtra("activity_id",1);
					intent.putExtra("order_id", insurance.getOrder_id());
					intent.setClass(context, InsureDetailActivity.class);
				}
				// An unrecognized product never sets a component, so the click does nothing
				// instead of launching an empty intent.
				if (intent.getComponent() != null) {
					context.startActivity(intent);
				}
			}
		});
	}

	/**
	 * Installs a cancel click that asks for confirmation first. On confirm it passes
	 * insurance.getId() rather than getOrder_id(), together with the row position.
	 */
	private void cancelOrder(ViewHolder holder, final Order.RowsBean insurance, final int position) {
		// 取消订单
		holder.btnCancelOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(context)
						.setMessage("确认取消订单吗?")
						.setPositiveButton("确认", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Without a listener, the confirm tap cancels nothing; the dialog
								// still closes through AlertDialog's default button handling.
								if (listener != null) {
									listener.cancelOrder(insurance.getProduct_name(),insurance.getId(), position);
									dialog.dismiss();
								}
							}
						})
						.setNegativeButton("取消",null)
						.create().show();
			}
		});
	}

	/**
	 * 设置操作按钮的文字和样式
	 * 
	 * @param holder
	 */
	private void setUploadInfo(ViewHolder holder, String strCancel, String strPay) {
		// Shows the two-button area, hides the detail area and restores the blue pay style. This
		// undoes the grey style that the review state may have left on a recycled row.
		holder.rlOperation.setVisibility(View.VISIBLE);
		holder.rlViewDetail.setVisibility(View.GONE);
		holder.btnCancelOrder.setText(strCancel);
		holder.btnPayMoney.setText(strPay);
		holder.btnPayMoney.setTextColor(context.getResources().getColor(R.color.blue_mine));
		holder.btnPayMoney.setBackgroundResource(R.drawable.bg_btn_prepare_pay_selector);
	}

	/**
	 * Overload for starting a screen without extras.
	 */
	private void startActivity(Class<?> cls) {
		startActivity(cls, null);
	}

	/**
	 * Starts cls from the adapter's context, and copies extras in only when a bundle is given.
	 */
	private void startActivity(Class<?> cls, Bundle b) {
		Intent intent = new Intent(context, cls);
		if (b != null) {
			intent.putExtras(b);
		}
		context.startActivity(intent);
	}

	/**
	 * Caches a row's views once per inflated layout, so getView can rebind without lookups.
	 */
	class ViewHolder {
		public TextView tvInsuranceType;// 产品
		public TextView tvInsuranceStatus; // 订单状态
		public ImageView ivInsuranceType; // 产品类型图片
		/**
		 * Two-button action area, shown for pending and cancelled orders.
		 */
		public RelativeLayout rlOperation;
		public Button btnCancelOrder; // 取消订单按钮
		public Button btnPayMoney; // 付款按钮
		public TextView tvOneValue;
		public TextView tvTwoValue;
		public TextView tvThreeValue;
		public TextView tvFourValue;
		/**
		 * Single-button detail area, shown for paid, effective and invalid orders.
		 */
		public RelativeLayout rlViewDetail;
		public Button btnViewDetail;

		public ViewHolder(View view) {
			tvInsuranceType = (TextView) view.findViewById(R.id.tv_insurance_type);
			tvInsuranceStatus = (TextView) view.findViewById(R.id.tv_insurance_status);
			ivInsuranceType = (ImageView) view.findViewById(R.id.iv_insurance_type);
			rlOperation = (RelativeLayout) view.findViewById(R.id.rl_operation);
			btnCancelOrder = (Button) view.findViewById(R.id.btn_cancel_order);
			btnPayMoney = (Button) view.findViewById(R.id.btn_pay_money);
			tvOneValue = (TextView) view.findViewById(R.id.tv_one_value);
			tvTwoValue = (TextView) view.findViewById(R.id.tv_two_value);
			tvThreeValue = (TextView) view.findViewById(R.id.tv_three_value);
			tvFourValue = (TextView) view.findViewById(R.id.tv_four_value);
			rlViewDetail = (RelativeLayout) view.findViewById(R.id.rl_view_detail);
			btnViewDetail = (Button) view.findViewById(R.id.btn_view_detail);
		}
	}
}
