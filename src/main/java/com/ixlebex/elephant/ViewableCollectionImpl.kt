/*
 * Exposes a native viewable collection through ViewableCollection. The default index and the
 * viewable list are read once at construction. An ElephantException is passed to the handler,
 * leaving index 0 and an empty list. getProperties returns an empty string on null or error.
 * destroy delegates to close.
 */
package com.ixlebex.elephant

import com.ixlebex.elephant.uistate.interfaces.Viewable
import com.ixlebex.elephant.uistate.interfaces.ViewableCollection
import com.ixlebex.elephant.uistate.interfaces.ViewableInfo

/**
 * Implements the [ViewableCollection] interface backed by a native handle.
 */
class ViewableCollectionImpl(
    handle: Long,
    private val elephantExceptionHandler: ElephantExceptionHandler,
) : HandleHolder(handle, Companion::nativeDestroy), ViewableCollection {
    private val defaultIndex = try {
        nativeGetDefaultIndex(handle)
    } catch (e: ElephantException) {
        elephantExceptionHandler.handleException(e)
        0
    }

    override val viewableInfos: List<ViewableInfo> = try {
        nativeLoadViewables(handle)
    } catch (e: ElephantException) {
        elephantExceptionHandler.handleException(e)
        listOf()
    }

    /**
     * Throws IndexOutOfBoundsException when viewableInfos is empty, e.g. after a failed native
     * load.
     */
    override val defaultViewableInfo: ViewableInfo get() = viewableInfos[defaultIndex]

    /**
     * Each call creates a new ElephantViewable from a fresh native handle for that info's index.
     */
    override fun load(viewableInfo: ViewableInfo): Viewable =
        ElephantViewable(nativeLoadViewable(handle, viewableInfo.index), elephantExceptionHandler)

    override fun getProperties(dbId: UInt): String = try {
        nativeGetProperties(handle, dbId.toInt()) ?: ""
    } catch (e: ElephantException) {
        elephantExceptionHandler.handleException(e)
        ""
    }

    override fun destroy() {
        close()
    }

    companion object {
        @JvmStatic
        internal external fun nativeDestroy(handle: Long)

        @JvmStatic
        private external fun nativeLoadViewable(handle: Long, index: Int): Long

        @JvmStatic
        private external fun nativeLoadViewables(handle: Long): List<ViewableInfo>

        @JvmStatic
        private external fun nativeGetProperties(handle: Long, dbId: Int): String?

        @JvmStatic
        private external fun nativeGetDefaultIndex(handle: Long): Int
    }
}
