package app.log.sender;

/**
 * The uploader a {@link LogSender} sends through; implemented by {@link LogUploader}.
 */
public interface DeviceInfoSource {
}
