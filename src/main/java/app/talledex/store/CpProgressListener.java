/*
 * Bridges download progress to an optimization task for the CP type. Each percent from
 * HrtfDownloader is forwarded to the task; if the task has been cancelled, the server access's
 * current task is cleared and CANCELLED is returned, which makes the downloader close the file and
 * stop copying. Otherwise SUCCESS lets the copy continue.
 */
package app.talledex.store;

import com.draratro.immersive_audio.sal.SiaServerAccess;
import com.draratro.immersive_audio.sal.SiaServerAccess.OptimizationType;
import com.draratro.immersive_audio.sal.SiaServerAccess.OptimizeTask;

public class CpProgressListener implements HrtfDownloader.ProgressListener {

    public final OptimizeTask task;
    public final SiaServerAccess serverAccess;

    public CpProgressListener(OptimizeTask task, SiaServerAccess sia) {
        this.task = task;
        this.serverAccess = sia;
    }

    @Override
    public ResultCode onProgress(int percent) {
        OptimizeTask.reportProgress(task, OptimizationType.CP, percent);
        // Cancellation is checked after reporting, so the percent that triggers the stop still
        // reaches the task.
        if (task.isCancelled()) {
            SiaServerAccess.setOptimizationTask(serverAccess, (OptimizeTask) null);
            return ResultCode.CANCELLED;
        }
        return ResultCode.SUCCESS;
    }
}
