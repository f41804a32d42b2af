// Stand-in for the app's server, which can't be had here: the pictures it serves for the seed's
// image paths (img/<name>.png), drawn as small PNGs whose colour follows the name, and the login
// image codes, drawn as seven-segment digits (no fonts needed).
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

final class Images {
    private Images() {
    }

    /** Segments a..g lit for each digit. */
    private static final int[] SEGMENTS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};

    /** The digits of an image code, one 20x40 cell each. */
    static byte[] code(String digits) {
        BufferedImage img = new BufferedImage(24 * digits.length() + 8, 56, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(0x33, 0x55, 0x99));
        for (int i = 0; i < digits.length(); i++) {
            int seg = SEGMENTS[digits.charAt(i) - '0'], x = 8 + 24 * i, y = 8;
            if ((seg & 1) != 0) g.fillRect(x, y, 16, 3);
            if ((seg & 2) != 0) g.fillRect(x + 14, y, 3, 20);
            if ((seg & 4) != 0) g.fillRect(x + 14, y + 20, 3, 20);
            if ((seg & 8) != 0) g.fillRect(x, y + 38, 16, 3);
            if ((seg & 16) != 0) g.fillRect(x, y + 20, 3, 20);
            if ((seg & 32) != 0) g.fillRect(x, y, 3, 20);
            if ((seg & 64) != 0) g.fillRect(x, y + 19, 16, 3);
        }
        g.dispose();
        return write(img);
    }

    static byte[] png(String path) {
        int h = path.hashCode();
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x80 | (h & 0x7f), 0x80 | ((h >> 8) & 0x7f), 0x80 | ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, 160, 90);
        g.setColor(Color.WHITE);
        g.fillOval(60, 25, 40, 40);
        g.dispose();
        return write(img);
    }

    private static byte[] write(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
