/*
 * Turns a role's label_i18n key into a localized singular or plural role name. Two keys are
 * matched exactly, for admin and power collaborator, and any other key, null included, falls back
 * to the collaborator string. The singular function reads a RoleJson and the plural function reads
 * a Role.
 */
package com.ixlebex.android.helpers

import android.content.res.Resources
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.Role
import com.ixlebex.android.io.json.project.RoleJson

class RoleUtils {

    companion object {

        /**
         * These keys are compared with label_i18n using string equality, so a key that differs in
         * any character is shown as a collaborator.
         */
        private const val ROLE_ID_ADMIN = "projects.roles.admin"
        private const val ROLE_ID_POWER_COLLAB = "projects.roles.power_collab"

        @JvmStatic
        fun getRoleDisplayString(role: RoleJson, resources: Resources): String {
            return when (role.label_i18n) {
                ROLE_ID_ADMIN -> resources.getString(R.string.role_admin)
                ROLE_ID_POWER_COLLAB -> resources.getString(R.string.role_power_collaborator)
                else -> resources.getString(R.string.role_collaborator)
            }
        }

        @JvmStatic
        fun getRoleDisplayPluralString(role: Role, resources: Resources): String {
            return when (role.label_i18n) {
                ROLE_ID_ADMIN -> resources.getString(R.string.role_admins)
                ROLE_ID_POWER_COLLAB -> resources.getString(R.string.role_power_collaborators)
                else -> resources.getString(R.string.role_collaborators)
            }
        }

    }
}
