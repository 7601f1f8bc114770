package com.ixlebex.assets.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.ixlebex.assets.R
import com.ixlebex.assets.viewmodels.AssetsHomeMobius
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory

/**
 * this method is being used to get the mobius view model
 * At some places, the fragment where we want to get the view model
 * from may be nested, i.e. the fragment having the assets
 * navigation graph is different from the fragment which we want the view model from.
 * In such cases, we need to check if the fragment having the assets nav graph is the same.
 * If not, then keep looking for the fragment up the hierarchy.
 * */
public fun Fragment.getAssetsViewModel(
  isAssetReference: Boolean,
  viewModelFactory: AssetsHomeViewModelFactory,
): AssetsHomeMobius {
  // Asset-reference screens take the view model from this fragment's own nav controller, scoped to
  // the navigation_assets entry.
  return if (isAssetReference) {
    ViewModelProvider(
      findNavController().getViewModelStoreOwner(R.id.navigation_assets),
      viewModelFactory,
    ).get(AssetsHomeMobius::class.java)
  } else {
    val navGraph = findNavController().graph
    var mainFragment = this
    // Do-while, so it always steps up at least once. It keeps climbing until the ancestor belongs
    // to a different nav graph. requireParentFragment throws if the top is reached first.
    do {
      mainFragment = mainFragment.requireParentFragment()
    } while (mainFragment.findNavController().graph == navGraph)
    ViewModelProvider(
      mainFragment.findNavController().getViewModelStoreOwner(R.id.navigation_assets),
      viewModelFactory,
    ).get(AssetsHomeMobius::class.java)
  }
}
