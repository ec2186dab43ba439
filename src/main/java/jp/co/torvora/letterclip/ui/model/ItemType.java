/*
 * Lists row kinds, each with an integer code (SECTION 2, BODY 3), and maps a code back to its kind
 * through the Companion's fromCode, which falls back to BODY.
 */
package jp.co.torvora.letterclip.ui.model;

public enum ItemType {

    /**
     * セクション表示用
     */
    SECTION(2),

    /**
     * 本文表示用
     */
    BODY(3);

    private final int code;

    ItemType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Single Companion instance, mirroring a Kotlin companion object; the private constructor
     * prevents any other.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /**
         * コードに一致する種別を返す。一致しなければ BODY
         */
        public final ItemType fromCode(int code) {
            // Scans values() and keeps the first match; 2 yields SECTION, 3 yields BODY, and an
            // unknown code such as 7 leaves target null and so returns BODY.
            ItemType[] values = ItemType.values();
            ItemType target = null;
            for (ItemType item : values) {
                if (item.getCode() == code) {
                    target = item;
                    break;
                }
            }
            if (target == null) {
                target = ItemType.BODY;
            }
            return target;
        }
    }
}
