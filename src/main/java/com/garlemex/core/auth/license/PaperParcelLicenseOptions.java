/*
 * Moves a LicenseOptions through a Parcel field by field. It writes a long optionsFlags, nested
 * AudioQualities and SoundQuality values through their Parcelable adapters, an int radioSkips, a
 * StreamingGroup enum, a licenseToken string and a list of playlist id strings. createFromParcel
 * reads the same seven fields in the order writeToParcel writes them and hands them to the
 * constructor. A change on one side needs the mirror change on the other.
 */
package com.garlemex.core.auth.license;

import android.os.Parcel;
import android.os.Parcelable;

import app.license.StreamingGroup;

/**
 * Parcelable implementation of {@link LicenseOptions}.
 */
@SuppressWarnings("all")
public final class PaperParcelLicenseOptions {
  public static final paperparcel.TypeAdapter<AudioQualities> audioQualitiesAdapter = new paperparcel.internal.ParcelableAdapter<AudioQualities>(null);

  public static final paperparcel.TypeAdapter<SoundQuality> soundQualityAdapter = new paperparcel.internal.ParcelableAdapter<SoundQuality>(null);

  /**
   * Handles StreamingGroup enum values and serves the streamingGroup field.
   */
  public static final paperparcel.TypeAdapter<StreamingGroup> audioBookAdapter = new paperparcel.internal.EnumAdapter<StreamingGroup>(StreamingGroup.class);

  /**
   * Uses STRING_ADAPTER as its element adapter, so each id in limitedOfflinePlaylistsId is stored
   * like licenseToken.
   */
  public static final paperparcel.TypeAdapter<java.util.List<String>> stringListAdapter = new paperparcel.internal.ListAdapter<String>(paperparcel.internal.StaticAdapters.STRING_ADAPTER);

  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<LicenseOptions> CREATOR = new Parcelable.Creator<LicenseOptions>() {
    @Override
    public LicenseOptions createFromParcel(Parcel source) {
      long optionsFlags;
      // optionsFlags is read first because writeToParcel writes it first.
      optionsFlags = source.readLong();
      AudioQualities audioQualities;
      audioQualities = audioQualitiesAdapter.readFromParcel(source);
      SoundQuality soundQuality;
      soundQuality = soundQualityAdapter.readFromParcel(source);
      int radioSkips;
      radioSkips = source.readInt();
      StreamingGroup streamingGroup;
      streamingGroup = audioBookAdapter.readFromParcel(source);
      String licenseToken;
      // licenseToken goes through the same paperparcel.internal.StaticAdapters.STRING_ADAPTER instance that stringListAdapter is built on.
      licenseToken = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      java.util.List<String> limitedOfflinePlaylistsId;
      // The id list comes last on both sides, right after licenseToken.
      limitedOfflinePlaylistsId = stringListAdapter.readFromParcel(source);
      return new LicenseOptions(optionsFlags, audioQualities, soundQuality, radioSkips, streamingGroup, licenseToken, limitedOfflinePlaylistsId);
    }

    @Override
    public LicenseOptions[] newArray(int size) {
      return new LicenseOptions[size];
    }
  };

  public static void writeToParcel(LicenseOptions target, Parcel dest, int flags) {
    dest.writeLong(target.optionsFlags);
    // audioQualities and soundQuality embed their own field sequences here, written by their own
    // Parcelable adapters.
    audioQualitiesAdapter.writeToParcel(target.audioQualities, dest, flags);
    soundQualityAdapter.writeToParcel(target.soundQuality, dest, flags);
    dest.writeInt(target.radioSkips);
    audioBookAdapter.writeToParcel(target.streamingGroup, dest, flags);
    paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(target.licenseToken, dest, flags);
    stringListAdapter.writeToParcel(target.limitedOfflinePlaylistsId, dest, flags);
  }
}
