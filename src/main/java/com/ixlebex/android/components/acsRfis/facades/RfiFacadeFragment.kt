/*
 * Empty marker interface that bounds the type parameter of instantiateRfiFacade.
 */
package com.ixlebex.android.components.acsRfis.facades

interface RfiFacadeFragment
