/*
 * Base for one ad source's loader: subclasses implement loadAd, loadAsync wraps this loader in a
 * LoadAdTask run on the shared TaskExecutor, and cancel flags both the loader and any CachedAd it
 * already holds.
 */
package cmcm.com.keyboard.themeapk.ad;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.Future;

import cmcm.com.keyboard.themeapk.task.TaskExecutor;

/**
 * 加载广告的服务类(包含ADMOB与FB的加载)
 */
public abstract class AdLoader {

    protected Context context;
    protected AdInfo info = new AdInfo();
    protected long startTime;
    protected CachedAd cachedAd;
    protected Handler handler;
    protected boolean cancelled;

    public AdLoader(Context context) {
        this.context = context;
        // Bound to the main looper so work posted here runs on the UI thread, whichever thread
        // built the loader.
        handler = new Handler(context.getMainLooper());
    }

    public void cancel() {
        cancelled = true;
        // The flag reaches the ad only once a CachedAd has been stored here.
        if(cachedAd != null) {
            // 设置广告实体广告以取消状态
            cachedAd.cancel();
        }
    }
    abstract CachedAd loadAd();

    public Future loadAsync() {
        LoadAdTask task = new LoadAdTask(this);
        return TaskExecutor.getInstance().submit(task);
    }
}
