/*
 * An empty model for the QR code contract, holding no state.
 */
package com.renvilia.logistics.agent.module.qrcode.model;

import com.renvilia.logistics.agent.module.qrcode.contract.IMyQrCodeContract;

public class MyQrCodeModel implements IMyQrCodeContract.IModel{
}
