package com.evrinex.analyticslib

// Each event keeps its name and a parameters map, and is frozen once constructed.
object AnalyticsEvents {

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

}
