package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The files of the stub server (see {@link StubServer}), all made here rather than fetched: placeholder audio for
 * the streaming CDN, plain placeholder pictures for the image CDN, small profile files for the headphone-profile
 * storage, and one stand-in web page. Files are served whole (200) or, when a byte range is asked for, in part (206).
 */
final class Media {

    private static final Pattern IMAGE = Pattern.compile("/images/(\\w+)/([^/]+)/(\\d+)x(\\d+)-[^/]*\\.(jpg|png)");

    private final Map<String, byte[]> made = new ConcurrentHashMap<>();

    /** Any stream or download URL: the key in it is enciphered by the app, so every track gets the same tone. */
    void audio(HttpExchange exchange, String path) throws IOException {
        send(exchange, "audio/wav", made.computeIfAbsent("audio", key -> tone()));
    }

    /** {@code /images/<type>/<md5>/<w>x<h>-....jpg|png}: a plain picture of that size, its colour taken from the md5. */
    void image(HttpExchange exchange, String path) throws IOException {
        Matcher matcher = IMAGE.matcher(path);
        if (!matcher.matches()) {
            status(exchange, 404);
            return;
        }
        String format = matcher.group(5).equals("png") ? "png" : "jpeg";
        byte[] image = made.computeIfAbsent(path, key -> picture(matcher.group(2),
                Math.min(Integer.parseInt(matcher.group(3)), 1000), Math.min(Integer.parseInt(matcher.group(4)), 1000), format));
        send(exchange, "image/" + format, image);
    }

    /**
     * Any file of the profile storage: a few kilobytes that stand for that file, the same for the same path. The HRTF
     * storage ({@code hrtf-upload-*}) holds BRIR files: a RIFF container of form {@code BRIR} with those bytes as its
     * {@code h13 } chunk, as the app's BRIR check reads it.
     */
    void profile(HttpExchange exchange, String host, String path) throws IOException {
        byte[] file = made.computeIfAbsent("profile" + host + path, key -> {
            byte[] bytes = new byte[4096];
            new Random(key.hashCode()).nextBytes(bytes);
            if (!host.startsWith("hrtf-upload-")) {
                return bytes;
            }
            ByteBuffer brir = ByteBuffer.allocate(20 + bytes.length).order(ByteOrder.LITTLE_ENDIAN);
            brir.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(12 + bytes.length)
                    .put("BRIR".getBytes(StandardCharsets.US_ASCII))
                    .put("h13 ".getBytes(StandardCharsets.US_ASCII)).putInt(bytes.length).put(bytes);
            return brir.array();
        });
        send(exchange, "application/octet-stream", file);
    }

    /** The help, legal, offer and password pages: one plain stand-in page. */
    void page(HttpExchange exchange, String host, String path) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + host + "</title></head>"
                + "<body><h1>" + host + "</h1><p>Stand-in page for " + host + path + ".</p></body></html>";
        send(exchange, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** Sends a file whole, or the byte range asked for (206), or 416 for a range past its end. */
    private static void send(HttpExchange exchange, String type, byte[] file) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        int from = 0;
        int to = file.length - 1;
        int status = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher matcher = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        if (matcher != null && matcher.matches() && !(matcher.group(1).isEmpty() && matcher.group(2).isEmpty())) {
            if (matcher.group(1).isEmpty()) {
                from = Math.max(0, file.length - Integer.parseInt(matcher.group(2)));
            } else {
                from = (int) Math.min(Long.parseLong(matcher.group(1)), Integer.MAX_VALUE);
                if (!matcher.group(2).isEmpty()) {
                    to = (int) Math.min(Long.parseLong(matcher.group(2)), to);
                }
            }
            if (from >= file.length || from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + file.length);
                status(exchange, 416);
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
            status = 206;
        }
        int length = to - from + 1;
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(status, head ? -1 : length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file, from, length);
            }
        }
    }

    private static void status(HttpExchange exchange, int status) throws IOException {
        exchange.sendResponseHeaders(status, -1);
    }

    /** Two seconds of a quiet 440 Hz tone, 44.1 kHz 16-bit stereo WAV. */
    private static byte[] tone() {
        int rate = 44100;
        int frames = rate * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + frames * 4).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + frames * 4).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 2)
                .putInt(rate).putInt(rate * 4).putShort((short) 4).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(frames * 4);
        for (int i = 0; i < frames; i++) {
            short sample = (short) (Math.sin(2 * Math.PI * 440 * i / rate) * 3000);
            wav.putShort(sample).putShort(sample);
        }
        return wav.array();
    }

    private static byte[] picture(String md5, int width, int height, String format) {
        BufferedImage image = new BufferedImage(Math.max(width, 1), Math.max(height, 1), BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(md5.hashCode() & 0xffffff).brighter());
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, format, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
