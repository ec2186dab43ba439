/*
 * Holds a singleton whose only method, doNothing, has an empty body.
 */
package jp.co.torvora.letterclip.util.common;

public final class EmptyUtils {

    public static final EmptyUtils INSTANCE = new EmptyUtils();

    private EmptyUtils() {
    }

    public void doNothing() { }

}
