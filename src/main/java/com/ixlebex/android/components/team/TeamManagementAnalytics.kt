/*
 * Turns team screen actions into analytics events. Each method builds one AnalyticsEvents type
 * keyed by the project uid and passes it to RemoteAnalyticsDatasource.logAnalyticsEvent. Fields
 * that callers do not supply are sent as null. Call and email events also record where the contact
 * started, with Source mapped through the analyticSource extension.
 */
package com.ixlebex.android.components.team

import com.evrinex.analyticslib.AnalyticsEvents
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import javax.inject.Inject

class TeamManagementAnalytics @Inject constructor(
    private val analytics: RemoteAnalyticsDatasource
) {
    fun viewTeam(projectUid: String) =
        analytics.logAnalyticsEvent(AnalyticsEvents.TeamListView(projectUid, null))

    /**
     * The event takes the group name before the uid, which is the reverse of this method's
     * parameter order.
     */
    fun viewGroup(projectUid: String, groupUid: String, groupName: String) =
        analytics.logAnalyticsEvent(AnalyticsEvents.TeamGroupView(projectUid, groupName, groupUid))

    fun viewPerson(projectUid: String, userId: String) =
        analytics.logAnalyticsEvent(AnalyticsEvents.TeamPersonView(projectUid, userId, null, null))

    fun personCall(projectUid: String, userId: String, source: Source) =
        analytics.logAnalyticsEvent(
            AnalyticsEvents.TeamPersonCall(
                projectUid,
                userId,
                source.analyticSource
            )
        )

    fun personEmail(projectUid: String, userId: String, source: Source) =
        analytics.logAnalyticsEvent(
            AnalyticsEvents.TeamPersonEmail(
                projectUid,
                userId,
                source.analyticSource, null
            )
        )

    fun inviteCreate(projectUid: String, invitee: String) =
        analytics.logAnalyticsEvent(AnalyticsEvents.TeamInviteCreate(projectUid, invitee))

    fun inviteNew(projectUid: String) =
        analytics.logAnalyticsEvent(AnalyticsEvents.TeamInviteNew(projectUid))

    fun inviteCancel(projectUid: String) =
        analytics.logAnalyticsEvent(AnalyticsEvents.TeamInviteCancel(projectUid))

    fun inviteQueue(projectUid: String, inviteeEmail: String) =
        analytics.logAnalyticsEvent(AnalyticsEvents.TeamInviteQueue(projectUid, inviteeEmail))

    /**
     * The constant names are lower case. The analyticSource extension has no else branch, so each
     * new constant needs a matching branch there.
     */
    enum class Source {
        team_list,
        mention,
    }
}
