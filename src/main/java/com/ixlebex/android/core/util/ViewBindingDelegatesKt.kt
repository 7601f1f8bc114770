package com.ixlebex.android.core.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.LazyThreadSafetyMode
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Utility method for inflating views using view binding on an [AppCompatActivity].
 * Should be used as follows (in the Kotlin class level):
 * ```
 * private val viewBinding by viewBinding(FooBinding::inflate)
 * ```
 */
fun <T : ViewBinding> AppCompatActivity.viewBinding(
    factory: (LayoutInflater) -> T
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
  // Inflates on first access. NONE mode is unsynchronized, so access must stay on one thread.
  factory(layoutInflater)
}

/**
 * Utility method for inflating views using view binding on a [Fragment].
 * Should be used as follows (in the Kotlin class level):
 * ```
 * private val viewBinding by viewBinding(FooBinding::bind)
 * ```
 */
fun <T : ViewBinding> Fragment.viewBinding(
    factory: (View) -> T,
    onDestroyBinding: ((T) -> Unit)? = null
): ReadOnlyProperty<Fragment, T> = object : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {
  private var binding: T? = null

  // requireView throws when the fragment has no view, for example before onCreateView or after the
  // view is destroyed.
  override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
    binding
        ?: factory(requireView())
            .also {
              // isAtLeast(INITIALIZED) is false only once the view lifecycle is DESTROYED. The
              // binding is then returned uncached and no observer is added.
              if (this@viewBinding.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                this@viewBinding.viewLifecycleOwner.lifecycle.addObserver(this)
                binding = it
              }
            }

  // Runs on the view's ON_DESTROY and drops the cached binding, so the next view gets a fresh one.
  override fun onDestroy(owner: LifecycleOwner) {
    binding?.let { onDestroyBinding?.invoke(it) }
    binding = null
  }
}

fun <T : ViewBinding> DialogFragment.viewBinding(
    factory: (LayoutInflater) -> T
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
  factory(layoutInflater)
}

fun <T : ViewBinding> ViewGroup.viewBinding(
    factory: (LayoutInflater, ViewGroup, Boolean) -> T
): T = factory(LayoutInflater.from(context), this, false)
