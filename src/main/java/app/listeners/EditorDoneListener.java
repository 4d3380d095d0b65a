/*
 * Editor-action listener that runs onDone for the search and done IME actions and for an Enter key
 * press, so subclasses implement only onDone.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public abstract class EditorDoneListener implements TextView.OnEditorActionListener {
  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

    // For a hardware Enter key, only the key-down event counts.
    if (actionId == EditorInfo.IME_ACTION_SEARCH ||
        actionId == EditorInfo.IME_ACTION_DONE ||
        (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
            event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
      onDone();
    }
    // Returning false leaves the action unconsumed, so the widget's own handling still runs.
    return false;
  }

  public abstract void onDone();
}
