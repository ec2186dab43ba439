/*
 * Holds one category row. Only the database id can be changed after construction; the name, iconId
 * and two timestamps are fixed in the constructor. equals, hashCode and toString use those four
 * values and ignore entityId. As a result, two categories with the same values but different ids
 * count as equal.
 */
package jp.co.torvora.letterclip.data.db.model.entity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Category entity
 *
 */
public final class CategoryEntity {

    /**
     * A boxed Integer, so it is null until setEntityId gives it an id.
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
     * Refers to an icon; the seeded categories use 1 and 2.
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

    public CategoryEntity(final String name, final int iconId, final String created, final String updated) {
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
        if (other instanceof CategoryEntity) {
            CategoryEntity entity = (CategoryEntity) other;
            boolean formatEquals = true;
            // Intrinsics.areEqual treats two nulls as equal and a single null as unequal, so
            // nullable strings compare safely.
            formatEquals = formatEquals && Intrinsics.areEqual(name, entity.name);
            formatEquals = formatEquals && (iconId == entity.iconId);
            formatEquals = formatEquals && Intrinsics.areEqual(created, entity.created);
            formatEquals = formatEquals && Intrinsics.areEqual(updated, entity.updated);
            return formatEquals;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Null strings add 0, which matches the null handling in equals. Because entityId is left
        // out, the hash does not change when an id is assigned later.
        int result = (name != null) ? name.hashCode() : 0;
        result = 31 * result + (iconId);
        result = 31 * result + ((created != null) ? created.hashCode() : 0);
        result = 31 * result + ((updated != null) ? updated.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // For example, new CategoryEntity("未分類", 2, "", "") prints as CategoryEntity(name=未分類,
        // iconId=2, created=, updated=).
        String dataStr = "";
        dataStr += "name=" + this.name;
        dataStr += ", " + "iconId=" + this.iconId;
        dataStr += ", " + "created=" + this.created;
        dataStr += ", " + "updated=" + this.updated;
        return "CategoryEntity(" + dataStr + ")";
    }
}
