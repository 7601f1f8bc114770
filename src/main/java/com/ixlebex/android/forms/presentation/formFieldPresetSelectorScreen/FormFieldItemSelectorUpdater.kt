/*
 * Reduces the preset selector screen's actions into its next state, running inside a Next.Builder
 * so that any branch can queue effects and events next to the state it returns. Dispatch happens
 * in two steps: first on the current state, then on the action, and any action that does not fit
 * the current state returns that state unchanged. While NotInitialized, SetInitialValues only
 * queues an Initialize effect, and one of the Set...State actions then moves the screen into one
 * of four Loaded variants: preset, preset with user entry, company or role. In the Loaded states,
 * picking an item or typing emits SaveSelectedKeyAndValue events, SetQuery only updates the filter
 * text, and Finished absorbs everything.
 */
package com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen

import com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen.FormFieldPresetSelectorViewModel.Action
import com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen.FormFieldPresetSelectorViewModel.Effect
import com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen.FormFieldPresetSelectorViewModel.Event
import com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen.FormFieldPresetSelectorViewModel.State
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.RoleUid
import javax.inject.Inject

/**
 * Has no dependencies, so the empty injected constructor is all that dependency injection needs to
 * build it.
 */
class FormFieldItemSelectorUpdater @Inject constructor() :
    NextUpdater<State, Action, Effect, Event> {

    override fun Next.Builder<State, Effect, Event>.next(action: Action): State {
        // Binding currentState to a local val lets each branch smart-cast it, so copy and the
        // variant's own fields are available inside that branch.
        return when (val state = currentState) {
            is State.NotInitialized -> {
                when (action) {
                    is Action.SetInitialValues -> {
                        // The state does not change here; it only leaves NotInitialized when one
                        // of the Set...State actions below arrives.
                        addEffect(
                            Effect.Initialize(
                                presets = action.presets,
                                valueProvider = action.valueProvider,
                                selectedKeyOrValue = action.selectedKeyOrValue
                            )
                        )
                        state
                    }

                    is Action.SetPresetState -> {
                        State.Loaded.PresetDataLoaded(
                            presets = action.presets,
                            selectedValue = action.selectedValue
                        )
                    }

                    is Action.SetPresetWithUserEntryState -> {
                        // The action's selectedValue field is stored as selectedKey in this
                        // variant.
                        State.Loaded.PresetWithUserEntryDataLoaded(
                            presets = action.presets,
                            selectedKey = action.selectedValue,
                            userEnteredValue = action.userEnteredValue
                        )
                    }

                    is Action.SetCompanyState -> {
                        State.Loaded.CompanyDataLoaded(
                            companies = action.companies,
                            selectedCompany = action.selectedCompany
                        )
                    }

                    is Action.SetRoleState -> {
                        State.Loaded.RoleDataLoaded(
                            roles = action.roles,
                            selectedRole = action.selectedRole
                        )
                    }

                    // Selection, typing and query actions that arrive before any data is loaded
                    // are dropped, not kept for later.
                    Action.Nothing,
                    is Action.SetPresetSelected,
                    is Action.SetUserEntryValue,
                    is Action.SetQuery -> {
                        state
                    }
                }
            }

            is State.Loaded.PresetDataLoaded -> {
                when (action) {
                    is Action.SetPresetSelected -> {
                        // A plain preset list has no free-text field, so the saved user-entered
                        // value is always null here.
                        addEvent(
                            Event.SaveSelectedKeyAndValue(
                                action.key,
                                null
                            )
                        )
                        state.copy(selectedValue = action.key)
                    }

                    is Action.SetQuery -> {
                        // A query only changes the filter text and emits no event, so searching
                        // never changes the saved selection.
                        state.copy(queryText = action.queryText)
                    }

                    // Once loaded, further initialization and state-setting actions are ignored,
                    // so the first Loaded variant stays in place.
                    Action.Nothing,
                    is Action.SetInitialValues,
                    is Action.SetPresetState,
                    is Action.SetPresetWithUserEntryState,
                    is Action.SetCompanyState,
                    is Action.SetRoleState,
                    is Action.SetUserEntryValue -> {
                        state
                    }
                }
            }

            is State.Loaded.PresetWithUserEntryDataLoaded -> {
                when (action) {
                    is Action.SetPresetSelected -> {
                        // Picking a preset saves the chosen key together with the current typed
                        // value, and the typed value is kept in the state.
                        addEvent(
                            Event.SaveSelectedKeyAndValue(
                                key = action.key,
                                userEnteredValue = state.userEnteredValue
                            )
                        )
                        state.copy(selectedKey = action.key)
                    }

                    is Action.SetUserEntryValue -> {
                        when {
                            // A typed value replaces any selected preset
                            action.value?.isNotBlank() == true -> {
                                addEvent(
                                    Event.SaveSelectedKeyAndValue(
                                        key = null,
                                        userEnteredValue = action.value
                                    )
                                )
                                state.copy(selectedKey = null, userEnteredValue = action.value)
                            }
                            else -> {
                                // Null or blank text does not clear the selection. For example,
                                // with selectedKey "A", typing "x" saves (null, "x") and clears
                                // the key, while emptying the field saves ("A", "") and keeps "A".
                                addEvent(
                                    Event.SaveSelectedKeyAndValue(
                                        key = state.selectedKey,
                                        userEnteredValue = action.value
                                    )
                                )
                                state.copy(userEnteredValue = action.value)
                            }
                        }
                    }

                    is Action.SetQuery -> {
                        state.copy(queryText = action.queryText)
                    }

                    Action.Nothing,
                    is Action.SetInitialValues,
                    is Action.SetPresetState,
                    is Action.SetPresetWithUserEntryState,
                    is Action.SetCompanyState,
                    is Action.SetRoleState -> {
                        state
                    }
                }
            }

            is State.Loaded.CompanyDataLoaded -> {
                when (action) {
                    is Action.SetPresetSelected -> {
                        addEvent(
                            Event.SaveSelectedKeyAndValue(
                                key = action.key,
                                userEnteredValue = null
                            )
                        )
                        // Keys arrive as raw strings and are wrapped in CompanyUid here; a null
                        // key clears the selected company and also saves a null key.
                        state.copy(selectedCompany = action.key?.let { CompanyUid(it) })
                    }

                    is Action.SetQuery -> {
                        state.copy(queryText = action.queryText)
                    }

                    // A company list has no free-text field, so SetUserEntryValue is dropped here,
                    // just as it is for plain presets.
                    Action.Nothing,
                    is Action.SetInitialValues,
                    is Action.SetPresetState,
                    is Action.SetPresetWithUserEntryState,
                    is Action.SetCompanyState,
                    is Action.SetRoleState,
                    is Action.SetUserEntryValue -> {
                        state
                    }
                }
            }

            is State.Loaded.RoleDataLoaded -> {
                when (action) {
                    is Action.SetPresetSelected -> {
                        addEvent(
                            Event.SaveSelectedKeyAndValue(
                                key = action.key,
                                userEnteredValue = null
                            )
                        )
                        // This works the same way as the company branch, except that the key is
                        // wrapped in RoleUid and a null key clears the selected role.
                        state.copy(selectedRole = action.key?.let { RoleUid(it) })
                    }

                    is Action.SetQuery -> {
                        state.copy(queryText = action.queryText)
                    }

                    Action.Nothing,
                    is Action.SetInitialValues,
                    is Action.SetPresetState,
                    is Action.SetPresetWithUserEntryState,
                    is Action.SetCompanyState,
                    is Action.SetRoleState,
                    is Action.SetUserEntryValue -> {
                        state
                    }
                }
            }

            is State.Finished -> {
                // Finished is terminal: every action returns it unchanged, and no effects or
                // events are queued.
                state
            }
        }
    }
}
