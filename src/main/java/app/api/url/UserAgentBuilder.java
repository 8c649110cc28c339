/*
 * Formats a user-agent header from a CombinedParams as serial/platform (OS name; OS version; form
 * factor or Tv; app user agent) manufacturer model, then drops the characters the filter below
 * rejects.
 */
package app.api.url;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class UserAgentBuilder {

    /**
     * Reads appBase and coreBase directly instead of the CombinedParams getters, which return the
     * same values.
     */
    public final String build(CombinedParams params) {
        if (params == null) {
            Intrinsics.throwJavaNpe("params");
            throw null;
        }


        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder
                .append(params.appBase.getDeviceSerial())
                .append('/')
                .append(params.appBase.getPlatform())
                .append(' ')
                .append('(');
        stringBuilder
                .append((params.coreBase).getDeviceOsName())
                .append("; ")
                .append((params.coreBase).getDeviceOsVersion())
                .append("; ");

        // Mobile uses coreBase's form factor and Tv the literal "Tv"; any other device type throws
        // NoWhenBranchMatchedException, so a new enum value needs its own branch here.
        switch (params.appBase.getDeviceType()) {
            case Mobile:
                stringBuilder.append((params.coreBase).getFormFactor());
                break;
            case Tv:
                stringBuilder.append("Tv");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // For example, an app user agent of "Café" ends up as "Caf", because the filter after this
        // deletes the non-ASCII character rather than replacing it.
        stringBuilder
                .append("; ")
                .append(params.appBase.getUserAgent())
                .append(") ")
                .append((params.coreBase).getDeviceManufacturer())
                .append(' ')
                .append((params.coreBase).getModelName());

        // Keeps only characters in the range 0x1F..0x7F.
        String cleanHttpHeader = stringBuilder.toString().replaceAll("[^\u001f-\u007f]", "");
        Intrinsics.checkExpressionValueIsNotNull(cleanHttpHeader, "StringUtils.cleanHttpHea\u2026arams.model()}\"\n        )");
        return cleanHttpHeader;
    }
}
