package app.queue.db;

import android.content.Context;

import app.database.DatabaseHelper;
import app.media.store.AudioContextsTable;
import app.media.store.ChannelDao;
import app.media.store.InfoTable;
import app.media.store.QueueTrackDao;

/**
 * @brief A class that manages database access and creation for the queue
 */
public class AudioQueueDatabase extends DatabaseHelper {
    public InfoTable queueDao;
    public ChannelDao trackDao;
    public QueueTrackDao channelDao;
    public AudioContextsTable playlistDao;

    public AudioQueueDatabase(Context context) {
        // Opens the file "audio_queue.db" at schema version 11; both values go straight to the
        // shared helper's constructor.
        super(context, "audio_queue.db", 11);
    }
}
