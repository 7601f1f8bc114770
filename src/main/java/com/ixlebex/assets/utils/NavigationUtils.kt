package com.ixlebex.assets.utils

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

// Used to get the parent nav controller, given the fragment may have its own with children
fun Fragment.parentNavController(): NavController? {
    val graph = findNavController().graph

    var parentNavController: NavController? = null
    var parentDestination = this

    // Walks up parent fragments until one resolves to a NavController with another graph. Returns
    // null at the top.
    do {
        parentDestination = parentDestination.parentFragment ?: return null
        parentNavController = parentDestination.findNavController()
    } while (parentNavController?.graph == graph)

    return parentNavController
}

// Used to get the parent nav controller whose graph id differs from this fragment's one
fun Fragment.parentNavControllerWithDifferentId(): NavController? {
    val graph = findNavController().graph

    var parentNavController: NavController? = null
    var parentDestination = this

    do {
        parentDestination = parentDestination.parentFragment ?: return null
        parentNavController = parentDestination.findNavController()
    } while (parentNavController?.graph?.id == graph.id)

    return parentNavController
}
