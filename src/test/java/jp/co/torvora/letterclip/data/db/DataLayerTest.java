/*
 * Exercises the repositories against a Room database built fresh in open(). It checks that clips
 * read back with their category, photos and tag links, and that the lookup and search calls return
 * the right rows. It also checks that deletes, renames and category moves leave the tables as
 * expected. Every repository shares the one AppDatabase, and every test body runs inside onDb. The
 * saveClip, newCategory and newTag helpers touch the database too, so they are only ever called
 * inside onDb.
 */
package jp.co.torvora.letterclip.data.db;

import android.app.Application;
import android.arch.persistence.room.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.db.repository.ArticleRepository;
import jp.co.torvora.letterclip.data.db.repository.CategoryRepository;
import jp.co.torvora.letterclip.data.db.repository.NewsletterCategoryRepository;
import jp.co.torvora.letterclip.data.db.repository.NewsletterRepository;
import jp.co.torvora.letterclip.data.db.repository.NewsletterTagRepository;
import jp.co.torvora.letterclip.data.db.repository.TagRepository;

import static org.junit.Assert.assertEquals;

/** The data layer on the database that AppDatabase_Impl opens, as di2/DatabaseModule builds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataLayerTest {
    /**
     * A single thread, so every onDb body and the helpers it calls run one after another on the
     * same worker.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private AppDatabase db;
    private ArticleRepository clips;
    private CategoryRepository categories;
    private TagRepository tags;
    private NewsletterTagRepository links;
    private NewsletterCategoryRepository photos;
    private NewsletterRepository icons;

    @Before
    public void open() {
        // The real AppDatabase is used, under the plain Application set by @Config. The tests
        // count rows absolutely, so each one expects these tables to start empty.
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "db").build();
        // Each repository gets the database and one DAO. Note the pairings: photos wraps photoDao
        // and handles PhotoEntity, and icons wraps notificationDao and handles IconEntity.
        clips = new ArticleRepository(db, db.newsletterDao());
        categories = new CategoryRepository(db, db.categoryDao());
        tags = new TagRepository(db, db.tagDao());
        links = new NewsletterTagRepository(db, db.newsletterTagDao());
        photos = new NewsletterCategoryRepository(db, db.photoDao());
        icons = new NewsletterRepository(db, db.notificationDao());
    }

    @After
    public void close() {
        db.close();
        worker.shutdown();
    }

    /** Room refuses the main thread, so the calls run on a worker as the app's use cases do. */
    private <T> T onDb(Callable<T> call) throws Exception {
        // get() blocks until the call ends. An AssertionError or exception thrown inside comes
        // back wrapped in an ExecutionException, so asserts written inside the lambdas still fail
        // the test.
        return worker.submit(call).get();
    }

    /** Saves a clip in a new category with two pages and links to the given tags; returns its id. */
    private int saveClip(String title, String memo, int categoryId, int... tagIds) {
        // The int id returned by insert is the key that the photos and tag links below point at.
        int id = clips.insert(new NewsletterEntity(title, memo, categoryId, "2026.12.16", "c", "u"));
        // Two pages, ordered 1 and 2, with distinct file names, so reads can check both count and
        // order.
        photos.insertAll(Arrays.asList(new PhotoEntity(id, "p1.jpg", "m1.jpg", "t1.jpg", 1, "c", "u"),
                new PhotoEntity(id, "p2.jpg", "m2.jpg", "t2.jpg", 2, "c", "u")));
        List<NewsletterTagEntity> tagLinks = new ArrayList<>();
        for (int tagId : tagIds) {
            tagLinks.add(new NewsletterTagEntity(id, tagId, "c", "u"));
        }
        // With no tag ids, this inserts an empty list.
        links.insertAll(tagLinks);
        return id;
    }

    private int newCategory(String name) {
        // The long row id from insert is narrowed to int, the type the other calls take.
        return (int) categories.insert(new CategoryEntity(name, 1, "c", "u"));
    }

    private int newTag(String name) {
        return (int) tags.insert(new TagEntity(name, 9, "c", "u"));
    }

    @Test
    public void savedClipReadsBackWithPhotosTagsAndCategory() throws Exception {
        NewsletterWithDetails clip = onDb(() -> {
            int category = newCategory("学校");
            int id = saveClip("遠足", "弁当", category, newTag("重要"));
            // getByCategoryId is given the clip's own id here and yields that one clip with its
            // category, photos and tag links.
            return clips.getByCategoryId(id).get(0);
        });
        assertEquals("遠足", clip.newsletterEntity.getTitle());
        assertEquals("学校", clip.categoryEntities.get(0).getName());
        assertEquals(2, clip.photoEntities.size());
        // The page ordered 1 comes back first.
        assertEquals("p1.jpg", clip.photoEntities.get(0).getUrl());
        assertEquals(1, clip.newsletterTagEntities.size());
    }

    @Test
    public void clipsAreFoundByCategoryTextAndTags() throws Exception {
        onDb(() -> {
            int school = newCategory("学校");
            int club = newCategory("クラブ");
            int tag = newTag("行事");
            saveClip("遠足のお知らせ", "持ち物", school, tag);
            saveClip("練習日程", "体操服", club);
            int match = saveClip("運動会", "遠足ではない", club, tag);

            // getByNewsletterId filters by category id: one clip sits in school and two in club.
            assertEquals(1, clips.getByNewsletterId(school).size());
            assertEquals(2, clips.getByNewsletterId(club).size());
            // Search looks at the memo as well as the title: the first clip matches by its title
            // and the third only by its memo.
            assertEquals(2, clips.searchByName("遠足").size());
            assertEquals(0, clips.searchByName("該当なし").size());

            // Both clips linked to the tag come back, and their clip ids feed the searches below.
            List<NewsletterTagEntity> tagged = links.getByTagIds(new int[] {tag});
            int[] ids = new int[tagged.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = tagged.get(i).getNewsletterId();
            }
            // An empty search text keeps every given clip; 運動 then narrows the result to the one
            // clip whose title contains it.
            assertEquals(2, clips.searchByCategoryIds(ids, "").size());
            List<NewsletterWithDetails> both = clips.searchByCategoryIds(ids, "運動");
            assertEquals(1, both.size());
            assertEquals(match, (int) both.get(0).newsletterEntity.getEntityId());
            return null;
        });
    }

    @Test
    public void deletedClipsLoseTheirPhotosAndTagLinks() throws Exception {
        onDb(() -> {
            int category = newCategory("学校");
            int tag = newTag("行事");
            int gone = saveClip("消す", "", category, tag);
            int kept = saveClip("残す", "", category, tag);
            List<Integer> ids = Collections.singletonList(gone);
            // Nothing cascades: the clip, its tag links and its photos each need a separate
            // delete.
            clips.deleteByIds(ids);
            links.deleteByNewsletterIds(ids);
            photos.deleteByNewsletterIds(ids);

            assertEquals(0, clips.getByCategoryId(gone).size());
            assertEquals(0, photos.getByNewsletterIds(ids).size());
            // The two photos and the one link that remain belong to the kept clip.
            assertEquals(2, photos.getAll().size());
            assertEquals(1, links.getAll().size());
            assertEquals(kept, links.getAll().get(0).getNewsletterId());
            return null;
        });
    }

    @Test
    public void deletedCategoryMovesItsClipsToUncategorized() throws Exception {
        NewsletterWithDetails moved = onDb(() -> {
            // The two preset categories are made first, so that 未分類 exists when setCategoryIds
            // moves the clips of the deleted school category.
            newCategory("全ての画像");
            newCategory("未分類");
            int school = newCategory("学校");
            int id = saveClip("遠足", "", school);
            categories.deleteByIds(Collections.singletonList(school));
            clips.setCategoryIds(Collections.singletonList(school));
            // Three categories were made and one was deleted.
            assertEquals(2, categories.count());
            return clips.getByCategoryId(id).get(0);
        });
        assertEquals("未分類", moved.categoryEntities.get(0).getName());
    }

    @Test
    public void deletedTagsLoseTheirLinks() throws Exception {
        onDb(() -> {
            int category = newCategory("学校");
            int gone = newTag("消す");
            int kept = newTag("残す");
            saveClip("遠足", "", category, gone, kept);
            // Deleting a tag leaves its links in place; they are removed by tag id in a second
            // call.
            tags.deleteByIds(Collections.singletonList(gone));
            links.deleteByTagIds(Collections.singletonList(gone));
            assertEquals(1, tags.count());
            assertEquals(1, links.getAll().size());
            assertEquals(kept, links.getAll().get(0).getTagId());
            return null;
        });
    }

    @Test
    public void namesAreCountedForTheDuplicateChecksAndEditsAreWritten() throws Exception {
        onDb(() -> {
            int category = newCategory("学校");
            int tag = newTag("行事");
            // Counts match the whole name only; a prefix counts 0.
            assertEquals(1, categories.countByName("学校"));
            assertEquals(0, categories.countByName("学"));
            assertEquals(1, tags.countByName("行事"));
            assertEquals(0, tags.countByName("行"));

            TagEntity renamed = new TagEntity("祭り", 9, "c", "u");
            // Update works by primary key: a new entity given the existing id overwrites that row.
            renamed.setEntityId(tag);
            tags.update(renamed);
            assertEquals("祭り", tags.getById(tag).getName());
            CategoryEntity edited = new CategoryEntity("クラブ", 3, "c", "u");
            edited.setEntityId(category);
            categories.update(edited);
            assertEquals("クラブ", categories.getAll().get(0).getName());

            int clip = saveClip("遠足", "", category);
            NewsletterEntity changed = new NewsletterEntity("運動会", "メモ", category, "2026.12.17", "c", "u");
            changed.setEntityId(clip);
            // One row is changed, and the getAll count below shows no new clip was added.
            assertEquals(1, clips.updateInTransaction(changed));
            assertEquals(1, clips.getAll().size());
            assertEquals("運動会", clips.getAll().get(0).getTitle());
            return null;
        });
    }

    @Test
    public void categoryIconPickerOffersPresetCategoryAndUserIconsOnly() throws Exception {
        List<IconEntity> offered = onDb(() -> {
            // The icons are inserted with 2, 1 and 0 as the first argument. getAllOrdered returns
            // the 2 and 0 icons in that order and leaves out the one made with 1.
            icons.insert(new IconEntity(2, "category.png", "c", "u"));
            icons.insert(new IconEntity(1, "tag.png", "c", "u"));
            icons.insert(new IconEntity(0, "mine.png", "c", "u"));
            return icons.getAllOrdered();
        });
        assertEquals(2, offered.size());
        assertEquals("category.png", offered.get(0).getThumbUrl());
        assertEquals("mine.png", offered.get(1).getThumbUrl());
    }
}
