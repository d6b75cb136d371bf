/*
 * Defines the view notices and the presenter entry point for saving a displayed bitmap, with
 * loading, success and failure callbacks.
 */
package com.renvilia.logistics.agent.module.zone.contract;

import android.graphics.Bitmap;

import com.renvilia.logistics.agent.base.interfaces.BaseView;

public interface ZonePhotoPagerContract {

    interface IView extends BaseView {

        void showLoadImgDialog();

        void showSaveSuccess();

        void showSaveFail();

    }

    interface IPresenter{

        void saveImg(Bitmap bitmap);

    }

}
