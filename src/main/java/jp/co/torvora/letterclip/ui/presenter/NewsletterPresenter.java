package jp.co.torvora.letterclip.ui.presenter;

import android.support.annotation.NonNull;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import jp.co.torvora.letterclip.data.db.model.CategoryWithIcons;
import jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails;
import jp.co.torvora.letterclip.data.db.model.TagWithIcons;
import jp.co.torvora.letterclip.ui.contract.Contracts.ItemClickListener;
import jp.co.torvora.letterclip.ui.model.LetterClipWithCategoryData;
import jp.co.torvora.letterclip.ui.usecase.SerializedLetterClipData;
import jp.co.torvora.letterclip.ui.usecase.TagSearchUseCases;

/**
 * This guides the UI logic for letterclip List Screen.
 */
public final class NewsletterPresenter {
  private final TagSearchUseCases useCases;

  public ItemClickListener navigator;

  /**
   * Default constructor. It takes a {@link TagSearchUseCases} object.
   *
   * @param mUseCases a {@link TagSearchUseCases} object.
   */
  public NewsletterPresenter(final TagSearchUseCases mUseCases) {
    useCases = mUseCases;
  }

  /**
   * Set up the presenter.
   */
  public void start() {
    subscribeInitialLoads();
  }

  /**
   * Subscribes to request all categories and newsletter infos.
   */
  private void subscribeInitialLoads() {
    // The two loads are subscribed independently, with no order between them. Both results go to
    // consumers that discard them, so only the load itself takes effect.
    createAllTagsObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(TagListSubscriber.INSTANCE);

    createAllNewsletterInfosObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(InfoListSubscriber.INSTANCE);
  }

  /**
   * Searches newsletter infos by title.
   *
   * @param searchStr new text of title search input.
   */
  public Observable<List<NewsletterWithDetails>> searchByTitle(String searchStr) {
    Observable<List<NewsletterWithDetails>> searchObservable =
        createTitleSearchObservable(searchStr)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

    return searchObservable;
  }


  /**
   * Searches newsletter infos by selected tagIds and title text.
   *
   * @param tagIds list of selected tag ids.
   * @param searchStr new text of title search input.
   */
  public Observable<List<NewsletterWithDetails>> searchByTagsAndTitle(List<Integer> tagIds, String searchStr) {
    Observable<List<NewsletterWithDetails>> searchObservable =
        createTagTitleSearchObservable(tagIds, searchStr)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

    return searchObservable;
  }

  /**
    * Passes the selected item to the navigator.
    *
    * @param data selected data.
    */
  public void openNewsletterDetail(@NonNull LetterClipWithCategoryData data) {
    // Only the id, date and title reach the navigator; every other field of data is dropped.
    SerializedLetterClipData serializedData =
        new SerializedLetterClipData(data.getId(), data.getDate(), data.getTitle());

    // setNavigator must have been called before this, because the field is used directly.
    navigator.onItemClick(serializedData);
  }

  /**
   * Creates an Observable that requests all newsletter infos.
   *
   * @return mapped letterclip info list fetched from the database.
   */
  private Observable<List<NewsletterWithDetails>> createAllNewsletterInfosObservable() {

    final Observable<List<NewsletterWithDetails>> observable = Observable.create(
        new ObservableOnSubscribe<List<NewsletterWithDetails>>() {
          @Override
          public void subscribe(ObservableEmitter<List<NewsletterWithDetails>> emitter)
              throws Exception {
            // The use case is called synchronously inside subscribe, on whatever thread the
            // subscription runs.
            final List<NewsletterWithDetails> infoListObservable = useCases.getAllNewsletterInfos().execute();

            emitter.onNext(infoListObservable);
          }
        });

    return observable;
  }
  /**
   * Creates an Observable that requests all categories and their icons.
   *
   * @return mapped category list fetched from the database.
   */
  private Observable<List<CategoryWithIcons>> createAllTagsObservable() {

    final Observable<List<CategoryWithIcons>> observable = Observable.create(
        new ObservableOnSubscribe<List<CategoryWithIcons>>() {
          @Override
          public void subscribe(ObservableEmitter<List<CategoryWithIcons>> emitter)
              throws Exception {

            // One list is passed per subscription; calling the use case again needs a new
            // subscription.
            final List<CategoryWithIcons> tagListObservable =
                useCases.getAllCategoryIcons().execute();

            emitter.onNext(tagListObservable);
          }
        });

    return observable;
  }

  /**
   * Creates an Observable that requests all tags and their icons.
   *
   * @return mapped tag list fetched from the database.
   */
  private Observable<List<TagWithIcons>> createTagIconsObservable() {

    // Within this class, this factory is reached only through getAllTagIcons.
    final Observable<List<TagWithIcons>> observable = Observable.create(
        new ObservableOnSubscribe<List<TagWithIcons>>() {
          @Override
          public void subscribe(ObservableEmitter<List<TagWithIcons>> emitter)
              throws Exception {
            final List<TagWithIcons> infoListObservable = useCases.getAllTagIcons().execute();

            emitter.onNext(infoListObservable);
          }
        });

    return observable;
  }
  /**
   * Creates an Observable that requests newsletter infos by searching title.
   *
   * @param searchStr title search string.
   * @return filtered letterclip info list.
   */
  private Observable<List<NewsletterWithDetails>> createTitleSearchObservable(final String searchStr) {
    final Observable<List<NewsletterWithDetails>> observable = Observable.create(
        new ObservableOnSubscribe<List<NewsletterWithDetails>>() {
          @Override
          public void subscribe(ObservableEmitter<List<NewsletterWithDetails>> emitter)
              throws Exception {
            // searchStr is captured and read at subscription time, so the query runs then and not
            // when the Observable is built.
            final List<NewsletterWithDetails> observable =
                useCases.getNewsletterInfosByTitleOrMemo().execute(searchStr);

            emitter.onNext(observable);
          }
        });

    return observable;
  }
  /**
   * Creates an Observable that requests newsletter infos by searching title and tags.
   *
   * @param tagIds list of tag ids.
   * @param searchStr title search string.
   * @return filtered letterclip info list.
   */
  private Observable<List<NewsletterWithDetails>> createTagTitleSearchObservable(final List<Integer> tagIds, final String searchStr) {
    final Observable<List<NewsletterWithDetails>> observable = Observable.create(
        new ObservableOnSubscribe<List<NewsletterWithDetails>>() {
          @Override
          public void subscribe(ObservableEmitter<List<NewsletterWithDetails>> emitter)
              throws Exception {
            // tagIds is captured by reference. Changes made to the list before subscription are
            // seen by the query.
            final List<NewsletterWithDetails> observable =
                useCases.getNewsletterInfosByTitleOrMemoAndTagIds().execute(tagIds, searchStr);

            emitter.onNext(observable);
          }
        });

    return observable;
  }

  /**
   * Convenience class for receiving all categories and tags data.
   */
  private static final class TagListSubscriber implements Consumer<List<CategoryWithIcons>> {
    /**
     * The consumer holds no state, so one shared instance serves every presenter.
     */
    static final TagListSubscriber INSTANCE = new TagListSubscriber();

    /**
     * The value is ignored, and the subscription exists only to trigger the load.
     */
    @Override
    public void accept(List<CategoryWithIcons> tags) {
      // Do nothing
    }
  }

  /**
   * Convenience class for receiving all newsletter info data.
   */
  private static final class InfoListSubscriber implements Consumer<List<NewsletterWithDetails>> {
    static final InfoListSubscriber INSTANCE = new InfoListSubscriber();

    @Override
    public void accept(List<NewsletterWithDetails> infos) {
      // Do Nothing
    }
  }

  /**
   * Unlike start(), this hands the stream to the caller, which then receives the list.
   */
  public Observable<List<NewsletterWithDetails>> getAllNewsletterInfos() {
    final Observable<List<NewsletterWithDetails>> infoListObservable =
        createAllNewsletterInfosObservable().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    return infoListObservable;
  }
  /**
   * Tag icons are loaded only when the caller subscribes; start() does not load them.
   */
  public Observable<List<TagWithIcons>> getAllTagIcons() {
    final Observable<List<TagWithIcons>> tagListObservable =
        createTagIconsObservable().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    return tagListObservable;
  }

  public void setNavigator(final ItemClickListener navigator) {this.navigator = navigator;}
}
