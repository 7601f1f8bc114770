/*
 * Turns actions into a new state plus queued side effects in an MVI loop. State.NotInitialized
 * reacts only to Init and AddReferences, while State.Data also takes the Set* actions, each
 * replacing one list, and RemoveReference. Init moves into Data, keeps only the reference types
 * for which an entitlement exists and queues FetchReferences. AddReferences and RemoveReference
 * only queue an effect and leave the state as it is, so the lists change only through later Set*
 * or Init actions.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.components.references.ReferencesMobius.Action
import com.ixlebex.android.components.references.ReferencesMobius.Effect
import com.ixlebex.android.components.references.ReferencesMobius.Event
import com.ixlebex.android.components.references.ReferencesMobius.State
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.toEntitlementType
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import javax.inject.Inject

/**
 * The entitlement check runs once per Init. For example, a type that maps to two entitlement
 * types, only one of which exists, is kept. A type that maps to an empty list is dropped, because
 * any on an empty list is false.
 */
class ReferencesUpdater @Inject constructor(
    private val entitlementsProvider: EntitlementsProvider
) : NextUpdater<State, Action, Effect, Event> {
    /**
     * Effects queued with addEffect are emitted together with the returned state. The outer when
     * and the Data branch's when have no else, so each new State or Action subtype needs a branch
     * there before the code compiles; the NotInitialized branch falls back to else.
     */
    override fun Next.Builder<State, Effect, Event>.next(action: Action): State {
        return when (val state = currentState) {
            is State.NotInitialized -> when (action) {
                is Action.Init -> {
                    // Fetching happens in the effect handler, not here; fetched results can reach
                    // the state only through the Set* branches of the Data case.
                    addEffect(
                        Effect.FetchReferences(
                            referencerUid = action.referencerUid,
                            fetchForms = action.fetchForms,
                            referrerType = action.referrerType,
                            photoReferencer = action.photoReferencer,
                            referrer = action.referrer
                        )
                    )
                    // The new Data gets only the uid and the filtered types, so all its lists
                    // start at whatever defaults State.Data declares.
                    State.Data(referencerUid = action.referencerUid, referenceTypes = action.referenceTypes.toAvailableTypes())
                }
                is Action.AddReferences -> {
                    // Adding is allowed before initialization: the effect is queued but the state
                    // stays NotInitialized.
                    addEffect(
                        Effect.AddReferences(
                            action.referrerType,
                            action.referrerUid,
                            action.referenceType,
                            action.referenceUidOrUrns,
                            action.referrer
                        )
                    )
                    // Returned unchanged. Set* and RemoveReference actions arriving in this state
                    // fall to the else below and are dropped, so results that arrive before Init
                    // are lost.
                    state
                }
                else -> state
            }
            is State.Data -> when (action) {
                is Action.Init -> {
                    // A repeated Init fetches again and may target a different referencerUid.
                    addEffect(
                        Effect.FetchReferences(
                            referencerUid = action.referencerUid,
                            fetchForms = action.fetchForms,
                            referrerType = action.referrerType,
                            photoReferencer = action.photoReferencer,
                            referrer = action.referrer
                        )
                    )
                    // Builds a fresh Data rather than copying, so lists loaded for the previous
                    // referencer are discarded instead of shown under the new uid.
                    State.Data(referencerUid = action.referencerUid, referenceTypes = action.referenceTypes.toAvailableTypes())
                }
                is Action.SetSubmittals -> state.copy(submittals = action.submittals)
                is Action.SetMeetingItems -> state.copy(meetingItems = action.meetingItems)
                is Action.SetScheduleActivities -> state.copy(scheduleActivities = action.scheduleActivities)
                is Action.SetPlanTasks -> state.copy(planTasks = action.planTasks)
                is Action.SetIssues -> state.copy(issues = action.issues)
                is Action.SetSheets -> state.copy(sheets = action.sheets)
                is Action.SetMarkups -> state.copy(markups = action.markups)
                is Action.SetPhotos -> state.copy(photos = action.photos)
                is Action.SetForms -> state.copy(forms = action.forms)
                is Action.SetAssets -> state.copy(assets = action.assets)
                is Action.SetRfis -> state.copy(rfis = action.rfis)
                is Action.SetDocuments -> state.copy(documents = action.documents)
                is Action.AddReferences -> {
                    // Same effect as in NotInitialized; the current lists stay as they are until a
                    // Set* action replaces them.
                    addEffect(
                        Effect.AddReferences(
                            action.referrerType,
                            action.referrerUid,
                            action.referenceType,
                            action.referenceUidOrUrns,
                            action.referrer
                        )
                    )
                    state
                }
                is Action.RemoveReference -> {
                    // Removal is handled only once data exists; in NotInitialized this action is
                    // ignored.
                    addEffect(
                        Effect.RemoveReference(
                            action.referrerType,
                            action.referrerUid,
                            action.referenceType,
                            action.referenceUidOrUrn,
                            action.referrer
                        )
                    )
                    // The same instance is returned, so the removed item stays in the lists until
                    // a Set* action replaces them.
                    state
                }
                // Matched as a value rather than with is, so NoOp is a single object; it changes
                // nothing and queues no effect.
                Action.NoOp -> state
            }
        }
    }

    // Keeps only the reference types for which at least one matching entitlement exists.
    private fun List<ReferenceType>.toAvailableTypes() = filter { type ->
        type
            .toEntitlementType()
            .any { entitlementsProvider.entitlementExists(it) }
    }
}
