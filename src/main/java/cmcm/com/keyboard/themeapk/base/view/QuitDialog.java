package cmcm.com.keyboard.themeapk.base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The dialog shown on leaving; the activity gives it its content.
 */
public class QuitDialog extends Dialog {

    public QuitDialog(Context context) {
        super(context);
        // Done before any content is set, as the feature request requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
