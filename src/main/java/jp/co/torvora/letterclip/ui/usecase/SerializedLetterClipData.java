/*
 * Carries an int id plus date and title strings as a Serializable value, so instances can go
 * through Java serialization. Equality and hash cover all three fields, while only id has a
 * getter.
 */
package jp.co.torvora.letterclip.ui.usecase;

import java.io.Serializable;

/**
 * Under Java serialization, the field names and types make up the serialized form, so renaming or
 * retyping them changes that form.
 */
public final class SerializedLetterClipData implements Serializable {
    private final int id;
    private final String date;
    private final String title;

    public SerializedLetterClipData(int id, String date, String title) {
        // id is a primitive and needs no check; date and title throw here when null.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(date, "date");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(title, "title");
        this.id = id;
        this.date = date;
        this.title = title;
    }

    public final int getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SerializedLetterClipData) {
                SerializedLetterClipData that = (SerializedLetterClipData)other;
                if (this.id == that.id && kotlin.jvm.internal.Intrinsics.areEqual(this.date, that.date) && kotlin.jvm.internal.Intrinsics.areEqual(this.title, that.title)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds id, date and title with multiplier 31. If date hashed to 5 and title to 7, an id
        // of 2 gives (2*31+5)*31+7 = 2084. A null string would add 0.
        int result = this.id * 31;
        String text = this.date;
        int fieldHash = text != null ? text.hashCode() : 0;
        int partial = (result + fieldHash) * 31;
        text = this.title;
        fieldHash = text != null ? text.hashCode() : 0;
        return partial + fieldHash;
    }

    @Override
    public String toString() {
        return "SerializedLetterClipData(id=" + this.id + ", date=" + this.date + ", title=" + this.title + ")";
    }
}
