/*
 * Three singleton cases, one for each denied asset action: viewing, editing or creating.
 */
package com.ixlebex.assets.models.mobius

sealed class PermissionWarning {
    object NotAllowedAssetsViewing : PermissionWarning()
    object NotAllowedAssetsEdition : PermissionWarning()
    object NotAllowedAssetsCreation : PermissionWarning()
}
