/*
 * Adapts HelpFragment's onMemberTermsClick to Kotlin's Function0 as a no-argument callback; invoke
 * returns null.
 */
package app.info;

import kotlin.jvm.functions.Function0;

public final class ReloadAction implements Function0 {
    public ReloadAction(HelpFragment helpFragment) {
        super();
        this.helpFragment = helpFragment;
    }

    @Override
    public final Object invoke() {
        helpFragment.onMemberTermsClick();
        return null;
    }

    public final HelpFragment helpFragment;
}
