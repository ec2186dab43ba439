/*
 * Stores one tag repository, after a null check at construction, in a private final field; the
 * class offers no methods, so the reference stays fixed once built.
 */
package jp.co.torvora.letterclip.domain.newsletter;

import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;

/**
 * タグリポジトリを保持する UseCase
 */
public final class TagQuery {
    private final EntityRepository<TagEntity> tagRepository;

    public TagQuery(EntityRepository<TagEntity> tagRepository) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tagRepository, "tagRepository");
        this.tagRepository = tagRepository;
    }
}
