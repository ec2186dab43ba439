/*
 * Drives the photo-edit screen: OCR, tag queries and inserts, category and tag-count loading, and
 * saving or updating a newsletter. Each runs through an RxJava Observable whose private builder
 * makes the blocking use-case call and whose public wrapper or caller schedules it. Saving takes
 * two steps: saveImagesToFiles writes the thumbnail, clip and middle-thumbnail bitmaps held in App
 * to internal storage, and those paths then feed saveNoteObservable. tagNames is shared state:
 * saveImagesToFiles appends to it, saveNote checks and passes it, and a successful save resets it.
 */
package jp.co.torvora.letterclip.ui.presenter;

import android.graphics.Bitmap;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.constants.AppConstants;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.ui.contract.Contracts;
import jp.co.torvora.letterclip.ui.usecase.ClipEditUseCases;
import jp.co.torvora.letterclip.util.common.DateUtil;
import jp.co.torvora.letterclip.util.common.ToastUtils;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;

/**
 * Every query and save runs on Schedulers.io() and delivers its value on the main thread. Each
 * observable emits a single value and never completes.
 */
public final class PhotoEditPresenter {

	@NotNull private final ClipEditUseCases useCases;

	public PhotoEditPresenter(@NotNull ClipEditUseCases mUseCases) {
		this.useCases = mUseCases;
	}



    // おたより情報とタグ・画像パスを保存する
    @NotNull
    private Observable<String> saveNoteObservable(@NotNull List<Integer> tagIdList, 
                                                  @NotNull NewsletterEntity entity, 
                                                  @NotNull String thumbPath, 
                                                  @NotNull List<String> tagNames, 
                                                  @NotNull List<String> mNewTagNames) {
        // The save runs at subscription. If it throws, Observable.create routes the error to
        // onError, so the empty string is emitted only after the save returns.
        Observable<String> observable = Observable.create(emitter -> {
            useCases.getSaveNewsletterInfo().saveNewsletter(tagIdList, entity, thumbPath, tagNames, mNewTagNames);

            emitter.onNext("");

        });
        return observable;
    }

    /*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*
     * OCR
     */

    // 文字を特定
    @NotNull
    private Observable<List<HashMap<String, String>>>  ocrObservable(@NotNull Bitmap bitmap, int num) {
        return Observable.create(emitter -> {
            // Emits the OCR use case's result, a list of string maps, as the single value.
            emitter.onNext(useCases.getUseOcr().readOcrResult(bitmap, 2));

        });
    }

    @NotNull
    public final Observable<List<HashMap<String, String>>> runOcr(@NotNull Bitmap bitmapForOcr, int num) {
        // subscribeOn moves the OCR work off the main thread, and observeOn hands the result back
        // to the main thread for the view.
        return this.ocrObservable(bitmapForOcr, num).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }





	/*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*
	 * タグ
	 */

    //
    // クエリ
    //

	// タグ名がすでに存在するかを調べて件数を返す
    @NotNull
    private Observable<Integer> queryDuplicateTagNameCount(@NotNull String checkTagName) {
        // The count comes straight from countByName, and nothing is emitted until that query
        // returns.
        return Observable.create(emitter -> emitter.onNext(useCases.getGetDuplicateTagNameCount().countByName(checkTagName)));
    }

	@NotNull
	public final Observable<Integer> getDuplicateTagNameCount(@NotNull String checkTagName) {
		return this.queryDuplicateTagNameCount(checkTagName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	//
    // DB 更新
    //

	// タグの追加
    @NotNull
    private Observable<Integer> saveTagObservable2(@NotNull TagEntity entity) {
        // Emits whatever count the SaveTag use case returns for this entity.
        return Observable.create(emitter -> emitter.onNext(useCases.getSaveTag().count(entity)));
    }

	@NotNull
	public final Observable<Integer> saveTag(@NotNull TagEntity tagEntity) {
		return this.saveTagObservable2(tagEntity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	@NotNull
	public final TagEntity createTag(@NotNull String name, int num, @NotNull String created, @NotNull String updated) {
		// Only builds the entity. Nothing is stored until it is passed to saveTag.
		return new TagEntity(name, num, created, updated);
	}



	/*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-
	 * 画面遷移
	 */

	// 遷移系メソッド
	@NotNull
	public Contracts.TagNavigator navigator;

	/**
	 * Must run before openTagSelection, saveNote, updateNote or the screen methods, all of which
	 * call navigator without a null check.
	 */
	public final void setNavigator(@NotNull Contracts.TagNavigator navigator) {
		this.navigator = navigator;
	}

	@NotNull
	public final Contracts.TagNavigator getNavigator() {
		return this.navigator;
	}

	private List<Integer> tagIds = CollectionsKt.emptyList();


	/**
	 * Holds the middle-thumbnail file paths appended by saveImagesToFiles. It is replaced with a
	 * new empty list only after a successful saveNote.
	 */
	private List<String> tagNames = new ArrayList<>();

	@NotNull
	public final List<String> getTagNames() {
		return this.tagNames;
	}

	public final void setTagNames(@NotNull List<String> tagNames) {
		this.tagNames = tagNames;
	}

	public final void openTagSelection(@NotNull List<Integer> tagIdList, @NotNull List<String> tagNameList) {
		String title = AppConstants.Codes.INSTANCE.getLabel17();
		this.navigator.navigateToTagSelect(title, tagIdList, tagNameList);
	}

	// 画像をファイルに保存してから、おたより情報を保存する
	public final void saveNote(@NotNull NewsletterEntity nEntity, @NotNull List<Integer> selectedTagIds) {
		// Image files are written first so their paths exist for the database save. Both steps run
		// on the io scheduler, and their results are handled on the main thread.
		saveImagesToFiles().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
			.subscribe(paths -> {
				// 先頭はサムネイル、残りはクリップ画像のパス
				List<String> clipPaths = new ArrayList<>();
				// The first path is the thumbnail's and the rest are the clips', in page order, even
				// where a write failed, so each clip stays with its middle thumbnail.
				boolean first = true;
				String thumbPath = "";
				// With paths [thumb, clip0, clip1], thumbPath becomes thumb and clipPaths becomes
				// [clip0, clip1]. saveImagesToFiles always puts the thumbnail path first.
				for (String path : paths) {
					if (!first) {
						clipPaths.add(path);
					} else {
						thumbPath = path;
					}
					first = false;
				}
				// Refused only when no middle-thumbnail path was recorded. In that case the App
				// bitmaps and state stay as they are.
				if (getTagNames().size() <= 0) {
					ToastUtils.INSTANCE.showShortToast("おたよりの保存に失敗しました。戻るボタンを押して再度撮影をお願いします。",
						App.Companion.getInstance());
				} else {
					// Clip paths go into the tagNames parameter and the middle-thumbnail paths
					// into mNewTagNames, following saveNoteObservable's argument order.
					saveNoteObservable(selectedTagIds, nEntity, thumbPath, clipPaths, getTagNames())
						.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
						.subscribe(result -> {
							// App bitmaps, newsletters, selected tags and tagNames are cleared
							// only after the database save emits, so on failure they stay in place
							// while a toast is shown.
							App.Companion.clearThumbnailBitmap();
							App.Companion.clearPageBitmaps();
							App.Companion.clearThumbnailBitmapList();
							App.Companion.setNewsletters(CollectionsKt.emptyList());
							App.Companion.setSelectedTags(new ArrayList<>());
							setTagNames(new ArrayList<>());
							closeScreen();
							finishScreen();
						}, throwable -> ToastUtils.INSTANCE.showShortToast("おたよりの保存に失敗しました。戻るボタンを押して再度撮影をお願いします。",
							App.Companion.getInstance()));
				}
			});
	}

	public final void showProgress() {
		this.navigator.showProgress();
	}

	public final void closeScreen() {
		this.navigator.closeScreen();
	}

	public final void finishScreen() {
		this.navigator.finishScreen();
	}

	//
    // DB読み込み
    //

    @NotNull
    private Observable<List<CategoryEntity>> loadCategories() {
        Observable<List<CategoryEntity>> observable = Observable.<List<CategoryEntity>>create((ObservableEmitter<List<CategoryEntity>> emitter) -> {
            // 先頭の1件を除いて渡す
            emitter.onNext(CollectionsKt.drop(useCases.getGetAllCategories().execute(), 1));
        });
        return observable;
	}

	@NotNull
	public final Observable<List<CategoryEntity>> getAllCategories() {
		return this.loadCategories().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

    //
    // タグ数用
    //

    @NotNull
    private Observable<Integer> loadTagRecordCount() {
        Observable<Integer> observable = Observable.create(emitter -> {
            // Emits the total tag record count from the use case as the single value.
            emitter.onNext(useCases.getGetTagRecordCount().count());

        });
        return observable;
    }

	@NotNull
	public final Observable<Integer> getTagRecordCount() {
		return this.loadTagRecordCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	/*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-
     * 保存
     */

    // おたより情報の更新
    @NotNull
    private Observable<String> saveNoteRequest(@NotNull NewsletterEntity entity, @NotNull List<Integer> tagIdList) {
        Observable<String> observable = Observable.create(emitter -> {
            // Unlike saveNote, this writes no image files. Only the entity and tag ids go to
            // saveWithTags.
            useCases.getUpdateNewsletterInfo().saveWithTags(entity, tagIdList);
            emitter.onNext("");
        });
        return observable;
    }

    public final void updateNote(@NotNull NewsletterEntity nEntity, @NotNull List<Integer> tagIdList) {
        saveNoteRequest(nEntity, tagIdList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
                // On success only the newsletter list and selected tags are reset. The App bitmaps
                // and tagNames are left as they are.
                App.Companion.setNewsletters(CollectionsKt.emptyList());
                App.Companion.setSelectedTags(new ArrayList<>());
                closeScreen();
                finishScreen();
            });
    }

    // 画像のファイル保存
    @NotNull
    private Observable<List<String>> saveImagesToFiles() {
        Observable<List<String>> observable = Observable.create(emitter -> {
            List<String> strList = new ArrayList<>();

            // サムネイル画像の保存
            String fileName = DateUtil.INSTANCE.currentTimestamp();
            String internalPath = App.Companion.getInstance().getFilesDir().getPath();
            // With timestamp T, the thumbnail goes to filesDir/thumb/T_thumb.jpg at JPEG quality
            // 100.
            String file = internalPath + "/thumb/" + fileName + "_thumb.jpg";

            // The path is recorded before the write, so it is returned even if writing fails.
            strList.add(file);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                App.Companion.getThumbnailBitmap().compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // クリップしたもののそれぞれのファイル名を配列に持ち、それを一気に渡す
            int index = 0;


            // Clip files are named with the timestamp plus a running index. With timestamp T and
            // two clips, they are pic/T0.jpg and pic/T1.jpg, in bitmap-list order.
            Iterator clipIter = App.Companion.getBitmapList().iterator();
            while (clipIter.hasNext()) {
                Bitmap clip = (Bitmap)clipIter.next();

                String fileName2 = fileName + index + ".jpg";
                String file2 = internalPath + "/pic/" + fileName2;

                strList.add(file2);
                try {
                    FileOutputStream fos = new FileOutputStream(file2);
                    clip.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();

                } catch (IOException e) {
                    e.printStackTrace();
                }
                index++;
            }

            // 中サイズのサムネイル画像の保存
            int middleIndex = 0;
            for (Bitmap middleThumb : App.Companion.getThumbnailBitmaps()) {
                // Middle thumbnails use their own counter starting at 0, giving
                // thumbmiddle/T0_thumb_middle.jpg, T1_thumb_middle.jpg and so on.
                String file3 = internalPath + "/thumbmiddle/" + fileName + middleIndex + "_thumb_middle.jpg";

                try {
                    FileOutputStream fos = new FileOutputStream(file3);
                    middleThumb.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                    // The path is added only after the write and close succeed, unlike the
                    // thumbnail and clip paths. saveNote's size check depends on this.
                    getTagNames().add(file3);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();

                } catch (IOException e) {
                    e.printStackTrace();
                }
                middleIndex++;
            }
            // Emits once after all writes: the thumbnail path first, then the clip paths.
            // Middle-thumbnail paths are not in this list and reach saveNote only through
            // tagNames.
            emitter.onNext(strList);
        });


        return observable;
	}

}
