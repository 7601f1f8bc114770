/*
 * Tab access checks and optional bottom-navigation menu items for project tabs.
 */
package com.ixlebex.android.project.home

interface TabManager {

    fun hasAccess(tab: ProjectActivity.Tab): Boolean

    fun bottomNavMenuItem(tab: ProjectActivity.Tab): ProjectNavigationMenuItem?
}
