/*
 * Turns a user model into a company label: users with no company give an empty string, groups give
 * their name, and companies and roles defer to FullNameVisitor.
 */
package com.ixlebex.android.core.entities.visitors.usermodel

import com.ixlebex.android.domain.model.UserModel

object CompanyVisitor : UserModel.Visitor<String> {
  override fun visit(userIxleBex: UserModel.IxleBex): String {
    return userIxleBex.visitIxleBexWith(
      { user -> user.companyName ?: "" },
      { group -> group.name }
    )
  }

  override fun visit(userBuild: UserModel.Build): String {
    return userBuild.visitGoldenGateWith(
      { user -> user.company?.name ?: "" },
      { company -> FullNameVisitor.visit(company) },
      { role -> FullNameVisitor.visit(role) }
    )
  }
}
