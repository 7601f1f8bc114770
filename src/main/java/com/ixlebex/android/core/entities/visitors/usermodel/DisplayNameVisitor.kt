package com.ixlebex.android.core.entities.visitors.usermodel

import android.content.res.Resources
import android.text.TextUtils
import com.ixlebex.android.core.extensions.toDisplayStringWithUserStatus
import com.ixlebex.android.domain.model.UserModel

class DisplayNameVisitor(private val res: Resources) :
    UserModel.Visitor<String> {

  /**
   * Built on first use, so the nested visitor is only created once a IxleBex item is visited.
   */
  private val pgDisplayVisitor: com.ixlebex.android.core.entities.visitors.usermodel.pg.DisplayNameVisitor by lazy {
    com.ixlebex.android.core.entities.visitors.usermodel.pg.DisplayNameVisitor(res)
  }

  override fun visit(userIxleBex: UserModel.IxleBex): String {
    return userIxleBex.visitIxleBexWith(
      { user -> pgDisplayVisitor.visit(user) },
      { group -> pgDisplayVisitor.visit(group) }
    )
  }

  /**
   * The user's email is the fallback when the status string is empty.
   */
  override fun visit(userBuild: UserModel.Build): String {
    return userBuild.visitGoldenGateWith(
      { user ->
        user.toDisplayStringWithUserStatus(res).let {
          // TextUtils.isEmpty treats null and "" alike; either case falls back to the user's
          // email.
          if (TextUtils.isEmpty(it)) {
            user.email
          } else {
            it
          }
        }
      },
      { company -> company.name },
      { role -> role.name }
    )
  }

}
