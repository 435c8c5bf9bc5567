/*
 * Gson model that RouterManager saves for each module; a version equal to the config's lets files
 * under path be served.
 */
package com.syronix.router;

import com.google.gson.annotations.SerializedName;

/**
 * A module bundle on this device: its version and hash, and the folder it was unpacked into.
 */
public class Record {
    @SerializedName("name")
    public String name;
    @SerializedName("version")
    public int version;
    @SerializedName("hash")
    public String hash;
    @SerializedName("path")
    public String path;
}
