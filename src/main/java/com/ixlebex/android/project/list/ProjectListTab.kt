/*
 * Defines the two tab values of the project list, IXLEBEX and BUILD.
 */
package com.ixlebex.android.project.list

enum class ProjectListTab {
    IXLEBEX,
    BUILD
}
