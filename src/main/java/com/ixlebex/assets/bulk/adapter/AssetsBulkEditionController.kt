/*
 * Turns a BulkState into the Epoxy models of the bulk asset edit form: a description text field, a
 * category picker, a status selector, a location picker and one field per custom attribute. Each
 * user interaction becomes a BulkAction sent to the view model, which produces the next state and
 * so another buildModels pass. Custom attribute edits depend on valuesMap, which the custom
 * attribute build step stores. An edit therefore only dispatches an action after a build has
 * reached that step. Date handling is delegated to the injected DatesDelegate.
 */
package com.ixlebex.assets.bulk.adapter

import android.content.Context
import com.airbnb.epoxy.TypedEpoxyController
import com.ixlebex.android.components.epoxy.TextFieldEpoxyModel
import com.ixlebex.android.components.epoxy.TextFieldEpoxyModel_
import com.ixlebex.android.components.utils.getCategoryGraph
import com.ixlebex.android.components.utils.getLocationGraph
import com.ixlebex.assets.R
import com.ixlebex.assets.bulk.extensions.getStatusSelectionCount
import com.ixlebex.assets.bulk.mobius.AssetsBulkEditViewModel
import com.ixlebex.assets.bulk.mobius.BulkAction
import com.ixlebex.assets.bulk.mobius.BulkState
import com.ixlebex.assets.interfaces.DatesDelegate
import com.ixlebex.assets.models.epoxy.MultiStatusDropdownEpoxyModel_
import com.ixlebex.assets.models.epoxy.StatusDropdownEpoxyModel_
import com.ixlebex.assets.utils.checkNewValueType
import com.ixlebex.assets.utils.CustomAttributesEpoxyHelper
import com.ixlebex.assets.widgets.DropdownStatusItem
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.models.asset.CustomAttributeValueWrapper
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import kotlin.random.Random

class AssetsBulkEditionController(
    private val context: Context,
    internal val viewModel: AssetsBulkEditViewModel,
    private val customAttributesHelper: CustomAttributesHelper,
    datesDelegate: DatesDelegate,
    private val customAttributesEpoxyHelper: CustomAttributesEpoxyHelper,
    private val hideCategorySelector: Boolean = false
) : TypedEpoxyController<BulkState>(), DatesDelegate by datesDelegate {

    /**
     * Null until a build has both custom attribute values and a category. It is replaced by each
     * such build and is not cleared when a later build skips custom attributes.
     */
    private var valuesMap: Map<String, CustomAttributeValueWrapper>? = null

    /**
     * The call order fixes the order of the fields on screen: description, category, status,
     * location, then custom attributes.
     */
    override fun buildModels(state: BulkState) {
        buildDescriptionEpoxyModel(state.currentDescription, state.currentFieldCursorIndex)
        // With hideCategorySelector true, the category field still appears once a category is
        // chosen. With false it is always shown.
        if (!hideCategorySelector || state.currentCategory != null) {
            buildCategoryEpoxyModel(state)
        }

        // With initial statuses a multi status selector is shown (only if some asset has a status),
        // otherwise a single status selector once a category is selected.
        if (!state.initialAssetsState.statuses.isNullOrEmpty()) {
            buildMultiStatusEpoxyModel(state)
        } else if (state.currentCategory != null) {
            buildStatusEpoxyModel(state)
        }

        buildLocationEpoxyModel(state)
        buildCustomAttributesEpoxyModel(state)
    }

    private fun buildDescriptionEpoxyModel(
        description: String?,
        cursorIndex: Int?
    ) {
        // The Epoxy id stays "description", while modelId gets a new random value on every build,
        // so it differs between consecutive builds.
        TextFieldEpoxyModel_()
            .id("description")
            .hint(context.getString(R.string.description))
            .modelId(Random.nextInt().toString())
            .description(description)
            .updateOption(TextFieldEpoxyModel.TextFieldUpdateOptions.ON_TYPING)
            .updateValueListener { newValue, cursor, _ ->
                if (newValue != description) {
                    viewModel.action(BulkAction.ChangeAssetsDescription(newValue!!, cursor!!))
                }
            }
            .cursorIndex(cursorIndex ?: 0)
            .addTo(this)
    }

    private fun buildCategoryEpoxyModel(state: BulkState) {
        val category = state.currentCategory
        // Without a common category, the field shows a counter instead. For example, three assets
        // spread over two categories format the string with "2".
        val text = if (category == null) {
            context.getString(
                R.string.bulk_categories_selected_counter,
                state.initialAssetsState.distinctCategoriesCount.toString()
            )
        } else {
            category.getCategoryGraph(context)
        }
        // The field is read-only, and tapping it only asks the view model to open the category
        // picker.
        TextFieldEpoxyModel_()
            .id("category")
            .hint(context.getString(R.string.category_name))
            .description(text)
            .endDrawable(R.drawable.ic_chevron_down)
            .enableEdition(false)
            .clickListener { viewModel.action(BulkAction.ShowCategoryPicker) }
            .addTo(this)
    }

    private fun buildMultiStatusEpoxyModel(state: BulkState) {
        // The selector is skipped when no asset in state.assets has a status, even though initial
        // statuses exist. The first asset with a status supplies the fallback label and colour.
        val uniqueStatus = state.assets.firstOrNull { item -> item.status != null }
            ?: return
        // Only the first entry of currentStatuses is displayed.
        val stateStatus: GGAssetStatusModel? = state.currentStatuses?.values?.firstOrNull()
        // The displayed status is excluded from the count. For example, a selection count of 3
        // shows 2 other statuses, and a count of 1 gives 0.
        val selectionCount = state.getStatusSelectionCount() - 1
        // An invalid status overrides everything: the "unspecified" text is shown with no colour
        // (see the colour branch below).
        val statusName = when {
            state.isStatusInvalid -> context.getString(R.string.unspecified)
        stateStatus != null -> stateStatus.label ?: uniqueStatus.status
        else -> uniqueStatus.status
    }
        val statusColor = when {
            state.isStatusInvalid -> null
        stateStatus != null -> stateStatus.color ?: uniqueStatus.statusColor
        else -> uniqueStatus.statusColor
    }

        MultiStatusDropdownEpoxyModel_()
            .id("multi_status")
            .hintText(context.getString(R.string.status))
            .text(statusName)
            .color(statusColor)
            .otherStatusesCount(selectionCount)
            .clickListener { viewModel.action(BulkAction.ShowMultiStatusSelector) }
            .addTo(this)
    }

    private fun buildStatusEpoxyModel(state: BulkState) {
        // Each status from the state is wrapped for the popup list.
        val statuses = state.statuses.map(::DropdownStatusItem)
        val currentStatusColor = state.currentStatus?.color
        // An empty or missing label falls back to the status hint text. The !! cannot fail, since
        // the else branch is reached only when the label is non-null.
        val statusName = when {
            state.isStatusInvalid -> context.getString(R.string.unspecified)
        state.currentStatus?.label.isNullOrEmpty() -> context.getString(R.string.status)
        else -> state.currentStatus?.label
    }!!

        StatusDropdownEpoxyModel_()
            .id("status").hintText(context.getString(R.string.status))
            .text(statusName)
            .color(currentStatusColor)
            .listPopupWindow(customAttributesEpoxyHelper.buildStatusPopupWindow(
                statuses = statuses,
                clearListener = { viewModel.action(BulkAction.ResetCurrentStatus) },
                selectionListener = { status ->
                    // The popup passes the selected row's status model.
                    (status as? GGAssetStatusModel)?.let {
                        viewModel.action(BulkAction.SetTargetStatus(status = it))
                    }
                }))
            .addTo(this)
    }

    private fun buildLocationEpoxyModel(state: BulkState) {
        TextFieldEpoxyModel_()
            .id("location")
            .hint(context.getString(R.string.location))
            .description(state.currentLocation?.getLocationGraph(context))
            .endDrawable(R.drawable.ic_chevron_down)
            .enableEdition(false)
            .clickListener { viewModel.action(BulkAction.ShowLocationPicker) }
            .addTo(this)
    }

    private fun buildCustomAttributesEpoxyModel(state: BulkState) {
        val customAttributesWithValues = state.customAttributesWithValues
        val currentCategory = state.currentCategory

        if (customAttributesWithValues == null || currentCategory == null) {
            // Custom attribute fields are only shown once a category is selected.
            return
        }

        /**
         * Mutable copy of [customAttributesWithValues] shared by the fields and kept in [valuesMap]
         * for building the updated values on edit.
         */
        val attributesWithValuesToDisplay = customAttributesWithValues.toMutableMap()

        // One field is added per attribute in state.customAttributes, all writing into the same
        // mutable map. No asset id is passed, and the third lambda argument is dropped before
        // dispatching.
        state.customAttributes.forEach { customAttribute ->
            customAttributesEpoxyHelper.addCustomAttributeField(
                epoxyController = this,
                customAttribute = customAttribute,
                valuesMap = attributesWithValuesToDisplay,
                assetId = null,
                dispatchCustomAttributePushOperation = { caName: String, value: Any, _: String?, cursorIndex: Int? ->
                    dispatchCustomAttributePushOperation(caName, value, cursorIndex)
                },
                resetListener = ::resetCustomAttributeValue,
                emptyListener = ::emptyCustomAttributeValue,
                cursorIndex = state.currentFieldCursorIndex
            )
        }

        // The map is stored only after every field has been added, and is read later by
        // dispatchCustomAttributePushOperation.
        valuesMap = attributesWithValuesToDisplay
    }

    internal fun resetCustomAttributeValue(customAttribute: GGAssetCustomAttributeModel) {
        // Resetting is delegated entirely to the view model.
        viewModel.action(BulkAction.ResetCustomAttributeValue(customAttribute))
    }

    internal fun emptyCustomAttributeValue(customAttribute: GGAssetCustomAttributeModel?) {
        // A field with no attribute has nothing to empty.
        customAttribute ?: return
        viewModel.action(BulkAction.EmptyCustomAttributeValue(customAttribute))
    }

    private fun dispatchCustomAttributePushOperation(
        customAttributeName: String,
        value: Any,
        cursorIndex: Int?
    ) {
        // The raw value is normalised against the attribute's type before building the payload.
        val newCustomAttributeSelectedValue = getNewCustomAttributeSelectedValue(customAttributeName, value)
        // The field is read once into a local, so the null check and the later use see the same
        // map.
        val valuesMap = valuesMap
        val customAttributes = viewModel.currentState.customAttributes
        // dataType is empty when no attribute has this name or its dataType is null.
        val dataType =
            viewModel.currentState.customAttributes.find { it.name == customAttributeName }?.dataType.orEmpty()
        // The payload is null, and no action is sent, when no values map has been stored yet or
        // dataType is empty.
        val updatePayload = valuesMap?.takeUnless { dataType.isEmpty() }
            ?.let {
                // The helper receives the attribute name, the normalised value, the shared values
                // map and the full attribute list, and its result becomes the action's value.
                customAttributesHelper.buildNewJsonString(
                    customAttributeName,
                    newCustomAttributeSelectedValue,
                    it,
                    customAttributes
                )
            }
        if (updatePayload != null) {
            viewModel.action(
                BulkAction.ChangeCustomAttributeValue(
                    key = customAttributeName,
                    value = updatePayload,
                    type = dataType,
                    cursorIndex = cursorIndex ?: 0
                )
            )
        }
    }

    private fun getNewCustomAttributeSelectedValue(customAttributeName: String, newValue: Any): Any {
        val targetCA = viewModel.currentState.customAttributes.find { it.name == customAttributeName }
        // An unknown attribute name returns the value unchanged, and so does a null result from
        // checkNewValueType.
        return targetCA?.let { it.checkNewValueType(newValue, context) }
            ?: newValue
    }
}
