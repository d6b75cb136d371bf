/*
 * Drives the employee insurance order form: onCreate reads the saved agent token, loads the price
 * table grouped by product name and employee type, and asks for the insured-company list shown in
 * a popup. Choosing a company fills address, invoice and license fields from a company lookup, and
 * uploading an image compresses it and keeps the returned URL. clickNextStep checks the fields in
 * screen order, stopping with a toast at the first failure, builds a PersonInsurance from the view
 * and opens the confirm screen with the new order id. customerId, businessLicenseUrl and the
 * start-date choice persist between calls, and onCreate must run before anything else because it
 * sets context, model and token.
 */
package com.renvilia.logistics.agent.module.person.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.interfaces.UploadCallBack;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.base.utils.FileUtils;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.dchy.model.UserModel;
import com.renvilia.logistics.agent.module.dchy.view.InsureProtocolActivity;
import com.renvilia.logistics.agent.module.person.contract.IPersonInsureContract;
import com.renvilia.logistics.agent.module.person.model.PersonInsureModel;
import com.renvilia.logistics.agent.module.person.pojo.CompanyBean;
import com.renvilia.logistics.agent.module.person.pojo.Employee;
import com.renvilia.logistics.agent.module.person.pojo.Operator;
import com.renvilia.logistics.agent.module.person.pojo.PersonInsurance;
import com.renvilia.logistics.agent.module.person.pojo.PersonOrder;
import com.renvilia.logistics.agent.module.person.pojo.SupportConcept;
import com.renvilia.logistics.agent.module.person.view.PersonConfirmActivity;
import com.renvilia.logistics.agent.module.products.invoice.InvoiceContentView;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.bither.util.NativeUtil;

import okhttp3.Call;

/**
 * [ 员工保 ]
 *
 */
public class PersonInsurePresenter extends BasePresenter<IPersonInsureContract.IView>
		implements IPersonInsureContract.IPresenter {

	/**
	 * Created in onCreate, so it is null until then.
	 */
	private PersonInsureModel model;

	/**
	 * True selects the default start date (tomorrow); false makes getEffectDate parse the date
	 * text in the view.
	 */
	private boolean checkedTime1 = true;
	/**
	 * Stays 0 until a company is chosen and is sent unchanged as customer_id.
	 */
	private int customerId = 0;
	/**
	 * Both expand flags start true and each click flips one, so the view gets the new state after
	 * every toggle.
	 */
	private boolean isExpandForField = true;
	private boolean isExpandForNotField = true;
	/**
	 * Written by both the company lookup and the upload callback, so whichever finishes last
	 * supplies the URL; clickNextStep refuses to continue while it is empty.
	 */
	private String businessLicenseUrl;

	private String token;
	private Activity activity;
	private Context context;

	public PersonInsurePresenter() {
	}


	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	@Override
	public void onCreate() {
		context = mView.getContext();
		model = new PersonInsureModel();
		// The view's context is cast to Activity here, and doBack relies on it to finish the
		// screen.
		activity = (Activity) context;
		init();
	}

	private void init() {
		// 读取已保存的代理人信息并初始化token
		Agent agent = (Agent) SpUtil.readObject(context, "agent");
		token = agent.getToken();
		// The token goes to the model before any request is built so the requests below carry it.
		model.setToken(token);

		addRequest(model.requestInsurePriceList()).execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Toast.makeText(context, ErrorCode.getErrorMessage(e.getMessage()), Toast.LENGTH_LONG).show();
			}

			@Override
			public void onResponse(String response, int id) {
				SupportConcept concept = new Gson().fromJson(response, SupportConcept.class);
				if (concept.getErr_code() == 0) {
					// Groups prices by product name, each holding a SparseArray from employee type
					// to price; two prices named "A" with types 1 and 2 become one entry {1: p1,
					// 2: p2}, and a repeated name and type keeps the later price.
					ArrayMap<String, SparseArray> map = new ArrayMap<>();
					for (SupportConcept.Price price : concept.getYgb_price()) {
						SparseArray array;
						if (map.containsKey(price.getName())) {
							array = map.get(price.getName());
						} else {
							array = new SparseArray();
						}
						array.put(price.getEmployee_type(), price.getPrice());
						// For an existing name this re-puts the same array, so only new names
						// actually add an entry.
						map.put(price.getName(), array);
					}
					mView.showProductsPrice(map);
				} else {
					// A nonzero err_code shows the server message and leaves the price view
					// untouched.
					Toast.makeText(context, concept.getErr_msg(), Toast.LENGTH_LONG).show();
				}
			}
		});

		// Starts right after the price request without waiting for it, so the two responses may
		// arrive in either order.
		popupTheInsuredList();
	}


	/**
	 * 返回键的点击事件
	 */
	@Override
	public void doBack() {
		activity.finish();
	}

	/**
	 * 设置被保险人的数据源
	 */
	@Override
	public void popupTheInsuredList() {
		// The same product string is the prefix of product_name built in clickNextStep.
		model.requestUserList("员工保", new CallBack<UserModel>() {

			@Override
			public void onSuccess(UserModel model) {
				mView.setPopupWindowView(R.layout.view_the_insured);
				List<UserModel.RowsBean> rows = model.getRows();
				// A null or empty list hides the arrow instead of filling the popup.
				if (rows != null && rows.size() > 0) {
					mView.setPopupWindowContent(rows);
				} else {
					mView.hideArrow();
				}
			}
			@Override
			public void onFail(String msg) {
				Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * 选中被保险人后的回调
	 */
	@Override
	public void selectTheInsured(UserModel.RowsBean bean) {
		final String company_name = bean.getCompany_name();
		mView.dismissPopWindow();
		mView.setTheInsuredEditText(company_name);
		// Set after the text, whose watcher resets the id to 0.
		customerId = bean.getId();
		// The policyholder field gets the same company name as the insured.
		mView.setPolicyHolderEditText(company_name);

		//获取公司信息
		model.requestCompanyInfo(company_name, new CallBack<CompanyBean>() {
			@Override
			public void onSuccess(CompanyBean companyBean) {
				// Only the first company whose name equals the chosen name exactly fills the
				// fields; with no match nothing changes and businessLicenseUrl keeps its earlier
				// value.
				for (CompanyBean.Company company:companyBean.getRows()) {
					if (company_name.equals(company.getName())){
						String province = company.getProvince();
						String city = company.getCity();
						String district = company.getDistrict();
						String address = company.getAddress();
						businessLicenseUrl = company.getLicense_file_url();
						mView.setVoiceInfo(company);
						mView.setCompanyAddressEditText(province,city,district);
						mView.setCompanyDetailAddressEditText(address);
						mView.setBusinessLicenseImageView(businessLicenseUrl);
						break;
					}
				}
			}

			@Override
			public void onFail(String msg) {
				Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * 现场操作人员的展开与缩回
	 */
	@Override
	public void clickFieldOperate() {
		IPersonInsureContract.IView view = mView;
		// Same as negating the flag.
		isExpandForField = isExpandForField ? false : true;
		view.setFieldImageView(isExpandForField);
	}

	/**
	 * 非现场操作人员的展开与缩回
	 */
	@Override
	public void clickNotFieldOperate() {
		IPersonInsureContract.IView view = mView;
		isExpandForNotField = isExpandForNotField ? false : true;
		view.setNotFieldImageView(isExpandForNotField);
	}

	/**
	 * 选择保险起期的点击事件
	 */
	@Override
	public void checkEffectDate(int checkedId) {
		IPersonInsureContract.IView view = mView;
		// Any other id leaves checkedTime1 and the view as they were; rb_time2 pre-fills
		// tomorrow's date and shows the date icon.
		switch (checkedId) {
			case R.id.rb_time1:
				checkedTime1 = true;
				view.setDateImageView(false);
				break;
			case R.id.rb_time2:
				checkedTime1 = false;
				view.setDataTextView(Util.getTomorrow());
				view.setDateImageView(true);
				break;
		}
	}

	/**
	 * 点击日历的点击事件
	 */
	@Override
	public void clickCalendar() {
		mView.showCalendarDialog();
	}

	/**
	 * 点击上传营业执照的点击事件
	 */
	@Override
	public void clickUploadBusinessLicense() {
		mView.showImageDialog();
	}


	/**
	 * 点击打开营业执照的事件
	 */
	@Override
	public void clickOpenBusinessLicense() {
		// Opens the same dialog as clickUploadBusinessLicense.
		mView.showImageDialog();
	}

	/**
	 * 点击查看保险条款
	 */
	@Override
	public void clickInsureClause() {
		Intent intent = new Intent(context, InsureProtocolActivity.class);
		// Clause and notice open the same protocol screen with insure_id 14 and differ only in the
		// title extra.
		intent.putExtra("insure_id", 14);
		intent.putExtra("product_title", "雇主责任保险条款");
		context.startActivity(intent);
	}

	/**
	 * 点击查看须知
	 */
	@Override
	public void clickInsureNotice() {
		Intent intent = new Intent(context, InsureProtocolActivity.class);
		intent.putExtra("insure_id", 14);
		intent.putExtra("product_title", "投保须知");
		context.startActivity(intent);
	}

	/**
	 * 点击下一步
	 */
	@Override
	public void clickNextStep(InvoiceContentView vpInvoice) {

		// Read once at entry, so the id in force when the button is pressed is the one submitted.
		int id = customerId;

		// 被保险人
		String beneficiary = mView.getTheInsuredEditText();
		if (TextUtils.isEmpty(beneficiary)) {
			Toast.makeText(context, "未填写被保险人", Toast.LENGTH_LONG).show();
			return;
		}

		String companyAddress = mView.getCompanyAddressEditText();
		// Trimming before the empty check makes an address of only spaces count as missing.
		companyAddress = companyAddress.trim();
		if (TextUtils.isEmpty(companyAddress)) {
			Toast.makeText(context, "未填写公司地址", Toast.LENGTH_LONG).show();
			return;
		}
		// The address text holds province, city and district separated by single spaces; an empty
		// district (trimmed off above) is sent as "".
		String[] split = companyAddress.split(" ");
		String companyProvice = split[0];
		String companyCity = split[1];
		String companyArea = split.length > 2 ? split[2] : "";

		String companyDetailAddress = mView.getCompanyDetailAddressEditText();
		if (TextUtils.isEmpty(companyDetailAddress)) {
			Toast.makeText(context, "未填写公司详细地址", Toast.LENGTH_LONG).show();
			return;
		}

		// The product name is the fixed prefix followed by whatever plan text the view currently
		// reports.
		String product_name = "员工保" + mView.getSupportConceptView();

		List<Employee> employeeList = getEmployeeList();
		// Null means getEmployeeList has already shown its own toast, so this just stops.
		if (employeeList == null) {
			return;
		}

		if (employeeList.size() == 0) {
			Toast.makeText(context, "未录入员工信息", Toast.LENGTH_LONG).show();
			return;
		} else {
			for (Employee employee : employeeList) {
				// Each employee's id card goes to DisplayUtil.checkAge; the first one that fails
				// ends submission with the age message.
				if (!DisplayUtil.checkAge(employee.getIdcard())) {
					ToastUtils.showShortToast(context,"投保人需满足16(含)-65岁(含)才能投保");
					return;
				}
			}
		}

		long effectDate = getEffectDate();

		String tax_file_url = businessLicenseUrl;
		if (TextUtils.isEmpty(tax_file_url)) {
			Toast.makeText(context, "未上传营业执照", Toast.LENGTH_LONG).show();
			return;
		}

		// A true result from the invoice view aborts submission here.
		if (vpInvoice.checkText()) return;

		String priceText = mView.getInsurePriceTextView();
		// Drops the first character of the price text and parses the rest. The value is scaled
		// to cents and rounded, so "¥120.5" gives 12050.
		int price = (int) Math.round(Double.valueOf(priceText.substring(1)) * 100);

		// The agreement box is checked last, after the price has already been parsed.
		if (!mView.getProtocolCheckBox()) {
			Toast.makeText(context, "未同意保险条款和须知", Toast.LENGTH_LONG).show();
			return;
		}

		PersonInsurance insurance = new PersonInsurance();
		insurance.setCustomer_id(id);
		insurance.setBeneficiary(beneficiary);
		insurance.setProvince(companyProvice);
		insurance.setCity(companyCity);
		insurance.setDistrict(companyArea);
		insurance.setAddress(companyDetailAddress);
		insurance.setEffect_date(effectDate);
		insurance.setEmployee_list(employeeList);
		insurance.setLicense_file_url(tax_file_url);
		insurance.setProduct_name(product_name);
		insurance.setPrice(price);


		// 发票信息
		insurance.setVat_invoice_open(vpInvoice.getData().isOpenInvoice());
		insurance.setVat_invoice_type(vpInvoice.getData().getInvoiceType());
		insurance.setVat_invoice_title(vpInvoice.getData().getInvoiceTitle());

		insurance.setIndividual_title_name(vpInvoice.getData().getIndividualName());

		insurance.setTax_name(vpInvoice.getData().getCompanyName());
		insurance.setTax_no(vpInvoice.getData().getTaxNumber());
		insurance.setTax_address(vpInvoice.getData().getTaxAddress());
		insurance.setTax_mobile(vpInvoice.getData().getTaxMobile());
		insurance.setTax_bank(vpInvoice.getData().getTaxBank());
		insurance.setTax_bank_no(vpInvoice.getData().getTaxBankNo());

		insurance.setSend_name(vpInvoice.getData().getSendName());
		insurance.setSend_moblie(vpInvoice.getData().getSendMobile());
		insurance.setSend_address(vpInvoice.getData().getSendAddress());

		model.requestBuildOrder(insurance, new CallBack<PersonOrder>() {
			@Override
			public void onSuccess(PersonOrder response) {
				Intent intent = new Intent(context, PersonConfirmActivity.class);
				// The confirm screen receives only the order id from the response data.
				intent.putExtra("order_id", response.getData().getId());
				context.startActivity(intent);
			}

			@Override
			public void onFail(String msg) {
				Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * 得到人员信息列表，校验失败时返回null
	 *
	 * @return 人员列表
	 */
	private List<Employee> getEmployeeList() {
		// Lists are read in the order truck drivers (type 4), office staff (type 2), field
		// handlers (type 1), and the result keeps that order.
		List<Operator> allFieldOperatorList = mView.getAllFieldOperatorList();
		List<Operator> allNotFieldOperatorList = mView.getAllNotFieldOperatorList();
		List<Operator> allTruckOperatorList = mView.getAllTruckOperatorList();

		List<Employee> employeeList = new ArrayList<>();

		for (int i = 0; i < allTruckOperatorList.size(); i++) {
			Employee employee = new Employee();
			employee.setName(allTruckOperatorList.get(i).getName());
			employee.setIdcard(allTruckOperatorList.get(i).getId());
			employee.setType(4);
			// Only the last entry of each list is checked for name, id card and id format; earlier
			// entries are added as entered, and an empty list adds nothing.
			if (i == allTruckOperatorList.size() - 1) {
				if (TextUtils.isEmpty(employee.getName())) {
					Toast.makeText(context, "未输入货车司机名字", Toast.LENGTH_LONG).show();
					return null;
				}
				if (TextUtils.isEmpty(employee.getIdcard())) {
					Toast.makeText(context, "未输入货车司机身份证号", Toast.LENGTH_LONG).show();
					return null;
				}
				if (!Util.verForm(employee.getIdcard())) {
					Toast.makeText(context, "货车司机身份证号错误", Toast.LENGTH_LONG).show();
					return null;
				}
			}
			employeeList.add(employee);
		}

		for (int i = 0; i < allNotFieldOperatorList.size(); i++) {
			Employee employee = new Employee();
			employee.setName(allNotFieldOperatorList.get(i).getName());
			employee.setIdcard(allNotFieldOperatorList.get(i).getId());
			employee.setType(2);
			// Same rule as above: only the final office staff entry is validated before being
			// added.
			if (i == allNotFieldOperatorList.size() - 1) {
				if (TextUtils.isEmpty(employee.getName())) {
					Toast.makeText(context, "未输入内勤管理人员名字", Toast.LENGTH_LONG).show();
					return null;
				}
				if (TextUtils.isEmpty(employee.getIdcard())) {
					Toast.makeText(context, "未输入内勤管理人员身份证号", Toast.LENGTH_LONG).show();
					return null;
				}
				if (!Util.verForm(employee.getIdcard())) {
					Toast.makeText(context, "内勤管理人员身份证号错误", Toast.LENGTH_LONG).show();
					return null;
				}
			}
			employeeList.add(employee);
		}

		for (int i = 0; i < allFieldOperatorList.size(); i++) {
			Employee employee = new Employee();
			employee.setName(allFieldOperatorList.get(i).getName());
			employee.setIdcard(allFieldOperatorList.get(i).getId());
			employee.setType(1);
			// Same rule for field handlers; if all three lists are empty the result is an empty
			// list, which clickNextStep reports as no staff entered.
			if (i == allFieldOperatorList.size() - 1) {
				if (TextUtils.isEmpty(employee.getName())) {
					Toast.makeText(context, "未输入搬运货运人员名字", Toast.LENGTH_LONG).show();
					return null;
				}
				if (TextUtils.isEmpty(employee.getIdcard())) {
					Toast.makeText(context, "未输入搬运货运人员身份证号", Toast.LENGTH_LONG).show();
					return null;
				}
				if (!Util.verForm(employee.getIdcard())) {
					Toast.makeText(context, "搬运货运人员身份证号错误", Toast.LENGTH_LONG).show();
					return null;
				}
			}
			employeeList.add(employee);
		}

		return employeeList;
	}

	/**
	 * 获得保险起期
	 *
	 * @return 时间戳
	 */
	private long getEffectDate() {
		// True returns tomorrow's timestamp; otherwise the date text is trimmed, given a midnight
		// time and converted with Util.dateToStamp.
		if (checkedTime1) {
			return Util.getTomorrowForTime();
		} else {
			return Util.dateToStamp(mView.getDateTextView().trim() + " 00:00:00");
		}
	}

	/**
	 * 设置保险起期
	 *
	 * @param date 设置一个日期
	 */
	@Override
	public void updateDate(String date) {
		// Writes the chosen date into the same text that getEffectDate reads back.
		mView.setDataTextView(date);
	}

	/**
	 * 压缩并上传文件
	 */
	@Override
	public void uploadFile(final String fileName, final File file) {
		// The compressed copy is named with the current time in milliseconds so each upload gets
		// its own file under the compressImg picture folder.
		final File thumbFile = new File(FileUtils.getPicPath("compressImg"), "compress_" + System.currentTimeMillis() + ".jpg");
		NativeUtil.compressBitmap(file.getAbsolutePath(), thumbFile.getAbsolutePath());
		// The compressed file, not the original, is what gets uploaded.
		model.requestUploadFile(fileName, thumbFile, new UploadCallBack<UploadResultModel>() {

			@Override
			public void onSuccess(UploadResultModel resultModel) {
				// Replaces any license URL that came from the company lookup.
				businessLicenseUrl = resultModel.getData();
				FileUtils.deleteFile(thumbFile);
				ToastUtils.showShortToast(context, "上传图片成功");
			}

			@Override
			public void onFail(String errMsg) {
				// The temporary compressed file is deleted on failure as well as on success.
				FileUtils.deleteFile(thumbFile);
				ToastUtils.showShortToast(context, "上传图片失败");
			}

			@Override
			public void onBefore() {
				// onBefore and onAfter wrap the request with the loading indicator.
				mView.showLoading();
			}

			@Override
			public void onAfter() {
				mView.hideLoading();
			}
		});
	}

	/**
	 * 选中公司地址
	 */
	@Override
	public void selectCompanyAddress(String province, String city, String area) {
		// The view joins these parts into one text that clickNextStep later splits on spaces.
		mView.setCompanyAddressEditText(province, city, area);
	}

	/**
	 * 界面跳转
	 */
	private void startActivity(Class<?> clazz) {
		startActivity(clazz, null);
	}

	private void startActivity(Class<?> clazz, Bundle bundle) {
		Intent intent = new Intent(context, clazz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}

	/**
	 * Do on destroy
	 */
	@Override
	public void onDestroy() {
	}
}
