/*
 * Seek bar listener that seeks playback through the fragment's view model, but only for progress
 * changes made by the user.
 */
package app.playback;

import android.widget.SeekBar;

import com.garlemex.deezer360.player.PlayerFragment;

public final class SeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  public final PlayerFragment fragment;
  
  public SeekListener(PlayerFragment paramPlayerFragment)
  {
    fragment = paramPlayerFragment;
  }
  
  @Override
  public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    // Progress set by code reports false here, so moving the bar to follow playback does not
    // trigger a seek.
    if (paramBoolean) {
      // The bar's progress value is passed unchanged as the seek target.
      fragment.getViewModel().seekTo(paramInt);
    }
  }
  
  @Override
  public void onStartTrackingTouch(SeekBar paramSeekBar) {}
  
  @Override
  public void onStopTrackingTouch(SeekBar paramSeekBar) {}
}
