/*
 * Wraps the layout's HighlightTextView with id theme_controll. The activity sets the button's
 * click listener and sets its text from a ThemeStatus, and starts or stops its flash through
 * resume and pause.
 */
package cmcm.com.keyboard.themeapk.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cmcm.com.keyboard.themeapk.R;
import cmcm.com.keyboard.themeapk.base.ThemeStatus;

/**
 * The theme detail: preview image and one button whose word follows the keyboard's state.
 */
public class ThemeDetail extends LinearLayout {

    public ThemeDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private HighlightTextView button() {
        // The button is looked up on every call, and each method needs the layout to hold a
        // HighlightTextView with this id, otherwise the cast or the call fails.
        return (HighlightTextView) findViewById(R.id.theme_controll);
    }

    public void setOnThemeClickListener(View.OnClickListener listener) {
        button().setOnClickListener(listener);
    }

    public void setLauncherStatus(ThemeStatus status) {
        // UnInstall shows the install text and NeedUpdate the update text; anything else, CanApply
        // or even null, falls through to apply.
        if (status == ThemeStatus.UnInstall) {
            button().setText(R.string.theme_detail_btn__install);
        } else if (status == ThemeStatus.NeedUpdate) {
            button().setText(R.string.theme_detail_btn_update);
        } else {
            button().setText(R.string.theme_detail_btn_apply);
        }
    }

    public void resume() {
        button().highlight();
    }

    public void pause() {
        // Stops a flash that resume() may have left running.
        button().clearAnimation();
    }
}
