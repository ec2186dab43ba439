package jp.co.torvora.letterclip.ui.presenter;

import java.util.List;

import c.d.b.j;
import c.f_2;
import jp.co.torvora.letterclip.data.db.model.CategoryWithIcons;
import jp.co.torvora.letterclip.data.db.entity.NewsletterInfo;
import jp.co.torvora.letterclip.ui.adapter.item.NewsletterListItem;
import jp.co.torvora.letterclip.ui.domain.NewsletterDetail;
import jp.co.torvora.letterclip.ui.domain.NewsletterUseCases;
import jp.co.torvora.letterclip.ui.view.navigator.NewsletterListNavigator;
import jp.co.torvora.letterclip.util.common.FileDeleter;

@SuppressWarnings("unchecked")
public final class NewsletterPresenter2 {
  private final NewsletterUseCases useCases;

  /**
   * Loads both lists on start, but both consumers ignore the results, so nothing from this load
   * reaches the view.
   */
  private final void loadInitialData(){
    fetchCategoryIcons()
        .b(b.b.g.a_2.a())
        .a(b.b.a.b.a_2.a())
        .a(CategoryIconsConsumer.instance);

    fetchNewsletterInfos()
        .b(b.b.g.a_2.a())
        .a(b.b.a.b.a_2.a())
        .a(NewsletterInfosConsumer.instance);
  }

  /**
   * The navigator is not set here; setNavigator must run before any navigation or
   * deleteCheckedItems finishes.
   */
  public NewsletterPresenter2(NewsletterUseCases useCases){
    j.b(useCases,"mUseCases");
    this.useCases = useCases;
  }

  private final b.b.c_2<List<CategoryWithIcons>> fetchCategoryIcons(){
    b.b.c_2<List<CategoryWithIcons>> observable = b.b.c_2.a(new b.b.e_2<List<CategoryWithIcons>>() {
      @Override
      public final void a(b.b.d_2<List<CategoryWithIcons>> emitter) throws Throwable {
        j.b(emitter, "emitter");
        // The use case runs inside the callback, not when fetchCategoryIcons returns, so each
        // subscription queries again.
        emitter.a(useCases.getAllCategoryIcons().execute());
      }
    });
    j.a((Object)observable, "Observable.create {\n    \u2026observable)\n      }\n    }");
    return observable;
  }

  private final b.b.c_2<List<NewsletterInfo>> fetchNewsletterInfos() {
    b.b.c_2<List<NewsletterInfo>> observable = b.b.c_2.a(new b.b.e_2<List<NewsletterInfo>>() {
      @Override
      public final void a(b.b.d_2<List<NewsletterInfo>> emitter) throws Throwable {
        j.b(emitter, "emitter");
        emitter.a(useCases.getAllNewsletterInfos().execute());
      }
    });
    j.a((Object)observable, "Observable.create {\n    \u2026observable)\n      }\n    }");
    return observable;
  }

  private final b.b.c_2<List<NewsletterInfo>> fetchInfosByCategory(int id) {
    b.b.c_2<List<NewsletterInfo>> observable = b.b.c_2.a(new b.b.e_2<List<NewsletterInfo>>() {
      @Override
      public final void a(b.b.d_2<List<NewsletterInfo>> emitter) throws Throwable {
        j.b(emitter, "emitter");
        emitter.a(useCases.getNewsletterInfosByCategoryId().execute(id));
      }
    });
    j.a((Object)observable, "Observable.create {\n    \u2026observable)\n      }\n    }");
    return observable;
  }

  /**
   * Unlike start, the caller subscribes and receives the filtered list itself.
   */
  public final b.b.c_2<List<NewsletterInfo>> getNewsletterInfosByCategory(int id){
    return fetchInfosByCategory(id)
        .b(b.b.g.a_2.a())
        .a(b.b.a.b.a_2.a());
  }

  public void start() {
    loadInitialData();
  }

//Delete
  private final b.b.c_2<f_2<List<String>, List<String>>> getPhotoUrlLists(List<Integer> ids) {
    b.b.c_2<f_2<List<String>, List<String>>> observable = b.b.c_2.a(new b.b.e_2<f_2<List<String>, List<String>>>() {
      @Override
      public final void a(b.b.d_2<f_2<List<String>, List<String>>> emitter) {
        j.b(emitter, "emitter");
        emitter.a(useCases.getPhotosByNewsletterIds().execute(ids));
      }
    });
    j.a((Object) observable, "Observable.create {\n    \u2026(urlListPair)\n    }\n    }");
    return observable;
  }
  /**
   * Both path lists are removed in full before the completion label is emitted; there is no
   * per-file result.
   */
  private final b.b.c_2<String> deletePhotos(final List<String> filePaths, final List<String> thumbPaths) {
    b.b.c_2<String> observable = b.b.c_2.a(new b.b.e_2<String>() {
      @Override
      public final void a(b.b.d_2<String> emitter) {
        j.b(emitter, "emitter");
        FileDeleter.INSTANCE.deleteFiles(filePaths);
        FileDeleter.INSTANCE.deleteFiles(thumbPaths);
        // Fixed label; the subscriber in deleteCheckedItems never reads it.
        emitter.a("deleteNewsletterPhotosByCheckedObservable");
      }
    });
    j.a((Object) observable, "Observable.create {\n    \u2026bservable\")\n      }\n    }");
    return observable;
  }

  private final b.b.c_2<String> deleteNewsletterInfo(final List<Integer> ids) {
    b.b.c_2<String> observable = b.b.c_2.a(new b.b.e_2<String>() {
      @Override
      public final void a(b.b.d_2<String> emitter) {
        j.b(emitter, "emitter");
        useCases.getDeleteNewsletterInfosById().execute(ids);
        emitter.a("deleteNewsletterInfoByCheckedObservable");
      }
    });
    j.a((Object) observable, "Observable.create {\n    \u2026bservable\")\n      }\n    }");
    return observable;
  }
//Navigate
  public final void navigateBack(){
    navigator.onRefresh();
  }
  public final void navigateToList(){
    navigator.onCancel();
  }
  // Looks up the photo paths, deletes the records, then the photo files, and returns to the list.
  public final void deleteCheckedItems(final List<Integer> deleteIdList) {
    j.b(deleteIdList, "deleteIdList");
    // Paths are read first so they are in hand before the records holding them are removed.
    getPhotoUrlLists(deleteIdList)
        .b(b.b.g.a_2.a())
        .a(b.b.a.b.a_2.a())
        .a(new b.b.d.d_2<f_2<List<String>, List<String>>>() {
          @Override
          public void a(f_2<List<String>, List<String>> pair) {
              final List<String> filePaths = pair.a();
              final List<String> thumbPaths = pair.b();

              deleteNewsletterInfo(deleteIdList)
                  .b(b.b.g.a_2.a())
                  .a(b.b.a.b.a_2.a())
                  .a(new b.b.d.d_2<String>() {
                    @Override
                    public void a(String s) {
                      // Files go only after the record delete has emitted, so a failed record
                      // delete leaves the files in place.
                      deletePhotos(filePaths,thumbPaths)
                          .b(b.b.g.a_2.a())
                          .a(b.b.a.b.a_2.a())
                          .a(new b.b.d.d_2<String>(){
                            @Override
                            public void a(String s) {
                              // Returns to the list only once both the records and the files are
                              // gone.
                              navigateToList();
                            }
                          });
                    }
                  });
          }
        });
  }
  public final void openDetail(NewsletterListItem data){
    j.b(data,"data");
    // Only id, date and title are passed on; other item fields do not reach the detail screen.
    NewsletterDetail serialized = new NewsletterDetail(data.getId(),data.getDate(),data.getTitle());
    navigator.onItemSelected(serialized);
  }

  public final void setNavigator(NewsletterListNavigator navi){
    j.b(navi,"<set-?>");
    this.navigator=navi;
  }
  /**
   * Static accessor for the private use cases, usable from outside the class.
   */
  public static final NewsletterUseCases getUseCases(NewsletterPresenter2 presenter){
    return presenter.useCases;
  }
  public NewsletterListNavigator navigator;
  /**
   * Caller subscribes and receives the icons; start does not expose them.
   */
  public final b.b.c_2<List<CategoryWithIcons>> getCategoryIcons(){
    return fetchCategoryIcons()
        .b(b.b.g.a_2.a())
        .a(b.b.a.b.a_2.a());
  }
  public final b.b.c_2<List<NewsletterInfo>> getNewsletterInfos() {
    return fetchNewsletterInfos()
        .b(b.b.g.a_2.a())
        .a(b.b.a.b.a_2.a());
  }
  /**
   * Forwards to the private deletePhotos for callers outside the class.
   */
  public static final b.b.c_2 access$deletePhotos(NewsletterPresenter2 presenter, List paths, List thumbs) {
    return presenter.deletePhotos(paths,thumbs);
  }
  public static final b.b.c_2 access$deleteNewsletterInfo(NewsletterPresenter2 presenter, List ids) {
    return presenter.deleteNewsletterInfo(ids);
  }

}
