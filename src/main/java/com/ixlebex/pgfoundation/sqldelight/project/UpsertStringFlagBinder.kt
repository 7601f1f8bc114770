package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

// Binds name, value and project name of a StringFlag to the upsert statement.
internal class UpsertStringFlagBinder(private val stringFlag: StringFlag) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // Zero-based indexes must match the upsert's placeholder order: name, then value, then project
    // name.
    statement.bindString(0, stringFlag.name)
    statement.bindString(1, stringFlag.value_)
    statement.bindString(2, stringFlag.projectName)
  }
}
