/*
 * Reports the device's graphics support to the remote analytics datasource: a Vulkan probe result
 * is flattened into a string map and logged under one event name, and an OpenGL version under
 * another. For a Vulkan error on a device that lists any 64-bit ABI, a warning is also written to
 * the log, but only once per process, through the top-level loggedVulkanFailure flag. The event
 * itself is sent on every call.
 */
package com.ixlebex.android.domain.analytics

import android.os.Build
import com.ixlebex.elephant.VulkanDeviceSupport
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class DeviceAnalytics(
    private val analytics: RemoteAnalyticsDatasource
) {

    companion object {
        const val DEVICE_NAME = "device_name"
        const val DEVICE_ID = "device_id"
        const val VENDOR_ID = "vendor_id"
        const val MAJOR = "major_version"
        const val MINOR = "minor_version"
        private const val SUPPORTED = "supported"
        private const val ERROR = "error"
        private const val OPENGL_DEVICE_SUPPORT = "device.graphics.opengl"
        private const val VULKAN_DEVICE_SUPPORT = "device.graphics.vulkan"
    }

    fun getVulkanDeviceInfo(vulkanDeviceSupport: VulkanDeviceSupport): Map<String, String> {
        // A result that is neither Supported nor Error reports no with every other value empty,
        // and all seven keys are always present.
        val success = vulkanDeviceSupport as? VulkanDeviceSupport.Supported
        val error = vulkanDeviceSupport as? VulkanDeviceSupport.Error

        return mapOf(
            SUPPORTED to if (success != null) "yes" else "no",
            MAJOR to (success?.majorVersion?.toString() ?: ""),
            MINOR to (success?.minorVersion?.toString() ?: ""),
            VENDOR_ID to (success?.vendorId?.toString() ?: ""),
            DEVICE_ID to (success?.deviceId?.toString() ?: ""),
            DEVICE_NAME to (success?.deviceName ?: ""),
            ERROR to (error?.throwable?.message ?: "")
        )
    }

    fun vulkanSupport(vulkanDeviceSupport: VulkanDeviceSupport) {
        if (Build.SUPPORTED_64_BIT_ABIS.isNotEmpty() && vulkanDeviceSupport is VulkanDeviceSupport.Error &&
            loggedVulkanFailure.compareAndSet(false, true)) {
            Timber.w(vulkanDeviceSupport.throwable, "Vulkan creation error")
        }

        analytics.logEvent(VULKAN_DEVICE_SUPPORT, getVulkanDeviceInfo(vulkanDeviceSupport))
    }

    fun openGLSupport(openGLVersion: OpenGLVersion) {
        analytics.logEvent(
            OPENGL_DEVICE_SUPPORT,
            mapOf(
                MAJOR to openGLVersion.majorVersion.toString(),
                MINOR to openGLVersion.minorVersion.toString()
            )
        )
    }
}

/**
 * Shared by all instances, so compareAndSet lets only the first qualifying error write a warning.
 */
val loggedVulkanFailure = AtomicBoolean(false)
