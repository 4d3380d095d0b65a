package app.info;

import kotlin.k0.c.a;

/**
 * Forwards invoke() to the public-terms handler of the held fragment.
 */
public final class ShowThirdAction implements a {
    public ShowThirdAction(HelpFragment helpFragment) {
        super();
        this.helpFragment = helpFragment;
    }

    @Override
    public final Object invoke() {
        // The result is always null.
        helpFragment.onPublicTermsClick();
        return null;
    }

    public final HelpFragment helpFragment;
}
