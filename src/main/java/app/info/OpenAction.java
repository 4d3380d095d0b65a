/*
 * Adapts HelpFragment's onCookiePolicyClick to Kotlin's Function0 as a no-argument callback;
 * invoke returns null.
 */
package app.info;

import kotlin.jvm.functions.Function0;

public final class OpenAction implements Function0 {
    public OpenAction(HelpFragment helpFragment) {
        super();
        this.helpFragment = helpFragment;
    }

    @Override
    public final Object invoke() {
        helpFragment.onCookiePolicyClick();
        return null;
    }

    public final HelpFragment helpFragment;
}
