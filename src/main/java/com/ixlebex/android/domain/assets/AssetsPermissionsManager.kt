/*
 * Declares yes/no checks for creating, viewing, editing and deleting asset markups, both one at a
 * time and in bulk.
 */
package com.ixlebex.android.domain.assets

interface AssetsPermissionsManager {
  fun canCreateAssetMarkups(): Boolean
  fun canViewAssetMarkups(): Boolean
  fun canEditAssetMarkups(): Boolean
  fun canDeleteAssetMarkups(): Boolean
  fun canBulkEditAssetMarkups(): Boolean
  fun canBulkDeleteAssetMarkups(): Boolean
}
