/*
 * Adapts V2AnnotationBottomSheet_Dependencies_Factory to the
 * V2AnnotationBottomSheet.Dependencies.Factory interface, so callers need only a FragmentManager
 * and a mobius to get Dependencies. create forwards straight to the delegate's get, which resolves
 * the remaining Providers. Both companion methods wrap one new instance in InstanceFactory, so the
 * returned provider hands back that same factory object each time.
 */
package com.ixlebex.android.annotations.views

import androidx.fragment.app.FragmentManager
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius
import dagger.internal.InstanceFactory
import javax.inject.Provider

class V2AnnotationBottomSheet_Dependencies_Factory_Impl(
    private val delegateFactory: V2AnnotationBottomSheet_Dependencies_Factory
) : V2AnnotationBottomSheet.Dependencies.Factory {
    /**
     * A new Dependencies is built on each call, because the delegate does not cache.
     */
    override fun create(fragmentManager: FragmentManager,
            mobius: AnnotationBottomSheetMobius): V2AnnotationBottomSheet.Dependencies =
            delegateFactory.`get`(fragmentManager, mobius)

    companion object {
        @JvmStatic
        fun create(delegateFactory: V2AnnotationBottomSheet_Dependencies_Factory):
                Provider<V2AnnotationBottomSheet.Dependencies.Factory> {
            val factory = InstanceFactory.create<V2AnnotationBottomSheet.Dependencies.Factory>(V2AnnotationBottomSheet_Dependencies_Factory_Impl(
                        delegateFactory))
            return factory
        }

        // Same as create except for the type it returns: dagger.internal.Provider instead of
        // javax.inject.Provider.
        @JvmStatic
        fun createFactoryProvider(delegateFactory: V2AnnotationBottomSheet_Dependencies_Factory):
                dagger.internal.Provider<V2AnnotationBottomSheet.Dependencies.Factory> {
            val factory = InstanceFactory.create<V2AnnotationBottomSheet.Dependencies.Factory>(V2AnnotationBottomSheet_Dependencies_Factory_Impl(
                        delegateFactory))
            return factory
        }
    }
}
