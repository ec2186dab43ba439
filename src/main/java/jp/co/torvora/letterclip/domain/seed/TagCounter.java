/*
 * Inserts a tag through a repository held as the generic EntityRepository type and returns the
 * generated ID as an int, which works only when the concrete repository is a TagRepository.
 */
package jp.co.torvora.letterclip.domain.seed;

import kotlin.jvm.internal.Intrinsics;

import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.data.repository.TagRepository;

public final class TagCounter {

    private final EntityRepository<TagEntity> tagRepository;

    public TagCounter(final EntityRepository<TagEntity> tagRepository) {
        Intrinsics.checkParameterIsNotNull(tagRepository, "tagRepository");
        this.tagRepository = tagRepository;
    }

    // 登録して採番された ID を返す。登録できないリポジトリなら 0
    public final int count(final TagEntity entity) {
        Intrinsics.checkParameterIsNotNull(entity, "entity");
        // insert's numeric result is narrowed by the (int) cast, so an ID past Integer.MAX_VALUE
        // would not survive the conversion.
        return (tagRepository instanceof TagRepository)
                ? (int) ((TagRepository) tagRepository).insert(entity)
                : 0;
    }
}
