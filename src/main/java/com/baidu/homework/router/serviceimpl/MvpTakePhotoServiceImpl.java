/*
 * Take-photo service that only sets up fields at construction: a request code, a logger, a photo
 * click handler, a dialog listener and counters, while init does nothing.
 */
package com.baidu.homework.router.serviceimpl;

import android.content.Context;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.livecommon.photo.PhotoClickHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.airclass.services.in.mvp.ITakePhoto;
import com.syronix.common.logger.TagLogger;

public class MvpTakePhotoServiceImpl implements ITakePhoto {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so the request code is generated once when the class is initialised and shared by
     * all instances.
     */
    private static final int REQUEST_CODE = WebAction.generateRequestCode();
    private final TagLogger logger = new TagLogger("LiveCameraUploadAction", true);
    private PhotoClickHandler photoManager = new PhotoClickHandler();
    private DialogButtonListener dialog = new DialogButtonListener();
    private int takeCount = 0;
    private boolean uploading = false;
    private int retryCount = 0;

    @Override
    public void init(Context context) {
        //do nothing
    }
}
