/*
 * Bundles twelve use-case collaborators into one immutable value object: each is taken through the
 * constructor, checked for null and stored in a final field. Five of them are handed back through
 * getters, which return the stored reference itself. Equality, hashing and the text form all walk
 * the twelve fields in the same order. Adding or removing a collaborator therefore means updating
 * the constructor checks, the assignments, equals, hashCode and toString together, or equal
 * holders could hash differently.
 */
package jp.co.torvora.letterclip.ui.usecase;

import jp.co.torvora.letterclip.domain.update.NewsletterDeps;
import jp.co.torvora.letterclip.domain.update.NewsletterRepositories;
import jp.co.torvora.letterclip.domain.newsletter.GetCategories;
import jp.co.torvora.letterclip.domain.newsletter.GetCategoryOptions;
import jp.co.torvora.letterclip.domain.newsletter.GetNewsletterDetails;
import jp.co.torvora.letterclip.domain.newsletter.GetTags;
import jp.co.torvora.letterclip.domain.newsletter.TagQuery;
import jp.co.torvora.letterclip.domain.newsletter.GetNewslettersByCategory;
import jp.co.torvora.letterclip.domain.newsletter.NewsletterRepositoryBundle;
import jp.co.torvora.letterclip.domain.newsletter.NewsletterRepositoryBundleAlt;
import jp.co.torvora.letterclip.domain.newsletter.SearchNewsletters;
import jp.co.torvora.letterclip.domain.newsletter.SearchNewslettersByTags;
import kotlin.jvm.internal.Intrinsics;

public final class TagSearchUseCases {
    /**
     * The declaration order here is the order equals, hashCode and toString use; hashCode weights
     * earlier fields by higher powers of 31, so reordering changes every hash value.
     */
    private final TagQuery allTags;
    private final GetCategories allCategories;
    private final GetCategoryOptions allCategoryIcons;
    private final GetNewsletterDetails allNewsletterInfos;
    private final GetTags allTagIcons;
    private final NewsletterRepositoryBundleAlt newsletterInfosByTags;
    private final GetNewslettersByCategory newsletterInfosByCategoryId;
    private final NewsletterRepositoryBundle newsletterInfosByTagOrMemo;
    private final SearchNewslettersByTags newsletterInfosByTitleOrMemoAndTagIds;
    private final SearchNewsletters newsletterInfosByTitleOrMemo;
    private final NewsletterDeps deleteNewsletterInfo;
    private final NewsletterRepositories deleteNewsletterInfos;

    /**
     * Arguments are positional, but all twelve parameter types are distinct, so swapping two
     * arguments fails to compile instead of silently storing a collaborator in the wrong field.
     */
    public TagSearchUseCases(TagQuery allTags, GetCategories allCategories, GetCategoryOptions allCategoryIcons,  GetNewsletterDetails allNewsletterInfos, GetTags allTagIcons, NewsletterRepositoryBundleAlt newsletterInfosByTags, GetNewslettersByCategory newsletterInfosByCategoryId, NewsletterRepositoryBundle newsletterInfosByTagOrMemo, SearchNewslettersByTags newsletterInfosByTitleOrMemoAndTagIds, SearchNewsletters newsletterInfosByTitleOrMemo, NewsletterDeps deleteNewsletterInfo, NewsletterRepositories deleteNewsletterInfos) {
        // Every argument is checked before any field is assigned; the first null, in parameter
        // order, throws and no instance is created. The messages use these strings, which differ
        // from the parameter names (getAllTags for allTags), so error text names getAllTags, not
        // allTags.
        Intrinsics.checkParameterIsNotNull(allTags, "getAllTags");
        Intrinsics.checkParameterIsNotNull(allCategories, "getAllCategories");
        Intrinsics.checkParameterIsNotNull(allCategoryIcons, "getAllCategoryIcons");
        Intrinsics.checkParameterIsNotNull(allNewsletterInfos, "getAllNewsletterInfos");
        Intrinsics.checkParameterIsNotNull(allTagIcons, "getAllTagIcons");
        Intrinsics.checkParameterIsNotNull(newsletterInfosByTags, "getNewsletterInfosByTags");
        Intrinsics.checkParameterIsNotNull(newsletterInfosByCategoryId, "getNewsletterInfosByCategoryId");
        Intrinsics.checkParameterIsNotNull(newsletterInfosByTagOrMemo, "getNewsletterInfosByTagOrMemo");
        Intrinsics.checkParameterIsNotNull(newsletterInfosByTitleOrMemoAndTagIds, "getNewsletterInfosByTitleOrMemoAndTagIds");
        Intrinsics.checkParameterIsNotNull(newsletterInfosByTitleOrMemo, "getNewsletterInfosByTitleOrMemo");
        Intrinsics.checkParameterIsNotNull(deleteNewsletterInfo, "deleteNewsletterInfo");
        Intrinsics.checkParameterIsNotNull(deleteNewsletterInfos, "deleteNewsletterInfos");
        // Once the checks pass, each final field holds a non-null reference for the object's whole
        // lifetime.
        this.allTags = allTags;
        this.allCategories = allCategories;
        this.allCategoryIcons = allCategoryIcons;
        this.allNewsletterInfos = allNewsletterInfos;
        this.allTagIcons = allTagIcons;
        this.newsletterInfosByTags = newsletterInfosByTags;
        this.newsletterInfosByCategoryId = newsletterInfosByCategoryId;
        this.newsletterInfosByTagOrMemo = newsletterInfosByTagOrMemo;
        this.newsletterInfosByTitleOrMemoAndTagIds = newsletterInfosByTitleOrMemoAndTagIds;
        this.newsletterInfosByTitleOrMemo = newsletterInfosByTitleOrMemo;
        this.deleteNewsletterInfo = deleteNewsletterInfo;
        this.deleteNewsletterInfos = deleteNewsletterInfos;
    }

    /**
     * Hands out the stored reference directly, so the caller and this holder share the same
     * collaborator instance.
     */
    public final GetCategoryOptions getAllCategoryIcons() {
        return this.allCategoryIcons;
    }

    public final GetNewsletterDetails getAllNewsletterInfos() {
        return this.allNewsletterInfos;
    }

    public final GetTags getAllTagIcons() {
        return this.allTagIcons;
    }

    public final SearchNewslettersByTags getNewsletterInfosByTitleOrMemoAndTagIds() {
        return this.newsletterInfosByTitleOrMemoAndTagIds;
    }

    public final SearchNewsletters getNewsletterInfosByTitleOrMemo() {
        return this.newsletterInfosByTitleOrMemo;
    }

    @Override
    public boolean equals(Object o) {
        // Identity returns true at once; otherwise, since the class is final, instanceof accepts
        // only another TagSearchUseCases, which keeps the comparison symmetric.
        if (this != o) {
            if (o instanceof TagSearchUseCases) {
                TagSearchUseCases tagSearchUseCases = (TagSearchUseCases) o;
                // Intrinsics.areEqual is a null-safe equals, so two holders match only when all
                // twelve field pairs are equal under the collaborators' own equals; the && chain
                // stops at the first mismatch.
                if (Intrinsics.areEqual(this.allTags, tagSearchUseCases.allTags) && Intrinsics.areEqual(this.allCategories, tagSearchUseCases.allCategories) && Intrinsics.areEqual(this.allCategoryIcons, tagSearchUseCases.allCategoryIcons) && Intrinsics.areEqual(this.allNewsletterInfos, tagSearchUseCases.allNewsletterInfos) && Intrinsics.areEqual(this.allTagIcons, tagSearchUseCases.allTagIcons) && Intrinsics.areEqual(this.newsletterInfosByTags, tagSearchUseCases.newsletterInfosByTags) && Intrinsics.areEqual(this.newsletterInfosByCategoryId, tagSearchUseCases.newsletterInfosByCategoryId) && Intrinsics.areEqual(this.newsletterInfosByTagOrMemo, tagSearchUseCases.newsletterInfosByTagOrMemo) && Intrinsics.areEqual(this.newsletterInfosByTitleOrMemoAndTagIds, tagSearchUseCases.newsletterInfosByTitleOrMemoAndTagIds) && Intrinsics.areEqual(this.newsletterInfosByTitleOrMemo, tagSearchUseCases.newsletterInfosByTitleOrMemo) && Intrinsics.areEqual(this.deleteNewsletterInfo, tagSearchUseCases.deleteNewsletterInfo) && Intrinsics.areEqual(this.deleteNewsletterInfos, tagSearchUseCases.deleteNewsletterInfos)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the field hashes as h = (h + next) * 31 in declaration order. For example, with
        // two fields hashing to 2 and 3 the result would be 2*31 + 3 = 65; here the first field's
        // hash ends up multiplied by 31^11, and int overflow simply wraps.
        TagQuery getAllTags = this.allTags;
        // i receives the last field's hash; it would stay 0 only for a null field, which the
        // constructor rules out.
        int i = 0;
        int hashCode = (getAllTags != null ? getAllTags.hashCode() : 0) * 31;
        GetCategories getAllCategories = this.allCategories;
        hashCode = (hashCode + (getAllCategories != null ? getAllCategories.hashCode() : 0)) * 31;
        GetCategoryOptions getAllCategoryIcons = this.allCategoryIcons;
        hashCode = (hashCode + (getAllCategoryIcons != null ? getAllCategoryIcons.hashCode() : 0)) * 31;
        GetNewsletterDetails getAllNewsletterInfos = this.allNewsletterInfos;
        hashCode = (hashCode + (getAllNewsletterInfos != null ? getAllNewsletterInfos.hashCode() : 0)) * 31;
        GetTags getAllTagIcons = this.allTagIcons;
        hashCode = (hashCode + (getAllTagIcons != null ? getAllTagIcons.hashCode() : 0)) * 31;
        NewsletterRepositoryBundleAlt getNewsletterInfosByTags = this.newsletterInfosByTags;
        hashCode = (hashCode + (getNewsletterInfosByTags != null ? getNewsletterInfosByTags.hashCode() : 0)) * 31;
        GetNewslettersByCategory getNewsletterInfosByCategoryId = this.newsletterInfosByCategoryId;
        hashCode = (hashCode + (getNewsletterInfosByCategoryId != null ? getNewsletterInfosByCategoryId.hashCode() : 0)) * 31;
        NewsletterRepositoryBundle getNewsletterInfosByTagOrMemo = this.newsletterInfosByTagOrMemo;
        hashCode = (hashCode + (getNewsletterInfosByTagOrMemo != null ? getNewsletterInfosByTagOrMemo.hashCode() : 0)) * 31;
        SearchNewslettersByTags searchNewslettersByTags = this.newsletterInfosByTitleOrMemoAndTagIds;
        hashCode = (hashCode + (searchNewslettersByTags != null ? searchNewslettersByTags.hashCode() : 0)) * 31;
        SearchNewsletters searchNewsletters = this.newsletterInfosByTitleOrMemo;
        hashCode = (hashCode + (searchNewsletters != null ? searchNewsletters.hashCode() : 0)) * 31;
        NewsletterDeps deleteNewsletterInfo = this.deleteNewsletterInfo;
        hashCode = (hashCode + (deleteNewsletterInfo != null ? deleteNewsletterInfo.hashCode() : 0)) * 31;
        NewsletterRepositories deleteNewsletterInfos = this.deleteNewsletterInfos;
        if (deleteNewsletterInfos != null) {
            i = deleteNewsletterInfos.hashCode();
        }
        // The last field is added without a trailing multiply, giving eleven multiplications for
        // twelve fields, the same pattern as in equals.
        return hashCode + i;
    }

    @Override
    public String toString() {
        // Labels reuse the null-check names rather than the field names, so output reads
        // getAllTags=… for the allTags field. Each value is rendered by the collaborator's own
        // toString.
        return "TagSearchUseCases(getAllTags=" + this.allTags + ", getAllCategories=" + this.allCategories + ", getAllCategoryIcons=" + this.allCategoryIcons + ", getAllNewsletterInfos=" + this.allNewsletterInfos + ", getAllTagIcons=" + this.allTagIcons + ", getNewsletterInfosByTags=" + this.newsletterInfosByTags + ", getNewsletterInfosByCategoryId=" + this.newsletterInfosByCategoryId + ", getNewsletterInfosByTagOrMemo=" + this.newsletterInfosByTagOrMemo + ", getNewsletterInfosByTitleOrMemoAndTagIds=" + this.newsletterInfosByTitleOrMemoAndTagIds + ", getNewsletterInfosByTitleOrMemo=" + this.newsletterInfosByTitleOrMemo + ", deleteNewsletterInfo=" + this.deleteNewsletterInfo + ", deleteNewsletterInfos=" + this.deleteNewsletterInfos + ")";
    }
}
