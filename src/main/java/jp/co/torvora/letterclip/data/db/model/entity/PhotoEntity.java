/*
 * Holds one photo row belonging to a newsletter. It stores three image paths at different sizes, a
 * position number and two timestamps, all fixed in the constructor, plus an entityId that stays
 * null until set. equals, hashCode and toString use the seven constructor values and never
 * entityId. Because of that, a photo keeps the same hash after it is given an id.
 */
package jp.co.torvora.letterclip.data.db.model.entity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Photo entity
 *
 */
public final class PhotoEntity {

    /**
     * A boxed Integer, so it can stay null before the row has an id.
     */
    private Integer entityId;
    public final Integer getEntityId() {
        return entityId;
    }
    public final void setEntityId(final Integer integer) {
        this.entityId = integer;
    }

    /**
     * The id of the owning newsletter, which NewsletterWithDetails groups photos by.
     */
    private final int newsletterId;
    public final int getNewsletterId() {
        return this.newsletterId;
    }

    /**
     * Full-size image location; thumbMiddleUrl and thumbUrl hold the two smaller versions, and all
     * three are plain strings with no existence check here.
     */
    private final String url;
    public final String getUrl() {
        return this.url;
    }

    private final String thumbMiddleUrl;
    public final String getThumbMiddleUrl() {
        return this.thumbMiddleUrl;
    }

    private final String thumbUrl;
    public final String getThumbUrl() {
        return this.thumbUrl;
    }

    /**
     * A plain int giving the photo's position within its newsletter; nothing here checks for
     * duplicates or a valid range.
     */
    private final int photoOrder;
    public final int getPhotoOrder() {
        return this.photoOrder;
    }

    private final String created;
    public final String getCreated() {
        return this.created;
    }

    private final String updated;
    public final String getUpdated() {
        return this.updated;
    }

    public PhotoEntity(final int newsletterId, final String url, final String thumbMiddleUrl, final String thumbUrl,
                       final int photoOrder, final String created, final String updated) {
        this.newsletterId = newsletterId;
        this.url = url;
        this.thumbMiddleUrl = thumbMiddleUrl;
        this.thumbUrl = thumbUrl;
        this.photoOrder = photoOrder;
        this.created = created;
        this.updated = updated;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof PhotoEntity) {
            PhotoEntity old = (PhotoEntity) other;
            boolean formatEquals = true;
            // The int fields use ==, and the four strings use null-safe Intrinsics.areEqual, in
            // declaration order.
            formatEquals = formatEquals && (newsletterId == old.newsletterId);
            formatEquals = formatEquals && Intrinsics.areEqual(url, old.url);
            formatEquals = formatEquals && Intrinsics.areEqual(thumbMiddleUrl, old.thumbMiddleUrl);
            formatEquals = formatEquals && Intrinsics.areEqual(thumbUrl, old.thumbUrl);
            formatEquals = formatEquals && (photoOrder == old.photoOrder);
            formatEquals = formatEquals && Intrinsics.areEqual(created, old.created);
            formatEquals = formatEquals && Intrinsics.areEqual(updated, old.updated);
            return formatEquals;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Seeds the hash with newsletterId, then folds in the three paths, photoOrder and both
        // timestamps as 31 * result + part, with 0 for null strings.
        int result = newsletterId;
        result = 31 * result + ((url != null) ? url.hashCode() : 0);
        result = 31 * result + ((thumbMiddleUrl != null) ? thumbMiddleUrl.hashCode() : 0);
        result = 31 * result + ((thumbUrl != null) ? thumbUrl.hashCode() : 0);
        result = 31 * result + photoOrder;
        result = 31 * result + ((created != null) ? created.hashCode() : 0);
        result = 31 * result + ((updated != null) ? updated.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Output lists every field except entityId, for example PhotoEntity(newsletterId=1, url=U,
        // thumbMiddleUrl=M, thumbUrl=T, photoOrder=0, created=, updated=).
        String dataStr = "";
        dataStr += "newsletterId=" + newsletterId;
        dataStr += ", " + "url=" + url;
        dataStr += ", " + "thumbMiddleUrl=" + thumbMiddleUrl;
        dataStr += ", " + "thumbUrl=" + thumbUrl;
        dataStr += ", " + "photoOrder=" + photoOrder;
        dataStr += ", " + "created=" + created;
        dataStr += ", " + "updated=" + updated;
        return "PhotoEntity(" + dataStr + ")";
    }
}
