/*
 * Adapts V2AnnotationView_Dependencies_Factory to the Dependencies.Factory interface by forwarding
 * each create call to the delegate's get. Both companion functions wrap one adapter in an
 * InstanceFactory, so injection receives the same factory object every time.
 */
package com.ixlebex.android.annotations.views

import com.ixlebex.android.annotations.mobius.AnnotationMobius
import com.ixlebex.android.annotations.views.V2AnnotationView.Dependencies
import dagger.internal.InstanceFactory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class V2AnnotationView_Dependencies_Factory_Impl(
  private val delegateFactory: V2AnnotationView_Dependencies_Factory,
) : Dependencies.Factory {
  public override fun create(mobius: AnnotationMobius): Dependencies = delegateFactory.get(mobius)

  public companion object {
    @JvmStatic
    public fun create(delegateFactory: V2AnnotationView_Dependencies_Factory):
        Provider<Dependencies.Factory> {
      // InstanceFactory returns this single wrapped adapter on every get. The two companion
      // functions differ only in their declared Provider return type.
      val factory = InstanceFactory.create<Dependencies.Factory>(V2AnnotationView_Dependencies_Factory_Impl(delegateFactory))
      return factory
    }

    @JvmStatic
    public fun createFactoryProvider(delegateFactory: V2AnnotationView_Dependencies_Factory):
        dagger.internal.Provider<Dependencies.Factory> {
      val factory = InstanceFactory.create<Dependencies.Factory>(V2AnnotationView_Dependencies_Factory_Impl(delegateFactory))
      return factory
    }
  }
}
