/*
 * Contract for the electronic insurance screen: the presenter downloads a URL, and the view
 * receives the saved file or an error.
 */
package com.renvilia.logistics.agent.module.dchy.detail.contract;

import java.io.File;

public interface IElectronicInsuranceContract {
    public interface IModel {
    }

    public interface IView {
        void showError(String errorMessage);
        void showDownloadSuccessful(File file);
    }

    public interface IPresenter {
        void downloadList(String url);
    }
}
