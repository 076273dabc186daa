package cmcm.com.keyboard.themeapk.base;

import cmcm.com.keyboard.themeapk.R;

/**
 * Layouts of the theme screen.
 */
class LayoutRes {
    static final int activity_main = R.layout.activity_main;
    static final int theme_detail = R.layout.theme_detail;
    static final int launcher_guide_install_layout = R.layout.launcher_guide_install_layout;
    static final int custom_alert_dialog = R.layout.custom_alert_dialog;
}
