package com.cocos.runtime;

/**
 * Enum defining the various modes for opening a file.
 */
public enum FileMode {

  /**
   * Read-only.
   */
  READ("r"),

  /**
   * Read and write.
   */
  WRITE("rw");

  /**
   * The mode string is in the form RandomAccessFile takes.
   */
  public String mode;

  FileMode(String s) {
    this.mode = s;
  }

  public String getMode() {
    return mode;
  }

}
