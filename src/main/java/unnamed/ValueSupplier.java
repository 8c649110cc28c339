/*
 * Kotlin zero-argument function that returns a device value from the DeviceInfo in target. Kind 0
 * yields the result of buildDeviceSerial, kind 1 the result of fingerprintOf, and any other kind
 * throws a NullPointerException.
 */
package unnamed;

import app.api.url.DeviceInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ValueSupplier extends Lambda implements Function0 {
    // Selects which value of the device info this supplier returns
    public final int kind;
    public final Object target;

    public ValueSupplier(int i, Object obj) {
        // super(0) declares an arity of zero, matching Function0.
        super(0);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            return DeviceInfo.fingerprintOf((DeviceInfo) this.target);
        }
        return DeviceInfo.buildDeviceSerial((DeviceInfo) this.target);
    }
}
