/*
 * Describes a user by an optional first and last name and a required email address, with name
 * formatting that uses resources.
 */
package com.ixlebex.android.core.util

import android.content.res.Resources

interface UserDisplayableName {
  val firstName: String?
  val lastName: String?
  val emailAddress: String
  fun getDisplayName(resources: Resources): String
  fun getFullName(resources: Resources): String
  fun getShortName(resources: Resources): String
}
