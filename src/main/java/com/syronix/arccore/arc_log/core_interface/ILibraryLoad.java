/*
 * A single-method hook that loads a native library given only its name.
 */
package com.syronix.arccore.arc_log.core_interface;

/**
 * Loads a native library by name, in place of System.loadLibrary (e.g. through ReLinker).
 */
public interface ILibraryLoad {
    void loadLibrary(String libName);
}
