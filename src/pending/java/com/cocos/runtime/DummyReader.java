/*
 * Source2 variant whose decoder changes nothing: EmptyReader.read leaves data untouched and
 * returns readLen, so every requested byte counts as processed and the content passes through as
 * stored.
 */
package com.cocos.runtime;

import java.io.IOException;

public class DummyReader extends Source2 {

    public DummyReader(LimitedInputStream stream, ContentInfo contentInfo, char[] password, int startFrom)
            throws IOException {
        super(stream, contentInfo, password, startFrom);
    }

    @Override
    public Decrypter createDecoder(ContentInfo contentInfo, char[] password) {
        return new EmptyReader();
    }

    public static class EmptyReader implements Decrypter {

        @Override
        public int read(byte[] data, int offset, int readLen) {
            return readLen;
        }
    }
}
