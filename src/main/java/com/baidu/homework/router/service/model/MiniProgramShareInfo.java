/*
 * Value holder: the constructor takes all six share fields in a fixed order and the getters return
 * them unchanged, with no setters. It is Serializable, so it can be put in an intent or bundle.
 */
package com.baidu.homework.router.service.model;

import java.io.File;
import java.io.Serializable;

/**
 * A WeChat mini program share (WxShareUtil.shareMiniProgram): the program's user name and path, the
 * fallback page, title, description and the thumbnail file.
 */
public class MiniProgramShareInfo implements Serializable {
    private String webpageUrl;
    private String userName;
    private String path;
    private String title;
    private String description;
    private File thumbFile;

    /**
     * The argument order starts with the fallback page and ends with the thumbnail; all six are
     * stored as given, nulls included.
     */
    public MiniProgramShareInfo(String webpageUrl, String userName, String path, String title, String description, File thumbFile) {
        this.webpageUrl = webpageUrl;
        this.userName = userName;
        this.path = path;
        this.title = title;
        this.description = description;
        this.thumbFile = thumbFile;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public File getThumbFile() {
        return thumbFile;
    }
}
