/*
 * Plain holder of share settings whose public fields are set directly by callers; every string
 * field starts non-null, title and url are filled at construction from the app name and a string
 * resource, and channelArray stays null until assigned.
 */
package com.syronix.action.data;

import com.baidu.homework.base.BaseApplication;
import com.syronix.action.utils.CoreShareUtils;
import com.syronix.plugin.R;

import java.util.List;

public class PluginShareData {
    public String title = CoreShareUtils.getAppName();
    public String content = "";
    public String url = BaseApplication.getApplication().getString(R.string.common_share_yingyongbao);
    public String imgUrl = "";

    public String origin = "";

    public String icon = "";
    public String imgBase64 = "";
    public String fileExtension = "";
    public List<Long> channelArray;
    public long style;
    public long shotScreen;
    /**
     * Defaults to -1, unlike style and shotScreen, which start at 0.
     */
    public long directChannel = -1;
    public String miniProgramId = "";
    public String miniProgramPath = "";

    public String contentWeiBo = "";
    public String contentWeibo = "";
}
