package app.rx;

import f.a.d.d_2;

public class NoOpConsumers {
    /**
     * One shared stateless instance; the type is raw so it can stand for any element type.
     */
    public static final d_2 noOp = new NoOpConsumer();
}
