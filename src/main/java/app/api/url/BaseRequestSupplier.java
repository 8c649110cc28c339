/*
 * Zero-argument Kotlin function that, each time it is invoked, returns
 * DisplayMetricsProvider.readDisplayMetrics for the provider given at construction; super(0)
 * declares that arity.
 */
package app.api.url;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class BaseRequestSupplier extends Lambda implements Function0 {

    public final  DisplayMetricsProvider provider;


    @Override
    public Object invoke() {
        return DisplayMetricsProvider.readDisplayMetrics(this.provider);
    }

    public BaseRequestSupplier(DisplayMetricsProvider provider) {
        super(0);
        this.provider = provider;
    }
}
