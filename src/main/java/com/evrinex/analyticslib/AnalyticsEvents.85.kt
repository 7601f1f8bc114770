package com.evrinex.analyticslib

/**
 * Only a holder for the nested event types; they are not inner classes, so each one is created
 * without an AnalyticsEvents instance.
 */
class AnalyticsEvents {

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

}
