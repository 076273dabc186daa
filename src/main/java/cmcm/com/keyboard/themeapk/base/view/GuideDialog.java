/*
 * Builds a dialog with no title whose content is a vertical LinearLayout: the caller's view on
 * top, then the positive and negative buttons that setButton asks for, in that order.
 */
package cmcm.com.keyboard.themeapk.base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A dialog with a content view above up to two buttons.
 */
public class GuideDialog extends Dialog {

    public GuideDialog(Context context) {
        super(context);
        // Window features must be requested before any content is set, so this is done in the
        // constructor, before setButton runs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * A text id of -1 or a null listener leaves that button out.
     */
    public void setButton(View content, int positiveTextId, int negativeTextId,
                          View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(content);
        addButton(layout, positiveTextId, positiveListener);
        addButton(layout, negativeTextId, negativeListener);
        setContentView(layout);
    }

    private void addButton(LinearLayout layout, int textId, View.OnClickListener listener) {
        // A button needs both a real text id and a listener; passing -1 as negativeTextId, for
        // example, gives a dialog with only the positive button.
        if (textId != -1 && listener != null) {
            Button button = new Button(getContext());
            button.setText(textId);
            button.setOnClickListener(listener);
            layout.addView(button);
        }
    }
}
