/*
 * Bundles eight domain objects used by the Setting screen into one immutable value. Each argument
 * is null-checked and stored in a final field. equals, hashCode and toString cover all eight
 * fields in declared order, so holders built from equal delegates compare equal and hash alike.
 */
package jp.co.torvora.letterclip.ui.usecase;

import jp.co.torvora.letterclip.domain.update.CategoryRemover;
import jp.co.torvora.letterclip.domain.update.TagRepositoryPair;
import jp.co.torvora.letterclip.domain.newsletter.GetCategories;
import jp.co.torvora.letterclip.domain.newsletter.TagQuery;
import jp.co.torvora.letterclip.domain.seed.CategoryCounter;
import jp.co.torvora.letterclip.domain.seed.TagCounter;
import jp.co.torvora.letterclip.domain.store.CategorySaver;
import jp.co.torvora.letterclip.domain.store.TagSaver;

/**
 * Setting 用の UseCase の Set の入れ物
 */
public final class SettingUseCases {
    private final CategoryRemover deleteCategories;
    private final TagRepositoryPair deleteTags;
    private final GetCategories getAllCategories;
    private final TagQuery getAllTags;
    private final CategorySaver updateCategory;
    private final TagSaver updateTag;
    /**
     * This TagCounter is the domain.seed type, imported directly. ClipEditUseCases and
     * SelectTagOrCategoryUseCases fully qualify it instead, because they also import the
     * domain.query TagCounter.
     */
    private final TagCounter saveTag;
    /**
     * CategoryCounter here is also the domain.seed type, the one EditCategoryTagUseCases fully
     * qualifies.
     */
    private final CategoryCounter saveCategory;

    /**
     * saveTag and saveCategory, the last two parameters, are different types, so swapping them at
     * a call site fails to compile.
     */
    public SettingUseCases(CategoryRemover deleteCategories, TagRepositoryPair deleteTags, GetCategories getAllCategories, TagQuery getAllTags, CategorySaver updateCategory, TagSaver updateTag, TagCounter saveTag, CategoryCounter saveCategory) {
        // Checks run in parameter order and throw at the first null, naming it, before any field
        // is assigned.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(deleteCategories, "deleteCategories");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(deleteTags, "deleteTags");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(getAllCategories, "getAllCategories");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(getAllTags, "getAllTags");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(updateCategory, "updateCategory");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(updateTag, "updateTag");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(saveTag, "saveTag");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(saveCategory, "saveCategory");
        this.deleteCategories = deleteCategories;
        this.deleteTags = deleteTags;
        this.getAllCategories = getAllCategories;
        this.getAllTags = getAllTags;
        this.updateCategory = updateCategory;
        this.updateTag = updateTag;
        this.saveTag = saveTag;
        this.saveCategory = saveCategory;
    }

    /**
     * equals, hashCode and toString must list the same fields; adding or removing one means
     * updating all three.
     */
    @Override
    public boolean equals(Object other) {
        // Identity short-circuits to true without reading fields.
        if (this != other) {
            // instanceof rejects null and, since the class is final, any other type.
            if (other instanceof SettingUseCases) {
                SettingUseCases that = (SettingUseCases)other;
                // areEqual matches two nulls and otherwise calls the left field's equals;
                // evaluation stops at the first field that differs.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.deleteCategories, that.deleteCategories) && kotlin.jvm.internal.Intrinsics.areEqual(this.deleteTags, that.deleteTags) && kotlin.jvm.internal.Intrinsics.areEqual(this.getAllCategories, that.getAllCategories) && kotlin.jvm.internal.Intrinsics.areEqual(this.getAllTags, that.getAllTags) && kotlin.jvm.internal.Intrinsics.areEqual(this.updateCategory, that.updateCategory) && kotlin.jvm.internal.Intrinsics.areEqual(this.updateTag, that.updateTag) && kotlin.jvm.internal.Intrinsics.areEqual(this.saveTag, that.saveTag) && kotlin.jvm.internal.Intrinsics.areEqual(this.saveCategory, that.saveCategory)) {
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
        // Folds the eight fields in declared order, adding each hash to the running value and
        // multiplying by 31 before the next. For hashes h0 to h7 the value is h0*31^7 + h1*31^6 +
        // ... + h7, wrapped to int, and a null field counts as 0.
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
        // The last field is added without a further multiply.
        return result + fieldHash;
    }

    @Override
    public String toString() {
        // Lists all eight fields by name using each delegate's toString, in the order used by
        // equals and hashCode.
        return "SettingUseCases(deleteCategories=" + this.deleteCategories + ", deleteTags=" + this.deleteTags + ", getAllCategories=" + this.getAllCategories + ", getAllTags=" + this.getAllTags + ", updateCategory=" + this.updateCategory + ", updateTag=" + this.updateTag + ", saveTag=" + this.saveTag + ", saveCategory=" + this.saveCategory + ")";
    }
}
