package cmcm.com.keyboard.themeapk.base;

import cmcm.com.keyboard.themeapk.R;

/**
 * Images of the theme screen.
 */
class DrawableRes {
    static final int theme_quit_dialog_img = R.drawable.theme_quit_dialog_img;
}
