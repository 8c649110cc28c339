/*
 * Read-only accessors for quality, identifiers, URL, extra data and media type.
 */
package app.download;

public interface Downloadable {
  int getQuality();

  String getMediaId();

  String getUrl();

  String getExtra();

  String getMediaType();
}
