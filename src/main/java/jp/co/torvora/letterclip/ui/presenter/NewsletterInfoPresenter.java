/*
 * Loads newsletter details for a single id for display. The query runs inside Observable.create on
 * the IO scheduler, and its list is delivered on the Android main thread. The work happens only
 * when the caller subscribes. navigator is stored for the view, but nothing in this class calls
 * it.
 */
package jp.co.torvora.letterclip.ui.presenter;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails;
import jp.co.torvora.letterclip.ui.contract.Contracts.MarkerContract;
import jp.co.torvora.letterclip.ui.usecase.ClipPreviewUseCases;

public final class NewsletterInfoPresenter {

    public NewsletterInfoPresenter(final ClipPreviewUseCases mUseCases) {
        useCases = mUseCases;
    }

    private final ClipPreviewUseCases useCases;
    public MarkerContract navigator;

    public final void setNavigator(final MarkerContract markerContract) {
        this.navigator = markerContract;
    }

    private Observable<List<NewsletterWithDetails>> getNewsletterInfosByIdObservable(final int id) {
        Observable<List<NewsletterWithDetails>> observable = Observable.create(new ObservableOnSubscribe<List<NewsletterWithDetails>>() {
            @Override
            public final void subscribe(ObservableEmitter<List<NewsletterWithDetails>> emitter) throws Exception {
                // The id is captured as a final parameter and used only when the Observable is
                // subscribed; subscribe declares throws Exception, so a checked exception from
                // execute reaches the subscriber's onError.
                emitter.onNext(useCases.getGetNewsletterInfoById().execute(id));
            }
        });
        return observable;
    }

    /**
     * @see #getNewsletterInfosByIdObservable for full function definition
     */
    public final Observable<List<NewsletterWithDetails>> getNewsletterInfosById(int id) {
        // Each subscription runs the lookup again; the IO and main-thread schedulers keep the
        // query off the UI thread and the result on it.
        Observable<List<NewsletterWithDetails>> subscribe = getNewsletterInfosByIdObservable(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return subscribe;
    }

    public void onDestroy() {

    }
}
