package com.cmcm.keyboard.service;

/** The keyboard app's theme service. */
interface IThemeManagerService {
    /** Applies theme themeName of package packageName; true when the keyboard took it. */
    boolean applyTheme(String packageName, String themeName);
}
