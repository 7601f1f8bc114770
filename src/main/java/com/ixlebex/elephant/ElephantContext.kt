/*
 * Declares a closeable handle that reports Vulkan device support and its own validity. It creates
 * sessions wired to report, exception and analytics callbacks, a render delegate and a state
 * directory.
 */
package com.ixlebex.elephant

import com.ixlebex.elephant.uistate.ElephantAnalyticsReceiver
import java.io.File

interface ElephantContext : AutoCloseable {
    val vulkanDeviceSupport: VulkanDeviceSupport
    val isValid: Boolean

    fun createSession(
        profilingReportReceiver: ProfilingReportReceiver,
        elephantExceptionHandler: ElephantExceptionHandler,
        elephantAnalyticsReceiver: ElephantAnalyticsReceiver,
        renderContextDelegate: RenderContextDelegate,
        stateDir: File
    ): ElephantSession
}
