/*
 * Data layer of the download contract, with no state and no operations.
 */
package com.renvilia.logistics.agent.module.mydownload.model;

import com.renvilia.logistics.agent.module.mydownload.contract.IMyDownloadContract;

/**
 * 我的下载model
 */

public class MyDownloadModel implements IMyDownloadContract.IModel {

    public MyDownloadModel(){

    }
}
