/*
 * Pairs a presenter that fetches policyholders by invoice setting and search text with a view that
 * shows the result or an error.
 */
package com.renvilia.logistics.agent.module.policyholder.contract;

import com.renvilia.logistics.agent.module.policyholder.model.PolicyHolderEntity;

public interface IPolicyHolderContract {
    interface IModel{

    }

    interface IView{
        void showPolicyHolder(PolicyHolderEntity entity);
        void showError(String message);
    }

    interface IPresenter{
        void getPolicyHolder(int invoiceSettingId,String policyholder);
    }
}
