/*
 * Fills one inflated InterstitialAdTemplateView with a native ad's parts. The text setters write
 * into its title, body and install views, the icon and media go into two FrameLayout placeholders,
 * and bindNativeAd registers the whole template for the ad's interaction. reset() clears all of
 * these so the same view can take the next ad.
 */
package cmcm.com.keyboard.themeapk.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import cmcm.com.keyboard.themeapk.R;

/**
 * The ad template that the theme screen shows: a native ad fills InterstitialAdTemplateView.
 */
public class TemplateAdView extends AdView {

    private final InterstitialAdTemplateView template;

    public TemplateAdView(Context context) {
        super(context);
        // The template is inflated with attachToRoot false and then added, so the field holds the
        // template itself rather than this root, and the template is this view's child.
        template = (InterstitialAdTemplateView) LayoutInflater.from(context)
                .inflate(R.layout.interstitial_ad_template, this, false);
        addView(template);
    }

    @Override
    void setBody(String text) {
        template.getBodyView().setText(text);
    }

    @Override
    void setAction(String text) {
        template.getInstallView().setText(text);
    }

    /** Puts a view of the ad's image into the placeholder, in place of an earlier one. */
    private void placeMedia(int placeholderId, NativeAd nativeAd) {
        FrameLayout placeholder = (FrameLayout) template.findViewById(placeholderId);
        // Clearing the placeholder first means a repeated setIcon or setMediaView call replaces
        // the earlier MediaView instead of adding a second one.
        placeholder.removeAllViews();
        MediaView mediaView = new MediaView(getContext());
        mediaView.setNativeAd(nativeAd);
        placeholder.addView(mediaView);
    }

    @Override
    void setIcon(NativeAd nativeAd) {
        placeMedia(R.id.native_ad_icon_placeholder, nativeAd);
    }

    @Override
    void setMediaView(NativeAd nativeAd) {
        placeMedia(R.id.native_ad_media_placeholder, nativeAd);
    }

    @Override
    void setTitle(String text) {
        template.getTitleView().setText(text);
    }

    @Override
    void setListener(AdListener2 l) {
        template.setAdListener(l);
    }

    @Override
    void bindNativeAd(NativeAd nativeAd) {
        // The whole template is registered, not just one button, so interaction anywhere on it
        // goes to the ad.
        nativeAd.registerViewForInteraction(template);
    }

    @Override
    public void reset() {
        // Null texts blank the views, and the listeners are dropped so that a reused view no
        // longer calls the previous ad's listener.
        setTitle(null);
        setBody(null);
        setAction(null);
        ((FrameLayout) template.findViewById(R.id.native_ad_icon_placeholder)).removeAllViews();
        ((FrameLayout) template.findViewById(R.id.native_ad_media_placeholder)).removeAllViews();
        template.setOnClickListener(null);
        template.setAdListener(null);
    }
}
