/*
 * Runs once the header's guide finishes after the agreement is accepted: it stops back from
 * killing the process and swaps the theme detail screen into the container.
 */
package cmcm.com.keyboard.themeapk.base;

import cmcm.com.keyboard.themeapk.base.view.CompletionListener;

class AgreementFinishListener implements CompletionListener {

    final ThemeAgreeListener agreementListener;

    AgreementFinishListener(ThemeAgreeListener listener) {
        this.agreementListener = listener;
    }

    @Override
    public void onGuideFinished() {
        agreementListener.activity.killOnBack = false;
        agreementListener.activity.showThemeDetail();
    }

}
