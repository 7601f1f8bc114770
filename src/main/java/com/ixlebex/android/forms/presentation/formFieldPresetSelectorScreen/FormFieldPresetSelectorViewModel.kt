package com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.forms.domain.models.FormFieldPresetDisplayModel
import com.ixlebex.android.forms.ui.IconProvider
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyListModel
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleListModel
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableValueProvider
import javax.inject.Inject

/**
 * ViewModel used with the Mobius Controller to store the state of the view
 */
class FormFieldPresetSelectorViewModel(
        updater: FormFieldItemSelectorUpdater,
        processor: FormFieldPresetSelectorProcessor
) : MobiusViewModel<
        FormFieldPresetSelectorViewModel.Action,
        FormFieldPresetSelectorViewModel.Effect,
        FormFieldPresetSelectorViewModel.State,
        FormFieldPresetSelectorViewModel.RenderData,
        FormFieldPresetSelectorViewModel.Event
        >(State.NotInitialized, updater = updater, processor = processor, stateMapper = stateMapper) {

    /**
     * Class used to represent the data to be rendered by the Fragment
     */
    sealed class RenderData {
        /**
         * Used when data has been loaded and matches the current query
         */
        data class DataLoaded(
                val displayModels: List<FormFieldPresetDisplayModel>,
                val selectedKey: String?,
                val userEnteredValue: String? = null
        ) : RenderData()

        /**
         * When we have an empty set of data
         */
        object Empty : RenderData()

        /**
         * When the operation has finished
         */
        object Finished : RenderData()

        /**
         * When no data has been initialized
         */
        object NotInitialized : RenderData()
    }

    /**
     * Class used to represent the state of the view
     */
    sealed class State {
        /**
         * Case where the user has finished the task and the screen is ready to close.
         */
        object Finished : State()

        /**
         * Case where the data has not been initialized yet
         */
        object NotInitialized : State()

        /**
         * Data has already been loaded
         */
        sealed class Loaded : State() {

            /**
             * The list the view shows for this state, before any query filtering.
             */
            abstract val displayModels: List<FormFieldPresetDisplayModel>
            /**
             * Null means no search is active and every display model is shown.
             */
            abstract val queryText: String?

            /**
             * Data has been loaded with pre-defined values
             */
            data class PresetDataLoaded(
                    val presets : List<String>,
                    val selectedValue: String?,
                    override val queryText: String? = null
            ) : Loaded() {
                // Declared in the class body, so it is excluded from the data class equals,
                // hashCode and copy parameters. It is rebuilt from presets each time an instance
                // is created, including through copy.
                override val displayModels = presets.map {
                    FormFieldPresetDisplayModel(it)
                }
            }

            /**
             * Data has been loaded with pre-defined values AND values entered
             * by the user.
             */
            data class PresetWithUserEntryDataLoaded(
                    val presets: List<String>,
                    val selectedKey: String?,
                    val userEnteredValue: String?,
                    val userEntryValidationResult: ValidationResult = ValidationResult.NothingToValidate,
                    override val queryText: String? = null
            ) : Loaded() {
                /**
                 * Same as PresetDataLoaded: derived from presets on each construction and not part
                 * of equality.
                 */
                override val displayModels = presets.map {
                    FormFieldPresetDisplayModel(it)
                }
            }

            /**
             * Data has been loaded for use with Role information
             */
            data class RoleDataLoaded(
                    val roles: List<RoleListModel>,
                    val selectedRole: RoleUid?,
                    override val queryText: String? = null
            ): Loaded() {
                /**
                 * The display key is the role's uidString, the same string the mapper sends as
                 * selectedKey. This lets the view match the selected row against the list.
                 */
                override val displayModels = roles.map {
                    FormFieldPresetDisplayModel(
                            it.name,
                            it.uid.uidString,
                            it.members,
                            IconProvider.roleIconResId
                    )
                }
            }

            /**
             * Data has been loaded for use with Company information
             */
            data class CompanyDataLoaded(
                    val companies: List<CompanyListModel>,
                    val selectedCompany: CompanyUid?,
                    override val queryText: String? = null
            ): Loaded() {
                /**
                 * The display key is the company's uidString, matching selectedCompany?.uidString
                 * in the mapper.
                 */
                override val displayModels = companies.map {
                    FormFieldPresetDisplayModel(
                            it.name,
                            it.uid.uidString,
                            it.members,
                            IconProvider.companyIconResId
                    )
                }
            }
        }
    }

    /**
     * Class used to represent actions that can be taken by the view model.
     */
    sealed class Action {

        /**
         * Action to do nothing.
         */
        object Nothing : Action()

        /**
         * Action to set the initial values
         * @property presets a list of the preset values
         * @property valueProvider the [FormLayoutTableValueProvider]
         * @property selectedKeyOrValue the previously selected key or value
         */
        data class SetInitialValues(
                val presets: List<String>?,
                val valueProvider: FormLayoutTableValueProvider?,
                val selectedKeyOrValue: String?
        ) : Action()

        /**
         * Action to set company information
         * @property companies the list of companies
         * @property selectedCompany the pre-selected company
         */
        data class SetCompanyState(
                val companies: List<CompanyListModel>,
                val selectedCompany: CompanyUid?
        ) : Action()

        /**
         * Action to set preset information.
         * @property presets the list of strings we will be choosing from
         * @property selectedValue the pre-selected value
         */
        data class SetPresetState(
                val presets: List<String>,
                val selectedValue: String?
        ) : Action()

        /**
         * Action to set preset with user entry information.
         * @property presets the list of strings we will be choosing from
         * @property selectedValue the pre-selected value
         * @property userEnteredValue the pre-entered value by the user
         */
        data class SetPresetWithUserEntryState(
                val presets: List<String>,
                val selectedValue: String?,
                val userEnteredValue: String?
        ) : Action()

        /**
         * Action to set preset that was selected by the user
         * @property key the key that was chosen as part of the selection
         */
        data class SetPresetSelected(val key: String?): Action()

        /**
         * Action to set user entry value.
         * @property value the user entered value
         */
        data class SetUserEntryValue(
                val value: String?
        ): Action()

        /**
         * Action to set role information
         * @property roles the list of available roles
         * @property selectedRole the pre-selected role
         */
        data class SetRoleState(
                val roles: List<RoleListModel>,
                val selectedRole: RoleUid?
        ) : Action()

        /**
         * Set the current query
         *  @property queryText the query to set (null to reset search)
         */
        data class SetQuery( val queryText: String?) : Action()

    }

    // Members shared by every instance, available before construction finishes.
    companion object {
        /**
         * Kept in the companion object because it is passed to the superclass constructor, where
         * instance members cannot yet be used. It depends only on the State it receives.
         */
        private val stateMapper:(State) -> RenderData = { state ->
            when (state) {
                is State.NotInitialized -> RenderData.NotInitialized
                is State.Finished -> RenderData.Finished
                is State.Loaded -> {
                    // Filtering happens here rather than in the state, so each Loaded state keeps
                    // its full list and changing the query only changes what is rendered.
                    val filteredSet = filterAndSearch(state.queryText, state.displayModels)
                    // A list that has items but none matching the query also ends up here. In that
                    // case the selected key and any user-entered value are not passed on.
                    if(filteredSet.isEmpty()){
                        // Empty is also returned when the source list itself is empty, whatever
                        // the query.
                        RenderData.Empty
                    }else
                    when (state) {
                        is State.Loaded.RoleDataLoaded -> RenderData.DataLoaded(
                                filteredSet,
                                state.selectedRole?.uidString
                        )
                        is State.Loaded.CompanyDataLoaded -> RenderData.DataLoaded(
                                filteredSet,
                                state.selectedCompany?.uidString
                        )
                        is State.Loaded.PresetDataLoaded ->
                            RenderData.DataLoaded(filteredSet, state.selectedValue)
                        is State.Loaded.PresetWithUserEntryDataLoaded ->
                            RenderData.DataLoaded(
                                    filteredSet,
                                    state.selectedKey,
                                    state.userEnteredValue
                            )
                    }
                }
            }
        }

        /**
         * Returns the models whose title contains the query, in their original order.
         */
        internal fun filterAndSearch(queryText: String?, displayModels: List<FormFieldPresetDisplayModel>): List<FormFieldPresetDisplayModel> {
            // A null query returns the same list unchanged, so a null query never turns a
            // non-empty list into Empty.
            return if (queryText == null) {
                displayModels
            } else {
                displayModels.filter {
                    // Only the title is searched, as a case-insensitive substring. For example,
                    // the query "ele" matches "Electrical" and "Steel". Keys and member data are
                    // not searched.
                    it.title.contains(queryText, true)
                }
            }
        }
    }

    /**
     * Sealed class used by the View Model to notify the view of user actions
     */
    sealed class Event {
        /**
         * Event used to save the data the user selected
         * @param key - the name of the preset selected
         * @param userEnteredValue - user entered free-form value
         */
        data class SaveSelectedKeyAndValue(
                val key: String?,
                val userEnteredValue: String?
        ) : Event()
    }

    /**
     * Sealed class representing the effects of the component
     */
   sealed class Effect {
        /**
         * Effect used to initialize the data in the component
         */
        data class Initialize(
                val presets: List<String>?,
                val valueProvider: FormLayoutTableValueProvider?,
                val selectedKeyOrValue: String?
        ) : Effect()
    }

    /**
     * Factory class that we will use to create the ViewModel with the
     * dependencies it needs
     * @param updater - the class containing the update function
     * @param processor - the class containing the effect handler
     */
    class Factory @Inject constructor(
            private val updater: FormFieldItemSelectorUpdater,
            private val processor: FormFieldPresetSelectorProcessor
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is not checked. The factory always builds this view model, and the cast to T
         * is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Each call creates a new view model that shares the same updater and processor
            // instances held by this factory.
            return FormFieldPresetSelectorViewModel(updater, processor) as T
        }
    }
}
