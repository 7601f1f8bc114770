package com.evrinex.analyticslib

// Team event types, each building its own parameter map and freezing itself once set up.
class AnalyticsEvents {

    // Data classes
    data class TeamInviteCancel(override val name: String, val project: String) :
        AnalyticsEvent {
        /**
         * Supplies the fixed event name. The primary constructor accepts any name, so events built
         * through it can carry a different name with the same parameters.
         */
        constructor(project: String) :
                this("team.invite.cancel", project)

        override val parameters: Map<String, Any?>

        /**
         * parameters is declared in the body, not the constructor, so equals, hashCode, toString
         * and copy ignore it. copy() still reruns this block and rebuilds the map from the new
         * values.
         */
        init {
            parameters = mapOf(
                    "project" to this.project,
                    "tool_id" to "team",
                    "analyticsLib" to "0.1.278"
            )
            // Runs last, after parameters is assigned. Called any earlier, it would run while the
            // val is still unset.
            this.freeze()
        }
    }

    data class TeamInviteCreate(
            override val name: String,
            val project: String,
            val invitee: String) :
        AnalyticsEvent {
        /**
         * Fixes the name to "team.invite.create". The primary constructor accepts any name.
         */
        constructor(project: String, invitee: String) :
                this("team.invite.create", project, invitee)

        override val parameters: Map<String, Any?>

        init {
            parameters = mapOf(
                    "project" to this.project,
                    "invitee" to this.invitee,
                    "tool_id" to "team",
                    "analyticsLib" to "0.1.278"
            )
            this.freeze()
        }
    }

    data class TeamInviteNew(override val name: String, val project: String) :
        AnalyticsEvent {
        constructor(project: String) :
                this("team.invite.new", project)

        override val parameters: Map<String, Any?>

        init {
            parameters = mapOf(
                    "project" to this.project,
                    "tool_id" to "team",
                    "analyticsLib" to "0.1.278"
            )
            this.freeze()
        }
    }

    data class TeamInviteQueue(
            override val name: String,
            val project: String,
            val invitee: String) :
        AnalyticsEvent {
        constructor(project: String, invitee: String) :
                this("team.invite.queue", project, invitee)

        override val parameters: Map<String, Any?>

        init {
            parameters = mapOf(
                    "project" to this.project,
                    "invitee" to this.invitee,
                    "tool_id" to "team",
                    "analyticsLib" to "0.1.278"
            )
            this.freeze()
        }
    }

    data class TeamListView(
            override val name: String,
            val project: String?,
            val viewType: String?) :
        AnalyticsEvent {
        constructor(
                project: String?,
                viewType: String?) :
                this("team.list.view", project, viewType)

        override val parameters: Map<String, Any?>

        init {
            // Both fields may be null, and their keys are kept with null values.
            parameters = mapOf(
                    "project" to this.project,
                    "view_type" to this.viewType,
                    "tool_id" to "team",
                    "analyticsLib" to "0.1.278"
            )
            this.freeze()
        }
    }

    data class TeamPersonCall(
            override val name: String,
            val project: String,
            val person: String,
            val source: TeamSource) :
        AnalyticsEvent {
        constructor(
                project: String,
                person: String,
                source: TeamSource) :
                this("team.person.call", project, person, source)

        override val parameters: Map<String, Any?>

        init {
            // The source is stored as its rawValue, not as the enum itself.
            parameters = mapOf(
                    "project" to this.project,
                    "person" to this.person,
                    "source" to this.source.rawValue,
                    "tool_id" to "team",
                    "analyticsLib" to "0.1.278"
            )
            this.freeze()
        }
    }

    data class TeamPersonEmail(
            override val name: String,
            val project: String?,
            val person: String?,
            val source: TeamSource?,
            val member: String?) :
        AnalyticsEvent {
        constructor(
                project: String?,
                person: String?,
                source: TeamSource?,
                member: String?) :
                this("team.person.email", project, person, source, member)

        override val parameters: Map<String, Any?>

        init {
            // Null fields are kept as null-valued entries rather than dropped, so every key is
            // always present. A null source gives a null "source" entry.
            parameters = mapOf(
                    "project" to this.project,
                    "person" to this.person,
                    "source" to this.source?.rawValue,
                    "member" to this.member,
                    "tool_id" to "team",
                    "analyticsLib" to "0.1.278"
            )
            this.freeze()
        }
    }

    data class TeamPersonEmailFailure(
            override val name: String,
            val member: String) :
        AnalyticsEvent {
        constructor(member: String) :
                this("team.person.email.failure", member)

        override val parameters: Map<String, Any?>

        init {
            parameters = mapOf(
                    "member" to this.member,
                    "tool_id" to "team",
                    "analyticsLib" to "0.1.278"
            )
            this.freeze()
        }
    }
}
