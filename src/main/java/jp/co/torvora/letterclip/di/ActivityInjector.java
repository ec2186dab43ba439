/*
 * Declares one inject overload per screen activity, from the splash screen through the tutorial,
 * each taking that concrete activity type. An implementation fills in the dependencies of the
 * activity passed to it, and each activity hands itself over through the matching overload.
 */
package jp.co.torvora.letterclip.di;

import jp.co.torvora.letterclip.ui.activity.ClipEditActivity;
import jp.co.torvora.letterclip.ui.activity.ClipPhotoActivity;
import jp.co.torvora.letterclip.ui.activity.ClipPreviewActivity;
import jp.co.torvora.letterclip.ui.activity.EditNewTagOrCategoryActivity;
import jp.co.torvora.letterclip.ui.activity.IconAreaSelectionActivity;
import jp.co.torvora.letterclip.ui.activity.SelectTagOrCategoryActivity;
import jp.co.torvora.letterclip.ui.activity.SettingActivity;
import jp.co.torvora.letterclip.ui.activity.SplashActivity;
import jp.co.torvora.letterclip.ui.activity.TagSearchActivity;
import jp.co.torvora.letterclip.ui.activity.TextReaderActivity;
import jp.co.torvora.letterclip.ui.activity.TopActivity;
import jp.co.torvora.letterclip.ui.activity.TutorialActivity;

/**
 * Activityインジェクター
 * Activityの依存性を設定する
 * 新規Activityを作成したらここに追記する
 */
public interface ActivityInjector {

    /**
     * Java picks the overload from the argument's compile-time type. A caller must therefore pass
     * the concrete activity class, and an activity with no overload here will not compile.
     */
    void inject(SplashActivity activity);

    void inject(TopActivity activity);

    void inject(SettingActivity activity);

    void inject(IconAreaSelectionActivity activity);

    void inject(ClipPreviewActivity activity);

    void inject(ClipEditActivity activity);

    void inject(ClipPhotoActivity activity);

    void inject(SelectTagOrCategoryActivity activity);

    void inject(EditNewTagOrCategoryActivity activity);

    void inject(TagSearchActivity activity);

    void inject(TextReaderActivity activity);

    void inject(TutorialActivity activity);
}
