/*
 * Shows a paged product showcase with a banner ad and a purchase button, and sells a one-time item
 * through the Google Play In-app Billing service (API version 3). onCreate binds the billing
 * service. The connection callbacks store the typed interface in mService or clear it, and
 * requestPurchase reads it when the button is tapped. A buy intent with response code 0 opens the
 * Google Play purchase screen with request code 1001. Either onActivityResult or an "already
 * owned" response then saves a boolean preference, opens TopActivity and closes this screen.
 */
package jp.co.torvora.letterclip.ui.activity

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.Button
import com.android.vending.billing.IInAppBillingService
import com.google.android.gms.ads.AdView
import jp.co.torvora.letterclip.App.Companion as App
import jp.co.torvora.letterclip.R
import jp.co.torvora.letterclip.constants.AppConstants.PreferenceKeys.INSTANCE as PurchaseKey
import jp.co.torvora.letterclip.constants.AppConstants.Timeouts.INSTANCE as Timeouts
import jp.co.torvora.letterclip.ui.pager.TutorialPagerAdapter
import jp.co.torvora.letterclip.ui.customView.PageIndicatorView
import jp.co.torvora.letterclip.util.common.AdHelper
import jp.co.torvora.letterclip.util.common.FlagHolder
import jp.co.torvora.letterclip.util.common.PreferenceHelper
import jp.co.torvora.letterclip.util.common.ToastUtils
import timber.log.Timber

class InAppPurchaseActivity : AppCompatActivity() {

    /**
     * Only the service connection callbacks set this. It is null until onServiceConnected runs and
     * again after a disconnect, so requestPurchase works only once the bind has completed.
     */
    private var mService: IInAppBillingService? = null

    lateinit var mInAppPurchasePagerAdapter: TutorialPagerAdapter
    /**
     * Holds the index of the page last selected in the pager, updated by pageChangeListener.
     */
    private var currentPage = 0

    private val purchaseClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // The button is disabled and turned back on after Timeouts.shortDelay, so quick
            // repeated taps cannot request several buy intents at once.
            v.setEnabled(false)
            Handler().postDelayed({ v.setEnabled(true) }, Timeouts.shortDelay)
            requestPurchase()
        }
    }

    private var pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(targetPage: Int) {
            (findViewById<PageIndicatorView>(R.id.in_app_purchase_page_indicator)).selectPage(targetPage)
            currentPage = targetPage
        }

        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}

        override fun onPageScrollStateChanged(arg0: Int) {}
    }

    private var serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // Turns the raw binder into the typed billing interface that requestPurchase calls
            // getBuyIntent on.
            setService(IInAppBillingService.Stub.asInterface(service))
        }

        override fun onServiceDisconnected(name: ComponentName) {
            setService(null)
        }
    }

    private fun setupViews() {
        setContentView(R.layout.activity_in_app_purchase)
        setupToolbar()
        findViewById<Button>(R.id.purchase_button).setOnClickListener(purchaseClickListener)

        mInAppPurchasePagerAdapter = TutorialPagerAdapter(App.instance)
        // The indicator's page count comes from the adapter, so both show the same number of
        // pages.
        findViewById<PageIndicatorView>(R.id.in_app_purchase_page_indicator).setPageCount(mInAppPurchasePagerAdapter.count)

        val pager = findViewById<ViewPager>(R.id.in_app_purchase_view_pager)
        pager.setAdapter(mInAppPurchasePagerAdapter)
        findViewById<ViewPager>(R.id.in_app_purchase_view_pager).addOnPageChangeListener(pageChangeListener)
        AdHelper.showBannerAd(findViewById<AdView>(R.id.ad_in_app_purchase_view))

    }

    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        // btn_back replaces the default up arrow; onOptionsItemSelected handles the tap on it.
        val homeAsUpIndicator = resources.getDrawable(R.drawable.btn_back)
        actionBar?.let {
            it.setHomeAsUpIndicator(homeAsUpIndicator)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(true)
            it.setTitle(R.string.activity_setting_toolbar_title7)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_in_app_purchase)
        // Binding is asynchronous, so mService stays null until onServiceConnected runs, even
        // after the views are set up.
        bindBillingService()
        setupViews()
    }

    private fun bindBillingService() {
        val serviceIntent = Intent("com.android.vending.billing.InAppBillingService.BIND")
        // Setting the package makes the bind intent explicit, which Android requires for service
        // binding from API level 21.
        serviceIntent.`package` = "com.android.vending"
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    public override fun onDestroy() {
        super.onDestroy()
        if (serviceConnection != null) {
            // Releases the binding made in bindBillingService.
            unbindService(serviceConnection)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // For a non-null item this returns true only for the home (up) button, which closes the
        // screen, and false for any other id. The superclass is consulted only when item is null.
        item?.let {
            when (it.itemId) {
                android.R.id.home -> {
                    finish()
                    return true
                }
            }
            return false
        }
        return super.onOptionsItemSelected(item)
    }

    fun setService(service: IInAppBillingService?) {
        this.mService = service
    }

    private fun requestPurchase() {
        try {
            // When FlagHolder.clearFlag() returns true the request uses the product id
            // "android.test.purchased", otherwise "ad_delete".
            var purchaseItemName = if (FlagHolder.clearFlag()) "android.test.purchased" else "ad_delete"
            // The arguments are billing API version 3, this app's package, the product id, the
            // item type "inapp" for a one-time product, and a developer payload string. If
            // mService is still null, !! throws and the catch shows the purchase-failed toast.
            val buyIntentBundle = mService!!.getBuyIntent(3, packageName, purchaseItemName, "inapp", "hoge")

            // The response code picks the branch: 0 launches the purchase flow, 1, 3 and 7 are
            // handled below, and any other code leaves the screen as it is with no message.
            val response = buyIntentBundle.getInt("RESPONSE_CODE")
            if (response === 0) {
                val pendingIntent = buyIntentBundle.getParcelable<PendingIntent>("BUY_INTENT")
                // onActivityResult matches request code 1001 to recognise the result of this
                // purchase flow.
                startIntentSenderForResult(pendingIntent!!.intentSender, 1001, Intent(), 0, 0, 0)
            } else if (response === 1) {
                //ここに課金をキャンセルした場合の処理を記述。
                Timber.d("購入がキャンセルされた")
            } else if (response === 3) {
                // Billing is unavailable
                val errorStr = resources.getString(R.string.toast_must_connect_google_play_account)
                ToastUtils.showShortToast(errorStr, App.instance)
            } else if (response === 7) {
                // Item is already owned
                PreferenceHelper.setBooleanPref(App.instance, PurchaseKey.purchaseKey, true)
                val error = resources.getString(R.string.toast_already_purchased)
                ToastUtils.showShortToast(error, App.instance)
                startActivity(Intent(this, TopActivity::class.java))
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val errorStr = resources.getString(R.string.toast_purchase_failed)
            ToastUtils.showShortToast(errorStr, App.instance)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results from the purchase flow started in requestPurchase are handled; other
        // request codes are ignored.
        if (requestCode == 1001) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    // RESULT_OK alone marks the purchase; the returned data intent is not
                    // inspected.
                    PreferenceHelper.setBooleanPref(App.instance, PurchaseKey.purchaseKey, true)
                    startActivity(Intent(this, TopActivity::class.java))
                    finish()
                } else {
                    // Any result other than RESULT_OK, including the user backing out, shows the
                    // same failure toast.
                    val error = resources.getString(R.string.toast_purchase_failed)
                    ToastUtils.showShortToast(error, App.instance)
                    Timber.d("課金に失敗しました. ResultCode : " + resultCode)
                    Timber.d("本番購入の場合は該当バージョンのapkがGoogle playへ未アップロードの場合このエラーが起きます。")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val errorStr = resources.getString(R.string.toast_purchase_failed)
                ToastUtils.showShortToast(errorStr, App.instance)
            }

        }
    }

}
