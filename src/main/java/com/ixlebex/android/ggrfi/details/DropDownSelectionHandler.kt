/*
 * Reacts to a dropdown choice by pushing the chosen value into the fragment's edit state and
 * showing its display text in the field. The chosen name is looked up in valueMap; custom
 * attributes go through the fragment's caHelper, all other attributes through rfiEditMobius.
 * selectedItem is shared with the caller and holds the text last shown, so choosing a name equal
 * to it does nothing.
 */
package com.ixlebex.android.ggrfi.details

import android.widget.EditText
import com.ixlebex.android.components.acsRfis.extensions.toDisplayString
import com.ixlebex.android.core.extensions.setTextIfNotSame
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.details.helpers.AcsRfiCustomAttributesHelper
import com.ixlebex.android.ggrfi.extensions.getSelectedValueWithPlaceHolder
import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import com.ixlebex.pgfoundation.domain.models.rfi.RfiCustomAttributeValue
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCostImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiPriority
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiScheduleImpact
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * below if condition in below @lambda class are to check whether selected and the
 * existing value are different.If not just don't do any action
 */
class DropDownSelectionHandler(
    private val selectedItem: Ref.ObjectRef<String?>,
    private val attribute: RfiAttribute,
    private val rfiCAUid: RfiCustomAttributeUid?,
    private val valueMap: Map<String, Any?>,
    private val fragment: AcsRfiEditableDetailsFragment,
    private val item: EditText
) : (String?) -> Unit {

    override fun invoke(name: String?) {

        if (name == selectedItem.element) return
        // For a custom attribute with a null rfiCAUid the choice is dropped: no update, and
        // neither selectedItem nor the field changes.
        if (attribute == RfiAttribute.CUSTOM_ATTRIBUTES) {
            // updating CA value in response of dropdown selection
            rfiCAUid?.let {
                // valueMap maps display names to raw values; custom attribute values must be
                // strings for this cast, and a null name or missing key passes null.
                val customAttributeValue =
                    RfiCustomAttributeValue.getObject(valueMap[name] as String?, name)
                // A null from getObject becomes an empty list, the placeholder case.
                val customAttributeList =
                    if (customAttributeValue != null) listOf(customAttributeValue) else listOf()

                // CA only needs to be update
                fragment.caHelper?.updateCustomAttribute(customAttributeList, rfiCAUid)

                /**
                 * if customAttribute value is  null that means option placeholder is selected
                 * hence selected value should be defined
                 */

                selectedItem.element = customAttributeList.getSelectedValueWithPlaceHolder(
                    resources = fragment.resources )
                // The field is only rewritten when a display value results; null leaves it as it
                // is.
                selectedItem.element?.let {
                    item.setTextIfNotSame(it)
                }
            }
        } else {
            // A null name, or one missing from valueMap, sends null to rfiEditMobius.
            val selectedValue = name?.let { valueMap[it] }
            fragment.rfiEditMobius.updateItem(attribute, selectedValue)

            // Each cast expects valueMap to hold values of that attribute's own enum type; any
            // other type throws ClassCastException.
            selectedItem.element =
                when (attribute) {
                    RfiAttribute.PRIORITY ->
                        (selectedValue as RfiPriority?).toDisplayString(
                            fragment.resources
                        )

                    RfiAttribute.SCHEDULE_IMPACT ->
                        (selectedValue as RfiScheduleImpact?).toDisplayString(
                            fragment.resources
                        )
                    RfiAttribute.COST_IMPACT ->
                        (selectedValue as RfiCostImpact?).toDisplayString(
                            fragment.resources
                        )
                    else -> {
                        // Such attributes are still updated in rfiEditMobius above but show the
                        // unspecified label.
                        Timber.d("$attribute is undefined attribute")
                        fragment.resources.getString(R.string.rfi_unspecified)
                    }
                }
            item.setTextIfNotSame(selectedItem.element!!)
        }
    }
}
