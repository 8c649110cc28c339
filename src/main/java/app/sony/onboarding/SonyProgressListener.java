/*
 * Optimization callback that mirrors a run onto the finalize configuration fragment's views.
 * onComplete writes the record's label into both headset name views and resets the progress bar to
 * 0. onProgress sets the bar and clips the white overlay to the filled width. onResult sets the
 * bar to 100 and shows the status for the result code, while state changes are ignored. Every view
 * is looked up again through findCachedView on each use.
 */
package app.sony.onboarding;

import android.graphics.Rect;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.talledex.store.OptimizationCallback;
import app.talledex.store.OptimizationRecord;
import app.talledex.store.ResultCode;
import app.content.ViewIds;

import com.garlemex.deezer360.sony_onboarding.FinalizeSonyConfigurationFragment;

public final class SonyProgressListener implements OptimizationCallback {
    public final FinalizeSonyConfigurationFragment fragment;

    public SonyProgressListener(FinalizeSonyConfigurationFragment finalizeSonyConfigurationFragment) {
        this.fragment = finalizeSonyConfigurationFragment;
    }

    public void onResult(ResultCode resultCode) {
        // log tag and arguments, not otherwise used
        String tag = FinalizeSonyLogTag.TAG;
        Object[] args = {resultCode};
        ProgressBar progressBar = (ProgressBar) this.fragment.findCachedView(ViewIds.progressBar);
        // The bar is set to 100 before the status is shown, whatever the result code is.
        progressBar.setProgress(100);
        FinalizeSonyConfigurationFragment.showStatus(this.fragment, resultCode);
    }

    /**
     * Does nothing, so intermediate state records leave the views unchanged.
     */
    public void onStateChanged(OptimizationRecord optimizationRecord) {
    }

    public void onComplete(OptimizationRecord optimizationRecord) {
        // log tag and arguments, not otherwise used
        String tag = FinalizeSonyLogTag.TAG;
        Object[] args = {optimizationRecord};
        TextView textView = (AppCompatTextView) this.fragment.findCachedView(ViewIds.headsetNameView);
        // A null record clears both name texts instead of throwing.
        textView.setText(optimizationRecord != null ? optimizationRecord.label : null);
        TextView textView2 = (AppCompatTextView) this.fragment.findCachedView(ViewIds.headsetNameWhiteView);
        textView2.setText(optimizationRecord != null ? optimizationRecord.label : null);
        ProgressBar progressBar = (ProgressBar) this.fragment.findCachedView(ViewIds.progressBar);
        // Only the bar is reset here; the white overlay keeps its last clip bounds until
        // onProgress runs again.
        progressBar.setProgress(0);
    }

    public void onProgress(int value) {
        // log tag and arguments, not otherwise used
        String tag = FinalizeSonyLogTag.TAG;
        Object[] args = {value};
        ProgressBar progressBar = (ProgressBar) this.fragment.findCachedView(ViewIds.progressBar);
        // Progress is set first so the getProgress read below returns the new value, already
        // clamped by ProgressBar to its range.
        progressBar.setProgress(value);
        ProgressBar progressBar2 = (ProgressBar) this.fragment.findCachedView(ViewIds.progressBar);
        int width = progressBar2.getWidth();
        ProgressBar progressBar3 = (ProgressBar) this.fragment.findCachedView(ViewIds.progressBar);
        // The track width is the view width minus left and right padding; for example, 300 wide
        // with 10 padding on each side gives 280.
        int paddingLeft = (width - progressBar3.getPaddingLeft()) - ((ProgressBar) this.fragment.findCachedView(ViewIds.progressBar)).getPaddingRight();
        ProgressBar progressBar4 = (ProgressBar) this.fragment.findCachedView(ViewIds.progressBar);
        int paddingLeft2 = progressBar4.getPaddingLeft();
        ProgressBar progressBar5 = (ProgressBar) this.fragment.findCachedView(ViewIds.progressBar);
        // The filled width scales the track by progress over max using truncating integer
        // division: progress 50 of max 100 on a 280 track gives 140. A max of 0 would throw
        // ArithmeticException.
        int progress = (((ProgressBar) this.fragment.findCachedView(ViewIds.progressBar)).getProgress() * paddingLeft) / progressBar5.getMax();
        ConstraintLayout constraintLayout = (ConstraintLayout) this.fragment.findCachedView(ViewIds.whiteContainer);
        // Adding the left padding turns the filled width into an x coordinate inside the bar: 10 +
        // 140 = 150.
        int i3 = paddingLeft2 + progress;
        ProgressBar progressBar6 = (ProgressBar) this.fragment.findCachedView(ViewIds.progressBar);
        // Clip the white overlay to the filled part of the progress bar
        constraintLayout.setClipBounds(new Rect(0, 0, i3, progressBar6.getHeight()));
    }
}
