/*
 * Holds the storage, network, audio and display setting groups, each created non-null by the
 * constructor, with initialized starting false.
 */
package com.cocos.runtime;

import java.io.File;
import java.util.ArrayList;

public class RuntimeSettings implements Cloneable {
    public boolean enabled;
    public StorageSettings storage;
    public TransferRange network;
    public EntryBase audio;
    public DisplaySettings display;
    public boolean initialized;
    public File baseDir;

    public RuntimeSettings() {
        new ArrayList<>();
        new ArrayList<>();
        storage = new StorageSettings();
        network = new TransferRange();
        audio = new EntryBase();
        display = new DisplaySettings();
        initialized = false;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
