package cmcm.com.keyboard.themeapk.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cmcm.com.keyboard.themeapk.R;

/**
 * The launch header: theme icon and title, and the agreement when a listener asks for it. After
 * Agree the agreement fades out; the end of that guide step goes to the completion listener.
 */
public class ThemeHeaderView extends FrameLayout implements View.OnClickListener, Runnable {

    private AgreeListener agreeListener;
    private CompletionListener completionListener;
    private final View agreement;

    public ThemeHeaderView(Context context) {
        super(context);
        // Inflates into this frame, so the header's views are its children and found by id below.
        LayoutInflater.from(context).inflate(R.layout.theme_header, this);
        agreement = findViewById(R.id.header_agreement);
    }

    public void setIconResId(int resId) {
        ((ImageView) findViewById(R.id.header_icon)).setImageResource(resId);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.header_title)).setText(title);
    }

    public void setAgreeListener(AgreeListener listener) {
        agreeListener = listener;
        // Only here is the agreement made visible and its Agree button wired.
        agreement.setVisibility(View.VISIBLE);
        findViewById(R.id.header_agree).setOnClickListener(this);
    }

    public void setCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Accepted, then confirmed, in that order, both before the fade starts.
        agreeListener.onAgreementAccepted();
        agreeListener.onAgreementConfirmed();
        // After the 500 ms fade, withEndAction runs run(), which hides the agreement and tells the
        // completion listener.
        agreement.animate().alpha(0f).setDuration(500).withEndAction(this);
    }

    /** End of the guide step. */
    @Override
    public void run() {
        // GONE after the fade, so the invisible agreement no longer takes space or clicks.
        agreement.setVisibility(View.GONE);
        if (completionListener != null) {
            completionListener.onGuideFinished();
        }
    }
}
