/*
 * Converts a string of hex digit pairs to bytes, one byte per pair with the high digit first. For
 * example, "4a" becomes 0x4A.
 */
package jp.co.torvora.letterclip.util.common;

public final class HexUtils {

    public static final HexUtils INSTANCE = new HexUtils();

    private HexUtils() {
    }

    //文字コード１６進数表記をbyte配列に直す。
    public byte[] hexToBytes(String hexadecimalCharacterCodeString) {
        int len = hexadecimalCharacterCodeString.length();
        byte[] data = new byte[len / 2];
        try {
            for (int i = 0; i < len; i += 2) {

                // Character.digit with radix 16 accepts both upper- and lower-case letters.
                // Shifting the first digit left by 4 puts it in the high nibble.
                data[i / 2] = (byte) ((Character.digit(hexadecimalCharacterCodeString.charAt(i), 16) << 4)
                        + Character.digit(hexadecimalCharacterCodeString.charAt(i + 1), 16));
            }
        } catch (StringIndexOutOfBoundsException e) {
            // 文字数が奇数の場合、最後の１文字は無視する
        }

        return data;
    }
}
