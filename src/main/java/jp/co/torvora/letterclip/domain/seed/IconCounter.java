/*
 * Inserts an icon through a repository held as the generic EntityRepository type and returns the
 * generated ID as an int, which works only when the concrete repository is an IconRepository.
 */
package jp.co.torvora.letterclip.domain.seed;

import kotlin.jvm.internal.Intrinsics;

import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.data.repository.IconRepository;

public final class IconCounter {
    private final EntityRepository<IconEntity> iconRepository;

    public IconCounter(final EntityRepository<IconEntity> iconRepository) {
        Intrinsics.checkParameterIsNotNull(iconRepository, "iconRepository");
        this.iconRepository = iconRepository;
    }

    // 登録して採番された ID を返す。登録できないリポジトリなら 0
    public final int count(final IconEntity entity) {
        Intrinsics.checkParameterIsNotNull(entity, "entity");
        // The (int) cast narrows insert's numeric result, so an ID beyond the int range would not
        // come back intact.
        return (iconRepository instanceof IconRepository)
                ? (int) ((IconRepository) iconRepository).insert(entity)
                : 0;
    }
}
