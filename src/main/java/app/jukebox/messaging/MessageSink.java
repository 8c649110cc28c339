package app.jukebox.messaging;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.Queue;

public interface MessageSink {
    /**
     * Implementation is responsible for delivering message to its destination.
     *
     * @param message - message to deliver
     */
    void deliver(Message message);

    /**
     * Sends messages to the service's messenger, replies going to {@code replyTo}.
     */
    class MessengerSink implements MessageSink {

        public Messenger target;
        public Messenger replyTo;

        public MessengerSink(Messenger target, Messenger replyTo) {
            this.target = target;
            this.replyTo = replyTo;
        }

        @Override
        public void deliver(Message message) {
            try {
                // Every message carries the client messenger, so the service's replies reach the
                // client handler.
                message.replyTo = replyTo;
                // If the send fails, the message is lost; it is not queued again.
                target.send(message);
            } catch (RemoteException e) {
                // Just drop the message
            }
        }

    }

    /**
     * Implementation of {@link MessageSink}
     * that stores messages in a queue
     * until they can be delivered to the service.
     */
    class QueueSink implements MessageSink {

        public Queue<Message> queue;

        public QueueSink(Queue<Message> queue) {
            this.queue = queue;
        }

        @Override
        public void deliver(Message message) {
            // The queue is shared with MessengerClient, which drains it once connected.
            queue.add(message);
        }

    }
}
