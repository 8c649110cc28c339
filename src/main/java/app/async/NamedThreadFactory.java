package app.async;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory giving every thread it makes the name it was built with.
 */
public final class NamedThreadFactory implements ThreadFactory {
    private final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}
