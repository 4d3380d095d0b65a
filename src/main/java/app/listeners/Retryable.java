/*
 * Callback for repeating an operation on request through retry.
 */
package app.listeners;

public interface Retryable {
  void retry();
}
