/*
 * A final media item built from id, type and URL only, so quality is 0 and metadata empty.
 */
package app.download;

public final class ConcreteMediaItem extends BaseMediaItem {

    public ConcreteMediaItem(String id, String type, String url) {
        super(id, type, url);
    }
}
