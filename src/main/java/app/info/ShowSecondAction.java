package app.info;

import kotlin.k0.c.a;

/**
 * Forwards invoke() to the presentation handler of the held fragment.
 */
public final class ShowSecondAction implements a {
    public ShowSecondAction(HelpFragment helpFragment) {
        super();
        this.helpFragment = helpFragment;
    }

    @Override
    public final Object invoke() {
        // The result is always null.
        helpFragment.onPresentationClick();
        return null;
    }

    public final HelpFragment helpFragment;
}
