package com.cocos.runtime;

/**
 * Implemented by sources that can expose their content as characters.
 */
public interface CharArraySource {
  /**
   * Returns the contents as an array of characters.
   */
  char[] getChars();
}
