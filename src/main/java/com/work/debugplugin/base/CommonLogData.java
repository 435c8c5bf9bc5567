/*
 * Log row data that stamps its creation time and keeps the level code and label, tag, content and
 * a display color, plus a mutable isExplend flag.
 */
package com.work.debugplugin.base;

import com.work.debugplugin.util.TimeFormatter;

public class CommonLogData extends BaseData {

    private String time;
    private String logTypeStr;
    private int logType;
    private String content;
    private String tag;
    private boolean isExplend = false;
    /**
     * Grey by default; the constructors may overwrite it with red or green.
     */
    private int color  =  0xff776e6e;

    /**
     * content must not be null, since the constructor calls contains on it. tag stays null until
     * setTag.
     */
    public CommonLogData(int logType,String logTyeStr, String content) {
        this.logType = logType;
        this.logTypeStr = logTyeStr;
        this.content = content;
        //时间格式化
        time = TimeFormatter.formatTime(System.currentTimeMillis());
        if(logType==5 ||
                content.contains("")){
            color = 0xffff0000;
        }else if(logType==3){
            color = 0xff00ff00;
        }
    }

    /**
     * Same as above but with a tag; the tag comes before content in the argument order.
     */
    public CommonLogData(int logType,String logTypeStr, String tag,String content) {
        this.logType = logType;
        this.logTypeStr = logTypeStr;
        this.tag = tag;
        this.content = content;
        time = TimeFormatter.formatTime(System.currentTimeMillis());
        if(content.contains("")){
            color = 0xffff0000;
        }else if(logType==3){
            color = 0xff00ff00;
        }
    }

    public String getTime() {
        return time;
    }

    public String getTag() {
        return tag;
    }

    public String getLogTypeStr() {
        return logTypeStr;
    }

    public int getLogType() {
        return logType;
    }

    public String getContent() {
        return content;
    }

    public boolean isExplend() {
        return isExplend;
    }

    public void setExplend(boolean explend) {
        isExplend = explend;
    }

    public int getColor(){
        return color;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
