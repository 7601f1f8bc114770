/*
 * Owns a native session created from a VulkanContext handle and a state directory path, with
 * nativeDestroy handed to HandleHolder. It hands the handlers and delegate it was given to every
 * RenderContext it makes.
 */
package com.ixlebex.elephant

import com.ixlebex.elephant.uistate.ElephantAnalyticsReceiver
import java.io.File

/**
 * nativeCreate runs as a superclass constructor argument, so the native session exists before any
 * property here is initialised, and a thrown ElephantException stops construction.
 */
@Suppress("FunctionName")
class VulkanSession internal constructor(
    private val vulkanContext: VulkanContext,
    private val profilingReportReceiver: ProfilingReportReceiver,
    private val elephantExceptionHandler: ElephantExceptionHandler,
    private val elephantAnalyticsReceiver: ElephantAnalyticsReceiver,
    private val renderContextDelegate: RenderContextDelegate,
    stateDir: File
) : HandleHolder(nativeCreate(vulkanContext.handle, stateDir.toString()), ::nativeDestroy),
    ElephantSession {

    override val viewableCollectionLoader =
        ElephantViewableCollectionLoader(this, elephantExceptionHandler)

    /**
     * Each call builds a new RenderContext that shares this session, its context and the same
     * handler instances.
     */
    override fun createRenderContext(): RenderContext {
        return RenderContext(
            vulkanContext = vulkanContext,
            vulkanSession = this,
            profilingReportReceiver = profilingReportReceiver,
            exceptionHandler = elephantExceptionHandler,
            elephantAnalyticsReceiver = elephantAnalyticsReceiver,
            renderContextDelegate = renderContextDelegate
        )
    }

    companion object {
        @JvmStatic
        @Throws(ElephantException::class)
        private external fun nativeCreate(contextHandle: Long, stateDir: String): Long

        @JvmStatic
        @Throws(ElephantException::class)
        private external fun nativeDestroy(handle: Long)
    }
}
