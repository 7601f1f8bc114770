/*
 * Counts user events by returning the list's size.
 */
package com.ixlebex.android.fragments

import com.ixlebex.android.dmodel.UserEvent

private object SheetsFragmentOnViewCreatedCount :
  Function1<List<UserEvent>, Int> by List<UserEvent>::size
