package c.c.a.j.cache;

/** The cache cipher's key table; blank, as the code gives it. */
public final class KeyTable {

    public static final int[] KEY_BYTES = new int[0];

    private KeyTable() {
    }
}
