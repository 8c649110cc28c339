/*
 * Passes a fixed file name and schema number to the DatabaseHelper superclass. It then builds the
 * four table and data-access objects the queue uses, each given this same helper instance.
 */
package app.queue.db;

import android.content.Context;

import app.database.DatabaseHelper;
import app.logging.CrashlyticsLogger;
import app.media.store.AudioContextsTable;
import app.media.store.ChannelDao;
import app.media.store.InfoTable;
import app.media.store.QueueTrackDao;

/**
 * @brief A class that manages database access and creation for the queue
 */
public class AudioQueueDatabase extends DatabaseHelper {
    public InfoTable infoTable;
    public ChannelDao channelDao;
    public QueueTrackDao queueTrackDao;
    public AudioContextsTable audioContextsTable;

    public AudioQueueDatabase(Context context) {
        super(context, "audio_queue.db", 11);
        infoTable = new InfoTable(this);
        channelDao = new ChannelDao(this);
        queueTrackDao = new QueueTrackDao(this);
        // The contexts table is the only one of the four that also takes a logger, and it gets a
        // new CrashlyticsLogger for each database instance.
        audioContextsTable = new AudioContextsTable(this, new CrashlyticsLogger());
    }
}
