package app.rx;

import f.a.d.d_2;

/**
 * Accepts any value and ignores it.
 */
public final class NoOpConsumer implements d_2<Object> {
    @Override public void accept(Object o) { }
}
