package app.listeners;

/**
 * Called by PelviFenCheckHolder after a partner was unchecked and removed.
 */
public interface UncheckListener {

  void onUnchecked();
}
