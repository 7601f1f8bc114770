/*
 * Dropdown item value that pairs a label, which may be null, with a reviewer user, which may also
 * be null.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedFieldValue
import com.ixlebex.android.domain.model.UserModel

/**
 * This is not a data class, so two items with equal fields are still unequal.
 */
class ReviewerDropdownField(
    override val text: String?,
    val reviewer: UserModel.Build.User?
) : AlloyExposedFieldValue
