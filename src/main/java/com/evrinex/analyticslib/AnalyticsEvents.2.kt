package com.evrinex.analyticslib

// Analytics events for asset actions; each builds its parameter map when it is created
// and then freezes itself.
object AnalyticsEvents {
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
}
