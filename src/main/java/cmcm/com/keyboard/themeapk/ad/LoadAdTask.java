/*
 * Callable that runs its AdLoader's loadAd on a TaskExecutor thread, returning null without
 * loading when the placement id is empty.
 */
package cmcm.com.keyboard.themeapk.ad;

import android.text.TextUtils;

import java.util.concurrent.Callable;

/**
 * description: 工作线程加载Ad实体类服务
 */
class LoadAdTask implements Callable {
        final AdLoader owner;
        LoadAdTask(AdLoader adLoader) {
            this.owner = adLoader;
        }
        @Override
        public Object call() {
            // The returned CachedAd, or null, becomes the Future's value that AdManager.loadAllAds
            // reads.
            return loadAd();
        }

        /**
         * 在工作线程中执行,加载广告
         */
        public CachedAd loadAd() {
            // TextUtils.isEmpty treats null and "" alike, so both skip loading.
            if(TextUtils.isEmpty(owner.info.placementId)) {
                owner.info.log("placement id is null, loading cancel.");
                return null;
            }
            return owner.loadAd();
        }
}
