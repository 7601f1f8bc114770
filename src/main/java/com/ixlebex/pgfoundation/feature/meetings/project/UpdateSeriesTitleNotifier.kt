/*
 * Calls the given notifyQueries callback with the table name "Meeting" for the series title
 * update.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

private object UpdateSeriesTitleNotifier : ((kotlin.String) -> kotlin.Unit) -> kotlin.Unit {
  override operator fun invoke(notifyQueries: (kotlin.String) -> kotlin.Unit): kotlin.Unit {
    notifyQueries("Meeting")
  }
}
