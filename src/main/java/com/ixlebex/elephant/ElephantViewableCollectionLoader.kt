/*
 * Loads PDF or bubble viewable collections in native code, bound to the given VulkanSession's
 * handle, and wraps the returned native handle in ViewableCollectionImpl. When loading throws
 * ElephantException, the error is reported and the shared EmptyViewableCollection is returned.
 * Callers therefore get a collection object rather than that exception.
 */
package com.ixlebex.elephant

import android.util.SizeF
import com.ixlebex.elephant.uistate.interfaces.ViewableCollection
import com.ixlebex.elephant.uistate.interfaces.ViewableCollectionLoader

class ElephantViewableCollectionLoader(private val vulkanSession: VulkanSession, private val elephantExceptionHandler: ElephantExceptionHandler) : ViewableCollectionLoader {

  companion object {
    init {
      // The companion is initialized with the class, so the native library is loaded before
      // getPdfSize or any instance's native loader runs.
      System.loadLibrary("elephant")
    }

    /**
     * No catch here, so an ElephantException from the native side reaches the caller directly.
     */
    @JvmStatic
    @Throws(ElephantException::class)
    external fun getPdfSize(pdfPath: String) : SizeF
  }

  override fun loadPdfCollection(pdfPath: String, thumbnailPath: String?) : ViewableCollection {
    return try {
      ViewableCollectionImpl(nativeLoadPdfCollection(pdfPath, thumbnailPath, vulkanSession.handle), elephantExceptionHandler)
    } catch (e: ElephantException) {
      elephantExceptionHandler.handleException(e)
      // The shared empty singleton can be destroyed repeatedly without effect.
      EmptyViewableCollection
    }
  }

  @Throws(ElephantException::class)
  private external fun nativeLoadPdfCollection(pdfPath: String, thumbnailPath: String?, sessionHandle: Long): Long

  override fun loadBubbleCollection(bubblePath: String, dbPath: String, textureDir: String) : ViewableCollection {
    return try {
      ViewableCollectionImpl(
        nativeLoadBubbleCollection(bubblePath, dbPath, textureDir, vulkanSession.handle),
        elephantExceptionHandler)
    } catch (e: ElephantException) {
      elephantExceptionHandler.handleException(e)
      EmptyViewableCollection
    }
  }

  @Throws(ElephantException::class)
  private external fun nativeLoadBubbleCollection(bubblePath: String, dbPath: String, textureDir: String, sessionHandle: Long) : Long
}
