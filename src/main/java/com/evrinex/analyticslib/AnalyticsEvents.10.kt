package com.evrinex.analyticslib

class AnalyticsEvents {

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
}
