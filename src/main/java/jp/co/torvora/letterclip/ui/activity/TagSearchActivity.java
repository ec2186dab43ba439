/*
 * Shows the tag search screen and opens a clip preview when a result is chosen. onCreate injects
 * dependencies and sets up the toolbar and banner ad. It then registers this activity as the
 * newsletter presenter's navigator and places a search fragment that shares that presenter. The
 * presenter's item clicks come back through onItemClick, which passes the serialized clip data to
 * ClipPreviewActivity. Both the toolbar's own back image and the home item close this activity.
 */
package jp.co.torvora.letterclip.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import java.io.Serializable;
import java.util.HashMap;

import javax.inject.Inject;

import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.ResourceIds.ViewIds;
import jp.co.torvora.letterclip.constants.AppConstants.ClipIntentKeys;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.di.ActivityInjector;
import jp.co.torvora.letterclip.ui.clipphoto.TagSearchFragment;
import jp.co.torvora.letterclip.ui.contract.Contracts;
import jp.co.torvora.letterclip.ui.presenter.NewsletterPresenter;
import jp.co.torvora.letterclip.ui.usecase.SerializedLetterClipData;
import jp.co.torvora.letterclip.util.common.AdHelper;
import jp.co.torvora.letterclip.util.common.UiUtils;

public final class TagSearchActivity extends AppCompatActivity implements Contracts.ItemClickListener {
    @Inject public NewsletterPresenter tagSearchViewModel;
    @Inject public EntityRepository<NewsletterEntity> clipRepository;
    @Inject public EntityRepository<CategoryEntity> tagRepository;
    /**
     * Lazily created cache from view id to view, filled by findCachedView.
     */
    private HashMap viewCache;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      Application application = getApplication();
      // Injection runs before super.onCreate and is skipped when the application is not an App or
      // has no component.
      App app = application instanceof App ? (App) application : null;
      if (app != null) {
          ActivityInjector injector = app.getAppComponent();
          if (injector != null) {
              injector.inject(this);
          }
      }
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_tag_search);
      // setupAdView also builds the toolbar, so the toolbar and ad are both ready before the
      // fragment is added.
      this.setupAdView();
      NewsletterPresenter viewModel = this.tagSearchViewModel;
      viewModel.setNavigator((Contracts.ItemClickListener) this);
      this.setupTagSearchFragment();
   }

  private final void setupTagSearchFragment() {
    TagSearchFragment tagSearchFragment = TagSearchFragment.Companion.newInstance();
    UiUtils uiUtils = UiUtils.INSTANCE;
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    uiUtils.replaceFragment(fragmentManager, (Fragment) tagSearchFragment, R.id.container);
    NewsletterPresenter viewModel = this.tagSearchViewModel;
    // The fragment gets the same presenter whose navigator is this activity, so its clicks reach
    // onItemClick.
    tagSearchFragment.setMTagSearchViewModel(viewModel);
  }

  private final void setupToolbar() {
    View toolbar = this.findViewById(R.id.toolbar_tag_search);
    this.setSupportActionBar((Toolbar) toolbar);
    ActionBar actionBar = this.getSupportActionBar();
    ImageView backButton = (ImageView) this.findCachedView(ViewIds.toolbar_tag_search_back_btn);
    // The back image in the toolbar layout closes the screen directly, separate from the home-item
    // handling in onOptionsItemSelected.
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        TagSearchActivity.this.finish();
      }
    });
    if (actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(false);
    }
  }

  @Override
  public void onItemClick(SerializedLetterClipData serializedData) {
    // The selected clip travels as a Serializable extra under the serialized-data key, which the
    // preview screen reads back.
    Intent intent = new Intent(this.getApplicationContext(), ClipPreviewActivity.class);
    intent.putExtra(ClipIntentKeys.INSTANCE.getSerializedData(), (Serializable) serializedData);
    this.startActivity(intent);
  }

   // Caches views looked up by id.
   public View findCachedView(int viewId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // A null lookup result is cached as null, so the layout is searched again on the next call.
      View view = (View) this.viewCache.get(Integer.valueOf(viewId));
      if (view == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(Integer.valueOf(viewId), view);
      }

      return view;
   }

   public final void setupAdView() {
      // The toolbar is set up first, and then the banner ad view is found and loaded.
      this.setupToolbar();
      AdHelper adHelper = AdHelper.INSTANCE;
      AdView adView = (AdView) this.findCachedView(ViewIds.ad_tag_search_view);
      adHelper.showBannerAd(adView);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Any non-null item is consumed; only the home item also finishes the activity.
      if (item != null) {
         if (item.getItemId() == android.R.id.home) {
            this.finish();
         }
         return true;
      }
      return super.onOptionsItemSelected(item);
   }
}
