package app.music.client.di;

import com.garlemex.sony.player.queue.QueueListActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger-Android injector for QueueListActivity; the nested builder creates one per activity instance.
 */
public interface QueueListBinding extends AndroidInjector<QueueListActivity> {
  interface QueueListBuilder extends AndroidInjector.Factory<QueueListActivity> {
  }
}
