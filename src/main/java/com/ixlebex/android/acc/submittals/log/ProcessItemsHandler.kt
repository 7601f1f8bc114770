/*
 * Turns fetched sections into display sections by resolving each item against shared metadata: its
 * in-progress step, who has the ball in court, its response, status and state. Missing users,
 * companies and roles are replaced by former placeholders rather than dropped. The whole pass runs
 * synchronously and returns one SetProcessedItems action.
 */
package com.ixlebex.android.acc.submittals.log

import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.Action
import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.Action.SetProcessedItems
import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.Effect
import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.LogItem
import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.LogSection
import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.SubmittalLogProcessor
import com.ixlebex.android.components.submittalsgg.AcsSubmittalState
import com.ixlebex.android.components.submittalsgg.AcsSubmittalStatus
import com.ixlebex.android.domain.extensions.createFormerCompany
import com.ixlebex.android.domain.extensions.createFormerRole
import com.ixlebex.android.domain.extensions.createFormerUser
import com.ixlebex.android.domain.submittalsgg.ggSubmittalsBallInCourtForItemData
import com.ixlebex.android.domain.submittalsgg.toCustomIdentifierDisplay
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalAssigneeType
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalStepModel

class ProcessItemsHandler(
    private val processor: SubmittalLogProcessor
) : Function1<Effect.ProcessItems, Action> {

    override fun invoke(effect: Effect.ProcessItems): Action {
        val sections = effect.sections
        val metadata = effect.metadata

        val logSections = mutableListOf<LogSection>()

        sections.forEach { sectionV2Model ->
            val items = mutableListOf<LogItem>()
            // The section is added with its still-empty mutable list; items appended below land in
            // it, and sections keep their input order.
            logSections.add(LogSection(sectionV2Model.sectionName, items))
            for (itemV2Model in sectionV2Model.items) {
                // This is the first step marked IN_PROGRESS, or null when the item has no steps or
                // none is in progress.
                val currentSteps = metadata.steps[itemV2Model.uid]
                    ?.firstOrNull { it.status == GGSubmittalStepModel.Status.IN_PROGRESS }
                val bicUsers = itemV2Model.ballInCourtUsers
                val bicCompanies = itemV2Model.ballInCourtCompanies
                val bicRoles = itemV2Model.ballInCourtRoles
                val tasks = metadata.tasks
                // If the current user's uid isn't in the users map, a former-user placeholder is
                // used instead.
                val currentUser = metadata.users[metadata.currentUserOxygenUid.uidString]
                    ?: createFormerUser(metadata.currentUserOxygenUid.uidString)
                val bicForItem = ggSubmittalsBallInCourtForItemData(
                    ballInCourtUsers = bicUsers,
                    ballInCourtCompanies = bicCompanies,
                    ballInCourtRoles = bicRoles,
                    currentStep = currentSteps,
                    tasks = tasks,
                    currentUser = currentUser
                )

                // Only direct user assignment counts here; null ball-in-court users give false,
                // and company or role membership is not considered.
                val isCurrentUserInBIC = bicUsers?.contains(metadata.currentUserOxygenUid.uidString) ?: false
                val itemV2Uid = itemV2Model.uid.uidString
                // A missing responseId and an id absent from the responses map both yield null.
                val response = itemV2Model.responseId?.let {
                    metadata.responses[it]
                }
                val specIdentifier = itemV2Model.specIdentifier
                val specTitle = itemV2Model.specTitle
                val title = itemV2Model.title
                val identifier = itemV2Model.identifier

                val friendlyCustomIdentifier = itemV2Model.toCustomIdentifierDisplay(
                    processor.submittalsFeatureSettings.getCustomIdSequenceType()
                )

                // Each (id, type) pair becomes a model from the matching map, falling back to a
                // former placeholder of that type; UNKNOWN types always become a former user, and
                // a null result leaves assignedTo null.
                val bic = bicForItem?.map { (bicId, bicType) ->
                    when (bicType) {
                        GGSubmittalAssigneeType.USER -> metadata.users[bicId] ?: createFormerUser(bicId)
                        GGSubmittalAssigneeType.COMPANY -> metadata.companies[bicId] ?: createFormerCompany(bicId)
                        GGSubmittalAssigneeType.ROLE -> metadata.roles[bicId] ?: createFormerRole(bicId)
                        GGSubmittalAssigneeType.UNKNOWN -> createFormerUser(bicId)
                    }
                }
                // Null ids skip the lookups and leave status or state null.
                val status = itemV2Model.statusId?.let { AcsSubmittalStatus.findByUid(it) }
                val state = itemV2Model.stateId?.let { AcsSubmittalState.findByValue(it) }
                // This is the full step list for the item, null if metadata has no entry for its
                // uid.
                val steps = metadata.steps[itemV2Model.uid]

                items.add(
                    LogItem(
                        uid = itemV2Uid,
                        response = response,
                        specIdentifier = specIdentifier,
                        specTitle = specTitle,
                        title = title,
                        identifier = identifier,
                        customIdentifier = friendlyCustomIdentifier,
                        assignedTo = bic,
                        isCurrentUserInBic = isCurrentUserInBIC,
                        status = status,
                        state = state,
                        steps = steps,
                        currentStep = currentSteps
                    )
                )
            }
        }

        // The current items filter is passed through unchanged alongside the built sections.
        return SetProcessedItems(logSections, effect.currentItemsFilter)
    }
}
