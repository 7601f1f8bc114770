/*
 * Keeps a tag-picking screen's state in a Mobius-style view model: the updater takes the current
 * state and an incoming action, then returns the next state plus any effects. TagsSearchProcessor
 * turns each FetchTags effect into a repository search and feeds the result back as SetData. The
 * state moves from NotInitialized to Loading after Init, then to Data after the first SetData.
 * Only Data reacts to search, toggle and clear actions, and the stateMapper splits it into
 * selected and unselected tags.
 */
package com.ixlebex.android.photos.tags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.core.photos.tags.PhotoTag
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import io.reactivex.Observable
import javax.inject.Inject

class PhotoTagsSearchMobius(
    tagsSearchProcessor: PhotoTagsSearchMobius.TagsSearchProcessor
) : MobiusViewModel<
    PhotoTagsSearchMobius.Action,
    PhotoTagsSearchMobius.Effect,
    PhotoTagsSearchMobius.State,
    PhotoTagsSearchMobius.RenderData,
    PhotoTagsSearchMobius.Event>(
    initialState = State.NotInitialized,
    initialEffects = setOf(Effect.FetchTags()),
    updater = { state, effect ->
        when (state) {
            // Before Init every action is dropped, including a SetData produced by the initial
            // FetchTags; Init keeps the pre-selected tags and asks for a fresh fetch.
            State.NotInitialized ->
                when (effect) {
                    is Action.Init ->
                        Next(State.Loading(effect.preSelectedTagNames), Effect.FetchTags())
                    else -> Next(state)
                }
            is State.Loading ->
                when (effect) {
                    is Action.SetData -> Next(State.Data(tags = effect.tagNames, selectedTags = state.preSelectedTagNames))
                    else -> Next(state)
                }
            is State.Data ->
                when (effect) {
                    is Action.SetSearchQuery -> Next(state, Effect.FetchTags(effect.searchQuery))
                    is Action.SetData -> Next(state.copy(tags = effect.tagNames))
                    is Action.Init -> throw IllegalStateException("Init shouldn't be called more than once")
                    Action.UnselectAll -> Next(state.copy(selectedTags = emptySet()))
                    is Action.Toggle -> {
                        // Tags are matched by displayValue rather than by equality. With tags
                        // {beach, sea} and nothing selected, Toggle("beach") adds beach, and a
                        // second Toggle("beach") removes it.
                        val toggledTag = state.selectedTags.firstOrNull { it.displayValue == effect.tagName }
                        if (toggledTag != null) {
                            Next(state.copy(selectedTags = state.selectedTags.minus(toggledTag)))
                        } else {
                            // The added tag is taken from the current tags; if none has that
                            // display value, first throws NoSuchElementException.
                            Next(state.copy(selectedTags = state.selectedTags
                                .plus(state.tags.first { it.displayValue == effect.tagName })))
                        }
                    }
                    // Cleared selections are merged back into tags, so they still render as
                    // unselected even when the latest search result lacked them.
                    Action.Clear -> Next(state.copy(
                        selectedTags = emptySet(),
                        tags = state.tags.plus(state.selectedTags)
                    ))
                }
        }
    },
    processor = tagsSearchProcessor,
    stateMapper = { state ->
        when (state) {
            // Until data arrives, both sets render empty. For Data, unselected is tags minus the
            // selection, so tags {a, b} with selection {a} render as selected {a} and unselected
            // {b}.
            State.NotInitialized -> RenderData()
            is State.Loading -> RenderData()
            is State.Data -> RenderData(state.selectedTags, state.tags.minus(state.selectedTags))
        }
    }
) {
    sealed class State {
        object NotInitialized : State()
        data class Loading(val preSelectedTagNames: Set<PhotoTag>) : State()

        data class Data(
            @Suppress("unused")
            val searchQuery: String? = null,
            val selectedTags: Set<PhotoTag>,
            val tags: Set<PhotoTag>
        ) : State()
    }

    data class RenderData(
        val selectedTags: Set<PhotoTag> = emptySet(),
        val unselectedTags: Set<PhotoTag> = emptySet()
    )

    object Event

    sealed class Action {
        data class Init(val preSelectedTagNames: Set<PhotoTag>) : Action()
        data class SetData(@Suppress("CanBeParameter") val tagNames: Set<PhotoTag>) : Action()
        data class SetSearchQuery(val searchQuery: String) : Action()
        data class Toggle(val tagName: String) : Action()
        object UnselectAll : Action()
        object Clear : Action()
    }

    sealed class Effect {
        data class FetchTags(val searchQuery: String? = null) : Effect()
    }

    class Factory @Inject constructor(
        private val tagsSearchProcessor: TagsSearchProcessor
    ) : ViewModelProvider.Factory {
        /**
         * The factory ignores modelClass and always builds PhotoTagsSearchMobius, so the cast
         * holds only when that class is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PhotoTagsSearchMobius(tagsSearchProcessor) as T
    }

    class TagsSearchProcessor @Inject constructor(
        private val tagsRepository: TagsRepository
    ) : (Observable<Effect>) -> Observable<out Action> {
        override fun invoke(effects: Observable<Effect>): Observable<out Action> =
            Observable.mergeArray(
                effects.compose(fetchTags)
            )

        /**
         * switchMap drops an unfinished search when a newer FetchTags arrives, and take(1) ends
         * each search after its first list, so each effect yields at most one SetData.
         */
        private val fetchTags: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType(Effect.FetchTags::class.java)
                .switchMap { effect ->
                    tagsRepository.searchTags(effect.searchQuery).take(1)
                }
                // Keeps only the first tag for each display value
                .map { list -> Action.SetData(list.distinctBy { it.displayValue }.toSet()) }
        }
    }
}
