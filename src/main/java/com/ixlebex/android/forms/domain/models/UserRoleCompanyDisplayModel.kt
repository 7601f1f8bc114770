/*
 * Describes a user, role or company entry shown by name, with an icon drawable chosen from its
 * assignee type.
 */
package com.ixlebex.android.forms.domain.models

import androidx.annotation.DrawableRes
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.ui.IconProvider
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType

/**
 * Model to display the item as a Name with icon representing user, role or company
 */
data class UserRoleCompanyDisplayModel(
    val displayName: String,
    val uid: String,
    val oxygenUid: OxygenUid?,
    val assigneeType: FormAssigneeType,
    val memberCount: Int? = null,
    val imageUrl: String? = null,
    val isCurrentUser: Boolean = false
) {
    /**
     * Set once at construction; because it is declared in the body, equals, hashCode, toString and
     * copy ignore it. UNDEFINED falls back to a local question-mark drawable.
     */
    @get:DrawableRes
    val iconResId: Int = when (assigneeType) {
        FormAssigneeType.COMPANY -> IconProvider.companyIconResId
        FormAssigneeType.ROLE -> IconProvider.roleIconResId
        FormAssigneeType.USER -> IconProvider.userIconResId
        FormAssigneeType.UNDEFINED -> R.drawable.ic_question_circle
    }
}
