package jp.co.torvora.letterclip.ui.usecase;

import jp.co.torvora.letterclip.domain.usecase.data.count.TagCounter;
import jp.co.torvora.letterclip.domain.query.TagNameChecker;
import jp.co.torvora.letterclip.domain.update.CategoryNewsletterRemover;
import jp.co.torvora.letterclip.domain.update.TagDeleter;
import jp.co.torvora.letterclip.domain.newsletter.GetCategories;
import jp.co.torvora.letterclip.domain.newsletter.GetCategoryOptions;
import jp.co.torvora.letterclip.domain.newsletter.GetTags;
import jp.co.torvora.letterclip.domain.newsletter.TagQuery;
import jp.co.torvora.letterclip.domain.usecase.data.save.SaveTag;
import jp.co.torvora.letterclip.domain.store.TagSaver;

/**
 * SelectTagOrCategory 用の UseCase の Set の入れ物
 */
public final class SelectTagOrCategoryUseCases {
    /**
     * Holds ten use cases for the SelectTagOrCategory screen. equals, hashCode and toString use
     * the fields in this declaration order, so keep all three in step when fields change.
     */
    private final TagQuery getAllTags;
    private final GetTags getAllTagIcons;
    private final GetCategories getAllCategories;
    private final GetCategoryOptions getAllCategoryIcons;
    private final TagDeleter deleteTagByIdList;
    private final CategoryNewsletterRemover deleteCategoriesByIdList;
    private final SaveTag saveTag;
    private final TagCounter getTagRecordCount;
    private final TagNameChecker getDuplicateTagNameCount;
    private final TagSaver updateTag;

    /**
     * Each argument goes to c.d.b.j.b with its own parameter name before any assignment. Keep the
     * strings matching the parameter names.
     */
    public SelectTagOrCategoryUseCases(TagQuery getAllTags, GetTags getAllTagIcons, GetCategories getAllCategories, GetCategoryOptions getAllCategoryIcons, TagDeleter deleteTagByIdList, CategoryNewsletterRemover deleteCategoriesByIdList, SaveTag saveTag, TagCounter getTagRecordCount, TagNameChecker getDuplicateTagNameCount, TagSaver updateTag) {
        c.d.b.j.b(getAllTags, "getAllTags");
        c.d.b.j.b(getAllTagIcons, "getAllTagIcons");
        c.d.b.j.b(getAllCategories, "getAllCategories");
        c.d.b.j.b(getAllCategoryIcons, "getAllCategoryIcons");
        c.d.b.j.b(deleteTagByIdList, "deleteTagByIdList");
        c.d.b.j.b(deleteCategoriesByIdList, "deleteCategoriesByIdList");
        c.d.b.j.b(saveTag, "saveTag");
        c.d.b.j.b(getTagRecordCount, "getTagRecordCount");
        c.d.b.j.b(getDuplicateTagNameCount, "getDuplicateTagNameCount");
        c.d.b.j.b(updateTag, "updateTag");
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

    public final SaveTag getSaveTag() {
        return this.saveTag;
    }

    public final TagCounter getGetTagRecordCount() {
        return this.getTagRecordCount;
    }

    public final TagNameChecker getGetDuplicateTagNameCount() {
        return this.getDuplicateTagNameCount;
    }

    public final TagSaver getUpdateTag() {
        return this.updateTag;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance returns true. Any other object must be a SelectTagOrCategoryUseCases,
        // so null gives false, and all ten fields must pass c.d.b.j.a.
        if (this != other) {
            if (other instanceof SelectTagOrCategoryUseCases) {
                SelectTagOrCategoryUseCases that = (SelectTagOrCategoryUseCases)other;
                if (c.d.b.j.a(getAllTags, that.getAllTags) && c.d.b.j.a(getAllTagIcons, that.getAllTagIcons) && c.d.b.j.a(getAllCategories, that.getAllCategories) && c.d.b.j.a(getAllCategoryIcons, that.getAllCategoryIcons) && c.d.b.j.a(deleteTagByIdList, that.deleteTagByIdList) && c.d.b.j.a(deleteCategoriesByIdList, that.deleteCategoriesByIdList) && c.d.b.j.a(saveTag, that.saveTag) && c.d.b.j.a(getTagRecordCount, that.getTagRecordCount) && c.d.b.j.a(getDuplicateTagNameCount, that.getDuplicateTagNameCount) && c.d.b.j.a(updateTag, that.updateTag)) {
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
        // Each field is weighted by a power of 31 by position, and null counts as 0. Field order
        // changes the result: if only updateTag (last) hashes to 7 the result is 7, but if only
        // getDuplicateTagNameCount (ninth) hashes to 7 the result is 217.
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
        return result + fieldHash;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, so the output depends on each use case's own
        // toString.
        return "SelectTagOrCategoryUseCases(getAllTags=" + this.getAllTags + ", getAllTagIcons=" + this.getAllTagIcons + ", getAllCategories=" + this.getAllCategories + ", getAllCategoryIcons=" + this.getAllCategoryIcons + ", deleteTagByIdList=" + this.deleteTagByIdList + ", deleteCategoriesByIdList=" + this.deleteCategoriesByIdList + ", saveTag=" + this.saveTag + ", getTagRecordCount=" + this.getTagRecordCount + ", getDuplicateTagNameCount=" + this.getDuplicateTagNameCount + ", updateTag=" + this.updateTag + ")";
    }
}
