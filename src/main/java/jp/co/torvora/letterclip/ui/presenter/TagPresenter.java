/*
 * Serves a tag-and-category selection screen. It builds TagEntity objects, forwards navigation
 * calls to a ScreenNavigator, and runs SelectTagOrCategoryUseCases calls through RxJava. Each
 * public query method wraps a private builder that calls one use case inside Observable.create,
 * subscribed on the IO scheduler and observed on the Android main thread. The two delete methods
 * do not take their ids as arguments: they read the current selection from App.Companion when the
 * Observable is subscribed. Nothing runs until subscription, and subscribing again repeats the
 * work, including the deletes.
 */
package jp.co.torvora.letterclip.ui.presenter;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.data.db.model.CategoryWithIcons;
import jp.co.torvora.letterclip.data.db.model.TagWithIcons;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.ui.contract.Contracts.ScreenNavigator;
import jp.co.torvora.letterclip.ui.usecase.SelectTagOrCategoryUseCases;

public final class TagPresenter {

    public TagPresenter(final SelectTagOrCategoryUseCases mUseCases) {
        useCases = mUseCases;
    }

    private final SelectTagOrCategoryUseCases useCases;
    /**
     * The three navigation methods call this field directly, so it must be set, either here or
     * through setNavigator, before any of them is used.
     */
    public ScreenNavigator navigator;

    public final void setNavigator(final ScreenNavigator screenNavigator) {
        this.navigator = screenNavigator;
    }

    /**
     * No id is passed in, so the entity gets whatever id TagEntity assigns by default;
     * createTagWithId is the variant that keeps an existing id.
     */
    public final TagEntity createTag(String name, int iconId, String created, String updated) {
        return new TagEntity(name, iconId, created, updated);
    }

    public final TagEntity createTagWithId(int id, String name, int iconId, String created, String updated) {
        TagEntity tagEntity = new TagEntity(name, iconId, created, updated);
        // The constructor has no id parameter, so the id is set afterwards through setEntityId,
        // boxed with Integer.valueOf.
        tagEntity.setEntityId(Integer.valueOf(id));
        return tagEntity;
    }

    public final ScreenNavigator getNavigator() {
        return navigator;
    }

    public final void openTagScreen(String caller) {
        // The caller string is passed through unchanged to showTitle; this class does not
        // interpret it.
        this.navigator.showTitle(caller);
    }

    public final void navigateToCategories() {
        // Only asks the view to show loading; no category data is fetched here, and
        // getAllCategoryIcons must be subscribed separately.
        this.navigator.showLoading();
    }

    public final void navigateBack() {
        // finishScreen is left to the view; the presenter keeps no navigation state of its own.
        this.navigator.finishScreen();
    }

    private Observable<Integer> getDuplicateTagNameCountObservable(final String checkTagName) {
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public final void subscribe(ObservableEmitter<Integer> emitter) {
                // countByName runs on the IO thread at subscription time with the captured name,
                // and its Integer is emitted once; if it throws, Observable.create sends the
                // exception to onError.
                emitter.onNext(
                        useCases.getGetDuplicateTagNameCount().countByName(checkTagName));
            }
        });
        return observable;
    }

    /**
     * @see #getDuplicateTagNameCountObservable for full function definition
     */
    public final Observable<Integer> getDuplicateTagNameCount(String checkTagName) {
        // subscribeOn puts the lookup on an IO thread and observeOn returns the count on the
        // Android main thread, so a subscriber can update views without switching threads itself.
        Observable<Integer> subscribe = getDuplicateTagNameCountObservable(checkTagName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return subscribe;
    }

    private Observable<Integer> saveTagObservable(final TagEntity entity) {
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public final void subscribe(ObservableEmitter<Integer> emitter) {
                // Whatever Integer count(entity) returns is emitted unchanged; the presenter does
                // not validate or interpret it.
                emitter.onNext(
                        useCases.getSaveTag().count(entity)
                );
            }
        });
        return observable;
    }

    /**
     * @see #saveTagObservable for full function definition
     */
    public final Observable<Integer> saveTag(TagEntity entity) {
        Observable<Integer> subscribe = saveTagObservable(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return subscribe;
    }

    private Observable<String> updateTagObservable(final TagEntity entity) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public final void subscribe(ObservableEmitter<String> emitter) {
                useCases.getUpdateTag().save(entity);
                // The string is only a done signal, sent after save(entity) returns; it carries no
                // result, and a failing save produces onError instead.
                emitter.onNext("updateTagObservable");
            }
        });
        return observable;
    }

    /**
     * @see #updateTagObservable for full function definition
     */
    public final Observable<String> updateTag(TagEntity entity) {
        Observable<String> subscribe = updateTagObservable(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return subscribe;
    }

    private Observable<List<TagWithIcons>> getAllTagIconsObservable() {
        Observable<List<TagWithIcons>> observable = Observable.create(new ObservableOnSubscribe<List<TagWithIcons>>() {
            @Override
            public final void subscribe(ObservableEmitter<List<TagWithIcons>> emitter) throws Exception {
                // The whole list from execute() is one onNext item; a subscriber gets a single
                // List, not one item per tag.
                emitter.onNext(
                        useCases.getGetAllTagIcons().execute()
                );
            }
        });
        return observable;
    }

    /**
     * @see #getAllTagIconsObservable for full function definition
     */
    public final Observable<List<TagWithIcons>> getAllTagIcons() {
        Observable<List<TagWithIcons>> subscribe = getAllTagIconsObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return subscribe;
    }

    private Observable<List<CategoryWithIcons>> getAllCategoryIconsObservable() {
        Observable<List<CategoryWithIcons>> observable = Observable.create(new ObservableOnSubscribe<List<CategoryWithIcons>>() {
            @Override
            public final void subscribe(ObservableEmitter<List<CategoryWithIcons>> emitter) throws Exception {
                // This works the same way as the tag icon query: one List item per subscription,
                // fetched again each time someone subscribes.
                emitter.onNext(
                        useCases.getGetAllCategoryIcons().execute()
                );
            }
        });
        return observable;
    }

    /**
     * @see #getAllCategoryIconsObservable for full function definition
     */
    public final Observable<List<CategoryWithIcons>> getAllCategoryIcons() {
        Observable<List<CategoryWithIcons>> subscribe = getAllCategoryIconsObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return subscribe;
    }

    private Observable<String> deleteSelectedTagsObservable() {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public final void subscribe(ObservableEmitter<String> emitter) {
                // The selected ids are read from App.Companion at subscription time, on the IO
                // thread, not when deleteSelectedTags is called. A selection changed in between is
                // what gets deleted, and each subscription deletes again.
                useCases.getDeleteTagByIdList().deleteTags(App.Companion.getTagIds());
                emitter.onNext("deleteSelectedTagsObservable");
            }
        });
        return observable;
    }

    /**
     * @see #deleteSelectedTagsObservable for full function definition
     */
    public final Observable<String> deleteSelectedTags() {
        // Because the ids are read inside the subscribe callback, building this Observable deletes
        // nothing, and the delete happens only when a subscriber attaches.
        Observable<String> subscribe = deleteSelectedTagsObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return subscribe;
    }

    private Observable<String> deleteSelectedCategoriesObservable() {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public final void subscribe(ObservableEmitter<String> emitter) {
                // Like the tag delete, getSelectedIndexes() is read when subscribed, on the IO
                // thread, not when deleteSelectedCategories is called, so the selection in
                // App.Companion at that moment is what removeCategories receives.
                useCases.getDeleteCategoriesByIdList().removeCategories(App.Companion.getSelectedIndexes());
                emitter.onNext("deleteSelectedCategoriesObservable");
            }
        });
        return observable;
    }

    /**
     * @see #deleteSelectedCategoriesObservable for full function definition
     */
    public final Observable<String> deleteSelectedCategories() {
        // Each subscription calls removeCategories again with the selection current at that time,
        // so subscribing twice runs the removal twice.
        Observable<String> subscribe = deleteSelectedCategoriesObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return subscribe;
    }

    private Observable<Integer> getTagRecordCountObservable() {
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public final void subscribe(ObservableEmitter<Integer> emitter) {
                // count() is queried fresh on each subscription, so subscribing again after a save
                // or delete returns the updated number.
                emitter.onNext(
                        useCases.getGetTagRecordCount().count()
                );
            }
        });
        return observable;
    }

    /**
     * @see #getTagRecordCountObservable for full function definition
     */
    public final Observable<Integer> getTagRecordCount() {
        Observable<Integer> subscribe = getTagRecordCountObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return subscribe;
    }

    /**
     * No subscriptions are held by the presenter, so there is nothing to dispose of here;
     * disposing of the returned Observables is left to their subscribers.
     */
    public void onDestroy() {

    }
}
