/*
 * Extends RfiFacadeFragment with no members, and DATA_ARG names a bundle key.
 */
package com.ixlebex.android.components.acsRfis.facades

interface ResponseFragmentFacade : RfiFacadeFragment {
    companion object {
        const val DATA_ARG = "data"
    }
}
