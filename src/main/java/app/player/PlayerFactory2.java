package app.player;

import android.content.Context;
import android.os.Looper;

public class PlayerFactory2 {

    /**
     * Each call builds a new player and a new load control around the given renderers and track
     * selector.
     */
    public c.e.a.c.i_2 createPlayer(
            Context context,
            c.e.a.c.D []renderers,
            c.e.a.c.k.k_2 trackSelector) {

        c.e.a.c.e_2 loadControl = new c.e.a.c.e_2();
        Looper playbackLooper = c.e.a.c.m.D.a();
        c.e.a.c.l.e_2 clock = c.e.a.b.f.n.c();

        c.e.a.c.i_2 ret = new c.e.a.c.l_2(
                renderers,
                trackSelector,
                loadControl,
                clock,
                c.e.a.c.m.e_2.a,
                playbackLooper
        );

        return ret;
    }
}
