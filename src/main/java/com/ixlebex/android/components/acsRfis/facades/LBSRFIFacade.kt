/*
 * Marker interface that extends RfiFacadeFragment without adding any members.
 */
package com.ixlebex.android.components.acsRfis.facades

interface LBSRFIFacade : RfiFacadeFragment
