/*
 * Holds one link row joining a newsletter to a tag by their int ids, with two timestamps and a
 * database id that can be set later. equals, hashCode and toString cover newsletterId, tagId,
 * created and updated, not entityId. As a result, two links carrying the same pair and timestamps
 * are equal whatever their ids.
 */
package jp.co.torvora.letterclip.data.db.model.entity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Newsletter tag entity
 *
 */
public final class NewsletterTagEntity {

    /**
     * Null until setEntityId is called, because the field is a boxed Integer.
     */
    private Integer entityId;
    public final Integer getEntityId() {
        return entityId;
    }
    public final void setEntityId(final Integer integer) {
        this.entityId = integer;
    }

    /**
     * Holds the newsletter's id as a plain int; nothing here checks that the newsletter exists.
     */
    private final int newsletterId;
    public final int getNewsletterId() {
        return this.newsletterId;
    }

    /**
     * Holds the tag's id as a plain int; nothing here checks that the tag exists.
     */
    private final int tagId;
    public final int getTagId() {
        return this.tagId;
    }

    private final String created;
    public final String getCreated() {
        return this.created;
    }

    private final String updated;
    public final String getUpdated() {
        return this.updated;
    }

    public NewsletterTagEntity(final int newsletterId, final int tagId, final String created, final String updated) {
        this.newsletterId = newsletterId;
        this.tagId = tagId;
        this.created = created;
        this.updated = updated;
    }

    @Override
    public boolean equals(final Object other) {

        if (this == other) {
            return true;
        }
        if (other instanceof NewsletterTagEntity) {
            NewsletterTagEntity entity = (NewsletterTagEntity) other;
            boolean formatEquals = true;
            // The two ids are compared as primitives, and the timestamps with null-safe
            // Intrinsics.areEqual.
            formatEquals = formatEquals && (newsletterId == entity.newsletterId);
            formatEquals = formatEquals && (tagId == entity.tagId);
            formatEquals = formatEquals && Intrinsics.areEqual(created, entity.created);
            formatEquals = formatEquals && Intrinsics.areEqual(updated, entity.updated);
            return formatEquals;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Worked example: newsletterId 3, tagId 5 and null timestamps give 3, then 31*3+5 = 98,
        // then 31*98+0 = 3038, then 31*3038+0 = 94178.
        int result = newsletterId;
        result = 31 * result + tagId;
        result = 31 * result + ((created != null) ? created.hashCode() : 0);
        result = 31 * result + ((updated != null) ? updated.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // newsletterId 3 and tagId 5 print as NewsletterTagEntity(newsletterId=3, tagId=5,
        // created=..., updated=...).
        String dataStr = "";
        dataStr += "newsletterId=" + newsletterId;
        dataStr += ", " + "tagId=" + tagId;
        dataStr += ", " + "created=" + created;
        dataStr += ", " + "updated=" + updated;
        return "NewsletterTagEntity(" + dataStr + ")";
    }
}
