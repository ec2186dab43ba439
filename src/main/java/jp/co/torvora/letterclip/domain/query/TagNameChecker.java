/*
 * Returns the count that TagRepository.countByName gives for a supplied tag name, and falls back
 * to zero when the injected repository is not a TagRepository.
 */
package jp.co.torvora.letterclip.domain.query;

import kotlin.jvm.internal.Intrinsics;

import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.data.repository.TagRepository;

public final class TagNameChecker {
    private final EntityRepository<TagEntity> tagRepository;

    public TagNameChecker(EntityRepository<TagEntity> tagRepository) {
        super();
        Intrinsics.checkParameterIsNotNull(tagRepository, "tagRepository");
        this.tagRepository = tagRepository;
    }

    /**
     * A null name is rejected before the repository is consulted; any other name is passed to
     * countByName unchanged, and its result is returned as is.
     */
    public final int
    countByName(String checkTagName) {
        Intrinsics.checkParameterIsNotNull(checkTagName, "checkTagName");
        int ret;
        EntityRepository<TagEntity> repository = this.tagRepository;

        if (repository instanceof TagRepository) {
            int count = ((TagRepository) repository).countByName(checkTagName);
            ret = count;
        } else {
            ret = 0;
        }

        return ret;
    }
}
