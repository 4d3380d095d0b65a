/*
 * Adapts HelpFragment's onPresentationClick to Kotlin's Function0 as a no-argument callback;
 * invoke returns null.
 */
package app.info;

import kotlin.jvm.functions.Function0;

public final class ShowSecondAction implements Function0 {
    public ShowSecondAction(HelpFragment helpFragment) {
        super();
        this.helpFragment = helpFragment;
    }

    @Override
    public final Object invoke() {
        helpFragment.onPresentationClick();
        return null;
    }

    public final HelpFragment helpFragment;
}
