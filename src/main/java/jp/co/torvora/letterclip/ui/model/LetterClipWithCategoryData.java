/*
 * Holds a clipping with its single category IconEntity in place of a tag list: bitmap, category
 * icon, id, date string and title, all in final fields. Equality, hashing and toString cover all
 * five fields, so whether two clips are equal depends on IconEntity's own equals and hashCode as
 * well as on the bitmap.
 */
package jp.co.torvora.letterclip.ui.model;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;

/**
 * 切り抜きデータのモデルクラス
 *
 */

public final class LetterClipWithCategoryData {

    private final Bitmap bitmap;

    private final IconEntity categoryIcon;

    private final int id;

    private final String date;

    private final String title;

    public LetterClipWithCategoryData(Bitmap bitmap,
                                      IconEntity categoryIcon,
                                      int id,
                                      String date,
                                      String title) {
        this.bitmap = bitmap;
        this.categoryIcon = categoryIcon;
        this.id = id;
        this.date = date;
        this.title = title;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public IconEntity getCategoryIcon() {
        return categoryIcon;
    }

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LetterClipWithCategoryData)) return false;

        LetterClipWithCategoryData t = (LetterClipWithCategoryData) other;
        // Intrinsics.areEqual treats two null references as equal, so clips with no category icon
        // still compare equal when the other fields match.
        return Intrinsics.areEqual(this.bitmap, t.bitmap) &&
                Intrinsics.areEqual(this.categoryIcon, t.categoryIcon) &&
                this.id == t.id &&
                Intrinsics.areEqual(this.date, t.date) &&
                Intrinsics.areEqual(this.title, t.title);
    }

    @Override
    public int hashCode() {
        // Bitmap first, then icon, id, date and title, each step multiplying by 31 and adding the
        // field's hash, or 0 for null; all references null with id 2 gives 31*31*2 = 1922.
        int result = bitmap != null ? bitmap.hashCode() : 0;
        result = 31 * result + (categoryIcon != null ? categoryIcon.hashCode() : 0);
        result = 31 * result + id;
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LetterClipWithCategoryData(" +
                "bitmap=" + bitmap +
                ", categoryIcon=" + categoryIcon +
                ", id=" + id +
                ", date=" + date +
                ", title=" + title +
                ')';
    }
}
