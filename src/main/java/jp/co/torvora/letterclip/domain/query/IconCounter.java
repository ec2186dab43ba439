/*
 * Gives the stored icon count by delegating to IconRepository.count when the injected repository
 * is an IconRepository, and returns zero for any other implementation.
 */
package jp.co.torvora.letterclip.domain.query;

import kotlin.jvm.internal.Intrinsics;

import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.data.repository.IconRepository;

public final class IconCounter {
    private final EntityRepository<IconEntity> iconRepository;

    public IconCounter(EntityRepository<IconEntity> iconRepository) {
        super();
        Intrinsics.checkParameterIsNotNull(iconRepository, "iconRepository");
        this.iconRepository = iconRepository;
    }

    public final int count() {
        int ret;
        EntityRepository<IconEntity> repository = this.iconRepository;

        // Only the IconRepository branch reads from the repository; any other implementation falls
        // through to 0 without a call, so 0 may mean there are no icons or that the repository is
        // unsupported.
        if (repository instanceof IconRepository) {
            int count = ((IconRepository) repository).count();
            ret = count;
        } else {
            ret = 0;
        }

        return ret;
    }
}
