/*
 * Holds one list row, made of an ItemType, its text and a drawable resource id; the no-argument
 * constructor gives a BODY row with empty text and the banner1 drawable.
 */
package jp.co.torvora.letterclip.ui.model;

import jp.co.torvora.letterclip.R;

public final class ContentItem {

    private ItemType type = ItemType.BODY;

    private String text = "";

    private int iconId = R.drawable.banner1;

    public ContentItem() {
    }

    /**
     * The icon id keeps its default banner1 value when this constructor is used.
     */
    public ContentItem(ItemType type, String text) {
        this.type = type;
        this.text = text;
    }

    public ContentItem(ItemType type, String text, int iconId) {
        this.type = type;
        this.text = text;
        this.iconId = iconId;
    }

    public ItemType getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public int getIconId() {
        return iconId;
    }
}
