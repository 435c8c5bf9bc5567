/*
 * Stand-in for Meituan Robust's Patch (not served on Maven Central): one hot patch, by name, where
 * its file lies, and the class that lists what it patches.
 */
package com.meituan.robust;

public class Patch {
    private String name;
    private String localPath;
    private String patchesInfoImplClassFullName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The patch file: the path as set, with ".jar" (callers set it without).
     */
    public String getLocalPath() {
        return localPath + ".jar";
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getPatchesInfoImplClassFullName() {
        return patchesInfoImplClassFullName;
    }

    public void setPatchesInfoImplClassFullName(String patchesInfoImplClassFullName) {
        this.patchesInfoImplClassFullName = patchesInfoImplClassFullName;
    }
}
