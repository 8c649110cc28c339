package app.api.url;

import h.c.a.a_2;
import h.c.b.j_2;

public final class CookieSupplier extends j_2 implements a_2 {

    public final DeviceInfo source;

    @Override
    public Object b() {
        return DeviceInfo.readMccMnc(source);
    }

    public CookieSupplier(DeviceInfo deviceInfo) {
        super(0);
        this.source = deviceInfo;
    }
}
