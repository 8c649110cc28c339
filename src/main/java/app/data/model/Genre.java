package app.data.model;

/**
 * A music genre, as the genre JSON and the "genres" table carry it; the payload is kept as JSON text.
 */
public class Genre {
    public String genreId;
    public String name;
    public String picture;
    public String payload;
    public Integer status;
}
