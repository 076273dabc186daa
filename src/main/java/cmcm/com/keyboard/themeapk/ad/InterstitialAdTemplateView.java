/*
 * LinearLayout template for a full-screen ad. After inflation, onFinishInflate looks up its
 * placeholders and text views by id and wires the cancel text to a CancelTouchListener. That
 * listener reads this view's adListener field directly and calls onCancel on it. The getters
 * expose the inflated views, and setAdListener must be called for a cancel press to reach anyone.
 */
package cmcm.com.keyboard.themeapk.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cmcm.com.keyboard.themeapk.R;

/**
 * 全屏广告模板的View
 */
public class InterstitialAdTemplateView extends LinearLayout {

    private FrameLayout mediaPlaceholder;
    private FrameLayout iconPlaceholder;
    private ImageView iconView;
    private TextView titleView;
    private TextView bodyView;
    private TextView cancelView;
    private TextView installView;
    private View mediaView;

    /**
     * Field initializers run before any constructor body, so the touch listener is bound to this
     * instance from the start.
     */
    private View.OnTouchListener touchListener = new CancelTouchListener(this);
    /**
     * Package-private so CancelTouchListener can read it directly; it stays null until
     * setAdListener is called.
     */
    AdListener2 adListener;
    public InterstitialAdTemplateView(Context context) {
        super(context);
    }
    public InterstitialAdTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterstitialAdTemplateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdListener2 getAdListener() {
        return adListener;
    }

    public TextView getBodyView() {
        return bodyView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getInstallView() {
        return installView;
    }

    public View getMediaView() {
        return mediaView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    protected void onFinishInflate() {
        // Runs only after the view's children are inflated from XML, so findViewById can find
        // them; an instance built in code and never inflated keeps these fields null.
        super.onFinishInflate();
        mediaPlaceholder = (FrameLayout)findViewById(R.id.native_ad_media_placeholder);
        iconPlaceholder = (FrameLayout)findViewById(R.id.native_ad_icon_placeholder);
        titleView = (TextView)findViewById(R.id.native_ad_title);
        bodyView = (TextView)findViewById(R.id.native_ad_body);
        cancelView = (TextView)findViewById(R.id.native_ad_cancel);
        installView = (TextView)findViewById(R.id.native_ad_install);
        // The layout must contain native_ad_cancel, or cancelView is null and this line throws.
        cancelView.setOnTouchListener(touchListener);
    }
    public void setAdListener(AdListener2 adListener) {
        this.adListener = adListener;
    }
}
