/*
 * Result of SheetRepository.directionInHistory, whose nullable return type also permits null.
 */
package com.ixlebex.pgfoundation.feature.sheets.repositories

enum class SheetHistoryDirection { NEWER, OLDER }
