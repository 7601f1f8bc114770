/*
 * Keeps the state of a selectable list of strings in a view model. It starts in a loading state
 * with InitItems as its starting effect. Item clicks become ToggleSelectedItem actions, which
 * ItemListUpdater folds into State according to the current selection type, while SetItems
 * replaces the list and ends loading. The Factory carries item ids, preselected items and the
 * selection type into the processor it builds, so all three must be assigned before a view model
 * is requested.
 */
package com.ixlebex.android.core.drillDownViews

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.core.drillDownViews.BaseItemListFragment.Companion.ListSelectionType
import com.ixlebex.android.core.extensions.invert
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * The default mainThreadCheck compares the given thread with the Android main looper's thread, and
 * a caller may pass a different predicate instead.
 */
class StringListMobius(processor: StringListProcessor, uiScheduler: Scheduler, effectsScheduler: Scheduler, mainThreadCheck: (Thread) -> Boolean = { Looper.getMainLooper().thread == it }) :
    MobiusViewModel<StringListMobius.Action, StringListMobius.Effect, StringListMobius.State, StringListMobius.State, Nothing>(
        State(isLoading = true),
        setOf(Effect.InitItems),
        ItemListUpdater,
        processor,
        uiScheduler = uiScheduler,
        effectsScheduler = effectsScheduler,
        mainThreadCheck = mainThreadCheck) {

    // This only enqueues the action and ItemListUpdater applies it, so a click before SetItems
    // sees selection type NONE and changes nothing.
    fun itemClicked(item: String) = action(Action.ToggleSelectedItem(item))

    // The defaults describe an empty, loading list that allows no selection.
    data class State(val items: List<String> = emptyList(),
                              val isLoading: Boolean = true,
                              var selectedItems: Set<String> = emptySet(),
                              val selectionType: ListSelectionType = ListSelectionType.NONE)

    sealed class Action {
        data class SetItems(
            val items: List<String>,
            val selectedItems: Set<String>,
            val selectionType: ListSelectionType) :
            Action()

        data class ToggleSelectedItem(val item: String) : Action()
    }

    sealed class Effect {
        object InitItems : Effect()

        data class ToggleSelectedItem(val item: String) : Effect()
    }

    // Each action is reduced to a new State passed to Next with no effects given.
    internal object ItemListUpdater : (State, Action) -> Next<State, Effect, Nothing> {

        override fun invoke(currentState: State,
                            action: Action): Next<State, Effect, Nothing> =
            when (action) {
                is Action.SetItems           -> Next(currentState.copy(items = action.items,
                                                                       selectedItems = action.selectedItems,
                                                                       isLoading = false,
                                                                       selectionType = action.selectionType))
                is Action.ToggleSelectedItem -> {
                    // Selection changes depend on the list's selection mode
                    val newState = when (currentState.selectionType) {
                        // NONE ignores clicks and hands back the same state instance.
                        ListSelectionType.NONE   -> currentState
                        ListSelectionType.SINGLE -> {
                            val selectedItem = action.item
                            // when (true) takes the first branch whose condition holds: with {"a"}
                            // selected, clicking "a" gives an empty set and clicking "b" gives
                            // {"b"}, so at most one item stays selected.
                            val selectedItems = when (true) {
                                currentState.selectedItems.contains(selectedItem) -> emptySet()
                                else                                              -> setOf(selectedItem)
                            }
                            currentState.copy(selectedItems = selectedItems)
                        }
                        ListSelectionType.MULTI  -> {
                            val selectedItem = action.item
                            // The current set and the clicked item go to the invert extension, and
                            // its result becomes the whole new selection.
                            currentState.copy(selectedItems = currentState.selectedItems.invert(
                                                                     selectedItem))
                        }
                    }
                    // Every selection mode ends here with only the new state given to Next.
                    Next(newState)
                }
            }
    }

    internal class Factory @Inject constructor(
        private val processorFactory: StringListProcessor.Factory,
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler) :
        ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not consulted, so a StringListMobius is built and cast to T whatever
            // class was asked for. Reading any of the three lateinit fields before it was set
            // throws UninitializedPropertyAccessException.
            return StringListMobius(processorFactory.create(itemIds, selectedItems, selectionType),
                                    uiScheduler,
                                    effectsScheduler) as T
        }

        /**
         * The caller sets these before create runs, and each new view model receives the values
         * present at that moment.
         */
        lateinit var itemIds: List<String>
        lateinit var selectedItems: Set<String>
        lateinit var selectionType: ListSelectionType
    }
}
