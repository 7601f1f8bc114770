/*
 * Row model for asset_references, recording that a referrer of some kind in a project points to an
 * asset of a given type. toContentValues writes the enums by their constant names, and fromCursor
 * parses those names back with valueOf. AssetType also has a separate JSON string form with a
 * legacy alias, and it maps to a ReferenceType that depends on the project mode. The table has no
 * single-column key: five identifying columns form a composite primary key, and equals and
 * hashCode use those same five, leaving shouldRequestAsset out.
 */
package com.ixlebex.android.dmodel

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferenceType

import java.util.Objects

import kotlin.jvm.JvmStatic

/**
 * This system describes referenced assets within a given project.
 */
class AssetReference(
    val projectUid: String = "",
    val referrerType: ReferrerType = ReferrerType.EMPTY,
    val referrerUid: String = "",
    val assetType: AssetType = AssetType.EMPTY,
    val assetUid: String = "",
    private val shouldRequestAsset: Boolean = false
) : PGDB.Data<AssetReference> {
    /**
     * Stored by constant name in the referrer-type column, so renaming a constant makes valueOf
     * fail on rows that already exist.
     */
    enum class ReferrerType {
        ASSET,
        EMPTY,
        FIELD_REPORT,
        FIELD_REPORT_ITEM,
        RFI,
        DOCUMENT,
        RFI_V2,
        RFI_V2_ANSWER,
        ACS_RFI,
        ACS_ISSUE,
        MEETING,
        MEETING_ITEM,
        SCHEDULE_ACTIVITY,
        PLAN_TASK,
        PHOTO,
        ACS_SUBMITTAL
    }

    interface Cols {
        companion object {
            // Referrer type that points to the given asset.
            const val REFERRER_TYPE = "asset_reference_referrer_type"

            // UID of the referrer.
            const val REFERRER_UID = "asset_reference_referrer_uid"

            // Type of linked asset.
            const val ASSET_TYPE = "asset_reference_asset_type"

            // UUID of linked asset.
            const val ASSET_UID = "asset_reference_asset_uid"

            // UID of project that references are in.
            const val PROJECT_UID = "asset_reference_project_uid"

            // Indicates whether we should use the references of this record to request the underlying asset
            const val SHOULD_REQUEST_ASSET = "should_request_asset"
        }
    }

    /**
     * Each type has two string forms: the constant name, used in the database, and jsonString,
     * used for JSON. They can differ, e.g. TASK is stored as "TASK" but serialized as "issue".
     */
    enum class AssetType(val jsonString: String) {
        EMPTY(""),
        PHOTO("photo"),
        DOCUMENT("document"),
        SNAPSHOT("snapshot"),
        TASK("issue"),
        SHEET("sheet"), // Drawing
        FORM("form");

        companion object {
            /**
             * Filled once in the companion's init from every constant's jsonString and only read
             * after that.
             */
            private val jsonStringToTypeMap = mutableMapOf<String, AssetType>()

            init {
                // Create String -> AssetType mapping for deserialization
                for (type in values()) {
                    jsonStringToTypeMap[type.jsonString] = type
                }

                // Backwards compatible for old string format, mapping attachment -> document
                jsonStringToTypeMap["attachment"] = DOCUMENT
            }

            @JsonCreator
            @JvmStatic
            fun fromJson(jsonString: String): AssetType {
                // Strings not in the map give EMPTY instead of throwing: "issue" gives TASK,
                // "attachment" gives DOCUMENT, and "foo" gives EMPTY.
                return jsonStringToTypeMap.getOrElse(jsonString) {
                    EMPTY
                }
            }
        }

        fun isEmpty() = (this == EMPTY)

        @JsonValue
        fun toJson(): String {
            return jsonString
        }

        /**
         * Only DOCUMENT differs from toJson here. It writes "attachment", which fromJson still
         * maps back to DOCUMENT.
         */
        fun toJsonLegacy() = if (jsonString == DOCUMENT.jsonString) {
            "attachment"
        } else {
            toJson()
        }

        /**
         * PHOTO, DOCUMENT, TASK, SHEET and FORM map the same in every mode. The rest depend on the
         * mode: in BUILD, EMPTY gives ACS_RFI and SNAPSHOT throws, while in any other mode
         * SNAPSHOT gives SNAPSHOT and EMPTY throws.
         */
        fun toReferenceType(projectMode: ProjectMode): ReferenceType {
            return when (this) {
                AssetType.PHOTO -> ReferenceType.PHOTO
                AssetType.DOCUMENT -> ReferenceType.DOCUMENT
                AssetType.TASK -> ReferenceType.ISSUE
                AssetType.SHEET -> ReferenceType.SHEETS
                AssetType.FORM -> ReferenceType.FORM
                else -> when(projectMode) {
                    ProjectMode.BUILD -> when(this) {
                        EMPTY -> ReferenceType.ACS_RFI
                        else -> throw IllegalArgumentException("Unhandled AssetType: ${this} – add mapping in AssetReference.toReferenceType()")
                    }
                    else -> when(this) {
                        SNAPSHOT -> ReferenceType.SNAPSHOT
                        else -> throw IllegalArgumentException("Unhandled AssetType: ${this} – add mapping in AssetReference.toReferenceType() for PG project")
                    }
                }

            }
        }
    }

    override fun getTableName(): String = TABLE

    /**
     * The enums are written by name rather than jsonString, and the flag is written as 1 or 0.
     */
    override fun toContentValues(): ContentValues = ContentValues().apply {
        put(Cols.REFERRER_TYPE, referrerType.name)
        put(Cols.REFERRER_UID, referrerUid)
        put(Cols.ASSET_TYPE, assetType.name)
        put(Cols.ASSET_UID, assetUid)
        put(Cols.PROJECT_UID, projectUid)
        put(Cols.SHOULD_REQUEST_ASSET, if (shouldRequestAsset)  1 else 0)
    }

    /**
     * This table has no single-column key, so both this method and getMatchValue throw
     * UnsupportedOperationException for every instance.
     */
    override fun getPrimaryKey(): String {
        throw UnsupportedOperationException("No primary key")
    }

    override fun getMatchValue(): String {
        throw UnsupportedOperationException("No match value")
    }

    override fun getColumns(): Array<out String> = COLUMNS

    override fun fromCursor(cursor: Cursor): AssetReference {
        val projectUid = cursor.getString(cursor.getColumnIndex(Cols.PROJECT_UID))
        val assetUid = cursor.getString(cursor.getColumnIndex(Cols.ASSET_UID))
        // Unlike fromJson, valueOf throws IllegalArgumentException on a name that is not a
        // constant instead of falling back to EMPTY.
        val assetType = AssetType.valueOf(cursor.getString(cursor.getColumnIndex(Cols.ASSET_TYPE)))
        val referrerType = ReferrerType.valueOf(cursor.getString(cursor.getColumnIndex(Cols.REFERRER_TYPE)))
        val referrerUid = cursor.getString(cursor.getColumnIndex(Cols.REFERRER_UID))
        // Only a stored 1 reads as true, and any other integer reads as false.
        val shouldRequestAsset = cursor.getInt(cursor.getColumnIndex(Cols.SHOULD_REQUEST_ASSET)) == 1
        // The !! checks throw if a uid column comes back null, which the NOT NULL columns in
        // CREATE_TABLE prevent for rows in this table.
        return AssetReference(projectUid!!, referrerType, referrerUid!!, assetType, assetUid!!, shouldRequestAsset)
    }

    override fun getContentUri(): Uri = CONTENT_URI

    override fun toString(): String {
        return """AssetReference{referrerType=$referrerType,
            |referrerUid='$referrerUid',
            |assetType='$assetType',
            |assetUid='$assetUid',
            |projectUid='$projectUid'}""".trimMargin()
    }

    /**
     * shouldRequestAsset is left out, so two references that differ only in that flag are equal
     * and hash alike, matching the primary key, which also omits it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as AssetReference
        return referrerType == other.referrerType
                && referrerUid == other.referrerUid
                && assetType == other.assetType
                && assetUid == other.assetUid
                && projectUid == other.projectUid
    }

    override fun hashCode(): Int {
        return Objects.hash(referrerType, referrerUid, assetType, assetUid, projectUid)
    }

    companion object {
        const val TABLE = "asset_references"
        val CONTENT_URI = ProviderTable.ASSET_REFERENCE.contentUri
        @JvmField val EMPTY = AssetReference()

        val COLUMNS = arrayOf(
            Cols.REFERRER_TYPE,
            Cols.REFERRER_UID,
            Cols.ASSET_TYPE,
            Cols.ASSET_UID,
            Cols.PROJECT_UID,
            Cols.SHOULD_REQUEST_ASSET
        )

        /**
         * Together these five values identify a row, so a second row with the same five values
         * violates the key, whatever its flag.
         */
        private val PRIMARY_KEY_COLUMNS = arrayOf(
            Cols.REFERRER_TYPE,
            Cols.REFERRER_UID,
            Cols.ASSET_TYPE,
            Cols.ASSET_UID,
            Cols.PROJECT_UID
        )

        /**
         * SHOULD_REQUEST_ASSET is the only nullable column, declared INT with no NOT NULL
         * constraint.
         */
        @JvmField
        val CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS $TABLE(" +
            "${Cols.REFERRER_TYPE} TEXT NOT NULL," +
            "${Cols.REFERRER_UID} TEXT NOT NULL," +
            "${Cols.ASSET_TYPE} TEXT NOT NULL," +
            "${Cols.ASSET_UID} TEXT NOT NULL," +
            "${Cols.PROJECT_UID} TEXT NOT NULL," +
            "${Cols.SHOULD_REQUEST_ASSET} INT," +
            "PRIMARY KEY(${PRIMARY_KEY_COLUMNS.joinToString(", ")})" +
            ");"
    }
}
