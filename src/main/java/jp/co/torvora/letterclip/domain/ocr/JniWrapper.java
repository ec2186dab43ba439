/*
 * Exposes two static native entry points, each taking a pixel array, its width and height and a
 * coordinate array, and returning an int array.
 */
package jp.co.torvora.letterclip.domain.ocr;

public class JniWrapper {
    /**
     * Runs once, when the class is first used; if any of the four libraries is missing,
     * loadLibrary throws here.
     */
    static
    {
        System.loadLibrary("receiptocr");
        System.loadLibrary("realtimedic");
        System.loadLibrary("ViewDict");
        System.loadLibrary("ImageUtil");
    }

    /******* Column reader's JNI method  *******/
    public static native int[] columnReaderProcess(int[] pixels, int width, int height, int[] coorArr);


    /******* Text reader's JNI method  *******/
    public static native int[] textReaderProcess(int[] pixels, int width, int height, int[] coorArr, int[] sizeArr, int systemLanguage);

}
