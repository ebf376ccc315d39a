/*
 * Stand-in images for the backend stand-in: plain placeholders drawn at run time (a solid colour,
 * or a code written on a solid colour for the image captcha).
 */
package standin.backend;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class Png {
    private Png() {
    }

    /** A w x h image of one colour (ARGB). */
    static byte[] solid(int argb, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(argb, true));
        g.fillRect(0, 0, w, h);
        g.dispose();
        return encode(img);
    }

    /** The text in one colour on a background of another. */
    static byte[] text(String text, int background, int foreground, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(background, true));
        g.fillRect(0, 0, w, h);
        try {
            g.setColor(new Color(foreground, true));
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, h * 2 / 3));
            g.drawString(text, w / 8, h * 3 / 4);
        } catch (Throwable noFonts) {
            // Without fonts the code is still printed on standard output.
        }
        g.dispose();
        return encode(img);
    }

    /** A colour made from a name, so that different names get different placeholders. */
    static int colourFor(String name) {
        int h = name.hashCode();
        float hue = ((h >>> 8) % 360) / 360f;
        return Color.HSBtoRGB(hue, 0.45f, 0.85f);
    }

    private static byte[] encode(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
