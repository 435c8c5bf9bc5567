/*
 * Implements FeatureTag and only holds state: the constructor creates a PhotoUtils, a
 * DialogButtonListener and a TagLogger tagged LiveCameraUploadAction with its flag true, and
 * leaves request null. The class defines no methods of its own.
 */
package com.syronix.airclass.serviceimpl.actions;

import com.android.volley.Request;
import com.baidu.homework.common.photo.PhotoUtils;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.router.service.spi.FeatureTag;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.common.logger.TagLogger;

public class CameraUploadAction implements FeatureTag {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PhotoUtils photoUtils;
    private final DialogButtonListener dialog;
    private final TagLogger logger;
    private Request request;

    public CameraUploadAction() {
        this.photoUtils = new PhotoUtils();
        this.dialog = new DialogButtonListener();
        this.logger = new TagLogger("LiveCameraUploadAction", true);
        this.request = null;
    }

}
