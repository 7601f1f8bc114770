package com.ixlebex.pgfoundation.domain.analytics.appMetadata

/**
 * Source for device_info attributes. Members typed as nullable are left out of the attributes when
 * null. appVersion, model, binaryArchitecture and isSimulator are always sent. Units differ: app
 * usage is in megabytes, while available and total amounts are in gigabytes.
 */
interface AppMetadataSupplying {

    /**
     * The version of the app.
     */
    val appVersion: String

    /**
     * The current battery level percentage, or null if it cannot be determined.
     */
    val batteryLevelPercentage: Int?

    /**
     * The binary architecture of the device, (e.g., "arm64" or "x86_64")
     */
    val binaryArchitecture: String

    /**
     * The remaining disk space in gigabytes, or null if not fetchable
     */
    val diskAvailableInGigabytes: Double?

    /**
     * The total disk capacity in gigabytes, or null if not fetchable
     */
    val diskLimitInGigabytes: Double?

    /**
     * The disk space used by the app in megabytes, or null if not fetchable
     */
    val diskUsedByAppInMegabytes: Double?

    /**
     * Returns true if in the foreground, false if in the background, or null if indeterminate.
     */
    val inForeground: Boolean?

    /**
     * The remaining memory space in gigabytes, or null if not fetchable
     */
    val memoryAvailableInGigabytes: Double?

    /**
     * The total memory in gigabytes, or null if not fetchable
     */
    val memoryLimitInGigabytes: Double?

    /**
     * The memory space used by the app in megabytes, or null if not fetchable
     */
    val memoryUsedByAppInMegabytes: Double?

    /**
     * The model of the device
     */
    val model: String

    /**
     * The network status of the device
     */
    val networkStatus: AppMetadataNetworkStatus?

    /**
     * The OS name if it can be found
     */
    val osName: String?

    /**
     * The OS version if it can be found
     */
    val osVersion: String?

    /**
     * Whether the app is running on a simulator
     */
    val isSimulator: Boolean
}
