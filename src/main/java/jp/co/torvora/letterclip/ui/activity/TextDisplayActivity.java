/*
 * Shows either a web page or a block of bundled text, chosen by a string passed in the starting
 * intent. onCreate stores that string and builds the toolbar and banner ad. Each onResume compares
 * the string with the label and code constants in Codes. Two of them load a page into the web
 * view, hiding the scroll view, and two put a string resource into the explanation text with a
 * matching toolbar title.
 */
package jp.co.torvora.letterclip.ui.activity;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.HashMap;

import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.ResourceIds.ViewIds;
import jp.co.torvora.letterclip.constants.AppConstants.ClipIntentKeys;
import jp.co.torvora.letterclip.constants.AppConstants.Codes;
import jp.co.torvora.letterclip.util.ViewUtils;
import jp.co.torvora.letterclip.util.common.AdHelper;

public final class TextDisplayActivity extends AppCompatActivity {
   /**
    * Holds the extra stored under the caller key. updateTitle compares it with Codes constants,
    * and it is never loaded as a URL itself.
    */
   private String targetUrl;
   private HashMap viewCache;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_text_display);
      // The extra must be read before onResume, because updateTitle depends on it.
      this.readUrlExtra();
      this.setupViews();
   }

  private final void readUrlExtra() {
      this.targetUrl = this.getIntent().getStringExtra(ClipIntentKeys.INSTANCE.getCaller());
   }

  private final void setupViews() {
      // The layout is set a second time here, before any view is cached. All views that
      // findCachedView returns therefore come from this inflation.
      this.setContentView(R.layout.activity_text_display);
      this.setupToolbar();
      AdHelper adHelper = AdHelper.INSTANCE;
      AdView adView = (AdView) this.findCachedView(ViewIds.ad_text_display_view);
      adHelper.showBannerAd(adView);
   }

  private final void setupToolbar() {
      this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
      ActionBar actionBar = this.getSupportActionBar();
      Resources resources = this.getResources();
      Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.btn_back, (Resources.Theme) null);
      if (actionBar != null) {
         actionBar.setHomeAsUpIndicator(drawable);
         actionBar.setDisplayHomeAsUpEnabled(true);
         actionBar.setDisplayShowHomeEnabled(true);
         actionBar.setDisplayShowTitleEnabled(false);
         // The settings title is a default that updateTitle replaces for each recognised caller.
         TextView titleView = (TextView) this.findCachedView(ViewIds.toolbar_title);
         String title = this.getResources().getString(R.string.activity_setting_toolbar_title1);
         titleView.setText(title);
      }
   }

  /**
   * Picks the content for the caller value. Two cases load a page with loadPage; two set text
   * resources into explanation_text. An unmatched value returns early and leaves the default title
   * and layout unchanged.
   */
  private final void updateTitle() {
      String caller = this.targetUrl;
      TextView titleView;
      Resources resources;
      int titleId;
      if (TextUtils.equals(caller, Codes.INSTANCE.getLabel11())) {
         this.loadPage("http://www.letters.example/app/info.html");
         titleView = (TextView) this.findCachedView(ViewIds.toolbar_title);
         resources = this.getResources();
         titleId = R.string.activity_text_display_news_toolbar_title;
         titleView.setText(resources.getString(titleId));
      } else if (TextUtils.equals(caller, Codes.INSTANCE.getLabel12())) {
         this.loadPage("http://www.letters.example/app/qa.html");
         titleView = (TextView) this.findCachedView(ViewIds.toolbar_title);
         resources = this.getResources();
         titleId = R.string.activity_text_display_qa_toolbar_title;
         titleView.setText(resources.getString(titleId));
      } else if (TextUtils.equals(caller, Codes.INSTANCE.getLabel15())) {
         // The text cases leave the scroll view and web view visibility as the layout defines it.
         TextView toolbarTitle = (TextView) this.findCachedView(ViewIds.toolbar_title);
         toolbarTitle.setText(this.getResources().getString(R.string.activity_text_display_privacy_toolbar_title));
         titleView = (TextView) this.findCachedView(ViewIds.explanation_text);
         titleView.setText(this.getText(R.string.contents_privacy));
      } else {
         // Only the Code31 value reaches the license branch; anything else returns here.
         if (!TextUtils.equals(caller, Codes.INSTANCE.getCode31())) {
            return;
         }

         TextView toolbarTitle = (TextView) this.findCachedView(ViewIds.toolbar_title);
         toolbarTitle.setText(this.getResources().getString(R.string.activity_text_display_license_toolbar_title));
         titleView = (TextView) this.findCachedView(ViewIds.explanation_text);
         titleView.setText(this.getText(R.string.contents_license));
      }
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
      this.finish();
   }

  private final void loadPage(String url) {
      // The web view is configured by ViewUtils, then set to load with overview mode and a wide
      // viewport before the URL is loaded.
      WebView webView = ViewUtils.configureWebView((WebView) this.findCachedView(ViewIds.text_display_web_view));
      WebSettings settings = webView.getSettings();
      settings.setLoadWithOverviewMode(true);
      settings = webView.getSettings();
      settings.setUseWideViewPort(true);
      webView.loadUrl(url);
      ScrollView scrollView = (ScrollView) this.findCachedView(ViewIds.text_display_scroll_view);
      // Once a page is chosen, the scroll view with the text is hidden and only the web view is
      // shown.
      scrollView.setVisibility(View.GONE);
      WebView displayWebView = (WebView) this.findCachedView(ViewIds.text_display_web_view);
      displayWebView.setVisibility(View.VISIBLE);
   }

  @Override
  protected void onResume() {
      super.onResume();
      // Running the content choice in onResume reloads the page each time the activity returns to
      // the foreground.
      this.updateTitle();
   }

   // Caches views looked up by id.
   public View findCachedView(int viewId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View) this.viewCache.get(Integer.valueOf(viewId));
      // A null lookup result is stored, so the next call searches the layout again.
      if (view == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(Integer.valueOf(viewId), view);
      }

      return view;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Every non-null item is consumed; only the home item finishes the activity.
      if (item != null) {
         if (item.getItemId() == android.R.id.home) {
            this.finish();
         }
         return true;
      }
      return super.onOptionsItemSelected(item);
   }
}
