package app.audio;

import android.util.SparseIntArray;

/**
 * Codec ids are shared by the bitrate tables, codecName and codecCategory, so they must stay
 * consistent.
 */
public final class AudioCodecs {

    static {
        // Codec ids; the array is not used
        int[] codecs = {3, 5, 7, 1, 10, 11, 8, 6, 13, 14, 15};
    }

    /**
     * Gets a SparseIntArray mapping AAC bitrates to their codec ids.
     *
     * @return the bitrate to codec id mapping
     */
    public static SparseIntArray aacBitrates() {
        // The capacity matches the number of entries appended below.
        SparseIntArray mapping = new SparseIntArray(2);
        // Keys are appended in ascending order, so append stays a plain tail insert into the
        // sorted keys.
        mapping.append(64, 6);
        mapping.append(96, 8);
        return mapping;
    }

    /**
     * Gets a SparseIntArray mapping MP3 bitrates to their codec ids.
     *
     * @return the bitrate to codec id mapping
     */
    public static SparseIntArray mp3Bitrates() {
        // Bitrates are in kbps. Looked up with the nearest key, 100 resolves to 128 and codec 1.
        SparseIntArray mapping = new SparseIntArray(6);
        mapping.append(32, 11);
        mapping.append(64, 10);
        mapping.append(128, 1);
        mapping.append(192, 7);
        mapping.append(256, 5);
        mapping.append(320, 3);
        return mapping;
    }

    /**
     * Gets the name of a codec.
     *
     * @param codec the codec id
     * @return the codec name
     */
    public static String codecName(int codec) {
        // Ids 9 and 0 have names but appear in neither bitrate table.
        switch (codec) {
            case 11:
                return "MP3_32";
            case 10:
                return "MP3_64";
            case 1:
                return "MP3_128";
            case 7:
                return "MP3_192";
            case 5:
                return "MP3_256";
            case 3:
                return "MP3_320";
            case 6:
                return "AAC_64";
            case 8:
                return "AAC_96";
            case 13:
                return "MP4_RA1";
            case 14:
                return "MP4_RA2";
            case 15:
                return "MP4_RA3";
            case 9:
                return "FLAC";
            case 0:
                return "MP3_MISC";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Gets the category code of a codec: 1 for MP3_320, 2 for FLAC,
     * 3 for MP4_RA1 to MP4_RA3 and 0 for all others.
     *
     * @param codec the codec id
     * @return the category code
     */
    public static int codecCategory(int codec) {
        // Every id not listed, including unknown ids, falls into category 0.
        switch (codec) {
            case 3:
                return 1;
            case 9:
                return 2;
            case 13:
            case 14:
            case 15:
                return 3;
            default:
                return 0;
        }
    }

}
