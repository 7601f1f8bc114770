/*
 * Shows an issue's GPS coordinates as a read-only field inside a host LinearLayout and keeps it in
 * step with a stream of issue models. bindView inflates the field, sets up the input layout and,
 * when the map-preview flag is on, wires a map preview container. Each of these collects
 * issueModel on its own while the lifecycle is at least STARTED. Each non-null model updates the
 * text, enabled state and hint, and passes the coordinates and status to onAnnotationUpdate.
 */
package com.ixlebex.android.issues.details.presenters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.components.issues.utils.setHint
import com.ixlebex.android.components.locations.geoLocation.GpsCoordinates
import com.ixlebex.android.core.extensions.setTextIfNotSame
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.issues.LocationGpsCoordinates
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.utils.IssueTextWatcher
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAttribute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class IssueGpsCoordinatesPresenter(
  private val issueModel: Flow<IssueModel?>,
  private val fragmentManager: FragmentManager,
  private val featureFlag: IssuesFeatureFlag,
  private val onAnnotationUpdate: (LocationGpsCoordinates, String?) -> Unit,
  private val onTextChangedWhenIsRequiredField: (Boolean) -> Unit,
  private val onFieldClick: (View) -> Unit
) : IssueBaseFieldPresenter() {

  private val textWatcher =
    IssueTextWatcher(true) {
      // The callback gets the watcher's flag ANDed with isRequiredField, so for an optional field
      // it always receives false.
      onTextChangedWhenIsRequiredField.invoke(it && isRequiredField)
    }

  override fun bindView(
    lifecycleOwner: LifecycleOwner,
    view: LinearLayout,
    savedInstanceState: Bundle?
  ) {
    super.bindView(lifecycleOwner, view, savedInstanceState)
    val context = view.context
    val fieldLayout = LayoutInflater.from(context)
      .inflate(
        R.layout.layout_field_gps_coordinates,
        view,
        false
      ) as LinearLayout
    // Inflating with attachToRoot false returns the field itself, so the cast to LinearLayout
    // holds; it is then added to the host by hand.
    view.addView(fieldLayout)

    val textInputLayout =
      fieldLayout.findViewById<AlloyInputLayoutOutlineWithEditText>(
        R.id.gps_coordinates
      )

    setUpInputLayout(lifecycleOwner.lifecycle, textInputLayout)

    // With the flag off, the preview container keeps the visibility set in the layout.
    if (featureFlag.isGeoLocationMapPreviewEnabled) {
      val mapPreviewFragmentContainer = fieldLayout.findViewById<FragmentContainerView>(
        R.id.geoMapPreviewFragmentContainer
      )
      toggleMapPreviewVisibility(lifecycleOwner.lifecycle, mapPreviewFragmentContainer)
    }
  }

  private fun toggleMapPreviewVisibility(
    lifecycle: Lifecycle,
    mapPreviewFragmentContainer: FragmentContainerView
  ) {
    lifecycle.coroutineScope.launch {
      lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Null models are skipped, so the container keeps its last visibility until a non-null
        // model arrives.
        issueModel.collect {
          it?.let {
            mapPreviewFragmentContainer.isVisible = (it.gpsCoordinates != null)
          }
        }
      }
    }
  }

  override fun setUpInputLayout(
    lifecycle: Lifecycle,
    inputLayout: AlloyInputLayoutOutlineWithEditText
  ) {
    super.setUpInputLayout(lifecycle, inputLayout)

    val edit = inputLayout.edit
    // Removing the watcher first stops a repeated setup from attaching it twice, and leaves none
    // on an optional field.
    edit.removeTextChangedListener(textWatcher)
    if (isRequiredField) {
      edit.addTextChangedListener(textWatcher)
    }
    lifecycle.coroutineScope.launch {
      lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        issueModel
          .distinctUntilChanged { old, new ->
            old?.gpsCoordinates == new?.gpsCoordinates &&
              old?.status == new?.status
          }
          .collect {
            it?.let { setUpViewsOnStreamableChanges(inputLayout, it) }
          }
      }
    }
  }

  internal fun setUpViewsOnStreamableChanges(
    inputLayout: AlloyInputLayoutOutlineWithEditText,
    data: IssueModel
  ) {
    with(inputLayout.edit) {
      val gpsCoordinates = data.gpsCoordinates?.let {
        GpsCoordinates(
          latitude = it.latitude,
          longitude = it.longitude
        )
      }
      // The field is enabled only when the issue's permitted attributes include GPS_COORDINATES.
      isEnabled = data.permittedAttributes.contains(GGIssueAttribute.GPS_COORDINATES)
      val hintValue = inputLayout.edit.context.getString(R.string.issues_gps_location)
      inputLayout.setHint(hintValue, isRequiredField)

      // Missing coordinates give an empty string. The text is only replaced when it differs, and
      // the cursor is put back at the start.
      setTextIfNotSame(gpsCoordinates?.toString().orEmpty())
      setSelection(0)
      data.gpsCoordinates?.let {
        onAnnotationUpdate.invoke(it, data.status)
      }

      // Turning off focus makes the field act as a button that opens onFieldClick; a disabled
      // field gets no listener.
      if (isEnabled) {
        isFocusable = false
        setOnClickListener { onFieldClick.invoke(it) }
      }
    }
  }
}
