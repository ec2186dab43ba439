/*
 * Shows the onboarding pager. setupViews, run from onViewCreated, starts the permission flow in
 * TutorialPermissions, wires the skip, next and finish taps, and attaches an
 * OnboardingPagerAdapter and a page indicator to the ViewPager. The page-change listener keeps
 * currentPage in step with the pager and swaps the skip/next row for the finish button on the last
 * page. Skip and finish both call finishTutorial on the NewsletterRouter's navigator, which must
 * be set through setTutorialViewModel before the view is created. A RuntimeException in setup or
 * in onResume finishes the host activity.
 */
package jp.co.torvora.letterclip.ui.clipphoto;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.ResourceIds;
import jp.co.torvora.letterclip.constants.AppConstants;
import jp.co.torvora.letterclip.ui.pager.OnboardingPagerAdapter;
import jp.co.torvora.letterclip.ui.customView.PageIndicatorView;
import jp.co.torvora.letterclip.ui.presenter.NewsletterRouter;

public final class TutorialFragment extends Fragment {

    public static final Factory Companion = new Factory();

    public NewsletterRouter tutorialViewModel;
    public OnboardingPagerAdapter mTutorialPagerAdapter;
    /**
     * Index of the page the pager last reported as selected. It starts at 0, which matches the
     * pager's first page, and the next button reads it.
     */
    private int currentPage;

    private ViewPager.OnPageChangeListener pageChangeListener = (ViewPager.OnPageChangeListener)(new ViewPager.OnPageChangeListener() {
        // Selecting a page moves the indicator and updates currentPage. For example, if
        // getLastIndex() returns 2, selecting page 2 hides both skip views and the skip/next
        // wrapper and shows the finish wrapper; selecting page 0 or 1 brings back the skip/next
        // row and hides finish.
        public void onPageSelected(int position) {
            ((PageIndicatorView) getCachedView(ResourceIds.ViewIds.page_indicator)).selectPage(position);
            currentPage = position;
            // On the last page the skip/next buttons give way to the finish button
            if(AppConstants.PageCounts.INSTANCE.getLastIndex() == position) {
                ImageButton skip_button_img = (ImageButton) getCachedView(ResourceIds.ViewIds.skip_button_img);
                skip_button_img.setVisibility(View.GONE);
                TextView skip_button_text = (TextView) getCachedView(ResourceIds.ViewIds.skip_button_text);
                skip_button_text.setVisibility(View.GONE);
                LinearLayout skip_and_next_button_wrapper = (LinearLayout) getCachedView(ResourceIds.ViewIds.skip_and_next_button_wrapper);
                skip_and_next_button_wrapper.setVisibility(View.GONE);
                LinearLayout finish_button_wrapper = (LinearLayout) getCachedView(ResourceIds.ViewIds.finish_button_wrapper);
                finish_button_wrapper.setVisibility(View.VISIBLE);
            } else {
                ((ImageButton) getCachedView(ResourceIds.ViewIds.skip_button_img)).setVisibility(View.VISIBLE);
                ((TextView) getCachedView(ResourceIds.ViewIds.skip_button_text)).setVisibility(View.VISIBLE);
                ((LinearLayout) getCachedView(ResourceIds.ViewIds.skip_and_next_button_wrapper)).setVisibility(View.VISIBLE);
                ((LinearLayout) getCachedView(ResourceIds.ViewIds.finish_button_wrapper)).setVisibility(View.GONE);
            }
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageScrollStateChanged(int position) {
        }
    });
    private View.OnClickListener nextClickListener = (View.OnClickListener)(new View.OnClickListener() {
        public final void onClick(View it) {
            // Advances one page from currentPage with a smooth scroll, for example from page 1 to
            // page 2.
            int nextPos = currentPage + 1;
            ViewPager mViewPager = (ViewPager) getCachedView(ResourceIds.ViewIds.view_pager);
            mViewPager.setCurrentItem(nextPos, true);
        }
    });
    private View.OnClickListener skipClickListener = (View.OnClickListener)(new View.OnClickListener() {
        public final void onClick(View it) {
            // Skip and finish lead to the same place: the router's navigator ends the tutorial.
            getTutorialViewModel().getNavigator().finishTutorial();
        }
    });
    private View.OnClickListener finishClickListener = (View.OnClickListener)(new View.OnClickListener() {
        public final void onClick(View it) {
            getTutorialViewModel().getNavigator().finishTutorial();
        }
    });

    private void setupViews() {
        // Permissions are requested before the pager is built, so the rationale dialog or system
        // prompt can appear over the first page.
        TutorialPermissions.requestPermissions(this);
        ((LinearLayout) getCachedView(ResourceIds.ViewIds.next_button_wrapper)).setOnClickListener(nextClickListener);
        ((ImageButton) getCachedView(ResourceIds.ViewIds.next_button_img)).setOnClickListener(nextClickListener);
        ((LinearLayout) getCachedView(ResourceIds.ViewIds.skip_button_wrapper)).setOnClickListener(skipClickListener);
        ((ImageButton) getCachedView(ResourceIds.ViewIds.skip_button_img)).setOnClickListener(skipClickListener);
        ((LinearLayout) getCachedView(ResourceIds.ViewIds.finish_button_wrapper)).setOnClickListener(finishClickListener);
        ((ImageButton) getCachedView(ResourceIds.ViewIds.finish_button_img)).setOnClickListener(finishClickListener);
        Context context = getContext();

        this.mTutorialPagerAdapter = new OnboardingPagerAdapter(context);
        ((PageIndicatorView) getCachedView(ResourceIds.ViewIds.page_indicator)).setPageCount(mTutorialPagerAdapter.getCount());
        ViewPager mViewPager = (ViewPager) getCachedView(ResourceIds.ViewIds.view_pager);
        mViewPager.setAdapter(this.mTutorialPagerAdapter);
        ViewPager mViewPager1 = (ViewPager) getCachedView(ResourceIds.ViewIds.view_pager);
        // Page changes are observed only after the adapter is set. The initial page 0 needs no
        // callback because currentPage already starts at 0.
        mViewPager1.addOnPageChangeListener(this.pageChangeListener);
    }

    /**
     * Builds a non-cancelable dialog that closes only through a button: ok runs request.a() and
     * cancel runs request.b(), through the two listener classes.
     */
    private void showRationaleDialog(int messageResId, final e.a.a_2 request) {
        Context context = this.getContext();

        new android.support.v7.app.AlertDialog.Builder(context)
                .setPositiveButton("ok", (DialogInterface.OnClickListener)(new TutorialRationaleOkListener(request)))
                .setNegativeButton("cancel", (DialogInterface.OnClickListener)(new TutorialRationaleCancelListener(request)))
                .setCancelable(false)
                .setMessage(messageResId)
                .show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // With no router set this throws a null-pointer exception, and the catches turn it
            // into finishing the activity. The Kotlin-specific catch comes first because it is a
            // RuntimeException subclass.
            tutorialViewModel.release();
        } catch (kotlin.KotlinNullPointerException e) {
            getActivity().finish();
        } catch (RuntimeException e) {
            getActivity().finish();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            // Any RuntimeException while wiring views, including one from a missing view, finishes
            // the activity instead of leaving a half-built tutorial.
            setupViews();
        } catch (kotlin.KotlinNullPointerException e) {
            getActivity().finish();
        } catch (RuntimeException e) {
            getActivity().finish();
        }
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // TutorialPermissions ignores results whose request code is not 1.
        TutorialPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    public final void onPermissionGranted() {

    }

    /**
     * TutorialPermissions passes a WeakTutorialPermissionRequest here, so ok requests the
     * permissions again and cancel calls onPermissionDenied.
     */
    public final void showCameraRationale(final e.a.a_2 request) {
        this.showRationaleDialog(R.string.permission_camera_rationale, request);
    }

    public final void onPermissionDenied() {
    }

    public final void onPermissionNeverAskAgain() {
    }

    /**
     * Finds a view by id once and caches it under the boxed id. With no root view it returns null
     * without caching anything. clearCachedViews empties the map in onDestroyView, so views from a
     * destroyed layout are not reused.
     */
    public View getCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public void clearCachedViews() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public final NewsletterRouter getTutorialViewModel() {
        return tutorialViewModel;
    }

    public final void setTutorialViewModel(NewsletterRouter viewModel) {
        tutorialViewModel = viewModel;
    }

    private HashMap viewCache;

    public static final class Factory {
        private Factory() {
        }

        public final TutorialFragment create() {
            return new TutorialFragment();
        }
    }

}
