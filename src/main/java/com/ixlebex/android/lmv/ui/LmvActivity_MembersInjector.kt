/*
 * Fills LmvActivity's two injected fields from Dagger providers. create wraps the two providers,
 * and injectMembers takes one value from each provider per call and hands it to the matching
 * static setter. The setters can also be called on their own, and each InjectedFieldSignature
 * annotation names the field its setter fills.
 */
package com.ixlebex.android.lmv.ui

import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.components.documents.DocumentOpener2
import dagger.`internal`.InjectedFieldSignature
import dagger.MembersInjector
import javax.inject.Provider

class LmvActivity_MembersInjector(
  private val documentOpener2: Provider<DocumentOpener2>,
  private val daggerFragmentFactory: Provider<DaggerFragmentFactory>
) : MembersInjector<LmvActivity> {
  /**
   * Sets documentOpener2 before daggerFragmentFactory; each call asks the providers again, so
   * whether the same instances come back depends on how they are scoped.
   */
  override fun injectMembers(instance: LmvActivity) {
    injectDocumentOpener2(instance, documentOpener2.get())
    injectDaggerFragmentFactory(instance, daggerFragmentFactory.get())
  }

  companion object {
    @JvmStatic
    fun create(documentOpener2: Provider<DocumentOpener2>,
        daggerFragmentFactory: Provider<DaggerFragmentFactory>): MembersInjector<LmvActivity> =
        LmvActivity_MembersInjector(documentOpener2, daggerFragmentFactory)

    /**
     * Writes straight to the activity's lateinit field, replacing any earlier value.
     */
    @InjectedFieldSignature("com.ixlebex.android.lmv.ui.LmvActivity.documentOpener2")
    @JvmStatic
    fun injectDocumentOpener2(instance: LmvActivity, documentOpener2: DocumentOpener2) {
      instance.documentOpener2 = documentOpener2
    }

    @InjectedFieldSignature("com.ixlebex.android.lmv.ui.LmvActivity.daggerFragmentFactory")
    @JvmStatic
    fun injectDaggerFragmentFactory(instance: LmvActivity,
        daggerFragmentFactory: DaggerFragmentFactory) {
      instance.daggerFragmentFactory = daggerFragmentFactory
    }
  }
}
