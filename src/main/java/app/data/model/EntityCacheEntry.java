/*
 * A mutable cache record of a cache key, a target id, a link target id and a long index. equals
 * and hashCode cover all four fields, and clear resets them.
 */
package app.data.model;

public class EntityCacheEntry {

	/**
	 * Returns the entry to the state of a new instance, with every reference null and the index 0,
	 * so a cleared entry equals a fresh one.
	 */
	public void clear() {
		cacheKey = null;
		index = 0;
		linkTargetId = null;
		targetId = null;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) return true;
		if (object == null || EntityCacheEntry.class != object.getClass()) return false;

		EntityCacheEntry that = (EntityCacheEntry) object;

		// The primitive index is compared first because it costs the least. The three strings are
		// then compared null-safely, so two nulls match.
		if (index != that.index) return false;
		if (cacheKey != null ? !cacheKey.equals(that.cacheKey) : that.cacheKey != null) {
			return false;
		}
		if (targetId != null ? !targetId.equals(that.targetId) : that.targetId != null) {
			return false;
		}
		return linkTargetId != null ? linkTargetId.equals(that.linkTargetId) : that.linkTargetId
				== null;
	}

	@Override
	public int hashCode() {
		int result = cacheKey != null ? cacheKey.hashCode() : 0;
		result = 31 * result + (targetId != null ? targetId.hashCode() : 0);
		// Folds the 64-bit index into 32 bits by XORing its high half into its low half. For
		// example, index 1L<<32 gives (1L<<32)^1, which casts to 1.
		result = 31 * result + (int) (index ^ (index >>> 32));
		result = 31 * result + (linkTargetId != null ? linkTargetId.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("EntityCacheEntry{");
		sb.append("mCacheKey='").append(cacheKey).append('\'');
		sb.append(", mTargetId='").append(targetId).append('\'');
		sb.append(", mIndex=").append(index);
		sb.append(", mLinkTargetId='").append(linkTargetId).append('\'');
		sb.append('}');
		return sb.toString();
	}

	public String cacheKey;
	public String targetId;
	public long index;
	public String linkTargetId;
}
