/*
 * Wraps the list of RecentlyPlayedItem entries, which Jackson reads through
 * RecentlyPlayedListDeserializer; equality and hashing depend only on that list.
 */
package app.dynamicpage.model;

import app.deserializers.RecentlyPlayedListDeserializer;
import app.util.ToStringHelper;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * RecentlyPlayedList data class.
 *
 */
@JsonDeserialize(using = RecentlyPlayedListDeserializer.class)
public final class RecentlyPlayedList {
    /**
     * Final and assigned only after the null check, so it is never null once the object is built.
     */
    public final List<RecentlyPlayedItem> recentlyPlayedItems;

    public RecentlyPlayedList (List<RecentlyPlayedItem> items) {
        // A null list throws, and the error names recentlyPlayedItem rather than the parameter
        // name items.
        if (items == null) {
            Intrinsics.throwJavaNpe("recentlyPlayedItem");
            throw null;
        } else {
            this.recentlyPlayedItems = items;
        }
    }

    /**
     * Lists all fields and their values.
     */
    @Override
    public String toString() {
        // After the recentlyPlayedItem label, appends the list through its own toString and then a
        // closing parenthesis.
        StringBuilder sb = ToStringHelper.start("RecentlyPlayedList(recentlyPlayedItem=").
                append(this.recentlyPlayedItems);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Hash code computed from the item list.
     */
    @Override
    public int hashCode() {
        List<RecentlyPlayedItem> item = this.recentlyPlayedItems;
        // Because the field is never null, this always returns the list's own hash code, which
        // depends on element order.
        return item != null ? item.hashCode() : 0;
    }

    /**
     * Compares the item list with that of another list. Returns true if they
     * are equal, false otherwise.
     */
    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof RecentlyPlayedList) {
                RecentlyPlayedList list = (RecentlyPlayedList) object;
                // Two lists are equal when their item lists hold equal elements in the same order.
                if (!Intrinsics.areEqual(this.recentlyPlayedItems,
                        list.recentlyPlayedItems)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }
}
