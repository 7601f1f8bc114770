/*
 * Reduces the current BIM state and an incoming action to the next state plus any effects to run.
 * It drives the 2D overlay, the 3D model view and the properties panel. Some actions start work
 * that returns later as other actions, such as LoadF2D leading to SetF2D and SetOverlayShader, or
 * Enter3D leading to ModelViewInitialized. Compatibility actions can switch visible features off
 * but never on. Replacing the PDB goes through closeIfChanging so the previous database is closed.
 */
package com.ixlebex.android.bim.state

import com.ixlebex.android.bim.properties.PDBWrapper
import com.ixlebex.android.mvi.Next

class BIMUpdater : (BIMMobius.State, BIMMobius.Action) -> Next<BIMMobius.State, BIMMobius.Effect, Unit> {
    override operator fun invoke(previousState: BIMMobius.State, action: BIMMobius.Action): Next<BIMMobius.State, BIMMobius.Effect, Unit> = when (action) {

        is BIMMobius.Action.HostRecreated -> {
            val updatedState = previousState.copy(
                modelViewInitialized = false
            )

            val effects = when (previousState.showingBimModel) {
                true -> setOf(BIMMobius.Effect.UI.InitializeModelView(true))
                false -> emptySet<BIMMobius.Effect>()
            }

            Next(updatedState, effects)
        }

        is BIMMobius.Action.Enter3D -> {
            // If the model view is not initialized yet, the state shows loading instead of the
            // model and asks for initialization; for example, starting with modelViewInitialized
            // false gives showingBimModel false, isLoading true and InitializeModelView(false).
            // ModelViewInitialized later switches the model on.
            val updatedState = previousState.copy(showingBimModel = previousState.modelViewInitialized,
                isLoading = !previousState.modelViewInitialized)

            val effects = when (previousState.modelViewInitialized) {
                false -> setOf(BIMMobius.Effect.UI.InitializeModelView(false))
                true -> when (previousState.activeSelectionSet.size) {
                    //only show if they've selected a single element
                    1 -> setOf(BIMMobius.Effect.UI.ShowObjectIn3D(previousState.activeSelectionSet.first()))
                    else -> emptySet()
                }
            }

            Next(updatedState, effects)
        }

        is BIMMobius.Action.ModelViewInitialized -> {
            // Completion of initialization shows the model and clears loading, and, as in Enter3D,
            // focuses the selection only when exactly one element is selected.
            val updatedState = previousState.copy(showingBimModel = true,
                modelViewInitialized = true,
                isLoading = false)

            val effects = when (previousState.activeSelectionSet.size) {
                //only show if they've selected a single element
                1 -> setOf(BIMMobius.Effect.UI.ShowObjectIn3D(previousState.activeSelectionSet.first()))
                else -> emptySet()
            }
            Next(updatedState, effects)
        }

        is BIMMobius.Action.Exit3D -> {
            val updatedState = previousState.copy(showingBimModel = false)
            Next(updatedState)
        }

        is BIMMobius.Action.ClickedBimButton -> handleBIMButtonClick(previousState)

        is BIMMobius.Action.SetOverlayVisibility -> {
            val updatedState = previousState.copy(showingBimOverlay = action.isVisible)
            Next(updatedState)
        }

        is BIMMobius.Action.SetBimButtonCompatibility -> {
            val updatedState = previousState.copy(bimButtonSheetModeCompatible = action.isCompatible)
            Next(updatedState)
        }

        is BIMMobius.Action.SetBimOverlayCompatibility -> {
            // The overlay stays visible only while the sheet mode is compatible: with
            // showingBimOverlay true, isCompatible false gives false, and a later isCompatible
            // true leaves it false until the user turns it on again.
            val showingBimtrix = action.isCompatible && previousState.showingBimOverlay
            val updatedState = previousState.copy(bimOverlaySheetModeCompatible = action.isCompatible,
                showingBimOverlay = showingBimtrix)
            Next(updatedState)
        }

        is BIMMobius.Action.SetBimPropertiesCompatibility -> {
            // Same rule as the overlay: losing compatibility hides the properties panel, and
            // regaining it does not reopen the panel.
            val showingProperties = action.isCompatible && previousState.showingBimProperties
            val updatedState = previousState.copy(bimPropertiesSheetModeCompatible = action.isCompatible,
                showingBimProperties = showingProperties)
            Next(updatedState)
        }

        is BIMMobius.Action.SetSheetSize -> {
            val updatedState = previousState.copy(sheetSize = action.size)
            Next(updatedState)
        }

        is BIMMobius.Action.SetScale -> {
            val updatedState = previousState.copy(scale = action.scale)
            Next(updatedState)
        }

        is BIMMobius.Action.HasLinkedF2D -> {
            val updatedState = previousState.copy(hasF2dLinked = action.modelBindingExists)
            Next(updatedState)
        }

        is BIMMobius.Action.HasCurrentF2D -> {
            Next(previousState.copy(hasCurrentF2d = action.currentModelBindingExists))
        }

        is BIMMobius.Action.LoadF2D -> Next(
            previousState.copy(
                hasF2dDownloaded = true,
                isLoading = true,
                sheetUid = action.sheetUid,
                f2dOverlayShader = null
            ),
            BIMMobius.Effect.LoadF2D(action)
        )

        is BIMMobius.Action.SetF2D -> {
            // The LoadF2D action optimistically sets hasF2dDownloaded, records sheetUid and clears
            // the shader. A null F2D here undoes that by clearing the flag, the sheet and the
            // shader. A non-null F2D keeps the sheet and any shader already set for it.
            val hasF2d = action.f2d != null
            val sheet = if(action.f2d != null) previousState.sheetUid else null
            val shader = if(action.f2d == null) null else previousState.f2dOverlayShader
            Next(previousState.copy(isLoading = false, hasF2dDownloaded = hasF2d, f2d =  action.f2d, sheetUid =  sheet, f2dOverlayShader =  shader))
        }

        is BIMMobius.Action.UnloadedF2D ->
            Next(previousState.copy(isLoading = false, hasF2dDownloaded = false, f2d = null, f2dOverlayShader = null))

        is BIMMobius.Action.SetOverlayShader -> {
            // Shaders are applied only when their sheetUid matches the sheet currently being
            // loaded, so a shader rendered for a sheet that has since been replaced or cleared
            // leaves the current shader untouched.
            val shader =  if (action.sheetUid == previousState.sheetUid) {
                action.shader
            } else {
                //just leave it
                previousState.f2dOverlayShader
            }
            Next(previousState.copy(f2dOverlayShader = shader))
        }

        is BIMMobius.Action.LoadPDB -> Next(previousState.copy(pdb = previousState.pdb.closeIfChanging(PDBWrapper(action.path))))

        is BIMMobius.Action.UnloadedPDB -> Next(previousState.copy(pdb = previousState.pdb.closeIfChanging(null)))

        is BIMMobius.Action.SetPDB -> Next(previousState.copy(pdb = previousState.pdb.closeIfChanging(action.pdb)))

        is BIMMobius.Action.SheetTouchSelectedObjects -> {
            // Property loading is requested only when a PDB is present; without one the touch is
            // ignored, and the state itself never changes here.
            val effect = previousState.pdb?.let { pdb ->
                val effect = BIMMobius.Effect.LoadBIMProperties(pdb, action.dbIds, action.remap)
                setOf(effect)
            } ?: emptySet()
            Next(previousState, effect)
        }

        is BIMMobius.Action.SetSelectedBIMAnnotations -> Next(previousState.copy(
            selectedBIMAnnotations = action.annotations,
            showingBimProperties = action.annotations.isNotEmpty()))

        is BIMMobius.Action.PropertiesSelectedObjects -> Next(previousState.copy(activeSelectionSet = action.dbIds))
    }

    /**
     * The button acts as a toggle once an F2D is downloaded, flipping overlay visibility and
     * reporting the change as human initiated; before that it only produces the availability
     * message effect.
     */
    private fun handleBIMButtonClick(previousState: BIMMobius.State): Next<BIMMobius.State, BIMMobius.Effect, Unit> {
        return when {
            // No F2D downloaded yet: show the BIM availability message
            previousState.hasF2dDownloaded.not() -> Next(
                previousState,
                previousState.bimAvailabilityMessageEffect(),
                emptySet()
            )

            // If we have a downloaded F2D and are not showing the overlay, then show the overlay
            previousState.hasF2dDownloaded && previousState.showingBimOverlay.not() -> {
                val updatedState = previousState.copy(showingBimOverlay = true)
                Next(
                    updatedState,
                    BIMMobius.Effect.UI.HumanInitiatedBIMOverlayChange(isVisible = true)
                )
            }

            // if we have downloaded an F2d and are already showing the overlay then remove the overlay
            previousState.hasF2dDownloaded && previousState.showingBimOverlay -> {
                val updatedState = previousState.copy(
                    showingBimOverlay = false
                )
                Next(
                    updatedState,
                    BIMMobius.Effect.UI.HumanInitiatedBIMOverlayChange(isVisible = false)
                )
            }

            else -> return Next<BIMMobius.State, BIMMobius.Effect, Unit>(previousState)
        }
    }

    /**
     * Closes the current wrapper's database when it is replaced by a wrapper that is not equal to
     * it, and returns the replacement; replacing null, or replacing a wrapper with an equal one,
     * closes nothing.
     */
    private fun PDBWrapper?.closeIfChanging(next: PDBWrapper?): PDBWrapper? {
        if (this != null && this != next) this.pdb.close()
        return next
    }

}
