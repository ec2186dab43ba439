/*
 * Holds one newsletter row. Title, memo, categoryId, date and two timestamps are fixed in the
 * constructor, and entityId stays null until setEntityId is called. equals and hashCode compare
 * all six fixed values with null-safe checks and ignore entityId. As a result, a saved and an
 * unsaved copy with the same content are equal and share a hash.
 */
package jp.co.torvora.letterclip.data.db.model.entity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Newsletter entity
 *
 */
public final class NewsletterEntity {

    /**
     * A boxed Integer, so a newsletter that has not been stored yet can have a null id.
     */
    private Integer entityId;
    public final Integer getEntityId() {
        return entityId;
    }
    public final void setEntityId(final Integer integer) {
        this.entityId = integer;
    }

    private final String title;
    public final String getTitle() {
        return this.title;
    }

    private final String memo;
    public final String getMemo() {
        return this.memo;
    }

    /**
     * A primitive int, so it cannot be null and defaults to nothing; the constructor must always
     * be given a category number.
     */
    private final int categoryId;
    public final int getCategoryId() {
        return this.categoryId;
    }

    /**
     * Kept as a String, like created and updated, so no date parsing or format check happens here.
     */
    private final String date;
    public final String getDate() {
        return this.date;
    }

    private final String created;
    public final String getCreated() {
        return this.created;
    }

    private final String updated;
    public final String getUpdated() {
        return this.updated;
    }

    public NewsletterEntity(final String title, final String memo, final int categoryId, final String date,
                            final String created, final String updated) {
        this.title = title;
        this.memo = memo;
        this.categoryId = categoryId;
        this.date = date;
        this.created = created;
        this.updated = updated;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof NewsletterEntity) {
            NewsletterEntity old = (NewsletterEntity) other;
            boolean formatEquals = true;
            // Fields are compared in declaration order, and the && chain stops at the first
            // mismatch.
            formatEquals = formatEquals && Intrinsics.areEqual(title, old.title);
            formatEquals = formatEquals && Intrinsics.areEqual(memo, old.memo);
            formatEquals = formatEquals && (categoryId == old.categoryId);
            formatEquals = formatEquals && Intrinsics.areEqual(date, old.date);
            formatEquals = formatEquals && Intrinsics.areEqual(created, old.created);
            formatEquals = formatEquals && Intrinsics.areEqual(updated, old.updated);
            return formatEquals;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Fields fold in as 31 * result + part, in the same order as equals, with 0 for null
        // strings. The int arithmetic may overflow and wrap, which is harmless for a hash.
        int result = (title != null) ? title.hashCode() : 0;
        result = 31 * result + ((memo != null) ? memo.hashCode() : 0);
        result = 31 * result + categoryId;
        result = 31 * result + ((date != null) ? date.hashCode() : 0);
        result = 31 * result + ((created != null) ? created.hashCode() : 0);
        result = 31 * result + ((updated != null) ? updated.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // A newsletter with title T, memo null and categoryId 2 starts its output with
        // NewsletterEntity(title=T, memo=null, categoryId=2, and then lists date, created and
        // updated.
        String dataStr = "";
        dataStr += "title=" + title;
        dataStr += ", " + "memo=" + memo;
        dataStr += ", " + "categoryId=" + categoryId;
        dataStr += ", " + "date=" + date;
        dataStr += ", " + "created=" + created;
        dataStr += ", " + "updated=" + updated;
        return "NewsletterEntity(" + dataStr + ")";
    }
}
