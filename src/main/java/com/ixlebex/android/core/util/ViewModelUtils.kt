package com.ixlebex.android.core.util

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

/**
 * Gets a ViewModel scoped to the navigation graph with [navigationId], using [factory] when one is given.
 */
inline fun <reified T : ViewModel> Fragment.getNavGraphScopedViewModel(
  @IdRes navigationId: Int,
  factory: ViewModelProvider.Factory? = null
): T {
  // Throws if no destination with navigationId is on the back stack, so call this only while that
  // graph is active.
  return findNavController().getViewModelStoreOwner(navigationId).let { storeOwner ->
    factory?.let {
      // The factory takes effect only when the ViewModel is first created; an instance already in
      // the store is returned unchanged.
      ViewModelProvider(storeOwner, it)[T::class.java]
    } ?: ViewModelProvider(storeOwner)[T::class.java]
  }
}

/**
 *  Like [getNavGraphScopedViewModel], but if a subgraph is in the backstack and this fragment is in
 *  the subgraph, this will find the main graph's ViewModel.
 */
inline fun <reified T : ViewModel> Fragment.parentNavGraphViewModels(
  @IdRes navigationId: Int,
  factory: ViewModelProvider.Factory? = null
): T {
  // keep going up the fragment stack until the parent fragment is a different graph than this one.
  val mainNavGraph = findNavController().graph
  var currentFragment: Fragment = this
  // do-while always steps up at least once, since this fragment itself belongs to mainNavGraph.
  do {
    // Throws if the top parent is reached without finding a fragment on a different graph.
    currentFragment = currentFragment.requireParentFragment()
  } while (currentFragment.findNavController().graph == mainNavGraph)
  return currentFragment.findNavController().getViewModelStoreOwner(navigationId).let { storeOwner ->
    factory?.let {
      ViewModelProvider(storeOwner, it)[T::class.java]
    } ?: ViewModelProvider(storeOwner)[T::class.java]
  }
}

/**
 * Gets a ViewModel scoped to this fragment's activity.
 */
inline fun <reified T : ViewModel> Fragment.getActivityScopedViewModel(): T {
  return requireActivity().let { activity ->
    ViewModelProvider(activity)[T::class.java]
  }
}
