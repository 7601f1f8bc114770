/*
 * Wraps an issue type entity as a dropdown entry. Its label comes from
 * getTranslatedValueOrDefault, given the entity's value and, as the default, its own label.
 */
package com.ixlebex.android.features.issues.log

import android.content.res.Resources

import com.ixlebex.android.dropDown.AbstractDropdownPopupWindow
import com.ixlebex.android.features.issues.entities.IssueTypeEntity
import com.ixlebex.android.parsers.json.IssueType

data class IssueTypeDropdownListItem(
        val issueTypeEntity: IssueTypeEntity
) : AbstractDropdownPopupWindow.ListItem {

    override fun toLabel(resources: Resources): String {
        return IssueType.Type.getTranslatedValueOrDefault(resources, issueTypeEntity.value, issueTypeEntity.label)
    }
}
