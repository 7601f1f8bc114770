/*
 * Adapts the SelectAllSpecSections constructor to a two-argument function for its cursor mapper.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

internal object SelectAllSpecSectionsRowFactory : Function2<String?, String?, SelectAllSpecSections> {
  public override fun invoke(category: String?, specSection: String?): SelectAllSpecSections = SelectAllSpecSections(category, specSection)
}
