/*
 * Groups the model, view and presenter roles of the insurance purchase form. The model,
 * implemented by ShopInsureModel, makes the network calls and reports each one through a CallBack
 * or an UploadCallBack. The presenter turns user actions and activity results into those calls.
 * The view receives the resulting text, lists, popup state and loading state.
 */
package com.renvilia.logistics.agent.module.shop.contract;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.interfaces.UploadCallBack;
import com.renvilia.logistics.agent.module.dchy.model.UploadResultModel;
import com.renvilia.logistics.agent.module.dchy.model.UserModel;
import com.renvilia.logistics.agent.module.person.pojo.CompanyBean;
import com.renvilia.logistics.agent.module.products.invoice.InvoiceContentView;
import com.renvilia.logistics.agent.module.shop.model.ShopRequestModel;
import com.renvilia.logistics.agent.module.shop.model.ShopResultModel;
import com.renvilia.logistics.agent.module.shop.pojo.SpbPrice;

import java.io.File;
import java.util.List;

public interface IShopInsureContract {

    interface IModel {

        void requestUserList(String productName, CallBack<UserModel> callBack);

        void requestCompanyInfo(String companyName,CallBack<CompanyBean> callBack);

        /**
         * In ShopInsureModel the url argument is sent as the file name of the uploaded form part,
         * not as the request address.
         */
        void requestUploadFile(String url, File file,UploadCallBack<UploadResultModel> callBack);

        /**
         * Unlike the other requests here, ShopInsureModel sends this one without an Authorization
         * header.
         */
        void requestInsurePriceList(CallBack<SpbPrice> callBack);

        void requestBuildOrder(ShopRequestModel model,CallBack<ShopResultModel> callBack);

        /**
         * The order id goes out as the id query parameter, and the result reaches the callback as
         * a ShopResultModel.
         */
        void requestOrderData(int orderID,CallBack<ShopResultModel> callBack);
    }

    interface IView extends BaseView{

        void setShopMoneyTextView(int money);

        void setPolicyHolderEditText(String name);

        void setTheInsuredEditText(String name);

        void setPopupWindowContent(List<UserModel.RowsBean> rows);

        void showPopWindow();

        void setBackgroundAlpha(float bgAlpha);

        void dismissPopWindow();

        void setPopupWindowView(int type);

        void setVoiceInfo(CompanyBean.Company company);

        void setBusinessLicense(String fileURL);

        void hideLoading();

        void showLoading();

        void showError(String msg);

        void addShopView(View view);

        void hideArrow();

        void removeShopView(View view);

        void hideProtocolView(ShopResultModel.DataBean data);

        void setMailInfo(ShopResultModel.DataBean data);

        void saveInfoSuccessful(int orderID);
    }

    interface IPresenter {

        void loadData(int count,ShopResultModel.DataBean bean);

        void clickPopupWindow();

        void selectTheInsured(UserModel.RowsBean bean);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void clickInsureClause();

        void clickInsureNotice();

        void intentAndOrderId(int orderID);

        /**
         * Receives the insurer text and the invoice views directly, so their contents are
         * read by the presenter.
         */
        void saveInfo(String insurer,TextView textView, InvoiceContentView contentView);
    }
}
