/*
 * Builds a short label, first name plus last initial, for users; groups get the same deleted-aware
 * label as DisplayNameVisitor.
 */
package com.ixlebex.android.core.entities.visitors.usermodel.pg

import android.content.res.Resources

import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.core.R

class ShortNameVisitor(private val res: Resources) : UserModel.IxleBex.Visitor<String> {
    override fun visit(user: UserModel.IxleBex.User): String {
        val fn = user.firstName
        val ln = user.lastName
        // The email is used only when both name parts are null or blank.
        return if (fn.isNullOrBlank() && ln.isNullOrBlank()) {
            user.email
        } else {
            // A blank last name becomes a space so the format still gets a character; trim()
            // removes padding left at the ends.
            val lastInitial = if (ln.isNullOrBlank()) ' ' else ln.toCharArray()[0]
            // A null first name is passed as an empty string, so the result can be just the
            // initial.
            res.getString(R.string.short_name_format, fn ?: "", lastInitial).trim()
        }
    }

    override fun visit(group: UserModel.IxleBex.Group): String =
        if (group.deleted) {
            res.getString(R.string.deleted_group_format, group.name)
        } else {
            group.name
        }
}
