package cmcm.com.keyboard.themeapk.base;

import cmcm.com.keyboard.themeapk.R;

/**
 * View ids of the app's layouts.
 */
public class IdRes {
    public static final int container = R.id.container;
    public static final int pic = R.id.pic;
    public static final int theme_controll = R.id.theme_controll;
    public static final int guide_word_title = R.id.guide_word_title;
    public static final int guide_word_content = R.id.guide_word_content;
    public static final int title_text_icon = R.id.title_text_icon;
    public static final int header_layout = R.id.header_layout;
    public static final int btn_negative = R.id.btn_negative;
    public static final int btn_positive = R.id.btn_positive;
    public static final int native_ad_media_placeholder = R.id.native_ad_media_placeholder;
    public static final int native_ad_icon_placeholder = R.id.native_ad_icon_placeholder;
    public static final int native_ad_title = R.id.native_ad_title;
    public static final int native_ad_body = R.id.native_ad_body;
    public static final int native_ad_cancel = R.id.native_ad_cancel;
    public static final int native_ad_install = R.id.native_ad_install;
}
