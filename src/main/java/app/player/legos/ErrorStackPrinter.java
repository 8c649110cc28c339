package app.player.legos;

import f.a.d.d_2;

public final class ErrorStackPrinter<T> implements d_2 {
    public static final ErrorStackPrinter instance = new ErrorStackPrinter<>();

    @Override
    public void accept(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
