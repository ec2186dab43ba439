package jp.co.torvora.letterclip.ui.usecase;

import jp.co.torvora.letterclip.domain.usecase.data.count.TagCounter;
import jp.co.torvora.letterclip.domain.query.TagNameChecker;
import jp.co.torvora.letterclip.domain.newsletter.GetCategories;
import jp.co.torvora.letterclip.domain.newsletter.GetNewslettersWithTags;
import jp.co.torvora.letterclip.domain.newsletter.TagQuery;
import jp.co.torvora.letterclip.domain.seed.NewsletterSaver;
import jp.co.torvora.letterclip.domain.usecase.data.save.SaveCategory;
import jp.co.torvora.letterclip.domain.usecase.data.save.SaveTag;
import jp.co.torvora.letterclip.domain.store.NewsletterTagSaver;
import jp.co.torvora.letterclip.domain.ocrresult.OcrResultReader;

/**
 * ClipEdit 用の UseCase の Set の入れ物
 */
public final class ClipEditUseCases {
    /**
     * Holds the ten use cases of the ClipEdit screen. equals, hashCode and toString all walk these
     * fields in this order, so a new field must be added to all three at the same position.
     */
    private final SaveCategory saveCategory;
    private final SaveTag saveTag;
    private final NewsletterSaver saveNewsletterInfo;
    private final TagQuery getAllTags;
    private final GetCategories getAllCategories;
    private final GetNewslettersWithTags getNewsletterInfoById;
    private final NewsletterTagSaver updateNewsletterInfo;
    private final OcrResultReader useOcr;
    private final TagCounter getTagRecordCount;
    private final TagNameChecker getDuplicateTagNameCount;

    /**
     * Each argument goes to c.d.b.j.b with its own parameter name before any field is assigned.
     * Keep the name string in step when renaming a parameter.
     */
    public ClipEditUseCases(SaveCategory saveCategory, SaveTag saveTag, NewsletterSaver saveNewsletterInfo, TagQuery getAllTags, GetCategories getAllCategories, GetNewslettersWithTags getNewsletterInfoById, NewsletterTagSaver updateNewsletterInfo, OcrResultReader useOcr, TagCounter getTagRecordCount, TagNameChecker getDuplicateTagNameCount) {
        c.d.b.j.b(saveCategory, "saveCategory");
        c.d.b.j.b(saveTag, "saveTag");
        c.d.b.j.b(saveNewsletterInfo, "saveNewsletterInfo");
        c.d.b.j.b(getAllTags, "getAllTags");
        c.d.b.j.b(getAllCategories, "getAllCategories");
        c.d.b.j.b(getNewsletterInfoById, "getNewsletterInfoById");
        c.d.b.j.b(updateNewsletterInfo, "updateNewsletterInfo");
        c.d.b.j.b(useOcr, "useOcr");
        c.d.b.j.b(getTagRecordCount, "getTagRecordCount");
        c.d.b.j.b(getDuplicateTagNameCount, "getDuplicateTagNameCount");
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

    public final SaveTag getSaveTag() {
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
        // The same instance returns true at once. Otherwise the other object must be a
        // ClipEditUseCases, so null gives false, and all ten fields must pass c.d.b.j.a.
        if (this != other) {
            if (other instanceof ClipEditUseCases) {
                ClipEditUseCases that = (ClipEditUseCases)other;
                if (c.d.b.j.a(this.saveCategory, that.saveCategory) && c.d.b.j.a(this.saveTag, that.saveTag) && c.d.b.j.a(this.saveNewsletterInfo, that.saveNewsletterInfo) && c.d.b.j.a(this.getAllTags, that.getAllTags) && c.d.b.j.a(this.getAllCategories, that.getAllCategories) && c.d.b.j.a(this.getNewsletterInfoById, that.getNewsletterInfoById) && c.d.b.j.a(this.updateNewsletterInfo, that.updateNewsletterInfo) && c.d.b.j.a(this.useOcr, that.useOcr) && c.d.b.j.a(this.getTagRecordCount, that.getTagRecordCount) && c.d.b.j.a(this.getDuplicateTagNameCount, that.getDuplicateTagNameCount)) {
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
        // Folds the field hashes in declaration order as h = h * 31 + field, with null counted as
        // 0. Int overflow wraps silently. For example, if only useOcr hashes to 2 and all others
        // to 0, the result is 2 * 31 * 31 = 1922.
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
        return result + fieldHash;
    }

    @Override
    public String toString() {
        // Lists every field, so the text depends on each use case's own toString.
        return "ClipEditUseCases(saveCategory=" + this.saveCategory + ", saveTag=" + this.saveTag + ", saveNewsletterInfo=" + this.saveNewsletterInfo + ", getAllTags=" + this.getAllTags + ", getAllCategories=" + this.getAllCategories + ", getNewsletterInfoById=" + this.getNewsletterInfoById + ", updateNewsletterInfo=" + this.updateNewsletterInfo + ", useOcr=" + this.useOcr + ", getTagRecordCount=" + this.getTagRecordCount + ", getDuplicateTagNameCount=" + this.getDuplicateTagNameCount + ")";
    }
}
