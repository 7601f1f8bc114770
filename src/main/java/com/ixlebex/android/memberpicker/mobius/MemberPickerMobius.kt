/*
 * Defines the member picker's ViewModel on top of MobiusViewModel: the actions it accepts, the
 * effects it can request, the State it holds and the RenderData it exposes to the UI. It starts
 * from a loading State carrying the configuration and queues FetchMembers as the only initial
 * effect. The nested Factory, created per configuration through the assisted FactoryFactory,
 * builds a processor for that configuration and a fresh state mapper whenever the ViewModel store
 * asks for an instance. The public methods only wrap their arguments in Actions and pass them to
 * action.
 */
package com.ixlebex.android.memberpicker.mobius

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.memberpicker.model.MemberPickerConfiguration
import com.ixlebex.android.memberpicker.model.MemberPickerConfiguration.CapsuleType
import com.ixlebex.android.memberpicker.model.MemberPickerModel
import com.ixlebex.android.memberpicker.model.MembersContainer
import com.ixlebex.android.mvi.MobiusViewModel
import io.reactivex.Scheduler
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

private const val ASSISTED_SELECTED = "assisted_selected"
private const val ASSISTED_USERS = "assisted_users"

/**
 * The default mainThreadCheck counts a thread as main only when it is the Android main Looper's
 * thread; callers can pass another predicate to replace that check.
 */
class MemberPickerMobius(
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    processor: MemberPickerProcessor,
    configuration: MemberPickerConfiguration,
    stateMapper: MemberPickerStateMapper,
    mainThreadCheck: (Thread) -> Boolean = { it == Looper.getMainLooper().thread }
) : MobiusViewModel<MemberPickerMobius.Action, MemberPickerMobius.Effect, MemberPickerMobius.State, MemberPickerMobius.RenderData, Nothing>(
    State(isLoading = true, configuration = configuration),
    setOf(Effect.FetchMembers),
    MemberPickerUpdater,
    processor,
    stateMapper,
    uiScheduler,
    effectsScheduler,
    mainThreadCheck
) {

    // RenderData is the UI-facing snapshot; unlike State it names the filter selectedCapsule and
    // allows a null currentMemberUid. Its defaults describe a loading, empty picker, which is what
    // the composable shows before the first emission.
    data class RenderData(
        val members: MembersContainer = MembersContainer(),
        val isLoading: Boolean = true,
        val configuration: MemberPickerConfiguration =
            MemberPickerConfiguration.getDefaultConfiguraion(),
        val companyMemberCount: Map<String, Long> = mapOf(),
        val roleMemberCount: Map<String, Long> = mapOf(),
        val queryText: String = "",
        val didSelectionChange: Boolean = false,
        val selectedMembers: Set<MemberPickerModel> = setOf(),
        val isSearchBarOpen: Boolean = false,
        val selectedCapsule: CapsuleType = CapsuleType.ALL,
        val currentMemberUid: String? = ""
    )

    // State defaults describe an empty picker with the default configuration; the constructor
    // above overrides only isLoading and configuration.
    data class State(
        val members: MembersContainer = MembersContainer(),
        val isLoading: Boolean = true,
        val configuration: MemberPickerConfiguration =
            MemberPickerConfiguration.getDefaultConfiguraion(),
        val currentMemberUid: String = "",
        val companyMemberCount: Map<String, Long> = mapOf(),
        val roleMemberCount: Map<String, Long> = mapOf(),
        val queryText: String = "",
        val didSelectionChange: Boolean = false,
        var selectedMembers: Set<MemberPickerModel> = setOf(),
        val isSearchBarOpen: Boolean = false,
        val filterSectionType: CapsuleType = CapsuleType.ALL
    )

    // Actions are the inputs passed to action(): user intents from the public methods below, plus
    // SetMembers and SetFilteredMembers, which carry member data rather than user intents.
    sealed class Action {
        data class ToggleSelectedItem(val item: MemberPickerModel) : Action()
        data class SetMembers(
            val members: MembersContainer,
            val selectedMembers: Set<MemberPickerModel>,
            val companyMemberCount: Map<String, Long>,
            val roleMemberCount: Map<String, Long>,
            val currentMemberUid: String
        ) : Action()
        data class SearchUser(val searchTerm: CharSequence) : Action()
        data class ClearQuery(val isSearchBarOpen: Boolean) : Action()
        data class SetFilteredMembers(
            val members: MembersContainer
        ) : Action()
        data class SetSelectedCapsule(val selected: CapsuleType) : Action()
        data object ClearState : Action()
    }

    // Effects are work requested of the processor; FilterMembers carries the search term together
    // with the member data, counts and current selection, and its term defaults to empty.
    sealed class Effect {
        data class FilterMembers(
            val searchTerm: CharSequence = "",
            val members: MembersContainer,
            val companyMemberCount: Map<String, Long>,
            val roleMemberCount: Map<String, Long>,
            val selected: Set<MemberPickerModel>
        ) : Effect()
        data object FetchMembers : Effect()
    }

    class Factory @AssistedInject constructor(
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler,
        private val processorFactory: MemberPickerProcessor.Factory,
        @Assisted private val configuration: MemberPickerConfiguration
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored and the result is cast unchecked, so callers must request
         * MemberPickerMobius, as the composable does.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val uiScheduler = uiScheduler
            val effectsScheduler = effectsScheduler
            val configuration = this.configuration
            // Each call builds a new processor bound to this factory's configuration, so separate
            // ViewModels never share one.
            val processor = processorFactory.create(configuration)
            val mapper =
                MemberPickerStateMapper.Factory().create()
            @Suppress("UNCHECKED_CAST")
            return MemberPickerMobius(
                uiScheduler,
                effectsScheduler,
                processor,
                configuration,
                mapper
            ) as T
        }
    }

    // The String is passed as the CharSequence that SearchUser holds.
    fun setQuery(query: String) = action(Action.SearchUser(query))

    fun clearQuery(isSearchBarOpen: Boolean) = action(Action.ClearQuery(isSearchBarOpen))

    fun itemClicked(item: MemberPickerModel) = action(Action.ToggleSelectedItem(item))

    fun clearState() = action(Action.ClearState)

    fun searchBarTappedAnalytics() {}

    // Dagger implements this assisted factory; configuration is the only caller-supplied argument,
    // while the schedulers and processor factory come from injection.
    @AssistedFactory
    fun interface FactoryFactory {
        fun create(configuration: MemberPickerConfiguration): Factory
    }
}
