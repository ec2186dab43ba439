/*
 * Holds one choice in a tag or category picker, pairing an id and title with both a bitmap and an
 * int icon id. Equality and hashing cover all four fields, so the same id with a different icon id
 * counts as a different item.
 */
package jp.co.torvora.letterclip.ui.model;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

/**
 * カテゴリ・タグ選択肢の1つのアイテムを表すデータモデル
 *
 */

public final class SelectTagOrCategoryData {

    private final int id;

    private final String title;

    private final Bitmap bitmap;

    private final int iconId;

    public SelectTagOrCategoryData(int id, String title, Bitmap bitmap, int iconId) {
        this.id = id;
        this.title = title;
        this.bitmap = bitmap;
        this.iconId = iconId;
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

    public int getIconId() {
        return iconId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SelectTagOrCategoryData)) return false;

        SelectTagOrCategoryData t = (SelectTagOrCategoryData) other;
        // Null-safe comparison for title and bitmap; the two int fields use ==.
        return this.id == t.id &&
                Intrinsics.areEqual(this.title, t.title) &&
                Intrinsics.areEqual(this.bitmap, t.bitmap) &&
                this.iconId == t.iconId;
    }

    @Override
    public int hashCode() {
        // With id 3, null title and bitmap, and icon id 1, the fold gives 31*(31*(31*3))+1 =
        // 89374.
        int result = id;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (bitmap != null ? bitmap.hashCode() : 0);
        result = 31 * result + iconId;
        return result;
    }

    @Override
    public String toString() {
        return "SelectTagOrCategoryData(" +
                "id=" + id +
                ", title=" + title +
                ", bitmap=" + bitmap +
                ", iconId=" + iconId +
                ')';
    }
}
