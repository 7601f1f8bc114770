/*
 * Pairs a user name with a project name as one value.
 */
package com.ixlebex.android.projecthub.viewmodel

data class BannerData(val userName: String, val projectName: String)
