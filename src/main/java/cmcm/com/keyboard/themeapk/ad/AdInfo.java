/*
 * Holds one ad source's placement id, type string and scene, maps the type to a numeric code, and
 * writes debug logs prefixed with those fields only while AdManager.debugEnabled is set.
 */
package cmcm.com.keyboard.themeapk.ad;

import android.util.Log;

/**
 * 广告的使用的敏感信息
 */
public class AdInfo {
    String placementId;
    String type;
    /** Ad Position  */
    int scene;
    /**
     * Builds the prefix that log puts in front of each message.
     */
    private String describe() {
        String info="placementId:"+this.placementId+",scence:"+this.scene+",type:"+this.type+"-----";
        return info;
    }
    public int getScene() {
        return this.scene;
    }

    /**广告类型映射成int值*/
    public int getTypeCode() {
        // Unknown or null types stay -1; for example "fb interstitial" gives 2 and "admob
        // interstitial" gives 3.
        int adTypeId = -1;
        if(type != null) {
            if("admob interstitial".equals(type)) {
                adTypeId = 3;
            }else if("fb native h".equals(type)) {
                adTypeId = 1;
            }else if("fb interstitial".equals(type)) {
                adTypeId = 2;
            }
        }
        return adTypeId;
    }

    public void log(String message) {
        if(AdManager.debugEnabled) {
            Log.e("ADDEUG", describe()+message);
        }

    }
}
