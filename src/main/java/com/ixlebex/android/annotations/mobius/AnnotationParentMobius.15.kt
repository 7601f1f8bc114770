package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.UrlState
import com.ixlebex.av2foundation.measurements.SurfaceCalibration
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.av2foundation.tools.ToolState
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo
import com.ixlebex.pgfoundation.feature.annotations.models.SheetViewFilter

class AnnotationParentMobius : MobiusViewModel<
		AnnotationParentMobius.Action,
		AnnotationParentMobius.Effect,
		AnnotationParentMobius.State,
		AnnotationParentMobius.State,
		AnnotationParentMobius.Event>() {

	sealed class ActiveBottomSheet {
		object None : ActiveBottomSheet()

		object LinkPreview : ActiveBottomSheet()
	}

	/**
	 * globalState is the only field without a default; surfaceSize starts at 0 by 0.
	 */
	data class State(
		val surfaceUid: String? = null,
		val historySetUid: String? = null,
		val tool: Tool? = null,
		val boundEntityType: BoundEntityType? = null,
		val globalState: GlobalState,
		val gsStateChanged: Boolean = false,
		val sheetViewFilter: SheetViewFilter = SheetViewFilter(),
		val surfaceSize: Size = Size(0f, 0f),
		val initialSelection: InitialSelection? = null,
		val surfaceCalibration: SurfaceCalibration? = null,
		val payload: AnnotationBoundEntityPayload? = null,
		val activeBottomSheet: ActiveBottomSheet = ActiveBottomSheet.None,
		val annotationViewableInfo: AnnotationViewableInfo? = null,
		val initialScaleSet: Boolean = false
	) {
		data class InitialSelection(val urlState: UrlState)

		/**
		 * Derived getters read globalState on every access, so a copy with a new globalState
		 * updates annotations and toolState with no extra field to keep in sync.
		 */
		val annotations: AnnotationSet
			get() = globalState.visibleAnnotations
		val toolState: ToolState
			get() = globalState.toolState
		/**
		 * Null both when nothing is selected and when more than one annotation is selected, so
		 * null alone does not mean an empty selection.
		 */
		val singleSelectedAnnotation: PgbsAnnotation?
			get() = if (globalState.selectedAnnotations.size == 1) globalState.selectedAnnotations
				.first() else null
	}
}
