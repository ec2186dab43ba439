/*
 * Decides whether ads and rating dialogs may appear. It uses the purchase flag read through
 * PreferenceHelper and the ad and launch counts kept on App. showBannerAd either sends a banner
 * request or hides the view, and shouldShowRateDialog picks its rule by a caller code. adShown is
 * the only state in the class, and each check that calls resetAdShown sets it to false.
 */
package jp.co.torvora.letterclip.util.common;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.constants.AppConstants;

public final class AdHelper {

    private static boolean adShown = false;

    public static final AdHelper INSTANCE = new AdHelper();

    private AdHelper() {
    }

    /**
     * 広告表示可能か。
     */
    private static boolean isAdAllowed() {
        boolean purchased = PreferenceHelper.INSTANCE.getBooleanPref(App.Companion.getInstance(),
                AppConstants.PreferenceKeys.INSTANCE.getPurchaseKey());

        // resetAdShown() sets adShown to false and returns false, so the result equals !purchased.
        // A missing purchase key reads as false, so ads are allowed until a purchase is stored.
        return resetAdShown() || !purchased;
    }

    public static void showBannerAd(AdView adView) {

        boolean purchased = PreferenceHelper.INSTANCE.getBooleanPref(App.Companion.getInstance(),
                AppConstants.PreferenceKeys.INSTANCE.getPurchaseKey());

        // resetAdShown() clears the flag and returns false, so control goes on to the purchase
        // check, which either hides the view or loads a request.
        if (resetAdShown()) {
            adView.loadAd(new AdRequest.Builder()
                    .build());
            return;
        }

        if (purchased) {
            // バナー広告がある場合削除する
            adView.setVisibility(View.GONE);
            return;
        }

        adView.loadAd(new AdRequest.Builder()
                .build());
    }

    public static boolean resetAdShown() {
        adShown = false;
        return adShown;
    }

    /**
     * 呼び出し元に応じて、カウントがダイアログを出すタイミングかをチェックする。
     * 呼び出し元によって条件もダイアログも異なる。
     * @param requestCode 呼び出し元の種類
     */
    public static boolean shouldShowRateDialog(int requestCode) {
        // Example: with a launch count of 35 and no rating stored, code 1 returns false and code 2
        // returns true, so the rating offer takes priority when both multiples line up. A launch
        // count of 10 gives code 1 true only if ads are allowed. Unknown codes return false.
        switch (requestCode) {
            case 0:
                // カウントが５の倍数のとき、かつ広告OKの場合のみ
                return App.Companion.getAdCount() % 5 == 0 && isAdAllowed();
            case 1:
                // 評価オファーを出すタイミングでは出さない
                if (App.Companion.getLaunchCount() % 7 == 0 && !PreferenceHelper.INSTANCE.getBooleanPref(App.Companion.getInstance(), "PREF_KEY_APP_ALREADY_RATE")) {
                    return false;
                }

                return App.Companion.getLaunchCount() % 5 == 0 && isAdAllowed();
            case 2:
                return App.Companion.getLaunchCount() % 7 == 0 && !PreferenceHelper.INSTANCE.getBooleanPref(App.Companion.getInstance(), "PREF_KEY_APP_ALREADY_RATE");
            default:
                return false;
        }
    }

    /**
     * 広告を表示できるか
     */
    public static boolean canShowAd() {
        boolean purchased = PreferenceHelper.INSTANCE.getBooleanPref(App.Companion.getInstance(),
                AppConstants.PreferenceKeys.INSTANCE.getPurchaseKey());

        return resetAdShown() || !purchased;
    }

}
