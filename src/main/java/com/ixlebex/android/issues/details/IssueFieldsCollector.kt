/*
 * Rebuilds the issue details form each time a new list of field models arrives from a flow. Each
 * emission tears down the presenters from the previous pass, empties the fragment's fields
 * container and refills the presenters list passed in, so whoever holds that list sees this pass's
 * presenters. Title, status and type are bound first, every time. The other built-in fields and
 * the custom fields are then bound in the order the list gives, and only when marked visible. The
 * view model's required-field list is reset before any binding, and each field's required flag
 * also depends on a feature flag.
 */
package com.ixlebex.android.issues.details

import android.os.Bundle

import com.ixlebex.android.domain.issues.IssueFieldModel
import com.ixlebex.android.domain.issues.OrderableField
import com.ixlebex.android.issues.details.presenters.IssueAssignedToPresenter
import com.ixlebex.android.issues.details.presenters.IssueAttachmentsPresenter
import com.ixlebex.android.issues.details.presenters.IssueBaseFieldPresenter
import com.ixlebex.android.issues.details.presenters.IssueCustomFieldPresenter
import com.ixlebex.android.issues.details.presenters.IssueDescriptionPresenter
import com.ixlebex.android.issues.details.presenters.IssueDueDatePresenter
import com.ixlebex.android.issues.details.presenters.IssueGpsCoordinatesPresenter
import com.ixlebex.android.issues.details.presenters.IssueLocationDetailsPresenter
import com.ixlebex.android.issues.details.presenters.IssueLocationPresenter
import com.ixlebex.android.issues.details.presenters.IssuePlacementPresenter
import com.ixlebex.android.issues.details.presenters.IssueReferencesPresenter
import com.ixlebex.android.issues.details.presenters.IssueRootCausePresenter
import com.ixlebex.android.issues.details.presenters.IssueStartDatePresenter
import com.ixlebex.android.issues.details.presenters.IssueStatusPresenter
import com.ixlebex.android.issues.details.presenters.IssueTitlePresenter
import com.ixlebex.android.issues.details.presenters.IssueTypePresenter
import com.ixlebex.android.issues.details.presenters.IssueWatchersPresenter

import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds one fixed presenter for each built-in field plus a mutable presenter list that it shares
 * with its creator. The same savedInstanceState is passed to every bindView call on every
 * emission, not only the first.
 */
class IssueFieldsCollector(
    private val presenters: MutableList<IssueBaseFieldPresenter>,
    private val fragment: IssueDetailsFragment,
    private val titleFieldPresenter: IssueTitlePresenter,
    private val statusFieldPresenter: IssueStatusPresenter,
    private val typeFieldPresenter: IssueTypePresenter,
    private val descriptionFieldPresenter: IssueDescriptionPresenter,
    private val referencesPresenter: IssueReferencesPresenter,
    private val assignedToFieldPresenter: IssueAssignedToPresenter,
    private val watchersFieldPresenter: IssueWatchersPresenter,
    private val startDateFieldPresenter: IssueStartDatePresenter,
    private val dueDateFieldPresenter: IssueDueDatePresenter,
    private val locationFieldPresenter: IssueLocationPresenter,
    private val locationDetailsFieldPresenter: IssueLocationDetailsPresenter,
    private val gpsCoordinatesFieldPresenter: IssueGpsCoordinatesPresenter,
    private val placementFieldPresenter: IssuePlacementPresenter,
    private val rootCauseFieldPresenter: IssueRootCausePresenter,
    private val attachmentsPresenter: IssueAttachmentsPresenter,
    private val savedInstanceState: Bundle?
) : FlowCollector<List<IssueFieldModel>> {

    override suspend fun emit(value: List<IssueFieldModel>) {
        // Presenters from the previous pass are told their view is going away, through the
        // fragment's view lifecycle, before their views are removed. On the first emission this
        // loops over whatever the creator put in the list.
        for (presenter in presenters) {
            presenter.onDestroyView(fragment.viewLifecycleOwner.lifecycle)
        }

        // Each bindView below works against an emptied container. Without this, views from earlier
        // emissions would stay in place beside the new ones.
        fragment.binding.fieldsContainer.removeAllViews()

        // The list is refilled with all fifteen built-in presenters whether or not they get bound,
        // so the next emission's teardown loop reaches each of them. Custom field presenters are
        // appended later, only for the ones created in this pass.
        presenters.clear()
        presenters.add(titleFieldPresenter)
        presenters.add(statusFieldPresenter)
        presenters.add(typeFieldPresenter)
        presenters.add(descriptionFieldPresenter)
        presenters.add(referencesPresenter)
        presenters.add(assignedToFieldPresenter)
        presenters.add(watchersFieldPresenter)
        presenters.add(startDateFieldPresenter)
        presenters.add(dueDateFieldPresenter)
        presenters.add(locationFieldPresenter)
        presenters.add(locationDetailsFieldPresenter)
        presenters.add(gpsCoordinatesFieldPresenter)
        presenters.add(placementFieldPresenter)
        presenters.add(rootCauseFieldPresenter)
        presenters.add(attachmentsPresenter)

        // Cleared before any binding so required entries from the previous pass do not linger.
        // Custom fields report their entries again through the callback given to their presenters
        // below.
        fragment.viewModel.clearRequiredFieldList()
        // Title, status and type are bound in this fixed order before any model is looked at,
        // regardless of where the list places them, and their isRequiredField is never set here.
        titleFieldPresenter.bindView(fragment.viewLifecycleOwner, fragment.binding.fieldsContainer, savedInstanceState)
        statusFieldPresenter.bindView(fragment.viewLifecycleOwner, fragment.binding.fieldsContainer, savedInstanceState)
        typeFieldPresenter.bindView(fragment.viewLifecycleOwner, fragment.binding.fieldsContainer, savedInstanceState)

        // Models are handled strictly in list order, so the order of FieldMetaData and
        // CustomFieldDefinition entries in value is the order of their bindView calls.
        value.forEach { model ->
            when (model) {
                is IssueFieldModel.FieldMetaData -> {
                    // An invisible built-in field is skipped entirely. Its presenter stays in the
                    // list for teardown but is not bound in this pass.
                    if (model.field.visible) {
                        // Example: a field with requiredField true is marked required only when
                        // isRequiredFieldsEnabled is also true. With the flag off, isRequired is
                        // false for every field.
                        val isRequired = model.field.requiredField &&
                            fragment.featureFlag.isRequiredFieldsEnabled
                        // Dispatch is by field id, and this when has no else branch, so a model
                        // whose id matches none of these branches binds nothing.
                        when (model.field.fieldId) {
                            OrderableField.DESCRIPTION.id -> {
                                // The required flag is set before bindView in each branch so that
                                // binding already sees it.
                                descriptionFieldPresenter.isRequiredField = isRequired
                                descriptionFieldPresenter.bindView(
                                    fragment.viewLifecycleOwner,
                                    fragment.binding.fieldsContainer,
                                    savedInstanceState
                                )
                            }
                            // References is bound without assigning isRequiredField, so this pass
                            // leaves that property as it was.
                            OrderableField.REFERENCES.id -> {
                                referencesPresenter.bindView(
                                    fragment.viewLifecycleOwner,
                                    fragment.binding.fieldsContainer,
                                    savedInstanceState
                                )
                            }
                            OrderableField.ASSIGNED_TO.id -> {
                                assignedToFieldPresenter.isRequiredField = isRequired
                                assignedToFieldPresenter.bindView(
                                    fragment.viewLifecycleOwner,
                                    fragment.binding.fieldsContainer,
                                    savedInstanceState
                                )
                            }
                            OrderableField.WATCHERS.id -> {
                                watchersFieldPresenter.isRequiredField = isRequired
                                watchersFieldPresenter.bindView(
                                    fragment.viewLifecycleOwner,
                                    fragment.binding.fieldsContainer,
                                    savedInstanceState
                                )
                            }
                            OrderableField.START_DATE.id -> {
                                startDateFieldPresenter.isRequiredField = isRequired
                                startDateFieldPresenter.bindView(
                                    fragment.viewLifecycleOwner,
                                    fragment.binding.fieldsContainer,
                                    savedInstanceState
                                )
                            }
                            OrderableField.DUE_DATE.id -> {
                                dueDateFieldPresenter.isRequiredField = isRequired
                                dueDateFieldPresenter.bindView(
                                    fragment.viewLifecycleOwner,
                                    fragment.binding.fieldsContainer,
                                    savedInstanceState
                                )
                            }
                            OrderableField.LOCATION.id -> {
                                locationFieldPresenter.isRequiredField = isRequired
                                locationFieldPresenter.bindView(
                                    fragment.viewLifecycleOwner,
                                    fragment.binding.fieldsContainer,
                                    savedInstanceState
                                )
                            }
                            OrderableField.LOCATION_DETAILS.id -> {
                                locationDetailsFieldPresenter.isRequiredField = isRequired
                                locationDetailsFieldPresenter.bindView(
                                    fragment.viewLifecycleOwner,
                                    fragment.binding.fieldsContainer,
                                    savedInstanceState
                                )
                            }
                            OrderableField.GPS_COORDINATES.id -> {
                                gpsCoordinatesFieldPresenter.isRequiredField = isRequired
                                gpsCoordinatesFieldPresenter.bindView(
                                    fragment.viewLifecycleOwner,
                                    fragment.binding.fieldsContainer,
                                    savedInstanceState
                                )
                            }
                            OrderableField.PLACEMENT.id -> {
                                placementFieldPresenter.isRequiredField = isRequired
                                placementFieldPresenter.bindView(
                                    fragment.viewLifecycleOwner,
                                    fragment.binding.fieldsContainer,
                                    savedInstanceState
                                )
                            }
                            OrderableField.ROOT_CAUSE.id -> {
                                rootCauseFieldPresenter.isRequiredField = isRequired
                                rootCauseFieldPresenter.bindView(
                                    fragment.viewLifecycleOwner,
                                    fragment.binding.fieldsContainer,
                                    savedInstanceState
                                )
                            }
                            // Attachments follows the same pattern as the other branches: the
                            // required flag is set first, then the presenter is bound.
                            OrderableField.ATTACHMENTS.id -> {
                                attachmentsPresenter.isRequiredField = isRequired
                                attachmentsPresenter.bindView(
                                    fragment.viewLifecycleOwner,
                                    fragment.binding.fieldsContainer,
                                    savedInstanceState
                                )
                            }
                        }
                    }

                }
                is IssueFieldModel.CustomFieldDefinition -> {
                    // A custom field marked invisible gets no presenter at all, so it is neither
                    // bound nor added to the list.
                    if (model.visible) {
                        // A new presenter is built for each visible custom field on every
                        // emission. The final lambda reports to the view model under this
                        // definition's uid string, which is how custom fields refill the required
                        // list cleared above.
                        val customFieldPresenter = IssueCustomFieldPresenter(
                            model.definition,
                            fragment.viewModel.issueState,
                            fragment.viewModel.requiredFieldsEvent,
                            fragment.navArgs.isCreate,
                            fragment.featureFlag,
                            fragment.featureFlag.isClearCustomFieldDropDownsEnabled,
                            CustomFieldChangeHandler(fragment),
                            CustomListFieldChangeHandler(fragment),
                            { fragment.viewModel.updateRequiredFieldList(it, model.definition.uid.uidString) }
                        )
                        // The presenter is added to the shared list before binding, so the next
                        // emission's teardown loop calls onDestroyView on it as well.
                        presenters.add(customFieldPresenter)

                        // This uses the same gate as the built-in fields, applied to the custom
                        // field's own requiredField. It is set before bindView.
                        customFieldPresenter.isRequiredField = (
                            model.requiredField &&
                                fragment.featureFlag.isRequiredFieldsEnabled
                        )
                        // The presenter is bound to the same container and saved state as the
                        // built-in fields, at the point this model holds in the list.
                        customFieldPresenter.bindView(
                            fragment.viewLifecycleOwner,
                            fragment.binding.fieldsContainer,
                            savedInstanceState
                        )
                    }
                }
            }
        }
    }
}
