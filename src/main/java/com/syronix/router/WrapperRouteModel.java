/*
 * Gson envelope; routeModel stays null when the reply carries no data field.
 */
package com.syronix.router;

import com.google.gson.annotations.SerializedName;

/**
 * The route config reply: an error number and, when it is 0, the route model.
 */
public class WrapperRouteModel {
    @SerializedName("errNo")
    public int errNo;
    @SerializedName("data")
    public RouteModel routeModel;
}
