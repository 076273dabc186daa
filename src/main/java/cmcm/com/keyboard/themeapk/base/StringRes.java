package cmcm.com.keyboard.themeapk.base;

import cmcm.com.keyboard.themeapk.R;

/**
 * Texts of the theme screen.
 */
class StringRes {
    static final int keyboard_guide_uninstall_word = R.string.keyboard_guide_uninstall_word;
    static final int keyboard_guide_content_word = R.string.keyboard_guide_content_word;
    static final int theme_detail_btn__install = R.string.theme_detail_btn__install;
    static final int theme_detail_btn_update = R.string.theme_detail_btn_update;
    static final int theme_changing_fail = R.string.theme_changing_fail;
    static final int ad_debug_on = R.string.ad_debug_on;
}
