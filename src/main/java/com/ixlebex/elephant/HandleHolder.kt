/*
 * Owns a native handle stored as a Long, together with the function that frees it, with 0 meaning
 * no handle. Construction rejects 0, and the handle getter throws once the handle is released.
 * close destroys at most once and wraps a destroy failure in ElephantException.
 */
package com.ixlebex.elephant

import timber.log.Timber

open class HandleHolder(private var internalHandle: Long, private val destroy: (Long) -> Unit) : AutoCloseable {

  init {
    if (!isValid) {
      throw IllegalStateException("Attempting to construct with null handle")
    }
  }

  val isValid: Boolean
    get() = internalHandle != 0L

  internal val handle: Long
    get() {
      if (!isValid) {
        throw IllegalStateException("Handle is null!")
      }
      return internalHandle
    }

  override fun close() {
    if (isValid) {
      try {
        destroy(handle)
      } catch (t: Throwable) {
        Timber.e(t)
        throw ElephantException("Error while destroying handle", false, t)
      } finally {
        // Cleared in finally, so a failed destroy is not retried by a second close.
        internalHandle = 0L
      }
    }
  }
}
