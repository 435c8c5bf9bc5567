package com.cocos.runtime;

/**
 * The encryption method used for a Zip file.
 */
public enum EncryptionMethod {

  /**
   * Store in plain text with no encryption.
   */
  NONE,

  /**
   * Standard Zip Encryption
   */
  ZIP_STANDARD,

  /**
   * Declared without a comment, like the other constants' order, it is kept as declared.
   */
  ZIP_STANDARD_VARIANT_STRONG,

  /**
   * AES Encryption
   */
  AES

}
