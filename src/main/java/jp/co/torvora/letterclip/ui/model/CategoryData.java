/*
 * Holds one category item's id, title and bitmap in final fields, with value equality over all
 * three, so two instances built from the same data compare equal and hash alike.
 */
package jp.co.torvora.letterclip.ui.model;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

/**
 * カテゴリの1つのアイテムを表すデータモデル
 *
 */

public final class CategoryData {

    private final int id;

    private final String title;

    private final Bitmap bitmap;

    public CategoryData(int id, String title, Bitmap bitmap) {
        this.id = id;
        this.title = title;
        this.bitmap = bitmap;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CategoryData)) return false;

        CategoryData t = (CategoryData) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the left
        // value, so a null title or bitmap never throws here.
        return this.id == t.id &&
                Intrinsics.areEqual(this.title, t.title) &&
                Intrinsics.areEqual(this.bitmap, t.bitmap);
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals with multiplier 31, a null counting as 0; for id 5 with
        // both references null the result is 31*(31*5) = 4805.
        int result = id;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (bitmap != null ? bitmap.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CategoryData(" +
                "id=" + id +
                ", title=" + title +
                ", bitmap=" + bitmap +
                ')';
    }
}
