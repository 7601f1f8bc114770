package com.evrinex.analyticslib

class AnalyticsEvents {
    // List of possible Unique Identifiable Types to supported by the UX Metric (Override Strings)
    enum class UniqueIdentifiableType(val rawValue: String) {
        // Setting a default value
        // If this value is set then the analytics.tech_select method will not build the event
        Unassigned("undefined"),
        Addin("addin"),
        CloudHub("cloudhub"),
        CompositeDocument("composite.document"),
        Document("document"),
        Drawing("drawing"),
        Element("element"),
        Export("export"),
        External("external"),
        ForgeGuid("forge.guid"),
        ForgeUrn("forge.urn"),
        Template("template"),
        Workgroup("workgroup"),
        Invalid("invalid"),
        Preference("preference"),
        User("user"),
    }

    // List of possible Technologies to supported by the UX Metric (Override Strings)
    enum class Technology(
        val rawValue: String,
    ) {
        /**
         * Same raw value as the Unassigned type above, so both read as "undefined".
         */
        Unassigned("undefined"),
        AdskCsi("adsk-csi"),
        AdskGeneric("adsk-generic"),
        Inventor("inventor"),
    }

     // iOS Custom Enums
    enum class AttributeType(
        val rawValue: String,
    ) {
        Category("category"),
        Manufacturer("manufacturer"),
        Location("location"),
    }

    enum class MarkupType(
        val rawValue: String,
    ) {
        Pin("pin"),
        Image("image"),
        Video("video"),
        Voice("voice"),
        Unknown("unknown"),
    }

      data class AssetListNFCScan(
        override val name: String,
        val scanMultipleAssetsFlag: Boolean,
        val supportedTechs: List<String>,
        val assetFound: Boolean,
    ): AnalyticsEvent {
        /**
         * Built once at construction from the constructor values; a data class copy() runs the
         * constructor again, so the copy gets a fresh map and calls freeze() again.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "scan_multiple_assets_flag" to scanMultipleAssetsFlag,
            "supported_techs" to supportedTechs,
            "asset_found" to assetFound,
            "tool_id" to "assets",
            "analyticsLib" to "0.1.278",
        )

        /**
         * This constructor fixes the event name; the primary constructor takes any name, and that
         * name is part of equals() and hashCode().
         */
        constructor(
            scanMultipleAssetsFlag: Boolean,
             supportedTechs: List<String>,
             assetFound: Boolean,
        ) : this(
            name = "asset.list.NFC.scan",
            scanMultipleAssetsFlag = scanMultipleAssetsFlag,
            supportedTechs = supportedTechs,
            assetFound = assetFound,
        )

        init {
            // This runs after parameters is built, because init blocks and property initializers
            // run in source order; moving it above parameters would make it run while parameters
            // is still unset.
            freeze()
        }
    }

    /**
     * @property attributeType. Type of the attribute - category , manufacturer or location
     */
    data class AssetSheetsFilter(
        override val name: String,
        val attributeType: AttributeType,
        val attributeName: String,
        val attributeValue: String,
        val filterCount: String,
    ): AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
            "attribute_type" to attributeType.rawValue,
            "attribute_name" to attributeName,
            "attribute_value" to attributeValue,
            "filter_count" to filterCount,
            "tool_id" to "assets",
            "analyticsLib" to "0.1.278",
        )

        constructor(
            attributeType: AttributeType,
            attributeName: String,
            attributeValue: String,
            filterCount: String,
        ) : this(
            name = "asset.sheets.filter",
            attributeType = attributeType,
            attributeName = attributeName,
            attributeValue = attributeValue,
            filterCount = filterCount,
        )

        init {
            freeze()
        }
    }

    data class AssetSheetsHidemarkups(
        override val name: String,
    ) : AnalyticsEvent {
        /**
         * Only the constant keys shared by every event are sent, so the event name is the only
         * thing that varies.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "tool_id" to "assets",
            "analyticsLib" to "0.1.278",
        )

        constructor() :
            this(
                name = "asset.sheets.hidemarkups",
            )

        init {
            freeze()
        }
    }

    /**
     *  @property markupType. Type of the created markup, sent as its raw value
     */
    data class AssetSheetsMarkupCreate(
        override val name: String,
        val categoryName: String,
        val assetName: String,
        val isExistingAsset: Boolean,
        val markupType: MarkupType,
    ): AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
            "category_name" to categoryName,
            "asset_name" to assetName,
            "is_existing_asset" to isExistingAsset,
            "markup_type" to markupType.rawValue,
            "tool_id" to "assets",
            "analyticsLib" to "0.1.278",
        )

        constructor(
            categoryName: String,
              assetName: String,
              isExistingAsset: Boolean,
              markupType: MarkupType,
        ) : this(
            name = "asset.sheets.markup.create",
            categoryName = categoryName,
            assetName = assetName,
            isExistingAsset = isExistingAsset,
            markupType = markupType,
        )

        init {
            freeze()
        }
    }

    data class AssetSheetsMarkupDelete(
        override val name: String,
        val batchDelete: Boolean,
        val assetRemoved: Boolean,
        val markupType: MarkupType?,
        val categoriesCount: Int?,
    ): AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
            "batch_delete" to batchDelete,
            "asset_removed" to assetRemoved,
            "markup_type" to markupType?.rawValue,
            "categories_count" to categoriesCount,
            "tool_id" to "assets",
            "analyticsLib" to "0.1.278",
        )

        constructor(
            batchDelete: Boolean,
            assetRemoved: Boolean,
            markupType: MarkupType?,
            categoriesCount: Int?
        ) : this(
            name = "asset.sheets.markup.delete",
            batchDelete = batchDelete,
            assetRemoved = assetRemoved,
            markupType = markupType,
            categoriesCount = categoriesCount,
        )

        init {
            freeze()
        }
    }
}
