/*
 * Three purchase kinds, with UNKNOWN held as a third value beside them.
 */
package com.ixlebex.android.domain.account

enum class PurchaseType { SHEETS, SUBSCRIPTION, UNKNOWN }
