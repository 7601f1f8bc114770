package com.evrinex.analyticslib

/**
 * Each event keeps the wire name in `name` and the sent key/value pairs in `parameters`. The
 * secondary constructor supplies the fixed name, and the primary one accepts any name.
 */
@Suppress("ClassName", "SpellCheckingInspection")
object AnalyticsEvents {
    data class AccessBlockPageMfaView(
        override val name: String,
        /**
         * Project UUID
         */
        val projectId: UUIDParameterRepresentable
    ): AnalyticsEvent {
        /**
         * Built once during construction from the constructor values. Because `copy()` runs the
         * primary constructor again, a copied event gets a fresh map that matches its new values.
         */
        override val parameters = mapOf(
            "project_id" to projectId.rawValue,
            "block_page_name" to "mfa",
            "analyticsLib" to "0.1.278",
        )

        /**
         * This has to stay below `parameters`, since Kotlin runs initializers in declaration order
         * and `parameters` must already be assigned when `freeze()` runs.
         */
        init {
            freeze()
        }

        /**
         * Supplies the fixed event name, so callers pass only the data fields.
         */
        constructor(
            projectId: UUIDParameterRepresentable
        ) : this(
            name = "access.block_page.mfa.view",
            projectId = projectId
        )

    }

    data class AccountUpgrade(
        override val name: String,
        /**
         * Name of the product.
         */
        val product: ProductType
    ): AnalyticsEvent {
        override val parameters = mapOf(
            "product" to product.rawValue,
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze()
        }

        constructor(
            product: ProductType
        ) : this(
            name = "account.upgrade",
            product = product
        )

    }

    data class AccountUpgradeComplete(
        override val name: String,
        /**
         * Name of the product.
         */
        val product: ProductType
    ): AnalyticsEvent {
        override val parameters = mapOf(
            "product" to product.rawValue,
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze()
        }

        constructor(
            product: ProductType
        ) : this(
            name = "account.upgrade.complete",
            product = product
        )

    }

    data class AccountUpgradeFail(
        override val name: String,
        /**
         * Name of the product.
         */
        val product: ProductType
    ): AnalyticsEvent {
        override val parameters = mapOf(
            "product" to product.rawValue,
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze()
        }

        constructor(
            product: ProductType
        ) : this(
            name = "account.upgrade_fail",
            product = product
        )

    }

    data class AssetAssetAttributeChangeValue(
        override val name: String,
        /**
         * UUID for an asset used internally in ACC Assets.
         */
        val assetUid: UUIDParameterRepresentable,
        /**
         * Name of the asset category configured for a project.
         */
        val category: String,
        /**
         * Asset status in ACC Assets.
         */
        val status: String,
        /**
         * Title of the attribute.
         */
        val attributeTitle: String,
        /**
         * Value of the attribute before it was updated by the user.
         */
        val attributePreviousValue: String,
        /**
         * New value of the attribute after it was updated by the user.
         */
        val attributeNewValue: String,
        /**
         * Value type of the attribute.
         */
        val attributeType: String
    ): AnalyticsEvent {
        /**
         * The keys are snake_case forms of the property names. `tool_id` and `analyticsLib` are
         * constants that no caller can override.
         */
        override val parameters = mapOf(
            "asset_uid" to assetUid.rawValue,
            "category" to category,
            "status" to status,
            "attribute_title" to attributeTitle,
            "attribute_previous_value" to attributePreviousValue,
            "attribute_new_value" to attributeNewValue,
            "attribute_type" to attributeType,
            "tool_id" to "assets",
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze()
        }

        /**
         * Parameter order here decides the positional order callers use. Because all five middle
         * arguments are Strings, swapping two of them still compiles but sends the values under
         * the wrong keys.
         */
        constructor(
            assetUid: UUIDParameterRepresentable,
            category: String,
            status: String,
            attributeTitle: String,
            attributePreviousValue: String,
            attributeNewValue: String,
            attributeType: String
        ) : this(
            name = "asset.asset.attribute.change_value",
            assetUid = assetUid,
            category = category,
            status = status,
            attributeTitle = attributeTitle,
            attributePreviousValue = attributePreviousValue,
            attributeNewValue = attributeNewValue,
            attributeType = attributeType
        )

    }

    data class AssetAssetBarcodeScan(
        override val name: String,
        /**
         * UUID for an asset used internally in ACC Assets.
         */
        val assetUid: UUIDParameterRepresentable,
        /**
         * Name of the asset category configured for a project.
         */
        val category: String,
        /**
         * Asset status in ACC Assets.
         */
        val status: String,
        /**
         * String value of the barcode scanned.
         */
        val barcodeValue: String,
        /**
         * Barcode type.
         */
        val barcodeType: BarcodeType
    ): AnalyticsEvent {
        /**
         * `barcode_type` and `asset_uid` send the `rawValue` of their wrapper types rather than
         * the objects themselves.
         */
        override val parameters = mapOf(
            "asset_uid" to assetUid.rawValue,
            "category" to category,
            "status" to status,
            "barcode_value" to barcodeValue,
            "barcode_type" to barcodeType.rawValue,
            "tool_id" to "assets",
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze()
        }

        constructor(
            assetUid: UUIDParameterRepresentable,
            category: String,
            status: String,
            barcodeValue: String,
            barcodeType: BarcodeType
        ) : this(
            name = "asset.asset.barcode.scan",
            assetUid = assetUid,
            category = category,
            status = status,
            barcodeValue = barcodeValue,
            barcodeType = barcodeType
        )

    }

    // Analytics events for asset actions; each builds its parameter map when it is created
    // and then freezes itself.
    /**
     * copy goes through the primary constructor, so a copied event runs init and is frozen again.
     */
    data class AssetAssetCreate(
        override val name: String,
        val assetUid: UUIDParameterRepresentable,
        val category: String,
        val status: String,
        val barcode: String
    ) : AnalyticsEvent {
        /**
         * Declared in the body, so equals, hashCode and copy ignore this map. It is rebuilt from
         * the constructor values on every construction, copy included. Every event adds the same
         * tool_id and analyticsLib entries.
         */
        override val parameters: Map<String, Any> = mapOf(
            "asset_uid" to assetUid.rawValue,
            "category" to category,
            "status" to status,
            "barcode" to barcode,
            "tool_id" to "assets",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Kotlin runs initializers in declaration order, so this block must stay below parameters;
         * placed above it, freeze would run while parameters is still null.
         */
        init {
            freeze(this)
        }

        /**
         * This constructor fixes the event name; the primary one accepts any name.
         */
        constructor(assetUid: UUIDParameterRepresentable, category: String, status: String, barcode: String) : this(
            "asset.asset.create",
            assetUid,
            category,
            status,
            barcode
        )
    }
    data class AssetAssetReferenceFileAdd(
        override val name: String,
        val assetUid: UUIDParameterRepresentable,
        val assetName: String,
        val category: String,
        val status: String,
        val fileUid: UUIDParameterRepresentable,
        val fileType: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "asset_uid" to assetUid.rawValue,
            "asset_name" to assetName,
            "category" to category,
            "status" to status,
            "file_uid" to fileUid.rawValue,
            "file_type" to fileType,
            "tool_id" to "assets",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }

        constructor(assetUid: UUIDParameterRepresentable, assetName: String, category: String, status: String, fileUid: UUIDParameterRepresentable, fileType: String) : this(
            "asset.asset.reference.file.add",
            assetUid,
            assetName,
            category,
            status,
            fileUid,
            fileType
        )
    }
    data class AssetAssetReferenceFormAdd(
        override val name: String,
        val assetUid: UUIDParameterRepresentable,
        val assetName: String,
        val category: String,
        val status: String,
        val checklistUid: UUIDParameterRepresentable,
        val checklistType: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "asset_uid" to assetUid.rawValue,
            "asset_name" to assetName,
            "category" to category,
            "status" to status,
            "checklist_uid" to checklistUid.rawValue,
            "checklist_type" to checklistType,
            "tool_id" to "assets",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }

        constructor(assetUid: UUIDParameterRepresentable, assetName: String, category: String, status: String, checklistUid: UUIDParameterRepresentable, checklistType: String) : this(
            "asset.asset.reference.form.add",
            assetUid,
            assetName,
            category,
            status,
            checklistUid,
            checklistType
        )
    }
    data class AssetAssetOpen(
        override val name: String,
        val assetName: String,
        val category: String
    ) : AnalyticsEvent {
        /**
         * Unlike the other events, this one carries no uid, only the asset name and category.
         */
        override val parameters: Map<String, Any> = mapOf(
            "asset_name" to assetName,
            "category" to category,
            "tool_id" to "assets",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }

        constructor(assetName: String, category: String) : this(
            "asset.asset.open",
            assetName,
            category
        )
    }

    /*
     * Holds each event as a nested data class that pairs a dotted event name with a parameter map
     * whose keys are snake_case.
     */
// ----------------------------------------------------------------------------------------- asset
data class AssetAssetReferenceIssueAdd(
        override val name: String,
        val assetUid: UUIDParameterRepresentable,
        val assetName: String,
        val category: String,
        val status: String,
        val issueUid: UUIDParameterRepresentable,
        val issueType: String,
) : AnalyticsEvent {

    /**
     * The map is built once, at construction. It is not a primary constructor parameter, so
     * equals, hashCode and toString ignore it, and copy() rebuilds it from the new values. The uid
     * entries send rawValue, not the wrapper object.
     */
    override val parameters: Map<String, Any> = mapOf(
            "asset_uid" to assetUid.rawValue,
            "asset_name" to assetName,
            "category" to category,
            "status" to status,
            "issue_uid" to issueUid.rawValue,
            "issue_type" to issueType,
            "tool_id" to "assets",
            "analyticsLib" to "0.1.278"
    )

        /**
         * Fixes name to this event's dotted identifier. The primary constructor still accepts any
         * name.
         */
        constructor(
            assetUid: UUIDParameterRepresentable,
            assetName: String,
            category: String,
            status: String,
            issueUid: UUIDParameterRepresentable,
            issueType: String
        ) : this(
            "asset.asset.reference.issue.add",
            assetUid,
            assetName,
            category,
            status,
            issueUid,
            issueType
        )

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so parameters is
        // already set when this object is passed to freeze. Moving this block above parameters
        // would reverse that.
        freeze(this)
    }

}

data class AssetAssetReferencePhotoAdd(
        override val name: String,
        val assetUid: UUIDParameterRepresentable,
        val assetName: String,
        val category: String,
        val status: String,
        val photoUid: UUIDParameterRepresentable,
        val photoName: String,
) : AnalyticsEvent {

    /**
     * Same layout as the issue event, with photo entries in place of the issue ones.
     */
    override val parameters: Map<String, Any> = mapOf(
            "asset_uid" to assetUid.rawValue,
            "asset_name" to assetName,
            "category" to category,
            "status" to status,
            "photo_uid" to photoUid.rawValue,
            "photo_name" to photoName,
            "tool_id" to "assets",
            "analyticsLib" to "0.1.278"
    )

        constructor(
            assetUid: UUIDParameterRepresentable,
            assetName: String,
            category: String,
            status: String,
            photoUid: UUIDParameterRepresentable,
            photoName: String
        ) : this(
            "asset.asset.reference.photo.add",
            assetUid,
            assetName,
            category,
            status,
            photoUid,
            photoName
        )

    init {
        freeze(this)
    }

}

data class AssetAssetReferenceSheetAdd(
        override val name: String,
        val assetUid: UUIDParameterRepresentable,
        val assetName: String,
        val category: String,
        val status: String,
        val sheetUid: UUIDParameterRepresentable,
        val sheetTag: String,
        val sheetVersion: String,
) : AnalyticsEvent {

    /**
     * Every event here ends with the same tool_id and analyticsLib entries.
     */
    override val parameters: Map<String, Any> = mapOf(
            "asset_uid" to assetUid.rawValue,
            "asset_name" to assetName,
            "category" to category,
            "status" to status,
            "sheet_uid" to sheetUid.rawValue,
            "sheet_tag" to sheetTag,
            "sheet_version" to sheetVersion,
            "tool_id" to "assets",
            "analyticsLib" to "0.1.278"
    )

        constructor(
            assetUid: UUIDParameterRepresentable,
            assetName: String,
            category: String,
            status: String,
            sheetUid: UUIDParameterRepresentable,
            sheetTag: String,
            sheetVersion: String
        ) : this(
            "asset.asset.reference.sheet.add",
            assetUid,
            assetName,
            category,
            status,
            sheetUid,
            sheetTag,
            sheetVersion
        )

    init {
        freeze(this)
    }

}

data class AssetFieldScan(
        override val name: String,
        val assetName: String,
        val fieldName: String,
) : AnalyticsEvent {

    override val parameters: Map<String, Any> = mapOf(
            "asset_name" to assetName,
            "field_name" to fieldName,
            "tool_id" to "assets",
            "analyticsLib" to "0.1.278"
    )

        /**
         * Fixes name to "asset.field.scan".
         */
        constructor(assetName: String, fieldName: String) : this(
            "asset.field.scan",
            assetName,
            fieldName
        )

    init {
        freeze(this)
    }

}

    // Nested event types for asset list barcode scanning, multi-scan edits, and attribute filter changes.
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
     * @property attributeType Type of the attribute - category , manufacturer or location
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
     *  @property markupType Type of the created markup, sent as its raw value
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

    // Nested analytics event types for asset sheets, background sync and binaries.
    // Each event builds its parameter map once and then freezes itself.
    /**
     * parameters is declared in the body, so the generated equals, hashCode and toString cover
     * only the constructor values.
     */
    data class AssetSheetsMarkupDuplicate(
        override val name: String,
        val batchDuplicate: Boolean,
        val categoryName: String?,
        val markupType: MarkupType?,
        val categoriesCount: Int?
    ) : AnalyticsEvent {
        /**
         * Callers use this overload so the event name stays fixed. The primary constructor accepts
         * any name, and copy() goes through it, which rebuilds parameters and reruns init.
         */
        constructor(
            batchDuplicate: Boolean,
            categoryName: String?,
            markupType: MarkupType?,
            categoriesCount: Int?
        ) : this("asset.sheets.markup.duplicate", batchDuplicate, categoryName, markupType, categoriesCount)

        /**
         * Null optional fields still appear as keys with null values. markupType is sent as its
         * rawValue, or null when it is absent.
         */
        override val parameters: Map<String, Any?> = mapOf(
                "batch_duplicate" to batchDuplicate,
                "category_name" to categoryName,
                "markup_type" to markupType?.rawValue,
                "categories_count" to categoriesCount,
                "tool_id" to "assets",
                "analyticsLib" to "0.1.278")

        /**
         * Property initializers and init blocks run in declaration order, so freeze() runs only
         * after parameters is built. Moving this block above the map would call freeze() before
         * the map exists.
         */
        init {
            freeze()
        }
    }

    data class AssetSheetsMarkupEdit(
        override val name: String,
        val batchEdit: Boolean,
        val fieldsChanged: List<String>
    ) : AnalyticsEvent {
        constructor(
            batchEdit: Boolean,
            fieldsChanged: List<String>
        ) : this("asset.sheets.markup.edit", batchEdit, fieldsChanged)

        /**
         * fieldsChanged goes into the map as a list value, so an empty list still produces the
         * key.
         */
        override val parameters: Map<String, Any?> = mapOf(
                "batch_edit" to batchEdit,
                "fields_changed" to fieldsChanged,
                "tool_id" to "assets",
                "analyticsLib" to "0.1.278")

        init {
            freeze()
        }
    }

    data class AssetSheetsShowmarkups(
        override val name: String
    ) : AnalyticsEvent {
        constructor() : this("asset.sheets.showmarkups")

        override val parameters: Map<String, Any?> = mapOf(
                "tool_id" to "assets",
                "analyticsLib" to "0.1.278")

        init {
            freeze()
        }
    }

    data class AssetStatisticsView(
        override val name: String
    ) : AnalyticsEvent {
        constructor() : this("asset.statistics.view")

        override val parameters: Map<String, Any?> = mapOf(
                "tool_id" to "assets",
                "analyticsLib" to "0.1.278")

        init {
            freeze()
        }
    }

    data class BackgroundSyncComplete(
        override val name: String,
        val numProjectsSyncSuccess: Int,
        val numProjectsSyncError: Int,
        val numProjectsSyncIncomplete: Int,
        val timeElapsedMs: Int,
        val syncTerminatedByOperatingSystem: Boolean
    ) : AnalyticsEvent {
        constructor(
            numProjectsSyncSuccess: Int,
            numProjectsSyncError: Int,
            numProjectsSyncIncomplete: Int,
            timeElapsedMs: Int,
            syncTerminatedByOperatingSystem: Boolean
        ) : this("background_sync.complete", numProjectsSyncSuccess, numProjectsSyncError,
                numProjectsSyncIncomplete, timeElapsedMs, syncTerminatedByOperatingSystem)

        /**
         * Background sync and binaries events carry no "tool_id", unlike the asset events. Every
         * event repeats the same "analyticsLib" value, so changing it means editing each map.
         */
        override val parameters: Map<String, Any?> = mapOf(
                "num_projects_sync_success" to numProjectsSyncSuccess,
                "num_projects_sync_error" to numProjectsSyncError,
                "num_projects_sync_incomplete" to numProjectsSyncIncomplete,
                "time_elapsed_ms" to timeElapsedMs,
                "sync_terminated_by_operating_system" to syncTerminatedByOperatingSystem,
                "analyticsLib" to "0.1.278")

        init {
            freeze()
        }
    }

    data class BackgroundSyncRunStatus(
        override val name: String,
        val status: BackgroundSyncRunStatusOption
    ) : AnalyticsEvent {
        constructor(status: BackgroundSyncRunStatusOption) : this("background_sync.run_status", status)

        /**
         * status is non-null, and only its rawValue is sent.
         */
        override val parameters: Map<String, Any?> = mapOf(
                "status" to status.rawValue,
                "analyticsLib" to "0.1.278")

        init {
            freeze()
        }
    }

    data class BackgroundSyncStart(
        override val name: String,
        val numProjects: Int
    ) : AnalyticsEvent {
        constructor(numProjects: Int) : this("background_sync.start", numProjects)

        override val parameters: Map<String, Any?> = mapOf(
                "num_projects" to numProjects,
                "analyticsLib" to "0.1.278")

        init {
            freeze()
        }
    }

    data class BinariesLowDiskSpace(
        override val name: String
    ) : AnalyticsEvent {
        constructor() : this("binaries.low_disk_space")

        override val parameters: Map<String, Any?> = mapOf(
                "analyticsLib" to "0.1.278")

        init {
            freeze()
        }
    }

  /**
   * Params:
   * character_count: Int, tool_id: String
   */
  data class CommentsNewCommentPost(
      override val name: String,
      val characterCount: Int,
      val toolId: String
  ) : AnalyticsEvent {
    /**
     * parameters is built once, at construction, from the constructor values. copy() makes a new
     * instance, so its map reflects the copied values. The "analyticsLib" literal is repeated in
     * every event and must be changed in all of them together.
     */
    override val parameters: Map<String, Any?> = mapOf(
        "character_count" to characterCount,
        "tool_id" to toolId,
        // Hard-coded
        "analyticsLib" to "0.1.278",
    )
    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * below parameters. If it moved above the map, parameters would still be null when freeze()
     * runs.
     */
    init {
      this.freeze()
    }
    /**
     * This constructor fixes the event name. The primary constructor accepts any name, and name
     * takes part in equals and copy.
     */
    constructor(characterCount: Int, toolId: String) : this("comments.new.comment.post", characterCount, toolId)
  }

  /**
   * Params:
   * tool_id: String
   */
  data class CommentsNewCommentStart(
      override val name: String,
      val toolId: String
  ) : AnalyticsEvent {
    override val parameters: Map<String, Any?> = mapOf(
        "tool_id" to toolId,
        // Hard-coded
        "analyticsLib" to "0.1.278",
    )
    init {
      this.freeze()
    }
    constructor(toolId: String) : this("comments.new.comment.start", toolId)
  }

  /**
   * Params:
   * comments_count: Int, tool_id: String
   */
  data class CommentsView(
      override val name: String,
      val commentsCount: Int,
      val toolId: String
  ) : AnalyticsEvent {
    override val parameters: Map<String, Any?> = mapOf(
        "comments_count" to commentsCount,
        "tool_id" to toolId,
        // Hard-coded
        "analyticsLib" to "0.1.278",
    )
    init {
      this.freeze()
    }
    constructor(commentsCount: Int, toolId: String) : this("comments.view", commentsCount, toolId)
  }

  /**
   * Params:
   * correspondence_id: String, status: String, num_of_to: Int, num_of_cc: Int, num_of_attachments: Int, num_of_files: Int, is_advanced: Bool, is_external: Bool, is_private: Bool, is_non_member: Bool, is_bulk_import: Bool, members: Int, non_members: Int, roles: Int, companies: Int, type: String, is_all_project_members: Bool
   */
  data class CorrespondenceCreate(
      override val name: String,
      val correspondenceId: String,
      val status: String,
      val numOfTo: Int,
      val numOfCc: Int,
      val numOfAttachments: Int,
      val numOfFiles: Int,
      val isAdvanced: Boolean,
      val isExternal: Boolean,
      val isPrivate: Boolean,
      val isNonMember: Boolean,
      val isBulkImport: Boolean,
      val members: Int,
      val nonMembers: Int,
      val roles: Int,
      val companies: Int,
      val type: String,
      val isAllProjectMembers: Boolean
  ) : AnalyticsEvent {
    /**
     * tool_id is fixed to "correspondence" here, whereas the comment events take it from the
     * caller.
     */
    override val parameters: Map<String, Any?> = mapOf(
        "correspondence_id" to correspondenceId,
        "status" to status,
        "num_of_to" to numOfTo,
        "num_of_cc" to numOfCc,
        "num_of_attachments" to numOfAttachments,
        "num_of_files" to numOfFiles,
        "is_advanced" to isAdvanced,
        "is_external" to isExternal,
        "is_private" to isPrivate,
        "is_non_member" to isNonMember,
        "is_bulk_import" to isBulkImport,
        "members" to members,
        "non_members" to nonMembers,
        "roles" to roles,
        "companies" to companies,
        "type" to type,
        "is_all_project_members" to isAllProjectMembers,
        // Hard-coded
        "tool_id" to "correspondence",
        "analyticsLib" to "0.1.278",
    )
    init {
      this.freeze()
    }
    /**
     * Arguments are forwarded by position, so their order must match the primary constructor.
     * Adjacent Int or Boolean arguments that get swapped still compile, but they end up under the
     * wrong keys.
     */
    constructor(correspondenceId: String, status: String, numOfTo: Int, numOfCc: Int, numOfAttachments: Int, numOfFiles: Int, isAdvanced: Boolean, isExternal: Boolean, isPrivate: Boolean, isNonMember: Boolean, isBulkImport: Boolean, members: Int, nonMembers: Int, roles: Int, companies: Int, type: String, isAllProjectMembers: Boolean) : this("correspondence.create", correspondenceId, status, numOfTo, numOfCc, numOfAttachments, numOfFiles, isAdvanced, isExternal, isPrivate, isNonMember, isBulkImport, members, nonMembers, roles, companies, type, isAllProjectMembers)
  }

  /**
   * It has no event-specific values, so only its name distinguishes it from the other cancel
   * event.
   */
  data class CorrespondenceCreateCancel(
      override val name: String
  ) : AnalyticsEvent {
    override val parameters: Map<String, Any?> = mapOf(
        // Hard-coded
        "tool_id" to "correspondence",
        "analyticsLib" to "0.1.278",
    )
    init {
      this.freeze()
    }
    constructor() : this("correspondence.create.cancel")
  }

  data class CorrespondenceCreateCancelClicked(
      override val name: String
  ) : AnalyticsEvent {
    override val parameters: Map<String, Any?> = mapOf(
        // Hard-coded
        "tool_id" to "correspondence",
        "analyticsLib" to "0.1.278",
    )
    init {
      this.freeze()
    }
    constructor() : this("correspondence.create.cancel.clicked")
  }

    // Each event builds its analytics parameter map on construction and then freezes itself.
    data class CorrespondenceCreateClicked(override val name: String, val correspondenceId: String): AnalyticsEvent {
        /**
         * parameters is declared in the body, so equals and hashCode ignore it, and copy rebuilds
         * it from the constructor values.
         */
        override val parameters: Map<String, Any> = mapOf(
            "correspondence_id" to correspondenceId,
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )
        /**
         * This constructor fixes the event name. The primary constructor still accepts any name,
         * and equals, hashCode and copy compare that name along with correspondenceId.
         */
        constructor(correspondenceId: String) : this("correspondence.create.clicked", correspondenceId)
        /**
         * Kotlin runs property initializers and init blocks in declaration order, so parameters is
         * already built when freeze(this) runs. Moving this block above it would freeze the object
         * before parameters is set.
         */
        init {
            freeze(this)
        }
    }
    data class CorrespondenceItemDetailsSectionView(override val name: String, val correspondenceId: String): AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "correspondence_id" to correspondenceId,
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )
        constructor(correspondenceId: String) : this("correspondence.item.details_section.view", correspondenceId)
        init {
            freeze(this)
        }
    }
    data class CorrespondenceItemEditDueDate(override val name: String, val origin: CorrespondenceChangeOrigin, val correspondenceId: String, val rescheduledTo: CorrespondenceReschedule): AnalyticsEvent {
        /**
         * Enum-typed fields go into the map as their rawValue, not their enum names.
         */
        override val parameters: Map<String, Any> = mapOf(
            "origin" to origin.rawValue,
            "correspondence_id" to correspondenceId,
            "rescheduled_to" to rescheduledTo.rawValue,
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )
        constructor(origin: CorrespondenceChangeOrigin, correspondenceId: String, rescheduledTo: CorrespondenceReschedule) : this("correspondence.item.edit.due_date", origin, correspondenceId, rescheduledTo)
        init {
            freeze(this)
        }
    }
    /**
     * oldStatus and newStatus are never compared, so an unchanged status still yields an event.
     */
    data class CorrespondenceItemEditStatus(override val name: String, val origin: CorrespondenceChangeOrigin, val correspondenceId: String, val oldStatus: CorrespondenceStatus, val newStatus: CorrespondenceStatus): AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "origin" to origin.rawValue,
            "correspondence_id" to correspondenceId,
            "old_status" to oldStatus.rawValue,
            "new_status" to newStatus.rawValue,
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )
        constructor(origin: CorrespondenceChangeOrigin, correspondenceId: String, oldStatus: CorrespondenceStatus, newStatus: CorrespondenceStatus) : this("correspondence.item.edit.status", origin, correspondenceId, oldStatus, newStatus)
        init {
            freeze(this)
        }
    }
    data class CorrespondenceItemPrivateChangeSuccess(override val name: String, val isPrivate: Boolean, val correspondenceId: String): AnalyticsEvent {
        /**
         * is_private stays a Boolean rather than a string, which is why the map's value type is
         * Any.
         */
        override val parameters: Map<String, Any> = mapOf(
            "is_private" to isPrivate,
            "correspondence_id" to correspondenceId,
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )
        constructor(isPrivate: Boolean, correspondenceId: String) : this("correspondence.item.private.change_success", isPrivate, correspondenceId)
        init {
            freeze(this)
        }
    }
    data class CorrespondenceItemPrivateClicked(override val name: String, val isPrivate: Boolean, val correspondenceId: String): AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "is_private" to isPrivate,
            "correspondence_id" to correspondenceId,
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )
        constructor(isPrivate: Boolean, correspondenceId: String) : this("correspondence.item.private.clicked", isPrivate, correspondenceId)
        init {
            freeze(this)
        }
    }

    /**
     * Use this AnalyticsEvent to track when the user clicked confirmation in private mode in correspondence.
     */
    data class CorrespondenceItemPrivateClickedConfirmation(
        override val name: String,
        val interaction: CorrespondenceInteraction,
        val correspondenceId: String,
    ) : AnalyticsEvent {
        /**
         * Built once from the constructor values. As a body property it is left out of equals,
         * hashCode and copy, and copy() rebuilds it from the copied fields. Every event adds the
         * same "tool_id" and "analyticsLib" entries, so a change to either must be made in all of
         * them.
         */
        override val parameters: Map<String, Any> = mapOf(
            "interaction" to interaction.rawValue,
            "correspondence_id" to correspondenceId,
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Property initializers and init blocks run in declaration order, so parameters is already
         * filled when freeze() is called. A property declared below this block would not be.
         */
        init {
            this.freeze()
        }

        /**
         * Supplies the fixed event name. The primary constructor still accepts any name, and both
         * paths run the init block.
         */
        constructor(interaction: CorrespondenceInteraction, correspondenceId: String) :
                this("correspondence.item.private.clicked_confirmation",
                    interaction, correspondenceId)
    }

    /**
     * Use this AnalyticsEvent to track when the single item in correspondence is viewed.
     */
    data class CorrespondenceItemView(
        override val name: String,
        val replies: Int,
        val correspondenceId: String,
        val origin: CorrespondenceOrigin
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "replies" to replies,
            "correspondence_id" to correspondenceId,
            "origin" to origin.rawValue,
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )

        init {
            this.freeze()
        }

        constructor(replies: Int, correspondenceId: String, origin: CorrespondenceOrigin) :
                this("correspondence.item.view",
                    replies, correspondenceId, origin)
    }

    /**
     * Use this AnalyticsEvent to track when the user started search inside the correspondence list.
     */
    data class CorrespondenceListSearch(
        override val name: String,
        val searchedPhraseLength: Int
    ) : AnalyticsEvent {
        /**
         * Only the phrase's length is sent, never its text; for example, "site" gives 4.
         */
        override val parameters: Map<String, Any> = mapOf(
            "searched_phrase_length" to searchedPhraseLength,
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )

        init {
            this.freeze()
        }

        constructor(searchedPhraseLength: Int) :
                this("correspondence.list.search", searchedPhraseLength)
    }

    /**
     * Use this AnalyticsEvent to track when user applied the search inside the correspondence list.
     */
    data class CorrespondenceListSearchApplied(
        override val name: String,
        val resultsNumber: Int
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "results_number" to resultsNumber,
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )

        init {
            this.freeze()
        }

        constructor(resultsNumber: Int) :
                this("correspondence.list.search.applied", resultsNumber)
    }

    /**
     * Use this AnalyticsEvent to track when the correspondence list is viewed.
     */
    data class CorrespondenceListView(override val name: String) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )

        init {
            this.freeze()
        }
        constructor() : this("correspondence.list.view")
    }

    /**
     * Use this AnalyticsEvent to track when the correspondence project email address is clicked.
     */
    data class CorrespondenceProjectEmailAddressClicked(override val name: String) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )

        init {
            this.freeze()
        }
        constructor() : this("correspondence.project_email_address.clicked")
    }

    /**
     * Use this AnalyticsEvent to track when the correspondence project email address is copied.
     */
    data class CorrespondenceProjectEmailAddressCopied(override val name: String) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )

        init {
            this.freeze()
        }
        constructor() : this("correspondence.project_email_address.copied")
    }

    /**
     * Use this AnalyticsEvent to track when a reference is added to a correspondence.
     */
    data class CorrespondenceReferenceAdd(
        override val name: String,
        val correspondenceId: String,
        val referenceId: String,
        val referenceType: String
    ) : AnalyticsEvent {
        /**
         * The reference type is passed through as a free string, so its spelling is up to each
         * caller.
         */
        override val parameters: Map<String, Any> = mapOf(
            "correspondence_id" to correspondenceId,
            "reference_id" to referenceId,
            "reference_type" to referenceType,
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )

        init {
            this.freeze()
        }

        constructor(correspondenceId: String, referenceId: String, referenceType: String) :
                this("correspondence.reference.add",
                    correspondenceId, referenceId, referenceType)
    }

    data class CorrespondenceReferenceRemove internal constructor(
        override val name: String,
        val correspondenceId: String,
        val referenceId: String,
        val referenceType: String
    ) : AnalyticsEvent {
        /**
         * Built once from the constructor values. Because it is declared in the body, it is left
         * out of equals, hashCode, toString and the arguments of copy. Copy still rebuilds it from
         * the new values.
         */
        override val parameters: Map<String, Any> = mapOf(
            "correspondence_id" to correspondenceId,
            "reference_id" to referenceId,
            "reference_type" to referenceType,
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Fixes the event name. The primary constructor lets internal code send the same
         * parameters under another name.
         */
        internal constructor(
            correspondenceId: String,
            referenceId: String,
            referenceType: String
        ) : this("correspondence.reference.remove", correspondenceId, referenceId, referenceType)

        /**
         * Kotlin runs property initializers and init blocks in declaration order, so this block
         * runs after parameters is built. Moving it above parameters would pass freeze an object
         * whose map field is still uninitialised.
         */
        init {
            freeze(this)
        }
    }

    data class CorrespondenceReply internal constructor(
        override val name: String,
        val messageId: String,
        val replyNumber: Int,
        val numOfTo: Int,
        val numOfCc: Int,
        val numOfAttachments: Int,
        val numOfFiles: Int,
        val isExternal: Boolean,
        val isNonMember: Boolean,
        val isBulkImport: Boolean,
        val members: Int,
        val nonMembers: Int,
        val roles: Int,
        val companies: Int
    ) : AnalyticsEvent {
        /**
         * Counts and flags are passed through unchecked, so zero or negative values reach the map
         * unchanged. Every key is snake_case except "analyticsLib".
         */
        override val parameters: Map<String, Any> = mapOf(
            "message_id" to messageId,
            "reply_number" to replyNumber,
            "num_of_to" to numOfTo,
            "num_of_cc" to numOfCc,
            "num_of_attachments" to numOfAttachments,
            "num_of_files" to numOfFiles,
            "is_external" to isExternal,
            "is_non_member" to isNonMember,
            "is_bulk_import" to isBulkImport,
            "members" to members,
            "non_members" to nonMembers,
            "roles" to roles,
            "companies" to companies,
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )

        internal constructor(
            messageId: String,
            replyNumber: Int,
            numOfTo: Int,
            numOfCc: Int,
            numOfAttachments: Int,
            numOfFiles: Int,
            isExternal: Boolean,
            isNonMember: Boolean,
            isBulkImport: Boolean,
            members: Int,
            nonMembers: Int,
            roles: Int,
            companies: Int
        ) : this(
            "correspondence.reply",
            messageId,
            replyNumber,
            numOfTo,
            numOfCc,
            numOfAttachments,
            numOfFiles,
            isExternal,
            isNonMember,
            isBulkImport,
            members,
            nonMembers,
            roles,
            companies
        )

        /**
         * Runs after parameters for the same declaration-order reason as the other events.
         */
        init {
            freeze(this)
        }
    }

    data class CorrespondenceReplyCancel internal constructor(
        override val name: String,
        val correspondenceId: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "correspondence_id" to correspondenceId,
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Fixes the event name to the cancel event for the given correspondence.
         */
        internal constructor(correspondenceId: String) :
            this("correspondence.reply.cancel", correspondenceId)

        init {
            freeze(this)
        }
    }

    data class CorrespondenceReplyCancelClicked internal constructor(
        override val name: String,
        val correspondenceId: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "correspondence_id" to correspondenceId,
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )

        internal constructor(correspondenceId: String) :
            this("correspondence.reply.cancel.clicked", correspondenceId)

        init {
            freeze(this)
        }
    }

    data class CorrespondenceReplyClicked internal constructor(
        override val name: String,
        val correspondenceId: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "correspondence_id" to correspondenceId,
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )

        internal constructor(correspondenceId: String) :
            this("correspondence.reply.clicked", correspondenceId)

        init {
            freeze(this)
        }
    }

    /*
     * Each event has a fixed name, typed fields and a precomputed parameters map. Every map carries
     * the same "analyticsLib" literal, so a version change must touch each event.
     */
    data class DeeplinkOpen(
        override val name: String,
        val url: String,
        val handled: Boolean
    ): AnalyticsEvent {
        /**
         * The secondary constructor supplies the fixed event name. The primary constructor still
         * accepts any name, and name takes part in equals and copy.
         */
        constructor(
            url: String,
            handled: Boolean
        ) : this("deeplink.open", url, handled)

        /**
         * Built once at construction from the constructor values. A copy() goes through the
         * primary constructor, so it rebuilds this map from the new values.
         */
        override val parameters: Map<String, Any> = mapOf(
            "url" to url,
            "handled" to handled,
            "analyticsLib" to "0.1.278"
        )
        /**
         * Initializers run in declaration order, so parameters already exists when freeze runs
         * here. Declaring a property after this block would leave it unset at that point.
         */
        init {
            freeze(this)
        }
    }

    data class DocumentMobileAutoDownloadSetting(
        override val name: String,
        val type: DownloadSettingTargetType,
        val action: DownloadSettingTargetAction,
        val isTop: Boolean?,
        val extension: String?,
        val mimeType: String?,
        val projectId: String
    ): AnalyticsEvent {
        constructor(
            type: DownloadSettingTargetType,
            action: DownloadSettingTargetAction,
            isTop: Boolean?,
            extension: String?,
            mimeType: String?,
            projectId: String
        ) : this("document.mobile.auto_download.setting", type, action, isTop, extension, mimeType, projectId)

        /**
         * Null optional fields stay in the map with a null value rather than being left out.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "type" to type.rawValue,
            "action" to action.rawValue,
            "isTop" to isTop,
            "extension" to extension,
            "mimeType" to mimeType,
            "project_id" to projectId,
            "tool_id" to "files",
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze(this)
        }
    }

    // BANNER
    data class DocumentMobileBanner(
        override val name: String,
        val action: BannerAction,
        val type: BannerType?,
        val projectId: String
    ): AnalyticsEvent {
        constructor(
            action: BannerAction,
            type: BannerType?,
            projectId: String
        ) : this("document.mobile.banner", action, type, projectId)

        override val parameters: Map<String, Any?> = mapOf(
            "action" to action.rawValue,
            "type" to type?.rawValue,
            "project_id" to projectId,
            "tool_id" to "files",
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze(this)
        }
    }

    // Download to View
    data class DocumentMobileDownloadToView(
        override val name: String,
        val entrance: TapDownloadEntrance,
        val extension: String?,
        val mimeType: String?,
        val from: Source?,
        val projectId: String
    ): AnalyticsEvent {
        constructor(
            entrance: TapDownloadEntrance,
            extension: String?,
            mimeType: String?,
            from: Source?,
            projectId: String
        ) : this("document.mobile.download_to_view", entrance, extension, mimeType,from,  projectId)

        /**
         * Keys are sent exactly as written, including the capital in "From". Renaming any key
         * changes the reported field.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "entrance" to entrance.rawValue,
            "extension" to extension,
            "mimeType" to mimeType,
            "From" to from?.rawValue,
            "project_id" to projectId,
            "tool_id" to "files",
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze(this)
        }
    }

    // FilePicker
    data class DocumentMobileFilePickerSearch(
        override val name: String,
        val term: String?,
        val projectId: String
    ): AnalyticsEvent {
        constructor(
            term: String?,
            projectId: String
        ) : this("document.mobile.file_picker.search", term, projectId)

        override val parameters: Map<String, Any?> = mapOf(
            "term" to term,
            "project_id" to projectId,
            "tool_id" to "files",
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze(this)
        }
    }

    data class DocumentMobileListFilter(
        override val name: String,
        val mode: FilterMode,
        val projectId: String
    ): AnalyticsEvent {
        constructor(
            mode: FilterMode,
            projectId: String
        ) : this("document.mobile.list.filter", mode, projectId)

        override val parameters: Map<String, Any?> = mapOf(
            "mode" to mode.rawValue,
            "project_id" to projectId,
            "tool_id" to "files",
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze(this)
        }
    }

    /**
     * The internal primary constructor lets code in this module pick the event name; callers
     * outside it use the secondary constructor, which fixes the name.
     */
    data class DocumentMobileListView internal constructor(override val name: String, val source: ViewListSource, val projectId: String): AnalyticsEvent {
        /**
         * Declared in the body, so parameters is left out of the data class equals, hashCode,
         * toString and copy; events compare by name and fields alone. The "analyticsLib" version
         * string is repeated in every event and must change in all of them together.
         */
        override val parameters = mapOf<String, Any?>(
            "source" to source.rawValue,
            "project_id" to projectId,
            "tool_id" to "files",
            "analyticsLib" to "0.1.278"
        )
        constructor(source: ViewListSource, projectId: String) : this("document.mobile.list.view", source, projectId)
        /**
         * Runs after parameters is set, since initializers and init blocks execute in declaration
         * order; placed above it, freeze(this) would see parameters still unset.
         */
        init { freeze(this) }
    }

    data class DocumentMobileListSearch internal constructor(override val name: String, val term: String?, val projectId: String): AnalyticsEvent {
        /**
         * A null term stays in the map as a key with a null value rather than being dropped.
         */
        override val parameters = mapOf<String, Any?>(
            "term" to term,
            "project_id" to projectId,
            "tool_id" to "files",
            "analyticsLib" to "0.1.278"
        )
        constructor(term: String?, projectId: String) : this("document.mobile.list.search", term, projectId)
        init { freeze(this) }
    }

    data class DocumentMobileOpenFolder internal constructor(override val name: String, val path: String?, val projectId: String): AnalyticsEvent {
        override val parameters = mapOf<String, Any?>(
            "path" to path,
            "project_id" to projectId,
            "tool_id" to "files",
            "analyticsLib" to "0.1.278"
        )
        constructor(path: String?, projectId: String) : this("document.mobile.open_folder", path, projectId)
        init { freeze(this) }
    }

    data class DocumentPackageDetail internal constructor(override val name: String, val action: ActionType, val projectId: String): AnalyticsEvent {
        /**
         * Key strings go out exactly as written, so "Action" keeps its capital while other keys
         * use snake_case.
         */
        override val parameters = mapOf<String, Any?>(
            "Action" to action.rawValue,
            "project_id" to projectId,
            "tool_id" to "packages",
            "analyticsLib" to "0.1.278"
        )
        constructor(action: ActionType, projectId: String) : this("document.package_detail", action, projectId)
        init { freeze(this) }
    }

    data class DocumentPackageList internal constructor(override val name: String, val action: ActionType, val projectId: String): AnalyticsEvent {
        override val parameters = mapOf<String, Any?>(
            "Action" to action.rawValue,
            "project_id" to projectId,
            "tool_id" to "packages",
            "analyticsLib" to "0.1.278"
        )
        constructor(action: ActionType, projectId: String) : this("document.package_list", action, projectId)
        init { freeze(this) }
    }

    data class DocumentPackageMobileAutoDownloadSetting internal constructor(
        override val name: String,
        val type: TabType,
        val extension: String?,
        val action: ActionType,
        val isTip: Boolean?,
        val projectId: String
    ): AnalyticsEvent {
        /**
         * extension and isTip stay in the map even when null.
         */
        override val parameters = mapOf<String, Any?>(
            "Type" to type.rawValue,
            "Extension" to extension,
            "Action" to action.rawValue,
            "IsTip" to isTip,
            "project_id" to projectId,
            "tool_id" to "packages",
            "analyticsLib" to "0.1.278"
        )
        constructor(type: TabType, extension: String?, action: ActionType, isTip: Boolean?, projectId: String) : this("document.package_mobile.auto_download_setting", type, extension, action, isTip, projectId)
        init { freeze(this) }
    }

    data class DocumentPackageMobileDetailInfo internal constructor(override val name: String, val page: PageType, val projectId: String): AnalyticsEvent {
        override val parameters = mapOf<String, Any?>(
            "Page" to page.rawValue,
            "project_id" to projectId,
            "tool_id" to "packages",
            "analyticsLib" to "0.1.278"
        )
        constructor(page: PageType, projectId: String) : this("document.package_mobile.detail_info", page, projectId)
        init { freeze(this) }
    }

    // Nested event types for document packages, uploads, document views and feedback
    // forms. Each type builds its parameter map once and then freezes itself.
    data class DocumentPackageMobileFileClick(
        override val name: String,
        val downloadStatus: DownloadStatus,
        val isTip: Boolean?,
        val extension: String?,
        val path: String?,
        val projectId: String
    ) : AnalyticsEvent {
        /**
         * Because parameters is declared in the body, the data class leaves it out of equals,
         * hashCode and toString, and copy() rebuilds it from the copied fields. Each key is sent
         * exactly as spelled, and "DownloadStatus" and "IsTip" are capitalised, unlike
         * "project_id".
         */
        override val parameters: Map<String, Any?> = mapOf(
            "DownloadStatus" to downloadStatus.rawValue,
            "IsTip" to isTip,
            "Extension" to extension,
            "Path" to path,
            "project_id" to projectId,
            "tool_id" to "packages",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Initializers and init blocks run in source order, so freeze() sees the finished
         * parameters map. Moving this block above the map would call freeze() before parameters is
         * assigned.
         */
        init {
            freeze()
        }

        /**
         * This constructor fixes the event name, while the primary constructor accepts any name.
         */
        constructor(
            downloadStatus: DownloadStatus,
            isTip: Boolean?,
            extension: String?,
            path: String?,
            projectId: String
        ) : this(
            "document.package_mobile.file_click",
            downloadStatus,
            isTip,
            extension,
            path,
            projectId
        )
    }

    data class DocumentUploadMobile(
        override val name: String,
        val action: UploadFileState,
        val from: UploadFileSource?,
        val folderPermission: FolderPermissionLevel?,
        val filesCount: Int?,
        val internetConnection: Boolean?,
        val projectId: String
    ) : AnalyticsEvent {
        /**
         * A null argument keeps its key with a null value, so the map always holds all eight keys.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "action" to action.rawValue,
            "from" to from?.rawValue,
            "folder_permission" to folderPermission?.rawValue,
            "files_count" to filesCount,
            "internet_connection" to internetConnection,
            "project_id" to projectId,
            "tool_id" to "files",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            action: UploadFileState,
            from: UploadFileSource?,
            folderPermission: FolderPermissionLevel?,
            filesCount: Int?,
            internetConnection: Boolean?,
            projectId: String
        ) : this(
            "document.upload_mobile",
            action,
            from,
            folderPermission,
            filesCount,
            internetConnection,
            projectId
        )
    }

    data class DocumentUploadMobileUploadList(
        override val name: String,
        val action: UploadFileListAction,
        val internetConnection: Boolean,
        val projectId: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
            "action" to action.rawValue,
            "internet_connection" to internetConnection,
            "project_id" to projectId,
            "tool_id" to "files",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            action: UploadFileListAction,
            internetConnection: Boolean,
            projectId: String
        ) : this(
            "document.upload_mobile.upload_list",
            action,
            internetConnection,
            projectId
        )
    }

    data class DocumentView(
        override val name: String,
        val file: UUIDParameterRepresentable,
        val extension: String?,
        val path: String?,
        val permissionActions: String?,
        val mimeType: String?,
        val viewerType: FileViewerType,
        val from: Source?,
        val projectId: String
    ) : AnalyticsEvent {
        /**
         * "From" is capitalised, unlike the other keys here. Renaming it changes the emitted key.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "file" to file.rawValue,
            "extension" to extension,
            "path" to path,
            "permissionActions" to permissionActions,
            "mimeType" to mimeType,
            "viewer_type" to viewerType.rawValue,
            "From" to from?.rawValue,
            "project_id" to projectId,
            "tool_id" to "files",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            file: UUIDParameterRepresentable,
            extension: String?,
            path: String?,
            permissionActions: String?,
            mimeType: String?,
            viewerType: FileViewerType,
            from: Source?,
            projectId: String
        ) : this(
            "document.view",
            file,
            extension,
            path,
            permissionActions,
            mimeType,
            viewerType,
            from,
            projectId
        )
    }

    data class FeedbackFormView(
        override val name: String,
        val source: FeedbackSource
    ) : AnalyticsEvent {
        /**
         * Unlike the document events, this event carries no project_id or tool_id.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "source" to source.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(source: FeedbackSource) : this("feedback_form.view", source)
    }

    /*
     * Nested event types for field reports and file actions. Each type keeps its name and fields and
     * builds its parameter map once, then freezes itself.
     */
    data class FieldReportLocationsOpen(
        override val name : String,
        val isEmpty : Boolean
    ) : AnalyticsEvent {
        /**
         * This fills name with NAME. The primary constructor lets a caller send the same fields
         * under another event name.
         */
        constructor(isEmpty: Boolean) : this(NAME, isEmpty)
        /**
         * Built once from the constructor values. copy() goes through the primary constructor, so
         * a copy rebuilds this map and calls freeze() again. Because it is declared in the body,
         * it is left out of equals, hashCode and toString.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "is_empty" to isEmpty,
            "tool_id" to "forms",
            ANALYTICS_LIB_KEY to ANALYTICS_LIB_VERSION
        )

        /**
         * This init block sits below the parameters initializer on purpose. Kotlin runs
         * initializers and init blocks in declaration order, so freeze() runs only once the map is
         * built. Moved above it, freeze() would run while parameters is still unset.
         */
        init {
            freeze()
        }

        companion object {
            private const val NAME = "field_report.locations.open"
        }
    }
    data class FieldReportLocationsSelect(
        override val name : String,
        val locationIds : List<String>,
        val includeSubItems : Boolean
    ) : AnalyticsEvent {
        constructor(locationIds: List<String>, includeSubItems: Boolean) : this(NAME, locationIds, includeSubItems)
        override val parameters: Map<String, Any?> = mapOf(
            "location_ids" to locationIds,
            "include_sub_items" to includeSubItems,
            "tool_id" to "forms",
            ANALYTICS_LIB_KEY to ANALYTICS_LIB_VERSION
        )

        init {
            freeze()
        }

        companion object {
            private const val NAME = "field_report.locations.select"
        }
    }
    data class FieldReportReferenceAdd(
        override val name : String,
        val type: ReferenceType,
        val existing: Int,
        val uploaded: Int,
        val referencedOnItem: Boolean
    ) : AnalyticsEvent {
        constructor(type: ReferenceType, existing: Int, uploaded: Int, referencedOnItem: Boolean) : this(
            NAME, type, existing, uploaded, referencedOnItem)
        override val parameters: Map<String, Any?> = mapOf(
            "type" to type.rawValue,
            "existing" to existing,
            "uploaded" to uploaded,
            "referenced_on_item" to referencedOnItem,
            "tool_id" to "forms",
            ANALYTICS_LIB_KEY to ANALYTICS_LIB_VERSION
        )

        init {
            freeze()
        }

        companion object {
            private const val NAME = "field_report.reference.add"
        }
    }
    data class FieldReportReferenceRemove(
        override val name: String,
        val type: ReferenceType,
        val referencedOnItem: Boolean
    ) :AnalyticsEvent {
        constructor(type: ReferenceType, referencedOnItem: Boolean) : this(NAME, type, referencedOnItem)
        override val parameters: Map<String, Any?> = mapOf(
            "type" to type.rawValue,
            "referenced_on_item" to referencedOnItem,
            "tool_id" to "forms",
            ANALYTICS_LIB_KEY to ANALYTICS_LIB_VERSION
        )

        init {
            freeze()
        }

        companion object {
            private const val NAME = "field_report.reference.remove"
        }
    }
    data class FieldReportSyncFileDownloadRegister(
        override val name : String,
        val assetType : AssetType,
        val assetManager: AssetManager
    ) : AnalyticsEvent {
        constructor(assetType: AssetType, assetManager: AssetManager) : this(NAME, assetType, assetManager)
        override val parameters: Map<String, Any?> = mapOf(
            "assetType" to assetType.rawValue,
            "assetManager" to assetManager.rawValue,
            "tool_id" to "forms",
            ANALYTICS_LIB_KEY to ANALYTICS_LIB_VERSION
        )

        init {
            freeze()
        }

        companion object {
            private const val NAME = "field_report.sync.file_download.register"
        }
    }
    data class FileAutoDownloadSetting(
        override val name: String,
        val type: DownloadSettingTargetType,
        val action: DownloadSettingTargetAction,
        val isTop: Boolean?,
        val extension: String?,
        val mimeType: String?
    ) : AnalyticsEvent {
        constructor(
            type: DownloadSettingTargetType,
            action: DownloadSettingTargetAction,
            isTop: Boolean?,
            extension: String?,
            mimeType: String?
        ) : this(
            NAME, type, action, isTop, extension, mimeType
        )
        /**
         * When isTop, extension or mimeType is null, its key is still sent, with a null value.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "type" to type.rawValue,
            "action" to action.rawValue,
            "isTop" to isTop,
            "extension" to extension,
            "mimeType" to mimeType,
            "tool_id" to "files",
            ANALYTICS_LIB_KEY to ANALYTICS_LIB_VERSION
        )

        init {
            freeze()
        }

        companion object {
            private const val NAME = "file.auto_download.setting"
        }
    }
    data class FileBanner(
        override val name: String,
        val action: BannerAction,
        val type: BannerType?
    ) : AnalyticsEvent {
        constructor(action: BannerAction, type: BannerType?): this(NAME, action, type)
        /**
         * A null type still gives a "type" entry, with a null value.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "action" to action.rawValue,
            "type" to type?.rawValue,
            "tool_id" to "files",
            ANALYTICS_LIB_KEY to ANALYTICS_LIB_VERSION
        )

        init {
            freeze()
        }

        companion object {
            private const val NAME = "file.banner"
        }
    }

    /**
     * Every nested event adds ANALYTICS_LIB_KEY with this version string as its last entry,
     * reading these private constants through the outer class.
     */
        private const val ANALYTICS_LIB_KEY = "analyticsLib"
        private const val ANALYTICS_LIB_VERSION = "0.1.278"

    // File-related analytics event types. Each one takes a name and some event fields,
    // builds its parameter map and then freezes itself.
    /**
     * Sent as "analyticsLib" with every event, so each recorded event carries the library version
     * that built it.
     */
    private const val analyticsLibraryVersion: String = "0.1.278"
    
    /**
     * Nullable fields keep their key in parameters with a null value. Entrance is required and is
     * always sent as its rawValue.
     */
    data class FileDownload(override val name: String,
        val entrance: TapDownloadEntrance,
        val extension: String?,
        val mimeType: String?,
        val from: Source?): AnalyticsEvent {
    
        /**
         * Fixes the event name to "file.download". The primary constructor still accepts any name,
         * and copy() goes through it.
         */
        constructor(entrance: TapDownloadEntrance,
            extension: String?,
            mimeType: String?,
            from: Source?): this(name = "file.download",
            entrance = entrance,
            extension = extension,
            mimeType = mimeType,
            from = from)
    
        /**
         * Not a constructor property, so data-class equals, hashCode, toString and copy ignore it.
         * copy() reruns init and rebuilds it from the copied fields.
         */
        override val parameters: Map<String, Any?>
    
        init {
            // "From" is capitalized. A null from yields a null value under that key rather than
            // dropping the key.
            parameters = mapOf(
                "entrance" to this.entrance.rawValue,
                "extension" to this.extension,
                "mimeType" to this.mimeType,
                "From" to this.from?.rawValue,
                "tool_id" to "files",
                "analyticsLib" to analyticsLibraryVersion)
            // Runs last, after parameters is assigned, so the map is complete before the event is
            // frozen.
            freeze(this)
        }
    }
    
    data class FileFilePickerSearch(override val name: String,
        val term: String?): AnalyticsEvent {
    
        constructor(term: String?): this(name = "file.file_picker.search",
            term = term)
    
        override val parameters: Map<String, Any?>
    
        init {
            parameters = mapOf(
                "term" to this.term,
                "tool_id" to "files",
                "analyticsLib" to analyticsLibraryVersion)
            freeze(this)
        }
    }
    
    data class FileListFilter(override val name: String,
        val mode: FilterMode): AnalyticsEvent {
    
        constructor(mode: FilterMode): this(name = "file.list.filter",
            mode = mode)
    
        override val parameters: Map<String, Any?>
    
        init {
            parameters = mapOf(
                "mode" to this.mode.rawValue,
                "tool_id" to "files",
                "analyticsLib" to analyticsLibraryVersion)
            freeze(this)
        }
    }
    
    data class FileListFolderOpen(override val name: String,
        val path: String?): AnalyticsEvent {
    
        constructor(path: String?): this(name = "file.list.folder.open",
            path = path)
    
        override val parameters: Map<String, Any?>
    
        init {
            parameters = mapOf(
                "path" to this.path,
                "tool_id" to "files",
                "analyticsLib" to analyticsLibraryVersion)
            freeze(this)
        }
    }
    
    data class FileListSearch(override val name: String,
        val term: String?): AnalyticsEvent {
    
        constructor(term: String?): this(name = "file.list.search",
            term = term)
    
        override val parameters: Map<String, Any?>
    
        init {
            parameters = mapOf(
                "term" to this.term,
                "tool_id" to "files",
                "analyticsLib" to analyticsLibraryVersion)
            freeze(this)
        }
    }
    
    data class FileListView(override val name: String,
        val source: ViewListSource): AnalyticsEvent {
    
        constructor(source: ViewListSource): this(name = "file.list.view",
            source = source)
    
        override val parameters: Map<String, Any?>
    
        init {
            parameters = mapOf(
                "source" to this.source.rawValue,
                "tool_id" to "files",
                "analyticsLib" to analyticsLibraryVersion)
            freeze(this)
        }
    }
    
    data class FilePackageDetail(override val name: String,
        val action: ActionType): AnalyticsEvent {
    
        constructor(action: ActionType): this(name = "file.package_detail",
            action = action)
    
        override val parameters: Map<String, Any?>
    
        init {
            // Package events use "Action" and tool_id "packages". Keys are sent exactly as spelled
            // here.
            parameters = mapOf(
                "Action" to this.action.rawValue,
                "tool_id" to "packages",
                "analyticsLib" to analyticsLibraryVersion)
            freeze(this)
        }
    }
    
    data class FilePackageList(override val name: String,
        val action: ActionType): AnalyticsEvent {
    
        constructor(action: ActionType): this(name = "file.package_list",
            action = action)
    
        override val parameters: Map<String, Any?>
    
        init {
            parameters = mapOf(
                "Action" to this.action.rawValue,
                "tool_id" to "packages",
                "analyticsLib" to analyticsLibraryVersion)
            freeze(this)
        }
    }
    
    data class FilePackageMobileAutoDownloadSetting(override val name: String,
        val type: TabType,
        val extension: String?,
        val action: ActionType,
        val isTip: Boolean?): AnalyticsEvent {
    
        constructor(type: TabType,
            extension: String?,
            action: ActionType,
            isTip: Boolean?): this(name = "file.package_mobile.auto_download_setting",
            type = type,
            extension = extension,
            action = action,
            isTip = isTip)
    
        override val parameters: Map<String, Any?>
    
        init {
            // Keys here are capitalized, unlike the file events. isTip goes out as a Boolean or
            // null, not as a string.
            parameters = mapOf(
                "Type" to this.type.rawValue,
                "Extension" to this.extension,
                "Action" to this.action.rawValue,
                "IsTip" to this.isTip,
                "tool_id" to "packages",
                "analyticsLib" to analyticsLibraryVersion)
            freeze(this)
        }
    }

	/**
	 * Records user interaction with the FilePackage Mobile. When the detail info drop down is opened/closed.
	 *
	 * @param page Denotes what page the user is on.
	 */
	data class FilePackageMobileDetailInfo(override val name: String, val page: PageType) : AnalyticsEvent {
		/**
		 * Fixes the event name. The primary constructor still accepts any name, and name takes
		 * part in equals and hashCode.
		 */
		constructor(page: PageType) :
			this(name = "file.package_mobile.detail_info", page = page)

		/**
		 * Built once at construction from val fields, so it cannot go stale. A data class copy()
		 * runs the primary constructor again, so a copy gets its own map.
		 */
		override val parameters: Map<String, Any?> =
			mapOf(
				"Page" to page.rawValue,
				"tool_id" to "packages",
				"analyticsLib" to "0.1.278"
			)
		init {
			// Runs after parameters is built, because Kotlin runs property initializers and init
			// blocks in declaration order. Moved above parameters, freeze would see that map
			// unset. The same holds in every event below.
			freeze(this)
		}
	}

	/**
	 * Records user interaction with the FilePackage Mobile. When individual files/tip properties are clicked.
	 *
	 * @param downloadStatus The download status state of the selected file.
	 * @param isTip Whether or not the file is a tip file.
	 * @param extension The file extension.
	 * @param path The relative path to the file.
	 */
	data class FilePackageMobileFileClick(
		override val name: String,
		val downloadStatus: DownloadStatus,
		val isTip: Boolean?,
		val extension: String?,
		val path: String?,
	) : AnalyticsEvent {
		constructor(
			downloadStatus: DownloadStatus,
			isTip: Boolean?,
			extension: String?,
			path: String?,
		) : this(
			name = "file.package_mobile.file_click",
			downloadStatus = downloadStatus,
			isTip = isTip,
			extension = extension,
			path = path
		)

		/**
		 * Nullable fields keep their key with a null value rather than being left out. For
		 * example, isTip = null yields "IsTip" to null.
		 */
		override val parameters: Map<String, Any?> =
			mapOf(
				"DownloadStatus" to downloadStatus.rawValue,
				"IsTip" to isTip,
				"Extension" to extension,
				"Path" to path,
				"tool_id" to "packages",
				"analyticsLib" to "0.1.278"
			)
		init {
			freeze(this)
		}
	}

	/**
	 * Event identifying a View action on an individual FD file.
	 *
	 * @param file The file id. ({hub}/{project}/{path})
	 * @param extension File extension
	 * @param path The file path associated with the file id above.
	 * @param permissionActions The current actions a user has on the file.
	 * @param mimeType Mime type of the file the user does the viewing action on.
	 * @param viewerType Viewer which the file is being viewed on. (Image, Video, svf, illustrator viewer etc)
	 * @param from Where the user entered the viewer from.
	 */
	data class FileView(
		override val name: String,
		val file: UUIDParameterRepresentable,
		val extension: String?,
		val path: String?,
		val permissionActions: String?,
		val mimeType: String?,
		val viewerType: FileViewerType,
		val from: Source?
	) : AnalyticsEvent {
		constructor(
			file: UUIDParameterRepresentable,
			extension: String?,
			path: String?,
			permissionActions: String?,
			mimeType: String?,
			viewerType: FileViewerType,
			from: Source?
		) : this(
			name = "file.view",
			file = file,
			extension = extension,
			path = path,
			permissionActions = permissionActions,
			mimeType = mimeType,
			viewerType = viewerType,
			from = from
		)

		/**
		 * Key casing is not uniform ("file", "viewer_type", "From"). Each string is the key
		 * emitted for that event, so renaming one changes what is recorded. A null from gives
		 * "From" to null.
		 */
		override val parameters: Map<String, Any?> =
			mapOf(
				"file" to file.rawValue,
				"extension" to extension,
				"path" to path,
				"permissionActions" to permissionActions,
				"mimeType" to mimeType,
				"viewer_type" to viewerType.rawValue,
				"From" to from?.rawValue,
				"tool_id" to "files",
				"analyticsLib" to "0.1.278"
			)
		init {
			freeze(this)
		}
	}

	/**
	 * User interaction with the joystick in first person mode.
	 *
	 * @param action User interaction with the first person viewer.
	 * @param fileExtension File viewed in first person mode.
	 * @param viewerType The viewer type.
	 */
	data class FirstPersonJoystick(
		override val name: String,
		val action: FirstPersonJoystickAction,
		val fileExtension: String,
		val viewerType: FileViewerType
	) : AnalyticsEvent {
		constructor(
			action: FirstPersonJoystickAction,
			fileExtension: String,
			viewerType: FileViewerType
		) : this(
			name = "first_person.joystick",
			action = action,
			fileExtension = fileExtension,
			viewerType = viewerType
		)

		override val parameters: Map<String, Any?> =
			mapOf(
				"action" to action.rawValue,
				"file_extension" to fileExtension,
				"viewer_type" to viewerType.rawValue,
				"tool_id" to "viewer",
				"analyticsLib" to "0.1.278"
			)
		init {
			freeze(this)
		}
	}

	/**
	 * Event to indicate that a dependent file needed rendering or that a linked asset needed to be inserted into the
	 * form because it wasn’t available.
	 *
	 * @param assetType Type of asset that is required to have available.
	 * @param assetManager Who manages the asset.
	 */
	data class FormsSyncFileDownloadRegister(override val name: String, val assetType: AssetType, val assetManager: AssetManager) : AnalyticsEvent {
		constructor(assetType: AssetType, assetManager: AssetManager) :
			this(name = "forms.sync.file_download.register", assetType = assetType, assetManager = assetManager)

		/**
		 * Both enums contribute rawValue, not the enum name.
		 */
		override val parameters: Map<String, Any?> =
			mapOf(
				"assetType" to assetType.rawValue,
				"assetManager" to assetManager.rawValue,
				"tool_id" to "forms",
				"analyticsLib" to "0.1.278"
			)
		init {
			freeze(this)
		}
	}

    // This file shows part of the AnalyticsEvents class: nested event types for issue actions,
    // covering comment adds, attachment add/click/remove, issue create cancel and click, and issue annotation success.
    // region Issue Create Events
    data class IssueAddComments(
        override val name: String,
        val issueUid: UUIDParameterRepresentable,
        val numberOfMembers: Int,
        val numberOfRoles: Int,
        val numberOfCompanies: Int,
        val aggregatedMentionees: Int
    ) : AnalyticsEvent {

        /**
         * Fixes the event name to "issue.add.comments". The primary constructor still accepts any
         * name, so callers should use this overload to keep the name and its parameters matched.
         */
        constructor(
            issueUid: UUIDParameterRepresentable,
            numberOfMembers: Int,
            numberOfRoles: Int,
            numberOfCompanies: Int,
            aggregatedMentionees: Int
        ) : this(
            "issue.add.comments",
            issueUid, numberOfMembers, numberOfRoles, numberOfCompanies, aggregatedMentionees
        )
        /**
         * Built once at construction and not part of equals or hashCode, since it sits outside the
         * primary constructor. Two events compare by name and the listed fields only.
         */
        override val parameters: Map<String, Any> = mapOf(
            "issue_uid" to issueUid.rawValue,
            "number_of_members" to numberOfMembers,
            "number_of_roles" to numberOfRoles,
            "number_of_companies" to numberOfCompanies,
            "aggregated_mentionees" to aggregatedMentionees,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init {

            // Runs after parameters is assigned, because Kotlin runs property initializers and
            // init blocks in declaration order. Moving this block above the map would pass a
            // half-built object.
            freeze(this)
        }
    }
    data class IssueAttachmentAdd(
        override val name: String,
        val attachmentFileType: String,
    ) : AnalyticsEvent {
        constructor(
            attachmentFileType: String,
        ) : this(
            "issue.attachment.add", attachmentFileType
        )
        /**
         * Every event in this region adds the same "tool_id" and "analyticsLib" entries next to
         * its own keys.
         */
        override val parameters: Map<String, Any> = mapOf(
            "attachment_file_type" to attachmentFileType,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init {

            freeze(this)
        }
    }
    data class IssueAttachmentClick(
        override val name: String,
        val attachmentFileType: String,
    ) : AnalyticsEvent {
        constructor(
            attachmentFileType: String,
        ) : this(
            "issue.attachment.click", attachmentFileType
        )
        override val parameters: Map<String, Any> = mapOf(
            "attachment_file_type" to attachmentFileType,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init {

            freeze(this)
        }
    }
    data class IssueAttachmentRemove(
        override val name: String,
        val attachmentFileType: String
    ) : AnalyticsEvent {
        constructor(
            attachmentFileType: String,
        ) : this(
            "issue.attachment.remove", attachmentFileType
        )
        override val parameters: Map<String, Any> = mapOf(
            "attachment_file_type" to attachmentFileType,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init {

            freeze(this)
        }
    }
    data class IssueCreateCancel(
        override val name: String
    ) : AnalyticsEvent {
        /**
         * Takes no arguments, so the event name is the only varying data and parameters holds just
         * the shared entries.
         */
        constructor(
        ) : this(
            "issue.create.cancel"
        )
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init {

            freeze(this)
        }
    }
    data class IssueCreateClick(
        override val name: String
    ) : AnalyticsEvent {
        constructor(
        ) : this(
            "issue.create.click"
        )
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init {

            freeze(this)
        }
    }
    data class IssueCreateIssueAnnotationSuccess(
        override val name: String,
        val issueUid: UUIDParameterRepresentable,
        val sheetUid: String,
        val annotationUid: String
    ) : AnalyticsEvent {
        constructor(
            issueUid: UUIDParameterRepresentable,
            sheetUid: String,
            annotationUid: String
        ) : this(
            "issue.create.issue_annotation.success",
            issueUid, sheetUid, annotationUid
        )
        /**
         * sheetUid and annotationUid are sent as given, while issueUid is sent as its rawValue.
         */
        override val parameters: Map<String, Any> = mapOf(
            "issue_uid" to issueUid.rawValue,
            "sheet_uid" to sheetUid,
            "annotation_uid" to annotationUid,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init {

            freeze(this)
        }
    }
    // endregion

    /*
     * Each nested event pairs a fixed dotted name with snake_case parameter keys, plus the same
     * tool_id and analyticsLib entries.
     */
  data class IssueCreateSuccess constructor(
    override val name: String,
    val issueUid: UUIDParameterRepresentable,
    val displayId: String?,
    val placement: PlacementDocumentType?,
    val documentFileType: String?,
    val isPublished: Boolean,
    val referencePicker: ReferencePickerContextType?,
    val title: String?,
    val status: IssueStatus,
    val type: String,
    val category: String,
    val description: String?,
    val assignee: String?,
    val watchers: String?,
    val startDate: String?,
    val dueDate: String?,
    val location: String?,
    val locationDetails: String?,
    val rootCause: String?
  ) : AnalyticsEvent {
    /**
     * This fixes the event name. The primary constructor accepts any name, and that name takes
     * part in equals.
     */
    constructor(
      issueUid: UUIDParameterRepresentable,
      displayId: String?,
      placement: PlacementDocumentType?,
      documentFileType: String?,
      isPublished: Boolean,
      referencePicker: ReferencePickerContextType?,
      title: String?,
      status: IssueStatus,
      type: String,
      category: String,
      description: String?,
      assignee: String?,
      watchers: String?,
      startDate: String?,
      dueDate: String?,
      location: String?,
      locationDetails: String?,
      rootCause: String?
    ) : this(
      "issue.create.success",
      issueUid,
      displayId,
      placement,
      documentFileType,
      isPublished,
      referencePicker,
      title,
      status,
      type,
      category,
      description,
      assignee,
      watchers,
      startDate,
      dueDate,
      location,
      locationDetails,
      rootCause
    )

    /**
     * Built once at construction. copy() goes through the primary constructor, so a copied event
     * gets a fresh map. Because this is not a constructor property, equals and hashCode ignore it.
     * Every key is always present, and a null optional field shows up as a null value rather than
     * being left out.
     */
    override val parameters: Map<String, Any?> = mapOf(
      "issue_uid" to issueUid.rawValue,
      "display_id" to displayId,
      "placement" to placement?.rawValue,
      "document_file_type" to documentFileType,
      "is_published" to isPublished,
      "reference_picker" to referencePicker?.rawValue,
      "title" to title,
      "status" to status.rawValue,
      "type" to type,
      "category" to category,
      "description" to description,
      "assignee" to assignee,
      "watchers" to watchers,
      "start_date" to startDate,
      "due_date" to dueDate,
      "location" to location,
      "location_details" to locationDetails,
      "root_cause" to rootCause,
      "tool_id" to "issues",
      "analyticsLib" to "0.1.278"
    )

    init {
      // This runs after parameters is assigned, because initializers and init blocks execute in
      // declaration order. Moving this block above parameters would call freeze() before the map
      // is set.
      freeze()
    }
  }

  data class IssueDeleteCancel constructor(
    override val name: String
  ) : AnalyticsEvent {
    constructor() : this("issue.delete.cancel")

    /**
     * This holds only the two entries that every event here carries.
     */
    override val parameters: Map<String, Any?> = mapOf(
      "tool_id" to "issues",
      "analyticsLib" to "0.1.278"
    )

    init {
      freeze()
    }
  }

  data class IssueDeleteClick constructor(
    override val name: String
  ) : AnalyticsEvent {
    constructor() : this("issue.delete.click")

    override val parameters: Map<String, Any?> = mapOf(
      "tool_id" to "issues",
      "analyticsLib" to "0.1.278"
    )

    init {
      freeze()
    }
  }

  data class IssueDeleteConfirm constructor(
    override val name: String,
    val issueUid: UUIDParameterRepresentable,
    val comment: Boolean
  ) : AnalyticsEvent {
    constructor(
      issueUid: UUIDParameterRepresentable,
      comment: Boolean
    ) : this(
      "issue.delete.confirm",
      issueUid,
      comment
    )

    override val parameters: Map<String, Any?> = mapOf(
      "issue_uid" to issueUid.rawValue,
      "comment" to comment,
      "tool_id" to "issues",
      "analyticsLib" to "0.1.278"
    )

    init {
      freeze()
    }
  }

  data class IssueDrawerView constructor(
    override val name: String,
    val issueUid: UUIDParameterRepresentable,
    val viewableType: String,
    val origin: issueDetailsOrigin
  ) : AnalyticsEvent {
    constructor(
      issueUid: UUIDParameterRepresentable,
      viewableType: String,
      origin: issueDetailsOrigin
    ) : this(
      "issue.drawer.view",
      issueUid,
      viewableType,
      origin
    )

    override val parameters: Map<String, Any?> = mapOf(
      "issue_uid" to issueUid.rawValue,
      "viewable_type" to viewableType,
      "origin" to origin.rawValue,
      "tool_id" to "issues",
      "analyticsLib" to "0.1.278"
    )

    init {
      freeze()
    }
  }

    // Nested event types for issue editing, exporting and filtering. Each event stores its fields,
    // builds its parameter map once and freezes itself.
    data class IssueEditIssueAnnotationSuccess
    (
        override val name: String,
        val issueUid: UUIDParameterRepresentable,
        val sheetUid: String,
        val annotationUid: String
    ) : AnalyticsEvent {
        // This fills in the fixed event name. The primary constructor and copy() can still set any
        // name.
        constructor
        (
            issueUid: UUIDParameterRepresentable,
            sheetUid: String,
            annotationUid: String
        ) : this(
            "issue.edit.issue_annotation.success",
            issueUid,
            sheetUid,
            annotationUid)

        // This is a body property, so it is left out of equals, hashCode and toString, but copy()
        // rebuilds it and calls freeze again.
        override val parameters: Map<String, Any?> = mapOf(
            "issue_uid" to issueUid.rawValue,
            "sheet_uid" to sheetUid,
            "annotation_uid" to annotationUid,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        // Init blocks and property initializers run in declaration order, so keeping this after
        // parameters means the map exists before freeze is called.
        init {
            freeze(this)
        }
    }

    data class IssueEditSave
    (
        override val name: String,
        val issueUid: UUIDParameterRepresentable,
        val field: EditableIssueFields,
        val customFieldName: String?,
        val watcherCt: String?,
        val watcherType: List<IssueWatcherType>?,
        val oldFieldValue: String,
        val editedFieldValue: String
    ) : AnalyticsEvent {
        constructor(
            issueUid: UUIDParameterRepresentable,
            field: EditableIssueFields,
            customFieldName: String?,
            watcherCt: String?,
            watcherType: List<IssueWatcherType>?,
            oldFieldValue: String,
            editedFieldValue: String
        ) : this(
            "issue.edit.save",
            issueUid,
            field,
            customFieldName,
            watcherCt,
            watcherType,
            oldFieldValue,
            editedFieldValue
        )

        // A null watcherType list stays null here, while an empty list maps to an empty list. The
        // other nullable fields are stored as null values rather than dropped.
        override val parameters: Map<String, Any?> = mapOf(
            "issue_uid" to issueUid.rawValue,
            "field" to field.rawValue,
            "custom_field_name" to customFieldName,
            "watcher_ct" to watcherCt,
            "watcher_type" to watcherType?.map { it.rawValue },
            "old_field_value" to oldFieldValue,
            "edited_field_value" to editedFieldValue,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class IssueExportConfirm
    (
        override val name: String,
        val exportType: IssueExportType,
        val fileFormat: IssueExportFileFormat,
        val filters: List<String>?,
        val issueCount: Int
    ) : AnalyticsEvent {
        constructor(
            exportType: IssueExportType,
            fileFormat: IssueExportFileFormat,
            filters: List<String>?,
            issueCount: Int
        ) : this(
            "issue.export.confirm",
            exportType,
            fileFormat,
            filters,
            issueCount
        )

        // The "tool_id" and "analyticsLib" entries repeat in every event in this file, so a change
        // to either must be made in each one.
        override val parameters: Map<String, Any?> = mapOf(
            "export_type" to exportType.rawValue,
            "file_format" to fileFormat.rawValue,
            "filters" to filters,
            "issue_count" to issueCount,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class IssueExportShare
    (
        override val name: String,
        val methodType: IssueExportShareMethodType
    ) : AnalyticsEvent {

        constructor(methodType: IssueExportShareMethodType)
        : this("issue.export.share", methodType)

        override val parameters: Map<String, Any?> = mapOf(
            "method_type" to methodType.rawValue,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class IssueFilterApply
    (
        override val name: String,
        val field: String,
        val fieldValue: String
    ) : AnalyticsEvent {
        // Both values are free text and pass through to the map unchanged.
        constructor(field: String, fieldValue: String) : this("issue.filter.apply", field, fieldValue)

        override val parameters: Map<String, Any?> = mapOf(
            "field" to field,
            "field_value" to fieldValue,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    // Nested event types for issue geo-location, GPS and reference actions,
    // each carrying its name and analytics parameters.
    /**
     * A custom name changes only the event name, not the parameter keys. Equality and hashCode use
     * only the constructor values, which is enough because parameters is built from them.
     */
    data class IssueGeoLocationMapView (override val name: String = "issue.geo_location.map.view", val issueUid: UUIDParameterRepresentable): AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "issue_uid" to issueUid.rawValue,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        /**
         * Kotlin runs initializers in declaration order, so this runs after parameters is built.
         * Moving it above parameters would call freeze() before parameters is set.
         */
        init { freeze() }
    }
    /**
     * Here tool_id comes from toolId, while the events without that argument always send the fixed
     * "issues".
     */
    data class IssueGpsCoordinates (override val name: String = "issue.gps.coordinates", val method: SetCoordinatesMethod, val action: GeoAction, val distanceFromGps: Int, val toolId: ToolId): AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "method" to method.rawValue,
            "action" to action.rawValue,
            "distance_from_gps" to distanceFromGps,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278"
        )
        init { freeze() }
    }
    /**
     * The list goes into the map as a single value, so an empty list still sends filters_apply.
     */
    data class IssueGpsMapViewOpen (override val name: String = "issue.gps.map_view.open", val origin: GeoMapOpeningSource, val distanceFromGps: Int, val filtersApply: List<String>, val toolId: ToolId): AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "origin" to origin.rawValue,
            "distance_from_gps" to distanceFromGps,
            "filters_apply" to filtersApply,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278"
        )
        init { freeze() }
    }
    data class IssueGpsMapViewSelectEntity (override val name: String = "issue.gps.map_view.select_entity", val pinEntity: GeoPinEntity, val distanceFromGps: Int, val toolId: ToolId): AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "pin_entity" to pinEntity.rawValue,
            "distance_from_gps" to distanceFromGps,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278"
        )
        init { freeze() }
    }
    data class IssueLogView (override val name: String = "issue.log.view"): AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init { freeze() }
    }
    data class IssueReferenceAdd (override val name: String = "issue.reference.add", val issueUid: UUIDParameterRepresentable, val objectUid: UUIDParameterRepresentable, val objectType: String): AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "issue_uid" to issueUid.rawValue,
            "object_uid" to objectUid.rawValue,
            "object_type" to objectType,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init { freeze() }
    }

    data class IssueReferenceRemove(
        override val name: String,
        val issueUid: UUIDParameterRepresentable,
        val objectUid: UUIDParameterRepresentable,
        val objectType: String
    ) : AnalyticsEvent {
        /**
         * Built once at construction from the rawValue fields. It is declared in the body, so
         * equals, hashCode and toString ignore it, while copy() rebuilds it from the new values.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "issue_uid" to issueUid.rawValue,
            "object_uid" to objectUid.rawValue,
            "object_type" to objectType,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Kept after parameters because initializers run in declaration order, so freeze() only
         * runs once the map has been built.
         */
        init {
            freeze()
        }

        /**
         * Fixes the event key. The primary constructor accepts any name, so the key is only
         * guaranteed when this constructor is used.
         */
        constructor(
            issueUid: UUIDParameterRepresentable,
            objectUid: UUIDParameterRepresentable,
            objectType: String
        ) : this("issue.reference.remove", issueUid, objectUid, objectType)
    }

    
    data class IssueRemoveIssueAnnotationSuccess(
        override val name: String,
        val issueUid: UUIDParameterRepresentable,
        val sheetUid: String,
        val documentUid: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
            "issue_uid" to issueUid.rawValue,
            "sheet_uid" to sheetUid,
            "document_uid" to documentUid,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            issueUid: UUIDParameterRepresentable,
            sheetUid: String,
            documentUid: String
        ) : this("issue.remove.issue_annotation.success", issueUid, sheetUid, documentUid)
    }

    
    data class IssueSearchClick(
        override val name: String,
        val text: String
    ) : AnalyticsEvent {
        /**
         * Every event repeats the same tool_id and library tag literals, so changing either means
         * editing each class.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "text" to text,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            text: String
        ) : this("issue.search.click", text)
    }

    /**
     * Analytics event for tracking the creation of a new custom field in the settings.
     *
     * This event records details about the custom field being created, such as:
     * - The unique identifier of the custom field.
     * - The title of the custom field.
     * - The field type.
     * - The number of dropdown options, if any.
     */
    data class IssueSettingCustomFieldCreate(
        override val name: String,
        val customFieldUuid: UUIDParameterRepresentable,
        val title: String,
        val fieldType: CustomFieldTypes,
        val dropdownOptionCount: Int?
    ) : AnalyticsEvent {
        /**
         * A null dropdownOptionCount stays in the map as a null value rather than being left out.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "custom_field_uuid" to customFieldUuid.rawValue,
            "title" to title,
            "field_type" to fieldType.rawValue,
            "dropdown_option_count" to dropdownOptionCount,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            customFieldUuid: UUIDParameterRepresentable,
            title: String,
            fieldType: CustomFieldTypes,
            dropdownOptionCount: Int?
        ) : this(
            "issue.setting.custom_field.create",
            customFieldUuid,
            title,
            fieldType,
            dropdownOptionCount
        )
    }

    /**
     * Analytics event for tracking the deletion of a custom field in the settings.
     *
     * This event records the unique identifier of the custom field being deleted.
     */
    data class IssueSettingCustomFieldDelete(
        override val name: String,
        val customFieldUuid: UUIDParameterRepresentable
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
            "custom_field_uuid" to customFieldUuid.rawValue,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            customFieldUuid: UUIDParameterRepresentable
        ) : this(
            "issue.setting.custom_field.delete",
            customFieldUuid
        )
    }

    /*
     * Each nested class is one event type. Its secondary constructor fixes the event name, and its
     * parameters add the constant "tool_id" and "analyticsLib" entries to the event's own fields.
     */
    data class IssueSettingCustomFieldEdit(
        override val name: String,
        val customFieldUuid: UUIDParameterRepresentable,
        val fieldType: CustomFieldTypes,
        val attributeName: EditableCustomFieldAttributes,
        val oldAttributeValue: String,
        val editedAttributeValue: String
    ): AnalyticsEvent {

        /**
         * Fills in the fixed event name. The primary constructor stays public, so a caller can
         * still pass any name.
         */
        constructor(
            customFieldUuid: UUIDParameterRepresentable,
            fieldType: CustomFieldTypes,
            attributeName: EditableCustomFieldAttributes,
            oldAttributeValue: String,
            editedAttributeValue: String,
        ) : this(
            name = "issue.setting.custom_field.edit",
            customFieldUuid = customFieldUuid,
            fieldType = fieldType,
            attributeName = attributeName,
            oldAttributeValue = oldAttributeValue,
            editedAttributeValue = editedAttributeValue,
        )

        /**
         * This is declared in the class body, outside the primary constructor, so data-class
         * equals, hashCode and toString ignore it. copy() rebuilds it from the copied fields.
         * Enum-like fields are sent by their rawValue.
         */
        override val parameters: Map<String, Any> =
            mapOf(
                "custom_field_uuid" to customFieldUuid.rawValue,
                "field_type" to fieldType.rawValue,
                "attribute_name" to attributeName.rawValue,
                "old_attribute_value" to oldAttributeValue,
                "edited_attribute_value" to editedAttributeValue,
                "tool_id" to "issues",
                "analyticsLib" to "0.1.278"
            )
        /**
         * Initializers run in declaration order, so this must stay below parameters. Freezing
         * earlier would make that later assignment a mutation of a frozen object.
         */
        init {
            this.freeze()
        }
    }

    data class IssueSettingPageView(
        override val name: String,
        val pageType: IssueConfigurationPageType
    ): AnalyticsEvent {

        constructor(
            pageType: IssueConfigurationPageType,
        ) : this(
            name = "issue.setting.page.view",
            pageType = pageType
        )

        override val parameters: Map<String, Any> =
            mapOf(
                "page_type" to pageType.rawValue,
                "tool_id" to "issues",
                "analyticsLib" to "0.1.278"
            )
        init {
            this.freeze()
        }
    }

    data class IssueSettingPermissionCreate(
        override val name: String,
        val type: PermissionEntityTypes,
        val permissionLevel: PermissionsLevels
    ): AnalyticsEvent {

        constructor(
            type: PermissionEntityTypes,
            permissionLevel: PermissionsLevels
        ) : this(
            name = "issue.setting.permission.create",
            type = type,
            permissionLevel = permissionLevel
        )

        override val parameters: Map<String, Any> =
            mapOf(
                "type" to type.rawValue,
                "permission_level" to permissionLevel.rawValue,
                "tool_id" to "issues",
                "analyticsLib" to "0.1.278"
            )
        init {
            this.freeze()
        }
    }

    /**
     * Unlike create and edit, this event records no permission level, only the entity type.
     */
    data class IssueSettingPermissionDelete(
        override val name: String,
        val type: PermissionEntityTypes,
    ): AnalyticsEvent {

        constructor(
            type: PermissionEntityTypes,
        ) : this(
            name = "issue.setting.permission.delete",
            type = type,
        )

        override val parameters: Map<String, Any> =
            mapOf(
                "type" to type.rawValue,
                "tool_id" to "issues",
                "analyticsLib" to "0.1.278"
            )
        init {
            this.freeze()
        }
    }

    data class IssueSettingPermissionEdit(
        override val name: String,
        val type: PermissionEntityTypes,
        val newPermissionLevel: PermissionsLevels,
        val oldPermissionLevel: PermissionsLevels
    ): AnalyticsEvent {

        constructor(
            type: PermissionEntityTypes,
            newPermissionLevel: PermissionsLevels,
            oldPermissionLevel: PermissionsLevels
        ) : this(
            name = "issue.setting.permission.edit",
            type = type,
            newPermissionLevel = newPermissionLevel,
            oldPermissionLevel = oldPermissionLevel
        )

        override val parameters: Map<String, Any> =
            mapOf(
                "type" to type.rawValue,
                "new_permission_level" to newPermissionLevel.rawValue,
                "old_permission_level" to oldPermissionLevel.rawValue,
                "tool_id" to "issues",
                "analyticsLib" to "0.1.278"
            )
        init {
            this.freeze()
        }
    }

    // Nested issue-setting root cause event types. Each one holds its event name and fields,
    // and builds the analytics parameters.
    /*** Issue Setting ***/
    data class IssueSettingRootCauseCategoryCreate(
        override val name: String,
        val rootCauseCategoryUid: UUIDParameterRepresentable,
        val title: String,
        val rootCausesCount: Int,
        val status: ActiveStatus
    ) : AnalyticsEvent {
        /**
         * Fills in the fixed event name. The primary constructor lets a caller pass any name, and
         * copy() keeps whichever name was set.
         */
        constructor(
            rootCauseCategoryUid: UUIDParameterRepresentable,
            title: String,
            rootCausesCount: Int,
            status: ActiveStatus
        ) : this("issue.setting.root_cause_category.create", rootCauseCategoryUid, title, rootCausesCount, status)

        /**
         * Built once, when the event is constructed, from the raw values of the fields. copy()
         * runs the primary constructor again, so a copied event gets a fresh map.
         */
        override val parameters: Map<String, Any> = mapOf(
            "root_cause_category_uid" to rootCauseCategoryUid.rawValue,
            "title" to title,
            "root_causes_count" to rootCausesCount,
            "status" to status.rawValue,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        /**
         * Runs after the parameters initializer above, because initializers and init blocks
         * execute in declaration order. Any property declared below this block would be set after
         * freeze().
         */
        init {
            freeze()
        }
    }

    data class IssueSettingRootCauseCategoryDelete(
        override val name: String,
        val rootCauseCategoryUid: UUIDParameterRepresentable
    ) : AnalyticsEvent {
        constructor(
            rootCauseCategoryUid: UUIDParameterRepresentable
        ) : this("issue.setting.root_cause_category.delete", rootCauseCategoryUid)

        override val parameters: Map<String, Any> = mapOf(
            "root_cause_category_uid" to rootCauseCategoryUid.rawValue,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze()
        }
    }

    data class IssueSettingRootCauseCategoryEdit(
        override val name: String,
        val rootCauseCategoryUid: UUIDParameterRepresentable,
        val editedTitle: String?,
        val editedStatus: ActiveStatus?
    ) : AnalyticsEvent {
        constructor(
            rootCauseCategoryUid: UUIDParameterRepresentable,
            editedTitle: String?,
            editedStatus: ActiveStatus?
        ) : this("issue.setting.root_cause_category.edit", rootCauseCategoryUid, editedTitle, editedStatus)

        /**
         * Both edited values may be null, and their keys stay in the map with a null value rather
         * than being left out, so a consumer must accept null entries.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "root_cause_category_uid" to rootCauseCategoryUid.rawValue,
            "edited_title" to editedTitle,
            "edited_status" to editedStatus?.rawValue,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze()
        }
    }

    data class IssueSettingRootCauseCreate(
        override val name: String,
        val rootCauseUid: UUIDParameterRepresentable,
        val rcCategoryName: String,
        val title: String,
        val status: ActiveStatus
    ) : AnalyticsEvent {
        constructor(
            rootCauseUid: UUIDParameterRepresentable,
            rcCategoryName: String,
            title: String,
            status: ActiveStatus
        ) : this("issue.setting.root_cause.create", rootCauseUid, rcCategoryName, title, status)

        override val parameters: Map<String, Any?> = mapOf(
            "root_cause_uid" to rootCauseUid.rawValue,
            "rc_category_name" to rcCategoryName,
            "title" to title,
            "status" to status.rawValue,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze()
        }
    }

    data class IssueSettingRootCauseDelete(
        override val name: String,
        val rootCauseUid: UUIDParameterRepresentable
    ) : AnalyticsEvent {
        constructor(
            rootCauseUid: UUIDParameterRepresentable
        ) : this("issue.setting.root_cause.delete", rootCauseUid)

        override val parameters: Map<String, Any> = mapOf(
            "root_cause_uid" to rootCauseUid.rawValue,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze()
        }
    }

    /// Edited a root cause
    data class IssueSettingRootCauseEdit(
        override val name: String,
        val rootCauseUid: UUIDParameterRepresentable,
        val rcCategoryName: String,
        val editedTitle: String?,
        val editedStatus: ActiveStatus?
    ) : AnalyticsEvent {

        /**
         * Fixes the event name; the primary constructor still accepts any name, and both paths run
         * the same init.
         */
        constructor (
            rootCauseUid: UUIDParameterRepresentable,
            rcCategoryName: String,
            editedTitle: String?,
            editedStatus: ActiveStatus?
        ) :
                this(
                    "issue.setting.root_cause.edit",
                    rootCauseUid,
                    rcCategoryName,
                    editedTitle,
                    editedStatus
                )

        /**
         * Not a constructor property, so data-class equals, hashCode and copy ignore it; copy
         * reruns init and rebuilds the map from the copied fields.
         */
        override val parameters: Map<String, Any?>

        init {
            // A null edit stays in the map as a key with a null value; a null editedStatus gives
            // null instead of reading rawValue.
            parameters = mapOf(
                "root_cause_uid" to rootCauseUid.rawValue,
                "rc_category_name" to rcCategoryName,
                "edited_title" to editedTitle,
                "edited_status" to editedStatus?.rawValue,
                "tool_id" to "issues",
                "analyticsLib" to "0.1.278"
            )
            // Called last, after parameters is assigned, so freeze receives a fully initialized
            // object.
            freeze(this)
        }
    }

    /// Created a category
    data class IssueSettingTypeCategoryCreate(
        override val name: String,
        val categoryUid: UUIDParameterRepresentable,
        val title: String,
        val issueTypesCount: Int,
        val status: ActiveStatus
    ) : AnalyticsEvent {

        constructor (
            categoryUid: UUIDParameterRepresentable,
            title: String,
            issueTypesCount: Int,
            status: ActiveStatus
        ) :
                this(
                    "issue.setting.type_category.create",
                    categoryUid,
                    title,
                    issueTypesCount,
                    status
                )

        override val parameters: Map<String, Any?>

        init {
            // Every event in this file adds the same tool_id and analyticsLib entries next to its
            // own fields.
            parameters = mapOf(
                "category_uid" to categoryUid.rawValue,
                "title" to title,
                "issue_types_count" to issueTypesCount,
                "status" to status.rawValue,
                "tool_id" to "issues",
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }
    }

    /// Deleted a category
    data class IssueSettingTypeCategoryDelete(
        override val name: String,
        val categoryUid: UUIDParameterRepresentable
    ) : AnalyticsEvent {

        /**
         * Only categoryUid is passed in; name is fixed to the delete event.
         */
        constructor (categoryUid: UUIDParameterRepresentable) :
                this("issue.setting.type_category.delete", categoryUid)

        override val parameters: Map<String, Any?>

        init {
            parameters = mapOf(
                "category_uid" to categoryUid.rawValue,
                "tool_id" to "issues",
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }
    }

    /// Edited a category
    data class IssueSettingTypeCategoryEdit(
        override val name: String,
        val categoryUid: UUIDParameterRepresentable,
        val editedTitle: String?,
        val editedStatus: ActiveStatus?
    ) : AnalyticsEvent {

        constructor (
            categoryUid: UUIDParameterRepresentable,
            editedTitle: String?,
            editedStatus: ActiveStatus?
        ) :
                this(
                    "issue.setting.type_category.edit",
                    categoryUid,
                    editedTitle,
                    editedStatus
                )

        override val parameters: Map<String, Any?>

        init {
            // Same keys as the root-cause edit without rc_category_name; nulls are kept as null
            // values.
            parameters = mapOf(
                "category_uid" to categoryUid.rawValue,
                "edited_title" to editedTitle,
                "edited_status" to editedStatus?.rawValue,
                "tool_id" to "issues",
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }
    }

    /// Created a type
    data class IssueSettingTypeCreate(
        override val name: String,
        val typeUid: UUIDParameterRepresentable,
        val title: String,
        val category: String,
        val status: ActiveStatus,
        val pinLabel: String
    ) :
        AnalyticsEvent {

        constructor (
            typeUid: UUIDParameterRepresentable,
            title: String,
            category: String,
            status: ActiveStatus,
            pinLabel: String
        ) :
                this("issue.setting.type.create", typeUid, title, category, status, pinLabel)

        override val parameters: Map<String, Any?>

        init {
            // status is reduced to its rawValue; the other fields are sent as given.
            parameters = mapOf(
                "type_uid" to typeUid.rawValue,
                "title" to title,
                "category" to category,
                "status" to status.rawValue,
                "pin_label" to pinLabel,
                "tool_id" to "issues",
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }
    }

    /*
     * Analytics events for issue settings, issue templates, landing views and licensing trial pages.
     * Each class builds its parameter map once and then freezes itself.
     */
    /**
     * The secondary constructor fixes the event name, while the primary constructor accepts any
     * name. Since parameters is not a constructor property, data-class equals, hashCode and
     * toString ignore it, and copy() rebuilds it from the copied values.
     */
    data class IssueSettingTypeDelete(
        override val name: String,
        val typeUid: UUIDParameterRepresentable
    ) : AnalyticsEvent {
        constructor(typeUid: UUIDParameterRepresentable) : this(
            name = "issue.setting.type.delete",
            typeUid = typeUid
        )

        /**
         * Property initializers and init blocks run in declaration order, so this map is built
         * before freeze() in init. Moving init above it would freeze the event before parameters
         * is set.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "type_uid" to typeUid.rawValue,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class IssueSettingTypeEdit(
        override val name: String,
        val typeUid: UUIDParameterRepresentable,
        val category: String,
        val editedTitle: String?,
        val editedStatus: ActiveStatus?,
        val editedPinLabel: String?
    ) : AnalyticsEvent {
        constructor(
            typeUid: UUIDParameterRepresentable,
            category: String,
            editedTitle: String?,
            editedStatus: ActiveStatus?,
            editedPinLabel: String?
        ) : this(
            name = "issue.setting.type.edit",
            typeUid = typeUid,
            category = category,
            editedTitle = editedTitle,
            editedStatus = editedStatus,
            editedPinLabel = editedPinLabel
        )

        /**
         * The three edited fields may be null. Their keys are still present, with null values, so
         * consumers must treat "key present, value null" as "not edited".
         */
        override val parameters: Map<String, Any?> = mapOf(
            "type_uid" to typeUid.rawValue,
            "category" to category,
            "edited_title" to editedTitle,
            "edited_status" to (editedStatus?.rawValue),
            "edited_pin_label" to editedPinLabel,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class IssueTemplateIssueAnnotationCreationSuccess(
        override val name: String,
        val issueUid: UUIDParameterRepresentable,
        val templateUid: String,
        val sheetUid: String,
        val annotationUid: String
    ) : AnalyticsEvent {
        constructor(
            issueUid: UUIDParameterRepresentable,
            templateUid: String,
            sheetUid: String,
            annotationUid: String
        ) : this(
            name = "issue.template.issue_annotation_creation.success",
            issueUid = issueUid,
            templateUid = templateUid,
            sheetUid = sheetUid,
            annotationUid = annotationUid
        )

        override val parameters: Map<String, Any?> = mapOf(
            "issue_uid" to issueUid.rawValue,
            "template_uid" to templateUid,
            "sheet_uid" to sheetUid,
            "annotation_uid" to annotationUid,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class IssueTemplateIssueCreationSuccess(
        override val name: String,
        val issueUid: UUIDParameterRepresentable,
        val templateUid: String,
    ) : AnalyticsEvent {
        constructor(
            issueUid: UUIDParameterRepresentable,
            templateUid: String
        ) : this(
            name = "issue.template.issue_creation.success",
            issueUid = issueUid,
            templateUid = templateUid
        )

        override val parameters: Map<String, Any?> = mapOf(
            "issue_uid" to issueUid.rawValue,
            "template_uid" to templateUid,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class LandingView(
        override val name: String
    ) : AnalyticsEvent {
        constructor() : this(
            name = "landing.view"
        )

        /**
         * This event has no tool_id key, unlike the issue events.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class LicensingStartTrialPageSuccess(
        override val name: String,
        val trialExternalKey: TrialExternalKey,
    ) : AnalyticsEvent {
        constructor(
            trialExternalKey: TrialExternalKey
        ) : this(
            name = "licensing.start_trial_page.success",
            trialExternalKey = trialExternalKey
        )

        override val parameters: Map<String, Any?> = mapOf(
            "trialExternalKey" to trialExternalKey.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    // ---------------------------------------------------------------------------
    // AnalyticsEvents class
    // ---------------------------------------------------------------------------
    // ── Locations ─────────────────────────────────────────────────────────────

    data class LocationsGpsRemoveCoordinates(
        override val name: String,
        val method: UpdateCoordinatesMethod,
        val toolId: ToolId,
    ) : AnalyticsEvent {
        /**
         * Fixes the event name. The primary constructor still accepts any name, and copy() keeps
         * whichever name the instance already has.
         */
        constructor(method: UpdateCoordinatesMethod, toolId: ToolId) :
            this("locations.gps.remove_coordinates", method, toolId)

        /**
         * Built from the constructor values, so it is left out of equals, hashCode and copy
         * arguments; copy() rebuilds it. Every event adds the same "analyticsLib" entry.
         */
        override val parameters = mapOf(
            "method" to method.rawValue,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278",
        )
        /**
         * Must stay below parameters. Initializers run in declaration order, so freezing any
         * earlier would happen before parameters is assigned.
         */
        init { this.freeze() }
    }

    data class LocationsCreateAnnotationSuccess(
        override val name: String,
        val component: Component,
        val sheetHasAreas: Boolean,
        val placedOnArea: Boolean,
        val toolId: ToolId,
    ) : AnalyticsEvent {
        constructor(component: Component, sheetHasAreas: Boolean, placedOnArea: Boolean, toolId: ToolId) :
            this("locations.create_annotation.success", component, sheetHasAreas, placedOnArea, toolId)

        /**
         * The two flags go in as Boolean values rather than strings, so this map is typed
         * Map<String, Any>.
         */
        override val parameters = mapOf(
            "component" to component.rawValue,
            "sheet_has_areas" to sheetHasAreas,
            "placed_on_area" to placedOnArea,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278",
        )
        init { this.freeze() }
    }

    data class LocationsEditAnnotationSuccess(
        override val name: String,
        val component: Component,
        val action: LocationEditAction,
        val toolId: ToolId,
    ) : AnalyticsEvent {
        constructor(component: Component, action: LocationEditAction, toolId: ToolId) :
            this("locations.edit_annotation.success", component, action, toolId)

        override val parameters = mapOf(
            "component" to component.rawValue,
            "action" to action.rawValue,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278",
        )
        init { this.freeze() }
    }

    data class LocationsLbsClearClicked(
        override val name: String,
        val component: Component,
        val toolId: ToolId,
    ) : AnalyticsEvent {
        constructor(component: Component, toolId: ToolId) :
            this("locations.lbs.clear_clicked", component, toolId)

        override val parameters = mapOf(
            "component" to component.rawValue,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278",
        )
        init { this.freeze() }
    }

    data class LocationsLbsManualPickCompleted(
        override val name: String,
        val component: Component,
        val action: LocationEditAction,
        val toolId: ToolId,
    ) : AnalyticsEvent {
        /**
         * Same parameters as LocationsEditAnnotationSuccess; only the event name tells the two
         * apart.
         */
        constructor(component: Component, action: LocationEditAction, toolId: ToolId) :
            this("locations.lbs.manual_pick_completed", component, action, toolId)

        override val parameters = mapOf(
            "component" to component.rawValue,
            "action" to action.rawValue,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278",
        )
        init { this.freeze() }
    }

    data class LocationsLbsScanCompleted(
        override val name: String,
        val status: ScanStatus,
        val component: Component,
        val toolId: ToolId,
    ) : AnalyticsEvent {
        constructor(status: ScanStatus, component: Component, toolId: ToolId) :
            this("locations.lbs.scan_completed", status, component, toolId)

        override val parameters = mapOf(
            "status" to status.rawValue,
            "component" to component.rawValue,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278",
        )
        init { this.freeze() }
    }

    /*
     * Holds one data class per event. Each class fixes its own event name and builds its parameter map
     * once, at construction.
     */
    /**
     * Scanner Opened
     */
    data class LocationsLbsScannerOpened(
        override val name: String,
        val component: Component,
        val toolId: ToolId,
    ) : AnalyticsEvent {

        /**
         * Supplies the fixed event name. The primary constructor and copy() still accept any name.
         */
        constructor(
            component: Component,
            toolId: ToolId,
        ) : this("locations.lbs.scanner_opened", component, toolId)

        /**
         * Because it is declared in the body, equals, hashCode and copy() ignore it. It depends
         * only on constructor properties, so equal events still get equal maps.
         */
        override val parameters = buildMap {
            put("component", component.rawValue)
            put("tool_id", toolId.rawValue)
            // Every event in this file writes this same literal, so change them all together.
            put("analyticsLib", "0.1.278")
        }

        init {
            // Property initializers and init blocks run in declaration order. So parameters is
            // already built when this freeze runs; moving this block above parameters would freeze
            // the object before it is set.
            freeze(this)
        }
    }

    /**
     * Locations search.
     */
    data class LocationsLbsSearch(
        override val name: String,
        val component: Component,
        val toolId: ToolId,
    ) : AnalyticsEvent {

        constructor(
            component: Component,
            toolId: ToolId,
        ) : this("locations.lbs.search", component, toolId)

        override val parameters = buildMap {
            put("component", component.rawValue)
            put("tool_id", toolId.rawValue)
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }
    }

    /**
     * An item in the all-links filter was clicked.
     */
    data class LocationsLinksAllFilterItemClicked(
        override val name: String,
        val component: Component,
        val toolId: ToolId,
    ) : AnalyticsEvent {

        constructor(
            component: Component,
            toolId: ToolId,
        ) : this("locations.links.all_filter_item_clicked", component, toolId)

        override val parameters = buildMap {
            put("component", component.rawValue)
            put("tool_id", toolId.rawValue)
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }
    }

    /**
     * A links item was clicked.
     */
    data class LocationsLinksItemClicked(
        override val name: String,
        val component: Component,
        val toolId: ToolId,
    ) : AnalyticsEvent {

        constructor(
            component: Component,
            toolId: ToolId,
        ) : this("locations.links.item_clicked", component, toolId)

        override val parameters = buildMap {
            put("component", component.rawValue)
            put("tool_id", toolId.rawValue)
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }
    }

    /**
     * Navigation: When a tab item is clicked.
     */
    data class LocationsMobileTabClicked(
        override val name: String,
        val toolId: ToolId,
    ) : AnalyticsEvent {

        constructor(
            toolId: ToolId,
        ) : this("locations.mobile_tab_clicked", toolId)

        override val parameters = buildMap {
            put("tool_id", toolId.rawValue)
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }
    }

    /**
     * User has successfully logged in.
     */
    data class LoginComplete(
        override val name: String,
    ) : AnalyticsEvent {

        constructor() : this("login.complete")

        override val parameters = buildMap {
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }
    }

    /**
     * User submitted email in the login flow.
     */
    data class LoginEmailSubmit(
        override val name: String,
    ) : AnalyticsEvent {

        constructor() : this("login.email.submit")

        override val parameters = buildMap {
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }
    }

    /**
     * Login failed after an attempt.
     */
    data class LoginFailure(
        override val name: String,
        val protocol: LoginProtocol,
        val reason: LoginFailureReason?,
    ) : AnalyticsEvent {

        constructor(
            protocol: LoginProtocol,
            reason: LoginFailureReason?,
        ) : this("login.failure", protocol, reason)

        override val parameters = buildMap {
            put("protocol", protocol.rawValue)
            // A null reason still leaves the "reason" key in the map with a null value instead of
            // dropping it, so readers must accept null values.
            put("reason", reason?.rawValue)
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }
    }

    /**
     * User cancelled password input in the login flow.
     */
    data class LoginPasswordCancel(
        override val name: String,
    ) : AnalyticsEvent {

        constructor() : this("login.password.cancel")

        override val parameters = buildMap {
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }
    }

    /**
     * Login process started.
     */
    data class LoginStart(
        override val name: String,
    ) : AnalyticsEvent {

        constructor() : this("login.start")

        override val parameters = buildMap {
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }
    }

    /**
     * Login screen viewed
     */
    data class LoginView(
        override val name: String,
        val fromCarrouselPage: OnBoardingCarouselPage?,
        val navigationSource: LoginNavigationSource
    ) : AnalyticsEvent {
        /**
         * Fixes the event name; only the primary constructor or copy(name = ...) can set a
         * different one.
         */
        constructor(
            fromCarrouselPage: OnBoardingCarouselPage?,
            navigationSource: LoginNavigationSource
        ) : this(
            name = "login.view",
            fromCarrouselPage = fromCarrouselPage,
            navigationSource = navigationSource
        )

        /**
         * Built in the class body, so this map is left out of equals, hashCode and toString, and
         * copy() rebuilds it from the copied fields. A null fromCarrouselPage keeps the
         * "from_carrousel_page" key with a null value.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "from_carrousel_page" to fromCarrouselPage?.rawValue,
            "navigation_source" to navigationSource.rawValue,
            "analyticsLib" to "0.1.278"
        )

        /**
         * Initializers run in declaration order, so freeze sees the finished parameters map;
         * moving this block above parameters would freeze the event before the map is assigned.
         */
        init { freeze(this) }
    }

    /**
     * Markup calibration cancel clicked
     */
    data class MarkupCalibrationCancelClick(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType
    ) : AnalyticsEvent {
        /**
         * Same fields as the other calibration events; only the name differs.
         */
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType
        ) : this(
            name = "markup.calibration.cancel.click",
            entityId = entityId,
            entityType = entityType,
            viewableType = viewableType,
            fileExtension = fileExtension,
            toolId = toolId
        )

        /**
         * Key names and the "analyticsLib" value must stay the same across all three calibration
         * events.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    /**
     * Markup calibration cancel confirmed
     */
    data class MarkupCalibrationCancelConfirm(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType
    ) : AnalyticsEvent {
        /**
         * Fixes the event name to "markup.calibration.cancel.confirm".
         */
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType
        ) : this(
            name = "markup.calibration.cancel.confirm",
            entityId = entityId,
            entityType = entityType,
            viewableType = viewableType,
            fileExtension = fileExtension,
            toolId = toolId
        )

        override val parameters: Map<String, Any?> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    /**
     * Markup calibration remove clicked
     */
    data class MarkupCalibrationRemoveClick(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType
    ) : AnalyticsEvent {
        /**
         * Fixes the event name to "markup.calibration.remove.click".
         */
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType
        ) : this(
            name = "markup.calibration.remove.click",
            entityId = entityId,
            entityType = entityType,
            viewableType = viewableType,
            fileExtension = fileExtension,
            toolId = toolId
        )

        override val parameters: Map<String, Any?> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    data class MarkupCalibrationRemoveConfirm constructor(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType
    ) : AnalyticsEvent {
        /**
         * Outside the primary constructor, so equals and hashCode ignore it; copy() rebuilds it
         * from the copied fields. Enums are sent by rawValue.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId, "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue, "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278"
        )

        /**
         * Fixes the event name; the primary constructor still accepts any name.
         */
        constructor(entityId: String, entityType: EntityType, viewableType: ViewableType, fileExtension: String, toolId: ToolIdType) : this(
            "markup.calibration.remove.confirm",
            entityId,
            entityType,
            viewableType,
            fileExtension,
            toolId
        )

        /**
         * Runs after parameters is set, because Kotlin runs property initializers and init blocks
         * in declaration order.
         */
        init {
            this.freeze()
        }
    }

    data class MarkupCalibrationSave constructor(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val type: CalibrationType,
        val unit: CalibrationUnitType,
        val visibility: CalibrationVisibility,
        val precision: String,
        val saveType: SaveType
    ) : AnalyticsEvent {
        /**
         * Same keys as the remove event plus the calibration settings; precision is passed through
         * as given.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId, "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue, "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue, "type" to type.rawValue,
            "unit" to unit.rawValue, "visibility" to visibility.rawValue,
            "precision" to precision, "saveType" to saveType.rawValue,
            "analyticsLib" to "0.1.278"
        )

        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType, fileExtension: String, toolId: ToolIdType, type: CalibrationType, unit: CalibrationUnitType, visibility: CalibrationVisibility, precision: String, saveType: SaveType
        ) : this(
            "markup.calibration.save",
            entityId,
            entityType,
            viewableType,
            fileExtension,
            toolId,
            type,
            unit,
            visibility,
            precision,
            saveType
        )

        /**
         * Kept below parameters so the map is built before freezing.
         */
        init {
            this.freeze()
        }
    }

	data class MarkupCopy internal constructor(
		override val name: String,
		val entityId: String,
		val entityType: EntityType,
		val viewableType: ViewableType,
		val fileExtension: String,
		val toolId: ToolIdType,
		val copyMethod: CopyPasteMethod,
		val markupTypes: List<MarkupType>,
		val selectionCount: Int,
		val linkType: List<LinkEntityType>, // Maybe use set instead of list
		val featureBoundType: List<FeatureBoundType>
	) : AnalyticsEvent {
		/**
		 * Built once at construction. Typed fields are sent as their rawValue and lists as lists
		 * of rawValues.
		 */
		override val parameters = mapOf(
			"entity_id" to entityId,
			"entity_type" to entityType.rawValue,
			"viewable_type" to viewableType.rawValue,
			"file_extension" to fileExtension,
			"tool_id" to toolId.rawValue,
			"copy_method" to copyMethod.rawValue,
			"markup_types" to markupTypes.map { it.rawValue },
			"selection_count" to selectionCount,
			"link_type" to linkType.map { it.rawValue },
			"feature_bound_type" to featureBoundType.map { it.rawValue },
			"analyticsLib" to "0.1.278"
		)

		/**
		 * Declared after parameters, so that map is already built when freeze() runs. Property
		 * initializers and init blocks execute in declaration order.
		 */
		init {
			freeze()
		}

		/**
		 * Public entry point that pins the event name to "markup.copy". The primary constructor is
		 * internal, so other modules cannot pick a different name.
		 */
		constructor(
			entityId: String,
			entityType: EntityType,
			viewableType: ViewableType,
			fileExtension: String,
			toolId: ToolIdType,
			copyMethod: CopyPasteMethod,
			markupTypes: List<MarkupType>,
			selectionCount: Int,
			linkType: List<LinkEntityType>,
			featureBoundType: List<FeatureBoundType>
		) : this(
			"markup.copy",
			entityId,
			entityType,
			viewableType,
			fileExtension,
			toolId,
			copyMethod,
			markupTypes,
			selectionCount,
			linkType,
			featureBoundType
		)
	}

	data class MarkupCreate internal constructor(
		override val name: String,
		val entityId: String,
		val entityType: EntityType,
		val viewableType: ViewableType,
		val fileExtension: String,
		val toolId: ToolIdType,
		val markupId: UUIDParameterRepresentable,
		val markupType: MarkupType,
		val createMethod: CreateMethod,
		val fillColor: Color,
		val strokeColor: Color,
		val featureBoundType: FeatureBoundType?
	) : AnalyticsEvent {
		/**
		 * When featureBoundType is null, the key stays in the map with a null value rather than
		 * being left out.
		 */
		override val parameters = mapOf(
			"entity_id" to entityId,
			"entity_type" to entityType.rawValue,
			"viewable_type" to viewableType.rawValue,
			"file_extension" to fileExtension,
			"tool_id" to toolId.rawValue,
			"markup_id" to markupId.rawValue,
			"markup_type" to markupType.rawValue,
			"create_method" to createMethod.rawValue,
			"fill_color" to fillColor.rawValue,
			"stroke_color" to strokeColor.rawValue,
			"feature_bound_type" to featureBoundType?.rawValue,
			"analyticsLib" to "0.1.278"
		)

		init {
			freeze()
		}

		/**
		 * Pins the event name to "markup.create".
		 */
		constructor(
			entityId: String,
			entityType: EntityType,
			viewableType: ViewableType,
			fileExtension: String,
			toolId: ToolIdType,
			markupId: UUIDParameterRepresentable,
			markupType: MarkupType,
			createMethod: CreateMethod,
			fillColor: Color,
			strokeColor: Color,
			featureBoundType: FeatureBoundType?
		) : this(
			"markup.create",
			entityId,
			entityType,
			viewableType,
			fileExtension,
			toolId,
			markupId,
			markupType,
			createMethod,
			fillColor,
			strokeColor,
			featureBoundType
		)
	}

    // Event reported when markups are deleted; its parameters are built from the fields.
    data class MarkupDeleteClick(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val editLocation: EditLocation,
        val publishedMarkupIds: List<UUIDParameterRepresentable>?,
        val unpublishedMarkupIds: List<UUIDParameterRepresentable>?,
        val selectionCount: Int,
        val markupType: List<MarkupType>
    ) : AnalyticsEvent {

        /**
         * Fixes the event name; the primary constructor still accepts any name.
         */
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
            editLocation: EditLocation,
            publishedMarkupIds: List<UUIDParameterRepresentable>?,
            unpublishedMarkupIds: List<UUIDParameterRepresentable>?,
            selectionCount: Int,
            markupType: List<MarkupType>
        ) : this(
            "markup.delete.click",
            entityId,
            entityType,
            viewableType,
            fileExtension,
            toolId,
            editLocation,
            publishedMarkupIds,
            unpublishedMarkupIds,
            selectionCount,
            markupType
        )

        /**
         * Built once during construction, so copy() rebuilds it from the new fields. Null id lists
         * stay null values rather than empty lists, and every key is always present. Being
         * declared in the body, it is left out of equals and hashCode.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "edit_location" to editLocation.rawValue,
            "published_markup_ids" to publishedMarkupIds?.map { it.rawValue },
            "unpublished_markup_ids" to unpublishedMarkupIds?.map { it.rawValue },
            "selection_count" to selectionCount,
            "markup_type" to markupType.map { it.rawValue },
            "analyticsLib" to "0.1.278"
        )

        init {
            // Runs after parameters is set, because initializers run in declaration order.
            freeze()
        }
    }

    data class MarkupDeleteConfirmClick(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val editLocation: EditLocation,
        val action: ConfirmationActions,
        val publishedMarkupIds: List<UUIDParameterRepresentable>?,
        val unpublishedMarkupIds: List<UUIDParameterRepresentable>?,
        val selectionCount: Int,
        val markupType: List<MarkupType>
    ) : AnalyticsEvent {
        /**
         * Fixes the event name to "markup.delete.confirm.click"; only the primary constructor lets
         * a caller pass another name.
         */
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
            editLocation: EditLocation,
            action: ConfirmationActions,
            publishedMarkupIds: List<UUIDParameterRepresentable>?,
            unpublishedMarkupIds: List<UUIDParameterRepresentable>?,
            selectionCount: Int,
            markupType: List<MarkupType>
        ) : this(
            "markup.delete.confirm.click",
            entityId,
            entityType,
            viewableType,
            fileExtension,
            toolId,
            editLocation,
            action,
            publishedMarkupIds,
            unpublishedMarkupIds,
            selectionCount,
            markupType
        )

        /**
         * Built once at construction. A null ID list stays in the map as a null value under its
         * key rather than being left out, while an empty list maps to an empty list.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "edit_location" to editLocation.rawValue,
            "action" to action.rawValue,
            "published_markup_ids" to publishedMarkupIds?.map { it.rawValue },
            "unpublished_markup_ids" to unpublishedMarkupIds?.map { it.rawValue },
            "selection_count" to selectionCount,
            "markup_type" to markupType.map { it.rawValue },
            "analyticsLib" to "0.1.278",
        )

        /**
         * Keep this below the parameters declaration: Kotlin runs initializers and init blocks in
         * source order, so moving it up would call freeze() before parameters is assigned.
         */
        init {
            // Freezes the event once all of its state, including the parameter map, is set.
            freeze()
        }
    }

    /*
     * Event classes that carry the parameters reported for each analytics event.
     * */
    public data class MarkupEdit(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val markupIds: List<UUIDParameterRepresentable>,
        val editType: EditType,
        val attribute: Attribute?,
        val editLocation: EditLocation?,
        val selectionCount: Int,
        val markupType: List<MarkupType>
    ) : AnalyticsEvent {

        /**
         * Fixes the event name to "markup.edit"; the primary constructor accepts any name.
         */
        public constructor(entityId: String,
                           entityType: EntityType,
                           viewableType: ViewableType,
                           fileExtension: String,
                           toolId: ToolIdType,
                           markupIds: List<UUIDParameterRepresentable>,
                           editType: EditType,
                           attribute: Attribute?,
                           editLocation: EditLocation?,
                           selectionCount: Int,
                           markupType: List<MarkupType>) : this("markup.edit", entityId, entityType, viewableType, fileExtension, toolId, markupIds, editType, attribute, editLocation, selectionCount, markupType)

        /**
         * Built once at construction from the property values; a null attribute or editLocation
         * still emits its key with a null value, and the lists map to lists of raw values, so an
         * empty list stays empty.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "entity_id" to this.entityId,
            "entity_type" to this.entityType.rawValue,
            "viewable_type" to this.viewableType.rawValue,
            "file_extension" to this.fileExtension,
            "tool_id" to this.toolId.rawValue,
            "markup_ids" to this.markupIds.map(UUIDParameterRepresentable::rawValue),
            "edit_type" to this.editType.rawValue,
            "attribute" to this.attribute?.rawValue,
            "edit_location" to this.editLocation?.rawValue,
            "selection_count" to this.selectionCount,
            "markup_type" to this.markupType.map(MarkupType::rawValue),
            "analyticsLib" to "0.1.278"
        )

        // Freezes the event once its parameters have been built
        init {
            // This init block must stay below parameters, since Kotlin runs initializers in
            // declaration order and parameters must exist first.
            this.freeze()
        }
    }

    // Nested event classes for markup filter selection and markup info clicks. Each event keeps its
    // fields, builds its analytics parameter map, and freezes itself.
    public data class MarkupInfoClick(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
    ): AnalyticsEvent {
        /**
         * Built once from the fields when the event is constructed. copy() runs the primary
         * constructor again, so a copied event gets a fresh map. Being a body property, it is left
         * out of equals, hashCode and toString.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278"
        )
        /**
         * Initializers run in declaration order, so parameters is already filled when freeze is
         * called. Keep this block below it.
         */
        init {
            this.freeze()
        }

        /**
         * Fixes the event name, though the primary constructor still accepts any name.
         */
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
        ) : this(
            "markup.info.click",
            entityId,
            entityType,
            viewableType,
            fileExtension,
            toolId,
        )
    }

    public data class MarkupFilterSelect(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val showPublished: Boolean,
        val showPersonal: Boolean,
        val showAutohyperlinks: Boolean,
        val createdBy: List<UUIDParameterRepresentable>,
        val createdOn: List<String>,
        val markupType: List<MarkupType>,
        val linkType: List<LinkEntityType>,
        val color: List<Color>,
        val numFiltersApplied: Int,
    ): AnalyticsEvent {
        /**
         * Each list is sent as a list of its items' rawValue. An empty filter list yields an empty
         * list under its key, not a missing key. createdOn is passed unchanged.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "show_published" to showPublished,
            "show_personal" to showPersonal,
            "show_autohyperlinks" to showAutohyperlinks,
            "created_by" to createdBy.map { it.rawValue },
            "created_on" to createdOn,
            "markup_type" to markupType.map { it.rawValue },
            "link_type" to linkType.map { it.rawValue },
            "color" to color.map { it.rawValue },
            "num_filters_applied" to numFiltersApplied,
            "analyticsLib" to "0.1.278"
        )
        /**
         * Must stay after parameters so the map is set before freezing.
         */
        init {
            this.freeze()
        }
        /**
         * Supplies the fixed name "markup.filter.select".
         */
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
            showPublished: Boolean,
            showPersonal: Boolean,
            showAutohyperlinks: Boolean,
            createdBy: List<UUIDParameterRepresentable>,
            createdOn: List<String>,
            markupType: List<MarkupType>,
            linkType: List<LinkEntityType>,
            color: List<Color>,
            numFiltersApplied: Int,
        ) : this(
            "markup.filter.select",
            entityId,
            entityType,
            viewableType,
            fileExtension,
            toolId,
            showPublished,
            showPersonal,
            showAutohyperlinks,
            createdBy,
            createdOn,
            markupType,
            linkType,
            color,
            numFiltersApplied
        )
    }

    /*
     * Holds one data class per event. Each copy() runs the initializers and init again, so parameters
     * is rebuilt from the new values.
     */
    data class MarkupLinkBadgeHide(override val name: String, val entityId: String, val entityType: EntityType, val viewableType: ViewableType, val fileExtension: String, val toolId: ToolIdType,
                                   val hide: Boolean,
                                   val location: LinkBadgeToggleLocation): AnalyticsEvent {
        /**
         * Fixes the event name. The primary constructor still accepts any name.
         */
        constructor(entityId: String, entityType: EntityType, viewableType: ViewableType, fileExtension: String,toolId: ToolIdType, hide: Boolean, location: LinkBadgeToggleLocation)
            : this("markup.link.badge.hide", entityId, entityType, viewableType, fileExtension, toolId, hide, location)
        /**
         * Built once at construction from the properties. Enums are sent as their rawValue, and
         * every event carries an "analyticsLib" entry with a fixed library version string.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "hide" to hide,
            "location" to location.rawValue, "analyticsLib" to "0.1.278"
        )

        /**
         * Initializers and init blocks run in source order, so freeze() runs after parameters is
         * assigned. Moving this block above the map would run it before the map exists.
         */
        init {
            freeze()
        }
    }

    data class MarkupLinkBadgeMove(override val name: String, val entityId: String, val entityType: EntityType, val viewableType: ViewableType, val fileExtension: String, val toolId: ToolIdType): AnalyticsEvent {
        constructor(entityId: String, entityType: EntityType, viewableType: ViewableType, fileExtension: String,toolId: ToolIdType)
                : this("markup.link.badge.move", entityId, entityType, viewableType, fileExtension, toolId)
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue, "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }
    data class MarkupLinkCreate(override val name: String, val entityId: String, val entityType: EntityType, val viewableType: ViewableType, val fileExtension: String, val toolId: ToolIdType
                                ,val createMethod: LinkCreateMethod,
                                 val linkType: LinkEntityType,
                                 val count: Int): AnalyticsEvent {
        constructor(entityId: String, entityType: EntityType, viewableType: ViewableType, fileExtension: String,toolId: ToolIdType ,createMethod: LinkCreateMethod, linkType: LinkEntityType,
                    count: Int )
                : this("markup.link.create", entityId, entityType, viewableType, fileExtension, toolId, createMethod, linkType, count)
        /**
         * count is sent as given, with no range check.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "create_method" to createMethod.rawValue,
            "link_type" to linkType.rawValue ,
            "count" to count, "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    /*
     * Only a namespace for the nested event classes; it holds no state of its own.
     */
    /**
     * Analytics event to represent a user navigating a markup link
     *
     * @param name the name of the analytics event
     * @param entityId the viewable entity id
     * @param entityType the viewable entity type
     * @param viewableType the viewable type
     * @param fileExtension the file extension for the opened viewable
     * @param toolId the tool id associated with the markup
     * @param location the link destination location
     * @param linkType link type
     *
     * @see LinkNavigationLocation
     * @see LinkEntityType
     */
    data class MarkupLinkNavigate(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val location: LinkNavigationLocation,
        val linkType: LinkEntityType,
    ) : AnalyticsEvent {
        /**
         * Declared in the body, so it is left out of equals, hashCode, toString and copy's
         * parameter list. It is assigned once, in init, and copy rebuilds it from the new values.
         */
        override val parameters: Map<String, Any>

        init {
            // Enums are sent by rawValue, and name stays outside the map. Keys are snake_case
            // except "analyticsLib", whose literal is repeated in every event here and must change
            // in all of them together.
            this.parameters = mapOf(
                "entity_id" to entityId,
                "entity_type" to entityType.rawValue,
                "viewable_type" to viewableType.rawValue,
                "file_extension" to fileExtension,
                "tool_id" to toolId.rawValue,
                "location" to location.rawValue,
                "link_type" to linkType.rawValue,
                "analyticsLib" to "0.1.278",
            )
            // Called last, after parameters is assigned, so the object passed in is fully built.
            freeze(this)
        }

        // Fills in the event name
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
            location: LinkNavigationLocation,
            linkType: LinkEntityType,
        ) : this("markup.link.navigate", entityId, entityType, viewableType, fileExtension, toolId, location, linkType)
    }

    /**
     * Analytics event to represent a user removing a markup link
     *
     * @param name the name of the analytics event
     * @param entityId the viewable entity id
     * @param entityType the viewable entity type
     * @param viewableType the viewable type
     * @param fileExtension the file extension for the opened viewable
     * @param toolId the tool id associated with the markup
     * @param linkType link type
     *
     * @see LinkEntityType
     */
    data class MarkupLinkRemove(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val linkType: LinkEntityType,
    ) : AnalyticsEvent {
        /**
         * Built once in init, like MarkupLinkNavigate, and not part of equality.
         */
        override val parameters: Map<String, Any>

        init {
            // Same keys as MarkupLinkNavigate minus "location".
            this.parameters = mapOf(
                "entity_id" to entityId,
                "entity_type" to entityType.rawValue,
                "viewable_type" to viewableType.rawValue,
                "file_extension" to fileExtension,
                "tool_id" to toolId.rawValue,
                "link_type" to linkType.rawValue,
                "analyticsLib" to "0.1.278",
            )
            // Must stay after the parameters assignment.
            freeze(this)
        }

        // Fills in the event name
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
            linkType: LinkEntityType,
        ) : this("markup.link.remove", entityId, entityType, viewableType, fileExtension, toolId, linkType)
    }

    /**
     * Analytics event to represent a user filtering the markup list
     *
     * @param name the name of the analytics event
     * @param entityId the viewable entity id
     * @param entityType the viewable entity type
     * @param viewableType the viewable type
     * @param fileExtension the file extension for the opened viewable
     * @param toolId the tool id associated with the markup
     */
    data class MarkupListFilter(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
    ) : AnalyticsEvent {
        /**
         * Built once in init and not part of equality.
         */
        override val parameters: Map<String, Any>

        init {
            // No link fields; only the shared viewable and tool keys plus "analyticsLib".
            this.parameters = mapOf(
                "entity_id" to entityId,
                "entity_type" to entityType.rawValue,
                "viewable_type" to viewableType.rawValue,
                "file_extension" to fileExtension,
                "tool_id" to toolId.rawValue,
                "analyticsLib" to "0.1.278",
            )
            // Must stay after the parameters assignment.
            freeze(this)
        }

        // Fills in the event name
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
        ) : this("markup.list.filter", entityId, entityType, viewableType, fileExtension, toolId)
    }

    data class MarkupListHide(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val hide: Boolean,
        val location: ShowHideLocation
    ) : AnalyticsEvent {
        /**
         * Fixes the event name; the primary constructor accepts any name.
         */
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
            hide: Boolean,
            location: ShowHideLocation
        ) : this("markup.list.hide", entityId, entityType, viewableType, fileExtension, toolId, hide, location)

        /**
         * Built once from the constructor values, with enums sent as rawValue. copy() goes through
         * the primary constructor, so a copied event gets a map matching its new fields.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "hide" to hide,
            "location" to location.rawValue,
            "analyticsLib" to "0.1.278")

        init {
            // Property initializers and init blocks run in declaration order, so parameters is
            // already built when this object is passed to freeze.
            freeze(this)
        }
    }

    data class MarkupListSort(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val sortBy: SortBy
    ) : AnalyticsEvent {
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
            sortBy: SortBy
        ) : this("markup.list.sort", entityId, entityType, viewableType, fileExtension, toolId, sortBy)

        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "sort_by" to sortBy.rawValue,
            "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    /*
     * Holds one event class per analytics event. Each class builds its wire parameters once, when it
     * is constructed.
     */
    /**
     * This data class serializes underlying properties into appropriate types for its parameters
     * e.g from enums to string values
     */
    data class MarkupPaste(override val name: String,
                           val entityId: String,
                           val entityType: EntityType,
                           val viewableType: ViewableType,
                           val fileExtension: String,
                           val toolId: ToolIdType,
                           val pasteMethod: CopyPasteMethod,
                           val isDifferentSurface: Boolean,
                           val isDifferentProject: Boolean,
                           val markupTypes: List<MarkupType>,
                           val markupCount: Int,
                           val linkType: List<LinkEntityType>,
                           val featureBoundType: List<FeatureBoundType>) : AnalyticsEvent {
        /**
         * Pins the event name to "markup.paste". The primary constructor remains for callers that
         * need a different name.
         */
        constructor(entityId: String,
                    entityType: EntityType,
                    viewableType: ViewableType,
                    fileExtension: String,
                    toolId: ToolIdType,
                    pasteMethod: CopyPasteMethod,
                    isDifferentSurface: Boolean,
                    isDifferentProject: Boolean,
                    markupTypes: List<MarkupType>,
                    markupCount: Int,
                    linkType: List<LinkEntityType>,
                    featureBoundType: List<FeatureBoundType>) : this("markup.paste",
                                                                     entityId,
                                                                     entityType,
                                                                     viewableType,
                                                                     fileExtension,
                                                                     toolId,
                                                                     pasteMethod,
                                                                     isDifferentSurface,
                                                                     isDifferentProject,
                                                                     markupTypes,
                                                                     markupCount,
                                                                     linkType,
                                                                     featureBoundType)
        /**
         * Built once from the constructor values, so it is a snapshot of them. Because it is
         * declared in the body, it is left out of the data class equals, hashCode and toString,
         * while copy() rebuilds it. Enums are sent as rawValue, and lists become lists of raw
         * values, so an empty list is sent as an empty list. markup_count is sent as given and is
         * never derived from markupTypes.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "paste_method" to pasteMethod.rawValue,
            "is_different_surface" to isDifferentSurface,
            "is_different_project" to isDifferentProject,
            "markup_types" to markupTypes.map { it.rawValue },
            "markup_count" to markupCount,
            "link_type" to linkType.map { it.rawValue },
            "feature_bound_type" to featureBoundType.map { it.rawValue },
            "analyticsLib" to "0.1.278"
        )

        /**
         * Initializers run in declaration order, so freeze() sees the finished parameters map.
         * Moving this block above the map would freeze the object before parameters is set.
         */
        init {
            freeze()
        }
    }

    /**
     * This data class serializes underlying properties into appropriate types for its parameters
     * e.g from enums to string values
     */
    data class MarkupPublish(override val name: String,
                             val entityId: String,
                             val entityType: EntityType,
                             val viewableType: ViewableType,
                             val fileExtension: String,
                             val toolId: ToolIdType,
                             val editLocation: PublishLocation,
                             val markupIds: List<UUIDParameterRepresentable>,
                             val selectionCount: Int,
                             val markupType: List<MarkupType>) : AnalyticsEvent {
        /**
         * Pins the event name to "markup.publish", like MarkupPaste. The primary constructor
         * remains for a different name.
         */
        constructor(entityId: String,
                    entityType: EntityType,
                    viewableType: ViewableType,
                    fileExtension: String,
                    toolId: ToolIdType,
                    editLocation: PublishLocation,
                    markupIds: List<UUIDParameterRepresentable>,
                    selectionCount: Int,
                    markupType: List<MarkupType>) : this("markup.publish",
                                                         entityId,
                                                         entityType,
                                                         viewableType,
                                                         fileExtension,
                                                         toolId,
                                                         editLocation,
                                                         markupIds,
                                                         selectionCount,
                                                         markupType)
        /**
         * Each markup id goes out as its rawValue, in list order. selection_count is sent as given
         * and is not derived from markupIds.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "edit_location" to editLocation.rawValue,
            "markup_ids" to markupIds.map { it.rawValue },
            "selection_count" to selectionCount,
            "markup_type" to markupType.map { it.rawValue },
            "analyticsLib" to "0.1.278"
        )

        /**
         * Kept after parameters for the same ordering reason as in MarkupPaste.
         */
        init {
            freeze()
        }
    }

    /**
     * Reports a redo of markup changes. The name is a constructor parameter, so a caller of the
     * primary constructor can send this payload under any event name.
     */
    data class MarkupRedo(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val location: UndoRedoLocation,
        val action: List<UndoRedoAction>
    ) : AnalyticsEvent {

        /**
         * Fixes the event name to "markup.redo", so callers only supply the payload fields.
         */
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
            location: UndoRedoLocation,
            action: List<UndoRedoAction>
        ) : this(
            "markup.redo",
            entityId,
            entityType,
            viewableType,
            fileExtension,
            toolId,
            location,
            action
        )

        /**
         * Built once at construction, so copy() rebuilds it from the new values. An empty action
         * list is still sent, as an empty list.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "location" to location.rawValue,
            "action" to action.map { it.rawValue },
            "analyticsLib" to "0.1.278"
        )

        /**
         * Runs after the parameters initializer because Kotlin runs initializers in declaration
         * order, so parameters is already filled when freeze() is called.
         */
        init {
            freeze()
        }
    }


    data class MarkupSelect(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val markupIds: List<UUIDParameterRepresentable>,
        val selectionCount: Int,
        val selectMethod: SelectMethod,
        val selectTool: SelectTool,
        val markupType: List<MarkupType>,
        val featureBoundType: List<FeatureBoundType>
    ) : AnalyticsEvent {
        /**
         * Fixes the event name to "markup.select".
         */
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
            markupIds: List<UUIDParameterRepresentable>,
            selectionCount: Int,
            selectMethod: SelectMethod,
            selectTool: SelectTool,
            markupType: List<MarkupType>,
            featureBoundType: List<FeatureBoundType>
        ) : this(
            "markup.select",
            entityId,
            entityType,
            viewableType,
            fileExtension,
            toolId,
            markupIds,
            selectionCount,
            selectMethod,
            selectTool,
            markupType,
            featureBoundType
        )

        /**
         * selectionCount is sent as given. Nothing here checks it against markupIds.size.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "markup_ids" to markupIds.map { it.rawValue },
            "selection_count" to selectionCount,
            "select_method" to selectMethod.rawValue,
            "select_tool" to selectTool.rawValue,
            "markup_type" to markupType.map { it.rawValue },
            "feature_bound_type" to featureBoundType.map { it.rawValue },
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class MarkupToolbarFavorite(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val markupType: MarkupType
        ) : AnalyticsEvent {
        /**
         * Fixes name to this event's key so callers don't have to pass it. The primary constructor
         * still accepts any name, and name counts in equals and hashCode, while parameters does
         * not.
         */
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
            markupType: MarkupType
        ) : this("markup.toolbar.favorite", entityId, entityType, viewableType, fileExtension, toolId, markupType)

        /**
         * Enum fields are sent by rawValue rather than their Kotlin names. Every event carries the
         * same fixed "analyticsLib" entry. The map is built once, from the constructor arguments.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "markup_type" to markupType.rawValue,
            "analyticsLib" to "0.1.278"
        )
        /**
         * Property initializers and init blocks run in declaration order, so parameters is already
         * built when freeze() runs. Moving this block above the map would call freeze() before
         * parameters is assigned.
         */
        init {
            freeze()
        }
    }

    data class MarkupToolbarFillcolorSelect(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val fillColor: Color
        ) : AnalyticsEvent {
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
            fillColor: Color
        ) : this("markup.toolbar.fillcolor.select", entityId, entityType, viewableType, fileExtension, toolId, fillColor)

        /**
         * Same key layout as MarkupToolbarFavorite, with fill_color in place of markup_type.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "fill_color" to fillColor.rawValue,
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze()
        }
    }

    data class MarkupToolbarFreeformSelect(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val toolbarChild: ToolbarFreeformChild
        ) : AnalyticsEvent {
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
            toolbarChild: ToolbarFreeformChild
        ) : this("markup.toolbar.freeform.select", entityId, entityType, viewableType, fileExtension, toolId, toolbarChild)

        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "toolbar_child" to toolbarChild.rawValue,
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze()
        }
    }

    // Nested event classes for markup toolbar selections (measure, toolbar and shapes).
    // Each builds its parameter map once and then freezes itself.
    /**
     * The primary constructor takes any event name, and the secondary one fixes it to
     * "markup.toolbar.measure.select". Both constructors run init, and so does copy(), so
     * parameters always matches the current fields.
     */
    data class MarkupToolbarMeasureSelect(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val toolbarChild: ToolbarMeasureChild
    ): AnalyticsEvent {

        /**
         * This is declared in the body, so equals, hashCode, toString and copy ignore it. Two
         * events compare by name and fields only.
         */
        override val parameters: Map<String, Any>

        /**
         * parameters is a val assigned once here. Every value in it is non-null, and mapOf keeps
         * this insertion order.
         */
        init {
            // create param dictionary
            parameters = mapOf(

                "entity_id" to entityId, // Id of the file the user is interacting with.
                "entity_type" to entityType.rawValue, // Type of the entity.
                "viewable_type" to viewableType.rawValue, // Type of the viewable.
                "file_extension" to fileExtension, // Extension of the file.
                "tool_id" to toolId.rawValue, // Id of the tool being used.
                "toolbar_child" to toolbarChild.rawValue, // Child tool selected from the measure toolbar.

                "analyticsLib" to "0.1.278"
            )
            // This call comes last, after parameters is assigned, so it sees the finished map.
            freeze(this)
        }

        // secondary c'tor
        constructor(
                entityId: String,
                entityType: EntityType,
                viewableType: ViewableType,
                fileExtension: String,
                toolId: ToolIdType,
                toolbarChild: ToolbarMeasureChild
        ): this(
            "markup.toolbar.measure.select",
            entityId,
            entityType,
            viewableType,
            fileExtension,
            toolId,
            toolbarChild
        )

    }

    /**
     * This has the same shape as the measure event, but the last field is the toolbar parent, sent
     * under "toolbar_parent".
     */
    data class MarkupToolbarSelect(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val toolbarParent: ToolbarParent
    ): AnalyticsEvent {

        override val parameters: Map<String, Any>

        /**
         * The "analyticsLib" literal repeats in each event here, so changing it means editing
         * every init.
         */
        init {
            // create param dictionary
            parameters = mapOf(

                "entity_id" to entityId, // Id of the file the user is interacting with.
                "entity_type" to entityType.rawValue, // Type of the entity.
                "viewable_type" to viewableType.rawValue, // Type of the viewable.
                "file_extension" to fileExtension, // Extension of the file.
                "tool_id" to toolId.rawValue, // Id of the tool being used.
                "toolbar_parent" to toolbarParent.rawValue, // Parent tool selected in the markup toolbar.

                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }

        // secondary c'tor
        constructor(
                entityId: String,
                entityType: EntityType,
                viewableType: ViewableType,
                fileExtension: String,
                toolId: ToolIdType,
                toolbarParent: ToolbarParent
        ): this(
        "markup.toolbar.select",
                entityId,
                entityType,
                viewableType,
                fileExtension,
                toolId,
                toolbarParent
        )
    }

    /**
     * This shares the "toolbar_child" key with the measure event, so only the name tells shapes
     * and measure selections apart.
     */
    data class MarkupToolbarShapesSelect(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val toolbarChild: ToolbarShapeChild
    ): AnalyticsEvent {

        override val parameters: Map<String, Any>

        init {
            // create param dictionary
            parameters = mapOf(

                "entity_id" to entityId, // Id of the file the user is interacting with.
                "entity_type" to entityType.rawValue, // Type of the entity.
                "viewable_type" to viewableType.rawValue, // Type of the viewable.
                "file_extension" to fileExtension, // Extension of the file.
                "tool_id" to toolId.rawValue, // Id of the tool being used.
                "toolbar_child" to toolbarChild.rawValue, // Child tool selected from the shapes toolbar.

                "analyticsLib" to "0.1.278"
            )
            // As above, freeze must stay after the parameters assignment.
            freeze(this)
        }

        // secondary c'tor
        constructor(
                entityId: String,
                entityType: EntityType,
                viewableType: ViewableType,
                fileExtension: String,
                toolId: ToolIdType,
                toolbarChild: ToolbarShapeChild
        ): this(
            "markup.toolbar.shapes.select",
                entityId,
                entityType,
                viewableType,
                fileExtension,
                toolId,
                toolbarChild
        )
    }

    // Nested event types for markup toolbar and undo actions. Each type holds its event fields,
    // builds its analytics parameter map when constructed, and offers a secondary constructor that
    // fixes the event name.
    data class MarkupToolbarStrokecolorSelect(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val strokeColor: Color
    ): AnalyticsEvent {

        /**
         * Declared in the class body, so parameters is left out of equals, hashCode, toString and
         * copy. copy still rebuilds it, because copy goes through the primary constructor and runs
         * init again.
         */
        override val parameters: Map<String, Any>

        /**
         * Callers that omit the name get "markup.toolbar.strokecolor.select". The primary
         * constructor accepts any name, and the parameter map never includes it.
         */
        constructor(entityId: String,
                    entityType: EntityType,
                    viewableType: ViewableType,
                    fileExtension: String,
                    toolId: ToolIdType,
                    strokeColor: Color) : this("markup.toolbar.strokecolor.select", entityId, entityType, viewableType, fileExtension, toolId, strokeColor)

        init {
            // Enum-like fields are sent as their rawValue. Every map also carries a fixed
            // "analyticsLib" entry of "0.1.278", the same in all three events.
            parameters = mapOf(
                "entity_id" to entityId,
                "entity_type" to entityType.rawValue,
                "viewable_type" to viewableType.rawValue,
                "file_extension" to fileExtension,
                "tool_id" to toolId.rawValue,
                "stroke_color" to strokeColor.rawValue,
                "analyticsLib" to "0.1.278"
            )
            freeze()
        }
    }

    data class MarkupToolbarUnfavorite(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val markupType: MarkupType
    ): AnalyticsEvent {

        override val parameters: Map<String, Any>

        /**
         * The secondary constructor fixes the name as "markup.toolbar.unfavorite".
         */
        constructor(entityId: String,
                    entityType: EntityType,
                    viewableType: ViewableType,
                    fileExtension: String,
                    toolId: ToolIdType,
                    markupType: MarkupType) : this("markup.toolbar.unfavorite", entityId, entityType, viewableType, fileExtension, toolId, markupType)

        init {
            parameters = mapOf(
                "entity_id" to entityId,
                "entity_type" to entityType.rawValue,
                "viewable_type" to viewableType.rawValue,
                "file_extension" to fileExtension,
                "tool_id" to toolId.rawValue,
                "markup_type" to markupType.rawValue,
                "analyticsLib" to "0.1.278"
            )
            freeze()
        }
    }

    data class MarkupUndo(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val location: UndoRedoLocation,
        val action: List<UndoRedoAction>
    ): AnalyticsEvent {

        override val parameters: Map<String, Any>

        /**
         * The secondary constructor fixes the name as "markup.undo".
         */
        constructor(entityId: String,
                    entityType: EntityType,
                    viewableType: ViewableType,
                    fileExtension: String,
                    toolId: ToolIdType,
                    location: UndoRedoLocation,
                    action: List<UndoRedoAction>) : this("markup.undo", entityId, entityType, viewableType, fileExtension, toolId, location, action)

        init {
            // action is sent as a list of rawValues in the input order. An empty list is sent as
            // an empty list, and duplicates are kept.
            parameters = mapOf(
                "entity_id" to entityId,
                "entity_type" to entityType.rawValue,
                "viewable_type" to viewableType.rawValue,
                "file_extension" to fileExtension,
                "tool_id" to toolId.rawValue,
                "location" to location.rawValue,
                "action" to action.map { it.rawValue },
                "analyticsLib" to "0.1.278"
            )
            freeze()
        }
    }

    // Analytics event data classes

    data class MarkupUnpublish(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val editLocation: PublishLocation,
        val markupIds: List<UUIDParameterRepresentable>,
        val selectionCount: Int,
        val markupType: List<MarkupType>
    ) : AnalyticsEvent {
        /**
         * Fixes the event name, so callers supply only the payload; the primary constructor still
         * allows any name.
         */
        constructor(entityId: String, entityType: EntityType, viewableType: ViewableType, fileExtension: String, toolId: ToolIdType, editLocation: PublishLocation, markupIds: List<UUIDParameterRepresentable>, selectionCount: Int, markupType: List<MarkupType>) : this("markup.unpublish", entityId, entityType, viewableType, fileExtension, toolId, editLocation, markupIds, selectionCount, markupType)
        /**
         * Built once from the constructor values and kept out of equals, hashCode and toString
         * because it is not a primary-constructor property; copy() builds a fresh map. Lists
         * become lists of rawValue, so an empty list stays empty.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "edit_location" to editLocation.rawValue,
            "markup_ids" to markupIds.map { it.rawValue },
            "selection_count" to selectionCount,
            "markup_type" to markupType.map { it.rawValue },
            "analyticsLib" to "0.1.278")

        /**
         * Runs after parameters is assigned, since initializers and init blocks run in declaration
         * order; moving this block above the map would pass a half-built object to freeze.
         */
        init {
            freeze(this)
        }
    }

    // Meetings analytics events

    data class MeetingChangeState(
        override val name: String,
        val meetingId: String,
        val newState: MeetingStatus
    ) : AnalyticsEvent {
        constructor(meetingId: String, newState: MeetingStatus) : this("meeting.change_state", meetingId, newState)
        /**
         * tool_id is a constant here rather than a constructor argument, so every meeting event
         * reports the same tool.
         */
        override val parameters: Map<String, Any> = mapOf(
            "meeting_id" to meetingId,
            "new_state" to newState.rawValue,
            "tool_id" to "meetings",
            "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class MeetingEdit(
        override val name: String,
        val meetingId: String,
        val changedAttribute: MeetingEditAttribute,
        val newValue: String
    ) : AnalyticsEvent {
        constructor(meetingId: String, changedAttribute: MeetingEditAttribute, newValue: String) : this("meeting.edit", meetingId, changedAttribute, newValue)
        override val parameters: Map<String, Any> = mapOf(
            "meeting_id" to meetingId,
            "changed_attribute" to changedAttribute.rawValue,
            "new_value" to newValue,
            "tool_id" to "meetings",
            "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class MeetingItemEdit(
        override val name: String,
        val meetingItemId: String,
        val changedAttribute: MeetingItemEditAttribute,
        val newValue: String
    ) : AnalyticsEvent {
        constructor(meetingItemId: String, changedAttribute: MeetingItemEditAttribute, newValue: String) : this("meeting_item.edit", meetingItemId, changedAttribute, newValue)
        override val parameters: Map<String, Any> = mapOf(
            "meeting_item_id" to meetingItemId,
            "changed_attribute" to changedAttribute.rawValue,
            "new_value" to newValue,
            "tool_id" to "meetings",
            "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    // Each event keeps its name and a parameters map, and is frozen once constructed.
    data class MeetingListFilter(
        override val name: String,
        val attribute: MeetingFilterAttribute,
        val projectType: String
    ) : AnalyticsEvent {
        /**
         * Built once from the constructor values. copy() goes through the primary constructor, so
         * it rebuilds this map and freezes again. equals and hashCode use only the
         * primary-constructor properties, so this map takes no part in them.
         */
        override val parameters: Map<String, Any> = mapOf(
            "attribute" to attribute.rawValue,
            "project_type" to projectType,
            "tool_id" to "meetings",
            "analyticsLib" to "0.1.278",
        )

        /**
         * Property initializers and init blocks run in declaration order, so parameters is already
         * built when freeze() runs. Keep this block below that property.
         */
        init {
            freeze()
        }

        /**
         * Fixes the event name. The primary constructor stays public, though, and accepts any
         * name.
         */
        constructor(attribute: MeetingFilterAttribute, projectType: String) : this(
            name = "meeting.list.filter",
            attribute = attribute,
            projectType = projectType
        )
    }

    data class MeetingListSearch(
        override val name: String
    ) : AnalyticsEvent {
        /**
         * Events without fields still get their own parameters map and are frozen the same way.
         */
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "meetings",
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze()
        }

        constructor() : this(
            name = "meeting.list.search"
        )
    }

    data class MeetingListSort(
        override val name: String,
        val attribute: MeetingSortAttribute,
        val order: SortOrder,
        val changedAttribute: MeetingSortChangedAttribute,
        val projectType: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "attribute" to attribute.rawValue,
            "order" to order.rawValue,
            "changed_attribute" to changedAttribute.rawValue,
            "project_type" to projectType,
            "tool_id" to "meetings",
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze()
        }

        constructor(
            attribute: MeetingSortAttribute,
            order: SortOrder,
            changedAttribute: MeetingSortChangedAttribute,
            projectType: String
        ) : this(
            name = "meeting.list.sort",
            attribute = attribute,
            order = order,
            changedAttribute = changedAttribute,
            projectType = projectType
        )
    }

    data class MeetingListView(
        override val name: String,
        val origin: MeetingListNavigationSource
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "origin" to origin.rawValue,
            "tool_id" to "meetings",
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze()
        }

        constructor(origin: MeetingListNavigationSource) : this(
            name = "meeting.list.view",
            origin = origin
        )
    }

    /**
     * meetingId is copied into parameters unchecked, so an empty id is sent as it is.
     */
    data class MeetingView(
        override val name: String,
        val meetingId: String,
        val origin: MeetingNavigationSource,
        val viewedBy: MeetingUserRole,
        val numInSeries: Int
    ) : AnalyticsEvent {
        /**
         * num_in_series stays a boxed Int rather than a string, so consumers receive a number.
         */
        override val parameters: Map<String, Any> = mapOf(
            "meeting_id" to meetingId,
            "origin" to origin.rawValue,
            "viewed_by" to viewedBy.rawValue,
            "num_in_series" to numInSeries,
            "tool_id" to "meetings",
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze()
        }

        constructor(
            meetingId: String,
            origin: MeetingNavigationSource,
            viewedBy: MeetingUserRole,
            numInSeries: Int
        ) : this(
            name = "meeting.view",
            meetingId = meetingId,
            origin = origin,
            viewedBy = viewedBy,
            numInSeries = numInSeries
        )
    }

    data class NavMenuMeetingsClick(
        override val name: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "meetings",
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze()
        }

        constructor() : this(
            name = "nav.menu.meetings.click"
        )
    }

    data class OnboardingBuildSelfInvite(
        override val name: String
    ) : AnalyticsEvent {
        /**
         * Onboarding events carry only the library version, with no tool_id entry.
         */
        override val parameters: Map<String, Any> = mapOf(
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze()
        }

        constructor() : this(
            name = "onboarding.build.self_invite"
        )
    }

    data class OnboardingMarketingFormSubmit(
        override val name: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze()
        }

        constructor() : this(
            name = "onboarding.marketing_form.submit"
        )
    }

    data class OnboardingMarketingFormView(
        override val name: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze()
        }

        constructor() : this(
            name = "onboarding.marketing_form.view"
        )
    }

    /*
     * Holds the event types only. The private constructor means it is never instantiated.
     */
    data class PgFormAddSignature(override val name: String) : AnalyticsEvent {
        /**
         * Fixes the event name. The primary constructor still accepts any name.
         */
        constructor() : this(
            name = "pg_form.add_signature"
        )

        /**
         * Built once at construction. It is not a primary-constructor property, so equals,
         * hashCode and toString ignore it, while copy() rebuilds it from the copied fields.
         */
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "forms",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Property initializers and init blocks run in declaration order, so freeze runs only
         * after parameters is built. Moving this block above parameters would run it while
         * parameters is still null.
         */
        init {
            freeze(this)
        }
    }

    data class PgFormAddSignatureCancel(override val name: String, val discardedEdits: Boolean) :
        AnalyticsEvent {
        constructor(discardedEdits: Boolean) : this(
            name = "pg_form.add_signature.cancel",
            discardedEdits = discardedEdits
        )

        override val parameters: Map<String, Any> = mapOf(
            "discarded_edits" to discardedEdits,
            "tool_id" to "forms",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class PgFormAddSignatureClear(
        override val name: String,
        val currentUsersSignature: Boolean
    ) : AnalyticsEvent {
        constructor(currentUsersSignature: Boolean) : this(
            name = "pg_form.add_signature.clear",
            currentUsersSignature = currentUsersSignature
        )

        override val parameters: Map<String, Any> = mapOf(
            "current_users_signature" to currentUsersSignature,
            "tool_id" to "forms",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class PgFormAddSignatureSave(
        override val name: String,
        val scribbleIncluded: Boolean,
        val nameIncluded: Boolean
    ) : AnalyticsEvent {
        constructor(scribbleIncluded: Boolean, nameIncluded: Boolean) : this(
            name = "pg_form.add_signature.save",
            scribbleIncluded = scribbleIncluded,
            nameIncluded = nameIncluded
        )

        override val parameters: Map<String, Any> = mapOf(
            "scribble_included" to scribbleIncluded,
            "name_included" to nameIncluded,
            "tool_id" to "forms",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class PgFormEditSignature(override val name: String) : AnalyticsEvent {
        constructor() : this(
            name = "pg_form.edit_signature"
        )

        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "forms",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class PgFormFileView(
        override val name: String,
        val success: Boolean,
        val assetType: AssetType,
        val assetManager: AssetManager
    ) : AnalyticsEvent {
        constructor(
            success: Boolean,
            assetType: AssetType,
            assetManager: AssetManager
        ) : this(
            name = "pg_form.file.view",
            success = success,
            assetType = assetType,
            assetManager = assetManager
        )

        /**
         * assetType and assetManager are sent as their rawValue. Every other value is a Boolean or
         * a String literal.
         */
        override val parameters: Map<String, Any> = mapOf(
            "success" to success,
            "assetType" to assetType.rawValue,
            "assetManager" to assetManager.rawValue,
            "tool_id" to "forms",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class PgFormLocationsOpen(override val name: String, val isEmpty: Boolean) :
        AnalyticsEvent {
        constructor(isEmpty: Boolean) : this(
            name = "pg_form.locations.open",
            isEmpty = isEmpty
        )

        override val parameters: Map<String, Any> = mapOf(
            "is_empty" to isEmpty,
            "tool_id" to "forms",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class PgFormLocationsSelect(override val name: String, val locationId: String) :
        AnalyticsEvent {
        constructor(locationId: String) : this(
            name = "pg_form.locations.select",
            locationId = locationId
        )

        override val parameters: Map<String, Any> = mapOf(
            "location_id" to locationId,
            "tool_id" to "forms",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class PhotoAnnotationSave(
        override val name: String,
        val photoUid: UUIDParameterRepresentable,
        val numMarkups: Int,
        val imageType: ImageType
    ) : AnalyticsEvent {
        /**
         * numMarkups is passed through unchecked, so zero or negative counts are sent as given.
         */
        constructor(
            photoUid: UUIDParameterRepresentable,
                    numMarkups: Int,
                    imageType: ImageType
        ) : this(
            name = "photo.annotation.save",
            photoUid = photoUid,
            numMarkups = numMarkups,
            imageType = imageType
        )

        /**
         * Unlike the pg_form events, this one reports under the photos tool_id.
         */
        override val parameters: Map<String, Any> = mapOf(
            "photo_uid" to photoUid.rawValue,
            "num_markups" to numMarkups,
            "image_type" to imageType.rawValue,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    /*
     * Each nested event is a data class, so equality, hashCode and copy use only the constructor
     * properties (name and, where present, isVideo). The parameters map is declared in the body and is
     * left out of them.
     */
    // Photo autotag and photo capture events. Each event carries a name and a parameter map;
    // the capture view and review delete events also carry an isVideo flag.
    data class PhotoCaptureVideo(
            override val name: String = "photo.capture.video"
    ) : AnalyticsEvent {
        /**
         * The "tool_id" and "analyticsLib" entries repeat in every event below. Changing either
         * value means editing each map to keep the events consistent.
         */
        override val parameters: Map<String, Any> = mapOf(
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            // Property initializers and init blocks run in source order, so parameters is already
            // set when freeze() runs. Moving this block above the map would run freeze() before
            // parameters is assigned.
            freeze()
        }
    }

    data class PhotoCaptureView(
            override val name: String = "photo.capture.view",
            val isVideo: Boolean
    ) : AnalyticsEvent {
        /**
         * The map is built from isVideo during construction, so copy(isVideo = true) gives a new
         * map holding true. "is_video" keeps its Boolean type rather than a string.
         */
        override val parameters: Map<String, Any> = mapOf(
                "is_video" to isVideo,
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoCaptureReviewDelete(
            override val name: String = "photo.capture.review.delete",
            val isVideo: Boolean
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
                "is_video" to isVideo,
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoCaptureReviewSelect(
            override val name: String = "photo.capture.review.select"
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoCaptureReviewDone(
            override val name: String = "photo.capture.review.done"
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoCaptureCancel(
            override val name: String = "photo.capture.cancel"
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoCaptureNext(
            override val name: String = "photo.capture.next"
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoCapturePhoto(
            override val name: String = "photo.capture.photo"
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoAutotagFilterOn(
            override val name: String = "photo.autotag.filter.on"
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoAutotagFilterOff(
            override val name: String = "photo.autotag.filter.off"
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoAutotagSettingOn(
            override val name: String = "photo.autotag.setting.on"
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoAutotagSettingOff(
            override val name: String = "photo.autotag.setting.off"
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoAutotagBetaInfo(
            override val name: String = "photo.autotag.beta.info"
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    // Nested photo event types; each keeps its fields and builds its parameter map when it is created.
    /**
     * Data class equality, hashCode and copy() use only the constructor fields, so parameters
     * never affects equality. copy() reruns the initializer and rebuilds the map from the new
     * values.
     */
    data class PhotoCreate(
        override val name: String,
        val photoUids: List<UUIDParameterRepresentable>,
        val imageType: ImageType,
        val source: NavigationSource,
        val origin: ImageOrigin,
        val numCreated: Int
    ) : AnalyticsEvent {
        /**
         * Built once at construction. Every event in this object adds the same fixed tool_id and
         * analyticsLib entries. photo_uids holds the raw values in list order, and an empty
         * photoUids gives an empty list.
         */
        override val parameters: Map<String, Any> = mapOf(
            "photo_uids" to photoUids.map { it.rawValue },
            "image_type" to imageType.rawValue,
            "source" to source.rawValue,
            "origin" to origin.rawValue,
            "num_created" to numCreated,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Property initializers and init blocks run in declaration order, so parameters is already
         * assigned when freeze() is called. Moving this block above parameters would change that
         * order.
         */
        init {
            freeze()
        }

        /**
         * Fills in the fixed event name. The primary constructor still lets a caller pass any
         * name.
         */
        constructor(
            photoUids: List<UUIDParameterRepresentable>,
            imageType: ImageType,
            source: NavigationSource,
            origin: ImageOrigin,
            numCreated: Int
        ) : this("photo.create", photoUids, imageType, source, origin, numCreated)
    }

    data class PhotoCreateCancel(
        override val name: String,
        val source: NavigationSource,
        val origin: ImageOrigin,
        val numCancelled: Int
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "source" to source.rawValue,
            "origin" to origin.rawValue,
            "num_cancelled" to numCancelled,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            source: NavigationSource,
            origin: ImageOrigin,
            numCancelled: Int
        ) : this("photo.create.cancel", source, origin, numCancelled)
    }

    data class PhotoCreateFail(
        override val name: String,
        val failReason: PhotoCreateFailure,
        val fileType: String?,
        val numFailed: Int
    ) : AnalyticsEvent {
        /**
         * Value type is Any? because fileType may be null. The file_type key is then present with
         * a null value, not left out.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "fail_reason" to failReason.rawValue,
            "file_type" to fileType,
            "num_failed" to numFailed,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            failReason: PhotoCreateFailure,
            fileType: String?,
            numFailed: Int
        ) : this("photo.create.fail", failReason, fileType, numFailed)
    }

    data class PhotoDelete(
        override val name: String,
        val photoUid: UUIDParameterRepresentable,
        val source: NavigationSource,
        val imageType: ImageType
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "photo_uid" to photoUid.rawValue,
            "source" to source.rawValue,
            "image_type" to imageType.rawValue,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            photoUid: UUIDParameterRepresentable,
            source: NavigationSource,
            imageType: ImageType
        ) : this("photo.delete", photoUid, source, imageType)
    }

    data class PhotoDeleteCancel(
        override val name: String,
        val photoUid: UUIDParameterRepresentable,
        val source: NavigationSource
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "photo_uid" to photoUid.rawValue,
            "source" to source.rawValue,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            photoUid: UUIDParameterRepresentable,
            source: NavigationSource
        ) : this("photo.delete.cancel", photoUid, source)
    }

    data class PhotoDownload(
        override val name: String,
        val photoUid: UUIDParameterRepresentable,
        val imageType: ImageType
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "photo_uid" to photoUid.rawValue,
            "image_type" to imageType.rawValue,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            photoUid: UUIDParameterRepresentable,
            imageType: ImageType
        ) : this("photo.download", photoUid, imageType)
    }

    // A group of nested event classes that each wrap a name and a parameter map for one photo
    // event. The code uses these members declared elsewhere in the class or package:
    //
    // fun freeze(obj: Any)
    // interface AnalyticsEvent { val name: String; val parameters: Map<String, Any?> }
    // GallerySortType, SortOrder, GalleryFilterType, ReferencerType and PhotoFilterOperator,
    // each exposing a rawValue
    // -------- PHOTO CATEGORY ---------

    data class PhotoFilterAutotag(override val name: String, val autotagName: String) : AnalyticsEvent {
        /**
         * Supplies the fixed event name, as every event here does. Callers may still pass another
         * name through the primary constructor.
         */
        constructor(autotagName: String) : this("photo.filter.autotag", autotagName)
        override val parameters: Map<String, Any?> = mapOf(
            "autotag_name" to autotagName,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Runs only after parameters is assigned, as declaration order ensures.
         */
        init { freeze(this) }
    }

    data class PhotoFullscreen(override val name: String) : AnalyticsEvent {
        constructor() : this("photo.fullscreen")
        override val parameters: Map<String, Any?> = mapOf(
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    data class PhotoFullscreenClose(override val name: String) : AnalyticsEvent {
        constructor() : this("photo.fullscreen.close")
        override val parameters: Map<String, Any?> = mapOf(
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    data class PhotoGalleryExportCancel(override val name: String) : AnalyticsEvent {
        constructor() : this("photo.gallery.export.cancel")
        override val parameters: Map<String, Any?> = mapOf(
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    data class PhotoGalleryExportShare(override val name: String) : AnalyticsEvent {
        constructor() : this("photo.gallery.export.share")
        override val parameters: Map<String, Any?> = mapOf(
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    data class PhotoGalleryExportView(override val name: String) : AnalyticsEvent {
        constructor() : this("photo.gallery.export.view")
        override val parameters: Map<String, Any?> = mapOf(
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    data class PhotoGalleryFilter(
        override val name: String,
        val sortCriteria: GallerySortType,
        val sortOrder: SortOrder,
        val filters: List<GalleryFilterType>,
        val tagCount: Int,
        val tags: List<String>,
        val tagOperator: PhotoFilterOperator?,
        val referenceCriteria: List<ReferencerType>
    ) : AnalyticsEvent {
        /**
         * Fixes the name to "photo.gallery.filter". The primary constructor stays public and
         * accepts any name.
         */
        constructor(
            sortCriteria: GallerySortType,
            sortOrder: SortOrder,
            filters: List<GalleryFilterType>,
            tagCount: Int,
            tags: List<String>,
            tagOperator: PhotoFilterOperator?,
            referenceCriteria: List<ReferencerType>
        ) : this("photo.gallery.filter", sortCriteria, sortOrder, filters, tagCount, tags, tagOperator, referenceCriteria)
        /**
         * Built once from the constructor values. copy() makes a new instance, so the map follows
         * the copied fields. It sits outside the primary constructor, so it takes no part in
         * equals, hashCode or toString. A null tagOperator still leaves a "tag_operator" key, with
         * a null value. tag_count is sent as passed, not counted from tags.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "sort_criteria" to sortCriteria.rawValue,
            "sort_order" to sortOrder.rawValue,
            "filters" to filters.map { it.rawValue },
            "tag_count" to tagCount,
            "tags" to tags,
            "tag_operator" to tagOperator?.rawValue,
            "reference_criteria" to referenceCriteria.map { it.rawValue },
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Initializers run in declaration order, so this must stay below parameters. If it were
         * placed above, freeze would see parameters before it is assigned.
         */
        init { freeze(this) }
    }

    data class PhotoGalleryReportDownload(override val name: String, val countPhotos: Int) : AnalyticsEvent {
        constructor(countPhotos: Int) : this("photo.gallery.report.download", countPhotos)
        override val parameters: Map<String, Any?> = mapOf(
            "count_photos" to countPhotos,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    /*
     * Every event adds the same tool_id and analyticsLib entries, so changing either means editing
     * each parameters map.
     */
    public data class PhotoGalleryReportNew(
        override val name: String,
        val countPhotos: Int,
        val countEmailReceipients: Int?,
        val filters: List<GalleryFilterType>,
    ) : AnalyticsEvent {

        /**
         * Fixes the event name. The primary constructor takes any name, so an event built through
         * it reports these same parameters under that other name.
         */
        public constructor(
            countPhotos: Int,
            countEmailReceipients: Int?,
            filters: List<GalleryFilterType>,
        ) : this(
            "photo.gallery.report.new",
            countPhotos,
            countEmailReceipients,
            filters
        )


        /**
         * Built once per instance from the constructor values, so copy() yields a new map. The map
         * is outside equals and hashCode, which use only the primary constructor properties.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "count_photos" to countPhotos,
            "count_email_receipients" to countEmailReceipients,
            "filters" to filters.map { it.rawValue },
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Kotlin runs initializers in declaration order, so this block runs after parameters is
         * built and freeze receives the finished map. Moved above parameters, freeze would see
         * that property still null.
         */
        init {
            freeze(this)
        }
    }

    public data class PhotoGalleryReportPreview(
        override val name: String,
        val countPhotos: Int,
    ) : AnalyticsEvent {

        public constructor(countPhotos: Int) : this("photo.gallery.report.preview", countPhotos)


        override val parameters: Map<String, Any?> = mapOf(
            "count_photos" to countPhotos,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    public data class PhotoGalleryShareView(
        override val name: String,
        val countPhotos: Int,
    ) : AnalyticsEvent {

        public constructor(countPhotos: Int) : this("photo.gallery.share.view", countPhotos)


        override val parameters: Map<String, Any?> = mapOf(
            "count_photos" to countPhotos,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    public data class PhotoGallerySort(
        override val name: String,
        val sortCriteria: GallerySortType,
        val sortOrder: SortOrder,
        val filters: List<GalleryFilterType>,
    ) : AnalyticsEvent {

        public constructor(
            sortCriteria: GallerySortType,
            sortOrder: SortOrder,
            filters: List<GalleryFilterType>,
        ) : this(
            "photo.gallery.sort",
            sortCriteria,
            sortOrder,
            filters
        )


        override val parameters: Map<String, Any?> = mapOf(
            "sort_criteria" to sortCriteria.rawValue,
            "sort_order" to sortOrder.rawValue,
            "filters" to filters.map { it.rawValue },
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    public data class PhotoGalleryView(
        override val name: String,
        val isEmpty: Boolean,
        val sheetUid: UUIDParameterRepresentable?,
        val source: NavigationSource,
    ) : AnalyticsEvent {

        public constructor(
            isEmpty: Boolean,
            sheetUid: UUIDParameterRepresentable?,
            source: NavigationSource,
        ) : this(
            "photo.gallery.view",
            isEmpty,
            sheetUid,
            source
        )


        override val parameters: Map<String, Any?> = mapOf(
            "is_empty" to isEmpty,
            "sheet_uid" to sheetUid?.rawValue,
            "source" to source.rawValue,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    public data class PhotoGalleryZip(
        override val name: String,
        val countPhotos: Int,
    ) : AnalyticsEvent {

        public constructor(countPhotos: Int) : this("photo.gallery.zip", countPhotos)


        override val parameters: Map<String, Any?> = mapOf(
            "count_photos" to countPhotos,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    public data class PhotoLocationUpdate(
        override val name: String,
        val photoUid: UUIDParameterRepresentable,
        val imageType: ImageType,
    ) : AnalyticsEvent {

        public constructor(photoUid: UUIDParameterRepresentable, imageType: ImageType) : this(
            "photo.location.update", photoUid, imageType
        )


        override val parameters: Map<String, Any?> = mapOf(
            "photo_uid" to photoUid.rawValue,
            "image_type" to imageType.rawValue,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    /*
     * Each event is a data class whose name defaults through a secondary constructor, while the
     * primary constructor still lets a caller pass a different name.
     */
      /**
       * The default on name stands in for the secondary constructor the other events use.
       */
      data class PhotoMapTap(override val name : String = "photo.map.tap") : AnalyticsEvent {
            /**
             * Declared in the body, parameters is left out of equals, hashCode and toString, but
             * copy() rebuilds it from the new constructor values.
             */
            override val parameters: Map<String, Any?> = mapOf(
                  "tool_id" to "photos",
                  "analyticsLib" to "0.1.278"
            )

            /**
             * Initializers and init blocks run in textual order, so parameters is already set when
             * freeze runs; keep this block below it.
             */
            init {
                  freeze(this)
            }
      }

      data class PhotoPlayback(override val name : String, val photoUid: UUIDParameterRepresentable) :
            AnalyticsEvent {
            /**
             * Builds the event with the fixed name "photo.playback".
             */
            constructor(photoUid: UUIDParameterRepresentable) : this("photo.playback", photoUid)

            /**
             * rawValue is read once here, so the map keeps the value from construction time.
             */
            override val parameters: Map<String, Any?> = mapOf(
                  "photo_uid" to photoUid.rawValue,
                  "tool_id" to "photos",
                  "analyticsLib" to "0.1.278"
            )

            init {
                  freeze(this)
            }
      }

      data class PhotoReference(override val name : String, val referenceType: ReferencerType) :
            AnalyticsEvent {
            constructor(referenceType: ReferencerType) : this("photo.reference", referenceType)

            override val parameters: Map<String, Any?> = mapOf(
                  "reference_type" to referenceType.rawValue,
                  "tool_id" to "photos",
                  "analyticsLib" to "0.1.278"
            )

            init {
                  freeze(this)
            }
      }

      data class PhotoRotate(override val name: String, val photoUid: UUIDParameterRepresentable) :
            AnalyticsEvent {
            constructor(photoUid: UUIDParameterRepresentable) : this("photo.rotate", photoUid)

            override val parameters: Map<String, Any?> = mapOf(
                  "photo_uid" to photoUid.rawValue,
                  "tool_id" to "photos",
                  "analyticsLib" to "0.1.278"
            )

            init {
                  freeze(this)
            }
      }

      data class PhotoSheetReportDownload(override val name : String, val countPhotos: Int, val countAnnotations: Int) :
            AnalyticsEvent {
            constructor(countPhotos: Int, countAnnotations: Int) :
                  this("photo.sheet.report.download", countPhotos, countAnnotations)

            override val parameters: Map<String, Any?> = mapOf(
                  "count_photos" to countPhotos,
                  "count_annotations" to countAnnotations,
                  "tool_id" to "photos",
                  "analyticsLib" to "0.1.278"
            )

            init {
                  freeze(this)
            }
      }
      data class PhotoSheetReportNew(override val name : String,
              val countPhotos : Int,
              val countAnnotations : Int,
              val countEmailReceipients : Int?) : AnalyticsEvent {
            constructor(countPhotos: Int, countAnnotations: Int, countEmailReceipients: Int?) :
                    this("photo.sheet.report.new", countPhotos, countAnnotations, countEmailReceipients)

            /**
             * countEmailReceipients may be null; the key is still present with a null value, which
             * Map<String, Any?> allows.
             */
            override val parameters: Map<String, Any?> = mapOf(
                      "count_photos" to countPhotos,
                      "count_annotations" to countAnnotations,
                      "count_email_receipients" to countEmailReceipients,
                      "tool_id" to "photos",
                      "analyticsLib" to "0.1.278"
            )

            init {
              freeze(this)
            }
      }
      data class PhotoSheetReportPreview(override val name: String,
                                      val countPhotos : Int,
                                      val countAnnotations : Int) :
              AnalyticsEvent {
            constructor(countPhotos: Int, countAnnotations: Int) :
                    this("photo.sheet.report.preview", countPhotos, countAnnotations)

            override val parameters: Map<String, Any?> = mapOf(
                      "count_photos" to countPhotos,
                      "count_annotations" to countAnnotations,
                      "tool_id" to "photos",
                      "analyticsLib" to "0.1.278"
            )

            init {
              freeze(this)
            }
      }
      /**
       * The tag text goes into the map unchanged, with no trimming or length limit.
       */
      data class PhotoTagAdd(override val name : String, val tag: String) : AnalyticsEvent {
      constructor(tag: String) : this("photo.tag.add", tag)

      override val parameters: Map<String, Any?> = mapOf(
                  "tag" to tag,
                  "tool_id" to "photos",
                  "analyticsLib" to "0.1.278"
      )

      init {
            freeze(this)
      }

      }
      data class PhotoTagCreate(override val name : String, val tagName : String) : AnalyticsEvent {
      constructor(tagName: String) : this("photo.tag.create", tagName)

      override val parameters: Map<String, Any?> = mapOf(
                  "tag_name" to tagName,
                  "tool_id" to "photos",
                  "analyticsLib" to "0.1.278"
      )

      init {
            freeze(this)
      }
      }

    /*
     * Every event below follows one pattern: a secondary constructor fixes the event name, and
     * `parameters` adds the shared "tool_id" and "analyticsLib" entries to the event's own fields.
     */
    data class PhotoTagRemove(override val name: String, val tagName: String, val isAutotag: Boolean): AnalyticsEvent {
        /**
         * The primary constructor still accepts any name, and `name` is part of data-class
         * equality, so two events that differ only in name are not equal.
         */
        constructor(tagName: String, isAutotag: Boolean) : this(
            name = "photo.tag.remove",
            tagName = tagName,
            isAutotag = isAutotag,
        )

        /**
         * `parameters` is declared in the class body, so `equals`, `hashCode` and `copy` ignore
         * it, and `copy` builds it again from the copied values.
         */
        override val parameters: Map<String, Any> = mapOf(
            "tag_name" to tagName,
            "is_autotag" to isAutotag,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Initializers run in declaration order, so `freeze()` runs only after `parameters` has
         * been built.
         */
        init {
            freeze()
        }
    }

    data class PhotoTagView(override val name: String, val source: TagOrigin): AnalyticsEvent {
        constructor(source: TagOrigin) : this(
            name = "photo.tag.view",
            source = source,
        )

        /**
         * Keys are used exactly as written, so this event's capitalised "Source" is a different
         * key from "source" in the other events.
         */
        override val parameters: Map<String, Any> = mapOf(
            "Source" to source.rawValue,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoTitle(override val name: String, val photoUid: UUIDParameterRepresentable, val imageType: ImageType): AnalyticsEvent {
        constructor(photoUid: UUIDParameterRepresentable, imageType: ImageType) : this(
            name = "photo.title",
            photoUid = photoUid,
            imageType = imageType,
        )

        override val parameters: Map<String, Any> = mapOf(
            "photo_uid" to photoUid.rawValue,
            "image_type" to imageType.rawValue,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoTitleUpdate(override val name: String, val photoUid: UUIDParameterRepresentable, val imageType: ImageType): AnalyticsEvent {
        constructor(photoUid: UUIDParameterRepresentable, imageType: ImageType) : this(
            name = "photo.title.update",
            photoUid = photoUid,
            imageType = imageType,
        )

        override val parameters: Map<String, Any> = mapOf(
            "photo_uid" to photoUid.rawValue,
            "image_type" to imageType.rawValue,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoUnlink(override val name: String, val photoUid: UUIDParameterRepresentable, val source: NavigationSource, val imageType: ImageType): AnalyticsEvent {
        constructor(photoUid: UUIDParameterRepresentable, source: NavigationSource, imageType: ImageType) : this(
            name = "photo.unlink",
            photoUid = photoUid,
            source = source,
            imageType = imageType,
        )

        override val parameters: Map<String, Any> = mapOf(
            "photo_uid" to photoUid.rawValue,
            "source" to source.rawValue,
            "image_type" to imageType.rawValue,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoView(override val name: String, val photoUid: UUIDParameterRepresentable, val imageType: ImageType, val source: NavigationSource, val action: ViewAction): AnalyticsEvent {
        constructor(photoUid: UUIDParameterRepresentable, imageType: ImageType, source: NavigationSource, action: ViewAction) : this(
            name = "photo.view",
            photoUid = photoUid,
            imageType = imageType,
            source = source,
            action = action,
        )

        override val parameters: Map<String, Any> = mapOf(
            "photo_uid" to photoUid.rawValue,
            "image_type" to imageType.rawValue,
            "source" to source.rawValue,
            "action" to action.rawValue,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    /**
     * This event has no fields of its own, so its parameters are only the two shared entries.
     */
    data class PhotoZoom(override val name: String): AnalyticsEvent {
        constructor() : this(
            name = "photo.zoom",
        )

        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    // Nested event types for prodex attachment add and delete actions.
    // Each event builds its parameter map on creation and freezes itself.
    /**
     * Only the primary constructor values take part in equals, hashCode and copy, not parameters.
     * copy() runs the initializers again, so a copy rebuilds its map and calls freeze() again.
     */
    data class ProdexAttachmentsDeleteStart(
        override val name: String,
        val toolId: AttachmentToolId,
        val toolType: String,
        val fileExtension: String
    ) : AnalyticsEvent {
        /**
         * Every event carries the same "analyticsLib" value, so change it in all four maps
         * together.
         */
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to toolId.rawValue,
            "tool_type" to toolType,
            "file_extension" to fileExtension,
            "analyticsLib" to "0.1.278"
            )
        /**
         * Kotlin runs property initializers and init blocks in the order they are written, so this
         * block must stay below parameters; moved above it, freeze() would run before the map is
         * assigned.
         */
        init {
            // Freeze the event once it is built.
            this.freeze()
        }
        /**
         * The primary constructor takes any name; this constructor always uses the fixed event
         * name.
         */
        constructor(toolId: AttachmentToolId, toolType: String, fileExtension: String) : this(
                "prodex.attachments.delete.start", toolId, toolType, fileExtension)
    }

    data class ProdexAttachmentsDeleteComplete(
        override val name: String,
        val toolId: AttachmentToolId,
        val toolType: String,
        val fileExtension: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to toolId.rawValue,
            "tool_type" to toolType,
            "file_extension" to fileExtension,
            "analyticsLib" to "0.1.278"
        )
        init {
            // Freeze the event once it is built.
            this.freeze()
        }
        constructor(toolId: AttachmentToolId, toolType: String, fileExtension: String) : this(
                "prodex.attachments.delete.complete", toolId, toolType, fileExtension)
    }

    data class ProdexAttachmentsAddStart(
        override val name: String,
        val toolId: AttachmentToolId,
        val toolType: String,
        val source: AttachmentAddSource,
        val method: AttachmentAddMethod,
        val defaultMethod: AttachmentDefaultMethod
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to toolId.rawValue,
            "tool_type" to toolType,
            "source" to source.rawValue,
            "method" to method.rawValue,
            "default_method" to defaultMethod.rawValue,
            "analyticsLib" to "0.1.278"
            )
        init {
            // Freeze the event once it is built.
            this.freeze()
        }
        constructor(toolId: AttachmentToolId, toolType: String, source: AttachmentAddSource, method: AttachmentAddMethod, defaultMethod: AttachmentDefaultMethod) : this(
                "prodex.attachments.add.start", toolId, toolType, source, method, defaultMethod)

    }

    data class ProdexAttachmentsAddComplete(
        override val name: String,
        val toolId: AttachmentToolId,
        val toolType: String,
        val fileExtensions: List<String>,
        val numberOfAttachments: Int
    ) : AnalyticsEvent {
        /**
         * The list goes into the map as is, and number_of_attachments is taken from the caller,
         * not from the list size.
         */
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to toolId.rawValue,
            "tool_type" to toolType,
            "file_extensions" to fileExtensions,
            "number_of_attachments" to numberOfAttachments,
            "analyticsLib" to "0.1.278"
        )
        init {
            // Freeze the event once it is built.
            this.freeze()
        }
        constructor(toolId: AttachmentToolId, toolType: String, fileExtensions: List<String>, numberOfAttachments: Int) : this(
            "prodex.attachments.add.complete", toolId, toolType, fileExtensions, numberOfAttachments)
    }

    // Nested Prodex attachment and mention event types, each exposing a name and a frozen map of parameters.
    data class ProdexAttachmentsDownloadComplete(
        override val name: String,
        val toolId: AttachmentToolId,
        val toolType: String,
        val fileExtension: String,
        val result: AttachmentCompleteResult,
        val errorType: AttachmentOperationErrorTypes,
    ) : AnalyticsEvent {
        /**
         * Built once from the constructor values. As a body property it is left out of equals,
         * hashCode and toString, but copy() builds it again from the new values. Every event in
         * this file sends the same analyticsLib version string.
         */
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to toolId.rawValue,
            "tool_type" to toolType,
            "file_extension" to fileExtension,
            "result" to result.rawValue,
            "error_type" to errorType.rawValue,
            "analyticsLib" to "0.1.278",
        )

        /**
         * Initializers and init blocks run in declaration order, so parameters is already set when
         * freeze() runs. Moving this block above the map would freeze the event before the map
         * exists.
         */
        init {
            freeze()
        }

        /**
         * Supplies the fixed event name. The primary constructor still lets a caller pass any
         * name.
         */
        constructor(
            toolId: AttachmentToolId,
            toolType: String,
            fileExtension: String,
            result: AttachmentCompleteResult,
            errorType: AttachmentOperationErrorTypes,
        ) : this("prodex.attachments.download.complete", toolId, toolType, fileExtension, result, errorType)
    }

    data class ProdexAttachmentsDownloadStart(
        override val name: String,
        val toolId: AttachmentToolId,
        val toolType: String,
        val fileExtension: String,
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to toolId.rawValue,
            "tool_type" to toolType,
            "file_extension" to fileExtension,
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze()
        }

        constructor(
            toolId: AttachmentToolId,
            toolType: String,
            fileExtension: String,
        ) : this("prodex.attachments.download.start", toolId, toolType, fileExtension)
    }

    data class ProdexAttachmentsOpenInViewer(
        override val name: String,
        val toolId: AttachmentToolId,
        val toolType: String,
        val fileExtension: String,
        val viewer: AttachmentViewer,
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to toolId.rawValue,
            "tool_type" to toolType,
            "file_extension" to fileExtension,
            "viewer" to viewer.rawValue,
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze()
        }

        constructor(
            toolId: AttachmentToolId,
            toolType: String,
            fileExtension: String,
            viewer: AttachmentViewer,
        ) : this("prodex.attachments.open_in_viewer", toolId, toolType, fileExtension, viewer)
    }

    data class ProdexAttachmentsView(
        override val name: String,
        val toolId: AttachmentToolId,
        val toolType: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to toolId.rawValue,
            "tool_type" to toolType,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            toolId: AttachmentToolId,
            toolType: String
        ) : this("prodex.attachments.view", toolId, toolType)
    }

    data class ProdexMentionCreateNoResult(
        override val name: String,
        val toolId: String
    ) : AnalyticsEvent {
        /**
         * Here toolId is a plain String and is sent as given, not through rawValue.
         */
        override val parameters: Map<String, Any> = mapOf("tool_id" to toolId, "analyticsLib" to "0.1.278")

        init {
            freeze()
        }

        constructor(toolId: String) : this("prodex.mention.create.no.result", toolId)
    }

    /*
     * Each event computes parameters from its constructor fields. Because parameters is not a
     * constructor property, it is left out of equals, hashCode and copy; copy() rebuilds it from the
     * new field values.
     */
    /*************************************************************/
    /*                  Prodex.Mention.Create                    */
    /*************************************************************/

    /**
     * To track whenever someone create mention
     */
    data class ProdexMentionCreateSelect(
        override val name: String,
        val mentionType: MentionType, 
        val mentionCurrentUser: Boolean, 
        val toolId: String
    ) : AnalyticsEvent {
        /**
         * Callers use this constructor so the event name stays fixed. The primary constructor
         * accepts any name, and copy() keeps whatever name it was given.
         */
        constructor(mentionType: MentionType, mentionCurrentUser: Boolean, toolId: String) :
            this("prodex.mention.create.select", mentionType, mentionCurrentUser, toolId)

        /**
         * Keys are the snake_case names sent with the event. The mention_current_user value is
         * stored as a Boolean, not as text.
         */
        override val parameters: Map<String, Any> = mapOf(
            "mention_type" to mentionType.rawValue,
            "mention_current_user" to mentionCurrentUser,
            "tool_id" to toolId,
            "analyticsLib" to "0.1.278"
            )

       /**
        * Kotlin runs initializers in declaration order, so this block runs after parameters is
        * built; moving it above parameters would call freeze() before the map exists.
        */
       init {  freeze() }
    }

    /**
     * To track whenever someone want to create mention
     */
    data class ProdexMentionCreateStart(override val name: String, val toolId: String) : AnalyticsEvent {
        constructor(toolId: String) : this("prodex.mention.create.start", toolId)

        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to toolId,
            "analyticsLib" to "0.1.278")

        init {  freeze() }
    }

    /*************************************************************/
    /*                  Prodex.Mention.View                      */
    /*************************************************************/
    /**
     * To track whenever someone select mention
     */
    data class ProdexMentionViewSelect(
        override val name: String,
        val mentionType: MentionType, 
        val toolId: String
    ) : AnalyticsEvent {
        constructor(mentionType: MentionType, toolId: String) :
            this("prodex.mention.view.select", mentionType, toolId)

        override val parameters: Map<String, Any> = mapOf(
            "mention_type" to mentionType.rawValue,
            "tool_id" to toolId,
            "analyticsLib" to "0.1.278")

        init {  freeze() }
    }

    /*************************************************************/
    /*              Prodex-mobile.Account_details                */
    /*************************************************************/
    /**
     * To track when account details view is shown
     *
     * @property source - AccountDetailsSource
     */
    data class ProdexMobileAccountDetailsView(override val name: String,
                                              val source: AccountDetailsSource) : AnalyticsEvent {
        constructor(source: AccountDetailsSource) : this("prodex.mobile.account_details.view", source)

        override val parameters: Map<String, Any> = mapOf(
                "source" to source.rawValue,
                "analyticsLib" to "0.1.278")

        /**
         * As in the other events, this must stay below parameters.
         */
        init {
            freeze()
        }
    }

    /**
     * To track when user clicks on profile photo
     */
    data class ProdexMobileAccountDetailsProfilePhotoTap(override val name: String) : AnalyticsEvent {
        /**
         * This event has no fields, so two instances are equal exactly when their names match.
         */
        constructor() : this("prodex.mobile.account_details.profile_photo.tap")

        override val parameters: Map<String, Any> = mapOf(
                "analyticsLib" to "0.1.278")

        init {
            freeze()
        }
    }

    /**
     * To track when user clicks subscription row
     *
     * @property subscriptionType - subscription type
     * @property subscriptionName - subscription name
     */
    data class ProdexMobileAccountDetailsSubscriptionTap(override val name: String,
                                       val subscriptionType: SubscriptionType,
                                       val subscriptionName: SubscriptionName) : AnalyticsEvent {
        constructor(subscriptionType: SubscriptionType, subscriptionName: SubscriptionName) :
            this("prodex.mobile.account_details.subscription.tap", subscriptionType, subscriptionName)

        override val parameters: Map<String, Any> = mapOf(
                "subscription_type" to subscriptionType.rawValue,
                "subscription_name" to subscriptionName.rawValue,
                "analyticsLib" to "0.1.278")

        init {
            freeze()
        }
    }

    /**
     * To track when user clicks delete button
     *
     * @property autodeskSubscriptionName - Autodesk account subscription name
     * @property ixlebexSubscriptionName - IxleBex account subscription name
     */
    data class ProdexMobileAccountDetailsDeleteTap(override val name: String,
                                 val autodeskSubscriptionName: AutodeskSubscriptionName,
                                 val ixlebexSubscriptionName: IxleBexSubscriptionName) : AnalyticsEvent {
        constructor(autodeskSubscriptionName: AutodeskSubscriptionName,
                    ixlebexSubscriptionName: IxleBexSubscriptionName) :
            this("prodex.mobile.account_details.delete.tap", autodeskSubscriptionName, ixlebexSubscriptionName)

        /**
         * The analyticsLib value is repeated as a literal in every event. Changing it means
         * editing each parameters map in this file.
         */
        override val parameters: Map<String, Any> = mapOf(
                "autodesk_subscription_name" to autodeskSubscriptionName.rawValue,
                "ixlebex_subscription_name" to ixlebexSubscriptionName.rawValue,
                "analyticsLib" to "0.1.278")

        init {
            freeze()
        }
    }

    // Nested event types that hold their own fields, build a frozen parameter map,
    // and offer a fixed-name secondary constructor.
    data class ProdexMobileLicenseExpiringBannerView(
        override val name: String,
        val subscriptionName: String
    ) : AnalyticsEvent {
        /**
         * Declared in the body, so it is left out of the data-class equals, hashCode, toString and
         * copy arguments. copy() calls the primary constructor again, so this map is rebuilt from
         * the copied fields.
         */
        override val parameters: Map<String, Any>

        init {
            // The event name is never put in this map. Each event adds an "analyticsLib" entry
            // holding the same fixed string.
            this.parameters = mapOf(
                "subscription_name" to this.subscriptionName,
                "analyticsLib" to "0.1.278"
            )
            // Runs last in init, after parameters is assigned, so freeze sees the finished map.
            freeze(this)
        }

        /**
         * Fixes the event name. The primary constructor takes any name, so events built through it
         * may report a different name with the same parameters.
         */
        constructor(subscriptionName: String) : this(
            "prodex.mobile.license.expiring_banner.view",
            subscriptionName
        )
    }

    data class ProdexMobileLicenseProjectSelect(
        override val name: String,
        val subscriptionState: SubscriptionState,
        val projectLocation: ProjectLocation,
        val projectId: UUIDParameterRepresentable
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any>

        init {
            // Enum-like fields go in as their rawValue, not as the objects. Keys are snake_case
            // while the properties are camelCase.
            this.parameters = mapOf(
                "subscription_state" to this.subscriptionState.rawValue,
                "project_location" to this.projectLocation.rawValue,
                "project_id" to this.projectId.rawValue,
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }

        constructor(
            subscriptionState: SubscriptionState,
            projectLocation: ProjectLocation,
            projectId: UUIDParameterRepresentable
        ) : this("prodex.mobile.license.project.select", subscriptionState, projectLocation, projectId)
    }

    data class ProdexMobileLicenseProjectSubscriptionExpiredResolve(
        override val name: String,
        val subscriptionState: SubscriptionState,
        val outcome: Outcome
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any>

        init {
            this.parameters = mapOf(
                "subscription_state" to this.subscriptionState.rawValue,
                "outcome" to this.outcome.rawValue,
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }

        constructor(subscriptionState: SubscriptionState, outcome: Outcome) : this(
            "prodex.mobile.license.project.subscription_expired.resolve",
            subscriptionState,
            outcome
        )
    }

    data class ProdexMobileLicenseProjectSync(
        override val name: String,
        val subscriptionState: SubscriptionState,
        val syncOrigin: SyncOrigin
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any>

        init {
            this.parameters = mapOf(
                "subscription_state" to this.subscriptionState.rawValue,
                "sync_origin" to this.syncOrigin.rawValue,
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }

        constructor(subscriptionState: SubscriptionState, syncOrigin: SyncOrigin) : this(
            "prodex.mobile.license.project.sync",
            subscriptionState,
            syncOrigin
        )
    }

    data class ProdexMobileLicensePurchaseView(
        override val name: String,
        val subscriptionName: String,
        val purchaseType: PurchaseType,
        val origin: PurchaseOrigin,
        val sheetLimit: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any>

        init {
            // sheetLimit is a String and is stored as given. Nothing here checks or parses it.
            this.parameters = mapOf(
                "subscription_name" to this.subscriptionName,
                "purchase_type" to this.purchaseType.rawValue,
                "origin" to this.origin.rawValue,
                "sheet_limit" to this.sheetLimit,
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }

        constructor(
            subscriptionName: String,
            purchaseType: PurchaseType,
            origin: PurchaseOrigin,
            sheetLimit: String
        ) : this("prodex.mobile.license.purchase.view", subscriptionName, purchaseType, origin, sheetLimit)
    }

    data class ProdexMobileProjectListProjectDownloadsRetryAll(
        override val name: String,
        val projectName: String,
        val projectId: UUIDParameterRepresentable
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any>

        init {
            this.parameters = mapOf(
                "project_name" to this.projectName,
                "project_id" to this.projectId.rawValue,
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }

        constructor(projectName: String, projectId: UUIDParameterRepresentable) : this(
            "prodex.mobile.project_list.project.downloads.retry_all",
            projectName,
            projectId
        )
    }

    // Nested analytics event types for project list actions. Each nested type is a
    // data class that builds its parameter map and freezes itself.
    /**
     * parameters is not a constructor property, so equals and hashCode ignore it, while copy goes
     * through the primary constructor and rebuilds the map.
     */
    data class ProdexMobileProjectListProjectRemoveCancel(
        override val name: String,
        val projectName: String,
        val projectStatus: ProjectStatusType,
        val lastSyncDate: String,
        val sizeOnDevice: String,
        val projectId: UUIDParameterRepresentable) : AnalyticsEvent {

        /**
         * Enum and id are sent as their rawValue, not the objects themselves. Every event also
         * carries the same analyticsLib entry.
         */
        override val parameters: Map<String, Any> = mapOf(
            "project_name" to projectName,
            "project_status" to projectStatus.rawValue,
            "last_sync_date" to lastSyncDate,
            "size_on_device" to sizeOnDevice,
            "project_id" to projectId.rawValue,
            "analyticsLib" to "0.1.278"
        )

        /**
         * Property initializers and init blocks run in declaration order, so freeze only sees a
         * built parameters map because this block sits below it; moving it above would freeze the
         * event while parameters is still unset.
         */
        init {
            freeze(this)
        }

        /**
         * Fixes the event name, so callers pass only the payload; the primary constructor still
         * lets a caller set name directly.
         */
        constructor (
            projectName: String,
            projectStatus: ProjectStatusType,
            lastSyncDate: String,
            sizeOnDevice: String,
            projectId: UUIDParameterRepresentable
        ) : this(
            "prodex.mobile.project_list.project.remove.cancel",
            projectName, projectStatus, lastSyncDate, sizeOnDevice, projectId
        )
    }

    /**
     * Sends only project name and last sync date, without status or id.
     */
    data class ProdexMobileProjectListProjectSyncClick(
        override val name: String,
        val projectName: String,
        val lastSyncDate: String) : AnalyticsEvent {

        override val parameters: Map<String, Any> = mapOf(
            "project_name" to projectName,
            "last_sync_date" to lastSyncDate,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }

        constructor (
            projectName: String,
            lastSyncDate: String) : this(
            "prodex.mobile.project_list.project.sync.click",
            projectName, lastSyncDate)
    }

    data class ProdexMobileProjectListProjectForceRefreshClick(
        override val name: String,
        val projectName: String,
        val projectStatus: ProjectStatusType,
        val lastSyncDate: String,
        val projectId: UUIDParameterRepresentable) : AnalyticsEvent {

        override val parameters: Map<String, Any> = mapOf(
            "project_name" to projectName,
            "project_status" to projectStatus.rawValue,
            "last_sync_date" to lastSyncDate,
            "project_id" to projectId.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }

        constructor (
            projectName: String,
            projectStatus: ProjectStatusType,
            lastSyncDate: String,
            projectId: UUIDParameterRepresentable
        ) : this(
            "prodex.mobile.project_list.project.force_refresh.click",
            projectName, projectStatus, lastSyncDate, projectId
        )
    }

    /**
     * Sends the same keys as the remove cancel event; only name differs.
     */
    data class ProdexMobileProjectListProjectRemoveClick(
        override val name: String,
        val projectName: String,
        val projectStatus: ProjectStatusType,
        val lastSyncDate: String,
        val sizeOnDevice: String,
        val projectId: UUIDParameterRepresentable) : AnalyticsEvent {

        override val parameters: Map<String, Any> = mapOf(
            "project_name" to projectName,
            "project_status" to projectStatus.rawValue,
            "last_sync_date" to lastSyncDate,
            "size_on_device" to sizeOnDevice,
            "project_id" to projectId.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }

        constructor (
            projectName: String,
            projectStatus: ProjectStatusType,
            lastSyncDate: String,
            sizeOnDevice: String,
            projectId: UUIDParameterRepresentable
        ) : this(
            "prodex.mobile.project_list.project.remove.click",
            projectName, projectStatus, lastSyncDate, sizeOnDevice, projectId
        )
    }

    // Nested event types for the project list and settings diagnostics screens. Each type carries an
    // event name and a map of analytics parameters, and is frozen once built.
    /**
     * Sync counts and dates arrive as preformatted strings and pass through unchanged.
     */
    data class ProdexMobileProjectListProjectSyncStatusChanged(
        override val name: String,
        val projectName: String,
        val projectStatus: ProjectStatusType,
        val projectStatusUpdates: List<String>?,
        val projectStatusDownloadErrorCount: String?,
        val projectStatusUploadErrorCount: String?,
        val lastSyncDate: String
    ) : AnalyticsEvent {
        /**
         * Built once at construction. Null arguments stay in the map as keys with null values
         * rather than being left out.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "project_name" to projectName,
            "project_status" to projectStatus.rawValue,
            "project_status_updates" to projectStatusUpdates,
            "project_status_download_error_count" to projectStatusDownloadErrorCount,
            "project_status_upload_error_count" to projectStatusUploadErrorCount,
            "last_sync_date" to lastSyncDate,
            "analyticsLib" to "0.1.278"
        )

        /**
         * Initializers and init blocks run in declaration order, so this must stay below
         * parameters; moved above, freeze() would run before the map is assigned.
         */
        init {
            freeze()
        }

        /**
         * Supplies the fixed event name. The primary constructor takes any name, and copy() goes
         * through it, which rebuilds parameters and freezes again.
         */
        constructor(
            projectName: String,
            projectStatus: ProjectStatusType,
            projectStatusUpdates: List<String>?,
            projectStatusDownloadErrorCount: String?,
            projectStatusUploadErrorCount: String?,
            lastSyncDate: String
        ) : this(
            "prodex.mobile.project_list.project.sync_status.changed",
            projectName,
            projectStatus,
            projectStatusUpdates,
            projectStatusDownloadErrorCount,
            projectStatusUploadErrorCount,
            lastSyncDate
        )
    }

    data class ProdexMobileProjectListProjectViewErrorsClick(
        override val name: String,
        val projectName: String,
        val lastSyncDate: String,
        val projectId: UUIDParameterRepresentable
    ) : AnalyticsEvent {
        /**
         * Only projectId.rawValue is sent, not the wrapper object.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "project_name" to projectName,
            "last_sync_date" to lastSyncDate,
            "project_id" to projectId.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            projectName: String,
            lastSyncDate: String,
            projectId: UUIDParameterRepresentable
        ) : this("prodex.mobile.project_list.project.view_errors.click", projectName, lastSyncDate, projectId)
    }

    data class ProdexMobileProjectListTabClick(
        override val name: String,
        val tabType: ProjectListTabType
    ) : AnalyticsEvent {
        /**
         * Every event adds the same "analyticsLib" constant next to its own keys.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "tab_type" to tabType.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(tabType: ProjectListTabType) : this("prodex.mobile.project_list.tab.click", tabType)
    }

    data class ProdexMobileProjectListView(
        override val name: String,
        val projectsNumOnDevice: Int,
        val projectsNumInCloud: Int
    ) : AnalyticsEvent {
        /**
         * Counts go out as Int values, with no range check; zero and negative values pass through.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "projects_num_on_device" to projectsNumOnDevice,
            "projects_num_in_cloud" to projectsNumInCloud,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            projectsNumOnDevice: Int,
            projectsNumInCloud: Int
        ) : this("prodex.mobile.project_list.view", projectsNumOnDevice, projectsNumInCloud)
    }

    data class ProdexMobileSettingsDiagnosticsSendTap(
        override val name: String,
        val includeLogs: Boolean
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
            "include_logs" to includeLogs,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(includeLogs: Boolean) : this("prodex.mobile.settings.diagnostics.send.tap", includeLogs)
    }

    data class ProdexMobileSettingsDiagnosticsView(
        override val name: String,
        val source: DiagnosticsSource
    ) : AnalyticsEvent {
        /**
         * The enum is sent as its rawValue, so renaming a constant keeps the logged value only if
         * rawValue stays the same.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "source" to source.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(source: DiagnosticsSource) : this("prodex.mobile.settings.diagnostics.view", source)
    }

    // Nested event classes for the settings and sync status screens. Each event holds its name and
    // its parameters, and is frozen once constructed.
    /**
     * parameters is outside the primary constructor, so equals, hashCode and toString ignore it,
     * and copy rebuilds it from the copied fields.
     */
    data class ProdexMobileSettingsManageAccountTap(
        override val name: String
    ) : AnalyticsEvent {
        /**
         * Every event carries the same "analyticsLib" value, so a change here must be made in each
         * event to keep them consistent.
         */
        override val parameters: Map<String, Any> = mapOf(
            "analyticsLib" to "0.1.278"
        )

        /**
         * Property initializers and init blocks run in declaration order, so parameters is already
         * built when freeze runs; moving this block above parameters would freeze the object
         * before the map exists.
         */
        init {
            freeze(this)
        }

        /**
         * Supplies the fixed event name; the primary constructor accepts any name.
         */
        constructor() : this("prodex.mobile.settings.manage_account.tap")
    }

    /**
     * User click on an item in Settings Menu
     * @param name event name
     * @param settingsMenuItemName The name of settings menu item
     */
    data class ProdexMobileSettingsMenuItemTap(
        override val name: String,
        val settingsMenuItemName: SettingsMenuItem
    ) : AnalyticsEvent {
        /**
         * Sends the item's rawValue, not the enum itself, so the reported string depends on
         * rawValue rather than the enum constant's name.
         */
        override val parameters: Map<String, Any> = mapOf(
            "SettingsMenuItemName" to settingsMenuItemName.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }

        constructor(settingsMenuItemName: SettingsMenuItem) : this(
            "prodex.mobile.settings.menu_item.tap",
            settingsMenuItemName
        )
    }

    data class ProdexMobileSettingsProjectsTap(
        override val name: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }

        constructor() : this("prodex.mobile.settings.projects.tap")
    }

    /**
     * User click/toggle on toggle setting item
     * @param name event name
     * @param settingsToggleOptionItemName The name of toggle option item
     * @param value The value of the item. E.g. true | false
     */
    data class ProdexMobileSettingsToggleButtonToggle(
        override val name: String,
        val settingsToggleOptionItemName: SettingsToggleOptionItem,
        val value: Boolean
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "SettingsToggleOptionItemName" to settingsToggleOptionItemName.rawValue,
            "value" to value,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }

        constructor(settingsToggleOptionItemName: SettingsToggleOptionItem, value: Boolean) : this(
            "prodex.mobile.settings.toggle_button.toggle",
            settingsToggleOptionItemName,
            value
        )
    }

    /**
     * Tracks views of the settings screen.
     * @param name event name
     * @param source where the settings screen was opened from
     */
    data class ProdexMobileSettingsView(
        override val name: String,
        val source: SettingsSource
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "source" to source.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }

        constructor(source: SettingsSource) : this("prodex.mobile.settings.view", source)
    }

    /**
     * Retry all tap for a single project in the sync status downloads.
     * @param name event name
     * @param projectName project name
     */
    data class ProdexMobileSyncStatusDownloadsProjectRetryAllClick(
        override val name: String,
        val projectName: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "project_name" to projectName,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }

        constructor(projectName: String) : this(
            "prodex.mobile.sync_status.downloads.project.retry_all.click",
            projectName
        )
    }

    /**
     * Retry all tap in the sync status downloads.
     * @param name event name
     * @param downloadingProjectsNum downloading projects num - Number of projects in downloading state
     */
    data class ProdexMobileSyncStatusDownloadsRetryAllClick(
        override val name: String,
        val downloadingProjectsNum: Int
    ) : AnalyticsEvent {
        /**
         * The count is sent as given; zero or negative values are not rejected.
         */
        override val parameters: Map<String, Any> = mapOf(
            "downloading_projects_num" to downloadingProjectsNum,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }

        constructor(downloadingProjectsNum: Int) : this(
            "prodex.mobile.sync_status.downloads.retry_all.click",
            downloadingProjectsNum
        )
    }

    /**
     * Tap on the help icon in sync status.
     * @param name event name
     * @param activeTab active tab - the tab that is active when clicking help
     * @param projectName project name - Project name in context, if any
     */
    data class ProdexMobileSyncStatusHelpClick(
        override val name: String,
        val activeTab: ActiveTab,
        val projectName: String?
    ) : AnalyticsEvent {
        /**
         * Typed Any? because projectName may be null; the "project_name" key is always present and
         * maps to null when no project is in context.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "active_tab" to activeTab.rawValue,
            "project_name" to projectName,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }

        constructor(activeTab: ActiveTab, projectName: String?) : this(
            "prodex.mobile.sync_status.help.click",
            activeTab,
            projectName
        )
    }

    /**
     * Project discard all on the sync status uploads list
     */
    data class ProdexMobileSyncStatusUploadsProjectDiscardAllClick
        /**
         * The primary constructor lets a caller set any event name. Because name is a constructor
         * property, two events with equal project names but different names are not equal.
         */
        constructor(
            override val name: String,
            val projectName: String
        ): AnalyticsEvent {
            // This constructor fixes the standard event name, so callers pass only the project
            // name.
            constructor(
                projectName: String
            ) : this (
                "prodex.mobile.sync_status.uploads.project.discard_all.click",
                projectName
            )

        // This map is built once, when the object is created. As a body property it is left out of
        // the data class's equals, hashCode and copy, which only compare name and projectName.
        override val parameters: Map<String, Any> = mapOf(
            "project_name" to projectName,
            "analyticsLib" to "0.1.278"
        )

        // Kotlin runs initializers in the order they are written, so parameters is already set
        // when freeze(this) runs.
        init { freeze(this) }
    }

    /**
     * Project retry all on the sync status uploads list
     */
    data class ProdexMobileSyncStatusUploadsProjectRetryAllClick
        constructor(
            override val name: String,
            val projectName: String
        ): AnalyticsEvent {
            constructor(
                projectName: String
            ) : this (
                "prodex.mobile.sync_status.uploads.project.retry_all.click",
                projectName
            )

        override val parameters: Map<String, Any> = mapOf(
            "project_name" to projectName,
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    /**
     * Retry all on the sync status uploads list
     */
    data class ProdexMobileSyncStatusUploadsRetryAllClick
        constructor(
            override val name: String,
            val uploadingProjectsNum: Int
        ): AnalyticsEvent {
            constructor(
                uploadingProjectsNum: Int
            ) : this (
                "prodex.mobile.sync_status.uploads.retry_all.click",
                uploadingProjectsNum
            )

        // The count is passed through unchecked, so zero or a negative value is sent as it is.
        override val parameters: Map<String, Any> = mapOf(
            // number of projects being uploaded
            "uploading_projects_num" to uploadingProjectsNum,
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    /**
     * [Beta tool] progress tracking beta dismissed
     */
    data class ProgresstrackingBetaDismiss
        constructor(
            override val name: String
        ): AnalyticsEvent {
            constructor() : this ("progresstracking.beta.dismiss")

        // tool_id is fixed for every progress tracking event and is not a constructor property, so
        // it never affects equality.
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    /**
     * [Beta tool] progress tracking beta feedback
     */
    data class ProgresstrackingBetaFeedback
        constructor(
            override val name: String
        ): AnalyticsEvent {
            constructor() : this ("progresstracking.beta.feedback")

        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    /**
     * [Beta tool] progress tracking beta stopped
     */
    data class ProgresstrackingBetaStop
        constructor(
            override val name: String
        ): AnalyticsEvent {
            constructor() : this ("progresstracking.beta.stop")

        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    /**
     * Progress tracking configuration
     */
    data class ProgresstrackingConfiguration
        constructor(
            override val name: String
        ): AnalyticsEvent {
            constructor() : this ("progresstracking.configuration")

        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    /**
     * Progress tracking configuration: activity created
     */
    data class ProgresstrackingConfigurationActivityCreate
        constructor(
            override val name: String,
            val source: ProgressTrackingSources,
            val activityColor: String
        ): AnalyticsEvent {
            constructor(
                source: ProgressTrackingSources,
                activityColor: String
            ) : this (
                "progresstracking.configuration.activity.create",
                    source,
                    activityColor
            )

        // source is sent as its rawValue, not its enum name. activityColor is sent exactly as the
        // caller gives it.
        override val parameters: Map<String, Any> = mapOf(
            "source" to source.rawValue,
            "activity_color" to activityColor,
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    /**
     * Progress tracking configuration: activity deleted
     */
    data class ProgresstrackingConfigurationActivityDelete
        constructor(
            override val name: String,
            val source: ProgressTrackingSources
        ): AnalyticsEvent {
            constructor(
                source: ProgressTrackingSources
            ) : this (
                "progresstracking.configuration.activity.delete",
                    source
            )

        override val parameters: Map<String, Any> = mapOf(
            "source" to source.rawValue,
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    data class ProgresstrackingConfigurationActivityEdit(override val name: String, val source: ProgressTrackingSources, val activityEdit: String): AnalyticsEvent {
        /**
         * The secondary constructor fixes the event name; the primary one accepts any name, and
         * copy() keeps whichever name the instance has.
         */
        constructor(source: ProgressTrackingSources, activityEdit: String): this("progresstracking.configuration.activity.edit", source, activityEdit)

        /**
         * Built once at construction from the constructor values; parameters is not a constructor
         * property, so equals, hashCode and copy ignore it, and copy() rebuilds it.
         */
        override val parameters: Map<String, Any?> = mapOf("source" to source.rawValue, "activity_edit" to activityEdit, "tool_id" to "progressTracking", "analyticsLib" to "0.1.278")

        /**
         * Kotlin runs property initializers and init blocks in textual order, so parameters is
         * already built when freeze(this) runs; a property declared below this block would be
         * assigned after the freeze call.
         */
        init {
            freeze(this)
        }
    }

    data class ProgresstrackingConfigurationObjecttypeCreate(override val name: String, val source: ProgressTrackingSources): AnalyticsEvent {
        constructor(source: ProgressTrackingSources): this("progresstracking.configuration.objecttype.create", source)

        override val parameters: Map<String, Any?> = mapOf("source" to source.rawValue, "tool_id" to "progressTracking", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class ProgresstrackingConfigurationObjecttypeDelete(override val name: String, val source: ProgressTrackingSources): AnalyticsEvent {
        constructor(source: ProgressTrackingSources): this("progresstracking.configuration.objecttype.delete", source)

        override val parameters: Map<String, Any?> = mapOf("source" to source.rawValue, "tool_id" to "progressTracking", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class ProgresstrackingConfigurationObjecttypeDuplicate(override val name: String, val source: ProgressTrackingSources): AnalyticsEvent {
        constructor(source: ProgressTrackingSources): this("progresstracking.configuration.objecttype.duplicate", source)

        override val parameters: Map<String, Any?> = mapOf("source" to source.rawValue, "tool_id" to "progressTracking", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class ProgresstrackingConfigurationObjecttypeEdit(override val name: String, val objecttypeEdit: String, val hasInstance: Boolean, val source: ProgressTrackingSources): AnalyticsEvent {
        constructor(objecttypeEdit: String, hasInstance: Boolean, source: ProgressTrackingSources): this("progresstracking.configuration.objecttype.edit", objecttypeEdit, hasInstance, source)

        override val parameters: Map<String, Any?> = mapOf("objecttype_edit" to objecttypeEdit, "has_instance" to hasInstance, "source" to source.rawValue, "tool_id" to "progressTracking", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class ProgresstrackingDashboardFilter(override val name: String, val dashboardFilter: DashboardFilters?): AnalyticsEvent {
        constructor(dashboardFilter: DashboardFilters?): this("progresstracking.dashboard.filter", dashboardFilter)

        /**
         * A null filter keeps the "dashboard_filter" key with a null value rather than dropping
         * the key.
         */
        override val parameters: Map<String, Any?> = mapOf("dashboard_filter" to dashboardFilter?.rawValue, "tool_id" to "progressTracking", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class ProgresstrackingExport(override val name: String, val objectCount: Int, val activityCount: Int): AnalyticsEvent {
        /**
         * For example, ProgresstrackingExport(3, 5) carries object_count 3 and activity_count 5
         * along with the fixed tool_id and analyticsLib values.
         */
        constructor(objectCount: Int, activityCount: Int): this("progresstracking.export", objectCount, activityCount)

        override val parameters: Map<String, Any?> = mapOf("object_count" to objectCount, "activity_count" to activityCount, "tool_id" to "progressTracking", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class ProgresstrackingLocationsFilterOpen(override val name: String, val isEmpty: Boolean): AnalyticsEvent {
        constructor(isEmpty: Boolean): this("progresstracking.locations.filter.open", isEmpty)

        override val parameters: Map<String, Any?> = mapOf("is_empty" to isEmpty, "tool_id" to "progressTracking", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    /*
     * Every event here sends the same tool_id and analyticsLib entries, so a change to either must be
     * repeated in each class.
     */
    /* Progress Tracking tool events */
    data class ProgresstrackingLocationsFilterSelect (override val name: String) : AnalyticsEvent {

        /**
         * The primary constructor stays public, so any name can still be passed in; this
         * constructor pins the event name.
         */
        constructor() : this("progresstracking.locations.filter.select")

        /**
         * This is not a constructor property, so equals, hashCode and toString ignore it, and
         * copy() rebuilds it from the copied fields.
         */
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Initializers run in declaration order, so this block sees parameters already built;
         * placed above parameters, freeze() would run while the map is still unset.
         */
        init {
            freeze()
        }
    }
    data class ProgresstrackingLocationsOpen (override val name: String, val isEmpty: Boolean) : AnalyticsEvent {
        constructor(isEmpty: Boolean) : this("progresstracking.locations.open", isEmpty)

        override val parameters: Map<String, Any> = mapOf(
            "is_empty" to isEmpty,
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }
    data class ProgresstrackingLocationsSave (override val name: String) : AnalyticsEvent {
        constructor() : this("progresstracking.locations.save")

        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class ProgresstrackingPermissions (override val name: String) : AnalyticsEvent {
        constructor() : this("progresstracking.permissions")

        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }
    data class ProgresstrackingPermissionsEdit (override val name: String, val originalPermission: PermissionLevels, val newPermission: PermissionLevels, val subjectName: String, val subjectType: SubjectTypes, val hasSubrows: Boolean) : AnalyticsEvent {
        constructor(originalPermission: PermissionLevels, newPermission: PermissionLevels, subjectName: String, subjectType: SubjectTypes, hasSubrows: Boolean) : this("progresstracking.permissions.edit", originalPermission, newPermission, subjectName, subjectType, hasSubrows)

        /**
         * Enum values are sent as their rawValue strings rather than as enum objects.
         */
        override val parameters: Map<String, Any> = mapOf(
            "original_permission" to originalPermission.rawValue,
            "new_permission" to newPermission.rawValue,
            "subject_name" to subjectName,
            "subject_type" to subjectType.rawValue,
            "has_subrows" to hasSubrows,
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }
    data class ProgresstrackingPermissionsExpand (override val name: String, val subjectType: SubjectTypes, val subjectName: String) : AnalyticsEvent {
        constructor(subjectType: SubjectTypes, subjectName: String) : this("progresstracking.permissions.expand", subjectType, subjectName)

        override val parameters: Map<String, Any> = mapOf(
            "subject_type" to subjectType.rawValue,
            "subject_name" to subjectName,
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }
    data class ProgresstrackingPermissionsLearnmoreClose (override val name: String) : AnalyticsEvent {
        constructor() : this("progresstracking.permissions.learnmore.close")

        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }
    data class ProgresstrackingPermissionsLearnmoreOpen (override val name: String) : AnalyticsEvent {
        constructor() : this("progresstracking.permissions.learnmore.open")

        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }
    data class ProgresstrackingPermissionsSearch (override val name: String, val query : String) : AnalyticsEvent {
        constructor(query: String) : this("progresstracking.permissions.search", query)

        /**
         * The query is sent exactly as given, including an empty string.
         */
        override val parameters: Map<String, Any> = mapOf(
            "query" to query,
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    /*
     * Every event below keeps parameters as a body property, so it is left out of the data class
     * equals, hashCode, toString and copy. Two events compare equal by name and constructor arguments
     * only.
     */
    // Track clearing the search in the permissions panel
    data class ProgresstrackingPermissionsSearchClear(override val name: String) : AnalyticsEvent {
        // property that returns map of this event's parameters
        override val parameters: Map<String, Any>

        /**
         * The init block runs for both constructors, because the no-argument one delegates to the
         * primary one. copy() also reruns it, which rebuilds parameters.
         */
        init {
            val parametersInternal = mutableMapOf<String, Any>()

            // The two shared keys are written after any event-specific ones, so an event-specific
            // key with the same name would be overwritten here.
            parametersInternal["tool_id"] = "progressTracking"
            parametersInternal["analyticsLib"] = "0.1.278"

            // set the parameters property from AnalyticsEvent and freeze the event
            parameters = parametersInternal
            // This runs last, after parameters is assigned, so the map is already in place when
            // freeze(this) receives the event.
            freeze(this)
        }

        // convenience constructor to always get correct event name
        constructor() : this("progresstracking.permissions.search.clear")
    }

    // Track when users sort columns in the permissions panel
    data class ProgresstrackingPermissionsSort(
        override val name: String, 
        val columnName: String, 
        val sortDirection: SortDirections
    ) : AnalyticsEvent {
        // property that returns map of this event's parameters
        override val parameters: Map<String, Any>

        init {
            
            // mutableMapOf keeps insertion order, so parameters iterate as column_name,
            // sort_direction, tool_id, analyticsLib.
            val parametersInternal = mutableMapOf<String, Any>()

            // add required parameters
            parametersInternal["column_name"] = columnName
            
            // Only rawValue goes into the map, not the enum itself, so receivers see the raw form
            // of the direction.
            parametersInternal["sort_direction"] = sortDirection.rawValue
            
            parametersInternal["tool_id"] = "progressTracking"
            parametersInternal["analyticsLib"] = "0.1.278"

            // set the parameters property from AnalyticsEvent and freeze the event
            parameters = parametersInternal
            freeze(this)
        }

        // convenience constructor to always get correct event name
        constructor(columnName: String, sortDirection: SortDirections) : this("progresstracking.permissions.sort", columnName, sortDirection)
    }

    // Track the creation of project templates
    data class ProgresstrackingProjecttemplateCreate(override val name: String) : AnalyticsEvent {
        // property that returns map of this event's parameters
        override val parameters: Map<String, Any>

        init {
            val parametersInternal = mutableMapOf<String, Any>()

            parametersInternal["tool_id"] = "progressTracking"
            parametersInternal["analyticsLib"] = "0.1.278"

            // set the parameters property from AnalyticsEvent and freeze the event
            parameters = parametersInternal
            freeze(this)
        }

        // convenience constructor to always get correct event name
        constructor() : this("progresstracking.projecttemplate.create")
    }

    // User opens the permissions settings
    data class ProgresstrackingSettingsPermissions(override val name: String) : AnalyticsEvent {
        // property that returns map of this event's parameters
        override val parameters: Map<String, Any>

        init {
            val parametersInternal = mutableMapOf<String, Any>()

            parametersInternal["tool_id"] = "progressTracking"
            parametersInternal["analyticsLib"] = "0.1.278"

            // set the parameters property from AnalyticsEvent and freeze the event
            parameters = parametersInternal
            freeze(this)
        }

        // convenience constructor to always get correct event name
        constructor() : this("progresstracking.settings.permissions")
    }

    // User opens a view within progress tracking
    data class ProgresstrackingView(override val name: String, val origin: DashboardViewOrigins) : AnalyticsEvent {
        // property that returns map of this event's parameters
        override val parameters: Map<String, Any>

        /**
         * Any name can be passed to the primary constructor. Only the one-argument constructor
         * fixes it to "progresstracking.view".
         */
        init {
            val parametersInternal = mutableMapOf<String, Any>()

            // add required parameters
            parametersInternal["origin"] = origin.rawValue
            
            parametersInternal["tool_id"] = "progressTracking"
            parametersInternal["analyticsLib"] = "0.1.278"

            // set the parameters property from AnalyticsEvent and freeze the event
            parameters = parametersInternal
            freeze(this)
        }

        // convenience constructor to always get correct event name
        constructor(origin: DashboardViewOrigins) : this("progresstracking.view", origin)
    }

    // User opens the viewer
    data class ProgresstrackingViewer(override val name: String) : AnalyticsEvent {
        // property that returns map of this event's parameters
        override val parameters: Map<String, Any>

        init {
            val parametersInternal = mutableMapOf<String, Any>()

            parametersInternal["tool_id"] = "progressTracking"
            parametersInternal["analyticsLib"] = "0.1.278"

            // set the parameters property from AnalyticsEvent and freeze the event
            parameters = parametersInternal
            freeze(this)
        }

        // convenience constructor to always get correct event name
        constructor() : this("progresstracking.viewer")
    }

    // Track the use of a filter in the viewer
    data class ProgresstrackingViewerFilter(override val name: String, val filtertype: ViewerFilters) : AnalyticsEvent {
        // property that returns map of this event's parameters
        override val parameters: Map<String, Any>

        init {
            val parametersInternal = mutableMapOf<String, Any>()

            // add required parameters
            parametersInternal["filtertype"] = filtertype.rawValue
            
            parametersInternal["tool_id"] = "progressTracking"
            parametersInternal["analyticsLib"] = "0.1.278"

            // set the parameters property from AnalyticsEvent and freeze the event
            parameters = parametersInternal
            freeze(this)
        }

        // convenience constructor to always get correct event name
        constructor(filtertype: ViewerFilters) : this("progresstracking.viewer.filter", filtertype)
    }

    // User hides markups in the viewer
    data class ProgresstrackingViewerHidemarkups(override val name: String) : AnalyticsEvent {
        // property that returns map of this event's parameters
        override val parameters: Map<String, Any>

        init {
            val parametersInternal = mutableMapOf<String, Any>()

            parametersInternal["tool_id"] = "progressTracking"
            parametersInternal["analyticsLib"] = "0.1.278"

            // set the parameters property from AnalyticsEvent and freeze the event
            parameters = parametersInternal
            freeze(this)
        }

        // convenience constructor to always get correct event name
        constructor() : this("progresstracking.viewer.hidemarkups")
    }

    // Track the creation of objects in the viewer
    data class ProgresstrackingViewerObjectCreate(
        override val name: String, 
        val measurementType: MeasurementTypes, 
        val objectType: String, 
        val markupType: MarkupType
    ) : AnalyticsEvent {
        // property that returns map of this event's parameters
        override val parameters: Map<String, Any>

        /**
         * Three required parameters plus the two shared keys give five entries in every map.
         */
        init {
            
            val parametersInternal = mutableMapOf<String, Any>()

            // add required parameters
            parametersInternal["measurement_type"] = measurementType.rawValue
            
            // objectType is a free string and is stored without any check. An empty string is
            // stored as is.
            parametersInternal["object_type"] = objectType
            
            parametersInternal["markup_type"] = markupType.rawValue
            
            parametersInternal["tool_id"] = "progressTracking"
            parametersInternal["analyticsLib"] = "0.1.278"

            // set the parameters property from AnalyticsEvent and freeze the event
            parameters = parametersInternal
            freeze(this)
        }

        // convenience constructor to always get correct event name
        constructor(measurementType: MeasurementTypes, objectType: String, markupType: MarkupType) : this("progresstracking.viewer.object.create", measurementType, objectType, markupType)
    }

    // Analytics event classes. Each event builds its parameter map and then freezes itself.
    data class ProgresstrackingViewerObjectDelete(
        override val name: String,
        val markupType: MarkupType,
        val objectCount: Int
    ) : AnalyticsEvent {
        /**
         * This constructor fixes the event name. The primary constructor still accepts any name,
         * and name takes part in equality.
         */
        constructor(markupType: MarkupType, objectCount: Int) : this(
            name = "progresstracking.viewer.object.delete",
            markupType = markupType,
            objectCount = objectCount
        )

        /**
         * This map is declared in the body, so it is left out of equals, hashCode, toString and
         * copy. It is rebuilt from the constructor values every time, including on copy.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "markup_type" to markupType.rawValue,
            "object_count" to objectCount,
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Initializers run in declaration order, so parameters is already built when freeze runs.
         * Moving this block above the map would hand freeze an object whose parameters is still
         * null.
         */
        init {
            freeze(this)
        }
    }

    data class ProgresstrackingViewerObjectDuplicate(
        override val name: String,
        val markupType: MarkupType,
        val objectCount: Int
    ) : AnalyticsEvent {
        constructor(markupType: MarkupType, objectCount: Int) : this(
            name = "progresstracking.viewer.object.duplicate",
            markupType = markupType,
            objectCount = objectCount
        )

        override val parameters: Map<String, Any?> = mapOf(
            "markup_type" to markupType.rawValue,
            "object_count" to objectCount,
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class ProgresstrackingViewerObjectEdit(
        override val name: String,
        val measurementType: MeasurementTypes?,
        val markupType: MarkupType,
        val batchEdit: Boolean,
        val location: Boolean?
    ) : AnalyticsEvent {
        constructor(
            measurementType: MeasurementTypes?,
            markupType: MarkupType,
            batchEdit: Boolean,
            location: Boolean?
        ) : this(
            name = "progresstracking.viewer.object.edit",
            measurementType = measurementType,
            markupType = markupType,
            batchEdit = batchEdit,
            location = location
        )

        /**
         * A null measurementType or location keeps its key with a null value instead of dropping
         * the key.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "measurement_type" to measurementType?.rawValue,
            "markup_type" to markupType.rawValue,
            "batch_edit" to batchEdit,
            "location" to location,
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class ProgresstrackingViewerObjectTrack(
        override val name: String,
        val measurementType: MeasurementTypes,
        val activityComplete: Boolean,
        val markupType: MarkupType,
        val batchEdit: Boolean
    ) : AnalyticsEvent {
        constructor(
            measurementType: MeasurementTypes,
            activityComplete: Boolean,
            markupType: MarkupType,
            batchEdit: Boolean
        ) : this(
            name = "progresstracking.viewer.object.track",
            measurementType = measurementType,
            activityComplete = activityComplete,
            markupType = markupType,
            batchEdit = batchEdit
        )

        /**
         * Here measurementType is not nullable, so measurement_type is never null, unlike in the
         * edit event.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "measurement_type" to measurementType.rawValue,
            "activity_complete" to activityComplete,
            "markup_type" to markupType.rawValue,
            "batch_edit" to batchEdit,
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class ProgresstrackingViewerSearch(
        override val name: String,
        val query: String
    ) : AnalyticsEvent {
        constructor(query: String) : this(
            name = "progresstracking.viewer.search",
            query = query
        )

        override val parameters: Map<String, Any?> = mapOf(
            "query" to query,
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class ProgresstrackingViewerShowmarkups(
        override val name: String
    ) : AnalyticsEvent {
        constructor() : this(name = "progresstracking.viewer.showmarkups")

        override val parameters: Map<String, Any?> = mapOf(
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class ProjectDownloadComplete(
        override val name: String,
        val projectId: String
    ) : AnalyticsEvent {
        constructor(projectId: String) : this(
            name = "project.download.complete",
            projectId = projectId
        )

        /**
         * Unlike the progress tracking events, this map carries no tool_id.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "project_id" to projectId,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    /*
     * Analytics event types for project download and download-option actions.
     */
    /**
     * Each event class maps its typed fields to snake_case parameter keys, reducing enum-like
     * values to their rawValue and stamping the library version string.
     */
    data class ProjectDownloadDownload(override val name: String,
            val projectId: String,
            val projectType: ProjectType
        ) : AnalyticsEvent {
            /**
             * Built once from the constructor values. It is not a primary-constructor property, so
             * equals, hashCode and toString ignore it. copy still rebuilds it because copy goes
             * through the primary constructor.
             */
            override val parameters = mapOf<String, Any?>(
            "project_id" to projectId,
            "project_type" to projectType.rawValue,
            "analyticsLib" to "0.1.278"
        )

            /**
             * Property initializers and init blocks run in declaration order, so parameters is
             * already built when freeze(this) is called. Moving this block above it would pass an
             * object whose parameters is still null.
             */
            init {
                freeze(this)
            }
        /**
         * Fixes the event name. The primary constructor accepts any name with the same fields.
         */
        constructor(
        projectId: String,
        projectType: ProjectType
        ) : this(
        name = "project.download_download",
        projectId = projectId,
        projectType = projectType
        )
        
    }

    data class ProjectDownloadOptionsCancel(override val name: String,
            val projectId: UUIDParameterRepresentable
        ) : AnalyticsEvent {
            override val parameters = mapOf<String, Any?>(
            "project_id" to projectId.rawValue,
            "tool_id" to "projects",
            "analyticsLib" to "0.1.278"
        )

            init {
                freeze(this)
            }
        constructor(
        projectId: UUIDParameterRepresentable
        ) : this(
        name = "project.download_options.cancel",
        projectId = projectId
        )
        
    }

    data class ProjectDownloadOptionsDownload(override val name: String,
            val projectId: UUIDParameterRepresentable,
            val defaultOptions: Boolean,
            val sheets: SheetsDownloadOption,
            val photos: PhotosDownloadOption,
            val files: FilesDownloadOption,
            val snapshots: Boolean?
        ) : AnalyticsEvent {
            /**
             * snapshots may be null; the key is then kept with a null value rather than dropped
             * from the map.
             */
            override val parameters = mapOf<String, Any?>(
            "project_id" to projectId.rawValue,
            "default_options" to defaultOptions,
            "sheets" to sheets.rawValue,
            "photos" to photos.rawValue,
            "files" to files.rawValue,
            "snapshots" to snapshots,
            "tool_id" to "projects",
            "analyticsLib" to "0.1.278"
        )

            init {
                freeze(this)
            }
        constructor(
        projectId: UUIDParameterRepresentable,
        defaultOptions: Boolean,
        sheets: SheetsDownloadOption,
        photos: PhotosDownloadOption,
        files: FilesDownloadOption,
        snapshots: Boolean?
        ) : this(
        name = "project.download_options.download",
        projectId = projectId,
        defaultOptions = defaultOptions,
        sheets = sheets,
        photos = photos,
        files = files,
        snapshots = snapshots
        )
        
    }

    data class ProjectDownloadOptionsView(override val name: String,
            val projectId: UUIDParameterRepresentable
        ) : AnalyticsEvent {
            override val parameters = mapOf<String, Any?>(
            "project_id" to projectId.rawValue,
            "tool_id" to "projects",
            "analyticsLib" to "0.1.278"
        )

            init {
                freeze(this)
            }
        constructor(
        projectId: UUIDParameterRepresentable
        ) : this(
        name = "project.download_options.view",
        projectId = projectId
        )
        
    }

    data class ProjectEditDownloadOptionsApplyOptionSelection(override val name: String,
            val projectId: UUIDParameterRepresentable,
            val sheets: SheetsDownloadOption,
            val photos: PhotosDownloadOption
        ) : AnalyticsEvent {
            override val parameters = mapOf<String, Any?>(
            "project_id" to projectId.rawValue,
            "sheets" to sheets.rawValue,
            "photos" to photos.rawValue,
            "tool_id" to "projects",
            "analyticsLib" to "0.1.278"
        )

            init {
                freeze(this)
            }
        constructor(
        projectId: UUIDParameterRepresentable,
        sheets: SheetsDownloadOption,
        photos: PhotosDownloadOption
        ) : this(
        name = "project.edit_download_options.apply_option_selection",
        projectId = projectId,
        sheets = sheets,
        photos = photos
        )
        
    }

    data class ProjectEditDownloadOptionsCancel(override val name: String,
            val projectId: UUIDParameterRepresentable
        ) : AnalyticsEvent {
            override val parameters = mapOf<String, Any?>(
            "project_id" to projectId.rawValue,
            "tool_id" to "projects",
            "analyticsLib" to "0.1.278"
        )

            init {
                freeze(this)
            }
        constructor(
        projectId: UUIDParameterRepresentable
        ) : this(
        name = "project.edit_download_options.cancel",
        projectId = projectId
        )
        
    }

    /*
     * Each event fixes its name through the secondary constructor. The primary constructor accepts any
     * name, so callers using it decide what name is reported.
     */
    /**
     * ProjectEditDownloadOptionsView class.
     */
    internal data class ProjectEditDownloadOptionsView(
            override val name: String,
            val projectId: UUIDParameterRepresentable): AnalyticsEvent {
        /** When user selects to edit download options from a project */
        internal constructor(projectId: UUIDParameterRepresentable): this(name = "project.edit_download_options.view", projectId = projectId)

        /**
         * Built once at construction. copy() reruns the primary constructor, so a copied event
         * gets a fresh map from its new values. UUID and enum-like fields are sent by rawValue.
         */
        override val parameters = mapOf(
                "project_id" to projectId.rawValue,
                "tool_id" to "projects",
                "analyticsLib" to "0.1.278"
        )

        /**
         * Kotlin runs initializers in declaration order, so this block must stay below parameters;
         * moved above it, freeze would see parameters still unset.
         */
        init {
            freeze(this)
        }
    }
    /**
     * ProjectListProjectRemove class.
     */
    internal data class ProjectListProjectRemove(
            override val name: String,
            val projectName: String,
            val projectStatus: ProjectStatusType,
            val lastSyncDate: String,
            val sizeOnDevice: String,
            val projectId: UUIDParameterRepresentable): AnalyticsEvent {
        /** When a user removes a project from the project list */
        internal constructor(projectName: String, projectStatus: ProjectStatusType, lastSyncDate: String, sizeOnDevice: String, projectId: UUIDParameterRepresentable): this(name = "project_list.project.remove", projectName = projectName, projectStatus = projectStatus, lastSyncDate = lastSyncDate, sizeOnDevice = sizeOnDevice, projectId = projectId)

        /**
         * Strings such as lastSyncDate and sizeOnDevice go out exactly as passed; an empty string
         * is sent as empty, not dropped.
         */
        override val parameters = mapOf(
                "project_name" to projectName,
                "project_status" to projectStatus.rawValue,
                "last_sync_date" to lastSyncDate,
                "size_on_device" to sizeOnDevice,
                "project_id" to projectId.rawValue,
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }
    /**
     * ProjectListProjectViewErrors class.
     */
    internal data class ProjectListProjectViewErrors(
            override val name: String,
            val projectName: String,
            val lastSyncDate: String,
            val projectId: UUIDParameterRepresentable): AnalyticsEvent {
        /** Showing error details for a project */
        internal constructor(projectName: String, lastSyncDate: String, projectId: UUIDParameterRepresentable): this(name = "project_list.project.view_errors", projectName = projectName, lastSyncDate = lastSyncDate, projectId = projectId)

        override val parameters = mapOf(
                "project_name" to projectName,
                "last_sync_date" to lastSyncDate,
                "project_id" to projectId.rawValue,
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }
    /**
     * ProjectListRefresh class.
     */
    internal data class ProjectListRefresh(
            override val name: String,
            val method: RefreshMethod,
            val projectsNumInCloud: Int): AnalyticsEvent {
        /** Refreshing the project list */
        internal constructor(method: RefreshMethod, projectsNumInCloud: Int): this(name = "project.list.refresh", method = method, projectsNumInCloud = projectsNumInCloud)

        /**
         * projectsNumInCloud stays an Int here, so this map mixes Int and String values; zero or
         * negative counts pass through unchecked.
         */
        override val parameters = mapOf(
                "method" to method.rawValue,
                "projects_num_in_cloud" to projectsNumInCloud,
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }
    /**
     * ProjectListSearchCancel class.
     */
    internal data class ProjectListSearchCancel(
            override val name: String): AnalyticsEvent {
        /** Logging when the user cancels their project search */
        internal constructor(): this(name = "project.list.search.cancel")

        /**
         * Even with no other fields, the analyticsLib entry is still sent. Every event here uses
         * the same value, so change them together.
         */
        override val parameters = mapOf(
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }
    /**
     * ProjectListSearchComplete class.
     */
    internal data class ProjectListSearchComplete(
            override val name: String,
            val searchText: String): AnalyticsEvent {
        /** Logging when the user completes a search */
        internal constructor(searchText: String): this(name = "project.list.search.complete", searchText = searchText)

        override val parameters = mapOf(
                "search_text" to searchText,
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    // Nested event types: each one builds its own name and parameter map and freezes itself.
    data class ProjectListSelect(
        override val name: String,
        val projectId: String, val projectStatus: ProjectStatusType, val isDownloading: Boolean, val projectSize: String, val lastUpdated: LastUpdated
    ) : AnalyticsEvent {
        /**
         * Declared in the body, not the primary constructor, so equals, hashCode, copy and
         * toString ignore it. mapOf keeps this key order.
         */
        override val parameters = mapOf(
            "project_id" to projectId,
            "project_status" to projectStatus.rawValue,
            "is_downloading" to isDownloading,
            "project_size" to projectSize,
            "last_updated" to lastUpdated.rawValue,
            "analyticsLib" to "0.1.278"

        )

        /**
         * Initializers run top to bottom, so parameters is already built when freeze runs; moving
         * this init above the map would hand freeze an object whose parameters is still null.
         */
        init { freeze(this) }

        /**
         * This overload fixes the event name; the primary constructor still lets copy() or a
         * direct call set any name.
         */
        constructor(projectId: String, projectStatus: ProjectStatusType, isDownloading: Boolean, projectSize: String, lastUpdated: LastUpdated)
                : this("project.list.select", projectId, projectStatus, isDownloading, projectSize, lastUpdated)
    }

    data class ProjectListView(
        override val name: String,
        val projectsNumOnDevice: Int,
        val projectsNumInCloud: Int
    ) : AnalyticsEvent {
        /**
         * Every event repeats the same "analyticsLib" string, which must be changed in each map
         * separately.
         */
        override val parameters = mapOf(
            "projects_num_on_device" to projectsNumOnDevice,
            "projects_num_in_cloud" to projectsNumInCloud,
            "analyticsLib" to "0.1.278"

        )

        init { freeze(this) }

        constructor(projectsNumOnDevice: Int, projectsNumInCloud: Int)
                : this("project_list.view", projectsNumOnDevice, projectsNumInCloud)
    }

    data class ProjectLogout(
        override val name: String
    ) : AnalyticsEvent {
        override val parameters = mapOf(
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }

        constructor() : this("project.logout")
    }

    data class ProjectUpdateSkip(
        override val name: String,
        val projectId: String
    ) : AnalyticsEvent {
        override val parameters = mapOf(
            "project_id" to projectId,
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }

        constructor(projectId: String)
                : this("project.update.skip", projectId)
    }


    data class ProjecthubAssignedFieldReportsClick(
        override val name: String,
        val uid: String
    ) : AnalyticsEvent {
        /**
         * tool_id is a constant here, not a constructor field, so no caller can vary it.
         */
        override val parameters = mapOf(
            "uid" to uid,
            "tool_id" to "home",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }

        constructor(uid: String)
                : this("projecthub.assigned_field_reports.click", uid)
    }

    data class ProjecthubAssignedFieldReportsSeeAllClick(
        override val name: String
    ) : AnalyticsEvent {
        override val parameters = mapOf(
            "tool_id" to "home",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }

        constructor()
                : this("projecthub.assigned_field_reports.see_all.click")
    }

    data class ProjecthubAssignedworkClick(
        override val name: String,
        val target: AssignedWorkTarget,
        val count: String?
    ) : AnalyticsEvent {
        override val parameters = mapOf(
            "target" to target.rawValue,
            "count" to count,
            "tool_id" to "home",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }

        constructor(target: AssignedWorkTarget, count: String?)
                : this("projecthub.assignedwork.click", target, count)
    }

    data class ProjecthubAssignedworkEmptyClick(
        override val name: String
    ) : AnalyticsEvent {
        override val parameters = mapOf(
            "tool_id" to "home",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }

        constructor()
                : this("projecthub.assignedwork.empty.click")
    }


    data class ProjecthubPhotoClick(
        override val name: String
    ) : AnalyticsEvent {
        override val parameters = mapOf(
            "tool_id" to "home",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }

        constructor()
                : this("projecthub.photo.click")
    }

    // Analytics event types. Each event keeps its name and fields, builds its parameter map and freezes itself.
    public data class ProjecthubRecentsDocumentsClick(
        override val name: String,
        val uid: String,
        val path: String,
        val filetype: String,
        val supportedByClient: Boolean,
    ) : AnalyticsEvent {
        /**
         * Declared in the body, not in the primary constructor, so data-class equals, hashCode and
         * copy ignore it; copy rebuilds it from the copied fields.
         */
        public override val parameters: Map<String, Any> =
            mapOf(
                "uid" to uid,
                "path" to path,
                "filetype" to filetype,
                "supported_by_client" to supportedByClient,
                "tool_id" to "home",
                "analyticsLib" to "0.1.278",
            )

        /**
         * Kotlin runs property initializers and init blocks in textual order, so this block stays
         * below parameters; moved above it, freeze() would run while parameters is still null.
         */
        init {
            freeze()
        }

        /**
         * Supplies the fixed event name; the primary constructor still accepts any name.
         */
        public constructor(
            uid: String,
            path: String,
            filetype: String,
            supportedByClient: Boolean
        ) : this(
            "projecthub.recents.documents.click",
            uid,
            path,
            filetype,
            supportedByClient
        )
    }

    /**
     * With no other fields, two instances are equal exactly when their names match.
     */
    public data class ProjecthubRecentsDocumentsEmptyClick(
        override val name: String,
    ) : AnalyticsEvent {
        public override val parameters: Map<String, Any> =
            mapOf(
                "tool_id" to "home",
                "analyticsLib" to "0.1.278",
            )

        init {
            freeze()
        }

        public constructor() : this("projecthub.recents.documents.empty.click")
    }

    public data class ProjecthubRecentsDocumentsSeeAllClick(
        override val name: String,
    ) : AnalyticsEvent {
        public override val parameters: Map<String, Any> =
            mapOf(
                "tool_id" to "home",
                "analyticsLib" to "0.1.278",
            )

        init {
            freeze()
        }

        public constructor() : this("projecthub.recents.documents.see_all.click")
    }

    public data class ProjecthubRecentsSheetsClick(
        override val name: String,
        val sheetIndex: Int,
    ) : AnalyticsEvent {
        /**
         * sheetIndex is passed through unchecked, so a negative or out-of-range index reaches the
         * map as given.
         */
        public override val parameters: Map<String, Any> =
            mapOf(
                "sheet_index" to sheetIndex,
                "tool_id" to "home",
                "analyticsLib" to "0.1.278",
            )

        init {
            freeze()
        }

        public constructor(sheetIndex: Int) : this("projecthub.recents.sheets.click", sheetIndex)
    }

    public data class ProjecthubRecentsSheetsEmptyClick(
        override val name: String,
    ) : AnalyticsEvent {
        public override val parameters: Map<String, Any> =
            mapOf(
                "tool_id" to "home",
                "analyticsLib" to "0.1.278",
            )

        init {
            freeze()
        }

        public constructor() : this("projecthub.recents.sheets.empty.click")
    }

    public data class ProjecthubRecentsSheetsSeeAllClick(
        override val name: String,
    ) : AnalyticsEvent {
        public override val parameters: Map<String, Any> =
            mapOf(
                "tool_id" to "home",
                "analyticsLib" to "0.1.278",
            )

        init {
            freeze()
        }

        public constructor() : this("projecthub.recents.sheets.see_all.click")
    }

    public data class ProjecthubView(
        override val name: String,
    ) : AnalyticsEvent {
        public override val parameters: Map<String, Any> =
            mapOf(
                "tool_id" to "home",
                "analyticsLib" to "0.1.278",
            )

        init {
            freeze()
        }

        public constructor() : this("projecthub.view")
    }

    public data class RfiAssign(
        override val name: String,
        val rfiId: String,
        val newAssigneeType: String,
        val previousAssigneeType: String,
    ) : AnalyticsEvent {
        /**
         * Unlike the projecthub events, tool_id here is "rfis"; both assignee types are sent even
         * when they are equal.
         */
        public override val parameters: Map<String, Any> =
            mapOf(
                "rfi_id" to rfiId,
                "new_assignee_type" to newAssigneeType,
                "previous_assignee_type" to previousAssigneeType,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278",
            )

        init {
            freeze()
        }

        public constructor(
            rfiId: String,
            newAssigneeType: String,
            previousAssigneeType: String
        ) : this("rfi.assign", rfiId, newAssigneeType, previousAssigneeType)
    }

    /**
     * @param name name of the event required by AnalyticsEvent
     */
    data class RfiChangeState constructor(
        override val name: String,
        val rfiId: String,
        val newState: RfiStatus,
        val previousState: RfiStatus,
        val workflowType: RfiWorkFlowType,
        val rfiType: RfiType,
        val changeAssignee: Boolean,
        val isRevision: Boolean?,
        val numberAssignees: Int,
        val numberNonMemberAssignees: Int,
        val numberCoReviewers: Int,
        val numberCopiedResponses: Int,
        val numberResponses: Int,
        val numberReviewers: Int,
        val isOfficialResponseEditable: Boolean,
        val officialResponseTextAdded: Boolean,
        val performerRfiPermission: List<RfiUserRole>,
        val commentAdded: Boolean,
        val typesDefaultFieldsNumber: Int?,
        val typesDefaultFieldsList: List<RfiTypeDefaultFields>?,
        val typesDefaultFieldsChanged: Int?,
        val numberAttachmentsAdded: Int?,
        val numberAttachmentsDeleted: Int?,
        val numberAttachmentsSubmitted: Int?,
        val fileExtension: List<String>?,
    ): AnalyticsEvent {
        /**
         * Assigned once in init from the constructor values. As a body property it is outside
         * data-class equals, hashCode and copy's parameters, but copy() runs init again and
         * rebuilds the map.
         */
        override val parameters: Map<String, Any?>

        /**
         * Fixes the event name to "rfi.change_state". The primary constructor still accepts any
         * name.
         */
        constructor(
                rfiId: String,
                newState: RfiStatus,
                previousState: RfiStatus,
                workflowType: RfiWorkFlowType,
                rfiType: RfiType,
                changeAssignee: Boolean,
                isRevision: Boolean?,
                numberAssignees: Int,
                numberNonMemberAssignees: Int,
                numberCoReviewers: Int,
                numberCopiedResponses: Int,
                numberResponses: Int,
                numberReviewers: Int,
                isOfficialResponseEditable: Boolean,
                officialResponseTextAdded: Boolean,
                performerRfiPermission: List<RfiUserRole>,
                commentAdded: Boolean,
                typesDefaultFieldsNumber: Int?,
                typesDefaultFieldsList: List<RfiTypeDefaultFields>?,
                typesDefaultFieldsChanged: Int?,
                numberAttachmentsAdded: Int?,
                numberAttachmentsDeleted: Int?,
                numberAttachmentsSubmitted: Int?,
                fileExtension: List<String>?
        ) : this("rfi.change_state", rfiId, newState, previousState, workflowType, rfiType, changeAssignee, isRevision, numberAssignees, numberNonMemberAssignees, numberCoReviewers, numberCopiedResponses, numberResponses, numberReviewers, isOfficialResponseEditable, officialResponseTextAdded, performerRfiPermission, commentAdded, typesDefaultFieldsNumber, typesDefaultFieldsList, typesDefaultFieldsChanged, numberAttachmentsAdded, numberAttachmentsDeleted, numberAttachmentsSubmitted, fileExtension)
        init {
            // Enum values go out as their rawValue, and lists of them as lists of raw values.
            // Nullable inputs keep their key with a null value instead of being dropped, so a null
            // typesDefaultFieldsList stays null rather than becoming an empty list.
            parameters = mapOf(
                    "rfi_id" to rfiId,
                    "new_state" to newState.rawValue,
                    "previous_state" to previousState.rawValue,
                    "workflow_type" to workflowType.rawValue,
                    "rfi_type" to rfiType.rawValue,
                    "change_assignee" to changeAssignee,
                    "is_revision" to isRevision,
                    "number_assignees" to numberAssignees,
                    "number_non_member_assignees" to numberNonMemberAssignees,
                    "number_co_reviewers" to numberCoReviewers,
                    "number_copied_responses" to numberCopiedResponses,
                    "number_responses" to numberResponses,
                    "number_reviewers" to numberReviewers,
                    "is_official_response_editable" to isOfficialResponseEditable,
                    "official_response_text_added" to officialResponseTextAdded,
                    "performer_rfi_permission" to performerRfiPermission.map { it.rawValue },
                    "comment_added" to commentAdded,
                    "types_default_fields_number" to typesDefaultFieldsNumber,
                    "types_default_fields_list" to typesDefaultFieldsList?.map { it.rawValue },
                    "types_default_fields_changed" to typesDefaultFieldsChanged,
                    "number_attachments_added" to numberAttachmentsAdded,
                    "number_attachments_deleted" to numberAttachmentsDeleted,
                    "number_attachments_submitted" to numberAttachmentsSubmitted,
                    "file_extension" to fileExtension,
                    "tool_id" to "rfis",
                    "analyticsLib" to "0.1.278"
            )
            // Called last so it runs only after parameters holds the finished map.
            freeze()
        }
    }

    /**
     * Follows the same pattern as RfiChangeState: a fixed name comes through the secondary
     * constructor, and the "tool_id" and "analyticsLib" keys are added to every map.
     */
    data class RfiAttachmentView constructor(
            override val name: String,
            val type: RfiAttachmentType,
            val rfiId: String,
            val origin: RfiOrigin,
            val performerRfiPermission: List<RfiUserRole>
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any?>

        /**
         * Fixes the event name to "rfi.attachment.view".
         */
        constructor(
                type: RfiAttachmentType,
                rfiId: String,
                origin: RfiOrigin,
                performerRfiPermission: List<RfiUserRole>
        ) : this("rfi.attachment.view", type, rfiId, origin, performerRfiPermission)
        init {
            // An empty performerRfiPermission maps to an empty list, so the key is still present.
            parameters = mapOf(
                    "type" to type.rawValue,
                    "rfi_id" to rfiId,
                    "origin" to origin.rawValue,
                    "performer_rfi_permission" to performerRfiPermission.map { it.rawValue },
                    "tool_id" to "rfis",
                    "analyticsLib" to "0.1.278"
            )
            // Runs after parameters is assigned, for the same reason as in RfiChangeState.
            freeze()
        }
    }

    /*
     * Container for the analytics events.
     */
    /**
     * Fires on an RFI state change, with the counts of its co-reviewers.
     */
    data class RfiChangeStateCoReviewers(
        override val name: String,
        val rfiId: String,
        val roles: Int,
        val companies: Int,
        val members: Int
    ) : AnalyticsEvent {
        /**
         * This has the same fields and parameters as RfiChangeStateDistributionList; only the
         * event name tells the two apart.
         */
        constructor(
            rfiId: String,
            roles: Int,
            companies: Int,
            members: Int
        ) : this(
                "rfi.change_state.co_reviewers",
                rfiId,
                roles,
                companies,
                members
        )

        /**
         * Parameters are built once at construction; copy() runs the primary constructor again, so
         * a copied event gets a fresh map from its new values.
         */
        override val parameters = mapOf(
                "rfi_id" to rfiId,
                "roles" to roles,
                "companies" to companies,
                "members" to members,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    /**
     * Fires on an RFI state change, with the counts of its distribution list.
     */
    data class RfiChangeStateDistributionList(
        override val name: String,
        val rfiId: String,
        val roles: Int,
        val companies: Int,
        val members: Int
    ) : AnalyticsEvent {
        constructor(
            rfiId: String,
            roles: Int,
            companies: Int,
            members: Int
        ) : this(
                "rfi.change_state.distribution_list",
                rfiId,
                roles,
                companies,
                members
        )

        override val parameters = mapOf(
                "rfi_id" to rfiId,
                "roles" to roles,
                "companies" to companies,
                "members" to members,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    /**
     * Fires when a comment is added to an RFI.
     */
    data class RfiCommentAdd(
        override val name: String,
        val rfiId: String
    ) : AnalyticsEvent {
        constructor(
            rfiId: String
        ) : this(
                "rfi.comment.add",
                rfiId
        )

        override val parameters = mapOf(
                "rfi_id" to rfiId,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    // Nested analytics event classes for RFI creation.
    // Each builds its parameter map once at construction and then freezes itself.
    /**
     * Fires when a user creates a new RFI.
     */
    data class RfiCreate @JvmOverloads constructor(
        override val name: String = "rfi.create",
        /** The identifier of the rfi. */
        val rfiId: String,
        /** The origin location from which navigation occurs. */
        val origin: NavigationSource,
        /** The workflow type of the RFI. */
        val workflowType: RfiWorkFlowType,

        /** The RFI status. */
        val status: RfiStatus,

        /** Indicates whether to create another RFI. */
        val createAnother: Boolean,

        /** The RFI cost_impact value. */
        val costImpact: RfiCostImpact?,

        /** The RFI schedule_impact value. */
        val scheduleImpact: RfiScheduleImpact?,

        /** The RFI priority value. */
        val priority: RfiPriority?,

        /** The RFI category value. */
        val category: List<RfiCategory>?,

        /** The RFI discipline value. */
        val discipline: List<RfiDiscipline>?,

        /** The value of the RFI reference field. */
        val reference: String,

        /** The RFI creation variant. */
        val rfiVariant: RfiCreateVariation,

        /** Number of assignees added to a new RFI. */
        val numberAssignees: Int,

        /** Number of non-member assignees added to a new RFI. */
        val numberNonMemberAssignees: Int,

        /** Number of co-reviewers added to a new RFI. */
        val numberCoReviewers: Int,

        /** Indicates the user's permission. */
        val performerRfiPermission: List<RfiUserRole>,

        ) : AnalyticsEvent {
        /**
         * Declared in the body, so it is left out of equals, hashCode and copy. It is built only
         * from constructor values, so two equal events always carry equal maps.
         */
        override val parameters: Map<String, Any?>

        init {
            // A null optional field keeps its key with a null value rather than being dropped. A
            // list becomes a list of raw values, so two categories give a two-element list. mapOf
            // keeps this key order. Every event also gets the same fixed "tool_id" and
            // "analyticsLib" values.
            parameters = mapOf(
                "rfi_id" to rfiId,
                "origin" to origin.rawValue,
                "workflow_type" to workflowType.rawValue,
                "status" to status.rawValue,
                "create_another" to createAnother,
                "cost_impact" to costImpact?.rawValue,
                "schedule_impact" to scheduleImpact?.rawValue,
                "priority" to priority?.rawValue,
                "category" to category?.map {it.rawValue},
                "discipline" to discipline?.map {it.rawValue},
                "reference" to reference,
                "rfi_variant" to rfiVariant.rawValue,
                "number_assignees" to numberAssignees,
                "number_non_member_assignees" to numberNonMemberAssignees,
                "number_co_reviewers" to numberCoReviewers,
                "performer_rfi_permission" to performerRfiPermission.map { it.rawValue },
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278"
            )
            // Runs last, once parameters is assigned. A copy() runs init again and builds its own
            // map.
            freeze()
        }
    }

    /**
     * Tracks when a user initiates the creation of an RFI.
     */
    data class RfiCreateClick @JvmOverloads constructor(
        override val name: String = "rfi.create.click",
        /** The origin location from which navigation occurs. */
        val origin: NavigationSource,

        /** The RFI creation variant. */
        val rfiVariant: RfiCreateVariation,

        /** Declares the user's permission. */
        val performerRfiPermission: List<RfiUserRole>

    ) : AnalyticsEvent {
        /**
         * Same scheme as RfiCreate, with only three event-specific keys plus the fixed ones.
         */
        override val parameters: Map<String, Any?>

        init {
            parameters = mapOf(
                "origin" to origin.rawValue,
                "rfi_variant" to rfiVariant.rawValue,
                "performer_rfi_permission" to performerRfiPermission.map { it.rawValue },
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278"
            )
            // Called only after parameters is assigned.
            freeze()
        }
    }

    /**
     * Role, company and member totals for co-reviewers set when an RFI is created. The event name
     * differs from RfiEditCoReviewers, but the parameter keys are the same.
     */
    data class RfiCreateCoReviewers(override val name: String,
                                    val rfiId: String,
                                    val roles: Int,
                                    val companies: Int,
                                    val members: Int) : AnalyticsEvent {
        /**
         * The usual entry point. It fixes the event name, while the primary constructor accepts
         * any name.
         */
        constructor(rfiId: String, roles: Int, companies: Int, members: Int) :
                this(name = "rfi.create.co_reviewers", rfiId = rfiId, roles = roles, companies = companies, members = members)

        /**
         * Computed once at construction from the constructor values. It is a body property, so
         * data-class equals, hashCode and toString ignore it, and copy() builds it again for the
         * new instance.
         */
        override val parameters: Map<String, Any> = mapOf(
                "rfi_id" to rfiId,
                "roles" to roles,
                "companies" to companies,
                "members" to members,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278"
        )

        init {
            // Runs after parameters is assigned, because initializers run in declaration order.
            // Freezing before that assignment would leave a frozen object still being written to,
            // which fails on Kotlin/Native.
            this.freeze()
        }
    }

    data class RfiCreateDistributionList(override val name: String,
                                         val rfiId: String,
                                         val roles: Int,
                                         val companies: Int,
                                         val members: Int) : AnalyticsEvent {
        constructor(rfiId: String, roles: Int, companies: Int, members: Int) :
                this(name = "rfi.create.distribution_list", rfiId = rfiId, roles = roles, companies = companies, members = members)

        override val parameters: Map<String, Any> = mapOf(
                "rfi_id" to rfiId,
                "roles" to roles,
                "companies" to companies,
                "members" to members,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278"
        )

        init {
            this.freeze()
        }
    }

    data class RfiEdit(override val name: String,
                       val rfiId: String,
                       val changedAttribute: RfiAttribute,
                       val changedBy: RfiUserRole,
                       val status: RfiStatus,
                       val errorMessageShown: Boolean,
                       val origin: RfiEditOrigin,
                       val numberLocations: Int,
                       val numberAssignees: Int,
                       val numberNonMemberAssignees: Int,
                       val numberCoReviewers: Int) : AnalyticsEvent {
        constructor(rfiId: String, changedAttribute: RfiAttribute, changedBy: RfiUserRole, status: RfiStatus,
                    errorMessageShown: Boolean, origin: RfiEditOrigin, numberLocations: Int,
                    numberAssignees: Int, numberNonMemberAssignees: Int, numberCoReviewers: Int) :
                this(name = "rfi.edit", rfiId = rfiId, changedAttribute = changedAttribute, changedBy = changedBy,
                        status = status, errorMessageShown = errorMessageShown, origin = origin,
                        numberLocations = numberLocations, numberAssignees = numberAssignees,
                        numberNonMemberAssignees = numberNonMemberAssignees, numberCoReviewers = numberCoReviewers)

        override val parameters: Map<String, Any> = mapOf(
                "rfi_id" to rfiId,
                "changed_attribute" to changedAttribute.rawValue,
                "changed_by" to changedBy.rawValue,
                "status" to status.rawValue,
                "error_message_shown" to errorMessageShown,
                "origin" to origin.rawValue,
                "number_locations" to numberLocations,
                "number_assignees" to numberAssignees,
                "number_non_member_assignees" to numberNonMemberAssignees,
                "number_co_reviewers" to numberCoReviewers,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278"
        )

        init {
            this.freeze()
        }
    }

    data class RfiEditCoReviewers(override val name: String,
                                  val rfiId: String,
                                  val roles: Int,
                                  val companies: Int,
                                  val members: Int
    ) : AnalyticsEvent {
        constructor(rfiId: String, roles: Int, companies: Int, members: Int) :
                this(name = "rfi.edit.co_reviewers", rfiId = rfiId, roles = roles, companies = companies, members = members)

        override val parameters: Map<String, Any> = mapOf(
                "rfi_id" to rfiId,
                "roles" to roles,
                "companies" to companies,
                "members" to members,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278"
        )

        init {
            this.freeze()
        }
    }

    // Nested analytics event classes. Each nested event builds its parameter map once, freezes
    // itself, and exposes its fields through the AnalyticsEvent interface.
    data class RfiEditDistributionList (
        override val name: String,
        val rfiId: String,
        val roles: Int,
        val companies: Int,
        val members: Int
    ) : AnalyticsEvent {

        /**
         * Declared outside the primary constructor, so this map is left out of equals, hashCode,
         * toString and copy's parameters. copy() runs init again and rebuilds the map from the new
         * values.
         */
        override val parameters: Map<String, Any>
        init {
            // The keys are the names sent with the event. Every event also carries the same
            // tool_id and analyticsLib entries.
            parameters = mapOf(
                "rfi_id" to rfiId,
                "roles" to roles,
                "companies" to companies,
                "members" to members,
                "tool_id" to  "rfis",
                "analyticsLib" to "0.1.278"
            )
            // Keep freeze as the last step of init. Once the object is frozen it can no longer be
            // mutated, so any field set after this call would fail.
            freeze(this)
        }

        /**
         * This constructor fixes the event name, while the primary constructor still accepts any
         * name.
         */
        constructor(
            rfiId: String,
            roles: Int,
            companies: Int,
            members: Int
        ): this("rfi.edit.distribution_list", rfiId, roles, companies, members)
    }

    data class RfiError (
        override val name: String,
        val action: RfiAtributeAction,
        val error: RfiErrorType,
        val relatedField: RfiAttribute
    ) : AnalyticsEvent {

        override val parameters: Map<String, Any>
        init {
            // Enum fields are sent as their rawValue rather than the enum itself.
            parameters = mapOf(
                "action" to action.rawValue,
                "error" to error.rawValue,
                "related_field" to relatedField.rawValue,
                "tool_id" to  "rfis",
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }

        constructor(
            action: RfiAtributeAction,
            error: RfiErrorType,
            relatedField: RfiAttribute
        ): this("rfi.error", action, error, relatedField)
    }

    data class RfiExport (
        override val name: String,
        val rfiId: String,
        val exportType: RfiExportFileTypes
    ) : AnalyticsEvent {

        override val parameters: Map<String, Any>
        init {
            parameters = mapOf(
                "rfi_id" to rfiId,
                "export_type" to exportType.rawValue,
                "tool_id" to  "rfis",
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }

        constructor(
            rfiId: String,
            exportType: RfiExportFileTypes
        ): this("rfi.export", rfiId, exportType)
    }

    data class RfiFileDownload (
        override val name: String,
        val rfiId: String,
        val urn: String,
        val projectId: String
    ) : AnalyticsEvent {

        override val parameters: Map<String, Any>
        init {
            parameters = mapOf(
                "rfi_id" to rfiId,
                "urn" to urn,
                "project_id" to projectId,
                "tool_id" to  "rfis",
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }

        constructor(
            rfiId: String,
            urn: String,
            projectId: String
        ): this("rfi.file.download", rfiId, urn, projectId)
    }

    data class RfiFileDownloadError (
        override val name: String,
        val projectId: String,
        val rfiId: String,
        val urn: String,
        val fileType: String,
        val error: String
    ) : AnalyticsEvent {

        override val parameters: Map<String, Any>
        init {
            parameters = mapOf(
                "project_id" to projectId,
                "rfi_id" to rfiId,
                "urn" to urn,
                "file_type" to fileType,
                "error" to error,
                "tool_id" to  "rfis",
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }

        /**
         * Here projectId comes first, unlike RfiFileDownload. All five arguments are Strings, so
         * swapped positional arguments still compile.
         */
        constructor(
            projectId: String,
            rfiId: String,
            urn: String,
            fileType: String,
            error: String
        ): this("rfi.file.download.error", projectId, rfiId, urn, fileType, error)
    }

    data class RfiListChangeColumns (
        override val name: String,
        val column: String,
        val type: RfiChangeColumnType
    ) : AnalyticsEvent {

        override val parameters: Map<String, Any>
        init {
            parameters = mapOf(
                "column" to column,
                "type" to type.rawValue,
                "tool_id" to  "rfis",
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }

        constructor(
            column: String,
            type: RfiChangeColumnType
        ): this("rfi.list.change.columns", column, type)
    }

    // RFI list events (export, filter, search, sort and view), each with its name,
    // its attributes and the analytics parameters built from them.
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

    /*
     * Every event map also carries the fixed "tool_id" and "analyticsLib" entries, so both keys are
     * present on every event.
     */
    /// The data class representing the `rfi.reference.add` event.
    /// Default Initializer for AnalyticsEvents.RfiReferenceAdd.
    /// - Parameter rfiId: String: The ID of the RFI.   REQUIRED
    /// - Parameter referenceType: enum (RfiReferenceType): The type of the reference. REQUIRED
    /// - Parameter isNew: Boolean: Whether the reference is newly added. REQUIRED
    /// - Parameter referenceId: String: The ID of the reference. REQUIRED
    /// - Parameter rfiEntity: String: The RFI entity of the reference.   REQUIRED
    /// - Parameter source: enum (RfiReferenceSource), The source of the reference. REQUIRED
    data class RfiReferenceAdd(override val name: String, val rfiId: String, val referenceType: RfiReferenceType, val isNew: Boolean, val referenceId: String, val rfiEntity: String, val source: RfiReferenceSource) : AnalyticsEvent {
        /**
         * Built once from the constructor values. Because it is a body property, the data-class
         * equals, hashCode, toString and copy ignore it, and copy rebuilds it from the new values.
         */
        override val parameters: Map<String, Any?> = mapOf(
                "rfi_id" to rfiId,
                "reference_type" to referenceType.rawValue,
                "is_new" to isNew,
                "reference_id" to referenceId,
                "rfi_entity" to rfiEntity,
                "source" to source.rawValue,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278"
        )

        init{
            // This init comes after the parameters declaration, so the map is already set when
            // freeze runs. Moving it above would pass an object whose parameters is still null.
            freeze(this)
        }

        // Secondary constructor to aid in creation of the `rfi.reference.add` RFI event
        constructor(rfiId: String, referenceType: RfiReferenceType, isNew: Boolean, referenceId: String, rfiEntity: String, source: RfiReferenceSource): this(
                "rfi.reference.add",
                rfiId,
                referenceType,
                isNew,
                referenceId,
                rfiEntity,
                source)
    }

    /// The data class representing the `rfi.reference.remove` event.
    data class RfiReferenceRemove(override val name: String, val rfiId: String, val referenceType: RfiReferenceType, val referenceId: String, val rfiEntity: String, val source: RfiReferenceSource) : AnalyticsEvent {
        /**
         * Same keys as RfiReferenceAdd, except there is no "is_new".
         */
        override val parameters: Map<String, Any?> = mapOf(
                "rfi_id" to rfiId,
                "reference_type" to referenceType.rawValue,
                "reference_id" to referenceId,
                "rfi_entity" to rfiEntity,
                "source" to source.rawValue,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278"
        )

        init{
            // Must stay below parameters for the same initialization-order reason as in
            // RfiReferenceAdd.
            freeze(this)
        }

        // Secondary constructor to aid in creation of the `rfi.reference.remove` RFI event
        constructor(rfiId: String, referenceType: RfiReferenceType, referenceId: String, rfiEntity: String, source: RfiReferenceSource): this(
                "rfi.reference.remove",
                rfiId,
                referenceType,
                referenceId,
                rfiEntity,
                source)
    }

    /// The data class representing the `rfi.response.add` event.
    data class RfiResponseAdd(override val name: String, val rfiId: String, val oxygenId: String, val rfiPermission: List<RfiUserRole>, val status: RfiStatus, val responseType: RfiResponseType, val resubmitted: Boolean,
                              val numberAttachmentsAdded: Int?, val numberAttachmentsDeleted: Int?, val numberAttachmentsSubmitted: Int?, val fileExtension: List<String>?) : AnalyticsEvent {
        /**
         * Null attachment counts and a null fileExtension remain in the map as keys with null
         * values rather than being dropped. An empty rfiPermission becomes an empty list.
         */
        override val parameters: Map<String, Any?> = mapOf(
                "rfi_id" to rfiId,
                "oxygen_id" to oxygenId,
                "rfi_permission" to rfiPermission.map { r -> r.rawValue },
                "status" to status.rawValue,
                "response_type" to responseType.rawValue,
                "resubmitted" to resubmitted,
                "number_attachments_added" to numberAttachmentsAdded,
                "number_attachments_deleted" to numberAttachmentsDeleted,
                "number_attachments_submitted" to numberAttachmentsSubmitted,
                "file_extension" to fileExtension,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278"
        )

        init{
            // Must stay below parameters so the map is assigned before freeze sees the object.
            freeze(this)
        }

        // Secondary constructor to aid in creation of the `rfi.response.add` RFI event
        constructor(rfiId: String, oxygenId: String, rfiPermission: List<RfiUserRole>, status: RfiStatus, responseType: RfiResponseType, resubmitted: Boolean,
                    numberAttachmentsAdded: Int?, numberAttachmentsDeleted: Int?, numberAttachmentsSubmitted: Int?, fileExtension: List<String>?): this(
                "rfi.response.add",
                rfiId,
                oxygenId,
                rfiPermission,
                status,
                responseType,
                resubmitted,
                numberAttachmentsAdded,
                numberAttachmentsDeleted,
                numberAttachmentsSubmitted,
                fileExtension)
    }

    /**
     * The primary constructor accepts any name; only the secondary constructor pins the fixed
     * event name.
     */
    data class RfiSettingsEdit(
        override val name: String,
        public val attribute: RfiAttribute,
    ) : AnalyticsEvent {
        /**
         * Built once at construction from the constructor values. It is not a primary-constructor
         * property, so equals, hashCode, toString and copy ignore it, and copy rebuilds it from
         * the new values.
         */
        override val parameters: Map<String, Any> = mapOf(
            "attribute" to attribute.rawValue,
            "tool_id" to "rfis",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Init blocks run in declaration order after the property initializers above, so
         * parameters is already filled when freeze is called.
         */
        init { freeze(this) }

        // Convenience constructor for the fixed event name
        constructor(attribute: RfiAttribute) : this("rfi.settings.edit", attribute)
    }
    data class RfiSettingsView(
        override val name: String,
        public val dummyParameter: String,
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "dummy_parameter" to dummyParameter,
            "tool_id" to "rfis",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }

        // Convenience constructor for the fixed event name
        constructor(dummyParameter: String) : this("rfi.settings.view", dummyParameter)
    }
    data class RfiSkipClick(
        override val name: String,
        public val rfiId: String,
        public val oxygenId: String,
        public val rfiPermission: List<RfiUserRole>,
        public val status: RfiStatus,
        public val numberResponses: Int,
        public val numberReviewers: Int,
    ) : AnalyticsEvent {
        /**
         * Permissions go out as a list of raw values in the given order. An empty list still sends
         * the key with an empty list.
         */
        override val parameters: Map<String, Any> = mapOf(
            "rfi_id" to rfiId,
            "oxygen_id" to oxygenId,
            "rfi_permission" to rfiPermission.map { it.rawValue },
            "status" to status.rawValue,
            "number_responses" to numberResponses,
            "number_reviewers" to numberReviewers,
            "tool_id" to "rfis",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }

        // Convenience constructor for the fixed event name
        constructor(
            rfiId: String,
            oxygenId: String,
            rfiPermission: List<RfiUserRole>,
            status: RfiStatus,
            numberResponses: Int,
            numberReviewers: Int
        ) : this(
            name = "rfi.skip.click",
            rfiId = rfiId,
            oxygenId = oxygenId,
            rfiPermission = rfiPermission,
            status = status,
            numberResponses = numberResponses,
            numberReviewers = numberReviewers
        )
    }
    data class RfiSkipConfirm(
        override val name: String,
        public val rfiId: String,
        public val oxygenId: String,
        public val rfiPermission: List<RfiUserRole>,
        public val status: RfiStatus,
    ) : AnalyticsEvent {
        /**
         * Same keys as the skip click event, minus the response and reviewer counts.
         */
        override val parameters: Map<String, Any> = mapOf(
            "rfi_id" to rfiId,
            "oxygen_id" to oxygenId,
            "rfi_permission" to rfiPermission.map { it.rawValue },
            "status" to status.rawValue,
            "tool_id" to "rfis",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }

        // Convenience constructor for the fixed event name
        constructor(
            rfiId: String,
            oxygenId: String,
            rfiPermission: List<RfiUserRole>,
            status: RfiStatus
        ) : this(
            name = "rfi.skip.confirm",
            rfiId = rfiId,
            oxygenId = oxygenId,
            rfiPermission = rfiPermission,
            status = status
        )
    }

    /**
     * Equality and copy use only the primary constructor properties; parameters is derived from
     * them at construction, and a copy rebuilds it.
     */
    data class RfiView(
        override val name: String,
        val rfiId: String,
        val origin: NavigationSource,
        val status: RfiStatus,
        val assignee: String,
        val rfiVariant: RfiVariant,
        val hiddenFileCount: Int?,
        val referencesCount: Int?
    ) : AnalyticsEvent {
        /**
         * Nullable values are put even when null, so hidden_file_count and references_count are
         * always present as keys, possibly with null values.
         */
        override val parameters: Map<String, Any?> = buildMap {
            put("rfi_id", rfiId)
            put("origin", origin.rawValue)
            put("status", status.rawValue)
            put("assignee", assignee)
            put("rfi_variant", rfiVariant.rawValue)
            put("hidden_file_count", hiddenFileCount)
            put("references_count", referencesCount)
            // Every event adds the same tool_id and analyticsLib entries after its own fields.
            put("tool_id", "rfis")
            put("analyticsLib", "0.1.278")
        }

        /**
         * Property initializers and init blocks run in declaration order, so parameters is already
         * built when freeze runs; moving this block above parameters would pass freeze an object
         * whose map is still null.
         */
        init {
            freeze(this)
        }

        /**
         * This constructor fixes the name to "rfi.view"; the primary constructor accepts any name.
         */
        constructor(
            rfiId: String,
            origin: NavigationSource,
            status: RfiStatus,
            assignee: String,
            rfiVariant: RfiVariant,
            hiddenFileCount: Int?,
            referencesCount: Int?
        ) : this(
            name = "rfi.view",
            rfiId = rfiId,
            origin = origin,
            status = status,
            assignee = assignee,
            rfiVariant = rfiVariant,
            hiddenFileCount = hiddenFileCount,
            referencesCount = referencesCount
        )
    }

    data class RfiViewComments(
        override val name: String,
        val rfiId: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = buildMap {
            put("rfi_id", rfiId)
            put("tool_id", "rfis")
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }

        constructor(
            rfiId: String
        ) : this(
            name = "rfi.view.comments",
            rfiId = rfiId
        )
    }

    /**
     * With no fields of its own, this event's parameters hold only tool_id and analyticsLib, so
     * two instances with the same name are equal.
     */
    data class ScheduleActivitySuggestUpdatesClick(
        override val name: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = buildMap {
            put("tool_id", "schedule")
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }

        constructor() : this(
            name = "schedule.activity.suggest_updates.click"
        )
    }

    data class ScheduleActivitySuggestUpdatesExpandList(
        override val name: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = buildMap {
            put("tool_id", "schedule")
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }

        constructor() : this(
            name = "schedule.activity.suggest_updates.expand_list"
        )
    }

    data class ScheduleActivitySuggestUpdatesSubmit(
        override val name: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = buildMap {
            put("tool_id", "schedule")
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }

        constructor() : this(
            name = "schedule.activity.suggest_updates.submit"
        )
    }

    data class ScheduleActivitySuggestionsLogSuggestionDetails(
        override val name: String,
        val suggestionStatus: ScheduleActivitiesSuggestionStatus,
        val isDelayed: Boolean?,
        val costImpact: Boolean?
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = buildMap {
            put("suggestion_status", suggestionStatus.rawValue)
            // A null here is stored as an explicit null under is_delayed.
            put("is_delayed", isDelayed)
            put("cost_impact", costImpact)
            put("tool_id", "schedule")
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }

        constructor(
            suggestionStatus: ScheduleActivitiesSuggestionStatus,
            isDelayed: Boolean?,
            costImpact: Boolean?
        ) : this(
            name = "schedule.activity.suggestions_log.suggestion_details",
            suggestionStatus = suggestionStatus,
            isDelayed = isDelayed,
            costImpact = costImpact
        )
    }

    data class ScheduleActivitySuggestionsLogView(
        override val name: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = buildMap {
            put("tool_id", "schedule")
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }

        constructor() : this(
            name = "schedule.activity.suggestions_log.view"
        )
    }

    // Schedule screen events: each one builds its parameter map and is frozen once it is set up.
    data class ScheduleActivityView(override val name: String, val scheduleId: String, val activityId: String, val linkSource: String?): AnalyticsEvent {
        /**
         * Kotlin runs property initializers and init blocks in declaration order, so this map must
         * stay above init; moving init higher would freeze the object before parameters is set.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "schedule_id" to scheduleId,
            "activity_id" to activityId,
            "link_source" to linkSource,
            "tool_id" to "schedule",
            "analyticsLib" to "0.1.278"
        )
        init { freeze(this) }
        /**
         * This constructor fixes the event name. The primary one accepts any name, and name takes
         * part in equals, so events that differ only in name are unequal.
         */
        constructor(scheduleId: String, activityId: String, linkSource: String?): this(name = "schedule.activity.view", scheduleId, activityId, linkSource)
    }
    data class ScheduleGanttView(override val name: String, val scheduleId: String): AnalyticsEvent {
        /**
         * parameters is not a primary-constructor property, so equals, hashCode and copy ignore
         * it. copy rebuilds the map from the new values and runs init again.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "schedule_id" to scheduleId,
            "tool_id" to "schedule",
            "analyticsLib" to "0.1.278"
        )
        init { freeze(this) }
        constructor(scheduleId: String): this(name = "schedule.gantt.view", scheduleId)
    }
    data class ScheduleGanttFilter(override val name: String, val scheduleId: String, val attribute: ScheduleActivitiesFilterAttribute, val activityCodeName: String?): AnalyticsEvent {
        /**
         * The enum's rawValue is sent, not its Kotlin name. A null activityCodeName stays in the
         * map as a key with a null value.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "schedule_id" to scheduleId,
            "attribute" to attribute.rawValue,
            "activity_code_name" to activityCodeName,
            "tool_id" to "schedule",
            "analyticsLib" to "0.1.278"
        )
        init { freeze(this) }
        constructor(scheduleId: String, attribute: ScheduleActivitiesFilterAttribute, activityCodeName: String?): this(name = "schedule.gantt.filter", scheduleId, attribute, activityCodeName)
    }
    data class ScheduleGanttSearch(override val name: String, val scheduleId: String): AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
            "schedule_id" to scheduleId,
            "tool_id" to "schedule",
            "analyticsLib" to "0.1.278"
        )
        init { freeze(this) }
        constructor(scheduleId: String): this(name = "schedule.gantt.search", scheduleId)
    }
    data class ScheduleGanttTimeframe(override val name: String, val scheduleId: String, val timeFrame: ScheduleActivitiesTimeFrame): AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
            "schedule_id" to scheduleId,
            "time_frame" to timeFrame.rawValue,
            "tool_id" to "schedule",
            "analyticsLib" to "0.1.278"
        )
        init { freeze(this) }
        constructor(scheduleId: String, timeFrame: ScheduleActivitiesTimeFrame): this(name = "schedule.gantt.timeframe", scheduleId, timeFrame)
    }
    data class ScheduleHomepageView(override val name: String, val tab: ScheduleHomepageTab): AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
            "tab" to tab.rawValue,
            "tool_id" to "schedule",
            "analyticsLib" to "0.1.278"
        )
        init { freeze(this) }
        constructor(tab: ScheduleHomepageTab): this(name = "schedule.homepage.view", tab)
    }
    /**
     * The "analyticsLib" literal repeats in every event, so change every copy together.
     */
    data class ScheduleHomepageSearch(override val name: String): AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
            "tool_id" to "schedule",
            "analyticsLib" to "0.1.278"
        )
        init { freeze(this) }
        constructor(): this(name = "schedule.homepage.search")
    }

    /**
     * Every parameter key also carries the fixed tool_id and analyticsLib values.
     */
    data class SchedulePlanTaskEdit(
        override val name: String,
        val planPermissionLevel: SchedulePlanPermissionLevel?,
        val planView: SchedulePlanView,
        val attribute: SchedulePlanTaskEditAttribute,
        val attributeValue: SchedulePlanTaskEditAttributeValue,
        val attributePreviousValue: SchedulePlanTaskEditAttributeValue?,
        val taskKind: SchedulePlanTaskKind?,
        val isConnectedPlan: Boolean?,
        val isConnectedTask: Boolean,
    ) : AnalyticsEvent {

        /**
         * Fixes the event name; the primary constructor accepts any name, and that name takes part
         * in equals and copy.
         */
        constructor(
            planPermissionLevel: SchedulePlanPermissionLevel?,
            planView: SchedulePlanView,
            attribute: SchedulePlanTaskEditAttribute,
            attributeValue: SchedulePlanTaskEditAttributeValue,
            attributePreviousValue: SchedulePlanTaskEditAttributeValue?,
            taskKind: SchedulePlanTaskKind?,
            isConnectedPlan: Boolean?,
            isConnectedTask: Boolean,
        ) : this(
            "schedule.plan.task.edit",
            planPermissionLevel,
            planView,
            attribute,
            attributeValue,
            attributePreviousValue,
            taskKind,
            isConnectedPlan,
            isConnectedTask
        )

        /**
         * Built once at construction from the constructor values, before init runs. Nullable
         * fields keep their key and map to a null value, so the key set is the same for every
         * instance.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "plan_permission_level" to planPermissionLevel?.rawValue,
            "plan_view" to planView.rawValue,
            "attribute" to attribute.rawValue,
            "attribute_value" to attributeValue.rawValue,
            "attribute_previous_value" to attributePreviousValue?.rawValue,
            "task_kind" to taskKind?.rawValue,
            "is_connected_plan" to isConnectedPlan,
            "is_connected_task" to isConnectedTask,
            "tool_id" to "schedule",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Property initializers run in declaration order ahead of this block, so parameters is
         * already populated when freeze is called.
         */
        init {
            this.freeze()
        }
    }

    data class SchedulePlanTaskQuickComplete(
        override val name: String,
        val planPermissionLevel: SchedulePlanPermissionLevel?,
        val isConnectedTask: Boolean
    ) : AnalyticsEvent {

        /**
         * Supplies the fixed quick_complete event name.
         */
        constructor(
            planPermissionLevel: SchedulePlanPermissionLevel?,
            isConnectedTask: Boolean
        ) : this("schedule.plan.task.quick_complete", planPermissionLevel, isConnectedTask)

        override val parameters: Map<String, Any?> = mapOf(
            "plan_permission_level" to planPermissionLevel?.rawValue,
            "is_connected_task" to isConnectedTask,
            "tool_id" to "schedule",
            "analyticsLib" to "0.1.278"
        )

        init {
            this.freeze()
        }
    }

    data class SchedulePlanTaskReopen(
        override val name: String,
        val planPermissionLevel: SchedulePlanPermissionLevel?,
        val isConnectedTask: Boolean
    ) : AnalyticsEvent {

        /**
         * Supplies the fixed reopen event name.
         */
        constructor(
            planPermissionLevel: SchedulePlanPermissionLevel?,
            isConnectedTask: Boolean
        ) : this("schedule.plan.task.reopen", planPermissionLevel, isConnectedTask)

        override val parameters: Map<String, Any?> = mapOf(
            "plan_permission_level" to planPermissionLevel?.rawValue,
            "is_connected_task" to isConnectedTask,
            "tool_id" to "schedule",
            "analyticsLib" to "0.1.278"
        )

        init {
            this.freeze()
        }
    }

    /*
     * Holds the nested analytics event types.
     */
    /**
     * The primary constructor accepts any event name, while the secondary constructor fixes it.
     * Equality and hashCode cover only the constructor properties, so parameters plays no part in
     * comparing events.
     */
    data class SchedulePlanTaskView(
        override val name: String,
        val planPermissionLevel: SchedulePlanPermissionLevel?,
        val taskKind: SchedulePlanTaskKind?,
        val taskType: SchedulePlanTaskType?,
        val taskStatus: SchedulePlanTaskStatus?,
        val taskWorkType: SchedulePlanTaskWorkType?,
        val isConnectedPlan: Boolean?,
        val isConnectedTask: Boolean,
    ) : AnalyticsEvent {
        /**
         * Supplies the fixed event name "schedule.plan.task.view", so callers pass only the task
         * fields.
         */
        @Suppress("unused")
        constructor(
            planPermissionLevel: SchedulePlanPermissionLevel?, taskKind: SchedulePlanTaskKind?,
            taskType: SchedulePlanTaskType?, taskStatus: SchedulePlanTaskStatus?,
            taskWorkType: SchedulePlanTaskWorkType?, isConnectedPlan: Boolean?,
            isConnectedTask: Boolean
        ) :
                this(
                    "schedule.plan.task.view",
                    planPermissionLevel,
                    taskKind,
                    taskType,
                    taskStatus,
                    taskWorkType,
                    isConnectedPlan,
                    isConnectedTask,
                )

        /**
         * Built once while the object is constructed, not on each read. The map is returned typed
         * as whatever the interface declares.
         */
        override val parameters = let {
            val params: MutableMap<String, Any?> = mutableMapOf()

            // Each key is always present. A null argument stores a null value rather than omitting
            // the key, so receivers see every field.
            params["plan_permission_level"] = planPermissionLevel?.rawValue
            params["task_kind"] = taskKind?.rawValue
            params["task_type"] = taskType?.rawValue
            params["task_status"] = taskStatus?.rawValue
            params["task_work_type"] = taskWorkType?.rawValue
            params["is_connected_plan"] = isConnectedPlan
            params["is_connected_task"] = isConnectedTask

            // Every event in this class adds the same tool_id and analyticsLib pair after its own
            // fields. None of the field keys collide with these.
            params["tool_id"] = "schedule"
            params["analyticsLib"] = "0.1.278"

            params
        }

        /**
         * Initializers and init blocks run in source order, so this stays after parameters to see
         * the map already built.
         */
        init {
            freeze()
        }
    }

    data class SchedulePlanTasksListFilter(
        override val name: String,
        val attribute: SchedulePlanTaskFilterAttribute,
        val attributeValue: List<SchedulePlanTaskFilterAttributeValue>?,
    ) : AnalyticsEvent {
        @Suppress("unused")
        constructor(attribute: SchedulePlanTaskFilterAttribute, attributeValue: List<SchedulePlanTaskFilterAttributeValue>?) :
                this(
                    "schedule.plan.tasks_list.filter",
                    attribute,
                    attributeValue,
                )

        override val parameters = let {
            val params: MutableMap<String, Any?> = mutableMapOf()

            params["attribute"] = attribute.rawValue
            // A null list stays null, while an empty list maps to an empty list, so the two remain
            // distinguishable.
            params["attribute_value"] = attributeValue?.map { it.rawValue }

            params["tool_id"] = "schedule"
            params["analyticsLib"] = "0.1.278"

            params
        }

        init {
            freeze()
        }
    }

    /**
     * This event carries no fields of its own, only the tool_id and analyticsLib pair.
     */
    data class SchedulePlanTasksListSearch(
        override val name: String,
    ) : AnalyticsEvent {
        @Suppress("unused")
        constructor() :
                this(
                    "schedule.plan.tasks_list.search",
                )

        override val parameters = let {
            val params: MutableMap<String, Any?> = mutableMapOf()

            params["tool_id"] = "schedule"
            params["analyticsLib"] = "0.1.278"

            params
        }

        init {
            freeze()
        }
    }

    data class SchedulePlanTasksListSort(
        override val name: String,
        val attribute: SchedulePlanTaskSortAttribute,
        val isFiltered: Boolean,
    ) : AnalyticsEvent {
        @Suppress("unused")
        constructor(attribute: SchedulePlanTaskSortAttribute, isFiltered: Boolean) :
                this(
                    "schedule.plan.tasks_list.sort",
                    attribute,
                    isFiltered,
                )

        override val parameters = let {
            val params: MutableMap<String, Any?> = mutableMapOf()

            params["attribute"] = attribute.rawValue
            params["is_filtered"] = isFiltered

            params["tool_id"] = "schedule"
            params["analyticsLib"] = "0.1.278"

            params
        }

        init {
            freeze()
        }
    }

    data class SchedulePlanTasksListTimeframe(
        override val name: String,
        val timeFrame: SchedulePlanTasksListTimeFrame,
    ) : AnalyticsEvent {
        @Suppress("unused")
        constructor(timeFrame: SchedulePlanTasksListTimeFrame) :
                this(
                    "schedule.plan.tasks_list.timeframe",
                    timeFrame,
                )

        override val parameters = let {
            val params: MutableMap<String, Any?> = mutableMapOf()

            params["time_frame"] = timeFrame.rawValue

            params["tool_id"] = "schedule"
            params["analyticsLib"] = "0.1.278"

            params
        }

        init {
            freeze()
        }
    }

    data class SchedulePlanTasksListView(
        override val name: String,
        val planPermissionLevel: SchedulePlanPermissionLevel?,
    ) : AnalyticsEvent {
        @Suppress("unused")
        constructor(planPermissionLevel: SchedulePlanPermissionLevel?) :
                this(
                    "schedule.plan.tasks_list.view",
                    planPermissionLevel,
                )

        override val parameters = let {
            val params: MutableMap<String, Any?> = mutableMapOf()

            params["plan_permission_level"] = planPermissionLevel?.rawValue

            params["tool_id"] = "schedule"
            params["analyticsLib"] = "0.1.278"

            params
        }

        init {
            freeze()
        }
    }

    // Nested event types for schedule and sheet analytics. Each type holds an event name and a
    // parameter map, and is frozen once built.
    /**
     * name still sits in the primary constructor, so two events with different names are unequal
     * even when their parameters match.
     */
    data class ScheduleSessionStart(
        override val name: String = "schedule.session.start",
    ) : AnalyticsEvent {
        /**
         * Every event ends with the same tool_id and analyticsLib pair. The version string is
         * repeated in each class, so all copies must change together.
         */
        override val parameters: Map<String, Any?> = mapOf<String, Any?>(
            "tool_id" to "schedule",
            "analyticsLib" to "0.1.278",
        )

        /**
         * This block must stay below the parameters initializer. Kotlin runs initializers and init
         * blocks in declaration order, so moving it up would call freeze(this) before parameters
         * is set.
         */
        init {
            freeze(this)
        }
    }

    data class ScheduleSuggestionCreate(
        override val name: String,
        val suggestionId: String,
        val schedulePermissionLevel: SchedulePermissionLevel,
        val delay: Boolean,
        val costImpact: Boolean,
        val suggestionNote: Boolean,
        val rootCause: Boolean,
    ) : AnalyticsEvent {
        /**
         * The four Booleans go to the primary constructor by position. Swapping two of them still
         * compiles and silently mislabels the map entries.
         */
        constructor(
            suggestionId: String,
            schedulePermissionLevel: SchedulePermissionLevel,
            delay: Boolean,
            costImpact: Boolean,
            suggestionNote: Boolean,
            rootCause: Boolean,
        ) : this(
            "schedule.suggestion.create",
            suggestionId,
            schedulePermissionLevel,
            delay,
            costImpact,
            suggestionNote,
            rootCause,
        )

        /**
         * Being outside the primary constructor, parameters is left out of equals, hashCode,
         * toString and copy. A copy() rebuilds it from the copied fields.
         */
        override val parameters: Map<String, Any?> = mapOf<String, Any?>(
            "suggestion_id" to suggestionId,
            "schedule_permission_level" to schedulePermissionLevel.rawValue,
            "delay" to delay,
            "cost_impact" to costImpact,
            "suggestion_note" to suggestionNote,
            "root_cause" to rootCause,
            "tool_id" to "schedule",
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze(this)
        }
    }

    data class SheetCompareListView(
        override val name: String,
        val source: String,
        val viewerType: SheetViewerType,
    ) : AnalyticsEvent {
        /**
         * This constructor supplies the fixed event name. Calling the primary one lets a caller
         * send any name.
         */
        constructor(source: String, viewerType: SheetViewerType) :
            this("sheet.compare.list.view", source, viewerType)

        override val parameters: Map<String, Any?> = mapOf<String, Any?>(
            "source" to source,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "sheets",
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze(this)
        }
    }


    data class SheetCollectionFavorite(
        override val name: String,
        val action: CollectionFavoriteAction,
    ) : AnalyticsEvent {
        constructor(action: CollectionFavoriteAction) : this("sheet.collection.favorite", action)

        override val parameters: Map<String, Any?> = mapOf<String, Any?>(
            "action" to action.rawValue,
            "tool_id" to "sheets",
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze(this)
        }
    }

    data class SheetCollectionSwitch(
        override val name: String,
        val collectionType: CollectionType,
    ) : AnalyticsEvent {
        constructor(collectionType: CollectionType) : this("sheet.collection.switch", collectionType)

        override val parameters: Map<String, Any?> = mapOf<String, Any?>(
            "collection_type" to collectionType.rawValue,
            "tool_id" to "sheets",
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze(this)
        }
    }

    data class SheetCompareListSelect(
        override val name: String,
        val compareTarget: String,
        val viewerType: SheetViewerType,
    ) : AnalyticsEvent {
        constructor(compareTarget: String, viewerType: SheetViewerType) :
            this("sheet.compare.list.select", compareTarget, viewerType)

        override val parameters: Map<String, Any?> = mapOf<String, Any?>(
            "compare_target" to compareTarget,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "sheets",
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze(this)
        }
    }

    data class SheetCompareView(
        override val name: String,
        val type: String,
        val viewerType: SheetViewerType,
    ) : AnalyticsEvent {
        constructor(type: String, viewerType: SheetViewerType) :
            this("sheet.compare.view", type, viewerType)

        override val parameters: Map<String, Any?> = mapOf<String, Any?>(
            "type" to type,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "sheets",
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze(this)
        }
    }

    // Sheet event types for favorites, filters and list filtering.
    /**
     * The primary constructor takes any event name; the secondary one fixes it to
     * "sheet.favorites.add". Because parameters is declared in the body, it is left out of equals,
     * hashCode and toString, and copy() rebuilds it from the copied values.
     */
    data class SheetFavoritesAdd(override val name: String, val project: UUIDParameterRepresentable, val user: UUIDParameterRepresentable, val viewerType: SheetViewerType): AnalyticsEvent {
        override val parameters: Map<String, Any>

        init {
            parameters = mapOf(
                "project" to project.rawValue,
                "user" to user.rawValue,
                "viewer_type" to viewerType.rawValue,
                "tool_id" to "sheets",
                "analyticsLib" to "0.1.278"
            )
            // Called only after parameters is assigned, so it runs on the finished map.
            freeze()
        }

        constructor(project: UUIDParameterRepresentable, user: UUIDParameterRepresentable, viewerType: SheetViewerType) : this("sheet.favorites.add", project, user, viewerType)
    }


    data class SheetFavoritesRemove(override val name: String, val project: UUIDParameterRepresentable, val user: UUIDParameterRepresentable, val viewerType: SheetViewerType): AnalyticsEvent {
        override val parameters: Map<String, Any>

        init {
            parameters = mapOf(
                "project" to project.rawValue,
                "user" to user.rawValue,
                "viewer_type" to viewerType.rawValue,
                "tool_id" to "sheets",
                "analyticsLib" to "0.1.278"
            )
            freeze()
        }

        constructor(project: UUIDParameterRepresentable, user: UUIDParameterRepresentable, viewerType: SheetViewerType) : this("sheet.favorites.remove", project, user, viewerType)
    }


    /**
     * filterCount goes into the map as a raw Int with no range check, so zero or negative counts
     * pass through unchanged.
     */
    data class SheetFilterClear(override val name: String, val from: FromType, val filterCount: Int, val viewerType: SheetViewerType): AnalyticsEvent {
        override val parameters: Map<String, Any>

        init {
            parameters = mapOf(
                "from" to from.rawValue,
                "filter_count" to filterCount,
                "viewer_type" to viewerType.rawValue,
                "tool_id" to "sheets",
                "analyticsLib" to "0.1.278"
            )
            freeze()
        }

        constructor(from: FromType, filterCount: Int, viewerType: SheetViewerType) : this("sheet.filter.clear", from, filterCount, viewerType)
    }


    data class SheetFilterView(override val name: String, val actions: FilterActionType, val viewerType: SheetViewerType): AnalyticsEvent {
        override val parameters: Map<String, Any>

        init {
            parameters = mapOf(
                "actions" to actions.rawValue,
                "viewer_type" to viewerType.rawValue,
                "tool_id" to "sheets",
                "analyticsLib" to "0.1.278"
            )
            freeze()
        }

        constructor(actions: FilterActionType, viewerType: SheetViewerType) : this("sheet.filter.view", actions, viewerType)
    }


    /**
     * Every field is nullable and goes straight into the map, which is why parameters is typed
     * Map<String, Any?>.
     */
    data class SheetListFilter(override val name: String, val unpublishedMarkups: Boolean?, val publishedMarkups: Boolean?, val recentSheets: Boolean?, val favoriteSheets: Boolean?, val tagsCount: Int?, val versionSet: Boolean?, val disciplines: Boolean?, val locations: Boolean?): AnalyticsEvent {
        override val parameters: Map<String, Any?>

        init {
            // A null argument still yields its key with a null value. No key is dropped, so all
            // ten keys are always present.
            parameters = mapOf(
                "unpublished_markups" to unpublishedMarkups,
                "published_markups" to publishedMarkups,
                "recent_sheets" to recentSheets,
                "favorite_sheets" to favoriteSheets,
                "tags_count" to tagsCount,
                "version_set" to versionSet,
                "disciplines" to disciplines,
                "locations" to locations,
                "tool_id" to "sheets",
                "analyticsLib" to "0.1.278"
            )
            freeze()
        }

        constructor(unpublishedMarkups: Boolean?, publishedMarkups: Boolean?, recentSheets: Boolean?, favoriteSheets: Boolean?, tagsCount: Int?, versionSet: Boolean?, disciplines: Boolean?, locations: Boolean?) : this("sheet.list.filter", unpublishedMarkups, publishedMarkups, recentSheets, favoriteSheets, tagsCount, versionSet, disciplines, locations)
    }

    /*
     * Sheet-related analytics events, each holding its name, its fields and the parameter map
     * sent with the event.
     */
    /**
     * Sent as "analyticsLib" in every event's parameters, so each payload records which library
     * build produced it.
     */
    const val LIBRARY_VERSION: String = "0.1.278"

    data class SheetListResizeThumbs(
        override val name: String,
        val countPerRow: Int,
        val orientation: OrientationType
    ) : AnalyticsEvent {
        /**
         * Fixes the event name. The primary constructor accepts any name, and since name is a data
         * class property, two events that differ only in name are not equal.
         */
        constructor(countPerRow: Int, orientation: OrientationType) :
            this("sheet.list.resize_thumbs", countPerRow, orientation)

        /**
         * Built from the constructor values, so copy() yields a map that matches the new values.
         * Only the rawValue of each typed field goes into the payload.
         */
        override val parameters: Map<String, Any?> =
            mapOf(
                "count_per_row" to countPerRow,
                "orientation" to orientation.rawValue,
                "tool_id" to "sheets",
                "analyticsLib" to LIBRARY_VERSION
            )

        /**
         * Runs after parameters is assigned, because Kotlin runs property initializers and init
         * blocks in declaration order; moving this block above parameters would call freeze before
         * the map exists.
         */
        init {
            freeze(this)
        }
    }

    data class SheetListSearch(
        override val name: String,
        val scope: SearchScope,
        val viewerType: SheetViewerType
    ) : AnalyticsEvent {
        constructor(scope: SearchScope, viewerType: SheetViewerType) :
            this("sheet.list.search", scope, viewerType)

        override val parameters: Map<String, Any?> =
            mapOf(
                "scope" to scope.rawValue,
                "viewer_type" to viewerType.rawValue,
                "tool_id" to "sheets",
                "analyticsLib" to LIBRARY_VERSION
            )

        init {
            freeze(this)
        }
    }

    data class SheetListSearchEmpty(
        override val name: String,
        val projectUid: UUIDParameterRepresentable,
        val term: String
    ) : AnalyticsEvent {
        constructor(projectUid: UUIDParameterRepresentable, term: String) :
            this("sheet.list.search.empty", projectUid, term)

        /**
         * term is sent unchanged, so an empty search string is passed through as-is.
         */
        override val parameters: Map<String, Any?> =
            mapOf(
                "project_uid" to projectUid.rawValue,
                "term" to term,
                "tool_id" to "sheets",
                "analyticsLib" to LIBRARY_VERSION
            )

        init {
            freeze(this)
        }
    }

    data class SheetListSearchFocus(override val name: String, val projectUid: UUIDParameterRepresentable) :
        AnalyticsEvent {
        constructor(projectUid: UUIDParameterRepresentable) :
            this("sheet.list.search.focus", projectUid)

        override val parameters: Map<String, Any?> =
            mapOf(
                "project_uid" to projectUid.rawValue,
                "tool_id" to "sheets",
                "analyticsLib" to LIBRARY_VERSION
            )

        init {
            freeze(this)
        }
    }

    data class SheetListSearchSelect(
        override val name: String,
        val projectUid: UUIDParameterRepresentable,
        val sheetUid: UUIDParameterRepresentable,
        val term: String,
        val type: MatchType
    ) : AnalyticsEvent {
        constructor(
            projectUid: UUIDParameterRepresentable,
            sheetUid: UUIDParameterRepresentable,
            term: String,
            type: MatchType
        ) : this("sheet.list.search.select", projectUid, sheetUid, term, type)

        override val parameters: Map<String, Any?> =
            mapOf(
                "project_uid" to projectUid.rawValue,
                "sheet_uid" to sheetUid.rawValue,
                "term" to term,
                "type" to type.rawValue,
                "tool_id" to "sheets",
                "analyticsLib" to LIBRARY_VERSION
            )

        init {
            freeze(this)
        }
    }

    data class SheetListView(
        override val name: String,
        val sheetsCount: Int?,
        val collectionType: CollectionType?,
        val view: ViewType?
    ) : AnalyticsEvent {
        constructor(
            sheetsCount: Int?,
            collectionType: CollectionType?,
            view: ViewType?
        ) : this("sheet.list.view", sheetsCount, collectionType, view)

        /**
         * Null fields still appear as keys mapped to null rather than being left out, so a null
         * sheetsCount gives "sheets_count" to null.
         */
        override val parameters: Map<String, Any?> =
            mapOf(
                "sheets_count" to sheetsCount,
                "collection_type" to collectionType?.rawValue,
                "view" to view?.rawValue,
                "tool_id" to "sheets",
                "analyticsLib" to LIBRARY_VERSION
            )

        init {
            freeze(this)
        }
    }

    data class SheetRecentsClose(
        override val name: String,
        val viewerType: SheetViewerType
    ) : AnalyticsEvent {
        constructor(viewerType: SheetViewerType) : this("sheet.recents.close", viewerType)

        override val parameters: Map<String, Any?> =
            mapOf(
                "viewer_type" to viewerType.rawValue,
                "tool_id" to "sheets",
                "analyticsLib" to LIBRARY_VERSION
            )

        init {
            freeze(this)
        }
    }

    /**
     * Each event pairs a dotted name with a flat map of plain values. Enum and UUID fields go in
     * through rawValue, and every map adds the same tool_id and analyticsLib entries.
     */
    data class SheetRecentsSelect(
        override val name: String,
        val index: Int,
        val viewerType: SheetViewerType
    ): AnalyticsEvent {
        /**
         * Supplies the fixed event name. The primary constructor accepts any name, and the name
         * never appears in parameters.
         */
        constructor(index: Int, viewerType: SheetViewerType): this(
            "sheet.recents.select",
            index,
            viewerType
        )

        /**
         * Built once from the constructor values. Because it is declared in the body, data-class
         * equals, hashCode and toString ignore it, and copy rebuilds it from the new values.
         */
        override val parameters = mapOf(
            "index" to index,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "sheets",
            "analyticsLib" to "0.1.278"
        )

        init {
            // Kotlin runs property initializers and init blocks in declaration order, so this
            // block must stay below parameters; placed above it, freeze would receive an object
            // whose parameters is still null.
            freeze(this)
        }
    }

    data class SheetRecentsView(
        override val name: String,
        val sheet: UUIDParameterRepresentable,
        val viewerType: SheetViewerType
    ): AnalyticsEvent {
        constructor(sheet: UUIDParameterRepresentable, viewerType: SheetViewerType): this(
            "sheet.recents.view",
            sheet,
            viewerType
        )

        override val parameters = mapOf(
            "sheet" to sheet.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "sheets",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class SheetSearched(
        override val name: String,
        val searchTerm: String,
        val viewerType: SheetViewerType
    ): AnalyticsEvent {
        constructor(searchTerm: String, viewerType: SheetViewerType): this(
            "sheet.searched",
            searchTerm,
            viewerType
        )

        /**
         * The term goes in unchanged, so an empty or padded search string is recorded exactly as
         * given.
         */
        override val parameters = mapOf(
            "search_term" to searchTerm,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "sheets",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class SheetShareFullSize(
        override val name: String,
        val viewerType: SheetViewerType
    ): AnalyticsEvent {
        constructor(viewerType: SheetViewerType): this(
            "sheet.share.full_size",
            viewerType
        )

        override val parameters = mapOf(
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "sheets",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class SheetShareSnapshot(
        override val name: String,
        val type: SnapshotShareType,
        val viewerType: SheetViewerType
    ): AnalyticsEvent {
        constructor(type: SnapshotShareType, viewerType: SheetViewerType): this(
            "sheet.share.snapshot",
            type,
            viewerType
        )

        override val parameters = mapOf(
            "type" to type.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "sheets",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class SheetSheetProjectSearch(
        override val name: String,
        val projectUid: UUIDParameterRepresentable,
        val sheetUid: UUIDParameterRepresentable,
        val term: String
    ): AnalyticsEvent {
        constructor(projectUid: UUIDParameterRepresentable, sheetUid: UUIDParameterRepresentable, term: String): this(
            "sheet.sheet.project_search",
            projectUid,
            sheetUid,
            term
        )

        override val parameters = mapOf(
            "project_uid" to projectUid.rawValue,
            "sheet_uid" to sheetUid.rawValue,
            "term" to term,
            "tool_id" to "sheets",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class SheetSheetSearchFocus(
        override val name: String,
        val projectUid: UUIDParameterRepresentable,
        val sheetUid: UUIDParameterRepresentable,
        val viewerType: SheetViewerType
    ): AnalyticsEvent {
        constructor(
            projectUid: UUIDParameterRepresentable,
            sheetUid: UUIDParameterRepresentable,
            viewerType: SheetViewerType
        ): this(
            "sheet.sheet.search.focus",
            projectUid,
            sheetUid,
            viewerType
        )

        override val parameters = mapOf(
            "project_uid" to projectUid.rawValue,
            "sheet_uid" to sheetUid.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "sheets",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    // Nested event types of AnalyticsEvents, from SheetView through SpecificationSectionDownload.
    // Each one carries a name and a parameters map.
    /**
     * Sheet view event.
     * @property name Event name, "sheet.view" by default.
     * @property sheetUid UUIDParameterRepresentable identifying the viewed sheet.
     * @property viewerType SheetViewerType representing the Viewer used to open the sheet.
     */
    data class SheetView(
        override val name: String,
        val sheetUid: UUIDParameterRepresentable,
        val viewerType: SheetViewerType
    ): AnalyticsEvent {
        /**
         * The primary constructor still takes any name, so only this secondary constructor
         * guarantees the "sheet.view" default.
         */
        constructor(sheetUid: UUIDParameterRepresentable, viewerType: SheetViewerType) :
            this("sheet.view", sheetUid, viewerType)

        /**
         * Built once from the constructor values and declared in the body, so it stays out of
         * equals, hashCode and toString, and copy() rebuilds it from the new values.
         */
        override val parameters: JSONDictionary = mapOf(
                "sheet_uid" to sheetUid.rawValue,
                "viewer_type" to viewerType.rawValue,
                "tool_id" to "sheets",
                "analyticsLib" to "0.1.278"
            )

        init {
            // Init blocks and property initializers run in declaration order, so this runs only
            // after parameters is assigned and sees the finished map.
            freeze()
        }
    }

    /**
     * Signup Complete event.
     */
    data class SignupComplete(
        override val name: String
    ): AnalyticsEvent {
        constructor() :
                this("signup.complete")

        /**
         * This library-version literal is repeated in every event's map; changing it means editing
         * each one.
         */
        override val parameters: JSONDictionary = mapOf(
                "analyticsLib" to "0.1.278"
            )

        init {
            freeze()
        }
    }
    /**
     * Signup Continue event.
     */
    data class SignupContinue(
        override val name: String
    ): AnalyticsEvent {
        constructor() :
                this("signup.continue")

        override val parameters: JSONDictionary = mapOf(
                "analyticsLib" to "0.1.278"
            )

        init {
            freeze()
        }
    }
    /**
     * Signup Email Address Submit event.
     */
    data class SignupEmailAddressSubmit(
        override val name: String
    ): AnalyticsEvent {
        constructor() :
                this("signup.email_address.submit")

        override val parameters: JSONDictionary = mapOf(
                "analyticsLib" to "0.1.278"
            )

        init {
            freeze()
        }
    }
    /**
     * Signup Email Deep Link Complete event.
     */
    data class SignupEmailDeepLinkComplete(
        override val name: String
    ): AnalyticsEvent {
        constructor() :
                this("signup.email.deep_link_complete")

        override val parameters: JSONDictionary = mapOf(
                "analyticsLib" to "0.1.278"
            )

        init {
            freeze()
        }
    }
    /**
     * Signup failure event.
     */
    data class SignupFailure(
        override val name: String
    ): AnalyticsEvent {
        constructor() :
                this("signup.failure")

        override val parameters: JSONDictionary = mapOf(
                "analyticsLib" to "0.1.278"
            )

        init {
            freeze()
        }
    }
    /**
     * Signup view event.
     * @property fromCarrouselPage OnBoardingCarouselPage? representing the carousel page that triggered the signup.
     * @property navigationSource SignupNavigationSource representing the source of the signup user flow.
     */
    data class SignupView(
        override val name: String,
        val fromCarrouselPage: OnBoardingCarouselPage?,
        val navigationSource: SignupNavigationSource
    ): AnalyticsEvent {
        constructor(
            fromCarrouselPage: OnBoardingCarouselPage?,
            navigationSource: SignupNavigationSource
        ) :
            this(
                "signup.view",
                fromCarrouselPage,
                navigationSource
            )

        /**
         * When fromCarrouselPage is null, the "from_carrousel_page" key is still present with a
         * null value rather than left out.
         */
        override val parameters: JSONDictionary = mapOf(
                "from_carrousel_page" to fromCarrouselPage?.rawValue,
                "navigation_source" to navigationSource.rawValue,
                "analyticsLib" to "0.1.278"
            )

        init {
            freeze()
        }
    }
    /**
     * Specification Home View event.
     */
    data class SpecificationHomeView(
        override val name: String
    ): AnalyticsEvent {
        constructor() :
                this("specification.home.view")

        override val parameters: JSONDictionary = mapOf(
                "tool_id" to "specifications",
                "analyticsLib" to "0.1.278"
            )

        /**
         * Like every event here, freeze() runs last in construction, once every property holds its
         * value.
         */
        init {
            freeze()
        }
    }
    /**
     * Specification Search Select event.
     * @property filterCount Number of filters applied.
     * @property searchKeyword Keyword used in the search.
     * @property source Source of the search.
     * @property filterTypes Types of the filters applied.
     */
    data class SpecificationSearchSelect(
        override val name: String,
        val filterCount: Int,
        val searchKeyword: String,
        val source: String,
        val filterTypes: List<SpecificationsFilterType>
    ) : AnalyticsEvent {
        constructor(
            filterCount: Int,
            searchKeyword: String,
            source: String,
            filterTypes: List<SpecificationsFilterType>
        ) :
            this("specification.search.select", filterCount, searchKeyword, source, filterTypes)

        /**
         * filter_count is sent exactly as passed and is not derived from filterTypes, so the two
         * can disagree; an empty filterTypes list yields an empty list of raw values.
         */
        override val parameters: JSONDictionary = mapOf(
                "filter_count" to filterCount,
                "search_keyword" to searchKeyword,
                "source" to source,
                "filter_types" to filterTypes.map { it.rawValue },
                "tool_id" to "specifications",
                "analyticsLib" to "0.1.278"
            )

        init {
            freeze()
        }
    }
    /**
     * Specifications Section Download event.
     * @property specificationId String representing the specification identifier.
     */
    data class SpecificationSectionDownload(
        override val name: String,
        val specificationId: String
    ) : AnalyticsEvent {
        /**
         * The named name argument stays in its own position, so the positional specificationId
         * after it is still accepted.
         */
        constructor(specificationId: String) :
           this(name = "specification.section.download", specificationId)

        override val parameters: JSONDictionary = mapOf(
                "specification_id" to specificationId,
                "tool_id" to "specifications",
                "analyticsLib" to "0.1.278"
            )

        init {
            freeze()
        }
    }

    /*
     * Only a holder for the nested event types; they are not inner classes, so each one is created
     * without an AnalyticsEvents instance.
     */
    /**
     * Indicates a specification section view.
     * @param specificationId Unique identifier of the specification.
     */
    data class SpecificationSectionView constructor(
        override val name: String,
        val specificationId: String
    ) : AnalyticsEvent {
        /**
         * Built once from the primary-constructor values. copy() goes through the primary
         * constructor, so a copied event gets a new map matching its fields.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "specification_id" to specificationId,
            "tool_id" to "specifications",
            "analyticsLib" to "0.1.278"
        )

        // Frozen only after all properties are set
        init {
            freeze(this)
        }

        /**
         * Only this constructor fixes the name. Data-class equality also compares name, so two
         * events with equal ids but different names are unequal.
         */
        constructor(specificationId: String) : this(
            "specification.section.view",
            specificationId
        )
    }

    /**
     * Indicates the submittal item (Submittal) activity screen is viewed
     * @param itemId Unique identifier of the submittal item
     */
    data class SubmittalItemActivityView constructor(
        override val name: String,
        val itemId: String
    ) : AnalyticsEvent {
        /**
         * The same "analyticsLib" literal is repeated in every event's map, so a change must be
         * made in each one.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "item_id" to itemId,
            "tool_id" to "submittals",
            "analyticsLib" to "0.1.278",
        )

        /**
         * Property initializers and init blocks run in source order, so parameters must stay
         * declared above this block to be set before freeze(this) runs.
         */
        init {
            freeze(this)
        }

        constructor(itemId: String) : this("submittal.item.activity.view", itemId)
    }

    /**
     * Indicates the attachment of the submittal item (Submittal) is viewed by the user.
     * @param isAdmin Whether the user is admin.
     * @param isManager Whether the user is manager.
     * @param attachmentId Unique identifier of the submittal attachment
     * @param itemId Unique identifier of the submittal item
     * @param viewedBy Defines user's role at the time of the event.
     * @param state current state of the submittal item
     * @param status current status of the submittal item
     * @param ballInCourt Defines the role of members who are involved with the submittal at the moment.
     * @param attachmentType Defines the attachment type.
     * @param origin Defines the origin of the attachment.
     * @param viewerType Defines how the user views the attachment.
     */
    data class SubmittalItemAttachmentView constructor(
        override val name: String,
        val isAdmin: Boolean,
        val isManager: Boolean,
        val attachmentId: String,
        val itemId: String,
        val viewedBy: SubmittalsUserRole,
        val state: String?,
        val status: String?,
        val ballInCourt: SubmittalsUserIdentification?,
        val attachmentType: SubmittalsAttachmentType?,
        val origin: SubmittalsOrigin?,
        val viewerType: FileViewerType
    ) : AnalyticsEvent {
        /**
         * A null optional value becomes an entry with a null value rather than a missing key, so
         * "state", "ball_in_court" and the rest are always present.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "is_admin" to isAdmin,
            "is_manager" to isManager,
            "attachment_id" to attachmentId,
            "item_id" to itemId,
            "viewed_by" to viewedBy.rawValue,
            "state" to state,
            "status" to status,
            "ball_in_court" to ballInCourt?.rawValue,
            "attachment_type" to attachmentType?.rawValue,
            "origin" to origin?.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "submittals",
            "analyticsLib" to "0.1.278",
        )

        /**
         * parameters is declared above, so it is already built when freeze(this) runs.
         */
        init {
            freeze(this)
        }

        /**
         * Fixes the event name and forwards the rest in order. Neighbouring parameters share types
         * (two Booleans, two Strings, two String?), so swapped arguments still compile.
         */
        constructor(
            isAdmin: Boolean,
            isManager: Boolean,
            attachmentId: String,
            itemId: String,
            viewedBy: SubmittalsUserRole,
            state: String?,
            status: String?,
            ballInCourt: SubmittalsUserIdentification?,
            attachmentType: SubmittalsAttachmentType?,
            origin: SubmittalsOrigin?,
            viewerType: FileViewerType
        ) : this(
            "submittal.item.attachment.view",
            isAdmin,
            isManager,
            attachmentId,
            itemId,
            viewedBy,
            state,
            status,
            ballInCourt,
            attachmentType,
            origin,
            viewerType
        )
    }

    /**
     * Indicates the attachment of the submittal item (Submittal) is downloaded by the user
     * @param isAdmin Whether the user is admin.
     * @param isManager Whether the user is manager.
     * @param attachmentId Unique identifier of the submittal attachment
     * @param itemId Unique identifier of the submittal item
     * @param downloadedBy Defines user's role at the time of the event.
     * @param state current state of the submittal item
     * @param status current status of the submittal item
     * @param ballInCourt Defines the role of members who are involved with the submittal at the moment.
     * @param attachmentType Defines the attachment type.
     * @param origin Defines the origin of the attachment.
     */
    data class SubmittalItemAttachmentDownload(
        override val name: String,
        val isAdmin: Boolean,
        val isManager: Boolean,
        val attachmentId: String,
        val itemId: String,
        val downloadedBy: SubmittalsUserRole,
        val state: String?,
        val status: String?,
        val ballInCourt: SubmittalsUserIdentification?,
        val attachmentType: SubmittalsAttachmentType?,
        val origin: SubmittalsOrigin?,
    ) : AnalyticsEvent {
        /**
         * Same keys as the view event, except "downloaded_by" replaces "viewed_by" and there is no
         * "viewer_type".
         */
        override val parameters: Map<String, Any?> = mapOf(
            "is_admin" to isAdmin,
            "is_manager" to isManager,
            "attachment_id" to attachmentId,
            "item_id" to itemId,
            "downloaded_by" to downloadedBy.rawValue,
            "state" to state,
            "status" to status,
            "ball_in_court" to ballInCourt?.rawValue,
            "attachment_type" to attachmentType?.rawValue,
            "origin" to origin?.rawValue,
            "tool_id" to "submittals",
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze(this)
        }

        /**
         * Same rule as the view event: the compiler cannot catch swapped isAdmin/isManager,
         * attachmentId/itemId or state/status.
         */
        constructor(
            isAdmin: Boolean,
            isManager: Boolean,
            attachmentId: String,
            itemId: String,
            downloadedBy: SubmittalsUserRole,
            state: String?,
            status: String?,
            ballInCourt: SubmittalsUserIdentification?,
            attachmentType: SubmittalsAttachmentType?,
            origin: SubmittalsOrigin?,
        ) : this(
            "submittal.item.attachment.download",
            isAdmin,
            isManager,
            attachmentId,
            itemId,
            downloadedBy,
            state,
            status,
            ballInCourt,
            attachmentType,
            origin,
        )
    }

    // Nested event classes for the submittal item list (filter, force-update cancel/update/view,
    // group-by, search and sort). Each one builds its analytics parameter map and is frozen once
    // constructed.
    /**
     * Equality, hashCode and copy() use only the primary constructor values. parameters is a body
     * property, so copy() builds a fresh map from the new values instead of reusing the old one.
     */
    data class SubmittalItemListFilter(
        override val name: String,
        val isAdmin: Boolean,
        val isManager: Boolean,
        val filterBy: SubmittalsFilterType
    ) : AnalyticsEvent {

        /**
         * Built once during construction, so it holds the field values from that moment. Enum
         * fields are sent by rawValue, not by enum name. Renaming a constant leaves the payload
         * unchanged, but changing its rawValue does not. tool_id and analyticsLib are the same on
         * every event in this object.
         */
        override val parameters: Map<String, Any> = mapOf(
            "is_admin" to isAdmin,
            "is_manager" to isManager,
            "filter_by" to filterBy.rawValue,
            "tool_id" to "submittals",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Supplies the fixed event name. The primary constructor still accepts any name, and two
         * events that differ only in name are not equal.
         */
        constructor(
            isAdmin: Boolean, isManager: Boolean, filterBy: SubmittalsFilterType
        ) : this(
            name = "submittal.item.list.filter",
            isAdmin = isAdmin,
            isManager = isManager,
            filterBy = filterBy
        )

        /**
         * Property initializers and init blocks run in source order, so parameters is already
         * assigned when freeze(this) runs. This block must stay after it.
         */
        init {
            freeze(this)
        }
    }

    data class SubmittalItemListForceUpdateCancel(
        override val name: String,
        val isAdmin: Boolean,
        val isManager: Boolean
    ) : AnalyticsEvent {

        override val parameters: Map<String, Any> = mapOf(
            "is_admin" to isAdmin,
            "is_manager" to isManager,
            "tool_id" to "submittals",
            "analyticsLib" to "0.1.278"
        )

        constructor(
            isAdmin: Boolean, isManager: Boolean
        ) : this(
            name = "submittal.item.list.force_update.cancel",
            isAdmin = isAdmin,
            isManager = isManager
        )

        init {
            freeze(this)
        }
    }

    data class SubmittalItemListForceUpdateUpdate(
        override val name: String,
        val isAdmin: Boolean,
        val isManager: Boolean
    ) : AnalyticsEvent {

        override val parameters: Map<String, Any> = mapOf(
            "is_admin" to isAdmin,
            "is_manager" to isManager,
            "tool_id" to "submittals",
            "analyticsLib" to "0.1.278"
        )

        constructor(
            isAdmin: Boolean, isManager: Boolean
        ) : this(
            name = "submittal.item.list.force_update.update",
            isAdmin = isAdmin,
            isManager = isManager
        )

        init {
            freeze(this)
        }
    }

    data class SubmittalItemListForceUpdateView(
        override val name: String,
        val isAdmin: Boolean,
        val isManager: Boolean
    ) : AnalyticsEvent {

        override val parameters: Map<String, Any> = mapOf(
            "is_admin" to isAdmin,
            "is_manager" to isManager,
            "tool_id" to "submittals",
            "analyticsLib" to "0.1.278"
        )

        constructor(
            isAdmin: Boolean, isManager: Boolean
        ) : this(
            name = "submittal.item.list.force_update.view",
            isAdmin = isAdmin,
            isManager = isManager
        )

        init {
            freeze(this)
        }
    }

    data class SubmittalItemListGroupBy(
        override val name: String,
        val isAdmin: Boolean,
        val isManager: Boolean,
        val groupBy: SubmittalsGroupBy
    ) : AnalyticsEvent {

        override val parameters: Map<String, Any> = mapOf(
            "is_admin" to isAdmin,
            "is_manager" to isManager,
            "group_by" to groupBy.rawValue,
            "tool_id" to "submittals",
            "analyticsLib" to "0.1.278"
        )

        constructor(
            isAdmin: Boolean, isManager: Boolean, groupBy: SubmittalsGroupBy
        ) : this(
            name = "submittal.item.list.group_by",
            isAdmin = isAdmin,
            isManager = isManager,
            groupBy = groupBy
        )

        init {
            freeze(this)
        }
    }

    data class SubmittalItemListSearch(
        override val name: String,
        val isAdmin: Boolean,
        val isManager: Boolean,

        ) : AnalyticsEvent {

        override val parameters: Map<String, Any> = mapOf(
            "is_admin" to isAdmin,
            "is_manager" to isManager,

            "tool_id" to "submittals",
            "analyticsLib" to "0.1.278"
        )

        constructor(
            isAdmin: Boolean,
            isManager: Boolean,

            ) : this(
            name = "submittal.item.list.search",
            isAdmin = isAdmin,
            isManager = isManager
        )

        init {
            freeze(this)
        }
    }

    data class SubmittalItemListSort(
        override val name: String,
        val isAdmin: Boolean,
        val isManager: Boolean,
        val sortBy: SubmittalsSortType,
        val order: SubmittalsSortOrder
    ) : AnalyticsEvent {

        /**
         * Sort type and order go under separate keys, so each can be grouped on its own.
         */
        override val parameters: Map<String, Any> = mapOf(
            "is_admin" to isAdmin,
            "is_manager" to isManager,
            "sort_by" to sortBy.rawValue,
            "order" to order.rawValue,
            "tool_id" to "submittals",
            "analyticsLib" to "0.1.278"
        )

        constructor(
            isAdmin: Boolean, isManager: Boolean, sortBy: SubmittalsSortType,
            order: SubmittalsSortOrder
        ) : this(
            name = "submittal.item.list.sort",
            isAdmin = isAdmin,
            isManager = isManager,
            sortBy = sortBy,
            order = order
        )

        init {
            freeze(this)
        }
    }

    /**
     * 'submittal.item.list.view'
     *
     * @param isAdmin whether the user is admin
     * @param isManager whether the user is manager
     */
    data class SubmittalItemListView(
        override val name: String = "submittal.item.list.view",
        val isAdmin: Boolean,
        val isManager: Boolean
    ) : AnalyticsEvent {
        /**
         * Built once from constructor values and not part of equals, hashCode or toString, which
         * cover only constructor properties; copy() builds a new map. The name is not included
         * here.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "is_admin" to isAdmin,
            "is_manager" to isManager,
            "tool_id" to "submittals",
            "analyticsLib" to "0.1.278"
        )

        init {
            // Runs only after parameters is assigned, because init blocks and property
            // initialisers execute in declaration order; moving this block above the map would run
            // it first.
            freeze()
        }
    }

    /**
     * 'submittal.item.view'
     *
     * @param isAdmin whether the user is admin
     * @param isManager whether the user is manager
     * @param itemId item ID
     * @param origin where the item view was opened from
     * @param state transmittal state
     * @param status item status
     * @param ballInCourt who the current item is at; its raw value is sent
     */
    data class SubmittalItemView(
        override val name: String = "submittal.item.view",
        val isAdmin: Boolean,
        val isManager: Boolean,
        val itemId: String,
        val origin: String,
        val state: String?,
        val status: String?,
        val ballInCourt: SubmittalsUserIdentification?
    ) : AnalyticsEvent {
        /**
         * Keys are always present: a null state, status or ballInCourt is sent as a null value
         * rather than left out. Only the raw value of ballInCourt is sent.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "is_admin" to isAdmin,
            "is_manager" to isManager,
            "item_id" to itemId,
            "origin" to origin,
            "state" to state,
            "status" to status,
            "ball_in_court" to ballInCourt?.rawValue,
            "tool_id" to "submittals",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    /**
     * 'sync.down.update'
     *
     * @param projectId project ID
     * @param projectStatus project status
     * @param lastSyncDate project last sync date
     * @param files project sync's selected file option
     * @param sheets project sync's selected sheets option
     * @param photos project sync's selected photos option
     * @param origin where the sync was initiated from
     */
    data class SyncDownUpdate(
        override val name: String = "sync.down.update",
        val projectId: String,
        val projectStatus: ProjectStatusType,
        val lastSyncDate: String,
        val files: FilesDownloadOption,
        val sheets: SheetsDownloadOption,
        val photos: PhotosDownloadOption,
        val origin: ProjectSyncOrigin,
    ) : AnalyticsEvent {
        /**
         * Enum-like options are sent by rawValue, so renaming a constant keeps the value sent, but
         * changing a rawValue changes it.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "project_id" to projectId,
            "project_status" to projectStatus.rawValue,
            "last_sync_date" to lastSyncDate,
            "files" to files.rawValue,
            "sheets" to sheets.rawValue,
            "photos" to photos.rawValue,
            "origin" to origin.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    /**
     * 'sync_drawer.project.uploads.error.tap'
     *
     * @param projectId project ID
     * @param operationType The operation type
     * @param operationOrigin The feature from where the operation is being called
     * @param isClickable is the error clickable
     */
    data class SyncDrawerProjectUploadsErrorTap(
        override val name: String = "sync_drawer.project.uploads.error.tap",
        val projectId: String,
        val operationType: OperationType,
        val operationOrigin: String,
        val isClickable: Boolean
    ) : AnalyticsEvent {
        /**
         * operationOrigin goes through as given, while operationType is sent by rawValue.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "project_id" to projectId,
            "operation_type" to operationType.rawValue,
            "operation_origin" to operationOrigin,
            "is_clickable" to isClickable,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    /**
     * The primary constructor takes any event name, and the secondary one below supplies the
     * default.
     */
    data class SyncProjectDlOptionsDownload(
        override val name: String,
        val projectId: UUIDParameterRepresentable,
        val defaultOptionsChanged: Boolean,
        val sheets: SheetsDownloadOption?,
        val photos: PhotosDownloadOption?,
        val files: FilesDownloadOption,
        val submittalAttachments: SubmittalAttachmentsDownloadOption?,
        val isBackgroundSyncEnabled: Boolean?,
        val attachmentsReferencesAllEnabled: Boolean?,
        val attachmentsReferencesIssuesEnabled: Boolean?,
        val attachmentsReferencesFormsEnabled: Boolean?,
        val attachmentsReferencesRfisEnabled: Boolean?,
        val attachmentsReferencesSubmittalsEnabled: Boolean?
    ) : AnalyticsEvent {
        /**
         * Built once per instance from the constructor values, and copy() runs the primary
         * constructor again, so the map follows any changed field. It is not a primary-constructor
         * property, so equals, hashCode and toString ignore it. Null options keep their keys with
         * null values, and tool_id and analyticsLib are the same on every event.
         */
        override val parameters: Map<String, Any?> =
            mapOf(
                "project_id" to projectId.rawValue,
                "default_options_changed" to defaultOptionsChanged,
                "sheets" to sheets?.rawValue,
                "photos" to photos?.rawValue,
                "files" to files.rawValue,
                "submittal_attachments" to submittalAttachments?.rawValue,
                "is_background_sync_enabled" to isBackgroundSyncEnabled,
                "attachments_references_all_enabled" to attachmentsReferencesAllEnabled,
                "attachments_references_issues_enabled" to attachmentsReferencesIssuesEnabled,
                "attachments_references_forms_enabled" to attachmentsReferencesFormsEnabled,
                "attachments_references_rfis_enabled" to attachmentsReferencesRfisEnabled,
                "attachments_references_submittals_enabled" to attachmentsReferencesSubmittalsEnabled,
                "tool_id" to "projects",
                "analyticsLib" to "0.1.278"
            )

        /**
         * Initializers and init blocks run in declaration order, so this runs after parameters is
         * filled. Moving it above that property would make freeze() run while parameters is still
         * null.
         */
        init {
            freeze()
        }

        // Uses the default event name.
        constructor(
            projectId: UUIDParameterRepresentable,
            defaultOptionsChanged: Boolean,
            sheets: SheetsDownloadOption?,
            photos: PhotosDownloadOption?,
            files: FilesDownloadOption,
            submittalAttachments: SubmittalAttachmentsDownloadOption?,
            isBackgroundSyncEnabled: Boolean?,
            attachmentsReferencesAllEnabled: Boolean?,
            attachmentsReferencesIssuesEnabled: Boolean?,
            attachmentsReferencesFormsEnabled: Boolean?,
            attachmentsReferencesRfisEnabled: Boolean?,
            attachmentsReferencesSubmittalsEnabled: Boolean?,
        ) : this(
            name = "sync.project.dl_options.download",
            projectId = projectId,
            defaultOptionsChanged = defaultOptionsChanged,
            sheets = sheets,
            photos = photos,
            files = files,
            submittalAttachments = submittalAttachments,
            isBackgroundSyncEnabled = isBackgroundSyncEnabled,
            attachmentsReferencesAllEnabled = attachmentsReferencesAllEnabled,
            attachmentsReferencesIssuesEnabled = attachmentsReferencesIssuesEnabled,
            attachmentsReferencesFormsEnabled = attachmentsReferencesFormsEnabled,
            attachmentsReferencesRfisEnabled = attachmentsReferencesRfisEnabled,
            attachmentsReferencesSubmittalsEnabled = attachmentsReferencesSubmittalsEnabled,
        )

    }

    /**
     * Every option and flag is nullable, so an event can report only the settings the user
     * changed.
     */
    data class SyncProjectDlOptionsEditApply(
        override val name: String,
        val projectId: UUIDParameterRepresentable,
        val sheets: SheetsDownloadOption?,
        val photos: PhotosDownloadOption?,
        val submittalAttachments: SubmittalAttachmentsDownloadOption?,
        val isBackgroundSyncEnabled: Boolean?,
        val attachmentsReferencesAllEnabled: Boolean?,
        val attachmentsReferencesIssuesEnabled: Boolean?,
        val attachmentsReferencesFormsEnabled: Boolean?,
        val attachmentsReferencesRfisEnabled: Boolean?,
        val attachmentsReferencesSubmittalsEnabled: Boolean?
    ) : AnalyticsEvent {
        /**
         * Fixes the event name; the primary constructor accepts any name but still sends the same
         * parameter keys.
         */
        constructor(
            projectId: UUIDParameterRepresentable,
            sheets: SheetsDownloadOption?,
            photos: PhotosDownloadOption?,
            submittalAttachments: SubmittalAttachmentsDownloadOption?,
            isBackgroundSyncEnabled: Boolean?,
            attachmentsReferencesAllEnabled: Boolean?,
            attachmentsReferencesIssuesEnabled: Boolean?,
            attachmentsReferencesFormsEnabled: Boolean?,
            attachmentsReferencesRfisEnabled: Boolean?,
            attachmentsReferencesSubmittalsEnabled: Boolean?,
        ) : this(
            "sync.project.dl_options_edit.apply",
            projectId,
            sheets,
            photos,
            submittalAttachments,
            isBackgroundSyncEnabled,
            attachmentsReferencesAllEnabled,
            attachmentsReferencesIssuesEnabled,
            attachmentsReferencesFormsEnabled,
            attachmentsReferencesRfisEnabled,
            attachmentsReferencesSubmittalsEnabled
        )

        /**
         * Built once from the constructor values and kept outside the primary constructor, so
         * equals, hashCode and copy ignore it; copy() rebuilds it from the copied fields. A null
         * option still appears as a key with a null value, e.g. photos = null gives "photos" to
         * null.
         */
        override val parameters: Map<String, Any?> =
            mapOf(
                "project_id" to projectId.rawValue,
                "sheets" to sheets?.rawValue,
                "photos" to photos?.rawValue,
                "submittal_attachments" to submittalAttachments?.rawValue,
                "is_background_sync_enabled" to isBackgroundSyncEnabled,
                "attachments_references_all_enabled" to attachmentsReferencesAllEnabled,
                "attachments_references_issues_enabled" to attachmentsReferencesIssuesEnabled,
                "attachments_references_forms_enabled" to attachmentsReferencesFormsEnabled,
                "attachments_references_rfis_enabled" to attachmentsReferencesRfisEnabled,
                "attachments_references_submittals_enabled" to attachmentsReferencesSubmittalsEnabled,
                "tool_id" to "projects",
                "analyticsLib" to "0.1.278"
            )

        /**
         * Kotlin runs initializers in declaration order, so parameters is already built when
         * freeze() runs; moving this block above the parameters property would call freeze()
         * before that map is assigned.
         */
        init {
            freeze()
        }
    }

    data class SyncProjectDlOptionsEditView(
        override val name: String,
        val projectId: UUIDParameterRepresentable,
        val toolName: ToolName,
    ) : AnalyticsEvent {
        constructor(
            projectId: UUIDParameterRepresentable,
            toolName: ToolName,
        ) : this(
            "sync.project.dl_options_edit.view",
            projectId,
            toolName
        )

        override val parameters: Map<String, Any?> =
            mapOf(
                "project_id" to projectId.rawValue,
                "tool_name" to toolName.rawValue,
                "tool_id" to "projects",
                "analyticsLib" to "0.1.278"
            )

        init {
            freeze()
        }
    }

    data class SyncProjectDlOptionsView(
        override val name: String,
        val projectId: UUIDParameterRepresentable,
    ) : AnalyticsEvent {
        constructor(
            projectId: UUIDParameterRepresentable,
        ) : this(
            "sync.project.dl_options.view",
            projectId
        )

        override val parameters: Map<String, Any?> =
            mapOf(
                "project_id" to projectId.rawValue,
                "tool_id" to "projects",
                "analyticsLib" to "0.1.278"
            )

        init {
            freeze()
        }
    }
    data class TeamGroupView(
        override val name: String,
        val project: String,
        val groupName: String,
        val groupUid: String,
    ) : AnalyticsEvent {
        constructor(
            project: String,
            groupName: String,
            groupUid: String,
        ) : this(
            "team.group.view",
            project,
            groupName,
            groupUid
        )
        /**
         * Unlike the sync events, project is a plain String sent as is, and tool_id is "team", not
         * "projects".
         */
        override val parameters: Map<String, Any?> =
            mapOf(
                "project" to project,
                "group_name" to groupName,
                "group_uid" to groupUid,
                "tool_id" to "team",
                "analyticsLib" to "0.1.278"
            )

        init {
            freeze()
        }
    }

    // Team event types, each building its own parameter map and freezing itself once set up.
    // Data classes
    data class TeamInviteCancel(override val name: String, val project: String) :
        AnalyticsEvent {
        /**
         * Supplies the fixed event name. The primary constructor accepts any name, so events built
         * through it can carry a different name with the same parameters.
         */
        constructor(project: String) :
                this("team.invite.cancel", project)

        override val parameters: Map<String, Any?>

        /**
         * parameters is declared in the body, not the constructor, so equals, hashCode, toString
         * and copy ignore it. copy() still reruns this block and rebuilds the map from the new
         * values.
         */
        init {
            parameters = mapOf(
                    "project" to this.project,
                    "tool_id" to "team",
                    "analyticsLib" to "0.1.278"
            )
            // Runs last, after parameters is assigned. Called any earlier, it would run while the
            // val is still unset.
            this.freeze()
        }
    }

    data class TeamInviteCreate(
            override val name: String,
            val project: String,
            val invitee: String) :
        AnalyticsEvent {
        /**
         * Fixes the name to "team.invite.create". The primary constructor accepts any name.
         */
        constructor(project: String, invitee: String) :
                this("team.invite.create", project, invitee)

        override val parameters: Map<String, Any?>

        init {
            parameters = mapOf(
                    "project" to this.project,
                    "invitee" to this.invitee,
                    "tool_id" to "team",
                    "analyticsLib" to "0.1.278"
            )
            this.freeze()
        }
    }

    data class TeamInviteNew(override val name: String, val project: String) :
        AnalyticsEvent {
        constructor(project: String) :
                this("team.invite.new", project)

        override val parameters: Map<String, Any?>

        init {
            parameters = mapOf(
                    "project" to this.project,
                    "tool_id" to "team",
                    "analyticsLib" to "0.1.278"
            )
            this.freeze()
        }
    }

    data class TeamInviteQueue(
            override val name: String,
            val project: String,
            val invitee: String) :
        AnalyticsEvent {
        constructor(project: String, invitee: String) :
                this("team.invite.queue", project, invitee)

        override val parameters: Map<String, Any?>

        init {
            parameters = mapOf(
                    "project" to this.project,
                    "invitee" to this.invitee,
                    "tool_id" to "team",
                    "analyticsLib" to "0.1.278"
            )
            this.freeze()
        }
    }

    data class TeamListView(
            override val name: String,
            val project: String?,
            val viewType: String?) :
        AnalyticsEvent {
        constructor(
                project: String?,
                viewType: String?) :
                this("team.list.view", project, viewType)

        override val parameters: Map<String, Any?>

        init {
            // Both fields may be null, and their keys are kept with null values.
            parameters = mapOf(
                    "project" to this.project,
                    "view_type" to this.viewType,
                    "tool_id" to "team",
                    "analyticsLib" to "0.1.278"
            )
            this.freeze()
        }
    }

    data class TeamPersonCall(
            override val name: String,
            val project: String,
            val person: String,
            val source: TeamSource) :
        AnalyticsEvent {
        constructor(
                project: String,
                person: String,
                source: TeamSource) :
                this("team.person.call", project, person, source)

        override val parameters: Map<String, Any?>

        init {
            // The source is stored as its rawValue, not as the enum itself.
            parameters = mapOf(
                    "project" to this.project,
                    "person" to this.person,
                    "source" to this.source.rawValue,
                    "tool_id" to "team",
                    "analyticsLib" to "0.1.278"
            )
            this.freeze()
        }
    }

    data class TeamPersonEmail(
            override val name: String,
            val project: String?,
            val person: String?,
            val source: TeamSource?,
            val member: String?) :
        AnalyticsEvent {
        constructor(
                project: String?,
                person: String?,
                source: TeamSource?,
                member: String?) :
                this("team.person.email", project, person, source, member)

        override val parameters: Map<String, Any?>

        init {
            // Null fields are kept as null-valued entries rather than dropped, so every key is
            // always present. A null source gives a null "source" entry.
            parameters = mapOf(
                    "project" to this.project,
                    "person" to this.person,
                    "source" to this.source?.rawValue,
                    "member" to this.member,
                    "tool_id" to "team",
                    "analyticsLib" to "0.1.278"
            )
            this.freeze()
        }
    }

    data class TeamPersonEmailFailure(
            override val name: String,
            val member: String) :
        AnalyticsEvent {
        constructor(member: String) :
                this("team.person.email.failure", member)

        override val parameters: Map<String, Any?>

        init {
            parameters = mapOf(
                    "member" to this.member,
                    "tool_id" to "team",
                    "analyticsLib" to "0.1.278"
            )
            this.freeze()
        }
    }

    /*
     * Nested event types for the team and upload-sync screens. Each type carries its
     * event name and a frozen parameter map.
     */
    /******* Event Definitions *******/
    data class TeamPersonPhoneActionSelect(override val name: String, val channel: String) : AnalyticsEvent {
        /**
         * The map is a body property, not a constructor property, so equals, hashCode and copy
         * ignore it; copy builds a new instance, which rebuilds the map from the new fields and
         * calls freeze again.
         */
        override val parameters = mapOf(
            "channel" to channel,
            "tool_id" to "team",
            "analyticsLib" to "0.1.278"
        )
        /**
         * Property initializers and init blocks run in source order, so parameters is already set
         * when freeze runs; keep this init block below the map.
         */
        init { freeze(this) }
        /**
         * Callers normally use this constructor, which fixes the event name; the primary one
         * accepts any name, and name takes part in equality.
         */
        constructor(channel: String) : this("team.person.phone.action.select", channel)
    }
    data class TeamPersonPhoneSelect(override val name: String) : AnalyticsEvent {
        override val parameters = mapOf(
            "tool_id" to "team",
            "analyticsLib" to "0.1.278"
        )
        init { freeze(this) }
        constructor() : this("team.person.phone.select")
    }
    data class TeamPersonView(override val name: String, val project: String?, val person: String?, val member: String?, val placeholder: Boolean?) : AnalyticsEvent {
        /**
         * Null arguments still produce their key, mapped to null; for example TeamPersonView(null,
         * "p1", null, false) yields project to null, person to "p1", member to null and
         * placeholder to false.
         */
        override val parameters = mapOf(
            "project" to project,
            "person" to person,
            "member" to member,
            "placeholder" to placeholder,
            "tool_id" to "team",
            "analyticsLib" to "0.1.278"
        )
        init { freeze(this) }
        constructor(project: String?, person: String?, member: String?, placeholder: Boolean?) : this("team.person.view", project, person, member, placeholder)
    }
    data class UploadSyncDrawerCancel(override val name: String) : AnalyticsEvent {
        override val parameters = mapOf(
            "analyticsLib" to "0.1.278"
        )
        init { freeze(this) }
        constructor() : this("upload_sync.drawer.cancel")
    }
    data class UploadSyncDrawerCancelLegacy(override val name: String) : AnalyticsEvent {
        override val parameters = mapOf(
            "analyticsLib" to "0.1.278"
        )
        init { freeze(this) }
        constructor() : this("upload_sync.drawer.cancel_legacy")
    }
    data class UploadSyncDrawerDiscard(override val name: String, val interactionType: InteractionType) : AnalyticsEvent {
        override val parameters = mapOf(
            "interaction_type" to interactionType.rawValue,
            "analyticsLib" to "0.1.278"
        )
        init { freeze(this) }
        constructor(interactionType: InteractionType) : this("upload_sync.drawer.discard", interactionType)
    }
    data class UploadSyncDrawerDiscardAll(override val name: String) : AnalyticsEvent {
        override val parameters = mapOf(
            "analyticsLib" to "0.1.278"
        )
        init { freeze(this) }
        constructor() : this("upload_sync.drawer.discard_all")
    }
    data class UploadSyncDrawerEmailSupport(override val name: String) : AnalyticsEvent {
        override val parameters = mapOf(
            "analyticsLib" to "0.1.278"
        )
        init { freeze(this) }
        constructor() : this("upload_sync.drawer.email_support")
    }
    data class UploadSyncDrawerProjectDetailView(override val name: String) : AnalyticsEvent {
        override val parameters = mapOf(
            "analyticsLib" to "0.1.278"
        )
        init { freeze(this) }
        constructor() : this("upload_sync.drawer.project_detail_view")
    }
    data class UploadSyncDrawerRetry(override val name: String, val interactionType: InteractionType) : AnalyticsEvent {
        override val parameters = mapOf(
            "interaction_type" to interactionType.rawValue,
            "analyticsLib" to "0.1.278"
        )
        init { freeze(this) }
        constructor(interactionType: InteractionType) : this("upload_sync.drawer.retry", interactionType)
    }
    data class UploadSyncDrawerRetryAll(override val name: String) : AnalyticsEvent {
        override val parameters = mapOf(
            "analyticsLib" to "0.1.278"
        )
        init { freeze(this) }
        constructor() : this("upload_sync.drawer.retry_all")
    }

    // Nested event types for upload sync, viewable downloads and the file viewer. Each event
    // carries a name and a parameter map, and is frozen once it is built.
    data class UploadSyncDrawerView(override val name: String ) : AnalyticsEvent {
        /**
         * This map is declared above the init block, so it is already built when freeze runs.
         * Moving it below would freeze the event before its parameters exist.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze(this)
        }

        /**
         * The no-arg constructor fixes the event name. The primary constructor still accepts any
         * name, and copy() goes through it.
         */
        constructor() : this(
            name = "upload_sync.drawer.view"
        )
    }

    data class UploadSyncHelp(override val name: String ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze(this)
        }

        constructor() : this(
            name = "upload_sync.help"
        )
    }

    /**
     * Only constructor properties take part in equals, hashCode and copy. A copy() rebuilds
     * parameters from the new values and freezes again.
     */
    data class ViewablesOpenFailure(override val name: String, val uid: String, val nullHashCount: Int, val status: ViewableDownloadStatus ) : AnalyticsEvent {
        /**
         * The event keeps the enum but puts only its rawValue into the map.
         */
        override val parameters: Map<String, Any?> = mapOf(
                "uid" to uid,
                "null_hash_count" to nullHashCount,
                "status" to status.rawValue,
                "analyticsLib" to "0.1.278"
        )
        init {
            freeze(this)
        }

        constructor(uid: String, nullHashCount: Int, status: ViewableDownloadStatus ) : this(
            name = "viewables.open_failure",
            uid = uid,
            nullHashCount = nullHashCount,
            status = status
        )
    }

    data class ViewablesOpenWithNullHashes(override val name: String, val uid: String, val nullHashCount: Int ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
                "uid" to uid,
                "null_hash_count" to nullHashCount,
                "analyticsLib" to "0.1.278"
        )
        init {
            freeze(this)
        }

        constructor(uid: String, nullHashCount: Int ) : this(
            name = "viewables.open_with_null_hashes",
            uid = uid,
            nullHashCount = nullHashCount
        )
    }

    data class ViewablesSyncEmptyHashData(override val name: String, val hashlist: String, val emptyCount: Int, val hashes: String ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
                "hashlist" to hashlist,
                "empty_count" to emptyCount,
                "hashes" to hashes,
                "analyticsLib" to "0.1.278"
        )
        init {
            freeze(this)
        }

        constructor(hashlist: String, emptyCount: Int, hashes: String ) : this(
            name = "viewables.sync.empty_hash_data",
            hashlist = hashlist,
            emptyCount = emptyCount,
            hashes = hashes
        )
    }

    data class ViewablesSyncStatus(override val name: String, val uid: String, val status: ViewableDownloadStatus, val statusMessage: String?, val hashCount: Int?, val synchedHashDataVolume: Int? ) : AnalyticsEvent {
        /**
         * Null arguments stay in the map as keys with null values rather than being dropped. Every
         * sync status event therefore carries the same six keys.
         */
        override val parameters: Map<String, Any?> = mapOf(
                "uid" to uid,
                "status" to status.rawValue,
                "status_message" to statusMessage,
                "hash_count" to hashCount,
                "synched_hash_data_volume" to synchedHashDataVolume,
                "analyticsLib" to "0.1.278"
        )
        init {
            freeze(this)
        }

        constructor(uid: String, status: ViewableDownloadStatus, statusMessage: String?, hashCount: Int?, synchedHashDataVolume: Int? ) : this(
            name = "viewables.sync_status",
            uid = uid,
            status = status,
            statusMessage = statusMessage,
            hashCount = hashCount,
            synchedHashDataVolume = synchedHashDataVolume
        )
    }

    data class ViewerBrowse(override val name: String, val action: BrowseAction, val component: BrowseComponent, val viewerType: FileViewerType ) : AnalyticsEvent {
        /**
         * tool_id is always "viewer" and is not a constructor argument, so copy() cannot change
         * it.
         */
        override val parameters: Map<String, Any?> = mapOf(
                "action" to action.rawValue,
                "component" to component.rawValue,
                "viewer_type" to viewerType.rawValue,
                "tool_id" to "viewer",
                "analyticsLib" to "0.1.278"
        )
        init {
            freeze(this)
        }

        constructor(action: BrowseAction, component: BrowseComponent, viewerType: FileViewerType ) : this(
            name = "viewer.browse",
            action = action,
            component = component,
            viewerType = viewerType
        )
    }

    // Each viewer event builds its parameter map from its fields and freezes itself once it is built.
    data class ViewerHome(override val name: String, val viewerType: FileViewerType) : AnalyticsEvent {
        /**
         * Callers normally use this constructor, which fixes the event name; the name never enters
         * the parameter map.
         */
        constructor(viewerType: FileViewerType) : this("viewer.home", viewerType)

        /**
         * Declared in the body, this map is left out of equals, hashCode and toString, and copy
         * rebuilds it from the copied fields. Every event repeats the same tool_id and
         * analyticsLib entries.
         */
        override val parameters: Map<String, Any> = mapOf("viewer_type" to viewerType.rawValue,
                "tool_id" to "viewer", "analyticsLib" to "0.1.278")

        /**
         * Property initializers and init blocks run in declaration order, so parameters is already
         * built when freeze runs; moving this block above parameters would freeze the object
         * before the map exists.
         */
        init {
            freeze(this)
        }
    }

    data class ViewerGesture(override val name: String, val action: GestureAction, val viewerType: FileViewerType) : AnalyticsEvent {
        constructor(action: GestureAction, viewerType: FileViewerType) : this("viewer.gesture", action, viewerType)

        override val parameters: Map<String, Any> = mapOf("action" to action.rawValue,
                "viewer_type" to viewerType.rawValue, "tool_id" to "viewer", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class ViewerFps(override val name: String, val fps60: Double, val fps45: Double, val fps30: Double, val fps15: Double,
                         val fps00: Double, val interactionPct: Double)
        : AnalyticsEvent {
        constructor(fps60: Double, fps45: Double, fps30: Double, fps15: Double, fps00: Double, interactionPct: Double)
                : this("viewer.fps", fps60, fps45, fps30, fps15, fps00, interactionPct)

        /**
         * The rates are stored as Double values as given, with no rawValue conversion or range
         * check.
         */
        override val parameters: Map<String, Any> = mapOf("fps_60" to fps60, "fps_45" to fps45, "fps_30" to fps30,
                "fps_15" to fps15, "fps_00" to fps00, "interaction_pct" to interactionPct,
                "tool_id" to "viewer", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class ViewerGyroscope(override val name: String, val action: GyroscopeAction, val viewerType: FileViewerType) : AnalyticsEvent {
        constructor(action: GyroscopeAction, viewerType: FileViewerType) : this("viewer.gyroscope", action, viewerType)

        override val parameters: Map<String, Any> = mapOf("action" to action.rawValue,
                "viewer_type" to viewerType.rawValue, "tool_id" to "viewer", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class ViewerErrorMessage(override val name: String, val from: FileViewerType, val action: ErrorAction) : AnalyticsEvent {
        constructor(from: FileViewerType, action: ErrorAction) : this("viewer.error_message", from, action)

        override val parameters: Map<String, Any> = mapOf("from" to from.rawValue, "action" to action.rawValue,
                "tool_id" to "viewer", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class ViewerDocumentView(override val name: String, val extension: String) : AnalyticsEvent {
        constructor(extension: String) : this("viewer.document.view", extension)

        /**
         * The extension is passed through unchanged, so an empty string or a mixed-case value
         * reaches the map as is.
         */
        override val parameters: Map<String, Any> = mapOf("extension" to extension,
                "tool_id" to "viewer", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class ViewerElephantbetaBannerView(override val name: String, val from: BetaBannerOrigin, val action: BetaBannerAction) : AnalyticsEvent {
        constructor(from: BetaBannerOrigin, action: BetaBannerAction) : this("viewer.elephantbeta.banner.view", from, action)

        override val parameters: Map<String, Any> = mapOf("from" to from.rawValue, "action" to action.rawValue,
                "tool_id" to "viewer", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    /*
     * Every event repeats "tool_id" as "viewer" and the same "analyticsLib" version string, so a
     * change to either must be made in all six parameter maps.
     */
    data class ViewerLevels(
        override val name: String,
        val action: LevelAction,
        val viewerType: FileViewerType
    ) : AnalyticsEvent {
        /**
         * Built once from the constructor values. Because it sits outside the primary constructor,
         * equals and hashCode ignore it, and copy rebuilds it and runs init again.
         */
        override val parameters: Map<String, Any> = mapOf(
            "action" to action.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Kotlin runs initializers and init blocks in declaration order, so freeze() runs only
         * after parameters is set. Moving this block above parameters would call freeze() first.
         */
        init {
            freeze()
        }

        /**
         * Fixes the event name to "viewer.levels". The primary constructor accepts any name, and
         * that name also counts in equality.
         */
        constructor(action: LevelAction, viewerType: FileViewerType) : this(
            "viewer.levels",
            action,
            viewerType
        )
    }

    data class ViewerMeasure(
        override val name: String,
        val action: MeasureAction,
        val type: MeasureType,
        val viewerType: FileViewerType
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "action" to action.rawValue,
            "type" to type.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        /**
         * Same pattern as ViewerLevels: name is fixed to "viewer.measure" and freeze() follows the
         * parameters map.
         */
        constructor(
            action: MeasureAction,
            type: MeasureType,
            viewerType: FileViewerType
        ) : this("viewer.measure", action, type, viewerType)
    }

    data class ViewerModelBrowser(
        override val name: String,
        val action: ModelBrowserAction,
        val viewerType: FileViewerType
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "action" to action.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            action: ModelBrowserAction,
            viewerType: FileViewerType
        ) : this("viewer.model_browser", action, viewerType)
    }

    data class ViewerObjectSelect(
        override val name: String,
        val action: ObjectSelectionAction,
        val viewerType: FileViewerType
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "action" to action.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            action: ObjectSelectionAction,
            viewerType: FileViewerType
        ) : this("viewer.object.select", action, viewerType)
    }

    data class ViewerObjectVisibility(
        override val name: String,
        val action: VisibilityAction,
        val from: VisibilityActionOrigin,
        val viewerType: FileViewerType
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "action" to action.rawValue,
            "from" to from.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            action: VisibilityAction,
            from: VisibilityActionOrigin,
            viewerType: FileViewerType
        ) : this("viewer.object.visibility", action, from, viewerType)
    }

    data class ViewerOnboardingSplash(
        override val name: String,
        val viewerType: FileViewerType,
        val action: SplashScreenAction,
        val from: SplashScreenOrigin
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "viewer_type" to viewerType.rawValue,
            "action" to action.rawValue,
            "from" to from.rawValue,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            viewerType: FileViewerType,
            action: SplashScreenAction,
            from: SplashScreenOrigin
        ) : this("viewer.onboarding.splash", viewerType, action, from)
    }

    /*
     * Each nested event pairs a fixed dotted event name with a parameter map. Every map also carries
     * "tool_id" set to "viewer" and the same "analyticsLib" string, so that string must be changed in
     * all seven events together.
     */
    data class ViewerPlaceMe(
        override val name: String,
        val file2dExtension: String,
        val file3dExtension: String,
        val viewerType: FileViewerType,
    ) : AnalyticsEvent {

        /**
         * Callers normally use this constructor, which supplies the event name. The primary
         * constructor stays public, so a different name can still be passed directly or through
         * copy.
         */
        constructor(
            file2dExtension: String,
            file3dExtension: String,
            viewerType: FileViewerType,
        ) : this("viewer.place_me", file2dExtension, file3dExtension, viewerType)

        /**
         * Declared in the class body, so it is left out of equals, hashCode and toString. copy
         * still rebuilds it, because copy goes through the primary constructor. Enum arguments are
         * sent by their rawValue, not by enum name.
         */
        override val parameters: Map<String, Any> = mapOf(
            "file_2d_extension" to file2dExtension,
            "file_3d_extension" to file3dExtension,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Kotlin runs initializers in declaration order, so parameters is already built when this
         * block runs. Moving it above that property would hand freeze an object whose parameters
         * is still null.
         */
        init {
            freeze(this)
        }
    }

    data class ViewerPromptInteract(
        override val name: String,
        val action: PromptInteractAction,
        val feature: PromptInteractFeature,
        val viewerType: FileViewerType,
    ) : AnalyticsEvent {

        constructor(
            action: PromptInteractAction,
            feature: PromptInteractFeature,
            viewerType: FileViewerType,
        ) : this("viewer.prompt.interact", action, feature, viewerType)

        override val parameters: Map<String, Any> = mapOf(
            "action" to action.rawValue,
            "feature" to feature.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class ViewerProperties(
        override val name: String,
        val viewerType: FileViewerType,
        val from: PropertiesOrigin,
    ) : AnalyticsEvent {

        constructor(
            viewerType: FileViewerType,
            from: PropertiesOrigin,
        ) : this("viewer.properties", viewerType, from)

        override val parameters: Map<String, Any> = mapOf(
            "viewer_type" to viewerType.rawValue,
            "from" to from.rawValue,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class ViewerPropertiesSelectCategory(
        override val name: String,
        val category: String,
    ) : AnalyticsEvent {

        constructor(
            category: String,
        ) : this("viewer.properties.select_category", category)

        /**
         * The category string is sent unchanged, with no check for empty or blank values.
         */
        override val parameters: Map<String, Any> = mapOf(
            "category" to category,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class ViewerSavedViews(
        override val name: String,
        val action: SavedViewAction,
        val viewerType: FileViewerType,
    ) : AnalyticsEvent {

        constructor(
            action: SavedViewAction,
            viewerType: FileViewerType,
        ) : this("viewer.saved_views", action, viewerType)

        override val parameters: Map<String, Any> = mapOf(
            "action" to action.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class ViewerSection(
        override val name: String,
        val from: SectionOrigin,
        val type: SectionType,
        val action: SectionAction,
        val viewerType: FileViewerType,
    ) : AnalyticsEvent {

        constructor(
            from: SectionOrigin,
            type: SectionType,
            action: SectionAction,
            viewerType: FileViewerType,
        ) : this("viewer.section", from, type, action, viewerType)

        override val parameters: Map<String, Any> = mapOf(
            "from" to from.rawValue,
            "type" to type.rawValue,
            "action" to action.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class ViewerSession(
        override val name: String,
        val action: SessionAction,
        val viewerType: FileViewerType,
    ) : AnalyticsEvent {
        constructor(
            action: SessionAction,
            viewerType: FileViewerType,
        ) : this("viewer.session", action, viewerType)

        override val parameters: Map<String, Any> = mapOf(
            "action" to action.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class ViewerSettingsChanged(
        override val name: String,
        val settingName: SettingName,
        val settingValue: String,
        val viewerType: FileViewerType
    ) : AnalyticsEvent {

        /**
         * Fixes the event name; the primary constructor accepts any name.
         */
        constructor(
            settingName: SettingName,
            settingValue: String,
            viewerType: FileViewerType
        ) : this(
            name = "viewer.settings_changed",
            settingName = settingName,
            settingValue = settingValue,
            viewerType = viewerType
        )

        /**
         * Declared in the body, so equals, hashCode and copy() ignore it; copy() builds it again
         * from the copied values.
         */
        override val parameters: Map<String, Any> = buildMap {
            put("setting_name", settingName.rawValue)
            put("setting_value", settingValue)
            put("viewer_type", viewerType.rawValue)
            put("tool_id", "viewer")
            put("analyticsLib", "0.1.278")
        }

        init {
            // Initializers run in declaration order, so parameters is already built when freeze()
            // runs; keep this block below it.
            freeze()
        }
    }

    data class ViewerViewpointPinVisibility(
        override val name: String,
        val visible: Boolean,
        val viewerType: FileViewerType,
    ) : AnalyticsEvent {

        constructor(
            visible: Boolean,
            viewerType: FileViewerType
        ) : this(
            name = "viewer.viewpoint.pin_visibility",
            visible = visible,
            viewerType = viewerType
        )

        override val parameters: Map<String, Any> = buildMap {
            // Stored as a Boolean, unlike the other values, which are strings.
            put("visible", visible)
            put("viewer_type", viewerType.rawValue)
            put("tool_id", "viewer")
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze()
        }
    }

    data class ViewerViews constructor(
        override val name: String,
        val action: ViewsAction,
        val viewableType: ViewsViewableType,
        val viewerType: FileViewerType
    ) : AnalyticsEvent {

        constructor(
            action: ViewsAction,
            viewableType: ViewsViewableType,
            viewerType: FileViewerType
        ) : this(
            name = "viewer.views",
            action = action,
            viewableType = viewableType,
            viewerType = viewerType
        )

        override val parameters: Map<String, Any> = buildMap {
            put("action", action.rawValue)
            put("viewable_type", viewableType.rawValue)
            put("viewer_type", viewerType.rawValue)
            put("tool_id", "viewer")
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze()
        }
    }
}
