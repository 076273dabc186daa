/*
 * Singleton that drives ad loading: loadAd queues an AdPlacementLoader on TaskExecutor, and
 * loadAllAds starts the AdMob interstitial, Facebook interstitial and Facebook native loaders at
 * once, then waits on their futures in that priority order and takes the first non-null CachedAd.
 * A found ad is stored for getCachedAd when no listener is given, or else passed to showAd, which
 * posts the display work to the handler; the futures behind it are cancelled. Every path through
 * loadAllAds reports its load time through BehaviorReporter with a result code. readAdConfig and
 * parsePositions turn ad.json text into maps, and cancelLoaders cancels each registered loader.
 */
package cmcm.com.keyboard.themeapk.ad;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cm.util.FileUtils;

import cmcm.com.keyboard.themeapk.base.userbehavior.BehaviorReporter;
import cmcm.com.keyboard.themeapk.task.TaskExecutor;

/**
 * 广告加载管理类
 */
public class AdManager {

    private static AdManager instance;

    /**
     * Bound to the looper of the thread that first calls getInstance; notifier and show runnables
     * posted here run on that thread.
     */
    private Handler handler = new Handler();
    private CachedAd cachedAd;
    /**
     * Key names looked up in ad.json; readAdConfig copies each value into its map under the same
     * key.
     */
    static String loadingAdmobInterstitialKey = "loading_admob_interstitial_ad_id";
    static String loadingFbInterstitialKey = "loading_fb_interstitial_ad_id";
    static String loadingFbNativeKey = "loading_fb_native_ad_id_h";
    private static String backAdmobInterstitialKey = "back_admob_interstitial_ad_id";
    private static String backFbInterstitialKey = "back_fb_interstitial_ad_id";
    private static String backFbNativeKey = "back_fb_native_ad_id_h";
    static String deviceIdKey = "key_device_id";
    /**
     * Loads on executor threads add to this list while cancelLoaders, on the main thread, cancels
     * and drops each loader in it.
     */
    private List loaders = new CopyOnWriteArrayList(); //加载广告源的异步任务集合

    /**
     * Gates the Log.e calls here and in AdInfo.log.
     */
    public static boolean debugEnabled = false;

    private AdManager() {
    }


    /** 加载广告: Admob->Fb->Fb(h)*/
    public void loadAd(final Context context, int type, final AdView adView, final AdListener2 listener) {
        // Returns at once; results come back through the listener via runnables posted to the
        // handler.
        TaskExecutor.getInstance().submit(new AdPlacementLoader(this, context, type, adView, listener));
    }

    /** 三个广告位的ID从SD卡中的ad.json获得*/
    final Map readAdConfig(Context context) {
        // Stays null when there is no ad.json, so callers must handle a null map as well as a
        // partial one.
        Map map = null;
        String json = null;
        File sdCardDir = getSdCardDir();
        // When storage isn't mounted sdCardDir is null, and new File(null, name) resolves the bare
        // relative name instead.
        File jsonFile = new File(sdCardDir,"ad.json");
        if(jsonFile != null && jsonFile.exists()){
            map = new HashMap();
            //SD卡加载
            json = FileUtils.readFile(jsonFile);
            // getString throws on the first missing key, so the map keeps only the keys read
            // before it; a parse failure leaves the map empty but not null.
            try {
                JSONObject jsonObject = new JSONObject(json);
                String loadingAdmobInterstitialValue = jsonObject.getString(loadingAdmobInterstitialKey);
                map.put(loadingAdmobInterstitialKey, loadingAdmobInterstitialValue);
                String loadingFbInterstitialValue = jsonObject.getString(loadingFbInterstitialKey);
                map.put(loadingFbInterstitialKey, loadingFbInterstitialValue);
                String loadingFbNativeValue = jsonObject.getString(loadingFbNativeKey);
                map.put(loadingFbNativeKey, loadingFbNativeValue);
                String backAdmobInterstitialValue = jsonObject.getString(backAdmobInterstitialKey);
                map.put(backAdmobInterstitialKey, backAdmobInterstitialValue);
                String backFbInterstitialValue = jsonObject.getString(backFbInterstitialKey);
                map.put(backFbInterstitialKey, backFbInterstitialValue);
                String backFbNativeValue = jsonObject.getString(backFbNativeKey);
                map.put(backFbNativeKey, backFbNativeValue);
                String deviceId = jsonObject.getString(deviceIdKey);
                map.put(deviceIdKey, deviceId);
            } catch (Exception e) {
                if (debugEnabled) {
                    Log.e("ADDEUG", "parse ad json failure, error:" + e.getLocalizedMessage() + ",ad json string:" + json);
                }
            }

        }
        return map;
    }

    public static AdManager getInstance() {
        // Created lazily on the first call.
        if(instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Parse json data to a map of place id to position
     *
     * @param adJson 广告json数据
     * @return map of place id to position
     */
    HashMap parsePositions(String adJson) {
        // Never returns null; empty or null input gives an empty map.
        HashMap hashMap = new HashMap();
        if(TextUtils.isEmpty(adJson)) {
            return hashMap;
        }
        // Expected shape: an object whose "poslist" array holds objects with an int "placeid" and
        // an "info" array of name/parameter pairs.
        try {
            JSONObject jsonObject = new JSONObject(adJson);
            JSONArray positions = jsonObject.getJSONArray("poslist");
            if(positions != null) {
                int length = positions.length();
                // A malformed entry throws out of the whole loop, so positions parsed before it
                // are kept and later ones are dropped.
                for (int i = 0; i < length; i++) {
                    AdPosition adPosition = new AdPosition();
                    JSONObject positionJson = positions.getJSONObject(i);
                    int placeId = positionJson.getInt("placeid");
                    JSONArray array = positionJson.getJSONArray("info");
                    int arrayLength = array.length();
                    List infos = new ArrayList();
                    for (int j = 0; j < arrayLength; j++) {
                        AdParameter adParameter = new AdParameter();
                        JSONObject infoJson = array.getJSONObject(j);
                        adParameter.name = infoJson.getString("name");
                        adParameter.parameter = infoJson.getString("parameter");
                        infos.add(adParameter);
                    }
                    adPosition.infos = infos;
                    adPosition.placeId = placeId;
                    // The key is the autoboxed placeId; a repeated placeid replaces the earlier
                    // position.
                    hashMap.put(placeId, adPosition);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashMap;
    }

    /**
     * Result 1 means an ad was obtained, 2 that no source yielded one, 3 that an exception escaped
     * the loading flow; value is the type passed to loadAllAds.
     */
    private void reportLoadTime(int result, int value, long startTime) {
        long now = System.currentTimeMillis();
        // For example a start of 1000 and a now of 1850 reports loadtime "850".
        long loadTime = now - startTime;
        if(debugEnabled) {
            Log.e("ADDEUG", "get ad cost time:" + loadTime);
        }
        BehaviorReporter.getInstance().report(true, "cminputbeautify_loading", "loadtime", String.valueOf(loadTime), "value", String.valueOf(value), "result", String.valueOf(result));
    }

    /**
     * 根据三个广告的配置依次取出广告实例, 异步转为同步执行
     * @param adView   需要加载的AdView
     */
    final void loadAllAds(Context context, int type, AdInfo adInfo1, AdInfo adInfo2, AdInfo adInfo3, AdView adView, AdListener2 listener) {
        long startTime = System.currentTimeMillis();
        AdLoader loader1 = new AdMobInterstitialLoader(context, adInfo1);
        AdLoader loader2 = new FacebookInterstitialLoader(context, adInfo2);
        AdLoader loader3 = new FacebookNativeLoader(context, adInfo3);
        // Registered before loading starts, so cancelLoaders can reach them while this thread is
        // blocked on the futures.
        loaders.add(loader1);
        loaders.add(loader2);
        loaders.add(loader3);
        CachedAd cachedAd = null;
        try {
            // All three start together, so the fallbacks are already loading while the first one
            // is awaited.
            Future future1 = loader1.loadAsync();
            Future future2 = loader2.loadAsync();
            Future future3 = loader3.loadAsync();
            try {
                // Blocks this worker thread until the AdMob load ends; an execution failure,
                // cancellation or interrupt is treated the same as no ad.
                cachedAd = (CachedAd) future1.get();
            } catch (Exception e) {
                if (debugEnabled) {
                    Log.e("ADDEUG", "admob interstitial futrue get error :" + e.getLocalizedMessage());
                }
                e.printStackTrace();
            }
            if (cachedAd != null) {
                // A null listener means preloading: the ad is kept for getCachedAd instead of
                // being shown.
                if (listener == null) {
                    this.cachedAd = cachedAd;
                } else {
                    showAd(cachedAd, adView, listener);
                }
                // cancel(true) interrupts the lower-priority loads once a higher one has
                // succeeded.
                future2.cancel(true);
                future3.cancel(true);
                reportLoadTime(1, type, startTime);
            } else {
                //若第一个广告源admob插页未加载出广告, 尝试第二个广告源fb插页
                try {
                    // Reached only when the AdMob future gave null or threw.
                    cachedAd = (CachedAd) future2.get();
                } catch (Exception e) {
                    if (debugEnabled) {
                        Log.e("ADDEUG", "fb interstitial ad futrue get error :" + e.getLocalizedMessage());
                    }
                    e.printStackTrace();
                }
                if (cachedAd != null) {
                    future3.cancel(true);
                    if (listener == null) {
                        this.cachedAd = cachedAd;
                    } else {
                        showAd(cachedAd, adView, listener);
                    }
                    reportLoadTime(1, type, startTime);
                } else {
                    //若第二个广告源fb插页未加载出广告, 尝试第三个广告源fb原生广告
                    try {
                        cachedAd = (CachedAd) future3.get();
                    } catch (Exception e) {
                        if (debugEnabled) {
                            Log.e("ADDEUG", "fb native ad high future get error :" + e.getLocalizedMessage());
                        }
                        e.printStackTrace();
                    }
                    if (cachedAd != null) {
                        if (listener == null) {
                            this.cachedAd = cachedAd;
                        } else {
                            showAd(cachedAd, adView, listener);
                        }
                        reportLoadTime(1, type, startTime);
                    } else {
                        //失败拉取通知
                        handler.post(new AdDismissNotifier(this, listener));
                        reportLoadTime(2, type, startTime);
                    }
                }
            }
        } catch (Exception e) {
            //失败拉取通知
            handler.post(new AdFailNotifier(this, listener));
            reportLoadTime(3, type, startTime);
        }
    }
    private static void closeQuietly(Closeable closeable) {
        // Close failures are ignored so that closing in a finally block can't replace the read's
        // outcome.
        if(closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                ;
            }
        }
    }


    private File getSdCardDir() {
        File sdCardDir = null;
        // Returns null unless the storage state equals MEDIA_MOUNTED exactly.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if(sdCardExist){
            sdCardDir = Environment.getExternalStorageDirectory();
        }
        return sdCardDir;

    }

    /** 返回assets 中的ad.json字符串*/
    static String readAssetAdJson(Context context) {
        // Reads assets/ad.json in 4096-byte chunks; on any error it returns what was read so far,
        // an empty string if the asset is missing.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        BufferedInputStream input = null;

        try {
            input = new BufferedInputStream(context.getAssets().open("ad.json"));

            int read;
            byte[] buffer = new byte[4096];
            while((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
        } catch (Exception e) {
            Log.e("", "Exception :" + e.getMessage());
        } finally {
            closeQuietly(input);
        }

        // Decodes the bytes with the platform default charset.
        return output.toString();
    }

    public CachedAd getCachedAd() {
        return cachedAd;
    }

    /**
     * 展示广告
     * @param ad 广告实体
     * @param adView 广告模板
     * @param listener 回调
     */
    public void showAd(CachedAd ad, AdView adView, AdListener2 listener) {
        // A null ad notifies a non-null listener through AdCallbackNotifier; with no listener
        // nothing happens.
        if (ad == null) {
            if(listener != null) {
                handler.post(new AdCallbackNotifier(this, listener));
            }
            return;
        }
        // The listener is attached before the show task is posted, so the ad can report to it when
        // AdShowTask runs on the handler's thread.
        ad.setListener(listener);
        handler.post(new AdShowTask(this,ad,adView));
    }

    public void cancelLoaders() {
        // The CopyOnWriteArrayList iterator walks a snapshot, so removing inside the loop doesn't
        // throw, and loaders added during the loop aren't visited.
        for (AdLoader loader : (List<AdLoader>) this.loaders) {
            loader.cancel();
            this.loaders.remove(loader);
        }
    }

    /**
     * 清空缓存的广告
     */
    public void clearCachedAd() {
        this.cachedAd = null;
    }
}
