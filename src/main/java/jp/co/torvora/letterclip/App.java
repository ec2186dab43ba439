/*
 * Keeps the app's shared, process-wide working state in private static fields of App, and lets
 * other code reach it only through the single Companion object, whose getters, setters, clear and
 * replace methods each touch one field. The Application subclass itself runs once per process:
 * onCreate runs AppInitializer, builds the DI component, then stores itself as the instance, and
 * getAppComponent and getInstance throw until those steps have run. List getters hand out the
 * stored list object itself, so a caller that adds to it changes the shared state, while each
 * clear method swaps in a new empty list instead of emptying the old one.
 */
package jp.co.torvora.letterclip;

import android.app.Application;
import android.graphics.Bitmap;

import timber.log.Timber;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails;
import jp.co.torvora.letterclip.di.ActivityInjector;
import jp.co.torvora.letterclip.di.AppComponentImpl;
import jp.co.torvora.letterclip.di2.ApplicationContextHolder;
import jp.co.torvora.letterclip.ui.model.SelectTagOrCategoryData;
import jp.co.torvora.letterclip.util.common.AppInitializer;

/**
 * Androidアプリケーションのベースクラス。
 *
 * アプリケーションがプロセス開始されているときに必ず呼び出される。
 * データや状態情報を保持するために使用される。
 * 状態を保持するために静的フィールドを使用する。
 */
public final class App extends Application {

    /**
     * アプリケーションのインスタンス（シングルトンパターン）。
     */
    private static App instance;

    /**
     * The only Companion instance, since its constructor is private. Because the fields it reads
     * and writes are static, their values outlive any one activity but start again from their
     * initializers in a new process.
     */
    public static final Companion Companion = new Companion();

    // 静的な状態へのアクセサ
    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the same list object held in pageBitmaps, not a copy, so adding or removing
         * through the result is seen by addBitmap, getBitmapCount and every other caller.
         */
        public final List<Bitmap> getBitmapList() {
            return getBitmapListAll();
        }
        public final int getBitmapCount() {
            return getBitmapListAll().size();
        }

        /**
         * Stores a new empty ArrayList instead of clearing the current one, so a list taken
         * earlier from getBitmapList keeps its bitmaps and is no longer the shared list. For
         * example, after two addBitmap calls and this method, getBitmapCount returns 0 while the
         * old reference still has size 2.
         */
        public final void clearPageBitmaps() {
            setPageBitmaps(new ArrayList<Bitmap>());
        }

        /**
         * Returns the stored thumbnail list itself; addThumbnailBitmap appends to whatever list
         * this returns at the time of the call.
         */
        public final List<Bitmap> getThumbnailBitmapList() {
            return App.thumbnailBitmaps;
        }

        public final List<Bitmap> getThumbnailBitmaps() {
            return getThumbnailBitmapList();
        }

        /**
         * Same swap as clearPageBitmaps: a new list is stored, and references held elsewhere keep
         * the old thumbnails.
         */
        public final void clearThumbnailBitmapList() {
            setThumbnailBitmaps(new ArrayList<Bitmap>());
        }

        public final Bitmap getThumbnailBitmap() {
            return App.thumbnailBitmap;
        }

        /**
         * For callers that need a thumbnail to be present: when none is set, Intrinsics.throwNpe
         * throws a NullPointerException instead of returning null. Use getThumbnailBitmap where
         * absence is a normal state.
         */
        public final Bitmap requireThumbnailBitmap() {
            Bitmap it = getThumbnailBitmap();
            if (it == null) {
                Intrinsics.throwNpe();
            }
            return it;
        }

        /**
         * Drops only the single thumbnail reference; the thumbnail list is left as it is.
         */
        public final void clearThumbnailBitmap() {
            setThumbnailBitmap((Bitmap) null);
        }

        public final List<Integer> getSelectedIndexes() {
            return App.selectedIndexes;
        }

        public final void clearSelectedIndexList() {
            setSelectedIndexes(new ArrayList<Integer>());
        }

        public final List<String> getCategoryNames() {
            return App.categoryNames;
        }

        public final void clearCategoryNames() {
            setCategoryNames(new ArrayList<String>());
        }

        public final boolean isProcessing() {
            return App.processing;
        }

        ////////////////////////////////////////////////////////////////////////////////
        public final Bitmap getCroppedBitmap() {
            return App.croppedBitmap;
        }

        /**
         * Same contract as requireThumbnailBitmap, for croppedBitmap: it throws when nothing was
         * set or after clearCroppedBitmap has run.
         */
        public final Bitmap requireCroppedBitmap() {
            Bitmap it = getCroppedBitmap();
            if (it == null) {
                Intrinsics.throwNpe();
            }
            return it;
        }

        public final void clearCroppedBitmap() {
            setCroppedBitmap((Bitmap) null);
        }

        public final Bitmap getSelectedImageBitmap() {
            return App.selectedImageBitmap;
        }

        public final void setSelectedImageBitmap(Bitmap value) {
            App.selectedImageBitmap = value;
        }

        public final void clearSelectedImageBitmap() {
            setSelectedImageBitmap((Bitmap) null);
        }

        ////////////////////////////////////////////////////////////////////////////////
        public final int getTabIndex() {
            return App.tabIndex;
        }

        public final SelectTagOrCategoryData getPendingDialog() {
            return App.pendingDialog;
        }

        public final boolean isLoading() {
            return App.loading;
        }

        /**
         * columnCount starts at 0 and rowCount at 1, so a grid read before any setter runs has one
         * row and no columns.
         */
        public final int getColumnCount() {
            return App.columnCount;
        }

        public final int getRowCount() {
            return App.rowCount;
        }

        /**
         * instance is assigned only at the end of onCreate. Calling this earlier, including from
         * code run by AppInitializer.initialize() or by the DI build inside onCreate, throws
         * UninitializedPropertyAccessException with the property name "context".
         */
        public final App getInstance() {
            App it = App.instance;
            if (it == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
            }
            return it;
        }

        public final void setScaleX(float value) {
            App.scaleX = value;
        }

        public final void setCropWidth(int value) {
            App.cropWidth = value;
        }

        public final void setSourceBitmap(Bitmap value) {
            App.sourceBitmap = value;
        }

        public final void setCharText(String value) {
            App.charText = value;
        }

        public final void setCharacterResults(ArrayList<HashMap<String, String>> value) {
            App.characterResults = value;
        }

        public final void setColumnNumbers(List<Integer> value) {
            App.columnNumbers = value;
        }

        public final void setPendingDialog(SelectTagOrCategoryData value) {
            App.pendingDialog = value;
        }

        public final void setHasResult(boolean value) {
            App.hasResult = value;
        }

        /**
         * Read side of setCropWidth; like the other int fields, it is 0 until set.
         */
        public final int getCropWidthValue() {
            return App.cropWidth;
        }

        /**
         * Reads the same cropHeight field as getScreenWidth, so one setCropHeight call sets both
         * results.
         */
        public final int getCropHeightValue() {
            return App.cropHeight;
        }

        /**
         * The screen width in px, which SplashActivity stores through setCropHeight(screenSize.x).
         */
        public final int getScreenWidth() {
            return App.cropHeight;
        }

        public final void setScaleY(float value) {
            App.scaleY = value;
        }

        public final void setCropHeight(int value) {
            App.cropHeight = value;
        }

        /**
         * Appends to the current pageBitmaps list. After clearPageBitmaps it appends to the new
         * empty list, not to any list returned earlier.
         */
        public final void addBitmap(Bitmap item) {
            getBitmapListAll().add(item);
        }

        public final void setLastText(String value) {
            App.lastText = value;
        }

        public final void setNumberCharResults(ArrayList<HashMap<String, String>> value) {
            App.numberCharResults = value;
        }

        public final void setSelectedTags(List<Integer> value) {
            App.selectedTags = value;
        }

        public final void setEnabled(boolean value) {
            App.enabled = value;
        }

        public final int getCropYValue() {
            return App.cropY;
        }

        public final void setZoom(float value) {
            App.zoom = value;
        }

        public final void setCropY(int value) {
            App.cropY = value;
        }

        public final void addThumbnailBitmap(Bitmap item) {
            getThumbnailBitmapList().add(item);
        }

        public final void setClipText(String value) {
            App.clipText = value;
        }

        public final void setTouchedColumns(ArrayList<Integer> value) {
            App.touchedColumns = value;
        }

        public final void setTagIds(List<Integer> value) {
            App.tagIds = value;
        }

        /**
         * Alias of setEnabled. isEnabled and isEnabledValue read the same flag, which starts true.
         */
        public final void setEnabledState(boolean status) {
            setEnabled(status);
        }

        public final int getColumnIndexValue() {
            return App.columnIndex;
        }

        public final void setColumnIndex(int value) {
            App.columnIndex = value;
        }

        public final void setThumbnailBitmap(Bitmap value) {
            App.thumbnailBitmap = value;
        }

        /**
         * Stores the list as given, without a copy, so later changes to the caller's list show up
         * in getColumnResults.
         */
        public final void setColumnResults(List<? extends HashMap<String, Integer>> value) {
            App.columnResults = value;
        }

        /**
         * processing and loading are separate flags with no link between them; setting one leaves
         * the other unchanged.
         */
        public final void setProcessing(boolean isProcessing) {
            App.processing = isProcessing;
        }

        public final void setRowIndex(int value) {
            App.rowIndex = value;
        }

        /**
         * The replace methods only forward to the matching setter, so either name gives the same
         * result.
         */
        public final void replaceThumbnailBitmap(Bitmap item) {
            setThumbnailBitmap(item);
        }

        public final void replaceColumnResults(List<? extends HashMap<String, Integer>> item) {
            setColumnResults(item);
        }

        public final void setLoading(boolean status) {
            App.loading = status;
        }

        public final boolean isDeleteModeRequested() {
            return App.deleteModeRequested;
        }

        public final void setDeleteModeRequested(boolean value) {
            App.deleteModeRequested = value;
        }

        /**
         * launchCount and adCount are plain statics. They begin at 0 in each new process and keep
         * no value across restarts unless other code stores and restores them through these
         * setters.
         */
        public final int getLaunchCount() {
            return App.launchCount;
        }

        public final void setLaunchCount(int value) {
            App.launchCount = value;
        }

        public final int getAdCount() {
            return App.adCount;
        }

        public final void setAdCount(int value) {
            App.adCount = value;
        }

        public final int getRowIndexValue() {
            return App.rowIndex;
        }

        public final void setRotation(int value) {
            App.rotation = value;
        }

        public final void setCroppedBitmap(Bitmap value) {
            App.croppedBitmap = value;
        }

        public final void setNewsletters(List<NewsletterWithDetails> value) {
            App.newsletters = value;
        }

        public final void setPageIndex(int value) {
            App.pageIndex = value;
        }

        public final void replaceCroppedBitmap(Bitmap item) {
            setCroppedBitmap(item);
        }

        public final void replaceNewsletters(List<NewsletterWithDetails> item) {
            setNewsletters(item);
        }

        public final void setTabIndex(int value) {
            App.tabIndex = value;
        }

        public final void setPageBitmaps(List<Bitmap> value) {
            App.pageBitmaps = value;
        }

        public final void setColumnCount(int value) {
            App.columnCount = value;
        }

        public final void setThumbnailBitmaps(List<Bitmap> value) {
            App.thumbnailBitmaps = value;
        }

        public final void setRowCount(int value) {
            App.rowCount = value;
        }

        public final void setSelectedIndexes(List<Integer> value) {
            App.selectedIndexes = value;
        }

        public final void setCategoryNames(List<String> value) {
            App.categoryNames = value;
        }

        public final List<Integer> getColumnNumbers() {
            return App.columnNumbers;
        }

        public final List<Integer> getSelectedTags() {
            return App.selectedTags;
        }

        public final List<Integer> getTagIds() {
            return App.tagIds;
        }

        /**
         * The tag names live in the field pendingNames; getTagNames and setTagNames are its only
         * accessors here.
         */
        public final List<String> getTagNames() {
            return App.pendingNames;
        }

        public final void setTagNames(List<String> value) {
            App.pendingNames = value;
        }

        public final String getCharText() {
            return App.charText;
        }

        public final String getLastText() {
            return App.lastText;
        }

        public final boolean hasResult() {
            return App.hasResult;
        }

        public final String getTitleText() {
            return App.titleText;
        }

        public final boolean isEnabled() {
            return App.enabled;
        }

        public final boolean isEnabledValue() {
            return isEnabled();
        }

        /**
         * Never returns null. When no list is set, an empty one is created and stored, so later
         * calls return that same list. Timber.d is called on both paths with a different message.
         */
        public final ArrayList<HashMap<String, String>> getCharacterResults()  {
            if (App.characterResults != null) {
                Timber.d("mCharacterRecognitionResultArrayListMapが空ではない");
                ArrayList<HashMap<String, String>> it = App.characterResults;
                if (it == null) {
                    Intrinsics.throwNpe();
                }
                return it;
            }
            Timber.d("mCharacterRecognitionResultArrayListMapが空です");
            App.characterResults = new ArrayList<HashMap<String, String>>();
            ArrayList<HashMap<String, String>> it2 = App.characterResults;
            if (it2 == null) {
                Intrinsics.throwNpe();
            }
            return it2;
        }

        /**
         * Replaces, rather than empties, the number-and-character list, like the other clear
         * methods.
         */
        public final void clearNumberCharResults() {
            App.numberCharResults = new ArrayList<HashMap<String, String>>();
        }

        public final int getPageIndex() {
            return App.pageIndex;
        }

        /**
         * The unchecked cast only changes the static type, and the object is the one stored. Until
         * setColumnResults runs, it is the initial CollectionsKt.emptyList(), which is read-only
         * and throws UnsupportedOperationException on add.
         */
        @SuppressWarnings("unchecked")
        public final List<HashMap<String, Integer>> getColumnResults() {
            return (List<HashMap<String, Integer>>) App.columnResults;
        }

        public final List<HashMap<String, Integer>> getColumnResultsList() {
            return getColumnResults();
        }

        public final void clearTouchedColumns() {
            App.touchedColumns = new ArrayList<Integer>();
        }

        /**
         * Like columnResults, this starts as the read-only emptyList until setNewsletters stores a
         * list.
         */
        public final List<NewsletterWithDetails> getNewsletters() {
            return App.newsletters;
        }

        public final List<NewsletterWithDetails> getNewslettersList() {
            return getNewsletters();
        }

        public final Bitmap getSourceBitmap() {
            return App.sourceBitmap;
        }

        public final void clearSourceBitmap() {
            setSourceBitmap((Bitmap) null);
        }

        /**
         * The one accessor that reads pageBitmaps; getBitmapList, getBitmapCount and addBitmap all
         * go through it.
         */
        public final List<Bitmap> getBitmapListAll() {
            return App.pageBitmaps;
        }
    }

    private static List<Bitmap> bitmapList = new ArrayList<Bitmap>();
    /**
     * The list fields start as empty mutable ArrayLists, so their getters return a non-null list
     * until a setter stores null.
     */
    private static List<Bitmap> pageBitmaps = new ArrayList<Bitmap>();
    private static List<Bitmap> thumbnailBitmaps = new ArrayList<Bitmap>();
    private static Bitmap thumbnailBitmap = null;
    private static List<Integer> selectedIndexes = new ArrayList<Integer>();
    private static List<String> categoryNames = new ArrayList<String>();
    /**
     * 列数。
     */
    private static int columnCount = 0;
    /**
     * 行数。
     */
    private static int rowCount = 1;
    /**
     * 処理中フラグ。
     */
    private static boolean processing = false;
    /**
     * 読込中フラグ。
     */
    private static boolean loading = false;
    /**
     * Set when Top enters delete mode; TopFragment's setup clears it and restores the saved folder.
     */
    private static boolean deleteModeRequested = false;
    /**
     * Bitmaps start null, and the crop, scale, rotation and zoom values start at 0 until set.
     */
    private static Bitmap sourceBitmap = null;
    private static Bitmap croppedBitmap = null;
    private static Bitmap selectedImageBitmap = null;
    private static int cropWidth = 0;
    private static int cropHeight = 0;
    private static int cropY = 0;
    private static float scaleX = 0f;
    private static float scaleY = 0f;
    private static int rotation = 0;
    private static float zoom = 0f;
    /**
     * Unlike the other result lists, this one starts null; getCharacterResults creates the list on
     * first use.
     */
    private static ArrayList<HashMap<String, String>> characterResults = null; // 文字認識結果のリスト
    private static ArrayList<HashMap<String, String>> numberCharResults = new ArrayList<>(); // 数字と文字のリスト
    /**
     * Kotlin's emptyList is read-only, so nothing can be added to columnResults until
     * setColumnResults or replaceColumnResults stores a mutable list.
     */
    private static List<? extends HashMap<String, Integer>> columnResults = CollectionsKt.emptyList(); // 列認識結果のリスト
    private static ArrayList<Integer> touchedColumns = new ArrayList<Integer>(); // タッチされた列番号のリスト
    private static String charText = "";
    private static String lastText = "";
    private static boolean hasResult = false;
    private static String titleText = "";
    private static boolean enabled = true;
    private static ArrayList<HashMap<String, String>> charResults = new ArrayList<HashMap<String, String>>();
    private static int pageIndex = 0;
    private static List<Integer> columnNumbers = new ArrayList<Integer>();
    private static List<NewsletterWithDetails> newsletters = CollectionsKt.emptyList();
    private static List<String> pendingNames = new ArrayList<String>();
    private static String clipText = "";
    /**
     * tabIndex starts at 1, not 0.
     */
    private static int tabIndex = 1;
    private static List<Integer> selectedTags = new ArrayList<Integer>();
    private static List<Integer> tagIds = new ArrayList<Integer>();
    private static SelectTagOrCategoryData pendingDialog = null;
    /**
     * 列位置。
     */
    private static int columnIndex = 1;
    /**
     * 行位置。
     */
    private static int rowIndex = 1;
    /**
     * 起動回数と広告カウント。AdHelper が評価ダイアログと広告の間隔に使う。
     */
    private static int launchCount = 0;
    private static int adCount = 0;

    /**
     * Daggerで生成されたDIコンテナ。
     */
    public ActivityInjector appComponent;

    /**
     * DIコンテナを返す。
     *
     * @return アプリケーションコンポーネント
     */
    public final ActivityInjector getAppComponent() {
        // Throws UninitializedPropertyAccessException naming "appComponent" until initComponent
        // has run in onCreate. The field is public, so it can also be assigned directly.
        ActivityInjector it = appComponent;
        if (it == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
        }
        return it;
    }

    /**
     * DIコンテナを生成する。
     */
    private void initComponent() {
        // Builds the component with an ApplicationContextHolder wrapping this Application, so
        // objects it provides that need a Context get this Application.
        appComponent = AppComponentImpl.builder()
                .setAppContextModule(new ApplicationContextHolder(this))
                .build();
    }

    /**
     * アプリケーションの初期化。
     */
    @Override
    public void onCreate() {
        // Must run first, as the Android framework requires of onCreate overrides.
        super.onCreate();

        // Runs before the component is built and before instance is set, so nothing it triggers
        // can use getInstance or getAppComponent yet.
        AppInitializer.INSTANCE.initialize();
        // DIコンテナの生成
        initComponent();
        // シングルトン
        instance = this;
    }
}
