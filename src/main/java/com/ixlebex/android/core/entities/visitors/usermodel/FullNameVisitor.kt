/*
 * Maps each UserModel variant to one string: people go through UserUtils full-name formatting,
 * while groups, companies and roles use their own name field.
 */
package com.ixlebex.android.core.entities.visitors.usermodel

import com.ixlebex.android.core.util.UserUtils
import com.ixlebex.android.domain.model.UserModel

/**
 * Resolves the full name of a [UserModel]
 */
object FullNameVisitor : UserModel.Visitor<String> {
    /**
     * The visitIxleBexWith call picks which lambda runs, the user one or the group one.
     */
    override fun visit(userIxleBex: UserModel.IxleBex): String =
        userIxleBex.visitIxleBexWith(
            { user -> UserUtils.NameDisplay.getFullName(user) },
            { group -> group.name }
        )

    /**
     * Build models have three cases, and both company and role give their plain name.
     */
    override fun visit(userBuild: UserModel.Build): String =
        userBuild.visitGoldenGateWith(
            { user -> UserUtils.NameDisplay.getFullName(user) },
            { company -> company.name },
            { role -> role.name }
        )
}
