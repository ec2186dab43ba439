/*
 * Collects the nine domain objects used by EditCategoryTag, null-checking each in the constructor
 * and storing it in a final field. Getters expose the icon, category and duplicate-check objects.
 * equals, hashCode and toString are inherited from Object, so two holders built from the same
 * delegates still compare unequal unless they are the same instance.
 */
package jp.co.torvora.letterclip.ui.usecase;

import jp.co.torvora.letterclip.domain.query.CategoryCounter;
import jp.co.torvora.letterclip.domain.query.CategoryNameChecker;
import jp.co.torvora.letterclip.domain.query.TagNameChecker;
import jp.co.torvora.letterclip.domain.newsletter.GetIcons;
import jp.co.torvora.letterclip.domain.newsletter.IconQuery;
import jp.co.torvora.letterclip.domain.seed.TagCounter;
import jp.co.torvora.letterclip.domain.store.CategorySaver;
import jp.co.torvora.letterclip.domain.store.TagSaver;

/**
 * EditCategoryTag 用の UseCase の Set の入れ物
 */
public final class EditCategoryTagUseCases {
    private final GetIcons getIconsUsedInCategory;
    private final IconQuery getIconsUsedInTag;
    /**
     * Fully qualified because the imported CategoryCounter is the domain.query type held by
     * getCategoryRecordCount; saveCategory uses the seed type.
     */
    private final jp.co.torvora.letterclip.domain.seed.CategoryCounter saveCategory;
    /**
     * Here TagCounter is the imported seed type. ClipEditUseCases does the reverse and fully
     * qualifies the seed type, so check the import before copying code between them.
     */
    private final TagCounter saveTag;
    private final CategorySaver updateCategory;
    private final TagSaver updateTag;
    private final CategoryNameChecker getDuplicateCategoryNameCount;
    private final TagNameChecker getDuplicateTagNameCount;
    /**
     * This is the imported domain.query CategoryCounter, a different type from saveCategory's seed
     * CategoryCounter.
     */
    private final CategoryCounter getCategoryRecordCount;

    /**
     * The two CategoryCounter parameters, third and last, are different types, so passing them the
     * wrong way round fails to compile.
     */
    public EditCategoryTagUseCases(GetIcons getIconsUsedInCategory, IconQuery getIconsUsedInTag, jp.co.torvora.letterclip.domain.seed.CategoryCounter saveCategory, TagCounter saveTag, CategorySaver updateCategory, TagSaver updateTag, CategoryNameChecker getDuplicateCategoryNameCount, TagNameChecker getDuplicateTagNameCount, CategoryCounter getCategoryRecordCount) {
        // Throws at the first null argument, naming it, before any field is assigned.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(getIconsUsedInCategory, "getIconsUsedInCategory");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(getIconsUsedInTag, "getIconsUsedInTag");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(saveCategory, "saveCategory");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(saveTag, "saveTag");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(updateCategory, "updateCategory");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(updateTag, "updateTag");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(getDuplicateCategoryNameCount, "getDuplicateCategoryNameCount");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(getDuplicateTagNameCount, "getDuplicateTagNameCount");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(getCategoryRecordCount, "getCategoryRecordCount");
        this.getIconsUsedInCategory = getIconsUsedInCategory;
        this.getIconsUsedInTag = getIconsUsedInTag;
        this.saveCategory = saveCategory;
        this.saveTag = saveTag;
        this.updateCategory = updateCategory;
        this.updateTag = updateTag;
        this.getDuplicateCategoryNameCount = getDuplicateCategoryNameCount;
        this.getDuplicateTagNameCount = getDuplicateTagNameCount;
        this.getCategoryRecordCount = getCategoryRecordCount;
    }

    public final GetIcons getGetIconsUsedInCategory() {
        return this.getIconsUsedInCategory;
    }

    /**
     * Returns the seed CategoryCounter; the query one comes from getGetCategoryRecordCount.
     */
    public final jp.co.torvora.letterclip.domain.seed.CategoryCounter getSaveCategory() {
        return this.saveCategory;
    }

    public final CategorySaver getUpdateCategory() {
        return this.updateCategory;
    }

    public final CategoryNameChecker getGetDuplicateCategoryNameCount() {
        return this.getDuplicateCategoryNameCount;
    }

    public final CategoryCounter getGetCategoryRecordCount() {
        return this.getCategoryRecordCount;
    }
}
