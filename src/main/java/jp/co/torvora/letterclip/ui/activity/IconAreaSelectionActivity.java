/*
 * Lets the user frame a picked image and save a circular icon cut from it, handing the new icon's
 * id back to the caller. setupPreview sizes a zoomable PhotoView from the crop values held in App,
 * loads the image from App's selected bitmap, lays a cut-mark view over it and scrolls it 200 dp
 * down. Choosing the menu action first counts stored icons on the io scheduler. Below the limit,
 * it snapshots the preview frame, crops a centred square, masks it to a circle, writes a PNG and
 * records an IconEntity. It then returns the id through setResult and finishes; leaving any other
 * way clears App's selected bitmap first.
 */
package jp.co.torvora.letterclip.ui.activity;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import uk.co.senab.photoview.PhotoViewAttacher.OnMatrixChangedListener;
import uk.co.senab.photoview.PhotoView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.ResourceIds;
import jp.co.torvora.letterclip.constants.AppConstants.DialogButtons;
import jp.co.torvora.letterclip.constants.AppConstants.ViewMode;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.di.ActivityInjector;
import jp.co.torvora.letterclip.domain.query.IconCounter;
import jp.co.torvora.letterclip.ui.customView.CutMarkView;
import jp.co.torvora.letterclip.util.ViewUtils;
import jp.co.torvora.letterclip.util.common.BitmapUtils;
import jp.co.torvora.letterclip.util.common.DateUtil;
import jp.co.torvora.letterclip.util.common.TimeUtils;

public final class IconAreaSelectionActivity extends AppCompatActivity {
   /**
    * Public so the injector called in onCreate can set it; it stays null when the application is
    * not an App or has no component, and both background observables read it.
    */
   public EntityRepository<IconEntity> iconRepository;
   private int previewWidth;
   private int previewHeight;
   /**
    * Raw map from Integer view id to View, created on first use by findCachedView.
    */
   private HashMap viewCache;
   private final String extraKey = "icon_id";
   /**
    * Passed to setResult as the result code, so the caller sees 1 rather than RESULT_OK (-1) or
    * RESULT_CANCELED (0).
    */
   private final int resultCode = 1;
   /**
    * Starts at 1 and is replaced by the id from the background save before the result intent reads
    * it.
    */
   private int savedId = 1;

   public final void setPreviewWidth(int width) {
      this.previewWidth = width;
   }

   public final void setPreviewHeight(int height) {
      this.previewHeight = height;
   }

   public final void setSavedId(int id) {
      this.savedId = id;
   }

   /**
    * Looks up each id with findViewById once and reuses it, so it must not run before
    * setContentView; a null lookup is stored but retried next call, since get then returns null
    * again.
    */
   public View findCachedView(int viewId) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(Integer.valueOf(viewId));
      if(view == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(Integer.valueOf(viewId), view);
      }

      return view;
   }

   public final EntityRepository<IconEntity> getIconRepository() {
      return this.iconRepository;
   }

   public final String getExtraKey() {
      return this.extraKey;
   }

   public final int getResultCode() {
      return this.resultCode;
   }

   public final int getSavedId() {
      return this.savedId;
   }

   // Cuts a square of 80% of the screen width out of the middle of the visible area
   private final Bitmap cropCenterSquare(Bitmap imageBitmap) {
      // Example: a crop height value of 1000 gives a side of 800 pixels and startX of 100,
      // centring the square across the preview width that setupPreview sets from the same value.
      int imageCropSize = (int)((float)App.Companion.getCropHeightValue() * 0.8F);
      int startX = (App.Companion.getCropHeightValue() - imageCropSize) / 2;
      ScrollView iconAreaSelectionScrollView = (ScrollView)this.findCachedView(ResourceIds.ViewIds.icon_area_selection_scroll_view);
      // Centres vertically on the scroll view's visible height: a 1400-pixel-high scroll view with
      // an 800 side gives startY 300. Bitmap.createBitmap throws if the square runs past the
      // source bitmap's edges.
      int startY = (iconAreaSelectionScrollView.getHeight() - imageCropSize) / 2;
      Bitmap desiredBitmap = Bitmap.createBitmap(imageBitmap, startX, startY, imageCropSize, imageCropSize, null, false);
      return desiredBitmap;
   }

   /**
    * Order matters: the toolbar must be set before the action bar height is read, and the preview
    * must be sized before the overlay copies the same dimensions.
    */
   private final void setupPreview() {
      this.setupToolbar();
      int actionBarHeight = ViewUtils.getActionBarHeight(this);
      PhotoView preview = (PhotoView)this.findCachedView(ResourceIds.ViewIds.user_created_icon_preview);
      // Zoom is limited to between half and twice the fitted size.
      preview.setMinimumScale(0.5F);
      preview = (PhotoView)this.findCachedView(ResourceIds.ViewIds.user_created_icon_preview);
      preview.setMaximumScale(2.0F);
      PhotoView sizedPreview = (PhotoView)this.findCachedView(ResourceIds.ViewIds.user_created_icon_preview);
      ViewGroup.LayoutParams layoutParams = sizedPreview.getLayoutParams();
      layoutParams.width = App.Companion.getCropHeightValue();
      sizedPreview = (PhotoView)this.findCachedView(ResourceIds.ViewIds.user_created_icon_preview);
      layoutParams = sizedPreview.getLayoutParams();
      // Height is the crop width value minus the action bar height and the crop Y value;
      // createCutMarkView repeats this formula, so both must change together.
      layoutParams.height = App.Companion.getCropWidthValue() - actionBarHeight - App.Companion.getCropYValue();
      ((PhotoView)this.findCachedView(ResourceIds.ViewIds.user_created_icon_preview)).requestLayout();
      ((PhotoView)this.findCachedView(ResourceIds.ViewIds.user_created_icon_preview)).setOnMatrixChangeListener((OnMatrixChangedListener)(new OnMatrixChangedListener() {
         @Override
         public final void onMatrixChanged(RectF rect) {
            // Runs on every zoom or pan, storing the preview view's current size in the width and
            // height fields.
            IconAreaSelectionActivity activity = IconAreaSelectionActivity.this;
            PhotoView view = (PhotoView)IconAreaSelectionActivity.this.findCachedView(ResourceIds.ViewIds.user_created_icon_preview);
            activity.setPreviewHeight(view.getHeight());
            activity = IconAreaSelectionActivity.this;
            view = (PhotoView)IconAreaSelectionActivity.this.findCachedView(ResourceIds.ViewIds.user_created_icon_preview);
            activity.setPreviewWidth(view.getWidth());
         }
      }));
      ScrollView scrollView = (ScrollView)this.findCachedView(ResourceIds.ViewIds.icon_area_selection_scroll_view);
      scrollView.setSmoothScrollingEnabled(true);
      Bitmap bitmap = App.Companion.getSelectedImageBitmap();
      ((PhotoView)this.findCachedView(ResourceIds.ViewIds.user_created_icon_preview)).setImageBitmap(bitmap);
      // The overlay goes into the frame layout around the preview, so the drawing-cache snapshot
      // taken on save includes the cut mark. The scroll below is posted so it runs after layout
      // has measured the content.
      this.addCutMarkOverlay();
      ((ScrollView)this.findCachedView(ResourceIds.ViewIds.icon_area_selection_scroll_view)).post((Runnable)(new Runnable() {
         @Override
         public final void run() {
            ((ScrollView)IconAreaSelectionActivity.this.findCachedView(ResourceIds.ViewIds.icon_area_selection_scroll_view)).scrollTo(0, BitmapUtils.dpToPx(200, IconAreaSelectionActivity.this));
         }
      }));
   }

   /**
    * Uses the back-arrow drawable as the up indicator and hides the title; does nothing to the bar
    * if getSupportActionBar returns null.
    */
   private final void setupToolbar() {
      Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
      this.setSupportActionBar(toolbar);
      ActionBar actionBar = this.getSupportActionBar();
      Drawable dr = this.getResources().getDrawable(R.drawable.btn_back);
      if(actionBar != null) {
         actionBar.setHomeAsUpIndicator(dr);
         actionBar.setDisplayHomeAsUpEnabled(true);
         actionBar.setDisplayShowHomeEnabled(true);
         actionBar.setDisplayShowTitleEnabled(false);
      }

   }

   private final void addCutMarkOverlay() {
      CutMarkView cutMark = this.createCutMarkView();
      ((FrameLayout)this.findCachedView(ResourceIds.ViewIds.user_created_icon_preview_frame_layout)).addView(cutMark);
   }

   /**
    * Sized with the same width and height as the preview so the mark covers it exactly.
    */
   private final CutMarkView createCutMarkView() {
      Context context = this;
      CutMarkView cutMark = new CutMarkView(context, null, 0);
      cutMark.setBackgroundColor(ContextCompat.getColor(context, R.color.icon_area_selection_cut_mark));
      int actionBarHeight = ViewUtils.getActionBarHeight(context);
      int layoutWidth = App.Companion.getCropHeightValue();
      int layoutHeight = App.Companion.getCropWidthValue() - actionBarHeight - App.Companion.getCropYValue();
      cutMark.setLayoutParams(new FrameLayout.LayoutParams(layoutWidth, layoutHeight));
      return cutMark;
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
      // Clears the shared bitmap so a later screen does not find this image still selected.
      App.Companion.clearSelectedImageBitmap();
      this.finish();
   }

   /**
    * Pipeline: snapshot, square crop, circle mask, PNG file, then an entity saved off the main
    * thread. If the file write fails, nothing is stored and the activity stays open.
    */
   private final void saveAndReturnIcon() {
      Bitmap previewBitmap = this.captureIconPreview();
      Bitmap resizedBitmap = this.toCircularBitmap(previewBitmap);
      String saveDir = this.saveBitmapToFile(resizedBitmap);
      if(saveDir == null) {
         return;
      }
      // Both timestamps are taken from separate calls, so they may differ slightly.
      int type = ViewMode.INSTANCE.getModeNone();
      String previousUpdatedAt = DateUtil.INSTANCE.currentTimestamp();
      String createdAt = DateUtil.INSTANCE.currentTimestamp();
      IconEntity iconModel = new IconEntity(type, saveDir, previousUpdatedAt, createdAt);
      // The Consumer runs on the main thread after the background save has called setSavedId, so
      // getSavedId returns the new id here.
      this.saveIconInBackground(iconModel).subscribe(new Consumer<String>() {
         @Override
         public final void accept(String it) {
            Intent returnIntent = new Intent(IconAreaSelectionActivity.this, EditNewTagOrCategoryActivity.class);
            // The caller reads the new icon id under the "icon_id" extra.
            returnIntent.putExtra(IconAreaSelectionActivity.this.getExtraKey(), IconAreaSelectionActivity.this.getSavedId());
            IconAreaSelectionActivity.this.setResult(IconAreaSelectionActivity.this.getResultCode(), returnIntent);
            IconAreaSelectionActivity.this.finish();
         }
      });
   }

   private final Bitmap captureIconPreview() {
      FrameLayout userCreatedIconPreviewFrameLayout = (FrameLayout)this.findCachedView(ResourceIds.ViewIds.user_created_icon_preview_frame_layout);
      // Enabling the drawing cache makes getDrawingCache render the frame as it now looks, preview
      // and overlay together.
      userCreatedIconPreviewFrameLayout.setDrawingCacheEnabled(true);
      userCreatedIconPreviewFrameLayout = (FrameLayout)this.findCachedView(ResourceIds.ViewIds.user_created_icon_preview_frame_layout);
      Bitmap b = userCreatedIconPreviewFrameLayout.getDrawingCache();
      Bitmap resultBitmap = this.cropCenterSquare(b);
      return resultBitmap;
   }

   private final Bitmap toCircularBitmap(Bitmap imageBitmap) {
      // ARGB_8888 keeps an alpha channel, so pixels outside the circle stay transparent in the
      // saved PNG.
      Bitmap circularBitmap = Bitmap.createBitmap(imageBitmap.getWidth(), imageBitmap.getHeight(), Bitmap.Config.ARGB_8888);
      BitmapShader shader = new BitmapShader(imageBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setShader(shader);
      // Assumes a square input: for an 800-pixel side the radius is 400 and the circle centred at
      // (400, 400) touches all four edges.
      int radius = imageBitmap.getWidth() / 2;
      Canvas canvas = new Canvas(circularBitmap);
      canvas.drawColor(Color.argb(0, 0, 0, 0));
      float center = (float)radius;
      canvas.drawCircle(center, center, center, paint);
      return circularBitmap;
   }

   /**
    * Returns the written path, or null when the stream cannot be opened or written, in which case
    * App's selected bitmap is left unchanged.
    */
   private final String saveBitmapToFile(Bitmap bitmap) {
      String specificationTime = TimeUtils.INSTANCE.formatTimestamp();
      File filesDirFile = this.getFilesDir();
      String filesDir = filesDirFile.getPath();
      String fileName = specificationTime + ".png";
      // The file name is the formatted timestamp plus ".png", under an "icon" folder in internal
      // storage.
      String saveDir = filesDir + "/icon/" + fileName;
      File saveDirFile = new File(filesDir, "icon");
      // The folder is created on first save; mkdir's result is not checked, so a failure only
      // shows up when the stream is opened.
      if(!saveDirFile.exists()) {
         saveDirFile.mkdir();
      }

      try {
         FileOutputStream out = new FileOutputStream(saveDir);
         bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
         out.close();
      } catch (FileNotFoundException e) {
         e.printStackTrace();
         return null;
      } catch (IOException e) {
         e.printStackTrace();
         return null;
      }

      // On success the circular bitmap replaces the original as App's selected bitmap.
      App.Companion.setSelectedImageBitmap(bitmap);
      return saveDir;
   }

   /**
    * Emits one count and never completes; the subscriber in onOptionsItemSelected acts only on
    * that value.
    */
   private final Observable<Integer> countIconRecordsObservable() {
      Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
         @Override
         public final void subscribe(ObservableEmitter<Integer> emitter) {
            IconCounter counter = new IconCounter(IconAreaSelectionActivity.this.getIconRepository());
            int count = counter.count();
            emitter.onNext(Integer.valueOf(count));
         }
      });
      return observable;
   }

   /**
    * Counting runs on the io scheduler and the result is delivered on the main thread, so the
    * dialog or save may touch views.
    */
   private final Observable<Integer> getIconRecordCountObservable() {
      Observable<Integer> observable = this.countIconRecordsObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      return observable;
   }

   /**
    * Same threading as the count: the repository write runs on io and the Consumer in
    * saveAndReturnIcon runs on the main thread.
    */
   private final Observable<String> saveIconInBackground(IconEntity entity) {
      Observable<String> observable = this.saveIconObservable(entity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      return observable;
   }

   private final Observable<String> saveIconObservable(final IconEntity iconEntity) {
      Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
         @Override
         public final void subscribe(ObservableEmitter<String> emitter) {
            IconAreaSelectionActivity activity = IconAreaSelectionActivity.this;
            // The returned int is stored as the saved id and later passed back in the result
            // intent.
            int newIconId = new jp.co.torvora.letterclip.domain.seed.IconCounter(activity.getIconRepository()).count(iconEntity);
            activity.setSavedId(newIconId);
            // The string value is ignored; emitting it only signals that the id has been set.
            emitter.onNext("saveIconObservable");
         }
      });
      return observable;
   }

   @Override
   protected void onResume() {
      super.onResume();
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.toolbar_menu_icon_area_selection, menu);
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // A null item falls through to the superclass. Other non-null ids are consumed with true
      // without any action.
      if(item != null) {
         switch(item.getItemId()) {
         // The up button behaves like onBackPressed: it clears the shared bitmap and finishes.
         case android.R.id.home:
            App.Companion.clearSelectedImageBitmap();
            this.finish();
            break;
         case R.id.go_to_edit_new_tag_or_category:
            this.getIconRecordCountObservable().subscribe(new Consumer<Integer>() {
               @Override
               public final void accept(Integer it) {
                  // At most 100 icons can be stored
                  if(Integer.compare(100, it.intValue()) > 0) {
                     IconAreaSelectionActivity.callSaveAndReturn(IconAreaSelectionActivity.this);
                  } else {
                     (new AlertDialog.Builder(IconAreaSelectionActivity.this)).setTitle(IconAreaSelectionActivity.this.getResources().getString(R.string.icon_record_over_error_dialog_title)).setMessage(IconAreaSelectionActivity.this.getResources().getString(R.string.icon_record_over_error_dialog_message)).setPositiveButton(DialogButtons.INSTANCE.getOkLabel(), (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                           App.Companion.clearSelectedImageBitmap();
                           IconAreaSelectionActivity.this.finish();
                        }
                     })).show();
                  }

               }
            });
            break;
         }

         return true;
      }

      return super.onOptionsItemSelected(item);
   }

   /**
    * Static entry point that the anonymous Consumer uses to run the private save.
    */
   public static final void callSaveAndReturn(IconAreaSelectionActivity activity) {
      activity.saveAndReturnIcon();
   }

   public IconAreaSelectionActivity() {
      super();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // A non-App application becomes null, so injection is skipped rather than failing on the
      // cast.
      Application application = this.getApplication();
      if(!(application instanceof App)) {
         application = null;
      }

      App app = (App)application;
      if(app != null) {
         ActivityInjector injector = app.getAppComponent();
         if(injector != null) {
            injector.inject(this);
         }
      }

      // Injection runs before super.onCreate so iconRepository is set before any later setup code
      // runs.
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_icon_area_selection);
      this.setupPreview();
      this.setupToolbar();
   }
}
