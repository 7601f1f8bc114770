/*
 * Provides the administrator role name as a compile-time string constant.
 */
package com.ixlebex.android.domain.model

interface RoleType {
  companion object {
    const val ADMIN = "Admin"
  }
}
