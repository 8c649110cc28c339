/*
 * Tracks the player's audio focus and reacts to focus changes from AudioManager. A permanent loss
 * stops the service. A transient loss stops it during a call and mutes it otherwise. A duckable
 * loss lowers the volume to 0.2. Regaining focus restores the volume and may resume play. The
 * boolean fields carry state between these callbacks: ducked and pausedForTransient mark a volume
 * to restore, interrupted with pausedByCall or transientCall marks a call-caused stop, and
 * resumeOnFocus chooses between resuming and giving focus back.
 */
package app.player.audio;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import app.jukebox.ServiceStopHandler;

public class AudioFocusHelper
	implements AudioManager.OnAudioFocusChangeListener
{

	public static final String TAG = "a";

	public final AudioManager     audioManager;
	public final TelephonyManager telephonyManager;
	public       FocusListener    listener;

	public boolean ducked;
	public boolean interrupted;
	public boolean pausedByCall;
	public boolean pausedForTransient;
	public boolean resumeOnFocus;
	public boolean transientCall;

	public AudioFocusHelper(Context context, FocusListener listener)
	{
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		this.listener = listener;
	}

	/**
	 * While interrupted, focus is kept and false is returned, so this listener stays registered
	 * and can still receive AUDIOFOCUS_GAIN when the call ends.
	 */
	public boolean abandonFocus()
	{
		if (interrupted)
		{
			return false;
		}

		pausedByCall = false;
		transientCall = false;
		return audioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
	}

	/**
	 * Requests permanent focus (AUDIOFOCUS_GAIN)
	 */
	@SuppressWarnings("WeakerAccess")
	public boolean requestFocus()
	{
		boolean result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
		// A granted request undoes ducking or a transient mute through restoreVolume(false), which
		// never resumes play, and then resets the interruption flags.
		if (result)
		{
			restoreVolume(false);
			interrupted = false;
			pausedForTransient = false;
			ducked = false;
		}
		return result;
	}

	@Override
	public void onAudioFocusChange(int focusChange)
	{
		switch (focusChange)
		{
			case AudioManager.AUDIOFOCUS_LOSS:
				// Remembers whether a call caused the loss, so the next gain can resume play.
				pausedByCall = telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
				if (listener != null) ((ServiceStopHandler) listener).stopService();
				interrupted = true;
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				transientCall = telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
				if (transientCall)
				{
					if (listener != null)
					{
						// Unlike a permanent loss, interrupted is set here only when a listener
						// exists.
						interrupted = true;
						((ServiceStopHandler) listener).stopService();
					}
				}
				else if (listener != null)
				{
					// Mutes instead of pausing; restoreVolume later sets the volume back to 1.0.
					pausedForTransient = true;
					((ServiceStopHandler) listener).service.getPlayer().setVolume(0.0f);
				}
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				if (listener != null) ((ServiceStopHandler) listener).service.getPlayer().setVolume(0.2f);
				ducked = true;
				break;
			case AudioManager.AUDIOFOCUS_GAIN:
				restoreVolume(true);
				break;
		}
	}

	/**
	 * Only one branch runs per call. If ducked and pausedForTransient are both set, only ducked is
	 * cleared here; the volume is 1.0 either way.
	 */
	public final void restoreVolume(boolean onGain)
	{
		if (ducked)
		{
			if (listener != null) ((ServiceStopHandler) listener).service.getPlayer().setVolume(1.0f);
			ducked = false;
		}
		else if (pausedForTransient)
		{
			if (listener != null) ((ServiceStopHandler) listener).service.getPlayer().setVolume(1.0f);
			pausedForTransient = false;
		}

		if (!onGain) return;

		// For example, an incoming call gives LOSS_TRANSIENT with a non-idle call state, so
		// transientCall and interrupted are set and the service is stopped. The following GAIN
		// then either resumes play or gives focus back.
		if (interrupted && (pausedByCall || transientCall))
		{
			if (resumeOnFocus)
			{
				if (listener != null)
				{
					((ServiceStopHandler) listener).service.setPlayWhenReady(true);
				}
				interrupted = false;
			}
			else
			{
				// interrupted must be cleared before abandonFocus, which returns early while it is
				// set.
				interrupted = false;
				abandonFocus();
			}
			pausedByCall = false;
			transientCall = false;
		}
	}

	/**
	 * Declares no methods; every use in this class casts the listener to ServiceStopHandler.
	 */
	public interface FocusListener
	{
	}

}
