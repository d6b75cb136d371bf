/*
 * Ties the policy screen's presenter, which fetches the list by invoice setting, platform type and
 * policyholder name, to the view that receives its result or error.
 */
package com.renvilia.logistics.agent.module.policy.contract;

import com.renvilia.logistics.agent.module.policy.model.PolicyEntity;

public interface IPolicyContract {

    interface IPresenter {
        void getPolicyList(int invoiceSettingId,int platformType,String policyholderName);
    }


    interface IView {

        void showPolicySuccessful(PolicyEntity data);

        void showError(String msg);
    }

    interface IModel {

    }
}
