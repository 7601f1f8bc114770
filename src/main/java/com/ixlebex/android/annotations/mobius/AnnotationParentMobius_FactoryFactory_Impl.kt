/*
 * Adapts an AnnotationParentMobius_Factory_Factory to the AnnotationParentMobius.FactoryFactory
 * interface. Callers pass five Mobius components and the toolbar view model, and the delegate adds
 * the injected dependencies. The companion wraps one adapter in a Dagger InstanceFactory provider.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel

import dagger.internal.InstanceFactory

import javax.inject.Provider

class AnnotationParentMobius_FactoryFactory_Impl(private val delegateFactory: AnnotationParentMobius_Factory_Factory) : AnnotationParentMobius.FactoryFactory {
  override fun create(annotationMobius: AnnotationMobius, issuesBottomSheetMobius: IssuesBottomSheetMobius,
      toolbarViewModel: AnnotationToolbarViewModel, annotationBottomSheetMobius:
      AnnotationBottomSheetMobius, editDetailMobius: AnnotationEditDetailMobius,
      assetsMobius: AnnotationAssetsMobius): AnnotationParentMobius.Factory {
    // The arguments are reordered to match get: annotationBottomSheetMobius goes first, and
    // annotationMobius fills the viewMobius slot.
    return delegateFactory.get(annotationBottomSheetMobius, issuesBottomSheetMobius, toolbarViewModel, annotationMobius, editDetailMobius, assetsMobius)
  }

  companion object {
    @JvmStatic
    fun create(delegateFactory: AnnotationParentMobius_Factory_Factory):
        Provider<AnnotationParentMobius.FactoryFactory> {
      // InstanceFactory returns this same adapter on every get call, so all injections share one
      // instance.
      return InstanceFactory.create(AnnotationParentMobius_FactoryFactory_Impl(delegateFactory))
    }

    @JvmStatic
    fun createFactoryProvider(delegateFactory: AnnotationParentMobius_Factory_Factory):
        dagger.internal.Provider<AnnotationParentMobius.FactoryFactory> {
      // This behaves like create but is typed as dagger.internal.Provider.
      return InstanceFactory.create(AnnotationParentMobius_FactoryFactory_Impl(delegateFactory))
    }
  }
}
