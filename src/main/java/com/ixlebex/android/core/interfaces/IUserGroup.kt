/*
 * Describes a user group by uid and name, with a deleted flag.
 */
package com.ixlebex.android.core.interfaces

interface IUserGroup {
    val uid: String
    val name: String
    val deleted: Boolean
}
