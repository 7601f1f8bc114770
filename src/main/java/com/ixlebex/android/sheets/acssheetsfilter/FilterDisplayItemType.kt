/*
 * Kinds of filter display item: SELECTABLE or NAVIABLE.
 */
package com.ixlebex.android.sheets.acssheetsfilter

enum class FilterDisplayItemType {
  SELECTABLE,
  NAVIABLE
}
