/*
 * Adapts HelpFragment's onPublicTermsClick to Kotlin's Function0 as a no-argument callback; invoke
 * returns null.
 */
package app.info;

import kotlin.jvm.functions.Function0;

public final class ShowThirdAction implements Function0 {
    public ShowThirdAction(HelpFragment helpFragment) {
        super();
        this.helpFragment = helpFragment;
    }

    @Override
    public final Object invoke() {
        helpFragment.onPublicTermsClick();
        return null;
    }

    public final HelpFragment helpFragment;
}
