/*
 * Stand-in for the native OCR engine's library "receiptocr", the first of the four libraries
 * jp.co.torvora.letterclip.domain.ocr.JniWrapper loads (realtimedic, ViewDict and ImageUtil, the
 * engine's dictionary and image libraries, are empty stand-ins). It exports JniWrapper's two
 * methods, the only ones the app calls, and hands recognition on to Tesseract (Debian's
 * libtesseract with its Japanese and English data). Pixels are ARGB ints, a row of width each.
 *
 * columnReaderProcess: the text blocks Tesseract's layout analysis finds, 5 ints a block:
 *   direction (1 horizontal, 2 vertical), left, top, right, bottom; status[0] = 0, or 1 and no
 *   block when there is no text.
 * textReaderProcess: 10 ints a character: its Shift_JIS code (one or two bytes as one int), its
 *   box (left, top, right, bottom), its line's number (from 1) and the line's box; status[0] = 2
 *   when the lines are vertical, else 1. Between two words of single-byte characters a space (32)
 *   with an all-zero box, as OcrRecognizer expects it.
 */
#include <jni.h>
#include <iconv.h>
#include <locale.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <tesseract/capi.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static TessBaseAPI *api;
static iconv_t toSjis = (iconv_t) -1;

/* Ends Tesseract when the process ends, before Tesseract's own caches go. */
static void endTesseract(void)
{
    if (api != NULL) {
        TessBaseAPIDelete(api);
    }
}

typedef struct { jint *v; int n, cap; } Ints;

static void push(Ints *a, const jint *values, int count)
{
    if (a->n + count > a->cap) {
        a->cap = (a->n + count) * 2 + 64;
        a->v = realloc(a->v, sizeof(jint) * a->cap);
    }
    memcpy(a->v + a->n, values, sizeof(jint) * count);
    a->n += count;
}

static jintArray finish(JNIEnv *env, Ints *a, jintArray status, jint code)
{
    jintArray result = (*env)->NewIntArray(env, a->n);
    (*env)->SetIntArrayRegion(env, result, 0, a->n, a->v);
    (*env)->SetIntArrayRegion(env, status, 0, 1, &code);
    free(a->v);
    pthread_mutex_unlock(&lock);
    return result;
}

/* Starts Tesseract once and gives it the picture as 8-bit grey (transparent parts white). */
static int setImage(JNIEnv *env, jintArray pixels, jint width, jint height)
{
    pthread_mutex_lock(&lock);
    if (api == NULL) {
        setlocale(LC_NUMERIC, "C");
        api = TessBaseAPICreate();
        if (TessBaseAPIInit3(api, NULL, "jpn+eng") != 0) {
            TessBaseAPIDelete(api);
            api = NULL;
            return 0;
        }
        toSjis = iconv_open("SHIFT_JIS", "UTF-8");
        atexit(endTesseract);
    }
    jint *argb = (*env)->GetIntArrayElements(env, pixels, NULL);
    unsigned char *grey = malloc((size_t) width * height);
    for (long i = 0; i < (long) width * height; i++) {
        unsigned int p = (unsigned int) argb[i], a = p >> 24;
        unsigned int lum = (299 * ((p >> 16) & 255) + 587 * ((p >> 8) & 255) + 114 * (p & 255)) / 1000;
        grey[i] = (unsigned char) ((lum * a + 255 * (255 - a)) / 255);
    }
    (*env)->ReleaseIntArrayElements(env, pixels, argb, JNI_ABORT);
    TessBaseAPISetPageSegMode(api, PSM_AUTO);
    TessBaseAPISetImage(api, grey, width, height, 1, width);
    free(grey);
    return 1;
}

static jint direction(TessPageIterator *it)
{
    TessOrientation orientation;
    TessWritingDirection writing;
    TessTextlineOrder order;
    float deskew;
    TessPageIteratorOrientation(it, &orientation, &writing, &order, &deskew);
    return writing == WRITING_DIRECTION_TOP_TO_BOTTOM ? 2 : 1;
}

JNIEXPORT jintArray JNICALL Java_jp_co_torvora_letterclip_domain_ocr_JniWrapper_columnReaderProcess(
        JNIEnv *env, jclass cls, jintArray pixels, jint width, jint height, jintArray coorArr)
{
    Ints blocks = {0};
    if (!setImage(env, pixels, width, height)) {
        return finish(env, &blocks, coorArr, 1);
    }
    TessPageIterator *it = TessBaseAPIAnalyseLayout(api);
    if (it != NULL) {
        do {
            TessPolyBlockType type = TessPageIteratorBlockType(it);
            jint block[5];
            if (type > PT_UNKNOWN && type < PT_FLOWING_IMAGE
                    && TessPageIteratorBoundingBox(it, RIL_BLOCK, &block[1], &block[2], &block[3], &block[4])) {
                block[0] = direction(it);
                push(&blocks, block, 5);
            }
        } while (TessPageIteratorNext(it, RIL_BLOCK));
        TessPageIteratorDelete(it);
    }
    return finish(env, &blocks, coorArr, blocks.n > 0 ? 0 : 1);
}

JNIEXPORT jintArray JNICALL Java_jp_co_torvora_letterclip_domain_ocr_JniWrapper_textReaderProcess(
        JNIEnv *env, jclass cls, jintArray pixels, jint width, jint height, jintArray coorArr,
        jintArray sizeArr, jint systemLanguage)
{
    Ints chars = {0};
    jint vertical = 0, line[5] = {0}, singleByteBefore = 0;
    if (!setImage(env, pixels, width, height) || TessBaseAPIRecognize(api, NULL) != 0) {
        return finish(env, &chars, coorArr, 1);
    }
    TessResultIterator *ri = TessBaseAPIGetIterator(api);
    TessPageIterator *pi = ri != NULL ? TessResultIteratorGetPageIterator(ri) : NULL;
    if (pi != NULL) {
        do {
            char *text = TessResultIteratorGetUTF8Text(ri, RIL_SYMBOL);
            jint box[4];
            if (text == NULL || !TessPageIteratorBoundingBox(pi, RIL_SYMBOL, &box[0], &box[1], &box[2], &box[3])) {
                TessDeleteText(text);
                continue;
            }
            if (TessPageIteratorIsAtBeginningOf(pi, RIL_TEXTLINE)) {
                line[0]++;
                TessPageIteratorBoundingBox(pi, RIL_TEXTLINE, &line[1], &line[2], &line[3], &line[4]);
                vertical = direction(pi) == 2;
                singleByteBefore = 0;
            }
            char sjis[64], *in = text, *out = sjis;
            size_t inLeft = strlen(text), outLeft = sizeof(sjis);
            iconv(toSjis, NULL, NULL, NULL, NULL);
            if (iconv(toSjis, &in, &inLeft, &out, &outLeft) == (size_t) -1) {
                out = sjis;
            }
            for (unsigned char *c = (unsigned char *) sjis; c < (unsigned char *) out; ) {
                int twoBytes = (*c >= 0x81 && *c <= 0x9f) || (*c >= 0xe0 && *c <= 0xfc);
                jint record[10] = {twoBytes ? (c[0] << 8) | c[1] : c[0], box[0], box[1], box[2], box[3],
                        line[0], line[1], line[2], line[3], line[4]};
                if (!twoBytes && singleByteBefore && c == (unsigned char *) sjis
                        && TessPageIteratorIsAtBeginningOf(pi, RIL_WORD)) {
                    jint space[10] = {32, 0, 0, 0, 0, line[0], line[1], line[2], line[3], line[4]};
                    push(&chars, space, 10);
                }
                push(&chars, record, 10);
                singleByteBefore = !twoBytes;
                c += twoBytes ? 2 : 1;
            }
            TessDeleteText(text);
        } while (TessPageIteratorNext(pi, RIL_SYMBOL));
        TessResultIteratorDelete(ri);
    }
    return finish(env, &chars, coorArr, vertical ? 2 : 1);
}
