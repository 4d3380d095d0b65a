package app.info;

import kotlin.k0.c.a;

/**
 * Forwards invoke() to the glossary handler of the held fragment.
 */
public final class ShowFirstAction implements a {
    public ShowFirstAction(HelpFragment helpFragment) {
        super();
        this.helpFragment = helpFragment;
    }

    @Override
    public final Object invoke() {
        // The result is always null.
        helpFragment.onGlossaryClick();
        return null;
    }

    public final HelpFragment helpFragment;
}
