package com.ixlebex.android.domain.references

import com.ixlebex.android.domain.model.UserModel

/**
 * Filters the [UserModel.Build.User] entries and maps each model by its Autodesk id
 */
internal object RfiUsersByIdMapper : (List<@JvmWildcard UserModel>) -> Map<String, UserModel.Build.User> {
    /**
     * Users sharing an autodeskId collapse into one entry, and the last one in the list wins.
     */
    override fun invoke(users: List<@JvmWildcard UserModel>) =
        users.filterIsInstance<UserModel.Build.User>().associateBy { it.autodeskId }
}
