/*
 * Holds one item for the new tag-or-category editor in final fields: an id, an applyTableFlg
 * integer, a thumbnail URL string and a bitmap. Equality, hashing and toString cover all four
 * fields, so two items with the same id but a different flag or URL are unequal.
 */
package jp.co.torvora.letterclip.ui.model;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

/**
 * タグまたはカテゴリの新規編集用の1アイテム分のデータモデル
 *
 */

public final class EditNewTagOrCategoryData {

    private final int id;

    private final int applyTableFlg;

    private final String thumbUrl;

    private final Bitmap bitmap;

    public EditNewTagOrCategoryData(int id, int applyTableFlg, String thumbUrl,
                                    Bitmap bitmap) {
        this.id = id;
        this.applyTableFlg = applyTableFlg;
        this.thumbUrl = thumbUrl;
        this.bitmap = bitmap;
    }

    public int getId() {
        return id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EditNewTagOrCategoryData)) return false;

        EditNewTagOrCategoryData t = (EditNewTagOrCategoryData) other;
        // The int fields are compared with ==, the URL and bitmap with the null-safe
        // Intrinsics.areEqual, which treats two nulls as equal.
        return this.id == t.id &&
                this.applyTableFlg == t.applyTableFlg &&
                Intrinsics.areEqual(this.thumbUrl, t.thumbUrl) &&
                Intrinsics.areEqual(this.bitmap, t.bitmap);
    }

    @Override
    public int hashCode() {
        // Folds id, flag, URL hash and bitmap hash with multiplier 31, nulls counting as 0; id 1,
        // flag 2 and both references null give 31*(31*(31*1+2)) = 31713.
        int result = id;
        result = 31 * result + applyTableFlg;
        result = 31 * result + (thumbUrl != null ? thumbUrl.hashCode() : 0);
        result = 31 * result + (bitmap != null ? bitmap.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EditNewTagOrCategoryData(" +
                "id=" + id +
                ", applyTableFlg=" + applyTableFlg +
                ", thumbUrl=" + thumbUrl +
                ", bitmap=" + bitmap +
                ')';
    }
}
