/*
 * A view model for picking a form field preset from a keyed map, or for typing a custom value,
 * built on an action, effect and state loop. The processor turns effects into actions: Initialize
 * decides whether the incoming string is a preset key or typed text, and ValidateUserEntry
 * classifies the typed text. The updater moves the state from NotInitialized to DataLoaded, then
 * to WaitingForSaveFragmentResult, and from there to Finished or to Paused, which returns to
 * DataLoaded on resume. It emits SaveFragmentResult events along the way. The state mapper applies
 * the search query only at render time. The Factory stores the constructor arguments before
 * ViewModelProvider asks it to build the instance.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.feature.forms.wirevalues.PgfDefaultAnswers
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The constructor arguments are used only to build the first Initialize effect, so the state holds
 * no presets until the processor answers with InitializeState.
 */
class FormFieldPresetSelectorMobius(
    presetMap: Map<String, FormFieldPreset>,
    selectedKeyOrValue: String?,
    updater: FormFieldItemSelectorUpdater,
    processor: FormFieldItemSelectorProcessor
) : MobiusViewModel<FormFieldPresetSelectorMobius.Action, FormFieldPresetSelectorMobius.Effect, FormFieldPresetSelectorMobius.State, FormFieldPresetSelectorMobius.RenderData, FormFieldPresetSelectorMobius.Events>(
    initialState = State.NotInitialized,
    initialEffects = setOf(Effect.Initialize(presetMap, selectedKeyOrValue)),
    updater = updater,
    processor = processor,
    stateMapper = { state ->
        when (state) {
            is State.NotInitialized -> RenderData.NotInitialized
            is State.DataLoaded -> {
                // The state keeps the full map and filtering happens only here, so clearing the
                // query brings every preset back without reloading.
                val displayMap = if(state.queryText.isNullOrBlank()){
                    state.displayMap
                } else {
                    filterForQuery(state.queryText, state.displayMap)
                }

                // This covers both an empty preset map and a query that matches nothing, and the
                // view gets the same Empty result for each.
                if (displayMap.isEmpty()) {
                    RenderData.Empty
                } else {
                    // The query text is not passed on. The view receives only the already filtered
                    // map.
                    RenderData.Loaded(
                        displayMap,
                        state.selectedKey,
                        state.userEnteredValue,
                        state.userEntryValidationResult
                    )
                }
            }
            is State.Paused -> {
                RenderData.Paused
            }
            is State.Finished -> {
                RenderData.Finished
            }
            else -> {
                // This branch is reached by WaitingForSaveFragmentResult, so nothing is
                // re-rendered while a result is being saved.
                RenderData.NoRenderChange
            }
        }
    }
) {
    sealed class State {
        object NotInitialized : State()

        /**
         * DataLoaded is the only state that responds to user actions such as selection, query
         * changes, typing and pause.
         */
        data class DataLoaded(
            val displayMap: Map<String, FormFieldPreset>,
            val selectedKey: String?,
            val userEnteredValue: String?,
            val queryText: String? = null,
            val userEntryValidationResult: UserEntryValidationResult = UserEntryValidationResult.UNKNOWN
        ) : State()

        /**
         * Paused carries every DataLoaded field so that OnResume can rebuild the same DataLoaded
         * state, query included.
         */
        data class Paused(
            val displayMap: Map<String, FormFieldPreset>,
            val selectedKey: String?,
            val userEnteredValue: String?,
            val queryText: String? = null,
            val userEntryValidationResult: UserEntryValidationResult = UserEntryValidationResult.UNKNOWN
        ) : State()

        /**
         * finishOnSave is true when the state is entered from a selection or a clear, which leads
         * to Finished. It is false when entered from OnPause, which leads to Paused.
         */
        data class WaitingForSaveFragmentResult(
            val finishOnSave: Boolean,
            val displayMap: Map<String, FormFieldPreset>,
            val selectedKey: String?,
            val userEnteredValue: String?,
            val queryText: String? = null,
            val userEntryValidationResult: UserEntryValidationResult
        ) : State()

        object Finished : State()
    }

    companion object {
        // Keeps the presets whose title contains the query, ignoring case
        internal fun filterForQuery(queryText: String?, formFieldPresets: Map<String, FormFieldPreset>): Map<String, FormFieldPreset> {
            // When the query is null, the input map itself is returned. The state mapper never
            // passes null or blank text here because it checks isNullOrBlank first.
            if(queryText == null){
                return formFieldPresets
            }
            // A linked map keeps the matches in the input map's iteration order. Example: the
            // query "ab" over titles "Abc" and "xyz" keeps only "Abc".
            val result = linkedMapOf<String, FormFieldPreset>()
            formFieldPresets.forEach { entry ->
                if (entry.value.title.contains(queryText, ignoreCase = true)){
                    result.put(entry.key, entry.value)
                }
            }
            return result
        }
    }

    sealed class Action {
        /**
         * The processor sets at most one of selectedKey and userEnteredValue to a non-null value.
         */
        data class InitializeState(
            val displayMap: Map<String, FormFieldPreset>,
            val selectedKey: String?,
            val userEnteredValue: String?
        ) : Action()

        data class PresetSelected(val key: String, val value: String) : Action()
        object PresetCleared : Action()
        data class UpdateQuery(val queryText: String?) : Action()

        /**
         * Replaces the full, unfiltered map. The query, the selection and the typed entry are kept
         * as they are.
         */
        data class SetDisplayMap(val displayMap: Map<String, FormFieldPreset>) : Action()

        data class UserEntryUpdated(val value: String) : Action()

        /**
         * value is the exact text that was validated, so the updater stores the entry together
         * with the result that belongs to it.
         */
        data class UserEntryValidationDone(
            val result: UserEntryValidationResult,
            val value: String?
        ) : Action()

        /**
         * WaitingForSaveFragmentResult leaves only on this action. It must follow the
         * SaveFragmentResult event or the state stays waiting.
         */
        object SaveFragmentResultDone : Action()
        object OnPause : Action()
        object OnResume : Action()
        /**
         * No updater branch handles this action, so every state returns itself unchanged.
         */
        object Nothing : Action()
    }

    sealed class Effect {
        data class Initialize(
            val presetMap: Map<String, FormFieldPreset>,
            val selectedKeyOrValue: String?
        ) : Effect()

        /**
         * presetMap is the state's unfiltered displayMap, so duplicate checks ignore the current
         * search query.
         */
        data class ValidateUserEntry(
            val value: String,
            val presetMap: Map<String, FormFieldPreset>
        ) : Effect()
    }

    sealed class Events {
        /**
         * A preset key or a typed value to write into the field. Null clears the field.
         */
        data class SaveFragmentResult(val selectedKeyOrValue: String?) : Events()
    }

    class FormFieldItemSelectorProcessor @Inject constructor() : (Observable<Effect>) -> Observable<out Action> {
        /**
         * Example with keys "a" and "b": "custom" becomes InitializeState(map, null, "custom"),
         * "a" becomes (map, "a", null), and null becomes (map, null, null).
         */
        private val initialize = { observable: Observable<Effect> ->
            observable
                .ofType(Effect.Initialize::class.java)
                .map { effect ->
                    if (effect.selectedKeyOrValue != null && !effect.presetMap.containsKey(effect.selectedKeyOrValue)) {
                        // we were given a value, and couldn't find a key for it, set up initial user entered text
                        Action.InitializeState(effect.presetMap, null, effect.selectedKeyOrValue)
                    } else {
                        Action.InitializeState(effect.presetMap, effect.selectedKeyOrValue, null)
                    }
                }
        }

        /**
         * The checks run in order: blank, then reserved, then existing title, then valid. The
         * first match decides the result, so blank text is never tested against the reserved list.
         */
        private val validateUserEntry = { observable: Observable<Effect> ->
            observable
                .ofType(Effect.ValidateUserEntry::class.java)
                .map { effect ->
                    if (effect.value.isBlank()) {
                        Action.UserEntryValidationDone(
                            UserEntryValidationResult.BLANK,
                            effect.value
                        )
                    } else if (PgfDefaultAnswers.reservedList
                            .map { it == effect.value }
                            .any { it }
                    ) {
                        // The map-then-any chain is an exact, case-sensitive membership test
                        // against PgfDefaultAnswers.reservedList.
                        return@map Action.UserEntryValidationDone(
                            UserEntryValidationResult.RESERVED,
                            effect.value
                        )
                    } else if (effect.presetMap.values.any { it.title == effect.value }) {
                        // Titles are compared exactly. With a preset titled "Red", the entry "Red"
                        // gives EXISTS but "red" gives VALID, unlike the case-insensitive search
                        // filter.
                        return@map Action.UserEntryValidationDone(
                            UserEntryValidationResult.EXISTS,
                            effect.value
                        )
                    } else {
                        Action.UserEntryValidationDone(UserEntryValidationResult.VALID, effect.value)
                    }
                }
        }

        /**
         * A handler that is not listed here never runs, so its effect type would produce no
         * action.
         */
        private val listOfEffects: List<(Observable<Effect>) -> Observable<out Action>> = listOf(
            initialize, validateUserEntry
        )

        override fun invoke(effects: Observable<Effect>): Observable<out Action> {
            // publish gives both handlers a single shared subscription to the effect stream. Each
            // handler filters by type, and their outputs are merged into one action stream.
            return effects.publish { shared ->
                Observable.merge<Action>(listOfEffects.map { it(shared) })
            }
        }
    }

    class FormFieldItemSelectorUpdater @Inject constructor() : NextUpdater<State, Action, Effect, Events> {
        override fun Next.Builder<State, Effect, Events>.next(
            action: Action
        ): State {
            // The when covers every State subclass. In each state, any action without its own
            // branch returns the current model unchanged.
            return when (val model: State = currentState) {
                is State.NotInitialized -> {
                    when (action) {
                        is Action.InitializeState -> {
                            // InitializeState is the only action that leaves NotInitialized.
                            // Earlier actions are dropped.
                            State.DataLoaded(
                                action.displayMap,
                                action.selectedKey,
                                action.userEnteredValue
                            )
                        }
                        else -> model
                    }
                }
                is State.DataLoaded -> {
                    when (action) {
                        is Action.SetDisplayMap -> {
                            model.copy(displayMap = action.displayMap)
                        }
                        is Action.UpdateQuery -> {
                            model.copy(queryText = action.queryText)
                        }
                        is Action.PresetSelected -> {
                            // The chosen key goes out as the result, and finishOnSave is true, so
                            // SaveFragmentResultDone then ends in Finished.
                            addEvent(Events.SaveFragmentResult(action.key))
                            State.WaitingForSaveFragmentResult(
                                true,
                                model.displayMap,
                                action.key,
                                model.userEnteredValue,
                                model.queryText,
                                model.userEntryValidationResult
                            )
                        }
                        is Action.PresetCleared -> {
                            // A null result is sent, and the flow finishes the same way as a
                            // selection.
                            addEvent(Events.SaveFragmentResult(null))
                            State.WaitingForSaveFragmentResult(
                                true,
                                model.displayMap,
                                null,
                                model.userEnteredValue,
                                model.queryText,
                                model.userEntryValidationResult
                            )
                        }
                        is Action.UserEntryUpdated -> {
                            // The state does not change here. The entry is stored only when
                            // UserEntryValidationDone comes back from the processor.
                            addEffect(
                                Effect.ValidateUserEntry(action.value, model.displayMap)
                            )
                            model
                        }
                        is Action.UserEntryValidationDone -> {
                            // A blank entry keeps selectedKey, so erasing the typed text does not
                            // discard an earlier preset selection.
                            if (action.result == UserEntryValidationResult.BLANK) {
                                model.copy(
                                    userEnteredValue = action.value,
                                    userEntryValidationResult = action.result
                                )
                            } else {
                                // a non-blank entry replaces the selected preset
                                model.copy(
                                    selectedKey = null,
                                    userEnteredValue = action.value,
                                    userEntryValidationResult = action.result
                                )
                            }
                        }
                        is Action.OnPause -> {
                            //finish with whether or not to override the field
                            if (model.userEnteredValue != null && model.userEntryValidationResult == UserEntryValidationResult.VALID) {
                                // Example: the entry "Foo" validated as VALID sends "Foo". An
                                // EXISTS or RESERVED entry falls through to selectedKey, which a
                                // non-blank entry has already set to null.
                                addEvent(Events.SaveFragmentResult(model.userEnteredValue))
                            } else {
                                addEvent(Events.SaveFragmentResult(model.selectedKey))
                            }
                            // finishOnSave is false, so after the save completes the state becomes
                            // Paused rather than Finished.
                            State.WaitingForSaveFragmentResult(
                                false,
                                model.displayMap,
                                model.selectedKey,
                                model.userEnteredValue,
                                model.queryText,
                                model.userEntryValidationResult
                            )
                        }
                        else -> model
                    }
                }
                is State.WaitingForSaveFragmentResult -> {
                    // OnResume and user actions are ignored until the save is confirmed.
                    when (action) {
                        is Action.SaveFragmentResultDone -> {
                            if (model.finishOnSave) {
                                State.Finished
                            } else {
                                State.Paused(
                                    model.displayMap,
                                    model.selectedKey,
                                    model.userEnteredValue,
                                    model.queryText,
                                    model.userEntryValidationResult
                                )
                            }

                        }
                        else -> model
                    }
                }
                is State.Paused -> {
                    when (action) {
                        is Action.OnResume -> {
                            // The rebuilt DataLoaded keeps the query, the selection and the typed
                            // entry from before the pause.
                            State.DataLoaded(
                                model.displayMap,
                                model.selectedKey,
                                model.userEnteredValue,
                                model.queryText,
                                model.userEntryValidationResult
                            )
                        }
                        else -> model
                    }
                }
                is State.Finished -> model
            }
        }
    }

    // The public create must run before ViewModelProvider calls create(modelClass), because that
    // call reads the fields stored here.
    class Factory @Inject constructor(
        private val updater: FormFieldItemSelectorUpdater,
        private val processor: FormFieldItemSelectorProcessor
    ) : ViewModelProvider.Factory {
        /**
         * The provider callback reads these fields. If the public create has not run first,
         * reading this lateinit field throws UninitializedPropertyAccessException.
         */
        private lateinit var presetMapInit: Map<String, FormFieldPreset>
        private var selectedKeyOrValueInit: String? = null
        fun create(presetMap: Map<String, FormFieldPreset>,
                   selectedKeyOrValue: String?,
                   fragment: FormFieldPresetSelectorFragment
        ): FormFieldPresetSelectorMobius{
            presetMapInit = presetMap
            selectedKeyOrValueInit = selectedKeyOrValue
            // The view model is scoped to the fragment. ViewModelProvider calls this factory only
            // when the fragment's store has no instance yet, so on later calls the existing
            // instance is returned and the new arguments are not used.
            val viewModelProvider = ViewModelProvider(fragment, this)
            return viewModelProvider.get(FormFieldPresetSelectorMobius::class.java)
        }
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored. This factory always builds this view model type, and the cast
            // is unchecked.
            return FormFieldPresetSelectorMobius(
                presetMapInit, selectedKeyOrValueInit, updater, processor) as T
        }
    }

    sealed class RenderData {
        object NotInitialized : RenderData()
        object Empty : RenderData()
        object Finished : RenderData()
        object Paused : RenderData()
        object NoRenderChange : RenderData()
        /**
         * The default validation result here is BLANK, whereas State defaults to UNKNOWN. The
         * state mapper always passes the state's value explicitly.
         */
        data class Loaded(val displayMap: Map<String, FormFieldPreset>,
                          val selectedKey: String?,
                          val userEnteredValue: String? = null,
                          val userEntryValidationResult: UserEntryValidationResult = UserEntryValidationResult.BLANK
        ) : RenderData()
    }
}
