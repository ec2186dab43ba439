/*
 * Holds a clipping with the same six fields and the same equality, hashing and text form as
 * LetterClipData: bitmap, TagWithIcons list, id, date, title and category id. Because equals tests
 * instanceof against this class, an instance never equals a LetterClipData carrying identical
 * values, so the two types do not match each other in sets or maps.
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

public final class LetterClipDataWithCheckBox {

    private final Bitmap bitmap;

    private final List<TagWithIcons> tagIconEntityList;

    private final int id;

    private final String date;

    private final String title;

    private final int categoryId;

    public LetterClipDataWithCheckBox(Bitmap bitmap,
                                      List<TagWithIcons> tagIconEntityList,
                                      int id,
                                      String date,
                                      String title,
                                      int categoryId) {
        this.bitmap = bitmap;
        // The list reference is kept as passed, so later changes by the caller alter what
        // getTagIconEntityList returns and the hash.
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
        if (!(other instanceof LetterClipDataWithCheckBox)) return false;

        LetterClipDataWithCheckBox t = (LetterClipDataWithCheckBox) other;
        // Null-safe comparisons for the reference fields and == for id and categoryId; List.equals
        // needs the same tags in the same order.
        return Intrinsics.areEqual(this.bitmap, t.bitmap) &&
                Intrinsics.areEqual(this.tagIconEntityList, t.tagIconEntityList) &&
                this.id == t.id &&
                Intrinsics.areEqual(this.date, t.date) &&
                Intrinsics.areEqual(this.title, t.title) &&
                this.categoryId == t.categoryId;
    }

    @Override
    public int hashCode() {
        // Folds fields in the order of equals with multiplier 31, a null counting as 0; with all
        // references null, id 4 and categoryId 1 the steps give 0, 0, 4, 124, 3844, then 31*3844+1
        // = 119165.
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
        return "LetterClipDataWithCheckBox(" +
                "bitmap=" + bitmap +
                ", tagIconEntityList=" + tagIconEntityList +
                ", id=" + id +
                ", date=" + date +
                ", title=" + title +
                ", categoryId=" + categoryId +
                ')';
    }
}
