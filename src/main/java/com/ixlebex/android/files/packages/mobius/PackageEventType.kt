/*
 * Kinds of package screen interactions that the updater reports through Effect.ReportPackageEvent.
 */
package com.ixlebex.android.files.packages.mobius

enum class PackageEventType {
    PACKAGE_LIST_VIEW,
    PACKAGE_LIST_SEARCH,
    PACKAGE_DETAIL_VIEW,
    PACKAGE_DETAIL_SEARCH,
    PACKAGE_INFO_DIALOG_VIEW,
    PACKAGE_UN_VIEWABLE_DIALOG_VIEW,
    PACKAGE_DETAIL_SORT
}
