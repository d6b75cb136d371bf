/*
 * Saves a bitmap to the gallery through QRCodeUtil and turns the returned text into a success or
 * failure notice; the lifecycle hooks are empty.
 */
package com.renvilia.logistics.agent.module.zone.presenter;

import android.graphics.Bitmap;

import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.QRCodeUtil;
import com.renvilia.logistics.agent.module.zone.contract.ZonePhotoPagerContract;

public class ZonePhotoPagerPresenter extends BasePresenter<ZonePhotoPagerContract.IView> implements ZonePhotoPagerContract.IPresenter{

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Shows the dialog, saves on the calling thread, then reports whether the image was written.
     */
    @Override
    public void saveImg(Bitmap bitmap) {

        mView.showLoadImgDialog();

        // The literal is on the left, so a null result counts as failure like any other string
        // that does not match.
        if ("保存成功".equals(QRCodeUtil.saveImageToGallery(mView.getContext(),bitmap))) {
            mView.showSaveSuccess();
        } else {
            mView.showSaveFail();
        }

    }

}
