/*
 * Declares the roles of a form that assembles and submits an insurance order. The view shows and
 * reads back the policyholder, insured party, address, effective date, licence image, prices and
 * three operator lists. The model looks up users and companies, uploads a file, fetches prices and
 * submits a PersonInsurance. The presenter drives all of this from taps and selections.
 * PersonInsureModel implements the model, and every model call except the price list reports
 * through a callback.
 */
package com.renvilia.logistics.agent.module.person.contract;

import android.support.v4.util.ArrayMap;
import android.util.SparseArray;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.interfaces.UploadCallBack;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.dchy.model.UserModel;
import com.renvilia.logistics.agent.module.person.pojo.CompanyBean;
import com.renvilia.logistics.agent.module.person.pojo.Operator;
import com.renvilia.logistics.agent.module.person.pojo.PersonInsurance;
import com.renvilia.logistics.agent.module.person.pojo.PersonOrder;
import com.renvilia.logistics.agent.module.products.invoice.InvoiceContentView;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

import java.io.File;
import java.util.List;

public interface IPersonInsureContract
{
    interface IView extends BaseView
    {
        void showPopWindow();

        void dismissPopWindow();

        void setPopupWindowContent(List<UserModel.RowsBean> list);

        void setPopupWindowView(int resId);

        void setBackgroundAlpha(float alpha);

        void setCompanyDetailAddressEditText(String detailAddress);

        void showCalendarDialog();

        void setDataTextView(String date);

        void setDateImageView(boolean clickable);

        void setPolicyHolderEditText(String name);

        void setTheInsuredEditText(String value);

        /**
         * Address parts come in the order provinceName, cityName, districtName.
         */
        void setCompanyAddressEditText(String provinceName, String cityName, String districtName);

        void setBusinessLicenseImageView(String path);

        void showProductsPrice(ArrayMap<String, SparseArray> products);

        /**
         * This getter and the next two return the operator groups held by the view: truck, field
         * and not-field.
         */
        List<Operator> getAllTruckOperatorList();

        List<Operator> getAllFieldOperatorList();

        List<Operator> getAllNotFieldOperatorList();

        String getTheInsuredEditText();

        String getCompanyAddressEditText();

        String getCompanyDetailAddressEditText();

        String getDateTextView();

        String getInsurePriceTextView();

        boolean getProtocolCheckBox();

        void setVoiceInfo(CompanyBean.Company data);

        String getSupportConceptView();

        void hideArrow();

        void showImageDialog();

        void setFieldImageView(boolean visible);

        void setNotFieldImageView(boolean visible);

        void showLoading();

        void hideLoading();
    }

    interface IModel
    {
        /**
         * PersonInsureModel sends params as the product_name query parameter and passes the parsed
         * UserModel to callback.
         */
        void requestUserList(String params, CallBack<UserModel> callback);

        /**
         * The name is sent as a query parameter, and the whole reply reaches callback as one
         * CompanyBean.
         */
        void requestCompanyInfo(String name, CallBack<CompanyBean> callback);

        /**
         * The type argument fills the file-name slot of the uploaded part. The callback also
         * receives start and end signals around the request.
         */
        void requestUploadFile(String type, File path, UploadCallBack<UploadResultModel> callback);

        /**
         * Returns a built request that has not been executed, so the caller decides when to run it
         * and how to parse the reply. No token is attached to it.
         */
        RequestCall requestInsurePriceList();

        /**
         * The order is serialized to JSON and posted. A nonzero err_code in the reply becomes a
         * failure carrying the server's message.
         */
        void requestBuildOrder(PersonInsurance param, CallBack<PersonOrder> callBack);
    }

    interface IPresenter
    {
        void checkEffectDate(int type);

        void clickFieldOperate();

        void clickNotFieldOperate();

        void clickOpenBusinessLicense();

        void popupTheInsuredList();

        void selectTheInsured(UserModel.RowsBean item);

        void clickInsureClause();

        void clickInsureNotice();

        /**
         * The three parts are forwarded to setCompanyAddressEditText in the same order.
         */
        void selectCompanyAddress(String province, String city, String area);

        void uploadFile(String type, File path);

        void clickUploadBusinessLicense();

        void clickCalendar();

        void updateDate(String date);

        void doBack();

        /**
         * The invoice view is passed in because this view interface has no getter for invoice
         * content.
         */
        void clickNextStep(InvoiceContentView invoiceView);
    }
}
