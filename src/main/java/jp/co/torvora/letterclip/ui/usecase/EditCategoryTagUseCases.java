package jp.co.torvora.letterclip.ui.usecase;

import jp.co.torvora.letterclip.domain.usecase.data.count.CategoryCounter;
import jp.co.torvora.letterclip.domain.query.CategoryNameChecker;
import jp.co.torvora.letterclip.domain.query.TagNameChecker;
import jp.co.torvora.letterclip.domain.newsletter.GetIcons;
import jp.co.torvora.letterclip.domain.newsletter.IconQuery;
import jp.co.torvora.letterclip.domain.usecase.data.save.SaveCategory;
import jp.co.torvora.letterclip.domain.usecase.data.save.SaveTag;
import jp.co.torvora.letterclip.domain.store.CategorySaver;
import jp.co.torvora.letterclip.domain.store.TagSaver;

/**
 * EditCategoryTag 用の UseCase の Set の入れ物
 */
public final class EditCategoryTagUseCases {
    /**
     * Holds nine use cases for the EditCategoryTag screen. This class does not override equals,
     * hashCode or toString. Two instances are equal only when they are the same object, even if
     * every field matches.
     */
    private final GetIcons getIconsUsedInCategory;
    private final IconQuery getIconsUsedInTag;
    private final SaveCategory saveCategory;
    private final SaveTag saveTag;
    private final CategorySaver updateCategory;
    private final TagSaver updateTag;
    private final CategoryNameChecker getDuplicateCategoryNameCount;
    private final TagNameChecker getDuplicateTagNameCount;
    private final CategoryCounter getCategoryRecordCount;

    /**
     * All nine arguments go through c.d.b.j.b with their parameter names before any field is
     * assigned.
     */
    public EditCategoryTagUseCases(GetIcons getIconsUsedInCategory, IconQuery getIconsUsedInTag, SaveCategory saveCategory, SaveTag saveTag, CategorySaver updateCategory, TagSaver updateTag, CategoryNameChecker getDuplicateCategoryNameCount, TagNameChecker getDuplicateTagNameCount, CategoryCounter getCategoryRecordCount) {
        c.d.b.j.b(getIconsUsedInCategory, "getIconsUsedInCategory");
        c.d.b.j.b(getIconsUsedInTag, "getIconsUsedInTag");
        c.d.b.j.b(saveCategory, "saveCategory");
        c.d.b.j.b(saveTag, "saveTag");
        c.d.b.j.b(updateCategory, "updateCategory");
        c.d.b.j.b(updateTag, "updateTag");
        c.d.b.j.b(getDuplicateCategoryNameCount, "getDuplicateCategoryNameCount");
        c.d.b.j.b(getDuplicateTagNameCount, "getDuplicateTagNameCount");
        c.d.b.j.b(getCategoryRecordCount, "getCategoryRecordCount");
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

    public final SaveCategory getSaveCategory() {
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
