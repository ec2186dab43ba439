/*
 * Supplies the seed rows for the local database: two categories, one tag and ten icons, plus empty
 * lists for newsletters, newsletter tags and photos. A static initializer builds the storage
 * directory paths once from App.Companion.getInstance().getFilesDir(). The Companion methods read
 * the icon path through getIconDir. Every getDefault method builds and returns a new ArrayList of
 * newly created entities, so a caller can change the list it gets without affecting later calls.
 * Created and updated are always passed as empty strings, and entityId is never set, so ids are
 * left null.
 */
package jp.co.torvora.letterclip.data.db.defaults;

import java.util.ArrayList;
import java.util.List;

import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.constants.AppConstants;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;

/**
 * Default value
 */
public final class DefaultData {

    /**
     * Shared instance through which callers reach the default-data methods; its constructor is
     * private, so no other instance can be made.
     */
    public static final Companion Companion = new Companion();
    /**
     * These empty initial values exist only until the static block below runs, which happens
     * before any static method of the class can be called.
     */
    private static String baseDir = "";
    private static String picDir = "";
    private static String thumbMiddleDir = "";
    private static String thumbDir = "";
    private static String iconDir = "";

    static {
        // Runs once, when the class is first used, so App.Companion.getInstance() must already be
        // available at that point. The paths then stay fixed for the life of the process.
        final String filesDir = App.Companion.getInstance().getFilesDir().toString();
        baseDir = filesDir;
        // Each subdirectory path ends with a slash so that a bare file name can be appended; a
        // files directory F gives F/pic/, F/thumbmiddle/, F/thumb/ and F/icon/.
        picDir = filesDir + "/pic/";
        thumbMiddleDir = filesDir + "/thumbmiddle/";
        thumbDir = filesDir + "/thumb/";
        iconDir = filesDir + "/icon/";
    }

    /**
     * Static accessor that Companion.getIconDir delegates to; it returns F/icon/ with its trailing
     * slash.
     */
    public static final String getIconDir() {
        return DefaultData.iconDir;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Icon directory path.
         *
         * @return Path of the icon directory
         */
        public final String getIconDir() {
            return DefaultData.getIconDir();
        }

        /**
         * Returns the default categories.
         *
         * @return List of defined categories
         */
        public final List<CategoryEntity> getDefaultCategories() {

            // The iconId values 1 and 2 here and 9 in getDefaultTags line up with the first,
            // second and ninth entries of getDefaultCategoryIcons. If icon ids come from insertion
            // position, that list's order must be kept.
            List<CategoryEntity> categories = new ArrayList<>();
            // Arguments are name, iconId, created and updated; both timestamps are left empty.
            CategoryEntity all = new CategoryEntity("全ての画像", 1, "", "");
            CategoryEntity uncategorized = new CategoryEntity("未分類", 2, "", "");
            categories.add(all);
            categories.add(uncategorized);

            return categories;
        }

        /**
         * Returns the default newsletters.
         *
         * @return Empty list of newsletters
         */
        public final List<NewsletterEntity> getDefaultNewsletters() {

            // No newsletters are seeded; the caller gets an empty mutable list.
            List<NewsletterEntity> list = new ArrayList<>();
            return list;
        }

        /**
         * Returns the default newsletter tags.
         *
         * @return Empty list of newsletter tags
         */
        public final List<NewsletterTagEntity> getDefaultNewsletterTags() {

            List<NewsletterTagEntity> list = new ArrayList<>();
            return list;
        }

        /**
         * Returns the default photos.
         *
         * @return Empty list of photos
         */
        public final List<PhotoEntity> getDefaultPhotos() {
            List<PhotoEntity> list = new ArrayList<>();
            return list;
        }

        /**
         * The [getDefaultTags] of the default tag.
         *
         * @return List of tag objects defined
         */
        public final List<TagEntity> getDefaultTags() {

            // A single tag, whose iconId of 9 matches the ninth icon in getDefaultCategoryIcons,
            // tag_imp.
            List<TagEntity> list = new ArrayList<>();
            TagEntity item1 = new TagEntity("重要", 9, "", "");
            list.add(item1);

            return list;
        }

        /**
         * [getDefaultCategoryIcons] of default category icon.
         *
         * @return List of image paths defined for each category
         */
        public final List<IconEntity> getDefaultCategoryIcons() {

            // Each path is the icon directory plus a file name with no separator added, which
            // relies on iconDir ending in a slash; cat1 becomes F/icon/icn_pre_category_1.png.
            final String cat1 = getIconDir() + "icn_pre_category_1.png";
            final String cat2 = getIconDir() + "icn_pre_category_2.png";
            final String cat3 = getIconDir() + "icn_pre_category_3.png";
            final String cat4 = getIconDir() + "icn_pre_category_4.png";
            final String cat5 = getIconDir() + "icn_pre_category_5.png";
            final String cat6 = getIconDir() + "icn_pre_category_6.png";
            final String cat7 = getIconDir() + "icn_pre_category_7.png";
            final String cat8 = getIconDir() + "icn_pre_category_8.png";
            final String tag = getIconDir() + "icn_tag.png";
            final String tag_imp = getIconDir() + "icn_tag_imp.png";

            List<IconEntity> list = new ArrayList<>();

            // The first eight icons take getModeDescending() as applyTableFlg and the last two
            // take getModeAscending(), so the flag separates the eight category icons from the two
            // tag icons.
            IconEntity item1 = new IconEntity(
                    AppConstants.ViewMode.INSTANCE.getModeDescending(),
                    cat1, "", "");
            IconEntity item2 = new IconEntity(
                    AppConstants.ViewMode.INSTANCE.getModeDescending(),
                    cat2, "", "");
            IconEntity item3 = new IconEntity(
                    AppConstants.ViewMode.INSTANCE.getModeDescending(),
                    cat3, "", "");
            IconEntity item4 = new IconEntity(
                    AppConstants.ViewMode.INSTANCE.getModeDescending(),
                    cat4, "", "");
            IconEntity item5 = new IconEntity(
                    AppConstants.ViewMode.INSTANCE.getModeDescending(),
                    cat5, "", "");
            IconEntity item6 = new IconEntity(
                    AppConstants.ViewMode.INSTANCE.getModeDescending(),
                    cat6, "", "");
            IconEntity item7 = new IconEntity(
                    AppConstants.ViewMode.INSTANCE.getModeDescending(),
                    cat7, "", "");
            IconEntity item8 = new IconEntity(
                    AppConstants.ViewMode.INSTANCE.getModeDescending(),
                    cat8, "", "");
            // tag_imp is built before the plain tag icon, so it sits ninth in the list and tag
            // sits tenth.
            IconEntity item9 = new IconEntity(
                    AppConstants.ViewMode.INSTANCE.getModeAscending(),
                    tag_imp, "", "");

            IconEntity item10 = new IconEntity(
                    AppConstants.ViewMode.INSTANCE.getModeAscending(),
                    tag, "", "");

            // The add order sets the list order: cat1 to cat8, then tag_imp, then tag.
            list.add(item1);
            list.add(item2);
            list.add(item3);
            list.add(item4);
            list.add(item5);
            list.add(item6);
            list.add(item7);
            list.add(item8);
            list.add(item9);
            list.add(item10);

            return list;
        }
    }
}
