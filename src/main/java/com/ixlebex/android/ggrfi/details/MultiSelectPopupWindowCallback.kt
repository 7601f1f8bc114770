/*
 * Handles the result of a multi-select popup for one RFI field. It ignores a selection that
 * matches the previous one and stores the new selection in a Ref the creator also holds. It then
 * maps the selected keys through valueMap to domain values and sends them to either the
 * custom-attribute helper or rfiEditMobius. Finally it updates the EditText's displayed text.
 */
package com.ixlebex.android.ggrfi.details

import android.widget.EditText

import com.ixlebex.android.components.acsRfis.extensions.categoriesToString
import com.ixlebex.android.components.acsRfis.extensions.disciplinesToString
import com.ixlebex.android.core.extensions.containsSameMembers
import com.ixlebex.android.core.extensions.setTextIfNotSame
import com.ixlebex.android.ggrfi.extensions.getMultiSelectSelectedValueString
import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import com.ixlebex.pgfoundation.domain.models.rfi.RfiCustomAttributeValue
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute

import kotlin.jvm.internal.Ref

import timber.log.Timber

class MultiSelectPopupWindowCallback(
    private val selectionResult: Ref.ObjectRef<Set<String>?>,
    private val attribute: RfiAttribute,
    private val rfiCAUid: RfiCustomAttributeUid?,
    private val fragment: AcsRfiEditableDetailsFragment,
    private val item: EditText,
    private val valueMap: Map<String, Any>
) : (Set<String>?) -> Unit {
    override fun invoke(selectedItems: Set<String>?) {
        // Returns early when containsSameMembers reports that the stored and new selections match,
        // so a repeated result causes no update.
        if (selectionResult.element?.toList().containsSameMembers(selectedItems?.toList())) return
        // Stored before dispatch so the next invocation compares against this selection.
        selectionResult.element = selectedItems

        if (attribute == RfiAttribute.CUSTOM_ATTRIBUTES) {
            if (rfiCAUid != null) {
                // Each key is looked up with getValue, which throws for a missing key, and its
                // value must be a String. Null results from getObject are dropped, and a null
                // selection becomes an empty list.
                val customList = selectedItems?.map {
                    val value = valueMap.getValue(it) as String
                    RfiCustomAttributeValue.getObject(value, it)
                }?.filterNotNull() ?: emptyList()

                fragment.caHelper?.updateCustomAttribute(customList, rfiCAUid)
                item.setTextIfNotSame(
                    customList.getMultiSelectSelectedValueString(
                        resources = fragment.resources
                    )
                )
            }
            // Custom attributes never reach rfiEditMobius or the when below. With a null rfiCAUid
            // the selection is stored, but nothing else is updated.
            return
        }

        // For standard attributes the map holds typed values, such as RfiCategory objects. A null
        // selection stays null and is passed to updateItem as null.
        val typedList = selectedItems?.map(valueMap::getValue)

        fragment.rfiEditMobius.updateItem(attribute, typedList)

        // Only CATEGORY and DISCIPLINE refresh the text. Other attributes are still sent to
        // updateItem, but here they are only logged.
        when (attribute) {
            RfiAttribute.CATEGORY -> {
                item.setTextIfNotSame(
                    (typedList as List<RfiCategory>?).orEmpty().categoriesToString(fragment.resources)
                )
            }
            RfiAttribute.DISCIPLINE -> {
                item.setTextIfNotSame(
                    (typedList as List<RfiDiscipline>?).orEmpty().disciplinesToString(fragment.resources)
                )
            }
            else -> Timber.d("$attribute is undefined attribute")
        }
    }
}
