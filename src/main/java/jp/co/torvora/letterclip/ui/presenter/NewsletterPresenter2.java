/*
 * Backs the newsletter list screen by wrapping use-case queries and deletions in RxJava
 * observables that run on the io scheduler and deliver results on the Android main thread. start()
 * fires the initial category-icon and newsletter loads, and the public getters return the same
 * observables for callers to subscribe to. Deleting checked items is a chain of three steps, each
 * started only from the previous step's success callback: look up photo and thumbnail paths,
 * delete the records, then delete the files. After the last step the navigator is told to return
 * to the list, so setNavigator must run before any navigation or deletion finishes.
 */
package jp.co.torvora.letterclip.ui.presenter;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import jp.co.torvora.letterclip.data.db.model.CategoryWithIcons;
import jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails;
import jp.co.torvora.letterclip.ui.model.LetterClipData;
import jp.co.torvora.letterclip.ui.usecase.SerializedLetterClipData;
import jp.co.torvora.letterclip.ui.usecase.TopUseCases;
import jp.co.torvora.letterclip.ui.contract.Contracts.SelectionListener;
import jp.co.torvora.letterclip.util.common.FileDeleter;

@SuppressWarnings("unchecked")
public final class NewsletterPresenter2 {
  /**
   * Every query and deletion goes through this object, which is set once in the constructor.
   */
  private final TopUseCases useCases;

  /**
   * The same handler is shared by all three deletion steps, so a failure at any step means
   * navigateToList is never reached. Supplying it keeps RxJava from routing the error to its
   * global handler.
   */
  private static final Consumer<Throwable> onDeleteError = new Consumer<Throwable>() {
    @Override
    public void accept(Throwable t) {
      // The remaining steps are skipped, so records and files not yet removed stay in place.
    }
  };

  /**
   * Each load gets its own io subscription, so the order in which they finish is not fixed. Both
   * consumers drop their lists, so nothing is kept from these calls.
   */
  private final void loadInitialData(){
    fetchCategoryIcons()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(CategoryIconsConsumer.instance);

    fetchNewsletterInfos()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(NewsletterInfosConsumer.instance);
  }

  public NewsletterPresenter2(TopUseCases useCases){
    // The second argument is only the name shown in the failure message when useCases is null.
    Intrinsics.checkParameterIsNotNull(useCases,"mUseCases");
    this.useCases = useCases;
  }

  private final Observable<List<CategoryWithIcons>> fetchCategoryIcons(){
    Observable<List<CategoryWithIcons>> observable = Observable.create(new ObservableOnSubscribe<List<CategoryWithIcons>>() {
      @Override
      public final void subscribe(ObservableEmitter<List<CategoryWithIcons>> emitter) throws Exception {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        // The query runs on each new subscription because the observable is cold. If execute
        // throws, create passes the exception to onError. No onComplete follows the single value.
        emitter.onNext(useCases.getAllCategoryIcons().execute());
      }
    });
    // Observable.create does not return null, so this check only guards the return contract. The
    // string is only its failure message.
    Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create {\n    \u2026observable)\n      }\n    }");
    return observable;
  }

  private final Observable<List<NewsletterWithDetails>> fetchNewsletterInfos() {
    Observable<List<NewsletterWithDetails>> observable = Observable.create(new ObservableOnSubscribe<List<NewsletterWithDetails>>() {
      @Override
      public final void subscribe(ObservableEmitter<List<NewsletterWithDetails>> emitter) throws Exception {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        emitter.onNext(useCases.getAllNewsletterInfos().execute());
      }
    });
    Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create {\n    \u2026observable)\n      }\n    }");
    return observable;
  }

  /**
   * The anonymous subscriber captures id and reads it at subscription time, so every subscription
   * queries that one category.
   */
  private final Observable<List<NewsletterWithDetails>> fetchInfosByCategory(int id) {
    Observable<List<NewsletterWithDetails>> observable = Observable.create(new ObservableOnSubscribe<List<NewsletterWithDetails>>() {
      @Override
      public final void subscribe(ObservableEmitter<List<NewsletterWithDetails>> emitter) throws Exception {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        emitter.onNext(useCases.getNewsletterInfosByCategoryId().execute(id));
      }
    });
    Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create {\n    \u2026observable)\n      }\n    }");
    return observable;
  }

  /**
   * Callers subscribe to this themselves, and nothing is queried until they do.
   */
  public final Observable<List<NewsletterWithDetails>> getNewsletterInfosByCategory(int id){
    return fetchInfosByCategory(id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public void start() {
    loadInitialData();
  }

//Delete
  private final Observable<Pair<List<String>, List<String>>> getPhotoUrlLists(List<Integer> ids) {
    // The pair's first list is read as photo file paths and its second as thumbnail paths.
    // deleteCheckedItems runs this step before any record or file is removed.
    Observable<Pair<List<String>, List<String>>> observable = Observable.create(new ObservableOnSubscribe<Pair<List<String>, List<String>>>() {
      @Override
      public final void subscribe(ObservableEmitter<Pair<List<String>, List<String>>> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        emitter.onNext(useCases.getPhotosByNewsletterIds().planPhotoDeletion(ids));
      }
    });
    Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create {\n    \u2026(urlListPair)\n    }\n    }");
    return observable;
  }
  /**
   * Deletes the photo files before the thumbnails, on the subscribing io thread. It then emits a
   * fixed marker string whose value the caller ignores; only its arrival matters.
   */
  private final Observable<String> deletePhotos(final List<String> filePaths, final List<String> thumbPaths) {
    Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
      @Override
      public final void subscribe(ObservableEmitter<String> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        FileDeleter.INSTANCE.deleteFiles(filePaths);
        FileDeleter.INSTANCE.deleteFiles(thumbPaths);
        emitter.onNext("deleteNewsletterPhotosByCheckedObservable");
      }
    });
    Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create {\n    \u2026bservable\")\n      }\n    }");
    return observable;
  }

  /**
   * Emits its marker only after deleteNewsletters returns. If that call throws, create turns the
   * exception into onError.
   */
  private final Observable<String> deleteNewsletterInfo(final List<Integer> ids) {
    Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
      @Override
      public final void subscribe(ObservableEmitter<String> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        useCases.getDeleteNewsletterInfosById().deleteNewsletters(ids);
        emitter.onNext("deleteNewsletterInfoByCheckedObservable");
      }
    });
    Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create {\n    \u2026bservable\")\n      }\n    }");
    return observable;
  }
//Navigate
  public final void navigateBack(){
    // Both navigation methods dereference navigator without a check, so calling either before
    // setNavigator throws NullPointerException.
    navigator.onRefresh();
  }
  public final void navigateToList(){
    // This is the final step of a successful deleteCheckedItems chain.
    navigator.onCancel();
  }
  // Looks up the photo paths, deletes the records, then the photo files, and returns to the list.
  public final void deleteCheckedItems(final List<Integer> deleteIdList) {
    Intrinsics.checkParameterIsNotNull(deleteIdList, "deleteIdList");
    // Each step subscribes inside the previous step's success consumer, so the steps run strictly
    // in order and each hand-off passes through the main thread. For ids [3, 7]:
    // planPhotoDeletion([3, 7]) returns (files, thumbs), then deleteNewsletters([3, 7]) runs, then
    // deleteFiles(files) and deleteFiles(thumbs), then navigator.onCancel(). An empty list runs
    // every step in the same way.
    getPhotoUrlLists(deleteIdList)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Pair<List<String>, List<String>>>() {
          @Override
          public void accept(Pair<List<String>, List<String>> pair) {
              // The paths are held in finals so the file step still has them after the records are
              // gone.
              final List<String> filePaths = pair.getFirst();
              final List<String> thumbPaths = pair.getSecond();

              deleteNewsletterInfo(deleteIdList)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                      deletePhotos(filePaths,thumbPaths)
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new Consumer<String>(){
                            @Override
                            public void accept(String s) {
                              navigateToList();
                            }
                          }, onDeleteError);
                    }
                  }, onDeleteError);
          }
        }, onDeleteError);
  }
  /**
   * Only id, date and title are copied into the serializable form handed to the navigator.
   */
  public final void openDetail(LetterClipData data){
    Intrinsics.checkParameterIsNotNull(data,"data");
    SerializedLetterClipData serialized = new SerializedLetterClipData(data.getId(),data.getDate(),data.getTitle());
    navigator.onItemSelected(serialized);
  }

  public final void setNavigator(SelectionListener navi){
    // The null check applies only here; the public field can also be assigned directly.
    Intrinsics.checkParameterIsNotNull(navi,"<set-?>");
    this.navigator=navi;
  }
  public static final TopUseCases getUseCases(NewsletterPresenter2 presenter){
    return presenter.useCases;
  }
  /**
   * This stays null until it is assigned, and navigateBack, navigateToList, openDetail and the end
   * of the deletion chain all read it.
   */
  public SelectionListener navigator;
  public final Observable<List<CategoryWithIcons>> getCategoryIcons(){
    return fetchCategoryIcons()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
  public final Observable<List<NewsletterWithDetails>> getNewsletterInfos() {
    return fetchNewsletterInfos()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
  /**
   * These static bridges let other code run a presenter's private deletion steps; the raw
   * Observable and List types carry no element type.
   */
  public static final Observable access$deletePhotos(NewsletterPresenter2 presenter, List paths, List thumbs) {
    return presenter.deletePhotos(paths,thumbs);
  }
  public static final Observable access$deleteNewsletterInfo(NewsletterPresenter2 presenter, List ids) {
    return presenter.deleteNewsletterInfo(ids);
  }

}
