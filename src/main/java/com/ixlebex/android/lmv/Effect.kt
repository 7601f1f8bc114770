/*
 * Closed set of side-effect requests: loading viewable data, fetching properties, checking for
 * missing resources or markups, handling a preselected element, and analytics tracking. Because
 * the class is sealed, a when over Effect can be exhaustive without an else branch.
 */
package com.ixlebex.android.lmv

import com.evrinex.analyticslib.VisibilityAction
import com.evrinex.analyticslib.VisibilityActionOrigin
import com.ixlebex.android.bim.properties.PDBWrapper

sealed class Effect {
  data class LoadViewableData(val ownerUid: String) : Effect()
  data class FetchProperties(val pdbWrapper: PDBWrapper, val modelPartId: Long, val remap: Boolean) : Effect()
  data class CheckMissingResources(val documentUid: String) : Effect()
  data class CheckForMissingMarkups(val documentUid: String, val viewableGuid: String) : Effect()
  data class HandlePreselectedElement(val elementId: Long) : Effect()

  /**
   * Effects without parameters are singleton objects, so each one is a single shared instance.
   */
  object TrackHomeButtonClick : Effect()
  object TrackPropertiesButtonClick : Effect()
  object TrackSessionStart : Effect()
  object TrackSessionEnd : Effect()
  data class TrackDocumentView(val documentTitle: String?) : Effect()
  data class TrackObjectVisibilityChange(val action: VisibilityAction, val from: VisibilityActionOrigin) : Effect()
  object TrackObjectSelection : Effect()
}
