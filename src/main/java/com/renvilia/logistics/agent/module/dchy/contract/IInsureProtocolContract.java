package com.renvilia.logistics.agent.module.dchy.contract;

import com.renvilia.logistics.agent.module.dchy.model.ProtocolModel;

/**
 * Protocol lookup needs both a product name and a title; failures arrive as a message string.
 */
public interface IInsureProtocolContract {
    interface IPresenter {
        void getCarProtocol(String productName, String title);
    }

    interface IView {
        void showSuccessful(ProtocolModel protocolModel);

        void showError(String error);
    }

    interface IModel {

    }
}
