package com.ixlebex.android.components.extensions

// NOTE: this kt class is not to be used often but can be used in situations when you want to do
// something conditionally and return the object so that you can chain another call. Instead of
// using the 'run' method call, using this makes the task easier.
// Example: referenceView
// ---> .apply { visibility = if (viewModel.viewableReference != null) View.VISIBLE else View.GONE }

// Instead do something like the below
// referenceRow
// ---> ?.onlyIf(viewModel.viewableReference != null)
// ---> ?.referenceComposition(viewModel.viewableReference)
inline fun <T> T.onlyIf(condition: Boolean) = takeIf { condition }
