/*
 * Maps the current state and an action to the next state plus optional effects and events, with no
 * side effects of its own. NotInitialized collects issue reference info and the field report
 * entity, in either order, and becomes Initialized once both are present. Only Initialized starts
 * saves and lookups and emits most navigation events. Any action a state does not handle leaves
 * that state unchanged and produces no output.
 */
package com.ixlebex.android.fieldreports.references.itemlevel.mobius

import com.ixlebex.android.mvi.Next

class FormItemLevelReferencesUpdater : (FormItemLevelReferencesMobius.State, FormItemLevelReferencesMobius.Action) -> Next<FormItemLevelReferencesMobius.State, FormItemLevelReferencesMobius.Effect, FormItemLevelReferencesMobius.Event> {

    override fun invoke(currentState: FormItemLevelReferencesMobius.State, action: FormItemLevelReferencesMobius.Action): Next<FormItemLevelReferencesMobius.State, FormItemLevelReferencesMobius.Effect, FormItemLevelReferencesMobius.Event> {
        return when (currentState) {
            is FormItemLevelReferencesMobius.State.NotInitialized -> {
                when (action) {
                    is FormItemLevelReferencesMobius.Action.SetIssueReferences -> {
                        // Whichever of the two values arrives second causes the switch. For
                        // example, if the entity is already stored and the issue references now
                        // arrive, Initialized is built from both.
                        if (currentState.fieldReportInstanceEntity == null) {
                            Next(currentState.copy(issueReferenceInfo = action.issueReferenceInfo))
                        } else {
                            Next(FormItemLevelReferencesMobius.State.Initialized(
                                    action.issueReferenceInfo, currentState.fieldReportInstanceEntity))
                        }
                    }
                    is FormItemLevelReferencesMobius.Action.SetFieldReportInstanceEntity -> {
                        // This is the same pairing rule as above, seen from the entity side: if
                        // the issue info is still null, the entity is stored and the state stays
                        // NotInitialized.
                        if (currentState.issueReferenceInfo == null) {
                            Next(currentState.copy(fieldReportInstanceEntity = action.fieldReportInstanceEntity))
                        } else {
                            Next(FormItemLevelReferencesMobius.State.Initialized(
                                    currentState.issueReferenceInfo, action.fieldReportInstanceEntity))
                        }
                    }
                    is FormItemLevelReferencesMobius.Action.Exit -> Next(currentState, events = setOf(FormItemLevelReferencesMobius.Event.Exit))
                    else -> Next(currentState)
                }
            }
            is FormItemLevelReferencesMobius.State.Initialized -> {
                when (action) {
                    is FormItemLevelReferencesMobius.Action.SavePgfValues -> {
                        // The save effect takes the entity from the current state, so the save
                        // uses the entity most recently set.
                        Next(currentState, FormItemLevelReferencesMobius.Effect.SavePgfValues(
                                currentState.fieldReportInstanceEntity, action.valuesRow, action.operationDescription))
                    }
                    is FormItemLevelReferencesMobius.Action.Exit -> Next(currentState, events = setOf(FormItemLevelReferencesMobius.Event.Exit))
                    is FormItemLevelReferencesMobius.Action.ShowIssuePicker -> Next(currentState, events = setOf(FormItemLevelReferencesMobius.Event.ShowIssuePicker(currentState.issueReferenceInfo)))
                    is FormItemLevelReferencesMobius.Action.SaveReferences -> {
                        // This effect is built only from the action's data and does not read the
                        // state.
                        Next(currentState, FormItemLevelReferencesMobius.Effect.SaveReferences(
                                action.collection, action.type))
                    }
                    is FormItemLevelReferencesMobius.Action.SetIssueReferences -> Next(
                            currentState.copy(issueReferenceInfo = action.issueReferenceInfo))
                    is FormItemLevelReferencesMobius.Action.SetFieldReportInstanceEntity -> Next(
                                            currentState.copy(fieldReportInstanceEntity = action.fieldReportInstanceEntity))
                    is FormItemLevelReferencesMobius.Action.ShowIssue ->
                        Next(currentState, events = setOf(FormItemLevelReferencesMobius.Event.ShowIssueDetailFragment(action.issueUid)))
                    is FormItemLevelReferencesMobius.Action.GetIssueType -> Next(currentState,
                            FormItemLevelReferencesMobius.Effect.GetIssueType(action.typeUid))
                    is FormItemLevelReferencesMobius.Action.SetTypeName -> Next(currentState, events =
                            setOf(FormItemLevelReferencesMobius.Event.SetTypeName(action.typeName)))
                    else -> Next(currentState)
                }
            }
        }
    }
}
