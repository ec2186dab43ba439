/*
 * Groups the ten domain objects the ClipEdit screen works with into one immutable holder. The
 * constructor null-checks every argument before storing it in a final field, so any instance that
 * exists has all ten set, and the getters hand single objects to callers. equals, hashCode and
 * toString each walk all ten fields in the same declared order. As a result, two holders are equal
 * exactly when each pair of delegates is equal by its own equals.
 */
package jp.co.torvora.letterclip.ui.usecase;

import jp.co.torvora.letterclip.domain.query.TagCounter;
import jp.co.torvora.letterclip.domain.query.TagNameChecker;
import jp.co.torvora.letterclip.domain.newsletter.GetCategories;
import jp.co.torvora.letterclip.domain.newsletter.GetNewslettersWithTags;
import jp.co.torvora.letterclip.domain.newsletter.TagQuery;
import jp.co.torvora.letterclip.domain.seed.NewsletterSaver;
import jp.co.torvora.letterclip.domain.seed.CategoryCounter;
import jp.co.torvora.letterclip.domain.store.NewsletterTagSaver;
import jp.co.torvora.letterclip.domain.ocrresult.OcrResultReader;

/**
 * ClipEdit 用の UseCase の Set の入れ物
 */
public final class ClipEditUseCases {
    private final CategoryCounter saveCategory;
    /**
     * Fully qualified because a different TagCounter, from the domain.query package, is imported
     * and used for getTagRecordCount. The two are distinct types, so changing the import or this
     * qualifier changes which type each field has.
     */
    private final jp.co.torvora.letterclip.domain.seed.TagCounter saveTag;
    private final NewsletterSaver saveNewsletterInfo;
    private final TagQuery getAllTags;
    private final GetCategories getAllCategories;
    private final GetNewslettersWithTags getNewsletterInfoById;
    private final NewsletterTagSaver updateNewsletterInfo;
    private final OcrResultReader useOcr;
    /**
     * This is the imported domain.query TagCounter, not the seed one held by saveTag; keep the
     * package in mind when editing either field.
     */
    private final TagCounter getTagRecordCount;
    private final TagNameChecker getDuplicateTagNameCount;

    /**
     * The two TagCounter parameters, second and ninth, are different types. Passing them in each
     * other's place at a call site fails to compile rather than wiring the wrong object.
     */
    public ClipEditUseCases(CategoryCounter saveCategory, jp.co.torvora.letterclip.domain.seed.TagCounter saveTag, NewsletterSaver saveNewsletterInfo, TagQuery getAllTags, GetCategories getAllCategories, GetNewslettersWithTags getNewsletterInfoById, NewsletterTagSaver updateNewsletterInfo, OcrResultReader useOcr, TagCounter getTagRecordCount, TagNameChecker getDuplicateTagNameCount) {
        // The checks run in parameter order and throw at the first null, naming that parameter,
        // before any field is assigned, so a failed call leaves no partly filled holder.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(saveCategory, "saveCategory");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(saveTag, "saveTag");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(saveNewsletterInfo, "saveNewsletterInfo");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(getAllTags, "getAllTags");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(getAllCategories, "getAllCategories");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(getNewsletterInfoById, "getNewsletterInfoById");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(updateNewsletterInfo, "updateNewsletterInfo");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(useOcr, "useOcr");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(getTagRecordCount, "getTagRecordCount");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(getDuplicateTagNameCount, "getDuplicateTagNameCount");
        // Fields are set only here and are final, so each getter returns the same instance for the
        // life of the holder.
        this.saveCategory = saveCategory;
        this.saveTag = saveTag;
        this.saveNewsletterInfo = saveNewsletterInfo;
        this.getAllTags = getAllTags;
        this.getAllCategories = getAllCategories;
        this.getNewsletterInfoById = getNewsletterInfoById;
        this.updateNewsletterInfo = updateNewsletterInfo;
        this.useOcr = useOcr;
        this.getTagRecordCount = getTagRecordCount;
        this.getDuplicateTagNameCount = getDuplicateTagNameCount;
    }

    /**
     * Returns the seed TagCounter; the query TagCounter comes from getGetTagRecordCount.
     */
    public final jp.co.torvora.letterclip.domain.seed.TagCounter getSaveTag() {
        return this.saveTag;
    }

    public final NewsletterSaver getSaveNewsletterInfo() {
        return this.saveNewsletterInfo;
    }

    public final GetCategories getGetAllCategories() {
        return this.getAllCategories;
    }

    public final NewsletterTagSaver getUpdateNewsletterInfo() {
        return this.updateNewsletterInfo;
    }

    public final OcrResultReader getUseOcr() {
        return this.useOcr;
    }

    public final TagCounter getGetTagRecordCount() {
        return this.getTagRecordCount;
    }

    public final TagNameChecker getGetDuplicateTagNameCount() {
        return this.getDuplicateTagNameCount;
    }

    @Override
    public boolean equals(Object other) {
        // The same-reference check lets self-comparison return true without reading any field.
        if (this != other) {
            // instanceof is false for null. Because the class is final, only another
            // ClipEditUseCases can match, which keeps equals symmetric.
            if (other instanceof ClipEditUseCases) {
                ClipEditUseCases that = (ClipEditUseCases)other;
                // Intrinsics.areEqual is a null-safe equals: two nulls match, otherwise the left
                // field's equals decides. The && chain stops at the first differing field, so
                // field order affects only cost, not the result.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.saveCategory, that.saveCategory) && kotlin.jvm.internal.Intrinsics.areEqual(this.saveTag, that.saveTag) && kotlin.jvm.internal.Intrinsics.areEqual(this.saveNewsletterInfo, that.saveNewsletterInfo) && kotlin.jvm.internal.Intrinsics.areEqual(this.getAllTags, that.getAllTags) && kotlin.jvm.internal.Intrinsics.areEqual(this.getAllCategories, that.getAllCategories) && kotlin.jvm.internal.Intrinsics.areEqual(this.getNewsletterInfoById, that.getNewsletterInfoById) && kotlin.jvm.internal.Intrinsics.areEqual(this.updateNewsletterInfo, that.updateNewsletterInfo) && kotlin.jvm.internal.Intrinsics.areEqual(this.useOcr, that.useOcr) && kotlin.jvm.internal.Intrinsics.areEqual(this.getTagRecordCount, that.getTagRecordCount) && kotlin.jvm.internal.Intrinsics.areEqual(this.getDuplicateTagNameCount, that.getDuplicateTagNameCount)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * equals, hashCode and toString must cover the same fields; adding or removing a field means
     * updating all three together, or equal holders could hash differently.
     */
    @Override
    public int hashCode() {
        // Folds the fields in declared order with multiplier 31: start from the first field's
        // hash, then for each later field add its hash to the running value and multiply by 31.
        // result and partial simply take turns as the accumulator, and a null field counts as 0.
        // Int arithmetic wraps on overflow. With three fields hashing to 1, 2 and 3, the fold
        // gives (1*31+2)*31+3 = 1026.
        int fieldHash = this.saveCategory != null ? this.saveCategory.hashCode() : 0;
        int result = fieldHash * 31;
        fieldHash = this.saveTag != null ? this.saveTag.hashCode() : 0;
        int partial = (result + fieldHash) * 31;
        fieldHash = this.saveNewsletterInfo != null ? this.saveNewsletterInfo.hashCode() : 0;
        result = (partial + fieldHash) * 31;
        fieldHash = this.getAllTags != null ? this.getAllTags.hashCode() : 0;
        partial = (result + fieldHash) * 31;
        fieldHash = this.getAllCategories != null ? this.getAllCategories.hashCode() : 0;
        result = (partial + fieldHash) * 31;
        fieldHash = this.getNewsletterInfoById != null ? this.getNewsletterInfoById.hashCode() : 0;
        partial = (result + fieldHash) * 31;
        fieldHash = this.updateNewsletterInfo != null ? this.updateNewsletterInfo.hashCode() : 0;
        result = (partial + fieldHash) * 31;
        fieldHash = this.useOcr != null ? this.useOcr.hashCode() : 0;
        partial = (result + fieldHash) * 31;
        fieldHash = this.getTagRecordCount != null ? this.getTagRecordCount.hashCode() : 0;
        result = (partial + fieldHash) * 31;
        fieldHash = this.getDuplicateTagNameCount != null ? this.getDuplicateTagNameCount.hashCode() : 0;
        // The last field is added with no multiply after it, so ten fields give nine
        // multiplications by 31.
        return result + fieldHash;
    }

    @Override
    public String toString() {
        // Lists every field by name using each delegate's own toString, in the same order as
        // equals and hashCode.
        return "ClipEditUseCases(saveCategory=" + this.saveCategory + ", saveTag=" + this.saveTag + ", saveNewsletterInfo=" + this.saveNewsletterInfo + ", getAllTags=" + this.getAllTags + ", getAllCategories=" + this.getAllCategories + ", getNewsletterInfoById=" + this.getNewsletterInfoById + ", updateNewsletterInfo=" + this.updateNewsletterInfo + ", useOcr=" + this.useOcr + ", getTagRecordCount=" + this.getTagRecordCount + ", getDuplicateTagNameCount=" + this.getDuplicateTagNameCount + ")";
    }
}
