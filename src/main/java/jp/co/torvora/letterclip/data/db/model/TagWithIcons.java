/*
 * Pairs one tag with a list of icons, with public fields assigned directly. Each getter throws
 * Kotlin's UninitializedPropertyAccessException while its field is null, so both must be set
 * before use.
 */
package jp.co.torvora.letterclip.data.db.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;

/**
 * Tag together with its icons.
 */
public final class TagWithIcons {

    public TagEntity tagEntity;

    public List<IconEntity> iconEntities;

    /**
     * Returns the tag, or throws if it has not been assigned yet.
     */
    public final TagEntity getTagEntity() {
        final TagEntity t = this.tagEntity;
        if (t == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tagEntity");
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
