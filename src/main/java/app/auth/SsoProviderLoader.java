/*
 * Collects UserSSO accounts from content providers on the device by running a chain of filters in
 * call(). Providers are listed, narrowed to authorities ending with a fixed suffix, and probed by
 * acquiring a client. Each reachable provider is then asked for its account through the shared
 * SsoStore. Results keep the order of the provider listing.
 */
package app.auth;

import android.content.ContentProviderClient;
import android.content.pm.ProviderInfo;
import android.os.Build;

import auth.session.SsoContract;
import auth.session.SsoStore;

import com.garlemex.core.auth.UserSSO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads all available [UserSSO] from the SSO content providers that can be reached.
 * Accounts with an empty user id are skipped, and only the first account of each user id is kept.
 */
public final class SsoProviderLoader<V> implements Callable<List<? extends UserSSO>> {

    public final SsoAccountSource host;

    @Override
    public List<? extends UserSSO> call() {
        SsoStore ssoProvider = host.ssoProvider;

        Iterable<ProviderInfo> providers = (Iterable<ProviderInfo>) ssoProvider.providerLister.getProviders();
        String packageSuffix = ".deezer.sso.provider";
        ArrayList<String> authorities = new ArrayList<>();
        for (ProviderInfo info : providers) {
            String authority = info.authority;
            // Providers with a null authority are skipped because they cannot be addressed.
            if (authority != null) {
                authorities.add(authority);
            }
        }

        ArrayList<String> ssoAuthorities = new ArrayList<>();
        for (String authority : authorities) {
            // Matching is case-sensitive: the false argument to endsWith turns off ignoring case.
            if (kotlin.text.StringsKt.endsWith(authority, packageSuffix, false)) {
                ssoAuthorities.add(authority);
            }
        }

        // Pre-sized to the number of matching authorities.
        ArrayList<SsoContract> contracts = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(ssoAuthorities, 10));
        for (String authority : ssoAuthorities) {
            contracts.add(new SsoContract(authority));
        }

        // Keep only the providers this app is allowed to reach.
        ArrayList<SsoContract> reachable = new ArrayList<>();
        for (SsoContract contract : contracts) {
            boolean accessible;
            // A provider counts as reachable only if a client can be acquired without a
            // SecurityException. The client is released at once because it serves only as a probe.
            try {
                ContentProviderClient client = ssoProvider.contentResolver.acquireContentProviderClient(contract.accountUri);
                if (client != null) {
                    // ContentProviderClient.close() exists from API 24; older versions use
                    // release().
                    if (Build.VERSION.SDK_INT >= 24) {
                        client.close();
                    } else {
                        client.release();
                    }
                }

                accessible = (client != null);
            } catch (SecurityException e) {
                accessible = false;
            }

            if (accessible) {
                reachable.add(contract);
            }
        }

        ArrayList<UserSSO> accounts = new ArrayList<>();
        for (SsoContract contract : reachable) {
            UserSSO account = ssoProvider.loadAccount(contract);
            // Providers that return no account are dropped.
            if (account != null) {
                accounts.add(account);
            }
        }

        ArrayList<UserSSO> withUserId = new ArrayList<>();
        for (UserSSO account : accounts) {
            if (account.userId.length() > 0) {
                withUserId.add(account);
            }
        }

        HashSet<String> seenUserIds = new HashSet<>();
        ArrayList<UserSSO> distinct = new ArrayList<>();
        for (UserSSO account : withUserId) {
            // HashSet.add returns false for an id already seen, so the earlier account wins; for
            // ids a, a, b, the first a and the b are kept.
            if (seenUserIds.add(account.userId)) {
                distinct.add(account);
            }
        }

        return distinct;
    }

    public SsoProviderLoader(SsoAccountSource ssoAccountProvider) {
        this.host = ssoAccountProvider;
    }
}
