/*
 * Holds one clipping in final fields: its bitmap, the list of TagWithIcons attached to it, id,
 * date string, title and category id. Equality and hashing cover all six fields, so two clips with
 * the same id but different tags, date or category are unequal. The tag list is stored and
 * returned as the same reference the caller passed, so changes made to that list afterwards show
 * through this object and alter its hash.
 */
package jp.co.torvora.letterclip.ui.model;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import jp.co.torvora.letterclip.data.db.model.TagWithIcons;

/**
 * 切り抜きデータのモデルクラス
 *
 */

public final class LetterClipData {

    private final Bitmap bitmap;

    private final List<TagWithIcons> tagIconEntityList;

    private final int id;

    private final String date;

    private final String title;

    private final int categoryId;

    public LetterClipData(Bitmap bitmap,
                          List<TagWithIcons> tagIconEntityList,
                          int id,
                          String date,
                          String title,
                          int categoryId) {
        this.bitmap = bitmap;
        this.tagIconEntityList = tagIconEntityList;
        this.id = id;
        this.date = date;
        this.title = title;
        this.categoryId = categoryId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public List<TagWithIcons> getTagIconEntityList() {
        return tagIconEntityList;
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
        if (!(other instanceof LetterClipData)) return false;

        LetterClipData t = (LetterClipData) other;
        // The tag lists compare through List.equals, which needs the same elements in the same
        // order; each element is compared with TagWithIcons' own equals.
        return Intrinsics.areEqual(this.bitmap, t.bitmap) &&
                Intrinsics.areEqual(this.tagIconEntityList, t.tagIconEntityList) &&
                this.id == t.id &&
                Intrinsics.areEqual(this.date, t.date) &&
                Intrinsics.areEqual(this.title, t.title) &&
                this.categoryId == t.categoryId;
    }

    @Override
    public int hashCode() {
        // Hashing starts from the bitmap rather than the id, following the field order of equals;
        // int arithmetic wraps on overflow, which only changes the hash value.
        int result = bitmap != null ? bitmap.hashCode() : 0;
        result = 31 * result + (tagIconEntityList != null ? tagIconEntityList.hashCode() : 0);
        result = 31 * result + id;
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + categoryId;
        return result;
    }

    @Override
    public String toString() {
        return "LetterClipData(" +
                "bitmap=" + bitmap +
                ", tagIconEntityList=" + tagIconEntityList +
                ", id=" + id +
                ", date=" + date +
                ", title=" + title +
                ", categoryId=" + categoryId +
                ')';
    }
}
