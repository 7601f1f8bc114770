package com.ixlebex.android.project.list.compose.presentation.model

/**
 * Actions available in the search bar
 */
enum class SearchBarAction {
  /**
   * The two actions the search bar can report: going back or searching.
   */
  BACK,
  SEARCH
}
