/*
 * Stores one tag by rejecting a null entity and passing it to the repository's save.
 */
package jp.co.torvora.letterclip.domain.store;

import kotlin.jvm.internal.Intrinsics;

import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;

public final class TagSaver {
    private final EntityRepository<TagEntity> tagRepository;

    public TagSaver(final EntityRepository<TagEntity> tagRepository) {
        Intrinsics.checkParameterIsNotNull(tagRepository, "tagRepository");
        this.tagRepository = tagRepository;
    }

    /**
     * Any EntityRepository's save is used with no type check, and nothing is returned.
     */
    public final void save(final TagEntity entity) {
        Intrinsics.checkParameterIsNotNull(entity, "entity");
        tagRepository.save(entity);
    }
}
