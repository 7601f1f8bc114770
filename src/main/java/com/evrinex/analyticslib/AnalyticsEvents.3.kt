package com.evrinex.analyticslib

/**
 * Holds each event as a nested data class that pairs a dotted event name with a parameter map
 * whose keys are snake_case.
 */
class AnalyticsEvents {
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

}
