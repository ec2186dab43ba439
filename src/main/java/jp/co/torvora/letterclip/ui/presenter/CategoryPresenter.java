/*
 * Backs a category edit screen by building CategoryEntity objects and running
 * EditCategoryTagUseCases calls off the main thread. Each public query method wraps a private
 * builder that calls one use case inside Observable.create, then runs it on the IO scheduler and
 * delivers the result on the Android main thread. Nothing runs until a caller subscribes, and each
 * new subscription runs the use case again. The view is reached only through navigator, which must
 * be assigned before navigateBack is used.
 */
package jp.co.torvora.letterclip.ui.presenter;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.ui.contract.Contracts.FinishListener;
import jp.co.torvora.letterclip.ui.usecase.EditCategoryTagUseCases;

public final class CategoryPresenter {

    public CategoryPresenter(final EditCategoryTagUseCases mUseCases) {
        useCases = mUseCases;
    }

    private final EditCategoryTagUseCases useCases;
    /**
     * Public, and also assignable through setNavigator; navigateBack calls it directly, so it must
     * be non-null by then or a NullPointerException is thrown.
     */
    public FinishListener navigator;
    /**
     * Presenter-held selection state with no database round trip; it starts at Java's default of 0
     * until setSelectedCategoryId is called.
     */
    private int selectedCategoryId;
    private int selectedIconId;
    private int selectedColor;

    public final int getSelectedCategoryId() {
        return this.selectedCategoryId;
    }

    public final void setSelectedCategoryId(int id) {
        this.selectedCategoryId = id;
    }

    public final void setSelectedIconId(int id) {
        this.selectedIconId = id;
    }

    public final void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    /**
     * The constructor takes no id, so this entity carries whatever id CategoryEntity assigns by
     * default; use createCategoryWithId when an existing row's id must be kept.
     */
    public final CategoryEntity createCategory(String name, int iconId, String created, String updated) {
        return new CategoryEntity(name, iconId, created, updated);
    }

    public final CategoryEntity createCategoryWithId(int id, String name, int iconId, String created, String updated) {
        // The id is attached after construction through setEntityId, boxed with Integer.valueOf,
        // because the constructor has no id parameter.
        CategoryEntity categoryEntity = new CategoryEntity(name, iconId, created, updated);
        categoryEntity.setEntityId(Integer.valueOf(id));
        return categoryEntity;
    }

    public final void setNavigator(final FinishListener markerContract) {
        this.navigator = markerContract;
    }

    public final void navigateBack() {
        // Delegates straight to the view's onFinish; this class keeps no back stack of its own.
        this.navigator.onFinish();
    }

    private Observable<Integer> getDuplicateCategoryNameObservable(final String name) {
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public final void subscribe(ObservableEmitter<Integer> emitter) {
                // The name is captured when the Observable is built but only passed to countByName
                // on subscription, on the IO thread; an exception thrown here is turned into
                // onError by Observable.create rather than reaching the caller.
                emitter.onNext(
                        useCases.getGetDuplicateCategoryNameCount().countByName(name));
            }
        });
        return observable;
    }

    /**
     * @see #getDuplicateCategoryNameObservable for full function definition
     */
    public final Observable<Integer> getDuplicateCategoryName(String checkCategoryName) {
        // subscribeOn moves the count query onto an IO thread and observeOn hands the Integer back
        // on the Android main thread, so a subscriber can touch views directly; without them the
        // work would run on the subscribing thread.
        Observable<Integer> subscribe = getDuplicateCategoryNameObservable(checkCategoryName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return subscribe;
    }

    private Observable<Integer> saveCategoryObservable(final CategoryEntity entity) {
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public final void subscribe(ObservableEmitter<Integer> emitter) {
                // Whatever Integer count(entity) returns is passed on unchanged; the presenter
                // does not check it.
                emitter.onNext(
                        useCases.getSaveCategory().count(entity));
            }
        });
        return observable;
    }

    /**
     * @see #saveCategoryObservable for full function definition
     */
    public final Observable<Integer> saveCategory(CategoryEntity entity) {
        Observable<Integer> subscribe = saveCategoryObservable(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return subscribe;
    }

    private Observable<String> updateCategoryObservable(final CategoryEntity entity) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public final void subscribe(ObservableEmitter<String> emitter) {
                useCases.getUpdateCategory().save(entity);
                // The string is only a completion signal, emitted after save(entity) returns; if
                // save throws, no string is emitted and the subscriber gets onError instead.
                emitter.onNext("updateCategoryObservable");
            }
        });
        return observable;
    }

    /**
     * @see #updateCategoryObservable for full function definition
     */
    public final Observable<String> updateCategory(CategoryEntity entity) {
        Observable<String> subscribe = updateCategoryObservable(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return subscribe;
    }

    private Observable<List<IconEntity>> getIconsUsedInCategoryObservable() {
        Observable<List<IconEntity>> observable = Observable.create(new ObservableOnSubscribe<List<IconEntity>>() {
            @Override
            public final void subscribe(ObservableEmitter<List<IconEntity>> emitter) {
                // The list from execute() is emitted as a single onNext item, so a subscriber
                // receives the whole list at once rather than one icon at a time.
                emitter.onNext(useCases.getGetIconsUsedInCategory().execute());
            }
        });
        return observable;
    }

    /**
     * @see #getIconsUsedInCategoryObservable for full function definition
     */
    public final Observable<List<IconEntity>> getIconsUsedInCategory() {
        Observable<List<IconEntity>> subscribe = getIconsUsedInCategoryObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return subscribe;
    }

    private Observable<Integer> getCategoryRecordCountObservable() {
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public final void subscribe(ObservableEmitter<Integer> emitter) {
                // Runs count() fresh on each subscription, so a subscriber that re-subscribes
                // after a save sees the updated total.
                emitter.onNext(useCases.getGetCategoryRecordCount().count());
            }
        });
        return observable;
    }

    /**
     * @see #getCategoryRecordCountObservable for full function definition
     */
    public final Observable<Integer> getCategoryRecordCount() {
        Observable<Integer> subscribe = getCategoryRecordCountObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return subscribe;
    }

    /**
     * The presenter holds no Disposable, so there is nothing to release here; disposing of
     * subscriptions is left to whoever subscribed.
     */
    public void onDestroy() {

    }
}
