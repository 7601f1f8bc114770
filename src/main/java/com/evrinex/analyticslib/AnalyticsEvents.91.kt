package com.evrinex.analyticslib

/**
 * Nested event types for the team and upload-sync screens. Each type carries its
 * event name and a frozen parameter map.
 */
class AnalyticsEvents private constructor() {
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
}
