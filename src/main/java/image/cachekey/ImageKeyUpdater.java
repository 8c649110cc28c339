/*
 * Feeds a TransformKey into a disk-cache digest: the option's key bytes, then an 8-byte block
 * holding a code for the image spec and the rotation.
 */
package image.cachekey;

import com.bumptech.glide.load.Option;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class ImageKeyUpdater implements Option.CacheKeyUpdater<TransformKey> {

    /**
     * Eight bytes, room for exactly two ints, shared by every call, so writes are serialized
     * below.
     */
    public final ByteBuffer buffer = ByteBuffer.allocate(Long.SIZE / Byte.SIZE);

    @Override
    public void update(byte[] keyBytes, TransformKey object, MessageDigest messageDigest) {
        if (object == null) {
            return;
        }

        messageDigest.update(keyBytes);
        synchronized (buffer) {
            ((Buffer) buffer).position(0);
            int transformCode;
            switch (object.imageSpec) {
                case "-none-100-0-0.png":
                    transformCode = 1;
                    break;
                case "-000000-80-0-0.jpg":
                    transformCode = 0;
                    break;
                default:
                    // Any spec other than the two above aborts the whole key computation.
                    throw new RuntimeException("missing case");
            }
            buffer.putInt(transformCode).putInt(object.rotation);

            messageDigest.update(buffer.array());
        }
    }
}
