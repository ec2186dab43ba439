/*
 * Drives the splash screen. start() waits 1500 ms on a Timer thread. Then, only while the launcher
 * check reports no earlier launcher start, it creates four folders under the app's files
 * directory, copies five asset folders into them and runs the data initialisation use case,
 * blocking until it completes. After that work, or straight away when it is skipped, a stored
 * preference decides which navigator callback fires. An IOException while copying is rethrown
 * unchecked and ends the task before routing.
 */
package jp.co.torvora.letterclip.ui.presenter;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.constants.AppConstants.SplashConfig;
import jp.co.torvora.letterclip.ui.contract.Contracts.ResultListener;
import jp.co.torvora.letterclip.ui.usecase.SplashUseCases;
import jp.co.torvora.letterclip.util.common.PreferenceHelper;

/**
 * This guides the navigation logic for Splash Screen.
 */
public final class StartupPresenter extends android.databinding.BaseObservable {
  /**
   * Use cases whose data initialisation step runs once per setup pass through
   * createStartupObservable.
   */
  private final SplashUseCases useCases;

  /**
   * routeToNextScreen calls this without a null check, so it must hold a listener by the time
   * start's 1500 ms timer fires.
   */
  public ResultListener navigator;

  /**
   * Default constructor. It takes a {@link SplashUseCases} object.
   *
   * @param mUseCases a {@link SplashUseCases} object.
   */
  public StartupPresenter(final SplashUseCases mUseCases) {
    useCases = mUseCases;
  }

  /**
   * Set up the presenter.
   */
  public void start() {
    // Runs the startup work after a delay of 1500 ms.
    final Timer timer = new Timer();
    // The task runs once on the Timer's own background thread, not the main thread, so the file
    // copying and the blocking wait in loadStartupData do not hold up the UI.
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        // Cancelling inside run lets the Timer thread end after this single task; the task itself
        // still runs to its end, because cancel does not interrupt a task already running.
        timer.cancel();
        // Setup only runs while the launcher check returns false; when it is true, directories,
        // assets and initial data are all skipped and only routing happens.
        if (!android.support.v4.app.AppLaunchChecker.hasStartedFromLauncher(App.Companion.getInstance())) {
          // Ensures directories are created.
          ensureDirectories();
          // Copies all assets into proper directories.
          try {
            copyAllAssets();
          } catch (IOException e) {
            // sneakyThrow never returns, and the throw here only tells the compiler this path
            // ends. The IOException leaves run() unwrapped, so loadStartupData and
            // routeToNextScreen are not reached.
            throw sneakyThrow(e);
          }
          // Loads all startup data and save in database.
          loadStartupData();
        }
        // Decides what is the next screen to navigate to.
        routeToNextScreen();
      }
    }, 1500L);

  }


  /**
   * Loads all startup data and save in database.
   */
  private void loadStartupData() {
    // blockingSubscribe holds the timer thread until the observable completes, which keeps
    // routeToNextScreen from running before initialize() has finished.
    createStartupObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .blockingSubscribe();
  }

  /**
   * Creates an Observable that load startup data and save in database.
   */
  private Observable<String> createStartupObservable() {
    // Observable.create is cold, so initialize() runs again on every subscription; this class
    // subscribes once per setup pass.
    Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
      @Override
      public void subscribe(ObservableEmitter<String> emitter) {
        useCases.getSaveInitAppData().initialize();

        // No item is ever emitted; completion alone is the signal the blocking subscriber waits
        // for, so the String type carries no data.
        emitter.onComplete();
      }
    });

    return observable;
  }

  /**
   * Decides what is the next screen to navigate to.
   */
  private void routeToNextScreen() {
    // The flag is read from preferences each time routing happens, so it reflects the value stored
    // at that moment.
    boolean doneTutorial = PreferenceHelper.INSTANCE.getBooleanPref(App.Companion.getInstance(), "KEY_DONE_TUTORIAL");
    // A true flag calls onError and a false flag calls onSuccess; what each callback opens is
    // decided by the navigator implementation.
    if (doneTutorial) {
      // If tutorial is already done, skips the tutorial
      navigator.onError();
    } else {
      // If tutorial is not done yet, goes to Tutorial Screen
      navigator.onSuccess();
    }
  }

  /**
   * Ensures directories are created.
   */
  private void ensureDirectories() {

    // pic/ディレクトリを作る
    createPicDirectory();
    // thumb/ディレクトリを作る
    createThumbDirectory();
    // thumbmiddle/ディレクトリを作る
    createThumbMiddleDirectory();
    // icon/ディレクトリを作る
    createIconDirectory();
  }

  /**
   * Creates pic directory.
   */
  private void createPicDirectory() {
    // mkdir creates only this last folder, so it depends on the files directory already existing.
    File dir = new File(App.Companion.getInstance().getFilesDir().toString() + "/pic");
    // Short-circuit evaluation calls mkdir only when the folder is missing. A failure is logged
    // but not thrown, so setup goes on, and opening an output file in this folder during copying
    // would then throw FileNotFoundException.
    if ((dir.exists() == false) &&( dir.mkdir() == false)) {
      timber.log.Timber.d("pic\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u306e\u4f5c\u6210\u3092\u5931\u6557\u3057\u307e\u3057\u305f");

    }
  }

  /**
   * Creates thumb directory.
   */
  private void createThumbDirectory() {
    File dir = new File(App.Companion.getInstance().getFilesDir().toString() + "/thumb");
    if ((dir.exists() == false) && (dir.mkdir() == false)) {
      timber.log.Timber.d("thumb\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u306e\u4f5c\u6210\u3092\u5931\u6557\u3057\u307e\u3057\u305f");
    }
  }

  /**
   * Creates thumbmiddle directory.
   */
  private void createThumbMiddleDirectory() {
    File dir = new File(App.Companion.getInstance().getFilesDir().toString() + "/thumbmiddle");
    if ((dir.exists() == false) && (dir.mkdir() == false)) {
      timber.log.Timber.d("thumbmiddle\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u306e\u4f5c\u6210\u3092\u5931\u6557\u3057\u307e\u3057\u305f");
    }
  }

  /**
   * Creates icon directory.
   */
  private void createIconDirectory() {
    File dir = new File(App.Companion.getInstance().getFilesDir().toString() + "/icon");
    if ((dir.exists() == false) && (dir.mkdir() == false)) {
      timber.log.Timber.d("icon\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u306e\u4f5c\u6210\u306b\u5931\u6557\u3057\u307e\u3057\u305f");
    }
  }

  /**
   * Copies all assets into proper directories.
   */
  private void copyAllAssets() throws IOException {
    // pic/ディレクトリのアセット
    copyPicAssets();
    // thumb/ディレクトリのアセット
    copyThumbAssets();
    // thumbmiddle/ディレクトリのアセット
    copyThumbMiddleAssets();
    // icon/ディレクトリのアセット(Categories)
    copyIconCategoryAssets();
    // icon/ディレクトリのアセット(Tags)
    copyIconTagAssets();
  }

  /**
   * Copies pic/ files in assets.
   */
  private void copyPicAssets() throws IOException {

    AssetManager assetManager = App.Companion.getInstance().getResources().getAssets();
    // list returns entry names relative to the folder. Each name is joined back onto the folder
    // path to open the asset and onto pic/ to name the copy.
    String[] fileList = assetManager.list("images_letterclip");

    // With no entries the loop would do nothing anyway; this return only skips it early.
    if (fileList.length == 0) {
      // ファイルなしは処理しなし
      return;
    }

    for (String file : fileList) {
      InputStream inputStream = assetManager.open("images_letterclip/" + file);
      // ファイルコピー先ディレクトリ
      String copyDirectory = App.Companion.getInstance().getFilesDir().toString() + "/pic/" + file;

      // FileOutputStream truncates an existing file, so a copy left from an earlier pass is
      // overwritten rather than appended to.
      FileOutputStream fileOutputStream = new FileOutputStream(copyDirectory);

      // The buffer size comes from SplashConfig, and a new buffer is allocated for each file.
      byte[] buf = new byte[SplashConfig.INSTANCE.getBufferSize()];

      int size = 0;

      // read returns the count of bytes filled, or -1 at the end. For example, with a 1024-byte
      // buffer a 2500-byte asset reads 1024, 1024, 452, then -1. write copies only the filled part
      // each time, so the 572 stale bytes left in the buffer on the last pass are not written.
      while ((size = inputStream.read(buf)) != -1) {
        fileOutputStream.write(buf, 0, size);
      }

      // On the normal path the output is closed before the input.
      fileOutputStream.close();

      inputStream.close();
    }

  }

  /**
   * Copies thumb/ files in assets.
   */
  private void copyThumbAssets() throws IOException {
    AssetManager assetManager = App.Companion.getInstance().getResources().getAssets();
    String[] fileList = assetManager.list("images_thumb_letterclip");

    if (fileList.length == 0) {
      // ファイルなしは処理しなし
      return;
    }

    for (String file : fileList) {
      InputStream inputStream = assetManager.open("images_thumb_letterclip/" + file);
      // ファイルコピー先ディレクトリ
      String copyDirectory = App.Companion.getInstance().getFilesDir().toString() + "/thumb/" + file;

      FileOutputStream fileOutputStream = new FileOutputStream(copyDirectory);

      byte[] buf = new byte[SplashConfig.INSTANCE.getBufferSize()];

      int size = 0;

      while ((size = inputStream.read(buf)) != -1) {
        fileOutputStream.write(buf, 0, size);
      }

      fileOutputStream.close();

      inputStream.close();
    }

  }
  /**
   * Copies thumbmiddle/ files in assets.
   */
  private void copyThumbMiddleAssets() throws IOException {
    AssetManager assetManager = App.Companion.getInstance().getResources().getAssets();
    String[] fileList = assetManager.list("images_thumb_middle_letterclip");

    if (fileList.length == 0) {
      // ファイルなしは処理しなし
      return;
    }

    for (String file : fileList) {
      InputStream inputStream = assetManager.open("images_thumb_middle_letterclip/" + file);
      // ファイルコピー先ディレクトリ
      String copyDirectory = App.Companion.getInstance().getFilesDir().toString() + "/thumbmiddle/" + file;

      FileOutputStream fileOutputStream = new FileOutputStream(copyDirectory);

      byte[] buf = new byte[SplashConfig.INSTANCE.getBufferSize()];

      int size = 0;

      while ((size = inputStream.read(buf)) != -1) {
        fileOutputStream.write(buf, 0, size);
      }

      fileOutputStream.close();

      inputStream.close();
    }

  }
  /**
   * Copies icon/ files(Tags) in assets.
   */
  private void copyIconTagAssets() throws IOException {
    AssetManager assetManager = App.Companion.getInstance().getResources().getAssets();
    String[] fileList = assetManager.list("images_icon_tag");

    if (fileList.length == 0) {
      // ファイルなしは処理しなし
      return;
    }

    for (String file : fileList) {
      InputStream inputStream = assetManager.open("images_icon_tag/" + file);
      // ファイルコピー先ディレクトリ
      String copyDirectory = App.Companion.getInstance().getFilesDir().toString() + "/icon/" + file;

      // Tag icons share the icon/ folder with category icons. copyAllAssets copies categories
      // first, so a tag file with the same name as a category file replaces it.
      FileOutputStream fileOutputStream = new FileOutputStream(copyDirectory);

      byte[] buf = new byte[SplashConfig.INSTANCE.getBufferSize()];

      int size = 0;

      while ((size = inputStream.read(buf)) != -1) {
        fileOutputStream.write(buf, 0, size);
      }

      fileOutputStream.close();

      inputStream.close();
    }


  }


  /**
   * Copies icon/ files(Categories) in assets.
   */
  private void copyIconCategoryAssets() throws IOException {
    AssetManager assetManager = App.Companion.getInstance().getResources().getAssets();
    String[] fileList = assetManager.list("images_icon_category");

    if (fileList.length == 0) {
      // ファイルなしは処理しなし
      return;
    }

    for (String file : fileList) {
      InputStream inputStream = assetManager.open("images_icon_category/" + file);
      // ファイルコピー先ディレクトリ
      String copyDirectory = App.Companion.getInstance().getFilesDir().toString() + "/icon/" + file;

      FileOutputStream fileOutputStream = new FileOutputStream(copyDirectory);

      byte[] buf = new byte[SplashConfig.INSTANCE.getBufferSize()];

      int size = 0;

      while ((size = inputStream.read(buf)) != -1) {
        fileOutputStream.write(buf, 0, size);
      }

      fileOutputStream.close();

      inputStream.close();
    }


  }

  /**
   * Calling this before start() sets the field ahead of the timer task that reads it.
   */
  public void setNavigator(final ResultListener navigator) {this.navigator = navigator;}

  /**
   * Rethrows a checked exception without wrapping it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at run time, so the original exception object is
    // thrown as is. At the call site in run(), T is inferred as an unchecked type, which lets a
    // checked IOException escape a method that declares none.
    throw (T) thrown;
  }
}
