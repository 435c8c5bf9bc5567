/*
 * Stand-in for an obfuscated Cronet setting of the okhttp fork that the app was built with (not
 * served; its real name is unknown): the upload client sets it to a string, which is kept.
 */
package zyb.okhttp3.cronet;

public class a {
    private static String value;

    public static void b(String v) {
        value = v;
    }
}
