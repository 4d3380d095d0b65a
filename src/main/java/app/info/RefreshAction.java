package app.info;

import kotlin.k0.c.a;

/**
 * Forwards invoke() to the FAQ handler of the held fragment.
 */
public final class RefreshAction implements a {
    public RefreshAction(HelpFragment helpFragment) {
        super();
        this.helpFragment = helpFragment;
    }

    @Override
    public final Object invoke() {
        // The result is always null.
        helpFragment.onFaqClick();
        return null;
    }

    public final HelpFragment helpFragment;
}
