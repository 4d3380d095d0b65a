/*
 * Callback for anything that can be closed on request through dismiss.
 */
package app.listeners;

public interface Dismissable {

  void dismiss();
}
