/*
 * Turns an AppMetadataSupplying instance into a flat list of device_info.* attributes. Each
 * property is read once, in a fixed order, and mapped to a string, int, bool or double attribute.
 * A nullable property adds nothing when it is null. Model, isSimulator, binaryArchitecture and
 * appVersion are non-null, so they are always present. The constructor is private, so callers go
 * through the companion function.
 */
package com.ixlebex.pgfoundation.domain.analytics.appMetadata

import com.ixlebex.pgfoundation.domain.EncodableAttribute

class AppMetadataSupplyingUtils private constructor() {
    companion object {
        /**
         * The result has between 4 entries (every nullable value is null) and 15 entries (every
         * value is set). A new list is built on each call, and the result keeps the order in which
         * attributes are added.
         */
        fun createEncodableAttributes(
            appMetadataSupplying: AppMetadataSupplying
        ): List<EncodableAttribute> {
            // This list is mutable while it is being built and is returned through the read-only
            // List type.
            val attributes = mutableListOf<EncodableAttribute>()
            // ?.let skips the add entirely when the value is null, so a missing OS name produces
            // no attribute at all, not an empty string.
            appMetadataSupplying.osName?.let { value ->
                attributes.add(
                    EncodableAttribute.StringAttribute(
                        name = "device_info.os_name",
                        value = value
                    )
                )
            }
            appMetadataSupplying.osVersion?.let { value ->
                attributes.add(
                    EncodableAttribute.StringAttribute(
                        name = "device_info.os_version",
                        value = value
                    )
                )
            }
            // The model property is non-null, so this attribute is added on every call.
            attributes.add(
                EncodableAttribute.StringAttribute(
                    name = "device_info.model",
                    value = appMetadataSupplying.model
                )
            )
            // Only null is skipped here; a battery level of 0 is still added as an Int attribute.
            appMetadataSupplying.batteryLevelPercentage?.let { value ->
                attributes.add(
                    EncodableAttribute.IntAttribute(
                        name = "device_info.battery_level_percentage",
                        value = value
                    )
                )
            }
            // The isSimulator property is non-null, so a false value is still sent as a bool
            // attribute.
            attributes.add(
                EncodableAttribute.BoolAttribute(
                    name = "device_info.is_simulator",
                    value = appMetadataSupplying.isSimulator
                )
            )
            attributes.add(
                EncodableAttribute.StringAttribute(
                    name = "device_info.binary_architecture",
                    value = appMetadataSupplying.binaryArchitecture
                )
            )
            // The three states map as follows: true and false are sent as they are, and null
            // (indeterminate) adds no attribute.
            appMetadataSupplying.inForeground?.let { value ->
                attributes.add(
                    EncodableAttribute.BoolAttribute(
                        name = "device_info.in_foreground",
                        value = value
                    )
                )
            }
            attributes.add(
                EncodableAttribute.StringAttribute(
                    name = "device_info.app_version",
                    value = appMetadataSupplying.appVersion
                )
            )
            appMetadataSupplying.memoryUsedByAppInMegabytes?.let { value ->
                attributes.add(
                    EncodableAttribute.DoubleAttribute(
                        name = "device_info.memory_used_by_app_in_megabytes",
                        value = value.toDouble()
                    )
                )
            }
            appMetadataSupplying.memoryAvailableInGigabytes?.let { value ->
                attributes.add(
                    EncodableAttribute.DoubleAttribute(
                        name = "device_info.memory_available_in_gigabytes",
                        value = value.toDouble()
                    )
                )
            }
            appMetadataSupplying.memoryLimitInGigabytes?.let { value ->
                attributes.add(
                    EncodableAttribute.DoubleAttribute(
                        name = "device_info.memory_limit_in_gigabytes",
                        value = value.toDouble()
                    )
                )
            }
            // The disk entries follow the same pattern as the memory entries: app usage is in
            // megabytes, the totals are in gigabytes, and each entry is dropped when its value is
            // null.
            appMetadataSupplying.diskUsedByAppInMegabytes?.let { value ->
                attributes.add(
                    EncodableAttribute.DoubleAttribute(
                        name = "device_info.disk_used_by_app_in_megabytes",
                        value = value.toDouble()
                    )
                )
            }
            appMetadataSupplying.diskAvailableInGigabytes?.let { value ->
                attributes.add(
                    EncodableAttribute.DoubleAttribute(
                        name = "device_info.disk_available_in_gigabytes",
                        value = value.toDouble()
                    )
                )
            }

            appMetadataSupplying.diskLimitInGigabytes?.let { value ->
                attributes.add(
                    EncodableAttribute.DoubleAttribute(
                        name = "device_info.disk_limit_in_gigabytes",
                        value = value.toDouble()
                    )
                )
            }

            // Sends the enum's status string rather than its name, so REACHABLE_VIA_WIFI becomes
            // "reachable_via_wifi".
            appMetadataSupplying.networkStatus?.let { value ->
                attributes.add(
                    EncodableAttribute.StringAttribute(
                        name = "device_info.network_status",
                        value = value.status
                    )
                )
            }

            return attributes
        }
    }
}
