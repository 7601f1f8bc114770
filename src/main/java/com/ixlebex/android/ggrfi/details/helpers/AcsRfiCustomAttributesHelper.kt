package com.ixlebex.android.ggrfi.details.helpers

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.annotation.UiThread

import com.google.android.material.textfield.TextInputLayout.END_ICON_CUSTOM
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.components.extensions.setOnFocusLostChangeListener
import com.ixlebex.android.core.extensions.clearFocusOnImeActionDone
import com.ixlebex.android.core.extensions.scrollMultiLineText
import com.ixlebex.android.core.extensions.setTextIfNotSame
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.details.AcsRfiEditMobius
import com.ixlebex.android.ggrfi.extensions.getMultiSelectSelectedValueString
import com.ixlebex.android.ggrfi.extensions.getSelectedNumericValue
import com.ixlebex.android.ggrfi.extensions.getSelectedValue
import com.ixlebex.android.ggrfi.extensions.getSelectedValueWithPlaceHolder
import com.ixlebex.android.ggrfi.extensions.validateNumericField
import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import com.ixlebex.pgfoundation.domain.models.rfi.RfiCustomAttributeValue
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCustomAttributeType
import com.ixlebex.pgfoundation.feature.rfis.models.RfiCustomAttributeModel
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute

import timber.log.Timber

/**
 * Acs RFI custom attributes helper to create,update and set custom attributes data to relevant fields.
 * @constructor
 * @param customFieldsContainer Parent layout to hold created all custom ca fields.
 * @param context context
 * @param currentCA current custom attributes array to show in details
 * @param dropDownsOwner owner of dropdown helper
 * @param viewModel view model owner
 */
class AcsRfiCustomAttributesHelper (
    val customFieldsContainer: LinearLayout,
    val context : Context,
    val currentCA: List<RfiCustomAttributeModel>,
    val dropDownsOwner : AcsRfiDropdowns,
    val viewModel: AcsRfiEditMobius) {

    /**
     * The dimension is read once, in pixels, and truncated to an int. Every field gets the same
     * top margin.
     */
    private var marginTop: Int = context.resources.getDimension(com.ixlebex.core.R.dimen.grid_x5).toInt()
    private val maxLengthForNumericField = 15
    private val maxLinesForTextCustomField = 5

    /**
     * Set custom attribute data to fields
     * @param customAttributeData custom attribute data
     * @param isEditAllowed True if it is allowed to edit else False
     */
    @UiThread
    fun setCustomAttribute(customAttributeData: RfiCustomAttributeModel, isEditAllowed: Boolean) {
        // The uid string is the view's tag. A field is reused only when a view with that tag is
        // still a direct child of the container. Otherwise a new field is built, configured and
        // added.
        val selectedView = customFieldsContainer.findViewWithTag<AlloyInputLayoutOutlineWithEditText>(customAttributeData.uid.uidString)
        if(selectedView == null ||
           customFieldsContainer.indexOfChild(selectedView) == -1) {
            val customAttributeView = AlloyInputLayoutOutlineWithEditText(context)
            // The tag has to be set before addView so that the next call for the same uid finds
            // this view and does not add a duplicate.
            customAttributeView.tag = customAttributeData.uid.uidString
            customAttributeView.hint = customAttributeData.name
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.topMargin = marginTop
            customAttributeView.layoutParams = params

            when (customAttributeData.type) {
                RfiCustomAttributeType.TEXT -> {
                    setTextCustomAttribute(customAttributeView, customAttributeData, isEditAllowed)
                }

                RfiCustomAttributeType.NUMERIC -> {
                    setNumericCustomAttribute(customAttributeView, customAttributeData, isEditAllowed)
                }

                RfiCustomAttributeType.SINGLE_SELECT -> {
                    setSelectionCustomAttribute(customAttributeView, customAttributeData, isEditAllowed, isMultiSelect = false)
                }

                RfiCustomAttributeType.MULTI_SELECT -> {
                    setSelectionCustomAttribute(customAttributeView, customAttributeData, isEditAllowed, isMultiSelect = true)
                }

                else -> Timber.d("${customAttributeData.type} is undefined attribute type")
            }

            // A field of an unlisted type is still added, showing only its hint and layout.
            customFieldsContainer.addView(customAttributeView)

        } else {
            // Reuse refreshes only the displayed text. The input type, enabled state and listeners
            // set when the field was created are kept, so isEditAllowed has no effect on this
            // path.
            val customAttributeView = selectedView.edit

            when (customAttributeData.type) {
                RfiCustomAttributeType.TEXT -> {
                    customAttributeView.setTextIfNotSame(customAttributeData.selectedValues.getSelectedValue()
                    )
                }

                RfiCustomAttributeType.NUMERIC -> {
                    // set text to latest if changed from user
                    customAttributeView.setTextIfNotSame(customAttributeData.selectedValues.getSelectedNumericValue(
                            resources = customAttributeView.resources
                        )
                    )
                }

                RfiCustomAttributeType.SINGLE_SELECT -> {
                    customAttributeView.setTextIfNotSame(customAttributeData.selectedValues.getSelectedValueWithPlaceHolder(
                            customAttributeView.resources
                        )
                    )
                }

                RfiCustomAttributeType.MULTI_SELECT -> {
                    customAttributeView.setTextIfNotSame(customAttributeData.selectedValues.getMultiSelectSelectedValueString(
                            customAttributeView.resources
                        )
                    )
                }

                else -> Timber.d("${customAttributeData.type} is undefined attribute type")
            }
        }
    }

    /**
     * Set custom attribute data to text field.
     * @param customAttributeView custom attribute data view
     * @param customAttributeData custom attribute data
     * @param isEditAllowed True if it is allowed to edit else False
     */
    @UiThread
    private fun setTextCustomAttribute(customAttributeView: AlloyInputLayoutOutlineWithEditText, customAttributeData: RfiCustomAttributeModel, isEditAllowed: Boolean) {
        val customAttributeEditText: EditText = customAttributeView.edit
        customAttributeEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        customAttributeEditText.inputType = InputType.TYPE_CLASS_TEXT
        // Multi-line text is allowed, but the visible height is capped at
        // maxLinesForTextCustomField lines.
        customAttributeEditText.isSingleLine = false
        customAttributeEditText.maxLines = maxLinesForTextCustomField
        customAttributeEditText.setTextIfNotSame(customAttributeData.selectedValues.getSelectedValue())
        customAttributeEditText.isEnabled = isEditAllowed
        // Keyboard, scrolling and save listeners are attached only to editable fields. A disabled
        // field just displays its value.
        if(customAttributeEditText.isEnabled) {
            customAttributeEditText.clearFocusOnImeActionDone()
            customAttributeView.scrollMultiLineText()
            // The starting value passed in is the first selected value's name, or null when
            // nothing is selected.
            customAttributeEditText.setOnFocusLostChangeListener(customAttributeData.selectedValues.firstOrNull()?.name) {
                // The typed text is used for both arguments. When getObject returns null, no
                // update is sent.
                val newValue = RfiCustomAttributeValue.getObject(it, it)
                newValue?.let { attributeValue ->
                    updateCustomAttribute(listOf(attributeValue), customAttributeData.uid)
                }
            }
        }
    }

    /**
     * Set custom attribute data to numeric field.
     * @param customAttributeView custom attribute data view
     * @param customAttributeData custom attribute data
     * @param isEditAllowed True if it is allowed to edit else False
     */
    @UiThread
    private fun setNumericCustomAttribute(customAttributeView: AlloyInputLayoutOutlineWithEditText, customAttributeData: RfiCustomAttributeModel, isEditAllowed: Boolean) {
        val customAttributeEditText: EditText = customAttributeView.edit
        customAttributeEditText.setTextIfNotSame(customAttributeData.selectedValues.getSelectedNumericValue(resources = customAttributeEditText.resources))
        // Signed decimal input lets negative and fractional numbers be typed.
        customAttributeEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        customAttributeEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        customAttributeEditText.isSingleLine = true
        // The filter array is replaced, not appended to. The 15-character limit counts the sign
        // and the decimal point, so "-1234567890.123" just fits.
        customAttributeEditText.filters = arrayOf(InputFilter.LengthFilter(maxLengthForNumericField))
        customAttributeEditText.isEnabled = isEditAllowed
        if(customAttributeEditText.isEnabled) {
            customAttributeEditText.clearFocusOnImeActionDone()
            customAttributeView.validateNumericField()
            customAttributeEditText.setOnFocusLostChangeListener(customAttributeData.selectedValues.firstOrNull()?.name) {
                val newValue = RfiCustomAttributeValue.getObject(it, it)
                newValue?.let { attributeValue ->
                    if(customAttributeView.error == null) {
                        updateCustomAttribute(listOf(attributeValue), customAttributeData.uid)
                    }
                }
            }
        }
    }

    /**
     * Set custom attribute data to selection field.
     * @param customAttributeView custom attribute data view
     * @param customAttributeData custom attribute data
     * @param isEditAllowed True if it is allowed to edit else False
     * @param isMultiSelect Set true if custom attribute is multi select type else false
     */
    @UiThread
    private fun setSelectionCustomAttribute(customAttributeView: AlloyInputLayoutOutlineWithEditText, customAttributeData: RfiCustomAttributeModel, isEditAllowed: Boolean, isMultiSelect: Boolean) {
        val customAttributeEditText: EditText = customAttributeView.edit
        customAttributeView.endIconMode = END_ICON_CUSTOM
        customAttributeView.endIconDrawable = customAttributeEditText.resources.getDrawable(
            R.drawable.ic_chevron_down,
            null
        )

        // With no input type the field cannot be typed into, so its text changes only through the
        // dropdown.
        customAttributeEditText.inputType = InputType.TYPE_NULL
        val customAttributeText = if(isMultiSelect) {
            customAttributeData.selectedValues.getMultiSelectSelectedValueString(customAttributeEditText.resources)
        } else {
            customAttributeData.selectedValues.getSelectedValueWithPlaceHolder(customAttributeEditText.resources)
        }
        customAttributeEditText.setTextIfNotSame(customAttributeText)
        // key : name of possible value, value : uid of possible value
        val possibleValuesMap: Map<String, String> = customAttributeData.possibleValues.map {
            it.name to it.id.uidString
        }.toMap()
        // When there are no possible values, no dropdown is attached and the field only shows its
        // current text.
        if (possibleValuesMap.isNotEmpty()) {
            if (isMultiSelect) {
                // Current selections are passed by name, matching the keys of possibleValuesMap.
                dropDownsOwner.multiSelectDropDownEditItem(isEditAllowed, customAttributeEditText, RfiAttribute.CUSTOM_ATTRIBUTES,
                    possibleValuesMap, customAttributeData.selectedValues.map { it.name }.toSet(), customAttributeData.uid)
            } else {
                dropDownsOwner.singleSelectDropDownEditItem(isEditAllowed, customAttributeEditText, RfiAttribute.CUSTOM_ATTRIBUTES, possibleValuesMap, customAttributeData.uid)
            }
        }
    }

    /**
     * Update custom attribute with new values
     * @param updatedValues updated values which to pass
     * @param updatedAttributeId custom attribute id which to update data
     */
    fun updateCustomAttribute(updatedValues : List<RfiCustomAttributeValue>, updatedAttributeId: RfiCustomAttributeUid) {
        // Only the first model with a matching uid is updated. An unknown uid makes this call do
        // nothing.
        val modelToUpdate = currentCA.firstOrNull {
            it.uid == updatedAttributeId
        }

        modelToUpdate?.let {
            // This changes the shared model held in currentCA before the view model gets it, so
            // later lookups here see the new values.
            it.selectedValues = updatedValues
            viewModel.updateCustomAttribute(it)
        }
    }
}
