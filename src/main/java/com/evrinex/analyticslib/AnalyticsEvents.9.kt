package com.evrinex.analyticslib

object AnalyticsEvents {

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
}
