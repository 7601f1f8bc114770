package com.evrinex.analyticslib

// Nested event types for asset list barcode scanning, multi-scan edits, and attribute filter changes.
class AnalyticsEvents {

    // AssetListBarcodeScan Event
    data class AssetListBarcodeScan(override val name: String,
                                    val barcodeExists:Boolean,
                                    val scanningMultiple:Boolean,
                                    val multipleMatches:Boolean,
                                    val codeType: BarcodeType): AnalyticsEvent {
        /**
         * Supplies the fixed event name; the primary constructor still accepts any name, including
         * through copy(name = ...).
         */
        constructor(barcodeExists:Boolean,
                    scanningMultiple:Boolean,
                    multipleMatches:Boolean,
                    codeType:BarcodeType):this("asset.list.barcode.scan", barcodeExists, scanningMultiple, multipleMatches, codeType)

        /**
         * Declared outside the primary constructor, so parameters is left out of equals, hashCode
         * and toString and is computed once per instance. copy() re-runs the primary constructor,
         * so a copied event gets a rebuilt map.
         */
        override val parameters = mapOf(
            "barcode_exists" to barcodeExists,
            "scanning_multiple" to scanningMultiple,
            "multiple_matches" to multipleMatches,
            "code_type" to codeType.rawValue,
            "tool_id" to "assets",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Property initializers and init blocks run in declaration order, so freeze() runs only
         * after parameters is already built.
         */
        init {
            freeze()
        }
    }

    // AssetListBarcodeScanMultiple Event
    data class AssetListBarcodeScanMultiple(override val name: String):AnalyticsEvent {
        /**
         * The only field here is the name, so two instances built this way compare equal.
         */
        constructor():this("asset.list.barcode.scan_multiple")
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "assets",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    // AssetListBarcodeScanMultipleEdit Event
    data class AssetListBarcodeScanMultipleEdit(override val name: String,
                                                val attributeDataType: String,
                                                val attributeName: String,
                                                val attributeValue: String):AnalyticsEvent {
        constructor(attributeDataType:String,
                    attributeName:String,
                    attributeValue:String):this("asset.list.barcode.scan_multiple.edit", attributeDataType, attributeName, attributeValue)
        /**
         * The three attribute strings are passed through as given; empty strings are sent as empty
         * values.
         */
        override val parameters = mapOf(
            "attribute_data_type" to attributeDataType,
            "attribute_name" to attributeName,
            "attribute_value" to attributeValue,
            "tool_id" to "assets",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    // AssetListFilterLocationSet Event
    data class AssetListFilterLocationSet(override val name: String,
                                          val attributeType: AttributeType,
                                          val attributeName: String,
                                          val attributeValue: String,
                                          val includeSubLocations:Boolean):AnalyticsEvent {
        constructor(attributeType:AttributeType,
                    attributeName:String,
                    attributeValue:String,
                    includeSubLocations:Boolean):this("asset.list.filter.location.set", attributeType, attributeName, attributeValue, includeSubLocations)
        /**
         * The enum's rawValue is what gets sent, not its Kotlin name.
         */
        override val parameters: Map<String, Any> = mapOf(
            "attribute_type" to attributeType.rawValue,
            "attribute_name" to attributeName,
            "attribute_value" to attributeValue,
            "include_sub_locations" to includeSubLocations,
            "tool_id" to "assets",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    // AssetListFilterSet Event
    data class AssetListFilterSet(override val name: String,
                                  val attributeType: AttributeType,
                                  val attributeName: String,
                                  val attributeValue: String,
                                  val filterCount:String):AnalyticsEvent {
        constructor(attributeType:AttributeType,
                    attributeName:String,
                    attributeValue:String,
                    filterCount:String):this("asset.list.filter.set", attributeType, attributeName, attributeValue, filterCount)
        /**
         * filterCount is a String and goes into the map unchanged, with no numeric parsing.
         */
        override val parameters: Map<String, Any> = mapOf(
            "attribute_type" to attributeType.rawValue,
            "attribute_name" to attributeName,
            "attribute_value" to attributeValue,
            "filter_count" to filterCount,
            "tool_id" to "assets",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

}
