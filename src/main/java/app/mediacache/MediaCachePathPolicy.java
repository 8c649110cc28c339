package app.mediacache;

import app.download.CacheListener;
import app.download.MediaInfo;
import h.c.b.i_2;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

//////////////////////////////////////////////////////////////////////////////
public final class MediaCachePathPolicy implements CacheListener {
    //////////////////////////////////////////////////////////////////////////
    @Override
    public String getCachePath(MediaInfo media) {
        // A null media skips everything and ends in the NullPointerException at the bottom.
        if (media != null) {
            String id = media.getId();
            MessageDigest messageDigest;
            try {
                // If MD5 is unavailable, the bare id is returned as the path, with no directory or
                // suffix.
                messageDigest = MessageDigest.getInstance("MD5");
                i_2.a(messageDigest, "MessageDigest.getInstance(\"MD5\")");
            } catch (NoSuchAlgorithmException ex) {
                String tag = MediaCacheTags.TAG;
                i_2.a(id, "id");
                return id;
            }
            try {
                // lets the checked exception below be caught
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                i_2.a(id, "id");
                Charset charset = Charset.forName("UTF-8");
                i_2.a(charset, "Charset.forName(charsetName)");
                byte[] bytes = id.getBytes(charset);
                i_2.a(bytes, "(this as java.lang.String).getBytes(charset)");
                messageDigest.update(bytes);
            } catch (UnsupportedEncodingException ex) {
                String tag = MediaCacheTags.TAG;
                i_2.a(id, "id");
                return id;
            }

            // MD5 always yields 16 bytes. "%02x" gives two hex digits per byte, and the formatter
            // renders a negative byte as its unsigned value, so hexString is 32 characters.
            byte[] messageDigestBytes = messageDigest.digest();
            StringBuilder hexStringBuilder = new StringBuilder();
            i_2.a(messageDigestBytes, "messageDigest");
            for (byte b : messageDigestBytes) {
                Locale locale = Locale.US;
                i_2.a(locale, "Locale.US");
                String format = String.format(locale, "%02x", (byte) ((byte) 255 & b));
                i_2.a(format, "java.lang.String.format(locale, format, *args)");

                hexStringBuilder.append(format);
            }

            String hexString = hexStringBuilder.toString();
            i_2.a(hexString, "hexString.toString()");

            String directory = media.getCacheDirectory();

            StringBuilder sb = new StringBuilder();

            sb.append(directory);
            sb.append(File.separator);
            // The first two hex digits name a subfolder, which spreads files over at most 256
            // folders. Example: directory "/c" and a digest starting "a1b2" give "/c/a1/a1b2…_"
            // plus the suffix.
            String substring = hexString.substring(0,2);
            i_2.a(substring,  "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            sb.append(substring);
            sb.append(File.separator);
            sb.append(hexString);
            sb.append('_');
            sb.append(media.getSuffix());

            return sb.toString();
        }
        i_2.a("media");
        throw null;
    }

}
