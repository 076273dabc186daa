/*
 * Touch handler for the template's cancel text: a press on the view with id native_ad_cancel calls
 * onCancel on the template's adListener when one is set.
 */
package cmcm.com.keyboard.themeapk.ad;

import android.view.MotionEvent;
import android.view.View;

import cmcm.com.keyboard.themeapk.R;

/**
 * 取消按钮TextView的touch监听
 */
class CancelTouchListener implements View.OnTouchListener {
    final InterstitialAdTemplateView view;

    CancelTouchListener(InterstitialAdTemplateView view) {
        this.view = view;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(v.getId() == R.id.native_ad_cancel) {
            // Only ACTION_DOWN triggers it, so one gesture notifies once.
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                if(view.adListener != null) {
                    view.adListener.onCancel();
                }
            }
        }
        // 消费掉touch事件
        return true;
    }

}
