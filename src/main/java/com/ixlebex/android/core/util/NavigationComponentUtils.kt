/*
 * Debug logging and argument propagation for Navigation component graphs. printNodeTree walks the
 * controller's graph and calls printTree on each child. printTree logs one verbose Timber line per
 * destination and recurses into nested graphs with a deeper indent. addArgumentToAllNodes walks
 * the same tree shape to attach one argument to destinations below the graph.
 */
package com.ixlebex.android.core.util

import androidx.collection.forEach
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import timber.log.Timber

/**
 * Helper extension function to pretty print our Nav graph
 */
fun NavController.printNodeTree() {
    // The root graph itself is not logged; its direct children start at level 0.
    graph.nodes.forEach { _, destination ->
        destination.printTree(0)
    }
    Timber.v("[NavDebug] -------------")
}

/**
 * Recursive methods to print the node tree of the NavGraph
 */
fun NavDestination.printTree(level: Int) {
    var messageBuilder: StringBuilder = StringBuilder()

    messageBuilder.append("[NavDebug] id: " + id + " ")
    // The indent comes after the id prefix, so level 2 yields "[NavDebug] id: 5 " followed by two
    // tabs.
    messageBuilder.append("\t".repeat(level))

    if (this is NavGraph) {
        messageBuilder.appendAndPrint("NavGraph: " + this)

        // The graph's own line is logged before its children, which appear one tab deeper.
        this.nodes.forEach { _, destination ->
            destination.printTree(level + 1)
        }
    } else if (this is FragmentNavigator.Destination) {
        messageBuilder.appendAndPrint("FragmentNavigator.Destination: " + this)
    } else if (this is DialogFragmentNavigator.Destination) {
        messageBuilder.appendAndPrint("DialogFragmentNavigator.Destination: " + this)
    } else if (this is ActivityNavigator.Destination) {
        messageBuilder.appendAndPrint("ActivityNavigator.Destination: " + this)
    } else {
        messageBuilder.appendAndPrint("Unknown NavDestination type: " + this)
    }
}

/**
 * Append the last line and print the whole builder
 */
private fun StringBuilder.appendAndPrint(lastLine: String) {
    this.append(lastLine)
    this.append('\n')
    Timber.v(this.toString())
}


/**
 * Attach an argument to every destination in the NavGraph, recursing into nested graphs.
 */
fun NavGraph.addArgumentToAllNodes(name: String, value: NavArgument) {
    // Nested graphs only forward the call and gain no argument themselves; destination types not
    // listed are left unchanged.
    this.nodes.forEach { _, destination ->
        when (destination) {
            is NavGraph -> {
                destination.addArgumentToAllNodes(name, value)
            }
            is FragmentNavigator.Destination -> {
                destination.addArgument(name, value)
            }
            is ActivityNavigator.Destination -> {
                destination.addArgument(name, value)
            }
            is DialogFragmentNavigator.Destination -> {
                destination.addArgument(name, value)
            }
            else -> {
            }
        }
    }
}
