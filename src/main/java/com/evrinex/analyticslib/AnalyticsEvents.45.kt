package com.evrinex.analyticslib

/**
 * Holds the event types only. The private constructor means it is never instantiated.
 */
class AnalyticsEvents private constructor() {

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
}
