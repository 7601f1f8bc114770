/*
 * Turns a FilterSpec into SQL text by returning whatever its toWhere method builds.
 */
package com.ixlebex.android.features.rfiv2.log

private object FilterSpecWhereClause : (RfiV2LogViewModel.UserFilters.FilterSpec) -> CharSequence {

	override fun invoke(spec: RfiV2LogViewModel.UserFilters.FilterSpec) = spec.toWhere()
}
