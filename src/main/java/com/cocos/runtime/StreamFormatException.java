/*
 * Declares a final IOException subtype that adds no members.
 */
package com.cocos.runtime;

import java.io.IOException;

public final class StreamFormatException extends IOException {

}
