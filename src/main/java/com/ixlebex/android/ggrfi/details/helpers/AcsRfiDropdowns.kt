package com.ixlebex.android.ggrfi.details.helpers

import android.widget.EditText

import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute

/**
 * Dropdown owner to create, update and set dropdown data to related dropdown fields
 */
interface AcsRfiDropdowns {

    /**
     * Create multi select dropdown for property
     * @param isEditPermitted Is user permitted to edit
     * @param item EditText
     * @param attribute RfiAttribute : property name
     * @param valueMap Map<String, T> , values mapping for uid and value
     * @param selectedItems Set<String>
     * @param rfiCAUid Custom attribute Uid
     */
    fun <T> multiSelectDropDownEditItem(isEditPermitted: Boolean, item: EditText, attribute: RfiAttribute,
                                        valueMap: Map<String, T>, selectedItems: Set<String>,
                                        rfiCAUid : RfiCustomAttributeUid? = null)

    /**
     * Create single select dropdown for property
     * @param isEditPermitted Is user permitted to edit
     * @param item EditText
     * @param attribute RfiAttribute : property name
     * @param valueMap Map<String, T> , values mapping for uid and value
     * @param rfiCAUid Custom attribute Uid
     */
    fun <T> singleSelectDropDownEditItem(isEditPermitted: Boolean, item: EditText, attribute: RfiAttribute,
                                        valueMap: Map<String, T>, rfiCAUid : RfiCustomAttributeUid? = null)
}
