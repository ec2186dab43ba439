/*
 * Wraps an item's id as a one-argument Kotlin function so TagAdapter can pass it to
 * CollectionsKt.removeAll. invoke unboxes the argument as a Number and returns whether its int
 * value equals the id.
 */
package jp.co.torvora.letterclip.ui.adapter;

import jp.co.torvora.letterclip.ui.model.LetterClipDataWithCheckBox;

// Predicate that matches ids equal to the item's id.
final  class ItemIdMatcher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final  LetterClipDataWithCheckBox data;

    ItemIdMatcher(LetterClipDataWithCheckBox item) {
        super(1);
        data = item;
    }

    public final boolean matches(int it) {
        return it == data.getId();
    }

    @Override
    public Object invoke(Object o) {
        return this.matches(((Number) o).intValue());
    }
}
