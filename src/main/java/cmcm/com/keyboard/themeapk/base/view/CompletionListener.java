package cmcm.com.keyboard.themeapk.base.view;

/**
 * Told by ThemeHeaderView when its guide step after the agreement has ended.
 */
public interface CompletionListener {
    /**
     * Called after the agreement has faded out and been hidden.
     */
    void onGuideFinished();
}
