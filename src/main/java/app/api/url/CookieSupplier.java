/*
 * Zero-argument lambda that returns source.readMccMnc() anew on each invoke, using the DeviceInfo
 * captured at construction.
 */
package app.api.url;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CookieSupplier extends Lambda implements Function0 {

    public final DeviceInfo source;

    @Override
    public Object invoke() {
        return source.readMccMnc();
    }

    public CookieSupplier(DeviceInfo deviceInfo) {
        super(0);
        this.source = deviceInfo;
    }
}
