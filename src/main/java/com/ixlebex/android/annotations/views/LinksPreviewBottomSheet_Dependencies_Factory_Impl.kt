/*
 * Adapts the two-argument LinksPreviewBottomSheet.Dependencies.Factory interface onto
 * LinksPreviewBottomSheet_Dependencies_Factory: create forwards parentMobius and linkListMobius to
 * delegateFactory.get, which supplies the injected values. The companion functions wrap one new
 * adapter in an InstanceFactory, so that Provider returns the same adapter each time.
 */
package com.ixlebex.android.annotations.views

import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.mobius.LinkListMobius

import dagger.internal.InstanceFactory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class LinksPreviewBottomSheet_Dependencies_Factory_Impl(
    private val delegateFactory: LinksPreviewBottomSheet_Dependencies_Factory
) : LinksPreviewBottomSheet.Dependencies.Factory {
  public override fun create(parentMobius: AnnotationParentMobius, linkListMobius: LinkListMobius):
      LinksPreviewBottomSheet.Dependencies = delegateFactory.get(parentMobius, linkListMobius)

  companion object {
    @JvmStatic
    public fun create(delegateFactory: LinksPreviewBottomSheet_Dependencies_Factory): Provider<LinksPreviewBottomSheet.Dependencies.Factory> =
        InstanceFactory.create(LinksPreviewBottomSheet_Dependencies_Factory_Impl(delegateFactory))

    // Same result as the other create, but typed as dagger.internal.Provider for callers that need
    // that type.
    @JvmStatic
    public fun createFactoryProvider(delegateFactory: LinksPreviewBottomSheet_Dependencies_Factory):
        dagger.internal.Provider<LinksPreviewBottomSheet.Dependencies.Factory> =
        InstanceFactory.create(LinksPreviewBottomSheet_Dependencies_Factory_Impl(delegateFactory))
  }
}
