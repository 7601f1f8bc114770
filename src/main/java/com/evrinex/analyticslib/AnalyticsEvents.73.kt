package com.evrinex.analyticslib

// RFI list events (export, filter, search, sort and view), each with its name,
// its attributes and the analytics parameters built from them.
class AnalyticsEvents {
   data class RfiListExport(
        override val name: String,
        val exportType: RfiExportFileTypes,
        val isFiltered: Boolean,
        val isSorted: Boolean
    ): AnalyticsEvent {
        /**
         * Declared in the body, so equals, hashCode, toString and copy ignore it. copy() reruns
         * init, which rebuilds the map from the new field values.
         */
        override val parameters: Map<String, Any?>
        init {
            // Attributes are stored by rawValue. Every event here adds the same fixed "tool_id"
            // and "analyticsLib" entries, and mapOf keeps the order the keys are listed in.
            val internalParameters = mapOf<String, Any?>(
                "export_type" to exportType.rawValue,
                "is_filtered" to isFiltered,
                "is_sorted" to isSorted,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278",
            )
            parameters = internalParameters

            // Runs last, so the object passed in already has parameters assigned.
            freeze(this)
        }

        /**
         * Fixes the name to "rfi.list.export". The primary constructor accepts any name.
         */
        constructor(
            exportType: RfiExportFileTypes,
            isFiltered: Boolean,
            isSorted: Boolean
        ): this(
            "rfi.list.export",
            exportType,
            isFiltered,
            isSorted
        )
    }

   data class RfiListFilter(
        override val name: String,
        val attribute: RfiAttribute
    ): AnalyticsEvent {
        /**
         * Built the same way as RfiListExport.parameters, so only attribute feeds it.
         */
        override val parameters: Map<String, Any?>
        init {
            val internalParameters = mapOf<String, Any?>(
                "attribute" to attribute.rawValue,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278",
            )
            parameters = internalParameters

            freeze(this)
        }

        constructor(
            attribute: RfiAttribute
        ): this(
            "rfi.list.filter",
            attribute
        )
    }

   data class RfiListSearch(
        override val name: String,
        val origin: NavigationSource
    ): AnalyticsEvent {
        override val parameters: Map<String, Any?>
        init {
            val internalParameters = mapOf<String, Any?>(
                "origin" to origin.rawValue,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278",
            )
            parameters = internalParameters

            freeze(this)
        }

        constructor(
            origin: NavigationSource
        ): this(
            "rfi.list.search",
            origin
        )
    }

   data class RfiListSort(
        override val name: String,
        val attribute: RfiAttribute,
        val order: SortOrder,
        val changedAttribute: RfiChangedAtribute
    ): AnalyticsEvent {
        override val parameters: Map<String, Any?>
        init {
            // Both attribute and changedAttribute are sent, each under its own key.
            val internalParameters = mapOf<String, Any?>(
                "attribute" to attribute.rawValue,
                "order" to order.rawValue,
                "changed_attribute" to changedAttribute.rawValue,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278",
            )
            parameters = internalParameters

            freeze(this)
        }

        constructor(
            attribute: RfiAttribute,
            order: SortOrder,
            changedAttribute: RfiChangedAtribute
        ): this(
            "rfi.list.sort",
            attribute,
            order,
            changedAttribute
        )
    }

   data class RfiListView(
        override val name: String,
        val role: RfiUserRole,
        val origin: NavigationSource,
        val numberOfDisplayRfis: Int,
        val numberOfVoidRfis: Int,
        val hiddenFileCount: Int?,
        val hiddenFileErrorCount: Int?
    ): AnalyticsEvent {
        override val parameters: Map<String, Any?>
        init {
            // A null hidden count is kept as a key with a null value, not dropped from the map.
            val internalParameters = mapOf<String, Any?>(
                "role" to role.rawValue,
                "origin" to origin.rawValue,
                "number_of_display_rfis" to numberOfDisplayRfis,
                "number_of_void_rfis" to numberOfVoidRfis,
                "hidden_file_count" to hiddenFileCount,
                "hidden_file_error_count" to hiddenFileErrorCount,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278",
            )
            parameters = internalParameters

            freeze(this)
        }

        /**
         * Both hidden counts must be passed explicitly, even when null, because they have no
         * defaults.
         */
        constructor(
            role: RfiUserRole,
            origin: NavigationSource,
            numberOfDisplayRfis: Int,
            numberOfVoidRfis: Int,
            hiddenFileCount: Int?,
            hiddenFileErrorCount: Int?
        ): this(
            "rfi.list.view",
            role,
            origin,
            numberOfDisplayRfis,
            numberOfVoidRfis,
            hiddenFileCount,
            hiddenFileErrorCount
        )
    }

}
