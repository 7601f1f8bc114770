/*
 * Turns custom attribute definitions and their current values into Epoxy form models, one model
 * per call, and sends user edits back through one dispatch callback. addCustomAttributeField is
 * the entry point. It first stores the caller's callback in the shared
 * dispatchCustomAttributePushOperation property, then switches on the attribute's data type to a
 * private builder. Each builder formats the value through an open display-value method and
 * attaches a popup or listener. Those popups and listeners read the property only when the user
 * acts, so edits go to the callback from the most recent addCustomAttributeField call. Date
 * conversion comes from the delegated DatesDelegate.
 */
package com.ixlebex.assets.utils

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.components.epoxy.KeyValueDropdownListItem
import com.ixlebex.android.components.epoxy.SingleDropdownEpoxyModel_
import com.ixlebex.android.components.epoxy.TextFieldEpoxyModel
import com.ixlebex.android.components.epoxy.TextFieldEpoxyModel_
import com.ixlebex.android.core.extensions.showColorIfColorNotEmpty
import com.ixlebex.android.dropDown.DropdownListPopupWindow
import com.ixlebex.android.dropDown.MultiSelectionDropdownWindow
import com.ixlebex.assets.R
import com.ixlebex.assets.interfaces.DatesDelegate
import com.ixlebex.assets.models.epoxy.DateFieldEpoxyModel_
import com.ixlebex.assets.models.epoxy.MultiDropdownEpoxyModel_
import com.ixlebex.assets.widgets.DropdownStatusItem
import com.ixlebex.pgfoundation.feature.assets.CustomAttributeDataType
import com.ixlebex.pgfoundation.feature.assets.models.asset.CustomAttributeValueWrapper
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import timber.log.Timber

/* The helper builds the epoxy models for asset custom attributes and transforms asset value data to display type, the text necessary to present its custom attribute correctly in the UI. Subclasses may override:

  - getTextDisplayValue(caName: String?, value: CustomAttributeValueWrapper?): String : transforms the value for the text type
  - getSingleSelectDisplayValue(caName: String?, value: CustomAttributeValueWrapper?): String?: transforms the value for the single select type
  - getMultiSelectDisplayValue(caName: String?, value: CustomAttributeValueWrapper?): String?: transforms the value for the multi select type
  - getDateDisplayValue and getBooleanDisplayValue: transform the value for the date and boolean types

*/
open class CustomAttributesEpoxyHelper(
    protected val context: Context,
    var canEditAssetDetails : Boolean = false,
    datesDelegate: DatesDelegate,
    val reportEditTextChangesOnType : Boolean = false
) : DatesDelegate by datesDelegate {

    /**
     * The selection callback receives the chosen item's status object, not the DropdownStatusItem
     * wrapper, typed as Any?. Rows are bound through a custom binder over the status list item
     * layout.
     */
    fun buildStatusPopupWindow(
        statuses: List<DropdownStatusItem>,
        clearListener : (() -> Unit)? = null,
        emptyButtonListener : (() -> Unit)? = null,
        selectionListener: (Any?) -> Unit
    ): DropdownListPopupWindow<DropdownStatusItem> {
        return DropdownListPopupWindow(
            context = context,
            items = statuses,
            selectionListener = { statusItem -> selectionListener(statusItem.status) },
            clearListener = clearListener,
            clearText = R.string.selection_reset_field,
            emptyButtonListener = emptyButtonListener,
            limitToScreenHeight = true,
            itemsBinder = object : DropdownListPopupWindow.ItemBinder<DropdownStatusItem>(R.layout.asset_status_list_item) {
                // The base binding runs first, and then the badge in the row gets the localized
                // label and the status color. If the layout has no badge view, apply is skipped
                // and the row keeps only the base binding.
                override fun bindHolder(item: DropdownStatusItem, viewHolder: RecyclerView.ViewHolder) {
                    super.bindHolder(item, viewHolder)
                    val statusView = viewHolder.itemView.findViewById<AlloyBadge>(R.id.view_status_color)
                    statusView?.apply {
                        text = item.toLabel(context.resources)
                        showColorIfColorNotEmpty(item.status.color)
                    }
                }
            },
            fixedHeight = DROP_DOWN_HEIGHT
        )
    }

    /**
     * A null wrapper, a null value or an empty value shows as an empty string. A value that fails
     * ISO conversion is logged and also shown as empty, so one bad stored date does not abort
     * building the form.
     */
    open fun getDateDisplayValue(caName: String?, value: CustomAttributeValueWrapper?): String? {
        return if(value?.value.isNullOrEmpty()) "" else {
            try{
                convertISODateStringToLocalized(value?.value ?: "")
            }catch (e: Exception){
                Timber.e(e)
                ""
            }
        }
    }

    /*
      Assembles custom attributes dynamically based on data types
      Ex. A text fields of length = 500, A select field, a multi select field, etc
     */
    fun addCustomAttributeField(epoxyController: EpoxyController, customAttribute: GGAssetCustomAttributeModel, valuesMap: Map<String, CustomAttributeValueWrapper>, assetId: String?, dispatchCustomAttributePushOperation: ((fieldRef: String, value: Any, fieldType: String?, cursorIndex: Int?) -> Unit), resetListener: ((GGAssetCustomAttributeModel) -> Unit)? = null,
                                   emptyListener : ((GGAssetCustomAttributeModel?) -> Unit)?  = null, rightOptionsClickListener : ((GGAssetCustomAttributeModel?) -> Unit)?  = null, cursorIndex: Int? = null) {

        // Stored before any model is built, because the popups and listeners created below look up
        // this property when the user acts. A later call with a different callback also redirects
        // edits from models built earlier.
        this.dispatchCustomAttributePushOperation = dispatchCustomAttributePushOperation

        // The type string is compared with each CustomAttributeDataType's type. A type matching
        // none of them adds no model for that attribute.
        when (customAttribute.dataType) {
            // The length cap falls back to 500 when maxLengthOnIngress is absent. Only this TEXT
            // branch forwards the right-options listener, wrapped so that the caller receives the
            // attribute model.
            CustomAttributeDataType.TEXT.type -> {
                addTextField(
                    epoxyController,
                    customAttribute.name,
                    customAttribute.displayName,
                    valuesMap[customAttribute.name],
                    maxLength = customAttribute.maxLengthOnIngress?.toInt() ?: 500,
                    TextFieldEpoxyModel.TextFieldInputType.TEXT,
                    assetId,
                    cursorIndex,
                    rightOptionsClickListener = rightOptionsClickListener?.let { listener -> { listener(customAttribute) } }
                )
            }
            // Same builder as TEXT, but with numeric input and no right-options listener.
            // addTextField also makes this field single line.
            CustomAttributeDataType.NUMERIC.type -> {
                addTextField(
                    epoxyController,
                    customAttribute.name,
                    customAttribute.displayName,
                    valuesMap[customAttribute.name],
                    customAttribute.maxLengthOnIngress?.toInt() ?: 500,
                    TextFieldEpoxyModel.TextFieldInputType.NUMERIC,
                    assetId,
                    cursorIndex
                )
            }
            // Options are parsed from the attribute's enumValues JSON. The reset and empty
            // listeners are wrapped so that the caller receives the whole attribute model.
            CustomAttributeDataType.SELECT.type -> {

                addSingleSelectionField(
                    epoxyController,
                    customAttribute.name,
                    customAttribute.displayName,
                    valuesMap[customAttribute.name],
                    customAttribute.enumValues.getEnumValuesAsList(),
                    resetListener = resetListener?.let { listener -> { listener(customAttribute) } },
                    emptyButtonListener = emptyListener?.let { listener -> { listener(customAttribute) } }
                )
            }
            // No reset or empty listeners are passed here, because clearing is handled inside
            // addDateField by dispatching an empty string.
            CustomAttributeDataType.DATE.type -> {
                addDateField(
                    epoxyController,
                    customAttribute.name,
                    customAttribute.displayName,
                    valuesMap[customAttribute.name]
                )
            }
            // A boolean is shown as a single-select dropdown of pass and fail. Only the reset
            // listener is forwarded, so its empty-button listener stays null.
            CustomAttributeDataType.BOOLEAN.type -> {
                addBooleanField(
                    epoxyController,
                    customAttribute.name,
                    customAttribute.displayName,
                    valuesMap[customAttribute.name],
                    clearListener = resetListener?.let { listener -> { listener(customAttribute) } }
                )
            }
            // Built like SELECT, but the popup allows several choices and dispatches them together
            // as one list.
            CustomAttributeDataType.MULTI_SELECT.type -> {
                addMultiSelectionField(
                    epoxyController,
                    customAttribute.name,
                    customAttribute.displayName,
                    valuesMap[customAttribute.name],
                    customAttribute.enumValues.getEnumValuesAsList(),
                    resetListener = resetListener?.let { listener -> { listener(customAttribute) } },
                    emptyButtonListener = emptyListener?.let { listener -> { listener(customAttribute) } }
                )
            }
        }
    }


    /*
      Helper method to extract the values of a String holding a Json array. Returns null for a null or empty String
     */
    private fun String?.getEnumValuesAsList(): List<String>? {
        // Parses with the default Json instance, so "[\"A\",\"B\"]" gives [A, B] and a number
        // element such as 1 gives "1". Input that is not an array, or that holds a non-primitive
        // element, throws, and the exception propagates out of addCustomAttributeField.
        return this?.takeIf { it.isNotEmpty() }?.let { enumValues ->
            Json.Default.parseToJsonElement(enumValues).jsonArray.map { it.jsonPrimitive.content }
        }
    }


    /**
     * Joins with the default ", " separator, so [A, B] becomes "A, B". A null wrapper or null list
     * gives null, which addMultiSelectionField turns into an empty string.
     */
    open fun getMultiSelectDisplayValue(caName: String?, value: CustomAttributeValueWrapper?): String? {
        return value?.values?.joinToString()
    }

    /**
     * Returns the raw stored string, so a missing value reaches the dropdown model as null text.
     */
    open fun getSingleSelectDisplayValue(caName: String?, value: CustomAttributeValueWrapper?): String? {
        return value?.value
    }

    /**
     * A missing value becomes an empty string to satisfy the non-null return type.
     */
    open fun getTextDisplayValue(caName: String?, value: CustomAttributeValueWrapper?): String {
        return value?.value ?: ""
    }

    /**
     * There are three outcomes: null shows the unspecified label, true shows the pass label and
     * false shows the fail label.
     */
    open fun getBooleanDisplayValue(caName: String?, value: CustomAttributeValueWrapper?): String?{
        val isPass = value?.boolean
        return when{
           isPass == null -> context.getString(R.string.assets_unspecified)
           isPass -> context.getString(R.string.asset_ca_pass)
           else -> context.getString(R.string.asset_ca_fail)
        }
    }

    /**
     * Each option becomes a key-value item keyed by the attribute name. Choosing one dispatches
     * the option string with no field type and no cursor index, and a null key dispatches under an
     * empty field reference.
     */
    private fun buildSingleSelectionPopupWindow(key: String?,
                                                options: List<String>?,
                                                clearListener : (() -> Unit)? = null,
                                                emptyButtonListener : (() -> Unit)? = null) : DropdownListPopupWindow<KeyValueDropdownListItem<String>> {
        // Null options give an empty list, so the popup opens with no items.
        val listItems = if (options != null) options!!.map {
            KeyValueDropdownListItem(
                key.orEmpty(), it
            )
        } else listOf()


        return DropdownListPopupWindow(
            context,
            listItems,
            {item ->
                dispatchCustomAttributePushOperation?.invoke(key ?: "", item.value, null, null)
            },
            clearListener = clearListener,
            clearText = R.string.selection_reset_field,
            emptyButtonListener = emptyButtonListener,
            limitToScreenHeight = true,
            fixedHeight = DROP_DOWN_HEIGHT,

            )
    }


    /*
    * Passes CustomAttribute Values updates to assets update workflow
    * List<String> is passed for a multi_select field
    */
    var dispatchCustomAttributePushOperation: ((fieldRef: String, value: Any, fieldType: String?, cursorIndex: Int?) -> Unit)? = null

    /**
     * Unlike the single-select popup, a selection dispatches all the chosen labels together.
     * Nothing is dispatched when the key is null or empty. The current values are passed in to
     * preselect their labels.
     */
    private fun buildMultiSelectionPopupWindow(
        key: String?,
        options: List<String>?,
        selectedOptions: List<String>?,
        clearListener : (() -> Unit)? = null,
        emptyButtonListener : (() -> Unit)? = null) : MultiSelectionDropdownWindow<KeyValueDropdownListItem<String>>  {
        // Null options give an empty list here too.
        val listItems = if (options != null) options!!.map {
            KeyValueDropdownListItem(
                key.orEmpty(), it
            )
        } else listOf()

        return MultiSelectionDropdownWindow(
            context = context,
            items = listItems,
            selectionListener = {
                if (!key.isNullOrEmpty()){
                   // toList() hands the dispatch a List, the value type the property's comment
                   // gives for multi-select.
                   dispatchCustomAttributePushOperation?.invoke(key, it.toList(), null, null)
                }
            },
            clearListener = clearListener,
            clearText = R.string.selection_reset_field,
            fixedHeight = DROP_DOWN_HEIGHT,
            emptyButtonListener = emptyButtonListener,
            selectedLabels = selectedOptions ?: listOf()
        )
    }


    /**
     * The display text is computed once, when the model is built. The popup is created only when
     * the model calls the getter lambda.
     */
    private fun addSingleSelectionField(epoxyController: EpoxyController, id: String?, hint: String?, value: CustomAttributeValueWrapper?, possibleValues: List<String>?,  resetListener : (() -> Unit)? = null,
                                        emptyButtonListener : (() -> Unit)? = null) {

        val epoxyModel = SingleDropdownEpoxyModel_()
        val text = getSingleSelectDisplayValue(id, value)

        // Models are identified by attribute name, which Epoxy uses to match models across
        // rebuilds.
        epoxyModel.id(id).hintText(hint ?: "").text(text)
            .listPopupWindowGetter {  buildSingleSelectionPopupWindow(id, possibleValues, clearListener = resetListener, emptyButtonListener = emptyButtonListener)}
            .canEdit(canEditAssetDetails)
        // Models are added in call order, so the form follows the order of the
        // addCustomAttributeField calls.
        epoxyController.add(epoxyModel)
    }

    private fun addMultiSelectionField(epoxyController: EpoxyController, id: String?, hint: String?, value: CustomAttributeValueWrapper?, possibleValues: List<String>?,  resetListener : (() -> Unit)? = null,
                                       emptyButtonListener : (() -> Unit)? = null) {
        // Null display text becomes empty here, whereas the single-select builder passes null on.
        val text = getMultiSelectDisplayValue(id, value) ?: ""

        // The popup is preselected from the raw value list, not from the joined display text.
        val epoxyModel = MultiDropdownEpoxyModel_()
            .id( id)
            .hintText(hint ?: "")
            .text(text)
            .listPopupWindowGetter {   buildMultiSelectionPopupWindow(id, possibleValues, value?.values, clearListener = resetListener, emptyButtonListener = emptyButtonListener)  }
            .canEdit(canEditAssetDetails)
        epoxyController.add(epoxyModel)
    }

    /**
     * The text is the formatted value at build time. The update listener compares new input
     * against it, so re-entering the same text dispatches nothing.
     */
    private fun addTextField(epoxyController: EpoxyController, id: String?, hint: String?, value: CustomAttributeValueWrapper?, maxLength: Int, inputType : TextFieldEpoxyModel.TextFieldInputType, assetId : String?, cursorIndex : Int? = null, rightOptionsClickListener : (() -> Unit)? = null) {

       val text = getTextDisplayValue(id,value)

        val epoxyModel = TextFieldEpoxyModel_()
            .id( id)
            .hint(hint ?: "")
            .description(text)
            .modelId(assetId)
            .inputType(inputType)

        // When enabled, the model reports changes while the user types; otherwise the model's own
        // default update option applies.
        if (reportEditTextChangesOnType){
            epoxyModel.updateOption(TextFieldEpoxyModel.TextFieldUpdateOptions.ON_TYPING)
        }

        // The lambda's cursorIndex and caType shadow the method's parameters and are forwarded as
        // they are. Dispatch also requires a non-null id.
        epoxyModel.updateValueListener { newValue, cursorIndex, caType ->
            if (newValue != text && id != null)  dispatchCustomAttributePushOperation?.invoke(id,newValue!!, caType, cursorIndex)
        }

        // A cursor position is set only when the caller passes one.
        if (cursorIndex!= null) epoxyModel.cursorIndex(cursorIndex)

        epoxyModel.canEdit(canEditAssetDetails)

        // Only TEXT input gets the right-options listener, and that listener may still be null.
        if (inputType == TextFieldEpoxyModel.TextFieldInputType.TEXT) epoxyModel.rigthOptionsclickListener(rightOptionsClickListener)

        // NUMERIC fields are single line and TEXT fields are not; both get the same length cap.
        epoxyModel.singleLine(inputType == TextFieldEpoxyModel.TextFieldInputType.NUMERIC)
            .maxTextLength(maxLength)

        epoxyController.add(epoxyModel)
    }

    private fun addDateField(epoxyController: EpoxyController, id: String?, hint: String?, value: CustomAttributeValueWrapper?) {

        val epoxyModel = DateFieldEpoxyModel_()

        // Formatted through getDateDisplayValue, so an unparsable stored date shows as empty here.
        val text = getDateDisplayValue(id,value)
        epoxyModel.currentValue(text)

        // A picked date is formatted with formatDateLocalized before it is dispatched. Nothing is
        // dispatched when the id is null or empty.
        epoxyModel.id(id)
            .hintText(hint ?: "")
            .onDateChangeListener { date ->
               if (!id.isNullOrEmpty()) dispatchCustomAttributePushOperation?.invoke(id,formatDateLocalized(date!!), null, null)
            }
            .onClearListener {
                // Clearing dispatches an empty string as the new value.
                if (!id.isNullOrEmpty()) dispatchCustomAttributePushOperation?.invoke(id, "", null, null)
            }
            .canEdit(canEditAssetDetails)

        epoxyController.add(epoxyModel)
    }

    /**
     * emptyButtonListener defaults to null and addCustomAttributeField never supplies it, so
     * boolean dropdowns built from there have no empty-button action.
     */
    private fun addBooleanField(epoxyController: EpoxyController, id: String?, hint: String?, value: CustomAttributeValueWrapper?, clearListener : (() -> Unit)? = null,
                                emptyButtonListener : (() -> Unit)? = null){

        // The options are the localized pass and fail labels. Through the single-select popup, a
        // choice therefore dispatches that label text rather than a Boolean.
        val listOfOptions = listOf(context.getString(R.string.asset_ca_pass), context.getString(R.string.asset_ca_fail))
        // A null value shows the unspecified label, which is not one of the two selectable
        // options.
        val text = getBooleanDisplayValue(id, value)

        val epoxyModel = SingleDropdownEpoxyModel_()
        epoxyModel.id(id)
            .hintText(hint ?: "")
            .text(text)
            .listPopupWindowGetter {  buildSingleSelectionPopupWindow(id, listOfOptions,  clearListener = clearListener, emptyButtonListener = emptyButtonListener)}
            .canEdit(canEditAssetDetails)

        epoxyController.add(epoxyModel)
    }

    companion object{
        /**
         * Fixed height passed to the status, single-select and multi-select popups built here.
         */
        const val DROP_DOWN_HEIGHT = 600
    }
}
