/*
 * Ascending or descending direction for ordering the files of a package.
 */
package com.ixlebex.android.files.packages.mobius

enum class PackageFilesSortOrder {
    ASCEND,
    DESCEND
}
