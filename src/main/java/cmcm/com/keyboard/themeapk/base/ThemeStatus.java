package cmcm.com.keyboard.themeapk.base;

/**
 * State of the keyboard app that this theme needs.
 */
public enum ThemeStatus {
    UnInstall,
    /**
     * ThemeDetail shows the update text for this, install for UnInstall, apply for CanApply.
     */
    NeedUpdate,
    CanApply
}
