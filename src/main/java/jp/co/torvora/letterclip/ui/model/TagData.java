package jp.co.torvora.letterclip.ui.model;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one tag's id, title, bitmap and a select flag in final fields. The flag takes part in
 * equals and hashCode, so the same tag selected and unselected gives two unequal instances with
 * different hashes.
 */
public final class TagData {

    private final int id;

    private final String title;

    private final Bitmap bitmap;

    private final boolean select;

    public TagData(int id, String title, Bitmap bitmap, boolean select) {
        this.id = id;
        this.title = title;
        this.bitmap = bitmap;
        this.select = select;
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
        if (!(other instanceof TagData)) return false;

        TagData t = (TagData) other;
        // Primitives use ==, title and bitmap the null-safe Intrinsics.areEqual.
        return this.id == t.id &&
                Intrinsics.areEqual(this.title, t.title) &&
                Intrinsics.areEqual(this.bitmap, t.bitmap) &&
                this.select == t.select;
    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (bitmap != null ? bitmap.hashCode() : 0);
        // The flag adds 1 when selected and 0 otherwise; id 1 with null title and bitmap hashes to
        // 29792 when selected and 29791 when not.
        result = 31 * result + (select ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TagData(" +
                "id=" + id +
                ", title=" + title +
                ", bitmap=" + bitmap +
                ", select=" + select +
                ')';
    }
}
