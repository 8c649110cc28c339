/*
 * Reads and writes the app's one stored session through the ContentResolver at the contract's
 * binding uri. One mapper turns cursor rows into an ApiSession and an ApiSession into content
 * values. getInstance takes the contract from the context's package name, so the store addresses
 * its own app's provider.
 */
package auth.session;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import app.auth.ApiSession;
import app.auth.ApiSessionMapper2;

/**
 * Client of this app's session content provider: loads and saves the {@link ApiSession}.
 */
public final class SessionStore {
    public final ContentResolver contentResolver;
    public final SessionContract contract;
    public final ApiSessionMapper2 mapper = new ApiSessionMapper2();

    public SessionStore(ContentResolver contentResolver, SessionContract contract) {
        this.contentResolver = contentResolver;
        this.contract = contract;
    }

    /**
     * Each call builds a new store; nothing is cached between calls.
     */
    public static SessionStore getInstance(Context context) {
        return new SessionStore(context.getContentResolver(), SessionContract.forPackage(context.getPackageName()));
    }

    /**
     * The stored session, or {@link ApiSession#EMPTY} when the provider holds none.
     */
    public ApiSession loadSession() {
        Cursor cursor = contentResolver.query(contract.binding, null, null, null, null);
        // The finally closes the cursor even when mapping throws; a null cursor is handed to the
        // mapper as it is.
        try {
            return mapper.fromCursor(cursor);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void saveSession(ApiSession apiSession) {
        try {
            contentResolver.insert(contract.binding, mapper.toContentValues(apiSession));
        } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
            throw new IllegalStateException("Failed to serialize session", e);
        }
    }
}
