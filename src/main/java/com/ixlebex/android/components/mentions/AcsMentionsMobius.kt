/*
 * The code declares the model of a mention-handling view model built on MobiusViewModel: its
 * Actions, Effects, State and Events, plus the factories that build it. It passes an empty State,
 * the single starting effect InitCurrentUser, AcsMentionsUpdater and the given processor to the
 * superclass along with both schedulers. State keeps one MentionState per integer component id, so
 * one instance can track mentions for several text inputs at once. Most Actions, Effects and
 * Events carry that component id.
 */
package com.ixlebex.android.components.mentions

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.components.users.AcsSimpleListUserModel
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.models.mentions.MentionsHelper
import com.ixlebex.android.domain.model.UserModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.Flowable
import io.reactivex.Scheduler
import dagger.assisted.AssistedFactory

/**
 * mainThreadCheck defaults to comparing the given thread with the main Looper's thread, and a
 * caller can pass a different predicate. State appears twice in the superclass type arguments, and
 * the same State type fills both slots.
 */
class AcsMentionsMobius(
    processor: AcsMentionsProcessor,
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    mainThreadCheck: (Thread) -> Boolean = { it == Looper.getMainLooper().thread }
) : MobiusViewModel<AcsMentionsMobius.Action, AcsMentionsMobius.Effect, AcsMentionsMobius.State, AcsMentionsMobius.State, AcsMentionsMobius.Event>(
    State(),
    setOf(Effect.InitCurrentUser),
    AcsMentionsUpdater,
    processor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
    mainThreadCheck = mainThreadCheck
) {

    // Subtypes of ComponentAction target the component whose id they carry. The remaining Actions
    // are clicks, click results and the admin flag, which apply to the whole view model.
    sealed class Action {

        /**
         * Each subclass re-declares componentId as an override in its primary constructor. Because
         * of this, the id takes part in the data class equals, hashCode, toString and copy.
         */
        sealed class ComponentAction(open val componentId: Int) : Action() {

            data class AddMention(
                override val componentId: Int,
                val name: String,
                val selectionStart: Int
            ) : ComponentAction(componentId)

            /**
             * text, start, before, count and selectionStart share their names with the matching
             * MentionState fields, which default to an empty string and zeros.
             */
            data class CheckDeleted(
                override val componentId: Int,
                val text: String,
                val start: Int,
                val before: Int,
                val count: Int,
                val selectionStart: Int
            ) : ComponentAction(componentId)

            data class CheckReplaceNeededOnDelete(
                override val componentId: Int,
                val text: String
            ) : ComponentAction(componentId)

            data class CreateCustomUserModelsSuggestion(
                override val componentId: Int,
                val userModelsList: List<String>
            ) : ComponentAction(componentId)

            data class CreateMentions(override val componentId: Int) : ComponentAction(componentId)

            data class CreateSpans(override val componentId: Int) : ComponentAction(componentId)

            data class CreateSuggestionCallback(
                override val componentId: Int,
                val suggestionCallback: SuggestionCallback
            ) : ComponentAction(componentId)

            /**
             * This Action carries only start and end. The Event of the same name adds
             * isSingleSelection.
             */
            data class SetSelection(
                override val componentId: Int,
                val start: Int,
                val end: Int
            ) : ComponentAction(componentId)

            data class SuggestionsCreated(
                override val componentId: Int,
                val validMentions: List<ValidMention>
            ) : ComponentAction(componentId)
        }

        data class MentionClicked(val mention: MentionsHelper.Mention) : Action()

        data class MentionCompanyClickedProccessed(
            val users: AcsSimpleListUserModel,
            val companyName: String
        ) : Action()

        data class MentionRoleClickedProccessed(
            val users: AcsSimpleListUserModel,
            val roleName: String
        ) : Action()

        data class MentionUserClickedProccessed(val userId: String) : Action()

        data class SetCurrentUserAdmin(val isCurrentUserAdmin: Boolean) : Action()
    }

    // Only CreateCustomUserModelsSuggestion and CreateSuggestions name a component. The click
    // effects carry the whole MentionsHelper.Mention instead.
    sealed class Effect {

        data class CreateCustomUserModelsSuggestion(
            val componentId: Int,
            val customUserModelsList: List<String>
        ) : Effect()

        data class CreateSuggestions(
            val componentId: Int,
            val suggestionCallback: SuggestionCallback
        ) : Effect()

        /**
         * This object is the only member of the initial effect set given to the superclass.
         */
        object InitCurrentUser : Effect()

        data class MentionCompanyClicked(val mention: MentionsHelper.Mention) : Effect()

        data class MentionRoleClicked(val mention: MentionsHelper.Mention) : Effect()

        data class MentionUserClicked(val mention: MentionsHelper.Mention) : Effect()
    }

    // Every Event except MentionClickProccessed carries a componentId. Text positions are given as
    // start and stop pairs.
    sealed class Event {

        data class AddMention(
            val componentId: Int,
            val start: Int,
            val stop: Int,
            val value: String
        ) : Event()

        data class AddSpan(
            val componentId: Int,
            val start: Int,
            val stop: Int,
            val oxygenUid: String
        ) : Event()

        data class CheckReplaceNeededOnDeleteCompleted(val componentId: Int) : Event()

        data class CloseSuggestions(val componentId: Int) : Event()

        data class DeleteReplaceAndSelect(
            val componentId: Int,
            val start: Int,
            val stop: Int,
            val selectStart: Int
        ) : Event()

        data class MentionClickProccessed(val mentionClick: MentionClick) : Event()

        data class RemoveAllSpans(val componentId: Int) : Event()

        data class RemoveDeletedSpans(
            val componentId: Int,
            val start: Int,
            val stop: Int
        ) : Event()

        data class ReplaceSpan(
            val componentId: Int,
            val start: Int,
            val stop: Int,
            val value: String
        ) : Event()

        data class SetSelection(
            val componentId: Int,
            val start: Int,
            val end: Int,
            val isSingleSelection: Boolean
        ) : Event()

        data class ShowSuggestions(
            val componentId: Int,
            val suggestions: List<AcsMentionSuggestionModel>
        ) : Event()
    }

    // projectUid, currentUserId and userExternalUsers come from FactoryFactory.create, and Dagger
    // supplies the processor factory and both schedulers. Dagger matches assisted parameters by
    // type, so the differently named Boolean in FactoryFactory still binds to userExternalUsers.
    class Factory @AssistedInject constructor(
        @Assisted private val projectUid: ProjectUid,
        @Assisted private val currentUserId: String,
        @Assisted private val userExternalUsers: Boolean,
        private val processorFactory: AcsMentionsProcessor.Factory,
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler
    ) : ViewModelProvider.Factory {

        /**
         * create ignores modelClass and always builds an AcsMentionsMobius. Because the cast is
         * unchecked, requesting any other ViewModel class fails only where the result is used as
         * that class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AcsMentionsMobius(
                processorFactory.create(projectUid, currentUserId, userExternalUsers),
                uiScheduler,
                effectsScheduler
            ) as T
    }

    @AssistedFactory
    interface FactoryFactory {
        /**
         * The three arguments are forwarded, in this order, to processorFactory.create whenever
         * the returned Factory builds a view model.
         */
        fun create(projectUid: ProjectUid, currentUserId: String, useRfiExternalUsers: Boolean): Factory
    }

    data class Mention(
        val text: String,
        val start: Int,
        val stop: Int,
        val isValid: Boolean,
        val mentionType: AcsMentionSuggestionType,
        val oxygenUid: String
    )

    // These are the payloads of Event.MentionClickProccessed. UserClick adds an isAdmin flag,
    // which Action.MentionUserClickedProccessed lacks and State.isCurrentUserAdmin holds.
    sealed class MentionClick {

        data class CompanyClick(
            val users: AcsSimpleListUserModel,
            val companyName: String
        ) : MentionClick()

        data class RoleClick(
            val users: AcsSimpleListUserModel,
            val roleName: String
        ) : MentionClick()

        data class UserClick(
            val userId: String,
            val isAdmin: Boolean
        ) : MentionClick()
    }

    // Every field has a default, so MentionState() describes a component with no text, no mentions
    // and a zero selection.
    data class MentionState(
        val validMentions: List<ValidMention> = emptyList(),
        val validNamesLower: List<String> = emptyList(),
        val mentions: List<Mention> = emptyList(),
        val text: String = "",
        val start: Int = 0,
        val before: Int = 0,
        val count: Int = 0,
        val selectionStart: Int = 0
    )

    // A component id with no key in componentStates has no recorded mention state.
    // isCurrentUserAdmin starts as false until a SetCurrentUserAdmin action arrives.
    data class State(
        val componentStates: Map<Int, MentionState> = emptyMap(),
        val isCurrentUserAdmin: Boolean = false
    )

    // Both the function and the Flowable it returns are nullable. A consumer must therefore handle
    // a missing callback and a callback that yields null.
    data class SuggestionCallback(
        val componentId: Int,
        val suggestionsFlowableCallback: (() -> Flowable<List<UserModel>>?)? = null
    )

    // The user image and name fields default to null, so a ValidMention built without them leaves
    // those three fields empty.
    data class ValidMention(
        val text: String,
        val mentionType: AcsMentionSuggestionType,
        val oxygenUid: String,
        val extra: String,
        val totalMembers: Int,
        val userImageUrl: String? = null,
        val userFirstName: String? = null,
        val userLastName: String? = null
    )
}
