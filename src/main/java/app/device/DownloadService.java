/*
 * Enum with a single constant that carries the fixed integer service id 360.
 */
package app.device;

public enum DownloadService {
  SonyDownloadService(360);
  
  public final int serviceId;
  
  DownloadService(int i) {
    this.serviceId = i;
  }
}
