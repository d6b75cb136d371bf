/*
 * MVP contract for the invoice detail screen. The presenter loads company info, submits an invoice
 * application and uploads a file, and the view receives a matching success or error callback for
 * each, along with loading show and hide calls.
 */
package com.renvilia.logistics.agent.module.singleinvoice.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.module.singleinvoice.model.CompanyInfo;
import com.renvilia.logistics.agent.module.singleinvoice.model.InvoiceRequestEntity;
import com.renvilia.logistics.agent.module.singleinvoice.model.InvoiceResultModel;

import java.io.File;

public interface ISingleInvoiceInfoContract {

    interface IModel {
    }

    interface IView extends BaseView {

        void showLoading();

        void hideLoading();

        void showCompanySuccessful(CompanyInfo.DataBean data);

        void showApplySuccessful(InvoiceResultModel model);

        void showError(String msg);

        /**
         * SingleInvoiceInfoPresenter passes the URL parsed from the upload response, together with
         * the file argument given to uploadFile, not the temporary file that was sent.
         */
        void showUploadSuccessful(String url, File file);

        void showUploadError(String msg);
    }

    interface IPresenter {

        void getCompanyInfo(int companyId);

        void applyOpenInvoice(InvoiceRequestEntity entity);

        /**
         * fileTemp is the file actually uploaded under fileName, and it is deleted once the
         * request finishes. The file argument is only returned through showUploadSuccessful.
         */
        void uploadFile(String fileName, final File file, File fileTemp);
    }

}
