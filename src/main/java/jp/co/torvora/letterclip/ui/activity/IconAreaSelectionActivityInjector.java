/*
 * A single static setter that assigns the IconEntity repository to IconAreaSelectionActivity's
 * iconRepository field, replacing any value it held.
 */
package jp.co.torvora.letterclip.ui.activity;

import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;

public final class IconAreaSelectionActivityInjector {
    public static void injectIconRepository(IconAreaSelectionActivity instance, EntityRepository<IconEntity> repository) {
        instance.iconRepository = repository;
    }
}
