/*
 * Keeps a static flag that starts true. clearFlag sets it to false and returns the new value.
 */
package jp.co.torvora.letterclip.util.common;

public final class FlagHolder {

    public static final FlagHolder INSTANCE = new FlagHolder();

    private FlagHolder() {
    }

    public static boolean clearFlag() {
        flag = false;
        return flag;
    }

    private static final int ONE = 1;
    private static boolean flag = true;

}
