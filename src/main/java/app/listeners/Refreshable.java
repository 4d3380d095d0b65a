/*
 * Callback for anything that can reload its content on request through refresh.
 */
package app.listeners;

public interface Refreshable {

  void refresh();
}
