/*
 * Builds the asset-creation form from each CreationState as a fixed sequence of Epoxy models:
 * name, description, category, an optional status dropdown, location, barcode, then one field per
 * custom attribute. The controller stores no form values itself. Every edit, tap or selection
 * becomes a CreationAction passed to viewModel.action, and new values appear only when a fresh
 * state is handed in and buildModels runs again. The missing-fields flag is read first in each
 * build and then drives the required-field error on the fields that pass it on.
 */
package com.ixlebex.assets.adapters

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import android.content.Context
import com.airbnb.epoxy.TypedEpoxyController
import com.ixlebex.android.components.epoxy.TextFieldEpoxyModel
import com.ixlebex.android.components.epoxy.TextFieldEpoxyModel_
import com.ixlebex.android.components.utils.getCategoryGraph
import com.ixlebex.android.components.utils.getLocationGraph
import com.ixlebex.assets.R
import com.ixlebex.assets.interfaces.DatesDelegate
import com.ixlebex.assets.models.epoxy.StatusDropdownEpoxyModel_
import com.ixlebex.assets.utils.buildDropdownList
import com.ixlebex.assets.utils.CustomAttributesEpoxyHelper
import com.ixlebex.assets.viewmodels.CreateAssetMobius
import com.ixlebex.assets.viewmodels.CreationAction
import com.ixlebex.assets.viewmodels.CreationState
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel

/**
 * Every DatesDelegate member is forwarded to the datesDelegate constructor argument, which is not
 * kept as a property of its own.
 */
class CreateAssetEpoxyController(
    private val context: Context,
    private val viewModel: CreateAssetMobius,
    datesDelegate: DatesDelegate,
    private val customAttributesEpoxyHelper: CustomAttributesEpoxyHelper,
) : TypedEpoxyController<CreationState>(), DatesDelegate by datesDelegate {

    /**
     * Holds the last built state's missingFields; it is false when the state or the flag is null
     * and is only written at the start of buildModels.
     */
    private var arePendingMissingFields: Boolean = false

    /**
     * A null state still builds name, description, category, location and barcode with null values
     * and cursor index 0, but adds no status dropdown and no custom attributes.
     */
    override fun buildModels(data: CreationState?) {
        arePendingMissingFields = data?.missingFields ?: false

        // Sends each keystroke with its cursor position and restores the index stored under
        // "name", or 0 if none is stored, when the field is rebuilt.
        add(
            TextFieldEpoxyModel_()
                .id("name")
                .hint(context.getString(R.string.asset_name))
                .description(data?.assetName)
                .required(true)
                .showErrorIfRequired(arePendingMissingFields)
                .cursorIndex(data?.cursorIndexes?.get("name") ?: 0)
                .updateOption(TextFieldEpoxyModel.TextFieldUpdateOptions.ON_TYPING)
                .updateValueListener { s, cursorIndex, _ ->
                    viewModel.action(CreationAction.UpdateAssetName(s!!, cursorIndex!!))
                }
        )

        // Optional, so unlike the name field it never passes the missing-fields error flag.
        add(
            TextFieldEpoxyModel_()
                .id("description")
                .description(data?.assetDescription)
                .hint(context.getString(R.string.description))
                .required(false)
                .updateOption(TextFieldEpoxyModel.TextFieldUpdateOptions.ON_TYPING)
                .cursorIndex(data?.cursorIndexes?.get("description") ?: 0)
                .updateValueListener { s, cursorIndex, _ ->
                    viewModel.action(CreationAction.UpdateDescription(s!!, cursorIndex!!))
                }
        )

        // Not editable; tapping asks the view model to open a picker, and the shown text is
        // whatever getCategoryGraph gives for the current selection, including null.
        add(
            TextFieldEpoxyModel_()
                .id("category")
                .hint(context.getString(R.string.asset_category))
                .endDrawable(R.drawable.ic_chevron_down)
                .enableEdition(false)
                .required(true)
                .showErrorIfRequired(arePendingMissingFields)
                .description(data?.selectedCategory.getCategoryGraph(context))
                .clickListener {
                    viewModel.action(CreationAction.ShowCategoryPicker)
                }
        )

        // The status dropdown is only offered once a category has been picked
        if (data?.selectedCategory != null) {
            // Here data is smart-cast to non-null; with no selected status the text is empty and
            // the color null.
            add(
                StatusDropdownEpoxyModel_()
                    .id("status")
                    .hintText(context.getString(R.string.status))
                    .required(true)
                    .text(data.selectedStatus?.label ?: "")
                    .color(data.selectedStatus?.color)
                    .showErrorIfRequired(arePendingMissingFields)
                    .listPopupWindow(
                        customAttributesEpoxyHelper.buildStatusPopupWindow(
                            statuses = data.statusSet.buildDropdownList(),
                            selectionListener = { selected ->
                                // The popup passes the selected row's status model.
                                (selected as? GGAssetStatusModel)?.let {
                                    // A selection whose payload is not a GGAssetStatusModel is
                                    // dropped and sends no action.
                                    viewModel.action(CreationAction.UpdateStatus(it))
                                }
                            }
                        )
                    )
            )
        }

        // Follows the category pattern, read-only with a picker on tap, but is optional.
        add(
            TextFieldEpoxyModel_()
                .id("location")
                .hint(context.getString(R.string.location))
                .endDrawable(R.drawable.ic_chevron_down)
                .enableEdition(false)
                .required(false)
                .showErrorIfRequired(arePendingMissingFields)
                .description(data?.selectedLocation.getLocationGraph(context))
                .clickListener {
                    viewModel.action(CreationAction.ShowLocationPicker)
                }
        )

        // Both typed and tappable: typing sends only the text and ignores the cursor, with no
        // cursor index restored, while a tap requests a barcode scan.
        add(
            TextFieldEpoxyModel_()
                .id("barcode")
                .hint(context.getString(R.string.barcode))
                .description(data?.barcode)
                .endDrawable(R.drawable.ic_qr_barcode)
                .required(false)
                .updateOption(TextFieldEpoxyModel.TextFieldUpdateOptions.ON_TYPING)
                .clickListener {
                    viewModel.action(CreationAction.ScanBarcode)
                }
                .updateValueListener { s, _, _ ->
                    viewModel.action(CreationAction.UpdateBarcode(s!!))
                }
        )

        // Fields are added in list order by the helper onto this controller, reading values from
        // customAttributeValuesMap, or an empty map if it is null; text edits forward only the
        // attribute name and value, and the right-side option requests a scan for that attribute
        // with 0 as its second argument.
        data?.customAttributes?.forEach { customAttribute: GGAssetCustomAttributeModel ->
            customAttributesEpoxyHelper.addCustomAttributeField(
                epoxyController = this,
                customAttribute = customAttribute,
                valuesMap = data.customAttributeValuesMap ?: mapOf(),
                assetId = null,
                dispatchCustomAttributePushOperation = { customAttributeName: String, text: Any, _: String?, _: Int? ->
                    dispatchCustomAttributeChange(customAttributeName, value = text)
                },
                rightOptionsClickListener = { attr ->
                    viewModel.action(CreationAction.ScanForCustomAttribute(attr?.name ?: "", 0))
                }
            )
        }
    }

    /**
     * The value stays typed as Any, so whatever the field produced is forwarded without
     * conversion.
     */
    private fun dispatchCustomAttributeChange(customAttributeName: String, value: Any) {
        viewModel.action(CreationAction.UpdateCustomAttributeValue(customAttributeName, value))
    }

}
