/*
 * Part of the API stand-in (ApiStandInServer): the picture of a picture captcha, as the servers'
 * /napi/ajax/getvcode picture is laid out for the app's VcodeActivity: a 62 px strip on top with
 * the code to enter, then a 3 x 3 grid of 86 px high keys, 1 to 9. Digits are drawn as plain
 * seven-segment bars (no fonts needed), on a white background.
 */
package com.baidu.homework.common.net.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

final class VcodePicture {
    private static final int KEY_WIDTH = 90;
    private static final int TITLE_HEIGHT = 62;
    private static final int KEY_HEIGHT = 86;
    // segments a b c d e f g of each digit, as bits 0..6
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private VcodePicture() {
    }

    /** The PNG of a captcha asking for the code (digits 1 to 9). */
    static byte[] draw(String code) {
        BufferedImage image = new BufferedImage(KEY_WIDTH * 3, TITLE_HEIGHT + KEY_HEIGHT * 3, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x33, 0x33, 0x33));
        for (int i = 0; i < code.length(); i++) {
            digit(g, code.charAt(i) - '0', 40 + i * 50, 11, 20, 40);
        }
        for (int key = 0; key < 9; key++) {
            digit(g, key + 1, (key % 3) * KEY_WIDTH + 30, TITLE_HEIGHT + (key / 3) * KEY_HEIGHT + 18, 30, 50);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static void digit(Graphics2D g, int digit, int x, int y, int w, int h) {
        int t = 4;
        int half = h / 2;
        int[][] bars = {
                {x, y, w, t}, {x + w - t, y, t, half}, {x + w - t, y + half, t, half},
                {x, y + h - t, w, t}, {x, y + half, t, half}, {x, y, t, half}, {x, y + half - t / 2, w, t}};
        for (int s = 0; s < 7; s++) {
            if ((SEGMENTS[digit] & (1 << s)) != 0) {
                g.fillRect(bars[s][0], bars[s][1], bars[s][2], bars[s][3]);
            }
        }
    }
}
