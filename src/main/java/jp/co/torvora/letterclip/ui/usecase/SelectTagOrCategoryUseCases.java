/*
 * Bundles ten domain objects used by SelectTagOrCategory into one immutable holder. The
 * constructor null-checks each argument into a final field, and getters hand them to callers.
 * equals, hashCode and toString cover all ten fields in declared order, so holders built from
 * equal delegates are equal and hash alike.
 */
package jp.co.torvora.letterclip.ui.usecase;

import jp.co.torvora.letterclip.domain.query.TagCounter;
import jp.co.torvora.letterclip.domain.query.TagNameChecker;
import jp.co.torvora.letterclip.domain.update.CategoryNewsletterRemover;
import jp.co.torvora.letterclip.domain.update.TagDeleter;
import jp.co.torvora.letterclip.domain.newsletter.GetCategories;
import jp.co.torvora.letterclip.domain.newsletter.GetCategoryOptions;
import jp.co.torvora.letterclip.domain.newsletter.GetTags;
import jp.co.torvora.letterclip.domain.newsletter.TagQuery;
import jp.co.torvora.letterclip.domain.store.TagSaver;

/**
 * SelectTagOrCategory 用の UseCase の Set の入れ物
 */
public final class SelectTagOrCategoryUseCases {
    private final TagQuery getAllTags;
    private final GetTags getAllTagIcons;
    private final GetCategories getAllCategories;
    private final GetCategoryOptions getAllCategoryIcons;
    private final TagDeleter deleteTagByIdList;
    private final CategoryNewsletterRemover deleteCategoriesByIdList;
    /**
     * Fully qualified because the imported TagCounter is the domain.query type held by
     * getTagRecordCount; the two are distinct types.
     */
    private final jp.co.torvora.letterclip.domain.seed.TagCounter saveTag;
    /**
     * This is the imported query TagCounter, not the seed one in saveTag.
     */
    private final TagCounter getTagRecordCount;
    private final TagNameChecker getDuplicateTagNameCount;
    private final TagSaver updateTag;

    /**
     * The seventh and eighth parameters are the two different TagCounter types, so swapping them
     * at a call site fails to compile instead of wiring them the wrong way.
     */
    public SelectTagOrCategoryUseCases(TagQuery getAllTags, GetTags getAllTagIcons, GetCategories getAllCategories, GetCategoryOptions getAllCategoryIcons, TagDeleter deleteTagByIdList, CategoryNewsletterRemover deleteCategoriesByIdList, jp.co.torvora.letterclip.domain.seed.TagCounter saveTag, TagCounter getTagRecordCount, TagNameChecker getDuplicateTagNameCount, TagSaver updateTag) {
        // Checks run in parameter order and throw at the first null, naming it, before any field
        // is assigned.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(getAllTags, "getAllTags");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(getAllTagIcons, "getAllTagIcons");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(getAllCategories, "getAllCategories");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(getAllCategoryIcons, "getAllCategoryIcons");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(deleteTagByIdList, "deleteTagByIdList");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(deleteCategoriesByIdList, "deleteCategoriesByIdList");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(saveTag, "saveTag");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(getTagRecordCount, "getTagRecordCount");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(getDuplicateTagNameCount, "getDuplicateTagNameCount");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(updateTag, "updateTag");
        // Each field is final and assigned only here, so every getter returns the same instance
        // each time it is called.
        this.getAllTags = getAllTags;
        this.getAllTagIcons = getAllTagIcons;
        this.getAllCategories = getAllCategories;
        this.getAllCategoryIcons = getAllCategoryIcons;
        this.deleteTagByIdList = deleteTagByIdList;
        this.deleteCategoriesByIdList = deleteCategoriesByIdList;
        this.saveTag = saveTag;
        this.getTagRecordCount = getTagRecordCount;
        this.getDuplicateTagNameCount = getDuplicateTagNameCount;
        this.updateTag = updateTag;
    }

    public final GetTags getGetAllTagIcons() {
        return this.getAllTagIcons;
    }

    public final GetCategoryOptions getGetAllCategoryIcons() {
        return this.getAllCategoryIcons;
    }

    public final TagDeleter getDeleteTagByIdList() {
        return this.deleteTagByIdList;
    }

    public final CategoryNewsletterRemover getDeleteCategoriesByIdList() {
        return this.deleteCategoriesByIdList;
    }

    /**
     * Returns the seed TagCounter; the query one comes from getGetTagRecordCount.
     */
    public final jp.co.torvora.letterclip.domain.seed.TagCounter getSaveTag() {
        return this.saveTag;
    }

    /**
     * Returns the query TagCounter; the seed one comes from getSaveTag.
     */
    public final TagCounter getGetTagRecordCount() {
        return this.getTagRecordCount;
    }

    public final TagNameChecker getGetDuplicateTagNameCount() {
        return this.getDuplicateTagNameCount;
    }

    public final TagSaver getUpdateTag() {
        return this.updateTag;
    }

    /**
     * Equality, hash and text form must list the same fields; adding a field means updating all
     * three.
     */
    @Override
    public boolean equals(Object other) {
        // The same-reference shortcut returns true without comparing fields.
        if (this != other) {
            // instanceof rejects null, and the class is final, so only another
            // SelectTagOrCategoryUseCases can be equal.
            if (other instanceof SelectTagOrCategoryUseCases) {
                SelectTagOrCategoryUseCases that = (SelectTagOrCategoryUseCases)other;
                // The unqualified names are this object's fields. areEqual matches two nulls and
                // otherwise uses the left field's equals, and the chain stops at the first
                // mismatch.
                if (kotlin.jvm.internal.Intrinsics.areEqual(getAllTags, that.getAllTags) && kotlin.jvm.internal.Intrinsics.areEqual(getAllTagIcons, that.getAllTagIcons) && kotlin.jvm.internal.Intrinsics.areEqual(getAllCategories, that.getAllCategories) && kotlin.jvm.internal.Intrinsics.areEqual(getAllCategoryIcons, that.getAllCategoryIcons) && kotlin.jvm.internal.Intrinsics.areEqual(deleteTagByIdList, that.deleteTagByIdList) && kotlin.jvm.internal.Intrinsics.areEqual(deleteCategoriesByIdList, that.deleteCategoriesByIdList) && kotlin.jvm.internal.Intrinsics.areEqual(saveTag, that.saveTag) && kotlin.jvm.internal.Intrinsics.areEqual(getTagRecordCount, that.getTagRecordCount) && kotlin.jvm.internal.Intrinsics.areEqual(getDuplicateTagNameCount, that.getDuplicateTagNameCount) && kotlin.jvm.internal.Intrinsics.areEqual(updateTag, that.updateTag)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in declared order: each step adds the next field's hash to the running
        // value, then multiplies by 31. result and partial alternate as the accumulator, and a
        // null field adds 0. For hashes h0 to h9 the value is h0*31^9 + h1*31^8 + ... + h9,
        // wrapped to int.
        int fieldHash = this.getAllTags != null ? this.getAllTags.hashCode() : 0;
        int result = fieldHash * 31;
        fieldHash = this.getAllTagIcons != null ? this.getAllTagIcons.hashCode() : 0;
        int partial = (result + fieldHash) * 31;
        fieldHash = this.getAllCategories != null ? this.getAllCategories.hashCode() : 0;
        result = (partial + fieldHash) * 31;
        fieldHash = this.getAllCategoryIcons != null ? this.getAllCategoryIcons.hashCode() : 0;
        partial = (result + fieldHash) * 31;
        fieldHash = this.deleteTagByIdList != null ? this.deleteTagByIdList.hashCode() : 0;
        result = (partial + fieldHash) * 31;
        fieldHash = this.deleteCategoriesByIdList != null ? this.deleteCategoriesByIdList.hashCode() : 0;
        partial = (result + fieldHash) * 31;
        fieldHash = this.saveTag != null ? this.saveTag.hashCode() : 0;
        result = (partial + fieldHash) * 31;
        fieldHash = this.getTagRecordCount != null ? this.getTagRecordCount.hashCode() : 0;
        partial = (result + fieldHash) * 31;
        fieldHash = this.getDuplicateTagNameCount != null ? this.getDuplicateTagNameCount.hashCode() : 0;
        result = (partial + fieldHash) * 31;
        fieldHash = this.updateTag != null ? this.updateTag.hashCode() : 0;
        // The final field is added with no trailing multiply.
        return result + fieldHash;
    }

    @Override
    public String toString() {
        // Prints each field by name with its own toString, in declared order.
        return "SelectTagOrCategoryUseCases(getAllTags=" + this.getAllTags + ", getAllTagIcons=" + this.getAllTagIcons + ", getAllCategories=" + this.getAllCategories + ", getAllCategoryIcons=" + this.getAllCategoryIcons + ", deleteTagByIdList=" + this.deleteTagByIdList + ", deleteCategoriesByIdList=" + this.deleteCategoriesByIdList + ", saveTag=" + this.saveTag + ", getTagRecordCount=" + this.getTagRecordCount + ", getDuplicateTagNameCount=" + this.getDuplicateTagNameCount + ", updateTag=" + this.updateTag + ")";
    }
}
