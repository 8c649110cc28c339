package app.player.legos;

import f.a.d.d_2;

public final class ExceptionLogger<T> implements d_2 {
    public static final ExceptionLogger instance = new ExceptionLogger<>();

    @Override
    public void accept(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
