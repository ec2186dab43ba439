/*
 * Holds stateless static Android view helpers: the theme's action bar height, display sizes,
 * wrapping a SurfaceTexture in a Surface, preparing a WebView, enabling a hardware layer, and
 * moving an image view.
 */
package jp.co.torvora.letterclip.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

public class ViewUtils {

  public static int getActionBarHeight(Context context) {
    TypedValue typedValue = new TypedValue();
    // With resolveRefs true, the attribute resolves to a dimension resource id, which
    // getDimensionPixelSize converts to pixels for the current density. If the theme lacks the
    // attribute, resourceId stays 0 and the lookup throws.
    context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
    return context.getResources().getDimensionPixelSize(typedValue.resourceId);
  }

  public static Point getScreenSize(Activity activity) {
    Display display = activity.getWindowManager().getDefaultDisplay();
    Point size = new Point();
    // getSize reports the area available to the app, which excludes system decorations such as the
    // navigation bar; getRealSize below includes them.
    display.getSize(size);
    return size;
  }

  public static Point getRealScreenSize(Display display) {
    Point size = new Point(0, 0);
    display.getRealSize(size);
    return size;
  }

  public static Surface createSurface(SurfaceTexture st) {
    return new Surface(st);
  }


  public static WebView configureWebView(WebView webView) {
    webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
    webView.setScrollbarFadingEnabled(false);
    // Returning false from both overloads makes the WebView load every link itself rather than
    // passing it elsewhere. The request-based overload is the one called on API 24 and later.
    webView.setWebViewClient(new WebViewClient() {
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
      }

      @TargetApi(24)
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
      }
    });
    return webView;
  }

  public static void enableHardwareLayer(View view) {
    view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
  }

  public static void setImageTranslation(ImageView imageView, Float x, Float y) {
    // x and y are unboxed here, so a null argument throws NullPointerException.
    imageView.setTranslationX(x);
    imageView.setTranslationY(y);
  }
}
