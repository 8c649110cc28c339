/*
 * Downloads one file over HTTPS into a tmp folder under the app's files directory, reporting
 * progress through a ProgressListener. downloadFile first checks the URL against the host list,
 * then makes up to three attempts. Only NETWORK_SERVER_ERROR, meaning a 5xx status or zero content
 * length, leads to another attempt, after a wait of about 1–2 s and then 2–3 s. A listener
 * returning anything but SUCCESS stops the copy, and that code becomes the method's result.
 */
package app.talledex.store;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Random;

public class HrtfDownloader {
    public static final String TAG = "h";

    /**
     * isValidUrl accepts only the https scheme with a host exactly equal to one of these, so a
     * subdomain fails; the port is not part of the host and is not checked.
     */
    public static final String [] allowedHosts = {
            // staging env
            "hrtf-upload-staging.storage.example",
            "clear-phase-staging.storage.example",
            // production env
            "hrtf-upload-prod.storage.example",
            "clear-phase-prod.storage.example",
            // demo env
            "hrtf-upload-demo.storage.example",
            "clear-phase-demo.storage.example",
    };

    public Context context;

    public HrtfDownloader(Context context) {
        this.context = context;
    }

    public ResultCode downloadFile(String url, String filename, ProgressListener listener) {
        ResultCode result = ResultCode.SUCCESS;
        if (!isValidUrl(url)) {
            return  ResultCode.INVALID_ARG;
        }
        // The first attempt starts at once; later ones add 0–999 ms of random jitter, e.g. 1000 +
        // 437 = 1437 ms before the second attempt.
        final int [] RETRY_WAITS = {0, 1000, 2000 };
        Random rand = new Random();
        for (int wait : RETRY_WAITS) {
            if (wait > 0) {
                try {
                    wait += rand.nextInt(1000);
                    java.lang.Thread.sleep(wait);
                } catch (InterruptedException e) {
                    // Restoring the interrupt flag and leaving the loop returns the previous
                    // attempt's result, e.g. NETWORK_SERVER_ERROR.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            String str = TAG;
            HttpURLConnection conn = null;
            // leaving this block goes on to the retry check below
            attempt:
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("GET");
                conn.setDoOutput(false);
                conn.setDoInput(true);
                // Connecting and each read are bounded, at 10 s. A timeout ends as NETWORK_TIMEOUT
                // and is not retried.
                conn.setConnectTimeout(1000 * 10);
                conn.setReadTimeout(1000 * 10);
                conn.connect();
                int httpResponse = conn.getResponseCode();
                String str2 = TAG;
                // Integer division buckets the status: 404 / 100 = 4, times 100 = 400. 2xx and 3xx
                // fall through to the download.
                if (100 * (httpResponse / 100) == 400) {
                    result = ResultCode.NETWORK_CLIENT_ERROR;
                    break attempt;
                }
                if (100 * (httpResponse / 100) == 500) {
                    result = ResultCode.NETWORK_SERVER_ERROR;
                    break attempt;
                }
                // The length is -1 when unknown and only 0 is rejected; with -1 the computed
                // percent is negative, so only the 0 and 100 reports are made.
                int file_size = conn.getContentLength();
                if (file_size == 0) {
                    result = ResultCode.NETWORK_SERVER_ERROR;
                    break attempt;
                }
                // stream from server
                InputStream input_stream = conn.getInputStream();
                // destination
                File folder = new File(context.getFilesDir(), "com.draratro.immersive-audio/tmp");
                // mkdirs returns false for a folder that already exists, so the exists check keeps
                // that case going.
                if (!(folder.mkdirs() || folder.exists())) {
                    String str3 = TAG;
                    str3 = "failed to create folder ";
                    result = ResultCode.CANNOT_WRITE;
                    // Leaving the labelled block runs the disconnect and retry check; CANNOT_WRITE
                    // is never retried.
                    break attempt;
                }
                File file = new File(folder, filename);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                } catch (IOException e) {
                    String str4 = TAG;
                    result = ResultCode.CANNOT_WRITE;
                    conn.disconnect();
                    // This plain break leaves the retry loop at once, skipping the retry check;
                    // the connection is already closed here.
                    break;
                }
                // copy
                try {
                    // The return value of this first report is ignored, so cancellation is only
                    // seen at later reports.
                    listener.onProgress(0);
                    result = ResultCode.SUCCESS;
                    byte[] buffer = new byte[64 * 1024];
                    int total_read = 0;
                    int last_progress = 0;
                    while (true) {
                        int can_read = input_stream.read(buffer);
                        if (can_read == -1) {  // EOF
                            break;
                        }
                        fos.write(buffer, 0, can_read);
                        total_read += can_read;
                        // Example: for 200000 bytes, a first 65536-byte read gives 100.0 * 65536 /
                        // 200000 = 32.768, so 32; the listener is called only when the whole
                        // percent rises.
                        int progress = (int)(100.0 * total_read / file_size);
                        if (progress > last_progress) {
                            result = listener.onProgress(progress);
                            if (result != ResultCode.SUCCESS) {
                                fos.close();
                                break attempt;
                            }
                            last_progress = progress;
                        }
                    }
                    fos.close();
                    // The final report's return value is ignored; the result is SUCCESS once the
                    // whole stream is written.
                    listener.onProgress(100);
                    conn.disconnect();
                    result = ResultCode.SUCCESS;
                    // done
                    break;
                } catch (Throwable e) {
                    // Closes the output before rethrowing; an IOException from reading then lands
                    // in the outer catches.
                    fos.close();
                    throw e;
                }
            } catch (MalformedURLException e) {
                String str4 = TAG;
                e.toString();
                result = ResultCode.INVALID_ARG;
            } catch (SocketTimeoutException e) {
                String str5 = TAG;
                result = ResultCode.NETWORK_TIMEOUT;
            } catch (IOException e) {
                String str6 = TAG;
                e.toString();
                // Any other I/O failure, including one while copying, becomes NETWORK_CLIENT_ERROR
                // and is not retried.
                result = ResultCode.NETWORK_CLIENT_ERROR;
            }
            if (conn != null) {
                conn.disconnect();
            }
            if (result != ResultCode.NETWORK_SERVER_ERROR) {
                break; // retry only on server errors
            }
        }
        return result;
    }

    private boolean isValidUrl(String url_str) {
        Uri uri = Uri.parse(url_str);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String str = TAG;
        boolean allow = false;
        if ("https".equals(scheme)) {
            for (String allow_host: allowedHosts) {
                if (allow_host.equals(host)) {
                    allow = true;
                    break;
                }
            }
        }
        return allow;
    }

    public interface ProgressListener {
        ResultCode onProgress(int percent);
    }

}
