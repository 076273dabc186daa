/*
 * Audience Network ad activity, extended to finish itself 500 ms after any pause and to close
 * itself if the base onCreate or a launched activity throws. It also keeps an FbCloseReceiver for
 * CLOSE_SYSTEM_DIALOGS registered on the application context until onDestroy.
 */
package cmcm.com.keyboard.themeapk.ad;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.facebook.ads.AudienceNetworkActivity;

/**
 * Fb: 全屏广告Activity
 */
public class InterstitialFbActivity extends AudienceNetworkActivity {

    Handler handler = new Handler();
    private FbCloseReceiver closeReceiver = null;
    private boolean startedExternal;

    private void unregisterCloseReceiver(Context context) {
        // Unregisters on the application context because registration used that context.
        if(this.closeReceiver != null) {
            context.unregisterReceiver(this.closeReceiver);
        }
    }

    /**Fb全屏广告点击后拉起的Activity请注册Home键操作的监听广播*/
    private void registerCloseReceiver(Context context) {
        this.closeReceiver = new FbCloseReceiver(this);
        IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        context.registerReceiver(this.closeReceiver, filter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate, so the receiver exists even when the base call fails
        // and finish runs; onDestroy then unregisters it.
        registerCloseReceiver(getApplicationContext());
        try{
            super.onCreate(savedInstanceState);
        }catch(NoSuchMethodError e){
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterCloseReceiver(getApplicationContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlike the AdMob activity there is no flag check here, so every pause schedules a
        // finish.
        handler.postDelayed(new FinishActivityTask(this), 500);
    }

    @Override
    public void startActivity(Intent intent) {
        startedExternal = true;
        try{
            // If the target activity can't be started, the ad activity is closed instead.
            super.startActivity(intent);
        }catch(Exception e){
            finish();
        }
    }
}
