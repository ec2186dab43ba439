/*
 * Holds fixed numbers and key strings shared across the app, grouped into nested final classes
 * that each expose one eager singleton INSTANCE and read-only getters. Callers reach a value as,
 * for example, AppConstants.Timeouts.INSTANCE.getShortDelay(), so each group is built once when
 * its class is first initialized. No group takes input or calls another. The only shared state is
 * the field values, which nothing in this file reassigns after construction. Several groups repeat
 * the same strings or numbers in separate fields, so a changed value must be edited in every group
 * that carries it.
 */
package jp.co.torvora.letterclip.constants;

/**
 * アプリケーション全体で使用される定数を集約
 */
public final class AppConstants {
    /**
     * The outer singleton carries no fields of its own, and the nested classes are static, so none
     * of them needs this instance to exist first.
     */
    public static final AppConstants INSTANCE = new AppConstants();
    /**
     * The private constructor, repeated in every nested class, leaves INSTANCE as the only object
     * of each type, so every caller reads the same field values.
     */
    private AppConstants() {}

    /**
     * Delay values as long: short 1000, medium 2000, long 2000, max 4000 and retry 2000. Medium,
     * long and retry hold the same number in three separate fields, so changing one leaves the
     * other two as they are.
     */
    public static final class Timeouts {
        /**
         * The JVM runs a class's static initializer once, so even concurrent first use ends with a
         * single Timeouts object.
         */
        public static final Timeouts INSTANCE = new Timeouts();
        private Timeouts() {}

        public final long getShortDelay() {
            return shortDelay;
        }
        /**
         * A field declared after its getter is still set before any getter can run, because
         * instance initializers execute inside the private constructor that INSTANCE invokes.
         */
        private long shortDelay = 1000L;

        public final long getMediumDelay() {
            return mediumDelay;
        }
        private long mediumDelay = 2000L;

        public final long getLongDelay() {
            return longDelay;
        }
        private long longDelay = 2000L;

        public final long getMaxDelay() {
            return maxDelay;
        }
        /**
         * 4000 is twice mediumDelay and four times shortDelay.
         */
        private long maxDelay = 4000L;

        public final long getRetryDelay() {
            return retryDelay;
        }
        private long retryDelay = 2000L;
    }

    /**
     * Two int offsets, 48 and 1022, which the getters return unchanged.
     */
    public static final class ScrollOffsets {
        public static final ScrollOffsets INSTANCE = new ScrollOffsets();
        private ScrollOffsets() {}

        public final int getFirstOffset() {
            return firstOffset;
        }
        private int firstOffset = 48;

        public final int getSecondOffset() {
            return secondOffset;
        }
        private int secondOffset = 1022;
    }

    /**
     * Only stepCount, 2, can be read from outside; baseValue is a private final field with no
     * getter.
     */
    public static final class Step {
        public static final Step INSTANCE = new Step();
        private Step() {}

        private final int baseValue = 1;

        public final int getStepCount() {
            return stepCount;
        }
        private int stepCount = 2;
    }

    /**
     * A single int default of 1.
     */
    public static final class DefaultFlag {
        public static final DefaultFlag INSTANCE = new DefaultFlag();
        private DefaultFlag() {}

        public final int getDefaultValue() {
            return defaultValue;
        }
        private int defaultValue = 1;
    }

    /**
     * A second delay group with longs 1000, 200, 10 and 500. Its getLongDelay and getShortDelay
     * share names with Timeouts but return 1000 and 200 instead of 2000 and 1000, so the class
     * named at the call site decides the value.
     */
    public static final class DelayValues {
        public static final DelayValues INSTANCE = new DelayValues();
        private DelayValues() {}

        public final long getLongDelay() {
            return longDelay;
        }
        private long longDelay = 1000L;

        public final long getShortDelay() {
            return shortDelay;
        }
        private long shortDelay = 200L;

        public final long getStep() {
            return step;
        }
        /**
         * shortDelay is 20 times this step (20 × 10 = 200) and longDelay 100 times (100 × 10 =
         * 1000).
         */
        private long step = 10L;

        public final long getPauseDelay() {
            return pauseDelay;
        }
        /**
         * 500 is half of this group's longDelay and 2.5 times its shortDelay.
         */
        private long pauseDelay = 500L;
    }

    /**
     * Three distinct int states, 0, 1 and 2, so a phase can be compared with == against these
     * getters. idle is final while active and done are not, but no code here writes either one.
     */
    public static final class Phase {
        public static final Phase INSTANCE = new Phase();
        private Phase() {}

        private final int idle = 0;
        private int active = 1;
        private int done = 2;

        public final int getIdle() {
            return idle;
        }

        public final int getActive() {
            return active;
        }

        public final int getDone() {
            return done;
        }
    }

    /**
     * Only bufferSize has a getter. Its value is 4096, that is 4 × 1024. The two string fields are
     * private and have no getter.
     */
    public static final class SplashConfig {
        public static final SplashConfig INSTANCE = new SplashConfig();
        private SplashConfig() {}

        public final int getBufferSize() {
            return bufferSize;
        }

        private int bufferSize = 4096;
        private final String splashImageName = "bg_splash.png";
        private final String initName = "init";
    }

    /**
     * Holds three int indices and a set of decimal strings whose text matches the digits in their
     * names; for example, getLabel15() returns "15". The code-prefixed fields, except code31, are
     * private with no getter.
     */
    public static final class Codes {
        public static final Codes INSTANCE = new Codes();
        private Codes() {}

        private final int version = 1;

        public final int getFirstIndex() {
            return firstIndex;
        }

        public final int getSecondIndex() {
            return secondIndex;
        }

        public final int getThirdIndex() {
            return thirdIndex;
        }

        /**
         * The three indices are consecutive, 19 to 21, so thirdIndex minus firstIndex is 2.
         */
        private int firstIndex = 19;
        private int secondIndex = 20;
        private int thirdIndex = 21;

        public final String getLabel11() {
            return label11;
        }

        public final String getLabel12() {
            return label12;
        }

        private final String code8 = "8";
        private final String code9 = "9";

        private String label11 = "11";
        private String label12 = "12";

        public final String getLabel15() {
            return label15;
        }

        private final String code16 = "16";
        private String label15 = "15";

        public final String getLabel17() {
            return label17;
        }

        public final String getLabel18() {
            return label18;
        }

        public final String getLabel19() {
            return label19;
        }

        public final String getLabel20() {
            return label20;
        }

        private String label17 = "17";
        private String label18 = "18";
        private String label19 = "19";
        private String label20 = "20";

        public final String getLabel27() {
            return label27;
        }

        public final String getLabel28() {
            return label28;
        }

        public final String getLabel21() {
            return label21;
        }

        public final String getLabel22() {
            return label22;
        }

        public final String getLabel23() {
            return label23;
        }

        public final String getLabel24() {
            return label24;
        }

        private String label27 = "27";
        private String label28 = "28";

        private String label21 = "21";
        private String label22 = "22";
        private String label23 = "23";

        public final String getLabel25() {
            return label25;
        }

        public final String getLabel26() {
            return label26;
        }

        /**
         * Returns the same text as getLabel27, but from a separate field. Equal string literals
         * are interned, so even == matches today; comparing with equals keeps callers correct if
         * the two fields ever diverge.
         */
        public final String getLabel27Alt() {
            return label27Alt;
        }

        public final String getLabel28Alt() {
            return label28Alt;
        }

        private String label24 = "24";
        private String label25 = "25";
        private String label26 = "26";

        /**
         * label27Alt and label28Alt repeat the text of label27 and label28, so editing one of a
         * pair does not change the other.
         */
        private String label27Alt = "27";
        private String label28Alt = "28";

        private final String code29 = "29";
        private final String code30 = "30";

        public final String getCode31() {
            return code31;
        }

        /**
         * The only code-prefixed field in this class that has a getter.
         */
        private String code31 = "31";
    }

    /**
     * Unlike Timeouts.getRetryDelay, which returns long 2000, this getRetryDelay returns int 300.
     * retryTimeout is 1000, a little over three retryDelay intervals (3 × 300 = 900).
     */
    public static final class RetryTimings {
        public static final RetryTimings INSTANCE = new RetryTimings();
        private RetryTimings() {}

        public final int getRetryDelay() {
            return retryDelay;
        }

        public final int getRetryTimeout() {
            return retryTimeout;
        }

        private int retryDelay = 300;
        private int retryTimeout = 1000;
    }

    /**
     * Twelve key strings: a character, its number, its column, a line count, and two X/Y corner
     * pairs, one for the character box and one for the line box. Field names differ from the
     * stored text; charUpperLeftX, for example, holds "charUpperLeftCoordinateX". Code that
     * matches keys must therefore use the getter's value, not the field name.
     */
    public static final class CharacterLayoutKeys {
        public static final CharacterLayoutKeys INSTANCE = new CharacterLayoutKeys();
        private CharacterLayoutKeys() {}

        public final String getCharacter() {
            return character;
        }

        public final String getCharacterNumber() {
            return characterNumber;
        }

        public final String getCharUpperLeftX() {
            return charUpperLeftX;
        }

        public final String getCharUpperLeftY() {
            return charUpperLeftY;
        }

        public final String getCharBottomRightX() {
            return charBottomRightX;
        }

        public final String getCharBottomRightY() {
            return charBottomRightY;
        }

        public final String getNumberOfLines() {
            return numberOfLines;
        }

        public final String getLineUpperLeftX() {
            return lineUpperLeftX;
        }

        public final String getLineUpperLeftY() {
            return lineUpperLeftY;
        }

        public final String getLineBottomRightX() {
            return lineBottomRightX;
        }

        public final String getLineBottomRightY() {
            return lineBottomRightY;
        }

        public final String getColumnNumber() {
            return columnNumber;
        }

        private String character = "character";
        private String characterNumber = "characterNumber";
        private String charUpperLeftX = "charUpperLeftCoordinateX";
        private String charUpperLeftY = "charUpperLeftCoordinateY";
        private String charBottomRightX = "charBottomRightCoordinateX";
        private String charBottomRightY = "charBottomRightCoordinateY";
        private String numberOfLines = "numberOfLines";
        private String lineUpperLeftX = "lineUpperLeftCoordinateX";
        private String lineUpperLeftY = "lineUpperLeftCoordinateY";
        private String lineBottomRightX = "lineBottomRightCoordinateX";
        private String lineBottomRightY = "lineBottomRightCoordinateY";
        private String columnNumber = "columnNumber";
    }

    /**
     * Snake_case key strings. Seven have getters: caller, serializedData, categoryId,
     * categoryName, tagIdList, tagNameList and clipEdit. The rest are private final with no
     * getter.
     */
    public static final class ClipIntentKeys {
        public static final ClipIntentKeys INSTANCE = new ClipIntentKeys();
        private ClipIntentKeys() {}

        public final String getCaller() {
            return caller;
        }

        public final String getSerializedData() {
            return serializedData;
        }

        public final String getCategoryId() {
            return categoryId;
        }

        public final String getCategoryName() {
            return categoryName;
        }

        public final String getTagIdList() {
            return tagIdList;
        }

        public final String getTagNameList() {
            return tagNameList;
        }

        public final String getClipEdit() {
            return clipEdit;
        }

        private String caller = "caller";

        private final String preCaller = "pre_caller";
        private final String imagePath = "image_path";
        private final String thumbnailPath = "thumbnail_path";
        private final String date = "date";
        private final String clipId = "clip_id";
        private final String title = "title";
        private final String category = "category";
        /**
         * Holds the same text as SerializedDataKeys.getSerializedData(), so data stored under one
         * key is found through the other only while both stay "serialized_data".
         */
        private String serializedData = "serialized_data";
        private final String memo = "memo";
        private final String textReaderResultList = "text_reader_result_array_list";

        private String categoryId = "category_id";
        private String categoryName = "category_name";
        private String tagIdList = "tag_id_list";
        private String tagNameList = "tag_name_list";
        private String clipEdit = "clip_edit";
    }

    /**
     * Repeats two strings from ClipIntentKeys, "serialized_data" and "caller", in fields of its
     * own.
     */
    public static final class SerializedDataKeys {
        public static final SerializedDataKeys INSTANCE = new SerializedDataKeys();
        private SerializedDataKeys() {}

        public final String getSerializedData() {
            return serializedData;
        }

        public final String getCaller() {
            return caller;
        }

        private String serializedData = "serialized_data";
        private String caller = "caller";
    }

    /**
     * Three of the seven keys have getters: purchase, text reader dialog and top list reverse. A
     * value stored under one of these strings is found again only by the exact same string, so
     * editing the text leaves data already stored under the old key unreachable through the new
     * one.
     */
    public static final class PreferenceKeys {
        public static final PreferenceKeys INSTANCE = new PreferenceKeys();
        private PreferenceKeys() {}

        public final String getPurchaseKey() {
            return purchaseKey;
        }

        public final String getTextReaderDialogKey() {
            return textReaderDialogKey;
        }

        public final String getTopListReverseKey() {
            return topListReverseKey;
        }

        private final String languageKey = "AppLanguage";
        private final String languageChangedAction = "AppLanguageChanged";
        private final String tutorialCompletedKey = "IsInitTutorialCompleted";
        private String purchaseKey = "IsPurchase";
        private final String photoSaveStorageKey = "IsPhotoSaveDeviceStorage";
        private String textReaderDialogKey = "DisplayTextReaderDialog";
        /**
         * Unlike the CamelCase keys above, this one is snake_case. The text must match exactly
         * wherever it is used, so it should not be normalized to the other style.
         */
        private String topListReverseKey = "top_list_reverse_flg";
    }

    /**
     * One key, "Data", with a capital D. String.equals is case sensitive, so "data" would not
     * match it.
     */
    public static final class DataKeys {
        public static final DataKeys INSTANCE = new DataKeys();
        private DataKeys() {}

        public final String getDataKey() {
            return dataKey;
        }

        private String dataKey = "Data";
    }

    /**
     * getIndexN returns N for every N from 0 to 9, so each getter yields the same number as its
     * literal.
     */
    public static final class NumericIndices {
        public static final NumericIndices INSTANCE = new NumericIndices();
        private NumericIndices() {}

        public final int getIndex0() {
            return index0;
        }

        public final int getIndex1() {
            return index1;
        }

        public final int getIndex2() {
            return index2;
        }

        public final int getIndex3() {
            return index3;
        }

        public final int getIndex4() {
            return index4;
        }

        public final int getIndex5() {
            return index5;
        }

        public final int getIndex6() {
            return index6;
        }

        public final int getIndex7() {
            return index7;
        }

        public final int getIndex8() {
            return index8;
        }

        public final int getIndex9() {
            return index9;
        }

        private final int index0 = 0;
        private int index1 = 1;
        private int index2 = 2;
        private int index3 = 3;
        private int index4 = 4;
        private int index5 = 5;
        private int index6 = 6;
        private int index7 = 7;
        private int index8 = 8;
        private int index9 = 9;
    }

    /**
     * Follows the same pattern for 0 to 4. The values equal the first five of NumericIndices but
     * live in separate fields.
     */
    public static final class ModeIndices {
        public static final ModeIndices INSTANCE = new ModeIndices();
        private ModeIndices() {}

        public final int getIndex0() {
            return index0;
        }

        public final int getIndex1() {
            return index1;
        }

        public final int getIndex2() {
            return index2;
        }

        public final int getIndex3() {
            return index3;
        }

        public final int getIndex4() {
            return index4;
        }

        private final int index0 = 0;
        private int index1 = 1;
        private int index2 = 2;
        private int index3 = 3;
        private int index4 = 4;
    }

    /**
     * The bounds are 0 and 32. Counted inclusively, the range spans 33 integers; with 32 excluded,
     * it spans 32.
     */
    public static final class RangeValues {
        public static final RangeValues INSTANCE = new RangeValues();
        private RangeValues() {}

        public final int getMinValue() {
            return minValue;
        }

        public final int getMaxValue() {
            return maxValue;
        }

        private final int minValue = 0;
        private int maxValue = 32;
    }

    /**
     * None, ascending and descending map to 0, 1 and 2, the same numbers as Phase idle, active and
     * done, so an int alone does not tell which group it came from.
     */
    public static final class ViewMode {
        public static final ViewMode INSTANCE = new ViewMode();
        private ViewMode() {}

        public final int getModeNone() {
            return modeNone;
        }

        public final int getModeAscending() {
            return modeAscending;
        }

        public final int getModeDescending() {
            return modeDescending;
        }

        private final int modeNone = 0;
        private int modeAscending = 1;
        private int modeDescending = 2;
    }

    /**
     * Four snake_case screen keys plus numeric strings. The ones with getters, "22", "24", "25"
     * and "28", match the text of Codes label22, label24, label25 and label28, but are separate
     * fields.
     */
    public static final class ScreenTagKeys {
        public static final ScreenTagKeys INSTANCE = new ScreenTagKeys();
        private ScreenTagKeys() {}

        public final String getTagSelect() {
            return tagSelect;
        }

        public final String getCategorySelect() {
            return categorySelect;
        }

        public final String getTagEdit() {
            return tagEdit;
        }

        public final String getCategoryEdit() {
            return categoryEdit;
        }

        public final String getCode24() {
            return code24;
        }

        public final String getCode22() {
            return code22;
        }

        public final String getCode25() {
            return code25;
        }

        public final String getCode28() {
            return code28;
        }

        private String tagSelect = "tag_select";
        private String categorySelect = "category_select";
        private String tagEdit = "tag_edit";
        private String categoryEdit = "category_edit";

        private final String code23 = "23";

        private String code24 = "24";

        private final String code21 = "21";

        private String code22 = "22";

        private String code25 = "25";

        private final String code26 = "26";

        private final String code27 = "27";

        private String code28 = "28";
    }

    /**
     * lastIndex is pageCount minus one, the zero-based index of the last of 4 pages (0, 1, 2, 3).
     * The two are stored separately, so changing pageCount to 5 also needs lastIndex set to 4.
     */
    public static final class PageCounts {
        public static final PageCounts INSTANCE = new PageCounts();
        private PageCounts() {}

        public final int getPageCount() {
            return pageCount;
        }

        public final int getLastIndex() {
            return lastIndex;
        }

        private int pageCount = 4;
        private int lastIndex = 3;
    }

    /**
     * Fixed button texts: "OK", and the same Japanese cancel text in both cancelLabel and
     * negativeLabel, each in its own field.
     */
    public static final class DialogButtons {
        public static final DialogButtons INSTANCE = new DialogButtons();
        private DialogButtons() {}

        public final String getOkLabel() {
            return okLabel;
        }

        public final String getCancelLabel() {
            return cancelLabel;
        }

        public final String getNegativeLabel() {
            return negativeLabel;
        }

        private String okLabel = "OK";
        private String cancelLabel = "キャンセル";
        private String negativeLabel = "キャンセル";
    }

    /**
     * Only 2592 by 1944 is exposed, a 4:3 ratio, since 1944 × 4 / 3 = 2592. The other sizes are
     * private with no getters.
     */
    public static final class CameraResolution {
        public static final CameraResolution INSTANCE = new CameraResolution();
        private CameraResolution() {}

        public final int getPhotoWidth() {
            return photoWidth;
        }

        public final int getPhotoHeight() {
            return photoHeight;
        }

        private final int width3264 = 3264;
        private final int height2448 = 2448;
        private int photoWidth = 2592;
        private int photoHeight = 1944;

        private final int width2048 = 2048;
        private final int width1536 = 1536;

        private final int width1600 = 1600;
        private final int height1200 = 1200;

        private final int height1280 = 1280;
        private final int height720 = 720;
    }

    /**
     * Holds exactly the same twelve key texts as CharacterLayoutKeys, in its own fields. A value
     * written under one class's key is read back through the other's only while the texts stay
     * identical.
     */
    public static final class CharacterBoundsKeys {
        public static final CharacterBoundsKeys INSTANCE = new CharacterBoundsKeys();
        private CharacterBoundsKeys() {}

        public final String getCharacter() {
            return character;
        }

        public final String getCharacterNumber() {
            return characterNumber;
        }

        public final String getCharUpperLeftX() {
            return charUpperLeftX;
        }

        public final String getCharUpperLeftY() {
            return charUpperLeftY;
        }

        public final String getCharBottomRightX() {
            return charBottomRightX;
        }

        public final String getCharBottomRightY() {
            return charBottomRightY;
        }

        public final String getNumberOfLines() {
            return numberOfLines;
        }

        public final String getLineUpperLeftX() {
            return lineUpperLeftX;
        }

        public final String getLineUpperLeftY() {
            return lineUpperLeftY;
        }

        public final String getLineBottomRightX() {
            return lineBottomRightX;
        }

        public final String getLineBottomRightY() {
            return lineBottomRightY;
        }

        public final String getColumnNumber() {
            return columnNumber;
        }

        private String character = "character";
        private String characterNumber = "characterNumber";
        private String charUpperLeftX = "charUpperLeftCoordinateX";
        private String charUpperLeftY = "charUpperLeftCoordinateY";
        private String charBottomRightX = "charBottomRightCoordinateX";
        private String charBottomRightY = "charBottomRightCoordinateY";
        private String numberOfLines = "numberOfLines";
        private String lineUpperLeftX = "lineUpperLeftCoordinateX";
        private String lineUpperLeftY = "lineUpperLeftCoordinateY";
        private String lineBottomRightX = "lineBottomRightCoordinateX";
        private String lineBottomRightY = "lineBottomRightCoordinateY";
        private String columnNumber = "columnNumber";
    }

    /**
     * A three-key subset of the same texts: "character", "characterNumber" and "columnNumber".
     */
    public static final class CharacterCountKeys {
        public static final CharacterCountKeys INSTANCE = new CharacterCountKeys();
        private CharacterCountKeys() {}

        public final String getCharacter() {
            return character;
        }

        public final String getCharacterNumber() {
            return characterNumber;
        }

        public final String getColumnNumber() {
            return columnNumber;
        }

        private String character = "character";
        private String characterNumber = "characterNumber";
        private String columnNumber = "columnNumber";
    }

    /**
     * Five keys: a direction plus the X/Y of a column's upper-left and bottom-right corners. Field
     * name and stored text differ only for the direction, whose text is "columnLineDir".
     */
    public static final class ColumnLineKeys {
        public static final ColumnLineKeys INSTANCE = new ColumnLineKeys();
        private ColumnLineKeys() {}

        public final String getColumnLineDirection() {
            return columnLineDirection;
        }

        public final String getColumnUpperLeftX() {
            return columnUpperLeftX;
        }

        public final String getColumnUpperLeftY() {
            return columnUpperLeftY;
        }

        public final String getColumnBottomRightX() {
            return columnBottomRightX;
        }

        public final String getColumnBottomRightY() {
            return columnBottomRightY;
        }

        private String columnLineDirection = "columnLineDir";
        private String columnUpperLeftX = "columnUpperLeftX";
        private String columnUpperLeftY = "columnUpperLeftY";
        private String columnBottomRightX = "columnBottomRightX";
        private String columnBottomRightY = "columnBottomRightY";
    }

    /**
     * Uses the same four corner keys as ColumnLineKeys. The direction key is here as a private
     * final field but has no getter.
     */
    public static final class ColumnCoordinateKeys {
        public static final ColumnCoordinateKeys INSTANCE = new ColumnCoordinateKeys();
        private ColumnCoordinateKeys() {}

        public final String getColumnUpperLeftX() {
            return columnUpperLeftX;
        }

        public final String getColumnUpperLeftY() {
            return columnUpperLeftY;
        }

        public final String getColumnBottomRightX() {
            return columnBottomRightX;
        }

        public final String getColumnBottomRightY() {
            return columnBottomRightY;
        }

        private final String columnLineDirection = "columnLineDir";
        private String columnUpperLeftX = "columnUpperLeftX";
        private String columnUpperLeftY = "columnUpperLeftY";
        private String columnBottomRightX = "columnBottomRightX";
        private String columnBottomRightY = "columnBottomRightY";
    }

    /**
     * sampleSize is 2, and width and height have equal bounds of 400 each. compressionQuality is
     * the only float in this file; every other value is an int, a long or a String.
     */
    public static final class ImageSettings {
        public static final ImageSettings INSTANCE = new ImageSettings();
        private ImageSettings() {}

        public final int getSampleSize() {
            return sampleSize;
        }

        public final int getMaxWidth() {
            return maxWidth;
        }

        public final int getMaxHeight() {
            return maxHeight;
        }

        public final float getCompressionQuality() {
            return compressionQuality;
        }

        private int sampleSize = 2;

        private int maxWidth = 400;
        private int maxHeight = 400;
        private float compressionQuality = 0.7f;
    }
}
