/*
 * Adapts HelpFragment's onGlossaryClick to Kotlin's Function0 as a no-argument callback; invoke
 * returns null.
 */
package app.info;

import kotlin.jvm.functions.Function0;

public final class ShowFirstAction implements Function0 {
    public ShowFirstAction(HelpFragment helpFragment) {
        super();
        this.helpFragment = helpFragment;
    }

    @Override
    public final Object invoke() {
        helpFragment.onGlossaryClick();
        return null;
    }

    public final HelpFragment helpFragment;
}
