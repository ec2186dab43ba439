/*
 * Keeps one icon repository, rejected at construction if null and stored in a private final field;
 * the class declares nothing besides the constructor.
 */
package jp.co.torvora.letterclip.domain.newsletter;

import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;

/**
 * アイコンリポジトリを保持する UseCase
 */
public final class IconQuery {
    private final EntityRepository<IconEntity> iconRepository;

    public IconQuery(EntityRepository<IconEntity> iconRepository) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(iconRepository, "iconRepository");
        this.iconRepository = iconRepository;
    }
}
