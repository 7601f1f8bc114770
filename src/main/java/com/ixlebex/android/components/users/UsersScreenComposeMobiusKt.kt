/*
 * Declares two private string constants, visible only within this file.
 */
@file:JvmName("UsersScreenComposeMobiusKt")

package com.ixlebex.android.components.users

private const val ASSISTED_USERS: String = "assisted_users"

private const val ASSISTED_SELECTED: String = "assisted_selected"
