package cmcm.com.keyboard.themeapk.ad;

import android.content.Context;

import com.facebook.ads.AdSettings;

import java.util.List;
import java.util.Map;

class AdPlacementLoader
implements Runnable {
    final AdManager manager;
    final Context context;
    final int placeId;
    final AdView adView;
    final AdListener2 listener;

    AdPlacementLoader(AdManager adManager, Context context, int placeId, AdView adView, AdListener2 adListener2) {
        this.manager = adManager;
        this.context = context;
        this.placeId = placeId;
        this.adView = adView;
        this.listener = adListener2;
    }

    @Override
    public void run() {
        String deviceId = null;
        String json = AdManager.readAssetAdJson(this.context);
        if (json != null) {
            // Picks the placement with this id from the positions parsed out of the bundled asset
            // json; nothing runs when the asset cannot be read.
            AdPosition position = (AdPosition) this.manager.parsePositions(json).get(this.placeId);
            String admobInterstitialId;
            String fbInterstitialId;
            String fbNativeId;
            if (AdManager.debugEnabled) {
                // In debug mode a local config may override the placement ids
                Map map = this.manager.readAdConfig(this.context);
                if (map != null) {
                    admobInterstitialId = (String) map.get(AdManager.loadingAdmobInterstitialKey);
                    fbInterstitialId = (String) map.get(AdManager.loadingFbInterstitialKey);
                    fbNativeId = (String) map.get(AdManager.loadingFbNativeKey);
                    deviceId = (String) map.get(AdManager.deviceIdKey);
                } else {
                    if (position == null || position.infos == null) {
                        return;
                    }
                    fbNativeId = null;
                    fbInterstitialId = null;
                    admobInterstitialId = null;
                    // With no debug config, the ids come from the placement entries; an entry
                    // whose name matches none of the three keys, or a null one, is ignored.
                    for (AdParameter adParameter : (List<AdParameter>) position.infos) {
                        if (adParameter == null) {
                            continue;
                        }
                        if ("admob_interstitial".equals(adParameter.name)) {
                            admobInterstitialId = adParameter.parameter;
                        } else if ("fb_interstitial".equals(adParameter.name)) {
                            fbInterstitialId = adParameter.parameter;
                        } else if ("fb_native_h".equals(adParameter.name)) {
                            fbNativeId = adParameter.parameter;
                        }
                    }
                }
                if (deviceId != null) {
                    AdSettings.addTestDevice(deviceId);
                }
            } else {
                // As in debug mode with no debug config, a missing placement or entry list stops
                // the load before any request is made.
                if (position == null || position.infos == null) {
                    return;
                }
                fbNativeId = null;
                fbInterstitialId = null;
                admobInterstitialId = null;
                for (AdParameter adParameter : (List<AdParameter>) position.infos) {
                    // Null entries are skipped here, as in the debug branch above.
                    if (adParameter != null) {
                        if ("admob_interstitial".equals(adParameter.name)) {
                            admobInterstitialId = adParameter.parameter;
                        } else if ("fb_interstitial".equals(adParameter.name)) {
                            fbInterstitialId = adParameter.parameter;
                        } else if ("fb_native_h".equals(adParameter.name)) {
                            fbNativeId = adParameter.parameter;
                        }
                    }
                }
            }
            // One request descriptor per network, all tagged with the same placement scene; an id
            // may be null or empty, and each loader handles that case itself.
            AdInfo adInfo = new AdInfo();
            adInfo.placementId = admobInterstitialId;
            adInfo.scene = position.placeId;
            adInfo.type = "admob interstitial";
            AdInfo adInfo2 = new AdInfo();
            adInfo2.placementId = fbInterstitialId;
            adInfo2.scene = position.placeId;
            adInfo2.type = "fb interstitial";
            AdInfo adInfo3 = new AdInfo();
            adInfo3.placementId = fbNativeId;
            adInfo3.scene = position.placeId;
            adInfo3.type = "fb native h";
            // An exception from starting the loads reaches the listener as a failure, through showAd
            // with no ad.
            try {
                this.manager.loadAllAds(this.context, position.placeId, adInfo, adInfo2, adInfo3, this.adView, this.listener);
            }
            catch (Exception exception) {
                this.manager.showAd(null, this.adView, this.listener);
            }
        }
    }
}
