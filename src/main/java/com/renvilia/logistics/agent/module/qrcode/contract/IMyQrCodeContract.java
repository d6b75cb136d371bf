/*
 * Declares empty presenter, model and view interfaces for the QR code screen.
 */
package com.renvilia.logistics.agent.module.qrcode.contract;

public interface IMyQrCodeContract {


    interface IPresenter {

    }

    interface IModel {

    }

    interface IView {
    }
}
