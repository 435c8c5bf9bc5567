/*
 * Holds defaults for a TLS version, a key strength and a compression method.
 */
package com.cocos.runtime;

public class CryptoConfig extends BaseEntry {

    public TwoStateEnum tlsVersion = TwoStateEnum.TWO;

    public KeyStrength keyStrength = KeyStrength.KEY_STRENGTH_256;

    public CompressionMethod compression = CompressionMethod.DEFLATE;
}
