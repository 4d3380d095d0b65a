/*
 * Start, stop and release hooks, implemented by the tab adapter.
 */
package com.selvivan.henner.inter

interface Lifecycle {

  fun start()

  fun stop()

  fun release()
}
