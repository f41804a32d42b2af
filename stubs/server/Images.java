// Stand-in for the app's server, which can't be had here: the pictures it serves for the seed's
// image paths (img/<name>.png), drawn as small PNGs whose colour follows the name.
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
