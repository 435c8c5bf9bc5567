package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * The live ad dialog's stored state (LiveCommonPreference.KEY_LIVE_SHOW_AD_DIALOG_BEAN); logout
 * stores an empty one.
 */
public class AdInfoStoreBean implements Serializable {
}
