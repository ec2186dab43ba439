/*
 * Holds one tag row: a name, an icon reference and two timestamps fixed at construction, plus an
 * entityId that can be set later. equals, hashCode and toString ignore entityId. As a result, two
 * tags with the same name, iconId and timestamps are equal even when their ids differ.
 */
package jp.co.torvora.letterclip.data.db.model.entity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tag entity
 *
 */
public final class TagEntity {

    /**
     * A boxed Integer, so it stays null until setEntityId is called.
     */
    private Integer entityId;
    public final Integer getEntityId() {
        return entityId;
    }
    public final void setEntityId(final Integer integer) {
        this.entityId = integer;
    }

    private final String name;
    public final String getName() {
        return this.name;
    }

    /**
     * Refers to an icon; the seeded tag uses 9.
     */
    private final int iconId;
    public final int getIconId() {
        return this.iconId;
    }

    private final String created;
    public final String getCreated() {
        return this.created;
    }

    private final String updated;
    public final String getUpdated() {
        return this.updated;
    }

    public TagEntity(final String name, final int iconId, final String created, final String updated) {
        this.name = name;
        this.iconId = iconId;
        this.created = created;
        this.updated = updated;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof TagEntity) {
            TagEntity old = (TagEntity) other;
            boolean formatEquals = true;
            // Names and timestamps compare with null-safe Intrinsics.areEqual, and iconId with ==.
            formatEquals = formatEquals && Intrinsics.areEqual(name, old.name);
            formatEquals = formatEquals && (iconId == old.iconId);
            formatEquals = formatEquals && Intrinsics.areEqual(created, old.created);
            formatEquals = formatEquals && Intrinsics.areEqual(updated, old.updated);
            return formatEquals;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Starts from the name's hash, or 0 for a null name, then mixes in iconId and the
        // timestamps as 31 * result + part.
        int result = (name != null) ? name.hashCode() : 0;
        result = 31 * result + iconId;
        result = 31 * result + ((created != null) ? created.hashCode() : 0);
        result = 31 * result + ((updated != null) ? updated.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The seeded tag prints as TagEntity(name=重要, iconId=9, created=, updated=).
        String dataStr = "";
        dataStr += "name=" + name;
        dataStr += ", " + "iconId=" + iconId;
        dataStr += ", " + "created=" + created;
        dataStr += ", " + "updated=" + updated;
        return "TagEntity(" + dataStr + ")";
    }
}
