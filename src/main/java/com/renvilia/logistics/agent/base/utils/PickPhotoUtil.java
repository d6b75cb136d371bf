package com.renvilia.logistics.agent.base.utils;

import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

/**
 * Picker settings shared by the photo-upload screens.
 */
public class PickPhotoUtil {

    /**
     * The camera returns the photo as taken, uncropped.
     */
    public static final ISCameraConfig configCamera = new ISCameraConfig.Builder().needCrop(false).build();

    /**
     * Gallery choice of one image, or of up to nine.
     */
    public static ISListConfig isMulti(boolean multi) {
        return new ISListConfig.Builder().multiSelect(multi).maxNum(multi ? 9 : 1).build();
    }
}
