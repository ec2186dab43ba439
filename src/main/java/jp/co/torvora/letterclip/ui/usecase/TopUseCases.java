/*
 * Bundles ten use-case collaborators into one immutable value object, each checked for null and
 * kept in a final field. Five of them are exposed through getters that return the stored
 * reference. Equals, hashCode and toString all traverse the ten fields in declaration order. A
 * change to the field set has to be mirrored in the constructor checks, the assignments and all
 * three methods, or equal holders could hash differently.
 */
package jp.co.torvora.letterclip.ui.usecase;

import jp.co.torvora.letterclip.domain.update.NewsletterDeps;
import jp.co.torvora.letterclip.domain.update.NewsletterDeleter;
import jp.co.torvora.letterclip.domain.newsletter.DeleteNewsletterPhotos;
import jp.co.torvora.letterclip.domain.newsletter.GetCategories;
import jp.co.torvora.letterclip.domain.newsletter.GetCategoryOptions;
import jp.co.torvora.letterclip.domain.newsletter.GetNewsletterDetails;
import jp.co.torvora.letterclip.domain.newsletter.TagQuery;
import jp.co.torvora.letterclip.domain.newsletter.GetNewslettersByCategory;
import jp.co.torvora.letterclip.domain.newsletter.NewsletterRepositoryBundle;
import jp.co.torvora.letterclip.domain.newsletter.NewsletterRepositoryBundleAlt;
import kotlin.jvm.internal.Intrinsics;

public final class TopUseCases {
    /**
     * Declaration order fixes the order of comparison, hashing and printing; hashCode gives
     * earlier fields larger powers of 31, so reordering alters hash values.
     */
    private final TagQuery allTags;
    private final GetCategories allCategories;
    private final GetCategoryOptions allCategoryIcons;
    private final GetNewsletterDetails allNewsletterInfos;
    private final DeleteNewsletterPhotos photosByNewsletterIds;
    private final NewsletterRepositoryBundleAlt newsletterInfosByTags;
    private final GetNewslettersByCategory newsletterInfosByCategoryId;
    private final NewsletterRepositoryBundle newsletterInfosByTagOrMemo;
    private final NewsletterDeps deleteNewsletterInfo;
    private final NewsletterDeleter deleteNewsletterInfosById;

    /**
     * Arguments are positional, but the ten parameter types are all distinct, so passing two in
     * swapped order is a compile error rather than a silent mix-up.
     */
    public TopUseCases(TagQuery allTags, GetCategories allCategories, GetCategoryOptions allCategoryIcons, GetNewsletterDetails allNewsletterInfos, DeleteNewsletterPhotos photosByNewsletterIds, NewsletterRepositoryBundleAlt newsletterInfosByTags, GetNewslettersByCategory newsletterInfosByCategoryId, NewsletterRepositoryBundle newsletterInfosByTagOrMemo, NewsletterDeps deleteNewsletterInfo, NewsletterDeleter deleteNewsletterInfosById) {
        // All checks run before any assignment; the first null, in parameter order, throws and no
        // instance results. The messages use these strings (getAllTags, getPhotosByNewsletterIds)
        // rather than the parameter names.
        Intrinsics.checkParameterIsNotNull(allTags, "getAllTags");
        Intrinsics.checkParameterIsNotNull(allCategories, "getAllCategories");
        Intrinsics.checkParameterIsNotNull(allCategoryIcons, "getAllCategoryIcons");
        Intrinsics.checkParameterIsNotNull(allNewsletterInfos, "getAllNewsletterInfos");
        Intrinsics.checkParameterIsNotNull(photosByNewsletterIds, "getPhotosByNewsletterIds");
        Intrinsics.checkParameterIsNotNull(newsletterInfosByTags, "getNewsletterInfosByTags");
        Intrinsics.checkParameterIsNotNull(newsletterInfosByCategoryId, "getNewsletterInfosByCategoryId");
        Intrinsics.checkParameterIsNotNull(newsletterInfosByTagOrMemo, "getNewsletterInfosByTagOrMemo");
        Intrinsics.checkParameterIsNotNull(deleteNewsletterInfo, "deleteNewsletterInfo");
        Intrinsics.checkParameterIsNotNull(deleteNewsletterInfosById, "deleteNewsletterInfosById");
        // After the checks, every final field holds a non-null reference for the object's
        // lifetime.
        this.allTags = allTags;
        this.allCategories = allCategories;
        this.allCategoryIcons = allCategoryIcons;
        this.allNewsletterInfos = allNewsletterInfos;
        this.photosByNewsletterIds = photosByNewsletterIds;
        this.newsletterInfosByTags = newsletterInfosByTags;
        this.newsletterInfosByCategoryId = newsletterInfosByCategoryId;
        this.newsletterInfosByTagOrMemo = newsletterInfosByTagOrMemo;
        this.deleteNewsletterInfo = deleteNewsletterInfo;
        this.deleteNewsletterInfosById = deleteNewsletterInfosById;
    }

    public final GetCategoryOptions getAllCategoryIcons() {
        return this.allCategoryIcons;
    }

    public final GetNewsletterDetails getAllNewsletterInfos() {
        return this.allNewsletterInfos;
    }

    /**
     * Returns the held instance itself, so callers share it with this holder.
     */
    public final DeleteNewsletterPhotos getPhotosByNewsletterIds() {
        return this.photosByNewsletterIds;
    }

    public final GetNewslettersByCategory getNewsletterInfosByCategoryId() {
        return this.newsletterInfosByCategoryId;
    }

    public final NewsletterDeleter getDeleteNewsletterInfosById() {
        return this.deleteNewsletterInfosById;
    }

    @Override
    public boolean equals(Object o) {
        // Identity returns true immediately; because the class is final, instanceof admits only
        // another TopUseCases, which keeps equality symmetric.
        if (this != o) {
            if (o instanceof TopUseCases) {
                TopUseCases topUseCases = (TopUseCases) o;
                // Each pair is compared with the null-safe Intrinsics.areEqual, so equality
                // depends on the collaborators' own equals; evaluation stops at the first unequal
                // pair.
                if (Intrinsics.areEqual(this.allTags, topUseCases.allTags) && Intrinsics.areEqual(this.allCategories, topUseCases.allCategories) && Intrinsics.areEqual(this.allCategoryIcons, topUseCases.allCategoryIcons) && Intrinsics.areEqual(this.allNewsletterInfos, topUseCases.allNewsletterInfos) && Intrinsics.areEqual(this.photosByNewsletterIds, topUseCases.photosByNewsletterIds) && Intrinsics.areEqual(this.newsletterInfosByTags, topUseCases.newsletterInfosByTags) && Intrinsics.areEqual(this.newsletterInfosByCategoryId, topUseCases.newsletterInfosByCategoryId) && Intrinsics.areEqual(this.newsletterInfosByTagOrMemo, topUseCases.newsletterInfosByTagOrMemo) && Intrinsics.areEqual(this.deleteNewsletterInfo, topUseCases.deleteNewsletterInfo) && Intrinsics.areEqual(this.deleteNewsletterInfosById, topUseCases.deleteNewsletterInfosById)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Accumulates h = (h + next) * 31 over the fields in declaration order. For example, two
        // fields hashing to 1 and 4 would give 1*31 + 4 = 35; with ten fields the first hash is
        // scaled by 31^9, and overflow wraps silently.
        TagQuery getAllTags = this.allTags;
        // Holds the last field's hash; it stays 0 only for a null field, which the constructor
        // forbids.
        int i = 0;
        int hashCode = (getAllTags != null ? getAllTags.hashCode() : 0) * 31;
        GetCategories getAllCategories = this.allCategories;
        hashCode = (hashCode + (getAllCategories != null ? getAllCategories.hashCode() : 0)) * 31;
        GetCategoryOptions getAllCategoryIcons = this.allCategoryIcons;
        hashCode = (hashCode + (getAllCategoryIcons != null ? getAllCategoryIcons.hashCode() : 0)) * 31;
        GetNewsletterDetails getAllNewsletterInfos = this.allNewsletterInfos;
        hashCode = (hashCode + (getAllNewsletterInfos != null ? getAllNewsletterInfos.hashCode() : 0)) * 31;
        DeleteNewsletterPhotos deleteNewsletterPhotos = this.photosByNewsletterIds;
        hashCode = (hashCode + (deleteNewsletterPhotos != null ? deleteNewsletterPhotos.hashCode() : 0)) * 31;
        NewsletterRepositoryBundleAlt getNewsletterInfosByTags = this.newsletterInfosByTags;
        hashCode = (hashCode + (getNewsletterInfosByTags != null ? getNewsletterInfosByTags.hashCode() : 0)) * 31;
        GetNewslettersByCategory getNewsletterInfosByCategoryId = this.newsletterInfosByCategoryId;
        hashCode = (hashCode + (getNewsletterInfosByCategoryId != null ? getNewsletterInfosByCategoryId.hashCode() : 0)) * 31;
        NewsletterRepositoryBundle getNewsletterInfosByTagOrMemo = this.newsletterInfosByTagOrMemo;
        hashCode = (hashCode + (getNewsletterInfosByTagOrMemo != null ? getNewsletterInfosByTagOrMemo.hashCode() : 0)) * 31;
        NewsletterDeps deleteNewsletterInfo = this.deleteNewsletterInfo;
        hashCode = (hashCode + (deleteNewsletterInfo != null ? deleteNewsletterInfo.hashCode() : 0)) * 31;
        NewsletterDeleter deleteNewsletterInfosById = this.deleteNewsletterInfosById;
        if (deleteNewsletterInfosById != null) {
            i = deleteNewsletterInfosById.hashCode();
        }
        // The final field is added without another multiply, so there are nine multiplications for
        // ten fields.
        return hashCode + i;
    }

    @Override
    public String toString() {
        // Labels follow the null-check names, not the field names (getPhotosByNewsletterIds= for
        // photosByNewsletterIds), and each value appears through the collaborator's own toString.
        return "TopUseCases(getAllTags=" + this.allTags + ", getAllCategories=" + this.allCategories + ", getAllCategoryIcons=" + this.allCategoryIcons + ", getAllNewsletterInfos=" + this.allNewsletterInfos + ", getPhotosByNewsletterIds=" + this.photosByNewsletterIds + ", getNewsletterInfosByTags=" + this.newsletterInfosByTags + ", getNewsletterInfosByCategoryId=" + this.newsletterInfosByCategoryId + ", getNewsletterInfosByTagOrMemo=" + this.newsletterInfosByTagOrMemo + ", deleteNewsletterInfo=" + this.deleteNewsletterInfo + ", deleteNewsletterInfosById=" + this.deleteNewsletterInfosById + ")";
    }
}
