/*
 * Maps a media item to a relative cache path built from its media type, an MD5 hash of its media
 * id and its quality. The first two hex characters of the hash name a subdirectory, which spreads
 * files across directories. If hashing cannot be set up, the raw media id is returned instead of a
 * path.
 */
package app.mediacache;

import app.download.CacheListener;
import app.download.MediaInfo;
import kotlin.jvm.internal.Intrinsics;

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
        // Null media throws; every other input yields either a hashed path or the raw id.
        if (media != null) {
            String id = media.getMediaId();
            MessageDigest messageDigest;
            try {
                // If MD5 is unavailable, the fallback returns the bare id, with no type directory
                // and no quality suffix.
                messageDigest = MessageDigest.getInstance("MD5");
                Intrinsics.checkExpressionValueIsNotNull(messageDigest, "MessageDigest.getInstance(\"MD5\")");
            } catch (NoSuchAlgorithmException ex) {
                String tag = MediaCacheTags.TAG;
                Intrinsics.checkExpressionValueIsNotNull(id, "id");
                return id;
            }
            try {
                // lets the checked exception below be caught
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                Intrinsics.checkExpressionValueIsNotNull(id, "id");
                Charset charset = Charset.forName("UTF-8");
                Intrinsics.checkExpressionValueIsNotNull(charset, "Charset.forName(charsetName)");
                // Hashing the UTF-8 bytes makes the result depend only on the id's characters, not
                // on the platform's default charset.
                byte[] bytes = id.getBytes(charset);
                Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
                messageDigest.update(bytes);
            } catch (UnsupportedEncodingException ex) {
                String tag = MediaCacheTags.TAG;
                Intrinsics.checkExpressionValueIsNotNull(id, "id");
                return id;
            }

            byte[] messageDigestBytes = messageDigest.digest();
            StringBuilder hexStringBuilder = new StringBuilder();
            Intrinsics.checkExpressionValueIsNotNull(messageDigestBytes, "messageDigest");
            for (byte b : messageDigestBytes) {
                Locale locale = Locale.US;
                Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.US");
                // Formatter prints a negative Byte as its unsigned value, so each byte becomes
                // exactly two lowercase hex digits, for example -1 as ff and 10 as 0a. The 16-byte
                // MD5 digest therefore always gives 32 characters, and substring(0,2) below is
                // always in range.
                String format = String.format(locale, "%02x", (byte) ((byte) 255 & b));
                Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(locale, format, *args)");

                hexStringBuilder.append(format);
            }

            String hexString = hexStringBuilder.toString();
            Intrinsics.checkExpressionValueIsNotNull(hexString, "hexString.toString()");

            String directory = media.getMediaType();

            StringBuilder sb = new StringBuilder();

            sb.append(directory);
            sb.append(File.separator);
            // For example, a hash beginning 3f with media type T and quality Q gives T/3f/3f…_Q,
            // using the platform separator between parts.
            String substring = hexString.substring(0,2);
            Intrinsics.checkExpressionValueIsNotNull(substring,  "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            sb.append(substring);
            sb.append(File.separator);
            sb.append(hexString);
            // The quality suffix gives each quality of the same id its own file name inside the
            // same directory.
            sb.append('_');
            sb.append(media.getQuality());

            return sb.toString();
        }
        Intrinsics.throwJavaNpe("media");
        throw null;
    }

}
