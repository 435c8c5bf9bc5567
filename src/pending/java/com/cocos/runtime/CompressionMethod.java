/*
 * Ties each compression constant to its numeric code and looks constants up by that code.
 */
package com.cocos.runtime;

public enum CompressionMethod {
  STORE(0),
  DEFLATE(8),
  AES_INTERNAL_ONLY(99);

  public int code;

  public static CompressionMethod fromCode(int code) throws ZipException {
    CompressionMethod[] methods = values();
    int count = methods.length;

    for (int i = 0; i < count; ++i) {
      CompressionMethod compressionMethod = methods[i];
      if (compressionMethod.code == code) {
        return compressionMethod;
      }
    }

    // Reached for any code other than 0, 8 and 99, e.g. fromCode(12).
    throw new ZipException("Unknown compression method", ZipException.ErrorType.UNKNOWN_COMPRESSION_METHOD);
  }

  private CompressionMethod(int code) {
    this.code = code;
  }
}
