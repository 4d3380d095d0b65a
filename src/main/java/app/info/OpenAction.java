package app.info;

import kotlin.k0.c.a;

/**
 * Forwards invoke() to the cookie-policy handler of the held fragment.
 */
public final class OpenAction implements a {
    public OpenAction(HelpFragment helpFragment) {
        super();
        this.helpFragment = helpFragment;
    }

    @Override
    public final Object invoke() {
        // The result is always null.
        helpFragment.onCookiePolicyClick();
        return null;
    }

    public final HelpFragment helpFragment;
}
