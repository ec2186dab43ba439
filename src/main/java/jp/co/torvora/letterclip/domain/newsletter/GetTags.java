package jp.co.torvora.letterclip.domain.newsletter;

import java.util.List;
import jp.co.torvora.letterclip.data.db.model.TagWithIcons;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.data.repository.TagRepository;

/**
 * タグを取得する UseCase
 */
public final class GetTags {
    private final EntityRepository<TagEntity> tagRepository;

    public GetTags(EntityRepository<TagEntity> tagRepository) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tagRepository, "tagRepository");
        this.tagRepository = tagRepository;
    }

    /**
     * Returns tag summaries only when tagRepository is a TagRepository; otherwise the kotlin.collections.CollectionsKt.emptyList()
     * value comes back and no repository call is made.
     */
    public final List<TagWithIcons> execute() throws Exception{
        List<TagWithIcons> details;
        details = kotlin.collections.CollectionsKt.emptyList();
        if(tagRepository instanceof TagRepository) {
            details = ((TagRepository)tagRepository).findAllSummaries();
        }
        return details;
    }
}
