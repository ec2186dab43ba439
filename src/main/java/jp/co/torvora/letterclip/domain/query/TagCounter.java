/*
 * Returns the tag count from TagRepository.count when the injected repository is a TagRepository;
 * every other repository type yields zero without any lookup.
 */
package jp.co.torvora.letterclip.domain.query;

import kotlin.jvm.internal.Intrinsics;

import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.data.repository.TagRepository;

public final class TagCounter {
    private final EntityRepository<TagEntity> tagRepository;

    public TagCounter(EntityRepository<TagEntity> tagRepository) {
        super();
        Intrinsics.checkParameterIsNotNull(tagRepository, "tagRepository");
        this.tagRepository = tagRepository;
    }

    public final int count() {
        int ret;
        EntityRepository<TagEntity> repository = this.tagRepository;

        // A zero result is ambiguous: it is returned both when the repository reports no tags and
        // when the repository is not a TagRepository.
        if (repository instanceof TagRepository) {
            int count = ((TagRepository) repository).count();
            ret = count;
        } else {
            ret = 0;
        }

        return ret;
    }
}
