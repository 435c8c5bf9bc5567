/*
 * Holds a list of OAuth entries, storing the given list reference.
 */
package com.dradenor.api.entity;

import java.util.List;

public class CheckOauthStatus {
    public CheckOauthStatus(List<Object> oauthList) {
        this.oauthList = oauthList;
    }

    public List<Object> oauthList;

}
