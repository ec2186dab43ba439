package jp.co.torvora.letterclip.ui.usecase;

import jp.co.torvora.letterclip.domain.update.CategoryRemover;
import jp.co.torvora.letterclip.domain.update.TagRepositoryPair;
import jp.co.torvora.letterclip.domain.newsletter.GetCategories;
import jp.co.torvora.letterclip.domain.newsletter.TagQuery;
import jp.co.torvora.letterclip.domain.usecase.data.save.SaveCategory;
import jp.co.torvora.letterclip.domain.usecase.data.save.SaveTag;
import jp.co.torvora.letterclip.domain.store.CategorySaver;
import jp.co.torvora.letterclip.domain.store.TagSaver;

/**
 * Setting 用の UseCase の Set の入れ物
 */
public final class SettingUseCases {
    /**
     * Holds eight use cases for the Setting screen. equals, hashCode and toString follow this
     * field order.
     */
    private final CategoryRemover deleteCategories;
    private final TagRepositoryPair deleteTags;
    private final GetCategories getAllCategories;
    private final TagQuery getAllTags;
    private final CategorySaver updateCategory;
    private final TagSaver updateTag;
    private final SaveTag saveTag;
    private final SaveCategory saveCategory;

    /**
     * All eight arguments go through c.d.b.j.b with their parameter names before any field is
     * assigned.
     */
    public SettingUseCases(CategoryRemover deleteCategories, TagRepositoryPair deleteTags, GetCategories getAllCategories, TagQuery getAllTags, CategorySaver updateCategory, TagSaver updateTag, SaveTag saveTag, SaveCategory saveCategory) {
        c.d.b.j.b(deleteCategories, "deleteCategories");
        c.d.b.j.b(deleteTags, "deleteTags");
        c.d.b.j.b(getAllCategories, "getAllCategories");
        c.d.b.j.b(getAllTags, "getAllTags");
        c.d.b.j.b(updateCategory, "updateCategory");
        c.d.b.j.b(updateTag, "updateTag");
        c.d.b.j.b(saveTag, "saveTag");
        c.d.b.j.b(saveCategory, "saveCategory");
        this.deleteCategories = deleteCategories;
        this.deleteTags = deleteTags;
        this.getAllCategories = getAllCategories;
        this.getAllTags = getAllTags;
        this.updateCategory = updateCategory;
        this.updateTag = updateTag;
        this.saveTag = saveTag;
        this.saveCategory = saveCategory;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance returns true. Any other object must be a SettingUseCases, so null
        // gives false, and all eight fields must pass c.d.b.j.a.
        if (this != other) {
            if (other instanceof SettingUseCases) {
                SettingUseCases that = (SettingUseCases)other;
                if (c.d.b.j.a(this.deleteCategories, that.deleteCategories) && c.d.b.j.a(this.deleteTags, that.deleteTags) && c.d.b.j.a(this.getAllCategories, that.getAllCategories) && c.d.b.j.a(this.getAllTags, that.getAllTags) && c.d.b.j.a(this.updateCategory, that.updateCategory) && c.d.b.j.a(this.updateTag, that.updateTag) && c.d.b.j.a(this.saveTag, that.saveTag) && c.d.b.j.a(this.saveCategory, that.saveCategory)) {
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
        // Folds the field hashes in declaration order as h = h * 31 + field, with null as 0 and
        // int overflow wrapping. For example, if only saveTag (seventh) hashes to 3, the result is
        // 3 * 31 = 93.
        int fieldHash = this.deleteCategories != null ? this.deleteCategories.hashCode() : 0;
        int result = fieldHash * 31;
        fieldHash = this.deleteTags != null ? this.deleteTags.hashCode() : 0;
        int partial = (result + fieldHash) * 31;
        fieldHash = this.getAllCategories != null ? this.getAllCategories.hashCode() : 0;
        result = (partial + fieldHash) * 31;
        fieldHash = this.getAllTags != null ? this.getAllTags.hashCode() : 0;
        partial = (result + fieldHash) * 31;
        fieldHash = this.updateCategory != null ? this.updateCategory.hashCode() : 0;
        result = (partial + fieldHash) * 31;
        fieldHash = this.updateTag != null ? this.updateTag.hashCode() : 0;
        partial = (result + fieldHash) * 31;
        fieldHash = this.saveTag != null ? this.saveTag.hashCode() : 0;
        result = (partial + fieldHash) * 31;
        fieldHash = this.saveCategory != null ? this.saveCategory.hashCode() : 0;
        return result + fieldHash;
    }

    @Override
    public String toString() {
        // Prints all eight fields in declaration order.
        return "SettingUseCases(deleteCategories=" + this.deleteCategories + ", deleteTags=" + this.deleteTags + ", getAllCategories=" + this.getAllCategories + ", getAllTags=" + this.getAllTags + ", updateCategory=" + this.updateCategory + ", updateTag=" + this.updateTag + ", saveTag=" + this.saveTag + ", saveCategory=" + this.saveCategory + ")";
    }
}
