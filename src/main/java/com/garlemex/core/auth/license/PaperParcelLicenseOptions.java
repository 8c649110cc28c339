package com.garlemex.core.auth.license;

import android.os.Parcel;
import android.os.Parcelable;

import app.license.StreamingGroup;

/**
 * Parcelable implementation of {@link LicenseOptions}.
 */
@SuppressWarnings("all")
public final class PaperParcelLicenseOptions {
  public static final l.a_2<AudioQualities> audioQualitiesAdapter = new l.a.c_2<AudioQualities>(null);

  public static final l.a_2<SoundQuality> soundQualityAdapter = new l.a.c_2<SoundQuality>(null);

  /**
   * Despite its name, this adapter handles the streamingGroup field.
   */
  public static final l.a_2<StreamingGroup> audioBookAdapter = new l.a.a_2<StreamingGroup>(StreamingGroup.class);

  public static final l.a_2<java.util.List<String>> stringListAdapter = new l.a.b_2<String>(l.a.f_2.a);

  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<LicenseOptions> CREATOR = new Parcelable.Creator<LicenseOptions>() {
    @Override
    public LicenseOptions createFromParcel(Parcel source) {
      // Seven fields in a fixed order, matching writeToParcel exactly. The long flags and the int
      // radioSkips are read directly, and the rest go through adapters.
      long optionsFlags;
      optionsFlags = source.readLong();
      AudioQualities audioQualities;
      audioQualities = audioQualitiesAdapter.a(source);
      SoundQuality soundQuality;
      soundQuality = soundQualityAdapter.a(source);
      int radioSkips;
      radioSkips = source.readInt();
      StreamingGroup streamingGroup;
      streamingGroup = audioBookAdapter.a(source);
      String licenseToken;
      // licenseToken goes through the same l.a.f_2.a instance that stringListAdapter is built on.
      licenseToken = l.a.f_2.a.a(source);
      java.util.List<String> limitedOfflinePlaylistsId;
      limitedOfflinePlaylistsId = stringListAdapter.a(source);
      return new LicenseOptions(optionsFlags, audioQualities, soundQuality, radioSkips, streamingGroup, licenseToken, limitedOfflinePlaylistsId);
    }

    @Override
    public LicenseOptions[] newArray(int size) {
      return new LicenseOptions[size];
    }
  };

  /**
   * Keep this order in step with createFromParcel.
   */
  public static void writeToParcel(LicenseOptions target, Parcel dest, int flags) {
    dest.writeLong(target.optionsFlags);
    audioQualitiesAdapter.a(target.audioQualities, dest, flags);
    soundQualityAdapter.a(target.soundQuality, dest, flags);
    dest.writeInt(target.radioSkips);
    audioBookAdapter.a(target.streamingGroup, dest, flags);
    l.a.f_2.a.a(target.licenseToken, dest, flags);
    stringListAdapter.a(target.limitedOfflinePlaylistsId, dest, flags);
  }
}
