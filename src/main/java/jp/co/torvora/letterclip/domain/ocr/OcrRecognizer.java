/*
 * Turns a bitmap into per-character records by running two native readers and decoding their flat
 * int arrays. recognize first runs the column reader on the whole image. On status 0, each group
 * of five values becomes a column region. Each region is padded, pasted alone onto a white
 * full-size canvas and sent to the text reader; otherwise the whole image goes to the text reader
 * once. buildTextFields then cuts the text reader's output into ten-value records, filling each
 * through putTextCoordinate or putLineCoordinate as chosen by the reader's status, and
 * summarizeColumn reduces each column's records to one bounding box. Reader outputs, image size,
 * running character offset, column index and layout flag all live in fields that recognize sets
 * before the helpers read them, and the results are published through App.Companion as well as
 * returned.
 */
package jp.co.torvora.letterclip.domain.ocr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.constants.AppConstants.CharacterBoundsKeys;
import jp.co.torvora.letterclip.constants.AppConstants.ColumnLineKeys;
import jp.co.torvora.letterclip.constants.AppConstants.NumericIndices;
import jp.co.torvora.letterclip.constants.AppConstants.ModeIndices;
import jp.co.torvora.letterclip.constants.AppConstants.RangeValues;
import jp.co.torvora.letterclip.util.common.HexUtils;

import log.debug.Logger;

/**
 * Keeps per-call state in mutable fields, so one instance handles one recognize call at a time;
 * each call resets the result list, offset and column index before reading anything.
 */
public final class OcrRecognizer implements OcrRecognizerContract {

    // Number of values the column reader returns per column
    private final int groupSize                 = 5;

    // Number of values the text reader returns per character
    private final int recordStride              = 10;

    /**
     * Column regions decoded from columnReaderResult by groupColumns; recognize walks them in
     * order, and their position becomes each record's column number.
     */
    private ArrayList<HashMap<String, Integer>> columnRegions;

    /**
     * Flat text reader output of ten ints per character; the builders read neighbouring records by
     * offset from the current position, so its layout must stay fixed at ten slots.
     */
    private int[] textReaderResult              = new int[0];
    /**
     * Flat column reader output of five ints per column, stored by putColumnCoordinate as
     * direction, upper-left X and Y, then bottom-right X and Y.
     */
    private int[] columnReaderResult            = new int[0];

    /**
     * Records accumulated across every column of the current call and returned by recognize; it is
     * also the source of characterOffset for each later column.
     */
    private ArrayList<HashMap<String, String>> textFields = new ArrayList<>();

    /**
     * Added to every record's character number. It is reset at the start of each recognize call and
     * grows for each later column.
     */
    private int characterOffset;

    /**
     * Last upper-left X stored by putTextCoordinate, carried from slot 1 to slot 3 of the same
     * record and into later records.
     */
    private int lastCoordinate;
    /**
     * Set when slot 1 borrowed the previous record's upper-left X; it makes slot 3 reuse
     * lastCoordinate for the right edge.
     */
    private boolean skipNext;

    /**
     * Read by bitmapToPixels as both the buffer size and the row stride, so it must equal the size
     * of the bitmap being converted.
     */
    private int imageWidth;
    private int imageHeight;

    /**
     * Written into every record's column number at slot 9 and incremented once per processed
     * column region.
     */
    private int columnIndex;

    /**
     * Chooses putTextCoordinate (true) or putLineCoordinate (false) in buildTextFields; it is set
     * from each text reader status before records are built.
     */
    private boolean isTextLayout;

    /**
     * Passed to the text reader as its font type argument on both paths.
     */
    private final int readerMode                = 1;

    /**
     * Text reader status value that selects line layout, handled by putLineCoordinate.
     */
    private final int modeFlagTwo               = 2;
    private final int modeFlagThree             = 3;


    /**
     * Draws bitmap1 at the origin and then bitmap2 at (pos_x, pos_y) onto a new ARGB_8888 bitmap
     * the size of bitmap1. Neither input is drawn into, so the same background can be reused for
     * every column.
     */
    private Bitmap overlayBitmap(
        Bitmap bitmap1, Bitmap bitmap2,
        float pos_x, float pos_y
    ) {
        Bitmap bmOverlay = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas    = new Canvas(bmOverlay);
        canvas.drawBitmap(bitmap1, 0f, 0f, null);
        canvas.drawBitmap(bitmap2, pos_x, pos_y, null);
        return bmOverlay;
    }

    /**
     * Cuts columnReaderResult into one map per five values. A result of 10 values yields two maps,
     * added at i = 4 and i = 9. With 7 values only the first map is added, because the last two
     * values fill a map that is never reached by the fifth-value check.
     */
    private ArrayList<HashMap<String, Integer>> groupColumns() {
        ArrayList<HashMap<String, Integer>> columns = new ArrayList<>();
        HashMap<String, Integer> column             = new HashMap<>();
        for (int i = 0; i < columnReaderResult.length; i++) {
            // The map is passed back in each step; slot 0 makes putColumnCoordinate return a fresh
            // map, so each group gets its own map.
            column = putColumnCoordinate(i, classifyColumnType(i), column);
            if ( (i+1) % groupSize == 0 ) {
                columns.add(column);
            }
        }
        return columns;
    }


    private void runColumnReader(int[] pixelsResized, int width, int height, int[] columnReaderStatus) {
        columnReaderResult = JniWrapper.columnReaderProcess(pixelsResized, width, height, columnReaderStatus);
    }

    private void runTextReader(int[] pixelsResized, int width, int height, int[] textReaderStatus, int[] columnLineDir, int fontType) {
        textReaderResult = JniWrapper.textReaderProcess(pixelsResized, width, height, textReaderStatus, columnLineDir, fontType);
    }

    /**
     * Copies every pixel of the bitmap into a row-major array, using imageWidth as the stride;
     * imageWidth and imageHeight must already hold this bitmap's size.
     */
    private int[] bitmapToPixels(Bitmap bitmap) {
        int[] pixels = new int[imageWidth * imageHeight];
        bitmap.getPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
        return pixels;
    }


    /**
     * Maps a position to its slot within a five-value group: remainder 0 gives index 0 and
     * remainders 1 to 4 give indices 1 to 4, so position 7 (remainder 2) gives index 2.
     */
    private int classifyColumnType(int position) {
        if ( position % groupSize == 0 || position == 0 ) return ModeIndices.INSTANCE.getIndex0();
        else if ( (position+4) % groupSize == 0 ) return ModeIndices.INSTANCE.getIndex1();
        else if ( (position+3) % groupSize == 0 ) return ModeIndices.INSTANCE.getIndex2();
        else if ( (position+2) % groupSize == 0 ) return ModeIndices.INSTANCE.getIndex3();
        else if ( (position+1) % groupSize == 0 ) return ModeIndices.INSTANCE.getIndex4();
        else return 0;
    }


    /**
     * Writes one column reader value into the region map under the key for its slot. Slot 0 starts
     * a new map with the direction, and slots 1 to 4 add the corner coordinates to the map passed
     * in.
     */
    private HashMap<String, Integer> putColumnCoordinate(
        int position,
        int mode,
        HashMap<String, Integer> columnRegion
    ) {

        String result;
        HashMap<String, Integer> region;

        if (mode == ModeIndices.INSTANCE.getIndex0()) {
            // The string round trip stores the same int value in the map.
            result = String.valueOf(columnReaderResult[position]);
            region = new HashMap<>();
            region.put(ColumnLineKeys.INSTANCE.getColumnLineDirection(), Integer.parseInt(result));

        } else if (mode == ModeIndices.INSTANCE.getIndex1()) {
            result = String.valueOf(columnReaderResult[position]);
            region = columnRegion;
            region.put(ColumnLineKeys.INSTANCE.getColumnUpperLeftX(), Integer.parseInt(result));

        } else if (mode == ModeIndices.INSTANCE.getIndex2()) {
            result = String.valueOf(columnReaderResult[position]);
            region = columnRegion;
            region.put(ColumnLineKeys.INSTANCE.getColumnUpperLeftY(), Integer.parseInt(result));

        } else if (mode == ModeIndices.INSTANCE.getIndex3()) {
            result = String.valueOf(columnReaderResult[position]);
            region = columnRegion;
            region.put(ColumnLineKeys.INSTANCE.getColumnBottomRightX(), Integer.parseInt(result));

        } else if (mode == ModeIndices.INSTANCE.getIndex4()) {
            Logger.log("***** コラムの右下Y座標は  : " + columnReaderResult[position] + " *****");
            result = String.valueOf(columnReaderResult[position]);
            region = columnRegion;
            region.put(ColumnLineKeys.INSTANCE.getColumnBottomRightY(), Integer.parseInt(result));

        } else {
            region = columnRegion;
        }

        return region;
    }

    /**
     * Fills the text-layout record for one slot. A character's vertical span is copied from its
     * line's bounds, while its horizontal edges may be adjusted from neighbouring records or from
     * lastCoordinate and skipNext.
     */
    private HashMap<String, String> putTextCoordinate(
        int position,
        int mode,
        HashMap<String, String> characterBounds,
        int resultMax
    ) {

        String result;
        int numeric;
        HashMap<String, String> characterBoundsResult;

        if (mode == NumericIndices.INSTANCE.getIndex0()) {
            Logger.log("---------- 文字コードは : " + textReaderResult[position] + " ----------");
            // Slot 0 opens a new record map holding the decoded character; the remaining nine
            // slots of the record are added to this map.
            result = decodeShiftJis(textReaderResult[position]);
            characterBoundsResult = new HashMap<>();
            characterBoundsResult.put(CharacterBoundsKeys.INSTANCE.getCharacter(), result);
            if ( textReaderResult[position] == RangeValues.INSTANCE.getMaxValue() ) {
                Logger.log("スペースです。");
            }

        } else if (mode == NumericIndices.INSTANCE.getIndex1()) {

            Logger.log("***** 文字矩形の左上X座標は  : " + textReaderResult[position] + " *****");

            // A normal upper-left X is stored as is, clears skipNext and becomes lastCoordinate
            // for the right-edge logic in slot 3.
            if ( textReaderResult[position] != RangeValues.INSTANCE.getMinValue() ) {

                result = String.valueOf(textReaderResult[position]);
                characterBounds.put(CharacterBoundsKeys.INSTANCE.getCharUpperLeftX(), result);
                skipNext = false;
                lastCoordinate = textReaderResult[position];
                characterBoundsResult = characterBounds;

            } else {
                // When the left X equals the minimum marker and slots 2 to 4 are zero, the
                // previous record's left X is borrowed. For example, position 11 reads index 1.
                // The position >= 10 guard keeps position - 10 from going below zero in the first
                // record.
                if ( position >= recordStride && textReaderResult[ position + 1 ] == 0 && textReaderResult[ position + 2 ] == 0 && textReaderResult[ position + 3 ] == 0 ) {
                    result = String.valueOf(textReaderResult[ position - recordStride ]);
                    characterBounds.put(CharacterBoundsKeys.INSTANCE.getCharUpperLeftX(), result);
                    skipNext = true;
                    lastCoordinate = textReaderResult[ position - recordStride ];
                    characterBoundsResult = characterBounds;
                } else {
                    // Otherwise the marker value is stored unchanged, and skipNext and
                    // lastCoordinate keep their values from earlier records.
                    result = String.valueOf(textReaderResult[position]);
                    characterBounds.put(CharacterBoundsKeys.INSTANCE.getCharUpperLeftX(), result);
                    characterBoundsResult = characterBounds;
                }
            }

        } else if (mode == NumericIndices.INSTANCE.getIndex2()) {

            Logger.log("***** 文字矩形の左上Y座標は  : " + textReaderResult[position] + " *****");
            // Slot 2 plus 5 is slot 7, so the character's top is the line's upper-left Y rather
            // than the reader's own value.
            result = String.valueOf(textReaderResult[position + 5]);
            characterBounds.put(CharacterBoundsKeys.INSTANCE.getCharUpperLeftY(), result);
            characterBoundsResult = characterBounds;

        } else if (mode == NumericIndices.INSTANCE.getIndex3()) {

            Logger.log("***** 文字矩形の右下X座標は : " + textReaderResult[position] + " *****");

            // A right X equal to the minimum marker is replaced by the next record's left X. For
            // example, position 3 reads index 11. The bound check makes sure that record exists.
            if ( textReaderResult[position] == RangeValues.INSTANCE.getMinValue() && position + recordStride - 2 < resultMax ) {
                result = String.valueOf(textReaderResult[position + recordStride - 2]);
                characterBounds.put(CharacterBoundsKeys.INSTANCE.getCharBottomRightX(), result);
                characterBoundsResult = characterBounds;

            } else if ( textReaderResult[position] != textReaderResult[position + 5] ) {

                // This branch is reached when the right X differs from slot 8, the line's right
                // edge, so the character is not the last one in its line.
                if ( skipNext ) {
                    Logger.log("***** 文字矩形の右下X座標は2  : " + textReaderResult[position] + " *****");
                    characterBounds.put(CharacterBoundsKeys.INSTANCE.getCharBottomRightX(), String.valueOf(lastCoordinate));
                    characterBoundsResult = characterBounds;

                } else {

                    // Position + 10 is the next record's right X slot; when that slot lies past
                    // resultMax the character keeps its own right X.
                    numeric = position + recordStride;
                    if ( resultMax < numeric ) {
                        result = String.valueOf(textReaderResult[position]);
                        characterBounds.put(CharacterBoundsKeys.INSTANCE.getCharBottomRightX(), result);
                        characterBoundsResult = characterBounds;

                    } else if ( textReaderResult[numeric] == 0 ) {
                        // A next record whose right X is 0 is treated as empty, so the right edge
                        // falls back to lastCoordinate.
                        characterBounds.put(CharacterBoundsKeys.INSTANCE.getCharBottomRightX(), String.valueOf(lastCoordinate));
                        characterBoundsResult = characterBounds;

                    } else {
                        // The right edge is stretched to the next record's left X, so an own value
                        // of 120 with a next left X of 128 stores 128.
                        result = String.valueOf(textReaderResult[position + recordStride - 2]);
                        characterBounds.put(CharacterBoundsKeys.INSTANCE.getCharBottomRightX(), result);
                        characterBoundsResult = characterBounds;
                    }
                }

            } else {
                // A right X equal to the line's right edge is kept as is.
                result = String.valueOf(textReaderResult[position]);
                characterBounds.put(CharacterBoundsKeys.INSTANCE.getCharBottomRightX(), result);
                characterBoundsResult = characterBounds;
            }

        } else if (mode == NumericIndices.INSTANCE.getIndex4()) {

            Logger.log("***** 文字矩形の右下Y座標は  : " + textReaderResult[position] + " *****");
            // Slot 4 plus 5 is slot 9, so the character's bottom is the line's bottom-right Y.
            result = String.valueOf(textReaderResult[position + 5]);
            characterBounds.put(CharacterBoundsKeys.INSTANCE.getCharBottomRightY(), result);
            characterBoundsResult = characterBounds;

        } else if (mode == NumericIndices.INSTANCE.getIndex5()) {

            Logger.log("***** 行数は  : " + textReaderResult[position] + " *****");
            result = String.valueOf(textReaderResult[position]);
            characterBounds.put(CharacterBoundsKeys.INSTANCE.getNumberOfLines(), result);
            characterBoundsResult = characterBounds;

        } else if (mode == NumericIndices.INSTANCE.getIndex6()) {

            Logger.log("***** 行矩形の左上X座標は  : " + textReaderResult[position] + " *****");
            result = String.valueOf(textReaderResult[position]);
            characterBounds.put(CharacterBoundsKeys.INSTANCE.getLineUpperLeftX(), result);
            characterBoundsResult = characterBounds;

        } else if (mode == NumericIndices.INSTANCE.getIndex7()) {

            Logger.log("***** 行矩形の左上Y座標は  : " + textReaderResult[position] + " *****");
            result = String.valueOf(textReaderResult[position]);
            characterBounds.put(CharacterBoundsKeys.INSTANCE.getLineUpperLeftY(), result);
            characterBoundsResult = characterBounds;

        } else if (mode == NumericIndices.INSTANCE.getIndex8()) {

            Logger.log("***** 行矩形の右下X座標は  : " + textReaderResult[position] + " *****");
            result = String.valueOf(textReaderResult[position]);
            characterBounds.put(CharacterBoundsKeys.INSTANCE.getLineBottomRightX(), result);
            characterBoundsResult = characterBounds;

        } else if (mode == NumericIndices.INSTANCE.getIndex9()) {

            Logger.log("***** 行矩形の右下Y座標は  : " + textReaderResult[position] + " *****");
            result = String.valueOf(textReaderResult[position]);
            characterBounds.put(CharacterBoundsKeys.INSTANCE.getLineBottomRightY(), result);
            // Record k ends at index 10k+9. For the first two records this gives 9/10 + 1 = 1 and
            // 19/10 + 1 = 2, plus characterOffset.
            numeric = position / recordStride + 1 + characterOffset;
            result = String.valueOf(numeric);
            Logger.log("---------- " + numeric + "文字目: ----------");
            characterBounds.put(CharacterBoundsKeys.INSTANCE.getCharacterNumber(), result);
            Logger.log("文字番号は : " + characterBounds.get(CharacterBoundsKeys.INSTANCE.getCharacterNumber()));
            result = String.valueOf(columnIndex);
            characterBounds.put(CharacterBoundsKeys.INSTANCE.getColumnNumber(), result);
            characterBoundsResult = characterBounds;

        } else {
            characterBoundsResult = characterBounds;
        }

        return characterBoundsResult;
    }

    /**
     * Fills the line-layout record for one slot. A character's horizontal span is copied from its
     * line's bounds, while the bottom edge may be extended down to the next character's top.
     */
    private HashMap<String, String> putLineCoordinate(
        int position,
        int mode,
        HashMap<String, String> characterBounds,
        int resultMax
    ) {

        String result;
        int numeric;
        HashMap<String, String> characterBoundsResult;

        if (mode == NumericIndices.INSTANCE.getIndex0()) {
            Logger.log("---------- 文字コードは : " + textReaderResult[position] + " ----------");
            result = decodeShiftJis(textReaderResult[position]);
            characterBoundsResult = new HashMap<>();
            characterBoundsResult.put(CharacterBoundsKeys.INSTANCE.getCharacter(), result);
            if ( textReaderResult[position] == RangeValues.INSTANCE.getMaxValue() ) {
                Logger.log("スペースです。");
            }

        } else if (mode == NumericIndices.INSTANCE.getIndex1()) {

            Logger.log("***** 文字矩形の左上X座標は  : " + textReaderResult[position] + " *****");
            // Slot 1 plus 5 is slot 6, the line's upper-left X.
            result = String.valueOf(textReaderResult[position + 5]);
            characterBounds.put(CharacterBoundsKeys.INSTANCE.getCharUpperLeftX(), result);
            characterBoundsResult = characterBounds;

        } else if (mode == NumericIndices.INSTANCE.getIndex2()) {

            Logger.log("***** 文字矩形の左上Y座標は  : " + textReaderResult[position] + " *****");
            result = String.valueOf(textReaderResult[position]);
            characterBounds.put(CharacterBoundsKeys.INSTANCE.getCharUpperLeftY(), result);
            characterBoundsResult = characterBounds;

        } else if (mode == NumericIndices.INSTANCE.getIndex3()) {

            Logger.log("***** 文字矩形の右下X座標は  : " + textReaderResult[position] + " *****");
            // Slot 3 plus 5 is slot 8, the line's bottom-right X.
            result = String.valueOf(textReaderResult[position + 5]);
            characterBounds.put(CharacterBoundsKeys.INSTANCE.getCharBottomRightX(), result);
            characterBoundsResult = characterBounds;

        } else if (mode == NumericIndices.INSTANCE.getIndex4()) {

            Logger.log("***** 文字矩形の右下Y座標は  : " + textReaderResult[position] + " *****");
            // Position + 8 from slot 4 lands on slot 2 of the next record, that character's
            // upper-left Y.
            numeric = position + recordStride - 2;
            // For the last complete record there is no next record, so the reader's own bottom Y
            // is kept.
            if ( resultMax <= position + recordStride ) {
                result = String.valueOf(textReaderResult[position]);
                characterBounds.put(CharacterBoundsKeys.INSTANCE.getCharBottomRightY(), result);
                characterBoundsResult = characterBounds;
            } else if ( textReaderResult[position] <= textReaderResult[numeric] ) {
                // The bottom grows to meet the next top when that top is not above it. Own 120
                // with next top 130 gives 130; own 140 with next top 130 keeps 140.
                result = String.valueOf(textReaderResult[numeric]);
                characterBounds.put(CharacterBoundsKeys.INSTANCE.getCharBottomRightY(), result);
                characterBoundsResult = characterBounds;
            } else {
                result = String.valueOf(textReaderResult[position]);
                characterBounds.put(CharacterBoundsKeys.INSTANCE.getCharBottomRightY(), result);
                characterBoundsResult = characterBounds;
            }

        } else if (mode == NumericIndices.INSTANCE.getIndex5()) {

            Logger.log("***** 行数は  : " + textReaderResult[position] + " *****");
            result = String.valueOf(textReaderResult[position]);
            characterBounds.put(CharacterBoundsKeys.INSTANCE.getNumberOfLines(), result);
            characterBoundsResult = characterBounds;

        } else if (mode == NumericIndices.INSTANCE.getIndex6()) {

            Logger.log("***** 行矩形の左上X座標は  : " + textReaderResult[position] + " *****");
            result = String.valueOf(textReaderResult[position]);
            characterBounds.put(CharacterBoundsKeys.INSTANCE.getLineUpperLeftX(), result);
            characterBoundsResult = characterBounds;

        } else if (mode == NumericIndices.INSTANCE.getIndex7()) {

            Logger.log("***** 行矩形の左上Y座標は  : " + textReaderResult[position] + " *****");
            result = String.valueOf(textReaderResult[position]);
            characterBounds.put(CharacterBoundsKeys.INSTANCE.getLineUpperLeftY(), result);
            characterBoundsResult = characterBounds;

        } else if (mode == NumericIndices.INSTANCE.getIndex8()) {

            Logger.log("***** 行矩形の右下X座標は  : " + textReaderResult[position] + " *****");
            result = String.valueOf(textReaderResult[position]);
            characterBounds.put(CharacterBoundsKeys.INSTANCE.getLineBottomRightX(), result);
            characterBoundsResult = characterBounds;

        } else if (mode == NumericIndices.INSTANCE.getIndex9()) {

            Logger.log("***** 行矩形の右下Y座標は  : " + textReaderResult[position] + " *****");
            result = String.valueOf(textReaderResult[position]);
            characterBounds.put(CharacterBoundsKeys.INSTANCE.getLineBottomRightY(), result);
            // Offset 40 with the first record gives 1 + 40 = 41, matching putTextCoordinate.
            numeric = position / recordStride + 1 + characterOffset;
            result = String.valueOf(numeric);
            Logger.log("---------- " + numeric + "文字目: ----------");
            characterBounds.put(CharacterBoundsKeys.INSTANCE.getCharacterNumber(), result);
            Logger.log("文字番号は : " + characterBounds.get(CharacterBoundsKeys.INSTANCE.getCharacterNumber()));
            result = String.valueOf(columnIndex);
            characterBounds.put(CharacterBoundsKeys.INSTANCE.getColumnNumber(), result);
            characterBoundsResult = characterBounds;

        } else {
            characterBoundsResult = characterBounds;
        }

        return characterBoundsResult;
    }


    /**
     * Maps a position to its slot within a ten-value record by remainder: position 23 has
     * remainder 3 and gives index 3, the right X slot.
     */
    private int classifyColumnEdge(int position) {
        if ( position % recordStride == 0 || position == 0 ) return NumericIndices.INSTANCE.getIndex0();
        else if ( (position+9) % recordStride == 0 ) return NumericIndices.INSTANCE.getIndex1();
        else if ( (position+8) % recordStride == 0 ) return NumericIndices.INSTANCE.getIndex2();
        else if ( (position+7) % recordStride == 0 ) return NumericIndices.INSTANCE.getIndex3();
        else if ( (position+6) % recordStride == 0 ) return NumericIndices.INSTANCE.getIndex4();
        else if ( (position+5) % recordStride == 0 ) return NumericIndices.INSTANCE.getIndex5();
        else if ( (position+4) % recordStride == 0 ) return NumericIndices.INSTANCE.getIndex6();
        else if ( (position+3) % recordStride == 0 ) return NumericIndices.INSTANCE.getIndex7();
        else if ( (position+2) % recordStride == 0 ) return NumericIndices.INSTANCE.getIndex8();
        else if ( (position+1) % recordStride == 0 ) return NumericIndices.INSTANCE.getIndex9();
        else return 0;
    }

    /**
     * Cuts textReaderResult into one record per ten values and passes the map returned by each
     * step into the next. A trailing partial record is never added, so 25 values yield two
     * records.
     */
    private ArrayList<HashMap<String, String>> buildTextFields() {
        ArrayList<HashMap<String, String>> columnTmp = new ArrayList<>();
        HashMap<String, String> results              = new HashMap<>();
        int resultMax   = textReaderResult.length;
        for (int i = 0; i < resultMax; i++) {
            int mode = classifyColumnEdge( i );
            // isTextLayout must be set before this call, because it decides how every slot of
            // every record is read.
            if ( isTextLayout ) {
                results = putTextCoordinate( i, mode, results, resultMax );
            } else {
                results = putLineCoordinate( i, mode, results, resultMax );
            }
            // A record is added only after slot 9, which writes the character and column numbers,
            // so every added record holds every key summarizeColumn reads.
            if ( (i+1) % recordStride == 0 ) {
                columnTmp.add(results);
            }
        }
        return columnTmp;
    }


    /**
     * Writes the code as lowercase hex without leading zeros, turns those hex digits into bytes
     * with HexUtils, and decodes the bytes as Shift_JIS. For example, code 0x8140 becomes the hex
     * text "8140" before decoding.
     */
    private String decodeShiftJis(int characterCode) {
        String hex          = Integer.toHexString(characterCode);
        byte[] bytes        = HexUtils.INSTANCE.hexToBytes(hex);
        String charsetName  = "Shift_JIS";
        Charset charset     = Charset.forName(charsetName);
        String charString   = new String(bytes, charset);
        return charString;
    }

    /**
     * Returns the smallest box that holds every record, taking the minimum upper-left X and Y and
     * the maximum bottom-right X and Y. Records with left X 30 and 20 and right X 50 and 70 give
     * 20 and 70. Callers pass only non-empty lists, since get(0) needs at least one record.
     */
    private HashMap<String, Integer> summarizeColumn(ArrayList<HashMap<String, String>> columnTmp, int target) {
        HashMap<String, Integer> column = new HashMap<>();

        // The box starts from the first record's upper-left and the last record's bottom-right,
        // and the loop below widens it.
        int columnUpperLeftX    = Integer.valueOf(columnTmp.get(0).get(CharacterBoundsKeys.INSTANCE.getCharUpperLeftX()));
        int columnUpperLeftY    = Integer.valueOf(columnTmp.get(0).get(CharacterBoundsKeys.INSTANCE.getCharUpperLeftY()));
        int columnBottomRightX  = Integer.valueOf(columnTmp.get( columnTmp.size()-1 ).get(CharacterBoundsKeys.INSTANCE.getCharBottomRightX()));
        int columnBottomRightY  = Integer.valueOf(columnTmp.get( columnTmp.size()-1 ).get(CharacterBoundsKeys.INSTANCE.getCharBottomRightY()));

        for ( HashMap<String, String> record : columnTmp ) {

            int characterUpperLeftX     = Integer.valueOf(record.get(CharacterBoundsKeys.INSTANCE.getCharUpperLeftX()));
            if ( columnUpperLeftX >= characterUpperLeftX ) {
                columnUpperLeftX = characterUpperLeftX;
            }
            int characterUpperLeftY     = Integer.valueOf(record.get(CharacterBoundsKeys.INSTANCE.getCharUpperLeftY()));
            if ( columnUpperLeftY >= characterUpperLeftY ) {
                columnUpperLeftY = characterUpperLeftY;
            }

            int characterBottomRightX   = Integer.valueOf(record.get(CharacterBoundsKeys.INSTANCE.getCharBottomRightX()));
            if ( columnBottomRightX <= characterBottomRightX ) {
                columnBottomRightX = characterBottomRightX;
            }
            int characterBottomRightY   = Integer.valueOf(record.get(CharacterBoundsKeys.INSTANCE.getCharBottomRightY()));
            if ( columnBottomRightY <= characterBottomRightY ) {
                columnBottomRightY = characterBottomRightY;
            }
        }

        column.put(ColumnLineKeys.INSTANCE.getColumnUpperLeftX(), columnUpperLeftX);
        column.put(ColumnLineKeys.INSTANCE.getColumnUpperLeftY(), columnUpperLeftY);
        column.put(ColumnLineKeys.INSTANCE.getColumnBottomRightX(), columnBottomRightX);
        column.put(ColumnLineKeys.INSTANCE.getColumnBottomRightY(), columnBottomRightY);

        return column;
    }


    /**
     * Runs the full pipeline for one bitmap and returns the records; the same list is also
     * published through App.Companion with the column boxes.
     */
    public ArrayList<HashMap<String, String>> recognize( Bitmap bitmapForOcr, int rotation ) {

        // Clears the state left by an earlier call, so character numbers and column numbers start
        // again from the first column.
        textFields  = new ArrayList<>();
        characterOffset = 0;
        columnIndex     = 0;

        // One-element arrays act as out parameters; element 0 is read after the native call
        // returns.
        int[] columnLineDir         = {-1};
        int[] columnReaderStatus    = {-1};

        imageWidth  = bitmapForOcr.getWidth();
        imageHeight = bitmapForOcr.getHeight();

        int[] pixels  = bitmapToPixels(bitmapForOcr);

        runColumnReader( pixels, imageWidth, imageHeight, columnReaderStatus );

        // Status 0 takes the per-column path; any other value sends the whole image to the text
        // reader once.
        if ( columnReaderStatus[0] == 0 ) {

            columnRegions = groupColumns();

            // The mutable copy has the input's size and config and is painted white, so it serves
            // as a blank background for every column.
            Bitmap columnsBitmap   = bitmapForOcr.copy( bitmapForOcr.getConfig(), true );
            columnsBitmap.eraseColor( Color.WHITE );

            ArrayList<HashMap<String, Integer>> columns = new ArrayList<>();
            HashMap<String, Integer> column;

            boolean isFirst         = true;
            columnIndex             = 0;
            final int fontType      = readerMode;

            for (HashMap<String, Integer> newsletterUnit : columnRegions) {

                // The crop starts 10 pixels above and left of the region, clamped at 0 so it stays
                // inside the bitmap.
                int columnUpperLeftX        = newsletterUnit.get(ColumnLineKeys.INSTANCE.getColumnUpperLeftX()) - 10;
                if ( columnUpperLeftX < 0 ) {
                    columnUpperLeftX = 0;
                }
                int columnUpperLeftY        = newsletterUnit.get(ColumnLineKeys.INSTANCE.getColumnUpperLeftY()) - 10;
                if ( columnUpperLeftY < 0 ) {
                    columnUpperLeftY = 0;
                }
                int columnBottomRightX      = newsletterUnit.get(ColumnLineKeys.INSTANCE.getColumnBottomRightX());
                int columnBottomRightY      = newsletterUnit.get(ColumnLineKeys.INSTANCE.getColumnBottomRightY());

                // Width and height come from the unpadded corners, so adding 10 below offsets the
                // earlier shift. A region from X 50 to X 200 is cropped from X 40 with width 160,
                // ending at X 200.
                int boundsWidth             = columnBottomRightX - newsletterUnit.get(ColumnLineKeys.INSTANCE.getColumnUpperLeftX());
                int boundsHeight            = columnBottomRightY - newsletterUnit.get(ColumnLineKeys.INSTANCE.getColumnUpperLeftY());

                // A zero-width or zero-height region stops the loop, so no later region is
                // processed or added to the column list.
                if ( boundsWidth == 0 ) {
                    break;
                }

                if ( boundsHeight == 0 ) {
                    break;
                }

                // Clamps only the size to the bitmap's width and height; the start offset is not
                // included in this check.
                boundsWidth += 10;
                if ( boundsWidth > bitmapForOcr.getWidth() ) {
                    boundsWidth = bitmapForOcr.getWidth();
                }
                boundsHeight += 10;
                if ( boundsHeight > bitmapForOcr.getHeight() ) {
                    boundsHeight = bitmapForOcr.getHeight();
                }

                // Crops the padded region from the source bitmap with an identity matrix and
                // filtering on.
                Bitmap eachTextReaderBitmap = Bitmap.createBitmap(
                    bitmapForOcr,
                    columnUpperLeftX, columnUpperLeftY,
                    boundsWidth, boundsHeight,
                    new Matrix(),
                    true);

                // Pasting the crop at its own offset on the white full-size background keeps the
                // text reader's coordinates in the source image's space.
                Bitmap newColumnBitmap = overlayBitmap( columnsBitmap, eachTextReaderBitmap, (float) columnUpperLeftX, (float) columnUpperLeftY );
                // The overlay has the background's size, so these stay equal to the input bitmap's
                // size and bitmapToPixels reads the whole canvas.
                imageWidth  = newColumnBitmap.getWidth();
                imageHeight = newColumnBitmap.getHeight();

                int[] pixelsA  = bitmapToPixels(newColumnBitmap);

                int[] eachColumnLineDir     = {-1};
                int[] textReaderStatus      = new int[1];

                runTextReader( pixelsA, imageWidth, imageHeight, textReaderStatus, eachColumnLineDir, fontType );

                // Only status 2 selects line layout; every other value selects text layout, and
                // the flag is set again for each column.
                isTextLayout = textReaderStatus[0] != modeFlagTwo;

                App.Companion.setProcessing( isTextLayout );

                // Set to the number of records from the earlier columns. Columns of 3 then 4
                // records give offsets 0 then 3.
                if ( !isFirst ) {
                    characterOffset = textFields.size();
                }

                // Runs after characterOffset and columnIndex are set for this column, so slot 9
                // numbers this column's records after the earlier ones.
                ArrayList<HashMap<String, String>> columnTmp = buildTextFields();

                for (HashMap<String, String> record : columnTmp) {
                    textFields.add(record);
                }

                // A column with no records gets an all-zero box, so the column list keeps one
                // entry per processed region.
                if ( columnTmp.size() != 0 ) {
                    column = summarizeColumn(columnTmp, fontType);
                } else {
                    column = new HashMap<>();
                    column.put(ColumnLineKeys.INSTANCE.getColumnUpperLeftX(), 0);
                    column.put(ColumnLineKeys.INSTANCE.getColumnUpperLeftY(), 0);
                    column.put(ColumnLineKeys.INSTANCE.getColumnBottomRightX(), 0);
                    column.put(ColumnLineKeys.INSTANCE.getColumnBottomRightY(), 0);
                }

                columns.add(column);
                columnIndex++;
                isFirst = false;
            }

            // Publishes the boxes for the processed regions, including any zero boxes for columns
            // with no records.
            App.Companion.setColumnResults(columns);

        } else {

            int[] textReaderStatus = new int[1];
            // Runs on the pixels of the whole input image.
            runTextReader( pixels, imageWidth, imageHeight, textReaderStatus, columnLineDir, readerMode );

            // Same rule as the per-column path: status 2 means line layout and any other value
            // means text layout.
            isTextLayout = textReaderStatus[0] != modeFlagTwo;
            App.Companion.setProcessing( isTextLayout );

            // Replaces textFields. characterOffset and columnIndex were reset at the start of this call.
            textFields = buildTextFields();

            ArrayList<HashMap<String, Integer>> columns = new ArrayList<>();

            // With no records, an empty column list is published.
            if ( textFields.size() != 0 ) {
                HashMap<String, Integer> column  = summarizeColumn(textFields, textReaderStatus[0]);
                columns.add(column);
            }

            App.Companion.setColumnResults(columns);

        }

        // Publishes the records on both paths.
        App.Companion.setCharacterResults(textFields);

        // Rotation is forwarded only when it equals 1; other values leave the stored rotation
        // untouched.
        if ( rotation == 1 ) {
            App.Companion.setRotation(1);
        }

        return textFields;
    }

}
