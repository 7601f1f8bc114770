/*
 * Runs the tag picker for one photo as a Mobius-style loop: each Action goes to PhotoTagsUpdater,
 * which returns the next State and queues Effects and Events. PhotoTagsProcessor turns Effects
 * into new Actions by way of the tag sources, and PhotoTagsStateMapper turns each State into
 * RenderData for the screen. State moves from NotInitialized to Loading on Init, and to Data once
 * SetData arrives. Most editing actions take effect only in Data, so Init must be sent before
 * anything else. In Data, unsavedTags is the working copy that is compared with originalData to
 * find changes.
 */
package com.ixlebex.android.photos.tags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.core.photos.tags.PhotoTag
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

/**
 * Starts in NotInitialized and wires the updater, the processor and a fresh state mapper into the
 * base view model.
 */
class PhotoTagsMobius(
        processor: PhotoTagsProcessor
) : MobiusViewModel<PhotoTagsMobius.Action, PhotoTagsMobius.Effect, PhotoTagsMobius.State, PhotoTagsMobius.RenderData, PhotoTagsMobius.Event>(
        initialState = PhotoTagsMobius.State.NotInitialized,
        updater = PhotoTagsUpdater,
        processor = processor,
        stateMapper = PhotoTagsStateMapper()
) {

    //region MVI model

    sealed class Action {
        object ComputeChanges : Action()
        /**
         * preSelectedTags are kept only by name until the fetched list arrives, and
         * autoSaveChanges needs a non-null photoUid once tags are created or toggled.
         */
        data class Init constructor(
                val photoUid: String?,
                val preSelectedTags: Set<PhotoTag> = emptySet(),
                val autoSaveChanges: Boolean = false
        ) : Action()
        data class SetData(val tags: List<PhotoTag>) : Action()
        data class SetSearchData(val tags: List<PhotoTag>) : Action()
        data class ToggleTag(val tag: PhotoTag) : Action()
        /**
         * onSuccess is not called here; it is handed back unchanged inside
         * TagCreationResult.Success so the screen can run it.
         */
        data class CreateTag(val tagName: String, val onSuccess: (() -> Unit)? = null) : Action()
        data class OnChangesComputed(val tags: Set<PhotoTag>) : Action()
        data class SetSearchQuery(val searchQuery: String) : Action()
        object Reset : Action()
        object OnChangesSaved : Action()
    }

    sealed class Effect {
        data class FetchTags(val photoUid: String? = null, val searchQuery: String? = null) : Effect()
        /**
         * Carries the whole Data snapshot so the processor can diff unsavedTags against
         * originalData without reading the current state.
         */
        data class ComputeChanges(val data: State.Data) : Effect()
        data class SearchTags(val searchQuery: String? = null) : Effect()
        data class SaveChanges(val photoUid: String, val tags: Set<PhotoTag>) : Effect()
    }

    sealed class Event {
        /**
         * The defaults, an empty set and a null uid, are what a ComputeChanges sent before Init
         * reports.
         */
        data class OnChangesComputed(
                val tags: Set<PhotoTag> = emptySet(),
                val photoUid: String? = null
        ) : Event()
        data class OnTagCreationResult(val tagCreationResult: TagCreationResult) : Event()
    }

    sealed class TagCreationResult {
        data class Success(val onSuccess: (() -> Unit)? = null) : TagCreationResult()
        data class Failure(val reason: Reason) : TagCreationResult() {
            sealed class Reason {
                object EmptyNameNotAllowed : Reason()
                object AlreadyExists : Reason()
                data class NameTooLong(val currentLength: Int) : Reason()
            }
        }
    }

    object PhotoTagsUpdater : NextUpdater<State, Action, Effect, Event> {
        /**
         * Reads currentState from the builder. The returned State becomes the new state, and any
         * effects or events added on the builder are emitted with it.
         */
        override fun Next.Builder<State, Effect, Event>.next(
                action: Action
        ): State {
            val stateObj = currentState
            return when (stateObj) {
                // Before Init only Init and ComputeChanges do anything; every other action is
                // dropped and the state stays the same.
                State.NotInitialized -> {
                    when (action) {
                        is Action.Init -> {
                            addEffect(Effect.FetchTags(photoUid = action.photoUid))
                            State.Loading(
                                    photoUid = action.photoUid,
                                    pendingSelectedTagNames = action.preSelectedTags.map { it.tagName },
                                    autoSaveChanges = action.autoSaveChanges
                            )
                        }
                        is Action.ComputeChanges -> {
                            // no changes computed
                            addEvent(Event.OnChangesComputed())
                            stateObj
                        }
                        else -> {
                            stateObj
                        }
                    }
                }
                is State.Loading -> {
                    // While loading, only SetData and Reset change the state. Any other action,
                    // Init included, falls through to null and leaves Loading as it is.
                    val newData = when {
                        action is Action.SetData -> {
                            // Example: pending ["beach"] and fetched [beach unselected, sun
                            // unselected] gives unsavedTags [beach selected, sun unselected].
                            val newTagList: List<PhotoTag> = if (stateObj.pendingSelectedTagNames.isEmpty()) {
                                action.tags
                            } else {
                                // Marks the tags whose names are pending selection as selected
                                action.tags
                                        .map {
                                            if (stateObj.pendingSelectedTagNames.contains(it.tagName)) {
                                                it.copy(isSelected = true)
                                            } else {
                                                it
                                            }
                                        }
                            }

                            // originalData keeps the fetched list without the pending marks, so
                            // pre-selected tags differ from it and later show up as changes when
                            // ComputeChanges runs.
                            State.Data(
                                    photoUid = stateObj.photoUid,
                                    originalData = action.tags,
                                    unsavedTags = newTagList,
                                    autoSaveChanges = stateObj.autoSaveChanges
                            )
                        }
                        action is Action.Reset -> {
                            State.NotInitialized
                        }
                        else -> {
                            null
                        }
                    }

                    newData ?: stateObj
                }
                is State.Data -> {
                    // This when covers all ten Action types, so adding a new Action subclass makes
                    // this branch fail to compile until it is handled.
                    when (action) {
                        is Action.Init -> {
                            // Init for the same photoUid keeps the current state, ignoring its
                            // preSelectedTags and autoSaveChanges; a different uid refetches and
                            // discards every unsaved edit.
                            if (action.photoUid != stateObj.photoUid) {
                                addEffect(Effect.FetchTags(photoUid = action.photoUid))
                                State.Loading(
                                        photoUid = action.photoUid,
                                        pendingSelectedTagNames = action.preSelectedTags.map { it.tagName },
                                        autoSaveChanges = action.autoSaveChanges
                                )
                            } else {
                                stateObj
                            }
                        }
                        is Action.SetData -> {
                            // Both lists are overwritten with the fetched tags, so any unsaved
                            // selection is lost; this is how a refetch after OnChangesSaved lands.
                            stateObj.copy(
                                    originalData = action.tags,
                                    unsavedTags = action.tags
                            )
                        }
                        is Action.CreateTag -> {
                            // Checks run in this order: duplicate, then blank, then too long. The
                            // first one that fails emits a single Failure event, and the early
                            // return leaves the state untouched.
                            val existingTag = stateObj.unsavedTags.firstOrNull {
                                it.tagName == action.tagName || it.displayValue == action.tagName
                            }

                            if (existingTag != null) {
                                addEvent(Event.OnTagCreationResult(TagCreationResult.Failure(TagCreationResult.Failure.Reason.AlreadyExists)))

                                return stateObj
                            }

                            if (action.tagName.isBlank()) {
                                addEvent(Event.OnTagCreationResult(TagCreationResult.Failure(TagCreationResult.Failure.Reason.EmptyNameNotAllowed)))

                                return stateObj
                            }

                            // length counts UTF-16 chars, so a 65-char name yields NameTooLong(65)
                            // while exactly 64 is accepted.
                            if (action.tagName.length > 64) {
                                addEvent(Event.OnTagCreationResult(TagCreationResult.Failure(TagCreationResult.Failure.Reason.NameTooLong(action.tagName.length))))

                                return stateObj
                            }

                            // A new tag starts selected, typed USER and marked isNewlyCreated; the
                            // ToggleTag branch relies on that mark to remove it instead of
                            // unselecting it.
                            val tag = PhotoTag(
                                isSelected = true,
                                tagName = action.tagName,
                                tagType = PhotoTagType.USER,
                                isNewlyCreated = true
                            )

                            addEvent(Event.OnTagCreationResult(TagCreationResult.Success(action.onSuccess)))

                            if (stateObj.autoSaveChanges) {
                                // Throws IllegalArgumentException when photoUid is null, and after
                                // it photoUid is smart-cast to non-null for SaveChanges.
                                requireNotNull(stateObj.photoUid) {
                                    "if autoSaveChanges is enabled, PhotoUid must not be null"
                                }

                                addEffect(Effect.SaveChanges(
                                    photoUid = stateObj.photoUid,
                                    tags = setOf(tag)
                                ))
                            }

                            // The tag is put first in the list. originalData is not touched even
                            // with auto-save, so the new tag still counts as a computed change.
                            stateObj.copy(unsavedTags = listOf(tag) + stateObj.unsavedTags)
                        }
                        is Action.Reset -> {
                            State.NotInitialized
                        }
                        Action.OnChangesSaved -> {
                            // Refetches using the current photoUid and query; the SetData that
                            // comes back replaces both lists in the Data branch.
                            addEffect(Effect.FetchTags(photoUid = stateObj.photoUid, searchQuery = stateObj.searchQuery))
                            stateObj
                        }
                        is Action.SetSearchQuery -> when {
                            // A blank query clears searchData to null, which makes the mapper show
                            // unselected tags from unsavedTags again.
                            action.searchQuery.isBlank() -> {
                                stateObj.copy(
                                    searchQuery = "",
                                    searchData = null
                                )
                            }
                            else -> {
                                // The query is stored at once, but searchData keeps its old
                                // results until the SetSearchData from this effect arrives.
                                addEffect(Effect.SearchTags(searchQuery = action.searchQuery))
                                stateObj.copy(
                                    searchQuery = action.searchQuery
                                )
                            }
                        }
                        is Action.SetSearchData -> {
                            stateObj.copy(
                                searchData = action.tags
                            )
                        }
                        is Action.ToggleTag -> {
                            // Selecting also sets the type to USER, so a selected AUTO tag moves
                            // to the user list. Unselecting keeps the type it had.
                            val newTag = when {
                                !action.tag.isSelected -> {
                                    action.tag.copy(isSelected = true, tagType = PhotoTagType.USER)
                                }
                                else -> {
                                    action.tag.copy(isSelected = false)
                                }
                            }
                            when {
                                // With auto-save, each toggle is saved on its own, and both lists
                                // are rebuilt from originalData, so other unsaved entries in
                                // unsavedTags are replaced. Only entries equal to action.tag are
                                // swapped.
                                stateObj.autoSaveChanges -> {
                                    requireNotNull(stateObj.photoUid) {
                                        "if autoSaveChanges is enabled, PhotoUid must not be null"
                                    }

                                    addEffect(Effect.SaveChanges(stateObj.photoUid, setOf(newTag)))

                                    stateObj.copy(
                                            originalData = stateObj.originalData.replaceTag(action.tag, newTag),
                                            unsavedTags = stateObj.originalData.replaceTag(action.tag, newTag)
                                    )
                                }
                                else -> {
                                    // find tag taking into account newly created tags
                                    val existingTag = stateObj.unsavedTags.find {
                                        // Matching uses full data-class equality, including
                                        // isSelected. A copy that no longer equals the stored tag
                                        // is matched by tagName instead.
                                        it == action.tag
                                    } ?: stateObj.unsavedTags.find { it.tagName == action.tag.tagName }

                                    when {
                                        // A tag that matches nothing, for example one picked from
                                        // search results, is appended.
                                        existingTag == null -> {
                                            stateObj.copy(unsavedTags = stateObj.unsavedTags + newTag)
                                        }
                                        // a newly created tag is dropped from the list when toggled
                                        existingTag.isNewlyCreated -> {
                                            // The filter removes every entry equal to the matched
                                            // tag.
                                            stateObj.copy(unsavedTags = stateObj.unsavedTags.filter { it != existingTag })
                                        }
                                        else -> {
                                            stateObj.copy(unsavedTags = stateObj.unsavedTags.replaceTag(existingTag, newTag))
                                        }
                                    }
                                }
                            }
                        }
                        is Action.ComputeChanges -> {
                            // The processor answers with OnChangesComputed, which the next branch
                            // turns into an Event that carries this photoUid.
                            addEffect(Effect.ComputeChanges(stateObj))
                            stateObj
                        }
                        is Action.OnChangesComputed -> {
                            addEvent(Event.OnChangesComputed(action.tags, stateObj.photoUid))

                            stateObj
                        }
                    }
                }
            }

        }

        /**
         * Matches by data-class equality and replaces every equal entry; with no match it returns
         * an equal copy of the list.
         */
        private fun Collection<PhotoTag>.replaceTag(original: PhotoTag, replacement: PhotoTag): List<PhotoTag> {
            return this.map {
                if (it == original) replacement else it
            }
        }
    }

    //endregion

    //region Mvi data model

    data class RenderData(
            val selectedUserTags: List<PhotoTag> = emptyList(),
            val selectedAutoTags: List<PhotoTag> = emptyList(),
            val unselectedTags: List<PhotoTag> = emptyList(),
            val tagCreation: String? = null,
            val isSearching: Boolean = false
    ) {
        /**
         * User tags come first, then auto tags, each kept in unsavedTags order.
         */
        val selectedTags: List<PhotoTag>
            get() = selectedUserTags + selectedAutoTags
    }

    sealed class State {
        object NotInitialized : State()
        data class Loading(
                val photoUid: String?,
                val pendingSelectedTagNames: List<String> = emptyList(),
                val autoSaveChanges: Boolean
        ) : State()
        /**
         * searchData is null whenever no search results are being shown, and the mapper uses that
         * null to pick its source for unselected tags.
         */
        data class Data(
                val photoUid: String?,
                val originalData: List<PhotoTag>,
                val unsavedTags: List<PhotoTag>,
                val searchQuery: String = "",
                val searchData: List<PhotoTag>? = null,
                val autoSaveChanges: Boolean = false
        ) : State()
    }

    /**
     * Pure mapping from State to RenderData: NotInitialized and Loading both render the empty
     * default.
     */
    private class PhotoTagsStateMapper : (State) -> RenderData {
        override fun invoke(stateObj: State): RenderData {
            return when (stateObj) {
                State.NotInitialized, is State.Loading -> {
                    RenderData()
                }
                is State.Data -> {
                    val selectedTags = stateObj.unsavedTags.filter { it.isSelected }
                    // With search results, the unselected list is every result with isSelected
                    // recomputed by name against the selected tags, so it can hold selected tags.
                    // Example: selected [sun], results [sun, sand] gives [sun selected, sand
                    // unselected].
                    var unselected = stateObj.searchData
                            ?.map { searchTag ->
                                searchTag.copy(isSelected = selectedTags.any { it.tagName == searchTag.tagName })
                            }
                            ?: stateObj.unsavedTags.filter { it.isSelected.not() }

                    // Creation is offered only when the query is non-blank, results have arrived
                    // and no listed tagName equals the query exactly (case-sensitive). Example:
                    // query "dog" with results ["dogs"] offers "dog".
                    val showTagCreation: String? = if (stateObj.searchQuery.isNotBlank() && stateObj.searchData != null)
                        when {
                            (selectedTags + unselected).firstOrNull { it.tagName == stateObj.searchQuery } != null -> null
                            else -> stateObj.searchQuery
                        }
                    else
                        null

                    // While a query is set, both selected lists are emptied so that only the
                    // search list is shown.
                    val isSearching: Boolean = stateObj.searchQuery.isNotBlank()

                    val selectedUserTags = when {
                        isSearching -> listOf()
                        else -> selectedTags.filter { it.tagType == PhotoTagType.USER }
                    }

                    val selectedAutoTags = when {
                        isSearching -> listOf()
                        else -> selectedTags.filter { it.tagType == PhotoTagType.AUTO }
                    }

                    RenderData(
                            selectedUserTags = selectedUserTags,
                            selectedAutoTags = selectedAutoTags,
                            tagCreation = showTagCreation,
                            unselectedTags = unselected.distinctBy { it.tagName },
                            isSearching = isSearching
                    )
                }
            }
        }
    }

    //endregion

    class Factory @Inject constructor(
            private val processor: PhotoTagsProcessor
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored and the unchecked cast always returns a PhotoTagsMobius.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PhotoTagsMobius(processor) as T
        }
    }

    class PhotoTagsProcessor @Inject constructor(
            internal val tagsRepository: TagsRepository
    ) : (Observable<Effect>) -> Observable<out Action> {
        /**
         * switchMapSingle drops the result of a search still pending when a newer SearchTags
         * arrives, so only the latest query updates searchData.
         */
        private val searchTags: (Observable<Effect>) -> Observable<Action> = {
            it.ofType<Effect.SearchTags>()
                    .switchMapSingle(SearchTagsSource(this)::invoke)
                    .map { tags -> Action.SetSearchData(tags) }
        }

        /**
         * switchMap means a newer FetchTags, for example from a fresh Init, cancels the stream of
         * the one before it.
         */
        private val fetchTags: (Observable<Effect>) -> Observable<Action> = {
            it.ofType<Effect.FetchTags>()
                    .switchMap(FetchTagsSource(this)::invoke)
                    .map { tags -> Action.SetData(tags) }
        }

        /**
         * A SaveChanges arriving before the previous one's stream ends waits for that stream to end.
         */
        private val saveChanges: (Observable<Effect>) -> Observable<Action> = {
            it.ofType<Effect.SaveChanges>()
                    .concatMap(SaveChangesSource(this)::invoke)
        }

        // changed tags are the unsaved ones that are not part of the original data
        private val computeChanges: (Observable<Effect>) -> Observable<Action> = {
            it.ofType<Effect.ComputeChanges>()
                    .map { effect ->
                        Action.OnChangesComputed(
                                effect.data.unsavedTags.filterNot { tag -> tag in effect.data.originalData }.toSet()
                        )
                    }
        }

        /**
         * Each pipeline subscribes to the effect stream on its own and picks out its own effect
         * type with ofType; the resulting actions are merged back into the loop as they come.
         */
        override fun invoke(effects: Observable<Effect>): Observable<out Action> {
            return Observable.mergeArray(
                    effects.compose(fetchTags),
                    effects.compose(computeChanges),
                    effects.compose(searchTags),
                    effects.compose(saveChanges)
            )
        }
    }

}
