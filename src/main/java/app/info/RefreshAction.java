/*
 * Adapts HelpFragment's onFaqClick to Kotlin's Function0 as a no-argument callback; invoke returns
 * null.
 */
package app.info;

import kotlin.jvm.functions.Function0;

public final class RefreshAction implements Function0 {
    public RefreshAction(HelpFragment helpFragment) {
        super();
        this.helpFragment = helpFragment;
    }

    @Override
    public final Object invoke() {
        helpFragment.onFaqClick();
        return null;
    }

    public final HelpFragment helpFragment;
}
