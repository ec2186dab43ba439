package jp.co.torvora.letterclip.domain.newsletter;

import java.util.List;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.data.repository.IconRepository;

/**
 * アイコンを取得する UseCase
 */
public final class GetIcons {
    private final EntityRepository<IconEntity> iconRepository;

    public GetIcons(EntityRepository<IconEntity> iconRepository) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(iconRepository, "iconRepository");
        this.iconRepository = iconRepository;
    }

    /**
     * すべてのアイコンを取得する
     * @return All Icons from the icon repository,
     *         or an empty list if the repository is not an IconRepository
     */
    public final List<IconEntity> execute() {
        List<IconEntity> icon;
        icon = kotlin.collections.CollectionsKt.emptyList();

        // Only an IconRepository is queried; with any other EntityRepository the kotlin.collections.CollectionsKt.emptyList() value
        // is returned and the repository is never called.
        if(iconRepository instanceof IconRepository) {
            icon = ((IconRepository)iconRepository).findAllOrEmpty();
        }
        return icon;
    }

}
