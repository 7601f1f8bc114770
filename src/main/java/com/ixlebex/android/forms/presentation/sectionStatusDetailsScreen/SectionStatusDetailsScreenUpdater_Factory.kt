/*
 * Stateless factory for the dependency-free updater. create returns this same object, and each get
 * builds a new SectionStatusDetailsScreenUpdater.
 */
package com.ixlebex.android.forms.presentation.sectionStatusDetailsScreen

import dagger.internal.Factory

public object SectionStatusDetailsScreenUpdater_Factory : Factory<SectionStatusDetailsScreenUpdater>
    {
  public override fun `get`(): SectionStatusDetailsScreenUpdater = newInstance()

  @JvmStatic
  public fun create(): SectionStatusDetailsScreenUpdater_Factory = this

  @JvmStatic
  public fun newInstance(): SectionStatusDetailsScreenUpdater = SectionStatusDetailsScreenUpdater()
}
