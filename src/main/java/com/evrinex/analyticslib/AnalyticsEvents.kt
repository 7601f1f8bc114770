package com.evrinex.analyticslib

/**
 * Each event keeps the wire name in `name` and the sent key/value pairs in `parameters`. The
 * secondary constructor supplies the fixed name, and the primary one accepts any name.
 */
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

}
