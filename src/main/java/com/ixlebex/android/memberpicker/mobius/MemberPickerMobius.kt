package com.ixlebex.android.memberpicker.mobius

/**
 * File-private keys; only code in this file can refer to them.
 */
private const val ASSISTED_SELECTED = "assisted_selected"
private const val ASSISTED_USERS = "assisted_users"
