package app.auth.gateway;

import app.license.QualityLevel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a quality name to QualityLevel. Matching is exact and case-sensitive.
 */
public final class AudioQualityMapper extends Lambda implements Function1 {

  public static final AudioQualityMapper INSTANCE = new AudioQualityMapper();

  public Object invoke(Object it) {
    QualityLevel qualityLevel;
    String name = (String)it;
    // A null name throws NullPointerException, since Java switches on a String.
    switch (name) {
      case "standard":
        qualityLevel = QualityLevel.STANDARD;
        break;
      case "high":
        qualityLevel = QualityLevel.HIGH;
        break;
      case "lossless":
        qualityLevel = QualityLevel.LOSSLESS;
        break;
      case "reality":
        qualityLevel = QualityLevel.REALITY;
        break;
      case "low":
        qualityLevel = QualityLevel.LOW;
        break;
      default:
        (new Object[1])[0] = name;
        // Unknown names yield null, not an exception.
        qualityLevel = null;
    }
    return qualityLevel;
  }

  public AudioQualityMapper() {
    super(1);
  }
}
