/*
 * Builds the label for an IxleBex user or group, and uses Resources only to format deleted groups.
 */
package com.ixlebex.android.core.entities.visitors.usermodel.pg

import android.content.res.Resources
import android.text.TextUtils

import com.ixlebex.android.core.util.UserUtils
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.core.R

class DisplayNameVisitor(private val res: Resources) : UserModel.IxleBex.Visitor<String> {
    /**
     * When the formatted full name is null or empty, the user's email is shown instead.
     */
    override fun visit(user: UserModel.IxleBex.User): String =
        UserUtils.NameDisplay.getFullName(user).let { fullName ->
            if (TextUtils.isEmpty(fullName)) user.email else fullName
        }

    override fun visit(group: UserModel.IxleBex.Group): String =
        if (group.deleted) {
            // A deleted group keeps its name, wrapped in the deleted_group_format string resource.
            res.getString(R.string.deleted_group_format, group.name)
        } else {
            group.name
        }
}
