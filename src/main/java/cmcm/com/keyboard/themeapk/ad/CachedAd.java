/*
 * Base for a loaded ad kept for later display: records its creation time, expires after an hour,
 * carries the listener that show reports to, and a cancel flag that AdLoader.cancel sets.
 */
package cmcm.com.keyboard.themeapk.ad;

import android.content.Context;

/**
 * 缓存加载好的广告
 */
public abstract class CachedAd {

    protected Context context;
    public long createTime;
    protected AdInfo info = new AdInfo();
    protected AdListener2 listener;
    private boolean cancelled;
    public CachedAd(Context context) {
        this.context = context;
        createTime = System.currentTimeMillis();
    }

    /**
     * The test is strictly greater than 3,600,000 ms, so an ad exactly one hour old is still
     * valid.
     */
    public boolean isExpired() {
        //1小时
        return System.currentTimeMillis() - createTime > 1 * 60 * 60 * 1000;
    }

    public AdListener2 getListener() {
        return listener;
    }

    public void setListener(AdListener2 listener) {
        this.listener = listener;
    }

    public abstract void show(AdView adView);

    public boolean isCancelled() {
        return cancelled;
    }
    public void cancel() {
        cancelled = true;
    }
}
