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

    /**
     * Any stream or download URL: the key in it is enciphered by the app, so every track gets the same tone, in an MP4
     * file (the app's player reads MP3, MP4 and ADTS only; PCM in MP4 needs no decoder).
     */
    void audio(HttpExchange exchange, String path) throws IOException {
        send(exchange, "audio/mp4", made.computeIfAbsent("audio", key -> mp4(TONE_RATE, tone())));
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

    private static final int TONE_RATE = 8000;

    /** Forty seconds (past the 30 s a listen is logged at) of a quiet 440 Hz tone: 8 kHz 16-bit mono PCM, little-endian. */
    private static byte[] tone() {
        int frames = TONE_RATE * 40;
        ByteBuffer pcm = ByteBuffer.allocate(frames * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < frames; i++) {
            pcm.putShort((short) (Math.sin(2 * Math.PI * 440 * i / TONE_RATE) * 3000));
        }
        return pcm.array();
    }

    /** An MP4 file of one audio track holding the PCM as it is ('sowt' samples of 2 bytes, one chunk). */
    private static byte[] mp4(int rate, byte[] pcm) {
        int frames = pcm.length / 2;
        byte[] ftyp = box("ftyp", ascii("isom"), ints(0x200), ascii("isommp42"));
        byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
        byte[] mvhd = box("mvhd", ints(0, 0, 0, rate, frames, 0x10000), shorts(0x100, 0), ints(0, 0), matrix, new byte[24], ints(2));
        byte[] tkhd = box("tkhd", ints(7, 0, 0, 1, 0, frames, 0, 0), shorts(0, 0, 0x100, 0), matrix, ints(0, 0));
        byte[] mdhd = box("mdhd", ints(0, 0, 0, rate, frames), shorts(0x55c4, 0));
        byte[] hdlr = box("hdlr", ints(0, 0), ascii("soun"), new byte[13]);
        byte[] sowt = box("sowt", new byte[6], shorts(1, 0, 0), ints(0), shorts(1, 16, 0, 0), ints(rate << 16));
        // The chunk's offset: everything before the samples, in this order.
        byte[] dinf = box("dinf", box("dref", ints(0, 1), box("url ", ints(1))));
        int head = ftyp.length;
        byte[] stbl = null;
        for (int offset = 0, pass = 0; pass < 2; pass++) {
            stbl = box("stbl", box("stsd", ints(0, 1), sowt), box("stts", ints(0, 1, frames, 1)),
                    box("stsc", ints(0, 1, 1, frames, 1)), box("stsz", ints(0, 2, frames)), box("stco", ints(0, 1, offset)));
            byte[] moov = moov(mvhd, tkhd, mdhd, hdlr, dinf, stbl);
            offset = head + moov.length + 8;
        }
        byte[] moov = moov(mvhd, tkhd, mdhd, hdlr, dinf, stbl);
        return concat(ftyp, moov, box("mdat", pcm));
    }

    private static byte[] moov(byte[] mvhd, byte[] tkhd, byte[] mdhd, byte[] hdlr, byte[] dinf, byte[] stbl) {
        byte[] minf = box("minf", box("smhd", ints(0, 0)), dinf, stbl);
        return box("moov", mvhd, box("trak", tkhd, box("mdia", mdhd, hdlr, minf)));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = concat(parts);
        return concat(ints(8 + body.length), ascii(type), body);
    }

    private static byte[] ints(int... values) {
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 4);
        for (int value : values) {
            buffer.putInt(value);
        }
        return buffer.array();
    }

    private static byte[] shorts(int... values) {
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 2);
        for (int value : values) {
            buffer.putShort((short) value);
        }
        return buffer.array();
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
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
