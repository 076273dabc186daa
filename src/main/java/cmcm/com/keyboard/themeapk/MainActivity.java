package cmcm.com.keyboard.themeapk;

import cmcm.com.keyboard.themeapk.base.ThemeBaseActivity;

/**
 * The launcher screen of this theme package: the theme's name, title, tag and icon come from its
 * resources.
 */
public class MainActivity extends ThemeBaseActivity {

    /**
     * Each value is read from resources at call time, so a theme package changes them through its
     * resource files alone.
     */
    @Override
    protected String provideThemeName() {
        return getString(R.string.theme_name);
    }

    @Override
    protected String provideThemeTitle() {
        return getString(R.string.theme_title);
    }

    @Override
    protected String provideThemeTag() {
        return getString(R.string.theme_tag);
    }

    @Override
    protected int provideThemeIcon() {
        return R.drawable.theme_icon;
    }
}
