/*
 * Gathers one newsletter with its tag links, photos, tags, tag-icon pairs, category icon and
 * categories. Every field is public, and every getter throws UninitializedPropertyAccessException
 * while its field is null, so each must be filled before it is read. Only tagList, tagIconList and
 * categoryIcon have setters. Those setters reject null, so once set through them these three
 * cannot be cleared back to null that way; the other fields are assigned directly.
 */
package jp.co.torvora.letterclip.data.db.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;

/**
 * Newsletter together with its categories, tags, photos and icons.
 */
public final class NewsletterWithDetails {

    public NewsletterEntity newsletterEntity;

    /**
     * Link rows joining this newsletter to tags, each holding a newsletterId and tagId pair.
     */
    public List<NewsletterTagEntity> newsletterTagEntities;

    public List<PhotoEntity> photoEntities;

    /**
     * The TagEntity rows that match the link rows, filled in later through setTagList.
     */
    public List<TagEntity> tagList;

    /**
     * One entry per tag, each pairing a TagEntity with its icons.
     */
    public List<TagWithIcons> tagIconList;

    /**
     * A single icon for the newsletter's category, set through setCategoryIcon.
     */
    public IconEntity categoryIcon;

    public List<CategoryEntity> categoryEntities;

    /**
     * Throws rather than returning null when no newsletter has been assigned.
     */
    public final NewsletterEntity getNewsletterEntity() {
        final NewsletterEntity t = this.newsletterEntity;
        if (t == null) {
            Intrinsics.throwUninitializedPropertyAccessException("newsletterEntity");
        }
        return t;
    }

    public final List<NewsletterTagEntity> getNewsletterTagEntities() {
        final List<NewsletterTagEntity> t = this.newsletterTagEntities;
        if (t == null) {
            Intrinsics.throwUninitializedPropertyAccessException("newsletterTagEntity");
        }
        return t;
    }

    public final List<PhotoEntity> getPhotoEntities() {
        final List<PhotoEntity> t = this.photoEntities;
        if (t == null) {
            Intrinsics.throwUninitializedPropertyAccessException("photoEntity");
        }
        return t;
    }

    public final List<TagEntity> getTagList() {
        final List<TagEntity> t = this.tagList;
        if (t == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tagList");
        }
        return t;
    }

    public final List<TagWithIcons> getTagIconList() {
        final List<TagWithIcons> t = this.tagIconList;
        if (t == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tagIconList");
        }
        return t;
    }

    public final IconEntity getCategoryIcon() {
        final IconEntity t = this.categoryIcon;
        if (t == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoryIcon");
        }
        return t;
    }

    public final List<CategoryEntity> getCategoryEntities() {
        final List<CategoryEntity> t = this.categoryEntities;
        if (t == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoryEntity");
        }
        return t;
    }

    /**
     * checkParameterIsNotNull throws on a null argument, and "<set-?>" is the parameter name shown
     * in that error.
     */
    public final void setTagList(final List<TagEntity> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.tagList = list;
    }

    public final void setTagIconList(final List<TagWithIcons> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.tagIconList = list;
    }

    /**
     * Like the other two setters, a null icon throws here and leaves the field as it was.
     */
    public final void setCategoryIcon(final IconEntity iconEntity) {
        Intrinsics.checkParameterIsNotNull(iconEntity, "<set-?>");
        this.categoryIcon = iconEntity;
    }

}
