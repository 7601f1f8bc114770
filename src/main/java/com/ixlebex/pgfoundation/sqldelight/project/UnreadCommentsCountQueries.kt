package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Queries of the UnreadCommentsCount table. The database hands it to the unread comments count
 * repository; no query of it is called in the first commit.
 */
public class UnreadCommentsCountQueries(
  driver: SqlDriver,
) : TransacterImpl(driver)
