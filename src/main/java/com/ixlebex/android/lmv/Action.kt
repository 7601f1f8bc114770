/*
 * Defines a closed set of actions as a sealed hierarchy. Actions with no data are singleton
 * objects, and actions with parameters are data classes. Because the hierarchy is sealed, a `when`
 * over Action can be checked for exhaustiveness without an else branch. Data-class actions compare
 * by value, so two instances with equal fields are equal.
 */
package com.ixlebex.android.lmv

import com.evrinex.analyticslib.VisibilityActionOrigin
import com.ixlebex.android.bim.properties.BIMObject
import com.ixlebex.android.bim.properties.PDBWrapper

sealed class Action {
  object ShowInitialState : Action()
  object DismissLoader : Action()
  object ShowLoader : Action()

  object HandlePreselectedElement : Action()

  object GeometryLoaded : Action()

  data class FocusPreselectedElement(
    val elementId: Long
  ) : Action()

  data class LoadViewableData(
    val ownerUid: String,
    val ownerTitle: String?,
    val preselectedElement: Long
  ) : Action()

  data class Load2D3DView(val is3DView: Boolean) : Action()

  /**
   * pdbWrapper may be null whatever isTargetModelFileType is, because nothing in this type ties
   * the two fields together.
   */
  data class ViewableDataLoaded(
    val isTargetModelFileType: Boolean,
    val pdbWrapper: PDBWrapper?
  ) : Action()

  data class SetFirstPersonEnabled(val enable: Boolean) : Action()
  object ToggleFirstPerson : Action()

  data class SetMarkupsMissing(val markupsMissing: Boolean) : Action()

  object BackPressed : Action()
  object SoftLogout : Action()
  object CloseViewer : Action()
  /**
   * Both flags default to false, so passing only enable produces an action equal to one that
   * passes false for each flag explicitly.
   */
  data class SetMinimapEnabled(
    val enable: Boolean,
    val fromCallback: Boolean = false,
    val extensionJustLoaded: Boolean = false
  ) : Action()

  object SheetLoadFailed : Action()
  object ChangeOrientation : Action()
  data class DismissContextualMenu(val backPressedOrCameraChanged: Boolean) : Action()
  data class CheckForMissingMarkups(val documentUid: String, val viewableGuid: String) : Action()

  /**
   * x and y are Ints, so the sender must round or truncate any fractional position.
   */
  data class SaveTappedPoint(val x: Int, val y: Int) : Action()
  object SetJoystickPosition : Action()
  data class SetBottomSheetVisibility(val isVisible: Boolean) : Action()

  object ToggleIsolatedObjectsView : Action()
  object ToggleHiddenObjectsView : Action()
  object ShowAllObjects : Action()
  object HideCurrentSelectedObject : Action()

  data class ShowObjectProperties(val bimAnnotation: BIMObject) : Action()
  /**
   * ShowObject and HideObject carry identical fields and are told apart only by their type.
   */
  data class ShowObject(val objectId: Long, val source: VisibilityActionOrigin) : Action()
  data class HideObject(val objectId: Long, val source: VisibilityActionOrigin) : Action()
  data class ShowPreselectedElement(val elementId: Long) : Action()
  /**
   * Unlike UnisolateObject, the id here is nullable, so receivers must handle a null objectId.
   */
  data class IsolateObject(val objectId: Long?) : Action()
  data class UnisolateObject(val objectId: Long) : Action()
  data class IsolatePreselectedElement(val elementId: Long) : Action()

  object FetchModelProperties : Action()
  /**
   * An empty map is a valid payload.
   */
  data class UpdatePropertyNames(val propertyIdToName: Map<Long, String>) : Action()
  object FocusObject : Action()
  data class ToggleGyroscope(val enable: Boolean) : Action()
  data class ShowContextualMenu(val objectId: Long) : Action()

  object ReloadModel : Action()
}
