/*
 * Wraps a native viewable handle as a Viewable, sending each query or command through a JNI call
 * and passing failures to the injected ElephantExceptionHandler. Release goes through
 * HandleHolder.close, which calls nativeDestroy at most once and then zeroes the handle. After
 * that, any later method that reads handle throws IllegalStateException instead of reaching native
 * code.
 */
package com.ixlebex.elephant

import com.ixlebex.elephant.uistate.interfaces.DBounds3D
import com.ixlebex.elephant.uistate.interfaces.Viewable
import com.ixlebex.elephant.uistate.interfaces.ViewableInfo

internal class ElephantViewable(handle: Long, private val elephantExceptionHandler: ElephantExceptionHandler) : HandleHolder(handle, ::nativeDestroy), Viewable {

  val type: ViewableInfo.Type
    get() {
      try {
        // The native index picks an entry by declaration order of ViewableInfo.Type. An index out
        // of range throws, is reported, and falls through to the OTG default.
        return ViewableInfo.Type.entries[nativeGetTypeIndex(handle)]
      } catch (e: Throwable) {
        elephantExceptionHandler.handleException(ElephantException("Unexpected error while determining viewable type", false, e))
      }
      // Reached only after the handler has returned from a failure.
      return ViewableInfo.Type.OTG
    }

  override fun cancel() {
    try {
      nativeCancel(handle)
    } catch (e: ElephantException) {
      elephantExceptionHandler.handleException(e)
    }
  }

  override fun destroy() {
    try {
      close()
    } catch (e: ElephantException) {
      elephantExceptionHandler.handleException(e)
    }
  }

  /**
   * Reads type, so each call makes a fresh native query.
   */
  override fun is2D(): Boolean = type.is2d

  override fun bounds(): DBounds3D {
    try {
      return nativeGetBounds(handle)
    } catch (e: ElephantException) {
      elephantExceptionHandler.handleException(e)
      // Rethrown after reporting because there is no fallback bounds value to return.
      throw e
    }
  }

  companion object {
    @JvmStatic
    private external fun nativeGetTypeIndex(handle: Long): Int

    @JvmStatic
    private external fun nativeCancel(handle: Long)

    @JvmStatic
    private external fun nativeGetBounds(handle: Long): DBounds3D

    @JvmStatic
    private external fun nativeDestroy(handle: Long)
  }
}
