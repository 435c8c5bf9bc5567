/*
 * Setters a page implements so the stats code can push the raccoon data, the homepage and modal
 * image URLs and the item list, plus a call that redraws user info.
 */
package com.baidu.homework.view;

import com.baidu.homework.UserCenterItem;
import com.baidu.homework.common.net.model.v1.Usercataloginfo;

import java.util.ArrayList;

/**
 * The user center page as {@link com.baidu.homework.stats.PageStats} feeds it.
 */
public interface UserView {
    void setRaccoon(Usercataloginfo.Raccoon raccoon);

    void setUserHomepageUrl(String url);

    void setNewModalImage(String url);

    void setItems(ArrayList<UserCenterItem> items);

    void refreshUserInfo();
}
