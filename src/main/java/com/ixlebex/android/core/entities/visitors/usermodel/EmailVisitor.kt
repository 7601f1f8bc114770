/*
 * Turns a user model into an email string: users give their email, groups give their name, and
 * companies and roles defer to FullNameVisitor.
 */
package com.ixlebex.android.core.entities.visitors.usermodel

import com.ixlebex.android.domain.model.UserModel

object EmailVisitor : UserModel.Visitor<String> {
  override fun visit(userIxleBex: UserModel.IxleBex): String {
    return userIxleBex.visitIxleBexWith(
      { user -> user.email },
      { group -> group.name }
    )
  }

  override fun visit(userBuild: UserModel.Build): String {
    return userBuild.visitGoldenGateWith(
      { user -> user.email },
      { company -> FullNameVisitor.visit(company) },
      { role -> FullNameVisitor.visit(role) }
    )
  }
}
