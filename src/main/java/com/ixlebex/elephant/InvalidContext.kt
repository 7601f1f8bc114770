package com.ixlebex.elephant

import com.ixlebex.elephant.uistate.ElephantAnalyticsReceiver
import java.io.File

/*
 * Context used when no valid Vulkan context is available; it cannot create sessions.
 */

class InvalidContext (val cause: Throwable? = null): ElephantContext {
  override val vulkanDeviceSupport: VulkanDeviceSupport =
    when (cause) {
        // With no cause, Vulkan is reported as unsupported; with a cause, as an error carrying it.
        null -> VulkanDeviceSupport.NotSupported
        else -> VulkanDeviceSupport.Error(cause)
      }

  override var isValid: Boolean = false
    private set

  override fun createSession(profilingReportReceiver: ProfilingReportReceiver, elephantExceptionHandler: ElephantExceptionHandler, elephantAnalyticsReceiver: ElephantAnalyticsReceiver, renderContextDelegate: RenderContextDelegate, stateDir: File): ElephantSession {
    // Always throws, keeping the original cause if any; isValid is always false here.
    throw IllegalStateException("Attempt to create Elephant session from invalid context!", cause)
  }

  override fun close() {
    // We don't have a native Elephant context to release
  }
}
