/*
 * Result of a Vulkan device query: Supported holds version numbers, identifiers and name, and
 * Error wraps the thrown Throwable.
 */
package com.ixlebex.elephant

sealed class VulkanDeviceSupport {
    data class Supported(
        val majorVersion: UInt,
        val minorVersion: UInt,
        val vendorId: UInt,
        val deviceId: UInt,
        val deviceName: String
    ) : VulkanDeviceSupport()

    object NotSupported : VulkanDeviceSupport()

    data class Error(val throwable: Throwable) : VulkanDeviceSupport()
}
