/*
 * Supplies fragments from an injected map of fragment classes to providers. If nothing matches, it
 * falls back to the default reflective FragmentFactory.
 */
package com.ixlebex.android.components.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.ixlebex.android.core.di.android.ExcludeAssignationFrom
import com.ixlebex.android.core.di.android.exclude
import javax.inject.Inject
import javax.inject.Provider

class DaggerFragmentFactory @Inject constructor(
  private val fragmentProviderMap: Map<Class<out Fragment>, @JvmSuppressWildcards Provider<Fragment>>
) : FragmentFactory() {

  override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
    val cls = classLoader.loadClass(className)
    // Falls back to the first registered subclass not excluded via ExcludeAssignationFrom
    val fragmentProvider = fragmentProviderMap[cls]
      ?: fragmentProviderMap.entries.firstOrNull {
        // This is true when the key is the requested class or a subclass of it; with several
        // matches, the pick follows the map's iteration order.
        val actual = cls.isAssignableFrom(it.key)
        if (actual) {
          val annotation = it.key.getAnnotation(ExcludeAssignationFrom::class.java)
          !annotation.exclude(cls)
        } else {
          false
        }
      }?.value

    return if (fragmentProvider != null) {
      // A provider that returns null makes this throw.
      fragmentProvider.get()!!
    } else {
      super.instantiate(classLoader, className)
    }
  }
}
