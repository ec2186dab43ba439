/*
 * Holds one icon row: a flag, a thumbnail path and two timestamps fixed at construction, plus a
 * database id that can be set later. equals, hashCode and toString cover the four fixed values and
 * not entityId, so changing the id keeps equality and the hash unchanged.
 */
package jp.co.torvora.letterclip.data.db.model.entity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Icon entity
 *
 */
public final class IconEntity {

    /**
     * A boxed Integer, so it is null until setEntityId is called.
     */
    private Integer entityId;
    public final Integer getEntityId() {
        return entityId;
    }
    public final void setEntityId(final Integer integer) {
        this.entityId = integer;
    }

    /**
     * In the seed data this flag holds the ViewMode descending value for category icons and the
     * ascending value for tag icons.
     */
    private final int applyTableFlg;
    public final int getApplyTableFlg() {
        return this.applyTableFlg;
    }

    /**
     * In the seed data this is a full file path, icon directory plus file name, not a network
     * address.
     */
    private final String thumbUrl;
    public final String getThumbUrl() {
        return this.thumbUrl;
    }

    private final String created;
    public final String getCreated() {
        return this.created;
    }

    private final String updated;
    public final String getUpdated() {
        return this.updated;
    }

    public IconEntity(final int applyTableFlg, final String thumbUrl, final String created, final String updated) {
        this.applyTableFlg = applyTableFlg;
        this.thumbUrl = thumbUrl;
        this.created = created;
        this.updated = updated;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof IconEntity) {
            IconEntity old = (IconEntity) other;
            boolean formatEquals = true;
            // The int flag is compared with ==, and the three strings with null-safe
            // Intrinsics.areEqual.
            formatEquals = formatEquals && (applyTableFlg == old.applyTableFlg);
            formatEquals = formatEquals && Intrinsics.areEqual(thumbUrl, old.thumbUrl);
            formatEquals = formatEquals && Intrinsics.areEqual(created, old.created);
            formatEquals = formatEquals && Intrinsics.areEqual(updated, old.updated);
            return formatEquals;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The int flag starts the hash, and each later field is mixed in as 31 * result +
        // fieldHash, with 0 for a null string.
        int result = applyTableFlg;
        result = 31 * result + ((thumbUrl != null) ? thumbUrl.hashCode() : 0);
        result = 31 * result + ((created != null) ? created.hashCode() : 0);
        result = 31 * result + ((updated != null) ? updated.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // An icon built with flag M, path P and empty timestamps prints as
        // IconEntity(applyTableFlg=M, thumbUrl=P, created=, updated=).
        String dataStr = "";
        dataStr += "applyTableFlg=" + applyTableFlg;
        dataStr += ", " + "thumbUrl=" + thumbUrl;
        dataStr += ", " + "created=" + created;
        dataStr += ", " + "updated=" + updated;
        return "IconEntity(" + dataStr + ")";
    }
}
