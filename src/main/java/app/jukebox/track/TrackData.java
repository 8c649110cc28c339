package app.jukebox.track;

import android.os.Parcelable;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import media.model.MediaEntry;

/**
 * TrackData is simply used to store datas about a currentTrack (Title, Artist, File ...)
 */
public interface TrackData extends Parcelable, Identity, MediaEntry {

    boolean isExplicit();

    String getArtistName();

    boolean isFavorite();

    int getRank2();

    /**
     * The ConcurrentHashMap type is part of the signature, so implementations must return one.
     */
    ConcurrentHashMap<Integer, TimedLabel> getQualityUrls();

    String getAlbumTitle();

    int getDiskNumber();

    String getSource();

    boolean isReadable();

    String getImageUrl();

    @Override
    int getRank();

    int getTrackNumber();

    String getArtistId();

    void setFavorite(final boolean isFavorite);

    void updateProgress(final int position, final long downloadedBytes);

    int getQuality();

    String getCoverUrl();

    String getAlbumId();

    String getPreviewUrl();

    String getFileName();

    String getLyricsId();

    String getIsrc();

    Date getReleaseDate();

    String getAlbumImage();

    int getRights();

    String getArtistPicture();

    String getHash();

    String getPath();

    String getCopyright();

    boolean isReadOnly();

    String getLabel();

    boolean isPlayable();

    boolean isLive();

    @Override
    String getTitle2();

    boolean isExplicitLyrics();

    boolean isHidden();

    /**
     * @return true if this is a radio
     */
    boolean isRadio();

    /**
     * @return true if this is a sponsored currentTrack (Ad)
     */
    boolean isSponsored();

    /**
     * @return true if this currentTrack is available offline
     */
    boolean isOffline();

    boolean isDownloaded();

    long getDuration();

    String getId();

    String getTitle();

    String getTrackType();

}
