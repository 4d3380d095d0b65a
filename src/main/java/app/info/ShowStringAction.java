/*
 * Adapts HelpFragment's onCallPhoneClick to Kotlin's Function1; invoke casts its one argument to
 * String and returns null.
 */
package app.info;

import kotlin.jvm.functions.Function1;

public final class ShowStringAction implements Function1 {
    public ShowStringAction(HelpFragment helpFragment) {
        super();
        this.helpFragment = helpFragment;
    }

    @Override
    public final Object invoke(Object arg1) {
        helpFragment.onCallPhoneClick((String) arg1);
        return null;
    }

    public final HelpFragment helpFragment;
}
