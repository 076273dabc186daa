/*
 * AdMob's ad activity, extended to close itself shortly after it launches another activity and is
 * paused, and to listen for CLOSE_SYSTEM_DIALOGS through an AdMobCloseReceiver for its lifetime.
 */
package cmcm.com.keyboard.themeapk.ad;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdActivity;

/**
 * Admob: 谷歌接口全屏广告点击后的展示Activity
 */
public class AdMobAdMainActivity extends AdActivity {

    private AdMobCloseReceiver closeReceiver = null;
    Handler handler = new Handler();
    private boolean startedExternal;

    private void unregisterCloseReceiver(Context context) {
        if(this.closeReceiver != null) {
            // The receiver was registered on the application context, so it must be unregistered
            // on that same context.
            context.unregisterReceiver(this.closeReceiver);
        }

    }

    private void registerCloseReceiver(Context context) {
        this.closeReceiver = new AdMobCloseReceiver(this);
        IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        context.registerReceiver(this.closeReceiver, filter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the application context, so onDestroy has to unregister it or it
        // outlives the activity.
        registerCloseReceiver(getApplicationContext());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterCloseReceiver(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a pause that follows this class's own startActivity leads to finishing; the flag is
        // reset so later pauses don't.
        if(startedExternal){
            startedExternal = false;
            // Finishes 500 ms later via the handler built on the activity's thread.
            handler.postDelayed(new AdActivityFinisher(this),500);
        }

    }

    @Override
    public void startActivity(Intent intent) {
        // Set before launching so the onPause that follows sees it; only this startActivity
        // overload sets it.
        startedExternal = true;
        super.startActivity(intent);
    }
}
