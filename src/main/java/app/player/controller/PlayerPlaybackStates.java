package app.player.controller;

import android.support.v4.media.session.PlaybackStateCompat;

import app.playback.state.EmptyPlaybackState;

import java.util.ArrayList;

/**
 * Player helper class which keeps history of player playbackStates for quick analysis of known state
 */
public final class PlayerPlaybackStates
{
    /**
     * Every access is synchronized on this list, because states can be added and read from
     * different threads.
     */
    public final ArrayList<PlaybackStateCompat> mPlaybackStates = new ArrayList<>();

    public PlayerPlaybackStates()
    {
        // Seeding EMPTY means the list is never empty, so getCurrentPlaybackState() never indexes
        // -1.
        mPlaybackStates.add(EmptyPlaybackState.EMPTY);
    }

    /**
     * Keeps at most 3 elements including the newest one
     * @param playbackState to be saved, {@link EmptyPlaybackState#EMPTY} if null
     */

    public final void addPlaybackState(PlaybackStateCompat playbackState)
    {
        String tag = PlaybackStateTag.TAG;
        Object[] logArgs = { playbackState };
        synchronized (mPlaybackStates)
        {
            mPlaybackStates.add((playbackState != null) ? playbackState : EmptyPlaybackState.EMPTY);

            // drop the oldest state

            if (mPlaybackStates.size() > 3)
            {
                mPlaybackStates.remove(0);
            }
        }
    }

    /**
     * @return true if the current state is {@link PlaybackStateCompat#STATE_PLAYING}, or if it is
     * {@link PlaybackStateCompat#STATE_BUFFERING} or {@link PlaybackStateCompat#STATE_SKIPPING_TO_NEXT} and the
     * history, from the oldest state on, starts with a buffering/playing sequence that contains a playing state
     */
    public final boolean isPlaying()
    {
        int state = getCurrentPlaybackState().getState();
        if (state != PlaybackStateCompat.STATE_PLAYING)
        {
            boolean playing = false;
            if (state != PlaybackStateCompat.STATE_BUFFERING && state != PlaybackStateCompat.STATE_SKIPPING_TO_NEXT)
            {
                return false;
            }
            synchronized (mPlaybackStates)
            {
                // The scan runs from the oldest entry and includes the current state. [PLAYING,
                // BUFFERING, BUFFERING] gives true, but [PAUSED, PLAYING, BUFFERING] gives false
                // because the scan stops at PAUSED.
                for (PlaybackStateCompat playbackState : mPlaybackStates)
                {
                    // play/buffer sequence should contain only play with possible buffer sequence
                    int playbackStateCode = playbackState.getState();
                    if (playbackStateCode != PlaybackStateCompat.STATE_BUFFERING
                            && playbackStateCode != PlaybackStateCompat.STATE_PLAYING)
                    {
                        break;
                    }
                    if (playbackStateCode == PlaybackStateCompat.STATE_PLAYING)
                    {
                        playing = true;
                    }
                }
                return playing;
            }
        }
        return true;
    }



    public final PlaybackStateCompat getCurrentPlaybackState()
    {
        PlaybackStateCompat playbackState;
        synchronized (mPlaybackStates)
        {
            playbackState = mPlaybackStates.get(mPlaybackStates.size() - 1);
        }
        return playbackState;
    }
}
