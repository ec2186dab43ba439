/*
 * Pairs one category with a list of icons, with public fields assigned directly. Each getter
 * throws Kotlin's UninitializedPropertyAccessException while its field is still null, so both
 * fields must be set before they are read.
 */
package jp.co.torvora.letterclip.data.db.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;

/**
 * Category together with its icons.
 */
public final class CategoryWithIcons {

    public CategoryEntity categoryEntity;

    public List<IconEntity> iconEntities;

    /**
     * Returns the category, or throws if it has not been assigned yet instead of handing back
     * null.
     */
    public final CategoryEntity getCategoryEntity() {
        final CategoryEntity t = this.categoryEntity;
        if (t == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoryEntity");
        }
        return t;
    }

    public final List<IconEntity> getIconEntities() {
        final List<IconEntity> t = this.iconEntities;
        if (t == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iconEntity");
        }
        return t;
    }
}
