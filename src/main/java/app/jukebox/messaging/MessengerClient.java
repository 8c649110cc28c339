package app.jukebox.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Connection to jukebox service using messenger.
 */
public class MessengerClient {

    /**
     * react to connection related callbacks.
     */
    public interface ConnectionCallbacks {
        void onConnected();

        void onDisconnected();

        ConnectionCallbacks NO_OP = new NoOpCallbacks();
    }

    /**
     * Each hook runs before the client moves to its next state and does nothing by default, so
     * only overrides act.
     */
    abstract static class ConnectionState {
        public void onBindRequested(MessengerClient context) {
        }

        public void onBound(MessengerClient context) {
        }

        public void onUnbindRequested(MessengerClient context) {
        }

        public void onDisconnected(MessengerClient context) {
        }

        public static final ConnectionState idleState = new IdleState();
        public static final ConnectionState bindingState = new BindingState();
        public static final ConnectionState unbindingState = new UnbindingState();
        public static final ConnectionState disconnectedState = new DisconnectedState();
    }

    // use a ServiceBinder. Allows us to bind the service via different means.
    public interface ServiceBinder {
        void bind(ServiceConnection connection);

        void unbind(ServiceConnection connection);

        void release();
    }

    // utility to translate binders into messengers
    public final MessengerFactory messengerFactory;

    // the connection to the service
    public final ConnectionListener serviceConnection;

    // how we bind the service.
    public final ServiceBinder serviceBinder;

    // store messages before connection.
    public final Queue<Message> pendingMessages = new ConcurrentLinkedQueue<>();

    // guards the connection state.
    public final Object lock = new Object();

    // where the messages must go to.
    public MessageSink messageSink;

    // state of the connection.
    public ConnectionState state = ConnectionState.disconnectedState;

    // replies from the service are sent to this messenger.
    public Messenger messenger;

    // what to do with the binder once connected.
    public BinderCallback binderCallback;

    // user callbacks.
    public ConnectionCallbacks callbacks = ConnectionCallbacks.NO_OP;

    /**
     * Create a new connection.
     *
     * @param service       the context.
     * @param handler       How to translate binders into messengers.
     * @param serviceBinder something able to bind a service.
     */
    public MessengerClient(Context service, MessengerFactory handler, ServiceBinder serviceBinder) {
        this.serviceBinder = serviceBinder;
        // Until a binder arrives, sends go to the shared queue, and ConnectedHandler flushes it in
        // order.
        this.messageSink = new MessageSink.QueueSink(pendingMessages);
        this.messengerFactory = handler;
        this.serviceConnection = new ConnectionListener();
        this.binderCallback = new ConnectedHandler();

    }

    /**
     * Start the connection.
     *
     * @param binderHandler service messages are sent to this handler.
     */
    public void bind(Handler binderHandler) {
        synchronized (lock) {
            state.onBindRequested(this);
            state = ConnectionState.idleState;
            binderCallback = new ConnectedHandler();
            // The reply messenger must exist before binding, because ConnectedHandler gives it to
            // the sink on connect.
            messenger = this.messengerFactory.newMessengerFromHandler(binderHandler);
            serviceBinder.bind(serviceConnection);
        }
    }

    /**
     * Send a message to service'handler.
     *
     * @param message the message to send.
     */
    public void send(Message message) {
        synchronized (lock) {
            messageSink.deliver(message);
        }
    }

    /**
     * Force releasing connection to the server.
     */
    public void reset() {
        synchronized (lock) {
            // Swap to the queue first so that sends after a reset are held and not sent to the old
            // service.
            messageSink = new MessageSink.QueueSink(pendingMessages);

            // A binder that still arrives after the reset is not used; it triggers another reset.
            binderCallback = new ResetHandler();
            // Only BindingState unbinds here. A reset before connecting leaves the bind pending,
            // and the later connection reaches ResetHandler, which unbinds.
            state.onUnbindRequested(this);
            state = ConnectionState.unbindingState;
        }
    }

    /**
     * Function to call when receiving a binder.
     */
    private interface BinderCallback {
        void onBinder(IBinder service);
    }

    /**
     * Listen to service connection.
     * Reacts to service connection state.
     */
    class ConnectionListener implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            synchronized (lock) {
                state.onBound(MessengerClient.this);
                // The state is binding before the callback runs, so a ResetHandler reset sees
                // BindingState and unbinds.
                state = ConnectionState.bindingState;
                binderCallback.onBinder(service);
                // Callbacks run while the lock is held.
                callbacks.onConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            synchronized (lock) {
                state.onDisconnected(MessengerClient.this);
                state = ConnectionState.disconnectedState;
                // Messages sent while disconnected queue up and are flushed on the next
                // connection.
                messageSink = new MessageSink.QueueSink(pendingMessages);
                callbacks.onDisconnected();
            }
        }
    }

    private class ConnectedHandler implements BinderCallback {
        @Override
        public void onBinder(IBinder service) {
            // The lock is reentrant, so taking it again inside onServiceConnected does not block.
            synchronized (lock) {
                messageSink = new MessageSink.MessengerSink(messengerFactory.newMessengerFromBinder(service), messenger);
                Message message;
                // Queued messages drain in the order they were sent.
                while ((message = pendingMessages.poll()) != null) {
                    messageSink.deliver(message);
                }
            }
        }
    }

    private class ResetHandler implements BinderCallback {

        @Override
        public void onBinder(IBinder service) {
            synchronized (lock) {
                reset();
            }
        }
    }
}
