/*
 * Immutable result of a user sign-in: user id, blog name, email, arl, the decrypted License and
 * the gateway JSON result, all required to be non-null at construction. Equality, hashing and
 * toString cover all six fields in declaration order.
 */
package app.auth.gateway;

import com.garlemex.core.auth.api.gateway.GatewayJsonUserAuthResult;
import com.garlemex.core.auth.license.License;

import kotlin.jvm.internal.Intrinsics;

public final class UserAuthResult {
    public final String arl;
    public final String blogName;
    public final String email;
    public final GatewayJsonUserAuthResult gatewayJsonUserAuthResult;
    public final License license;
    public final String userId;

    /**
     * Parameter order is userId, blogname, email, arl; UserAuthResultParser passes its parsed
     * values positionally in that order, so any reordering here must be matched there.
     */
    public UserAuthResult(String userId, String blogname, String email, String arl, License license, GatewayJsonUserAuthResult gatewayJsonUserAuthResult) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(blogname, "blogname");
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(arl, "arl");
        Intrinsics.checkParameterIsNotNull(license, "license");
        Intrinsics.checkParameterIsNotNull(gatewayJsonUserAuthResult, "gatewayJsonUserAuthResult");
        this.userId = userId;
        this.blogName = blogname;
        this.email = email;
        this.arl = arl;
        this.license = license;
        this.gatewayJsonUserAuthResult = gatewayJsonUserAuthResult;
    }

    @Override
    public final boolean equals(Object other) {
        // Returns true for a reference to itself; otherwise it needs another UserAuthResult whose
        // six fields are all equal by areEqual, which defers to each field's equals, including
        // License and GatewayJsonUserAuthResult.
        if (this != other) {
            if (other instanceof UserAuthResult) {
                UserAuthResult userAuthResult = (UserAuthResult) other;
                if (Intrinsics.areEqual((Object) this.userId, (Object) userAuthResult.userId) && Intrinsics.areEqual((Object) this.blogName, (Object) userAuthResult.blogName) && Intrinsics.areEqual((Object) this.email, (Object) userAuthResult.email) && Intrinsics.areEqual((Object) this.arl, (Object) userAuthResult.arl) && Intrinsics.areEqual((Object) this.license, (Object) userAuthResult.license) && Intrinsics.areEqual((Object) this.gatewayJsonUserAuthResult, (Object) userAuthResult.gatewayJsonUserAuthResult)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.userId;
        int i = 0;
        // Each step multiplies the running value by 31 before adding the next field's hash:
        // ((((userId*31+blogName)*31+email)*31+arl)*31+license)*31+result.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.blogName;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.email;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.arl;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        License license2 = this.license;
        // License and GatewayJsonUserAuthResult hashes come from their own hashCode, so equal
        // results hash equally only while those types keep equals and hashCode consistent.
        int hashCode5 = (hashCode4 + (license2 != null ? license2.hashCode() : 0)) * 31;
        GatewayJsonUserAuthResult gatewayJsonUserAuthResult2 = this.gatewayJsonUserAuthResult;
        if (gatewayJsonUserAuthResult2 != null) {
            i = gatewayJsonUserAuthResult2.hashCode();
        }
        return hashCode5 + i;
    }

    @Override
    public final String toString() {
        // The label matches the class name, but the blogName field prints under the key
        // "blogname".
        StringBuilder sb = new StringBuilder("UserAuthResult(userId=");
        sb.append(this.userId);
        sb.append(", blogname=");
        sb.append(this.blogName);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", arl=");
        sb.append(this.arl);
        sb.append(", license=");
        sb.append(this.license);
        sb.append(", gatewayJsonUserAuthResult=");
        sb.append(this.gatewayJsonUserAuthResult);
        sb.append(")");
        return sb.toString();
    }
}
