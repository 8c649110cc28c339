package media.model;

/**
 * Declares accessors for a title string, getTitle2, and an int rank.
 */
public interface MediaEntry {

    public String getTitle2();

    public int getRank();
}
