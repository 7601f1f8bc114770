/*
 * Case-sensitive predicate: true when the label contains "Admin", so "SiteAdmin" matches but
 * "admin" doesn't.
 */
package com.ixlebex.android.features.rfiv2.log

private object AdminRoleLabelMatcher : (String) -> Boolean {

	override fun invoke(roleLabel: String) = roleLabel.contains("Admin")
}
