package app.api.url;

import h.c.a.a_2;

import h.c.b.j_2;

public final class BaseRequestSupplier extends j_2 implements a_2 {

    public final  DisplayMetricsProvider provider;


    /**
     * Delegates each call to DisplayMetricsProvider.readDisplayMetrics with the stored provider.
     */
    @Override
    public Object b() {
        return DisplayMetricsProvider.readDisplayMetrics(this.provider);
    }

    public BaseRequestSupplier(DisplayMetricsProvider provider) {
        super(0);
        this.provider = provider;
    }
}
