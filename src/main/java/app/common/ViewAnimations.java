/*
 * Fades a view in or out over 500 ms by animating its alpha, and switches its visibility at the
 * moment that keeps the fade visible.
 */
package app.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class ViewAnimations {

    public static void fadeView(final View view, boolean isVisible) {
        if (isVisible) {
            view.animate()
                    .setDuration(500)
                    .alpha(1.0f).start();
            // Visibility is set right away so the fade-in can be seen, and the alpha ramps up from
            // whatever value the view currently has.
            view.setVisibility(View.VISIBLE);

        } else {
            final ViewPropertyAnimator animation = view.animate()
                    .setDuration(500);
            animation.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation2) {
                    // The listener is cleared so later animations on this view's shared animator
                    // do not rerun it, and GONE is applied only after the fade ends and only to a
                    // view that is still attached.
                    animation.setListener(null);
                    if (view.isAttachedToWindow()) view.setVisibility(View.GONE);
                }
            }).alpha(0.0f).start();

        }
    }

}
