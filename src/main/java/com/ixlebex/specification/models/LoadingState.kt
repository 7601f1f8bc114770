/*
 * Sealed set of three loading states; RenderData uses NotLoading as its default.
 */
package com.ixlebex.specification.models

sealed class LoadingState {
    object LoadingSpecificationDetails : LoadingState()
    object NotLoading : LoadingState()

    object LoadingSpecificationSearchDetails : LoadingState()
}
