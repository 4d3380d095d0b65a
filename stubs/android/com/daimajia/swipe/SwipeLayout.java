// Stand-in for com.daimajia.swipe:library (not served): a FrameLayout that keeps an open/closed
// state and tells its listeners when open() or close() changes it (no drag handling).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private boolean open;

    /** Used when the layout is inflated from XML. */
    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeAllSwipeListener() {
        listeners.clear();
    }

    /** Opens the layout; listeners hear onStartOpen then onOpen, only if it was closed. */
    public void open(boolean smooth) {
        if (open) return;
        for (SwipeListener l : new ArrayList<>(listeners)) l.onStartOpen(this);
        open = true;
        for (SwipeListener l : new ArrayList<>(listeners)) l.onOpen(this);
    }

    /** Closes the layout; listeners hear onStartClose then onClose, only if it was open. */
    public void close(boolean smooth) {
        if (!open) return;
        for (SwipeListener l : new ArrayList<>(listeners)) l.onStartClose(this);
        open = false;
        for (SwipeListener l : new ArrayList<>(listeners)) l.onClose(this);
    }
}
