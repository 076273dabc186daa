package cmcm.com.keyboard.themeapk.base.view;

/**
 * Told by ThemeHeaderView when the user agrees: first accepted, then confirmed.
 */
public interface AgreeListener {
    /**
     * Called from the same click, right before onAgreementConfirmed.
     */
    void onAgreementAccepted();

    void onAgreementConfirmed();
}
