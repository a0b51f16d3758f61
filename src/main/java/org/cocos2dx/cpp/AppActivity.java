/*
 * Runs the cocos2d-x game activity and gives game code static entry points for ads, in-app
 * billing, local notifications, sharing, links and vibration. onCreate builds most of this: a
 * billing helper whose setup leads to an inventory query, AdMob header and footer banners, an
 * Adfurikun header banner, an AdMob interstitial and a rewarded video whose listeners reload them.
 * Native and panel ads are built later, in onWindowFocusChanged. They are placed by
 * getCGRectArray, which maps 640x1136 design coordinates to pixels, and kept in static slot arrays
 * that showPanelView and hidePanelView switch by index. Most static UI calls start a thread that
 * only posts a runnable to mHandler, so the view work runs on that handler's looper. The static
 * activity reference set in onCreate must exist before any of these calls.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.File;
import java.util.Calendar;

import jp.tjkapp.adfurikun.moviereward.cocos2dx.AdfurikunRewardActivityBridge;
import jp.tjkapp.adfurikunsdk.AdfurikunIntersAd;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;
import jp.tjkapp.adfurikunsdk.OnAdfurikunIntersAdFinishListener;

import org.cocos2dx.jamms.For.you.R;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.IabHelper;
import org.cocos2dx.lib.IabResult;
import org.cocos2dx.lib.Inventory;
import org.cocos2dx.lib.Purchase;

/**
 * Also serves as the Adfurikun interstitial finish listener: showAdfurikunPopup passes this
 * activity to showIntersAd, and its close callback then finalizes every interstitial setting.
 */
public class AppActivity extends Cocos2dxActivity implements OnAdfurikunIntersAdFinishListener{
    /**
     * Shared across instances and overwritten by each dispatched key event. It is true only when
     * the latest DOWN or UP event carried KEYCODE_BACK; any other action, such as ACTION_MULTIPLE,
     * clears it.
     */
    private static boolean backKeySelected;
    public static boolean isBackKeySelected() { return backKeySelected; }
    public static void setBackKeySelected(boolean b) { backKeySelected = b; }
    @Override public boolean dispatchKeyEvent(KeyEvent event) { // remembers whether the last key event was the back key
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                setBackKeySelected(true);
            } else setBackKeySelected(false);
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                setBackKeySelected(true);
            } else setBackKeySelected(false);
        } else setBackKeySelected(false);
        // The flag is updated before the event reaches the superclass, so code reached from
        // super.dispatchKeyEvent already sees the new value.
        return super.dispatchKeyEvent(event);
    }
    // バックキーでは何もしない
    @Override
    public void onBackPressed() {
    }
    //=====================================================================================================//
    private static Handler mHandler = new Handler();
    /**
     * Cleared when a rewarded video starts and set by onRewarded. Closing the ad does not reset
     * it, so after a reward it stays true until the next video starts.
     */
    private static boolean _isFinish = false;
    /**
     * Makes onWindowFocusChanged build native and panel ads only once. onCreate clears it, so a
     * recreated activity builds them again.
     */
    private static boolean _isCreate = false;

    //リワード広告の定義
    private static boolean isLoadedRewardedVideoAd = false;
    /**
     * Returns the flag cached by the rewarded listener. When the flag is false, each call also
     * queues another loadAd through mHandler, so polling this method keeps asking for an ad until
     * onRewardedVideoAdLoaded sets the flag. It returns false even on the call that starts the
     * load.
     */
    public static boolean isLoadedRewardedVideoAd(){
        if(isLoadedRewardedVideoAd == true){
            return true;
        }else{
            // リワード広告の読み込み
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mHandler.post(new Runnable() {
                        public void run() {
                            mRewardedVideoAd.loadAd(ADMOB_REWARD_ID, new AdRequest.Builder().build());
                        }
                    });
                }
            }).start();
        }
        return false;
    }

    /**
     * Reports whether the most recently started rewarded video reached onRewarded.
     */
    public static boolean isFinishRewardedVideoAd(){
        return _isFinish;
    }

    private static View _touchBlockView = null;

    /**
     * Set in onCreate. Static helpers such as push, jumpUrl, setNavigationbarHide and
     * getCGRectArray dereference it, so calling them before onCreate throws NullPointerException.
     */
    private static AppActivity me = null;
    private static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID"; // AdMob app ID

    // The Ad and InterstitialAd units ID for admob
    private static final String ADMOB_REWARD_ID = "YOUR_ADMOB_REWARD_UNIT_ID"; // rewarded video unit
    public static final String FOOTER_BANNER_ID = "";  // footer id for Adfurikun
    /**
     * Passed as the app key of the Adfurikun header banner in onCreate.
     */
    public static final String HEADER_BANNER_ID = "";  // header id for Adfurikun
    public static final String INTERSTITIAL_ID = "YOUR_ADFURIKUN_INTERSTITIAL_APP_ID";  // interstitial id for Adfurikun
    public static final int INTERSAD_CUSTOM = 1;
    public static final int INTERSAD_DEFAULT = 0;
    /**
     * Together with INTERSAD_DEFAULT_MAX and INTERSAD_TITLEBAR_TEXT, these values are passed to
     * AdfurikunIntersAd.addIntersAdSetting in onCreate.
     */
    public static final int INTERSAD_DEFAULT_FREQUENCY = 1;
    public static final int INTERSAD_DEFAULT_MAX = 0;
    public static final String INTERSAD_TITLEBAR_TEXT = "\u304a\u3059\u3059\u3081";
    // ネイティブ
    private static final String ADMOB_NATIVE_ADVANCE_UNIT_ID ="YOUR_ADMOB_NATIVE_ADVANCED_UNIT_ID"; // Native advanced
    /**
     * Slot arrays indexed by the panel index used in showPanelView and hidePanelView. onCreate
     * gives each one eight entries. Native ads fill slots 0–4 in the order they finish loading.
     * Panel ads fill slots 0–6 or 5–6, depending on screen size and locale.
     */
    private static FrameLayout[] _nativeAdViewList;
    private static AdfurikunLayout[] _panelAdViewList;
    /**
     * One {x, y, width, height} rect per native slot, as returned by getCGRectArray. onCreate
     * allocates 8x5, and onWindowFocusChanged replaces rows 0–4 on non-tablet devices.
     */
    private static float[][] _nativeAdViewSizeList;
    /**
     * Scale applied to each native ad view, indexed like _nativeAdViewSizeList.
     */
    private static float[] _nativeAdViewScaleList;

    // パネル広告を追加
    public static final String PANEL_ID = "YOUR_ADFURIKUN_PANEL_APP_ID";


    // The interstitial ad
    private static InterstitialAd interstitialAd;

    /**
     * Singleton obtained from MobileAds in onCreate. Its listener keeps isLoadedRewardedVideoAd
     * and _isFinish up to date.
     */
    private static RewardedVideoAd mRewardedVideoAd;

    /**
     * AdMob banners built and loaded in onCreate and then hidden at once. They are toggled with
     * INVISIBLE, so they keep their layout size while hidden.
     */
    private static AdView _footerBannerView = null;
    private static AdView _headerBannerView = null;

    /**
     * Adfurikun banner at the top. showHeaderAdBanner shows it, and hideHeaderBanner hides it
     * together with the AdMob header.
     */
    private static AdfurikunLayout _headerAdBannerView = null;

    /**
     * Height in dp. onCreate converts it to pixels with the display density.
     */
    private static final int AD_HEIGHT = 50; //pt
    private static float FOOTER_BANNER_Y = 0;
    private static float HEADER_BANNER_Y = 0;

    /**
     * Returned by getContext and set to the activity in onCreate.
     */
    private static Context sContext;
    /**
     * SKU launched by purchase and checked in both the purchase result and the inventory query;
     * either match calls savePay.
     */
    static final String PRODUCT_ID = "org.cocos2dx.jamms.for.you.remove.ads";
    /**
     * Passed to launchPurchaseFlow. onActivityResult hands results to the billing helper, which
     * uses this code to recognize its own flow.
     */
    private static final int REQUEST_CODE_PURCHASE = 10001;

    /**
     * Receives the activity's start, resume, pause, stop and destroy events from the lifecycle
     * overrides below.
     */
    AdfurikunRewardActivityBridge mAdfurikunRewardBridge;

    static {
        // Runs when the class initializes, so the native methods declared below are bound before
        // any of them is called.
        System.loadLibrary("cocos2dcpp");
    }

    public static native void provideIncentive();
    public static native void showFrameLayer();
    public static native void showAlert(String text);
    public static native boolean isJapan();

    /**
     * Implemented in the native library. The billing listeners call it once a matching purchase
     * succeeds, and again whenever an inventory query finds the product owned.
     */
    public static native void savePay();

    /**
     * Proceeds only when the helper reports subscription support. Otherwise it shows a native
     * alert, but only under a Japanese locale, and returns. An IllegalStateException from
     * launchPurchaseFlow is caught, so the call then returns without starting a flow.
     */
    public static void purchase() {
        if (!mHelper.subscriptionsSupported()) {
            if (java.util.Locale.getDefault().getLanguage().equals("ja")) {
                showAlert("あなたの端末ではサブスクリプション購入はできません。");
            }
            return;
        }
        try {
            mHelper.launchPurchaseFlow(me,
                    PRODUCT_ID,
                    REQUEST_CODE_PURCHASE,
                    mPurchaseFinishedListener,
                    "");
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Each guard returns early: a helper nulled by onDestroy, a failed result, or a SKU other than
     * PRODUCT_ID all end the callback without calling savePay.
     */
    static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d("IAB", "購入完了 result:" + result + ", purchase: " + purchase);


            // ヘルパーオブジェクトがすでに変数解放されている場合は処理を行わない
            if (mHelper == null) { return; }

            if (result.isFailure()) { return; }

            Log.d("IAB", "購入成功");

            // アイテムごとの処理。
            if (purchase.getSku().equals(PRODUCT_ID)) {
                savePay();
                Log.d("IAB", "あなたの商品：" + PRODUCT_ID + "を購入しました。");
                Log.d("IAB", "orderIdは：" + purchase.getOrderId());
                Log.d("IAB", "INAPP_PURCHASE_DATAのJSONは：" + purchase.getOriginalJson());
            }
        }
    };

    /**
     * Static helper created in onCreate, disposed and nulled in onDestroy. The listeners test it
     * for null so callbacks that arrive after onDestroy do nothing.
     */
    static IabHelper mHelper;
    /**
     * Index of the next native slot. populateUnifiedNativeAdView uses it and then increments it
     * once for each loaded ad.
     */
    int _nativeAdCount = 0;

    String base64EncodedPublicKey ="YOUR_BASE64_ENCODED_PUBLIC_KEY";
    /**
     * Runs after setup succeeds. It restores the paid state on each launch by calling savePay when
     * the inventory already holds PRODUCT_ID.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener
            = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {

            Log.d("IAB", "購入済みアイテムの取得完了");

            // ヘルパーオブジェクトがすでに変数解放されている場合は処理を行わない
            if (mHelper == null) { return; }

            if (result.isFailure()) {
                Log.d("IAB", "購入済みアイテムの取得失敗");
                return;
            }
            Log.d("IAB", "購入済みアイテムの取得成功");
            // アイテムごとの実行
            if (inventory.getPurchase(PRODUCT_ID) != null){
                savePay();
            }
        }
    };

    /**
     * Chains billing startup: a successful setup starts the asynchronous inventory query, and a
     * failure stops there with only a log.
     */
    IabHelper.OnIabSetupFinishedListener mPrepareFinishedListener
            = new IabHelper.OnIabSetupFinishedListener() {

        @Override
        public void onIabSetupFinished(IabResult result) {
            Log.d("IAB", "セットアップ完了");
            // セットアップ失敗時は何もしない
            if (!result.isSuccess()) {
                Log.d("IAB", "セットアップ失敗");
                return;
            }

            // ヘルパーオブジェクトがすでに変数解放されている場合は処理を行わない
            if (mHelper == null) { return; }

            mHelper.queryInventoryAsync(mGotInventoryListener);
        }

    };

    /**
     * Billing results that the helper recognizes are consumed here. Everything else, and every
     * result once mHelper is null, goes to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {

        if (mHelper != null && mHelper.handleActivityResult(requestCode, resultCode, data)) {
            //　処理をしない
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper must exist before startSetup below. The listeners also read this static
        // field, so it is assigned before any callback can run.
        mHelper = new IabHelper(this,base64EncodedPublicKey);
        MobileAds.initialize(this, ADMOB_APP_ID);
        // リワード広告の初期化
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

        mHelper.startSetup(mPrepareFinishedListener);
        // The static reference must be set before setNavigationbarHide, the share-folder code and
        // the banner hide calls below, because each of them goes through me.
        me = this;
        sContext = this;
        setBackKeySelected(false);
        // Eight slots per array. showPanelView and hidePanelView index these directly, so any
        // index outside 0–7 throws.
        _nativeAdViewList = new FrameLayout[8];
        _panelAdViewList = new AdfurikunLayout[8];
        _isCreate = false;
        _nativeAdViewSizeList = new float[8][5];
        for(int i = 0; i < 8; i++){
            _nativeAdViewList[i] = null;
            _panelAdViewList[i] = null;
        }
        mAdfurikunRewardBridge = new AdfurikunRewardActivityBridge(this);

        // Keep the screen on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setNavigationbarHide();

        // Creates a folder named share under internal files storage. mkdirs does nothing if the
        // folder already exists, and its result is not checked.
        File dir = new File(me.getFilesDir(), "share");
        dir.mkdirs();

        int smallestScreenWidthDp = getResources().getConfiguration().smallestScreenWidthDp;
        // A smallest width of 600 dp or more counts as a tablet. onWindowFocusChanged uses the
        // same test to pick native ads or panel ads.
        boolean deviceIsTablet = (smallestScreenWidthDp >= 600);

        FrameLayout.LayoutParams footerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        _footerBannerView = new AdView(this);
        // SMART_BANNER is used on tablets or above API 18 (JELLY_BEAN_MR2); plain BANNER only on
        // phones at API 18 or lower.
        _footerBannerView.setAdSize(deviceIsTablet == true || Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2?
                AdSize.SMART_BANNER: AdSize.BANNER);
        _footerBannerView.setAdUnitId("YOUR_ADMOB_FOOTER_BANNER_UNIT_ID");
        AdRequest footerAdRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .addTestDevice("Test Device ID")
                .build();
        _footerBannerView.loadAd(footerAdRequest);
        _footerBannerView.setBackgroundColor(Color.TRANSPARENT);
        // addContentView lays the banner over the game view, pinned by gravity to the bottom
        // centre.
        this.addContentView(_footerBannerView, footerParams);

        FrameLayout.LayoutParams headerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        _headerBannerView = new AdView(this);
        _headerBannerView.setAdSize(deviceIsTablet == true || Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2?
                AdSize.SMART_BANNER: AdSize.BANNER);
        _headerBannerView.setAdUnitId("YOUR_ADMOB_HEADER_BANNER_UNIT_ID");
        AdRequest headerAdRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .addTestDevice("Test Device ID")
                .build();
        _headerBannerView.loadAd(headerAdRequest);
        _headerBannerView.setBackgroundColor(Color.TRANSPARENT);
        this.addContentView(_headerBannerView, headerParams);

        // Converts 50 dp to pixels, with +0.5 for rounding. At density 2.0 this gives 100.5, so
        // the height is 100 px and the width is (int)(100.5 * 6.4) - 3 = 643 - 3 = 640 px.
        float adHeight = AD_HEIGHT * me.getResources().getDisplayMetrics().density + 0.5f;
        FrameLayout.LayoutParams headerAdParams = new FrameLayout.LayoutParams((int)(adHeight * 6.4) -3, (int)adHeight);
        headerAdParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        _headerAdBannerView = new AdfurikunLayout(me.getApplicationContext());
        _headerAdBannerView.setTranslationY(0);
        me.addContentView(_headerAdBannerView, headerAdParams);
        _headerAdBannerView.setAdfurikunAppKey(HEADER_BANNER_ID); // BannerID
        _headerAdBannerView.onResume();

        // These hides only start threads that post runnables, so the banners become invisible a
        // little after onCreate returns.
        hideFooterBanner();
        hideHeaderBanner();

        //  インタースティシャル広告(アドフリ)
        AdfurikunIntersAd.addIntersAdSetting(this, INTERSTITIAL_ID, INTERSAD_TITLEBAR_TEXT, INTERSAD_DEFAULT_FREQUENCY, INTERSAD_DEFAULT_MAX, "", "");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        // Reloading in onAdClosed means the next showIntersAd usually finds a loaded ad. A failed
        // load is only logged, and no retry is made until showIntersAd finds nothing loaded.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("debug", "onAdLoaded()");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("debug", "onAdFailedToLoad()");
            }

            @Override
            public void onAdOpened() {
                Log.d("debug", "onAdOpened()");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("debug", "");
            }

            @Override
            public void onAdClosed() {
                Log.d("debug", "onAdClosed()");
                loadInterstitial();
            }
        });

        // First interstitial request; later ones come from onAdClosed or from showIntersAd.
        loadInterstitial();


        // リワード広告のリスナーを設定
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Cache the loaded state so the static isLoadedRewardedVideoAd can answer without
                // a load call.
                isLoadedRewardedVideoAd = mRewardedVideoAd.isLoaded();
            }

            @Override
            public void onRewardedVideoAdOpened() {}

            @Override
            public void onRewardedVideoStarted() {
                _isFinish = false;
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // The next video is preloaded as soon as one closes. Until it loads,
                // isLoadedRewardedVideoAd reports false and queues extra loads.
                isLoadedRewardedVideoAd = false;
                mRewardedVideoAd.loadAd(ADMOB_REWARD_ID, new AdRequest.Builder().build());
            }

            @Override
            public void onRewarded(RewardItem reward) {
                _isFinish = true;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {}

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {}

            @Override
            public void onRewardedVideoCompleted() {}
        });
        // First rewarded load, made after the listener is set so its load callback is not missed.
        mRewardedVideoAd.loadAd(ADMOB_REWARD_ID, new AdRequest.Builder().build());
    }

    /**
     * Sets the app key, starts rotation and resumes the layout. createPanelView stops the rotation
     * again right away, and showPanelView restarts it.
     */
    void setupAdfurikunLayout(AdfurikunLayout adfurikunLayout, String appId){
        adfurikunLayout.setAdfurikunAppKey(appId); // BannerIDの設定
        adfurikunLayout.startRotateAd(); // ローテーションの開始
        adfurikunLayout.onResume();
    }


    // リワード広告
    public static void showRewardedVideoAd() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        mRewardedVideoAd.show();
                    }
                });
            }
        }).start();
    }



    // あどふりくん
    public static void showAdfurikunPopup() {
        // Shows the interstitial registered with INTERSTITIAL_ID at index 0, with the activity as
        // its finish listener.
        AdfurikunIntersAd.showIntersAd(me, 0, me);
    }



    public static void showFooterBanner() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        // requestLayout comes before becoming visible, so a banner hidden since
                        // creation is measured again before it appears.
                        _footerBannerView.requestLayout();
                        _footerBannerView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }).start();
    }

    public static void hideFooterBanner() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        _footerBannerView.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }).start();
    }

    public static void showHeaderBanner() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {

                        _headerBannerView.requestLayout();
                        _headerBannerView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }).start();
    }

    public static void showHeaderAdBanner() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {

                        _headerAdBannerView.requestLayout();
                        _headerAdBannerView.setVisibility(View.VISIBLE);
                        _headerAdBannerView.restartRotateAd();
                    }
                });
            }
        }).start();
    }

    /**
     * Hides the AdMob header and the Adfurikun header together and stops the Adfurikun rotation.
     * Only showHeaderAdBanner restarts that rotation.
     */
    public static void hideHeaderBanner() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {

                        _headerBannerView.setVisibility(View.INVISIBLE);
                        _headerAdBannerView.stopRotateAd();
                        _headerAdBannerView.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }).start();
    }


    /**
     * Maps a rect given by its centre (x, y) and size in 640x1136 design units to pixels. The
     * scale follows the window height, and the content is centred horizontally. y grows upward, so
     * the returned y is negated for a BOTTOM|LEFT translation. Example on a 1080x1920 decor view:
     * scale 1.690, x_offset -0.85; (320, 780, 640, 480) gives x -0.85, y -912.7, width 1081.7,
     * height 811.3. A decor view not yet laid out has height 0 and yields all zeros.
     */
    public static float[] getCGRectArray(float x, float y, float width, float height) {
        View v = me.getWindow().getDecorView();
        //640x1136基準の画面上の比率
        float scaleRate = v.getHeight() / 1136.0f;
        float x_offset = (v.getWidth()-640 * scaleRate) / 2;
        float y_offset = (v.getHeight()-1136 * scaleRate) / 2;
        float _x = (float)(x * scaleRate-0.5*width * scaleRate) + x_offset;
        float _y = (float)(y * scaleRate-0.5*height * scaleRate) + y_offset;
        _y = -_y;
        float new_width = width * scaleRate * 1.00f;
        float new_height = height * scaleRate * 1.00f;

        return new float[]{_x,_y,new_width,new_height};
    }


    /**
     * The incoming panelView argument is replaced by a new layout, so callers must store the
     * return value. The layout is sized from rect, pinned bottom-left, moved by the rect's
     * translation and added over the game. Its rotation starts and then stops, and it stays
     * invisible until showPanelView.
     */
    public AdfurikunLayout createPanelView(AdfurikunLayout panelView, float[] rect, String appId) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)(rect[2]), (int)(rect[3]));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        panelView = new AdfurikunLayout(me.getApplicationContext());
        panelView.setTranslationX(rect[0]);
        panelView.setTranslationY(rect[1]);
        this.addContentView(panelView, layoutParams);
        setupAdfurikunLayout(panelView,appId);
        // ローテーションの停止
        panelView.stopRotateAd();
        panelView.setVisibility(View.INVISIBLE);
        return panelView;
    }

    /**
     * Called from the close listener and from showIntersAd when no ad is ready.
     */
    public void loadInterstitial() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Schedules a one-shot RTC_WAKEUP alarm 60*60*24 = 86,400 seconds after the call. Because the
     * PendingIntent depends on notificationId, scheduling the same id again replaces the earlier
     * alarm and its message.
     */
    public static void push(String text,int hour,int notificationId) {
        PendingIntent broadcast = getPendingIntent(text,notificationId);

        //アラームの発動時間を設定
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.SECOND, 60*60*24);

        //アラーム起動のために、アラームマネージャー（AlarmManager）を使う
        AlarmManager alarmManager = (AlarmManager) me.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), broadcast);
    }

    /**
     * Builds a PendingIntent with the same request code and target. PendingIntent matching ignores
     * extras, so the null message still finds and cancels the alarm set by push.
     */
    public static void deletePush(int notificationId) {
        System.err.println("cancel");
        PendingIntent broadcast = getPendingIntent(null,notificationId);
        AlarmManager alarmManager = (AlarmManager) me.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(broadcast);
    }
    /**
     * notificationId is both the request code and an extra, so each id has its own PendingIntent.
     * FLAG_UPDATE_CURRENT writes the new message into any existing one.
     */
    private static PendingIntent getPendingIntent(String text,int notificationId) {
        System.err.println("getPendingIntent");
        Intent intent = new Intent(me.getApplicationContext(), LocalNotificationReceiver.class);
        // 通知IDを保持させる
        intent.putExtra("notification_id", notificationId);
        intent.putExtra("message", text);
        return PendingIntent.getBroadcast(me, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void otherApp() {
    }

    /**
     * Opens the URI with whatever activity handles ACTION_VIEW for it.
     */
    public static void jumpUrl(String urlStr) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
        me.startActivity(intent);
    }



    /**
     * If no ad has loaded yet, this call only logs and starts a load; nothing is shown until a
     * later call finds the ad ready.
     */
    public static void showIntersAd() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else {
                            Log.d("debug", "Interstitial ad was not ready to be shown...... ");
                            me.loadInterstitial();
                        }
                    }
                });
            }
        }).start();
    }

    public static void showMovie(){
    }

    /**
     * Sends the text through ACTION_SEND. If no activity accepts it, ActivityNotFoundException
     * leads to a fallback web intent URL that carries the URI-encoded text plus a fixed suffix.
     */
    public static void openTweetDialog(String text) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_TEXT, text);

        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        try {
            me.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            System.err.println("no");
            Intent tweetIntent = new Intent(Intent.ACTION_VIEW,  Uri.parse("http://twitter.com/intent/tweet?"
                        + "text=" + Uri.encode(text + "ストアで検索！")));
                me.startActivity(tweetIntent);
            }
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setupMovie(){
    }

    /**
     * Finalizes every Adfurikun interstitial setting whenever the interstitial closes.
     */
    @Override
    public void onAdfurikunIntersAdClose(int index) {
        AdfurikunIntersAd.adfurikunIntersAdFinalizeAll();
    }
    @Override
    public void onAdfurikunIntersAdCustomClose(int index) {
    }
    @Override
    public void onAdfurikunIntersAdSkip(int index) {
    }
    @Override
    public void onAdfurikunIntersAdMaxEnd(int index) {
    }
    @Override
    public void onAdfurikunIntersAdError(int index, int errorCode) {
    }



    /**
     * Hides the navigation bar with sticky immersive mode. onCreate and each onResume apply it
     * again.
     */
    public static void setNavigationbarHide(){
        me.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void onDestroy() {
        // The reward bridge and the banner and native ad views are torn down before the activity.
        // mHelper is nulled afterward so pending billing callbacks return early.
        mAdfurikunRewardBridge.onDestroy();
        _footerBannerView.destroy();
        _headerBannerView.destroy();
        // Each non-null slot here was stored by populateUnifiedNativeAdView as a
        // UnifiedNativeAdView, so the cast holds.
        for (FrameLayout nativeAdView : _nativeAdViewList) {
            if (nativeAdView != null) {
                ((UnifiedNativeAdView) nativeAdView).destroy();
            }
        }
        super.onDestroy();
        AdfurikunIntersAd.adfurikunIntersAdFinalizeAll();
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The bridge is told after the superclass on start and resume, and before it on pause and
        // stop.
        mAdfurikunRewardBridge.onStart();
    }
    @Override
    protected void onResume() {
        super.onResume();
        setNavigationbarHide();
        mAdfurikunRewardBridge.onResume();
    }

    @Override
    protected void onPause() {
        mAdfurikunRewardBridge.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mAdfurikunRewardBridge.onStop();
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The decor view has its size once focus arrives, which getCGRectArray needs. onCreate
        // clears _isCreate with the slots, so the views are built at most once per activity even
        // if focus changes.
        super.onWindowFocusChanged(hasFocus);
        {
            int smallestScreenWidthDp = getResources().getConfiguration().smallestScreenWidthDp;
            boolean isTablet = (smallestScreenWidthDp >= 600);
            // On phones, the first focus event requests five native ads for slots 0–4. Under a
            // Japanese locale it also places panels in slots 5 and 6.
            if (!_isCreate && isTablet == false) {
                _isCreate = true;
                // Each native rect is 640x480 design units centred at a screen position, and the
                // scale below then shrinks it. Slot 0 at (320, 780) is the rect traced in
                // getCGRectArray.
                _nativeAdViewSizeList[0] = getCGRectArray(320, 780, 640, 480);
                _nativeAdViewSizeList[1] = getCGRectArray(320, 418, 640, 480);
                _nativeAdViewSizeList[2] = getCGRectArray(320, 786, 640, 480);
                _nativeAdViewSizeList[3] = getCGRectArray(324, 360, 640, 480);
                _nativeAdViewSizeList[4] = getCGRectArray(320, 810, 640, 480);
                _nativeAdViewScaleList = new float[9];
                // Each scale equals a tablet panel width over 640: 420/640 = 0.65625, 250/640 =
                // 0.390625, 200/640 = 0.3125, 310/640 = 0.484375, 260/640 = 0.40625. The scaled
                // native ad therefore matches the tablet panel at the same slot. Scaling uses the
                // default centre pivot, so the view shrinks around its centre.
                _nativeAdViewScaleList[0] = 0.65625f;
                _nativeAdViewScaleList[1] = 0.390625f;
                _nativeAdViewScaleList[2] = 0.3125f;
                _nativeAdViewScaleList[3] = 0.484375f;
                _nativeAdViewScaleList[4] = 0.40625f;
                // Five separate loaders each ask for one ad. Slots are filled in the order the ads
                // arrive, not the order requested, so which rect an ad gets depends on load
                // timing. Failed loads leave later slots empty.
                for (int i = 0; i < 5; i++) {
                    refreshAd();
                }
                if (java.util.Locale.getDefault().getLanguage().equals("ja")) {
                    _panelAdViewList[5] = createPanelView(_panelAdViewList[5], getCGRectArray(320, 605, 80, 48), PANEL_ID);
                    _panelAdViewList[6] = createPanelView(_panelAdViewList[6], getCGRectArray(318, 609, 90f, 54.000004f), PANEL_ID);
                }
            } else if (java.util.Locale.getDefault().getLanguage().equals("ja")) {
                // Reached on tablets, or once _isCreate is set. Only a tablet's first focus under
                // a Japanese locale builds panels 0–6, so other tablets get no panel or native
                // ads.
                if (!_isCreate) {
                    _isCreate = true;
                    _panelAdViewList[0] = createPanelView(_panelAdViewList[0], getCGRectArray(320, 780, 420f, 252.00002f), PANEL_ID);
                    _panelAdViewList[1] = createPanelView(_panelAdViewList[1], getCGRectArray(320, 418, 250, 150), PANEL_ID);
                    _panelAdViewList[2] = createPanelView(_panelAdViewList[2], getCGRectArray(320, 786, 200f, 120.00001f), PANEL_ID);
                    _panelAdViewList[3] = createPanelView(_panelAdViewList[3], getCGRectArray(324, 360, 310f, 186), PANEL_ID);
                    _panelAdViewList[4] = createPanelView(_panelAdViewList[4], getCGRectArray(320, 810, 260, 156), PANEL_ID);
                    _panelAdViewList[5] = createPanelView(_panelAdViewList[5], getCGRectArray(320, 605, 80, 48), PANEL_ID);
                    _panelAdViewList[6] = createPanelView(_panelAdViewList[6], getCGRectArray(318, 609, 90f, 54.000004f), PANEL_ID);
                }
            }
        }
    }


    /**
     * Schedules hiding both banners 200 ms from now and showing them after delaySeconds * 1000 ms,
     * for example 1.5 s gives 1500 ms. With delays under 0.2 s the show runs first and the banners
     * end up hidden. Each step also goes through a posted thread, so it lands slightly later.
     */
    public static void createView(float delaySeconds) { // 広告間をあける
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideFooterBanner();
                hideHeaderBanner();
            }
        }, 200);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showFooterBanner();
                showHeaderBanner();
            }
        }, (int)(delaySeconds*1000));
    }


    /**
     * Fills one inflated unified ad view and places it in the next native slot. Asset views are
     * assigned before setNativeAd so the SDK can register them.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        VideoController vc = nativeAd.getVideoController();

        // Apps can check the VideoController's hasVideoContent property to determine if the
        // NativeAd has a video asset.

        // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
        // VideoController will call methods on this object when events occur in the video
        // lifecycle.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        // With video, the media view is used and the image view removed. Otherwise the first image
        // is drawn, so an image ad with an empty image list would throw at get(0).
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setImageDrawable(
                    nativeAd.getImages().get(0).getDrawable());
        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // _nativeAdCount selects both the scale and the rect. Only slots 0–4 have values, so at most
        // five loaded ads can be placed.
        adView.setScaleX(_nativeAdViewScaleList[_nativeAdCount]);
        adView.setScaleY(_nativeAdViewScaleList[_nativeAdCount]);


        // Registering the ad after headline, call to action and media are assigned lets the SDK
        // use every one of them.
        adView.setNativeAd(nativeAd);

        // Rect x and y become translations from the bottom-left corner; width and height become
        // the layout size before scaling.
        float[] rect = _nativeAdViewSizeList[_nativeAdCount];
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)(rect[2]), (int)(rect[3]));
        adView.setTranslationX(rect[0]);
        adView.setTranslationY(rect[1]);
        // Stays hidden until showPanelView is called with this slot's index.
        adView.setVisibility(View.INVISIBLE);
        // 左下基準で配置
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        // 画面に表示
        this.addContentView(adView, layoutParams);
        _nativeAdViewList[_nativeAdCount] = adView;
        // The count is not checked against five; a sixth arrival would index past the five filled
        // scale and rect entries.
        _nativeAdCount = _nativeAdCount+1;
    }

    /**
     * Requests one native ad with muted video. Only the unified callback places a view; the
     * app-install and content callbacks and both failure listeners do nothing.
     */
    private void refreshAd() {
        // 動画の音をミュートにする
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        AdLoader adLoader = new AdLoader.Builder(this, ADMOB_NATIVE_ADVANCE_UNIT_ID)

                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {

                    }
                }).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified, null);
                        populateUnifiedNativeAdView(ad, adView);


                    }
                }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // 広告の読み込み失敗時

                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build())
                .build();
        adLoader.loadAds(new AdRequest.Builder().build(), 1);
    }

    // 広告表示
    public static void showPanelView(final int index) {
        // The posted runnables use the index captured at call time, so a later call can't change
        // which slot they show.
        if (_nativeAdViewList[index] != null) {
            // index must be within 0–7, the length onCreate gives both arrays. An empty slot falls
            // through to the panel check and then does nothing.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mHandler.post(new Runnable() {
                        public void run() {
                            _nativeAdViewList[index].setVisibility(View.VISIBLE);
                        }
                    });
                }
            }).start();
        } else if (_panelAdViewList[index] != null) {
            // Reached only when no native view holds this index. Panel views are shown only under
            // a Japanese locale, matching where they are created, and rotation restarts as they
            // appear.
            if (java.util.Locale.getDefault().getLanguage().equals("ja")) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.post(new Runnable() {
                            public void run() {
                                System.err.print("showPanel");
                                _panelAdViewList[index].requestLayout();
                                _panelAdViewList[index].setVisibility(View.VISIBLE);
                                _panelAdViewList[index].restartRotateAd();
                            }
                        });
                    }
                }).start();
            }
        }
    }

    /**
     * Vibrates for a fixed 50 ms, using VibrationEffect on API 26 and above and vibrate(long)
     * below.
     */
    public static void vibration(float seconds) {
        int milliseconds = 50;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrationEffect vibrationEffect = VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE);
            Vibrator vibrator = (Vibrator) me.getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(vibrationEffect);
        } else {
            Vibrator vibrator = (Vibrator) me.getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(milliseconds);
        }
    }

    // 広告非表示
    public static void hidePanelView(final int index) {
        // Checks slots in the same order as showPanelView, so a native view at this index hides
        // instead of any panel.
        if (_nativeAdViewList[index] != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mHandler.post(new Runnable() {
                        public void run() {
                            _nativeAdViewList[index].setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }).start();
        } else if (_panelAdViewList[index] != null) {
            if (java.util.Locale.getDefault().getLanguage().equals("ja")) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.post(new Runnable() {
                            public void run() {
                                // Rotation stops before the panel hides, so a hidden panel does
                                // not keep cycling ads until showPanelView restarts it.
                                _panelAdViewList[index].stopRotateAd();
                                _panelAdViewList[index].setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }).start();
            }
        }
    }

}
