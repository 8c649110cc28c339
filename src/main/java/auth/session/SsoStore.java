package auth.session;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;

import app.auth.UserSsoMapper;

import com.garlemex.core.auth.UserSSO;

import java.util.Collections;
import java.util.List;

/**
 * Client of the single sign-on content providers: this app's own one ({@link #accountContract})
 * and those of the other installed apps.
 */
public final class SsoStore {
    public final ContentResolver contentResolver;
    public final SsoContract accountContract;
    public final UserSsoMapper mapper = new UserSsoMapper();
    public final ProviderLister providerLister;

    public SsoStore(Context context) {
        this.contentResolver = context.getContentResolver();
        this.accountContract = SsoContract.forPackage(context.getPackageName());
        this.providerLister = new ProviderLister(context);
    }

    public static SsoStore fromContext(Context context) {
        return new SsoStore(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static SsoStore getInstance(Context context) {
        return new SsoStore(context);
    }

    /**
     * The account the provider of the given contract shares, or null when it has none.
     */
    public UserSSO loadAccount(SsoContract contract) {
        Cursor cursor = contentResolver.query(contract.accountUri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return mapper.fromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Lists the content providers installed on the device.
     */
    public static final class ProviderLister {
        private final Context context;

        public ProviderLister(Context context) {
            this.context = context;
        }

        public List<ProviderInfo> getProviders() {
            List<ProviderInfo> providers = context.getPackageManager().queryContentProviders(null, 0, 0);
            return providers != null ? providers : Collections.<ProviderInfo>emptyList();
        }
    }
}
