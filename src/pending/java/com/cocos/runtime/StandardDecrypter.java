/*
 * Decrypts zip entry data with a password-derived key stream held in a CipherKeys state. The
 * constructor derives the keys from the password and checks them against the 12-byte encryption
 * header; decryptData then decrypts bytes in place, each plaintext byte advancing the key state,
 * so calls must cover the data in order.
 */
package com.cocos.runtime;

public class StandardDecrypter implements Decrypter {
    public CipherKeys keys = new CipherKeys();

    public StandardDecrypter(char[] password, long crc, long extractedCrc, byte[] extractedCheckBuf) throws ZipException {
        initKeys(extractedCheckBuf, password, extractedCrc, crc);
    }
    public final void initKeys(byte[] extractedCheckBuf, char[] password, long extractedCrc, long crc) throws ZipException {
        if ((password != null) && (password.length > 0)) {
            // Seeds the three key words with fixed starting values, then mixes in each password
            // byte.
            keys.state[0] = 305419896;
            keys.state[1] = 591751049;
            keys.state[2] = 878082192;
            byte[] passwordBytes = FileUtils.charsToBytes(password);
            byte[] bytes = passwordBytes;
            int count = passwordBytes.length;

            for(int index = 0; index < count; ++index) {
                byte aPasswordBytes = bytes[index];
                byte result = (byte)(aPasswordBytes & 255);
                keys.updateKeys(result);
            }

            // Runs the 12 header bytes through the key stream; the decrypted last byte must match
            // the top byte of crc or the second-lowest byte of extractedCrc, otherwise the
            // password is rejected.
            byte headerByte = extractedCheckBuf[0];
            for(int i = 0; i < 12; ++i) {
                if (i + 1 == 12) {
                    byte decrypted = keys.nextKeyByte();
                    byte val = (byte)(decrypted ^ headerByte);
                    if (val != (byte)(crc >> 24) && val != (byte)(extractedCrc >> 8)) {
                        throw new ZipException("Wrong password!", ZipException.ErrorType.WRONG_PASSWORD);
                    }
                }
                byte nextByte = keys.nextKeyByte();
                byte updateByte = (byte)(nextByte ^ headerByte);
                keys.updateKeys(updateByte);
                if (i + 1 != 12) {
                    byte nextByte1 = extractedCheckBuf[i + 1];
                    headerByte = nextByte1;
                }

            }
        } else {
            // A null or empty password gets the same wrong-password error.
            throw new ZipException("Wrong password!", ZipException.ErrorType.WRONG_PASSWORD);
        }
    }

    @Override
    public int decryptData(byte[] buff, int start, int len) throws ZipException {
        // Negative start or len throws; otherwise each byte is XORed with the next key byte,
        // written back and fed to updateKeys, and len is returned.
        if (start >= 0 && len >= 0) {
            for(int i = start; i < start + len; ++i) {
                int val = buff[i] & 255;
                int temp = keys.nextKeyByte();
                temp = (temp ^ val) & 255;
                byte decryptedByte = (byte)temp;
                keys.updateKeys(decryptedByte);
                buff[i] = decryptedByte;
            }
            return len;
        } else {
            throw new ZipException("one of the input parameters were null in standard decrypt data");
        }
    }

}
