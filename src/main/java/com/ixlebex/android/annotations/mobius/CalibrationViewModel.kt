/*
 * Keeps the state of a calibration editor as one immutable view state in a StateFlow and switches
 * its drawer state between scale and two-point calibration. A saved calibration is mapped into
 * drawer state and then replayed through the unit, precision and scale handlers, which refresh the
 * unit list and clear the loading flag. Many handlers apply their updates in coroutines on
 * Dispatchers.Default, so those changes land after the call returns. getCalibrationCreateModel
 * reads the final state to build the model to save. onCleared asks the parent to delete a
 * two-point calibration that was never saved.
 */
package com.ixlebex.android.annotations.mobius

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.ixlebex.android.annotations.calibration.domain.ParcelableSurfaceCalibration
import com.ixlebex.android.annotations.calibration.presentation.CalibrationCreateModel
import com.ixlebex.android.annotations.calibration.presentation.MeasurementDisplayUIModel
import com.ixlebex.android.annotations.calibration.utils.SurfaceCalibrationMapper
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.av2foundation.measurements.Rational
import com.ixlebex.av2foundation.measurements.calibration.CalibrationDrawerState
import com.ixlebex.av2foundation.measurements.calibration.CalibrationScale
import com.ixlebex.av2foundation.measurements.calibration.Precision
import com.ixlebex.av2foundation.measurements.calibration.SetScaleCalibration
import com.ixlebex.av2foundation.measurements.calibration.TwoPointCalibration
import com.ixlebex.av2foundation.measurements.calibration.TwoPointFieldType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

import timber.log.Timber
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class CalibrationViewModel(
  private val userRepository: UserRepository,
  private val parentMobius: AnnotationParentMobius
) : ViewModel() {

  /**
   * Every field has a default, and the drawer state stays null until a calibration type or a saved
   * calibration is set.
   */
  data class CalibrationViewState(
    val isLoading: Boolean = false,
    val availableUnitList: List<MeasurementDisplayUIModel>? = null,
    val author: String? = null,
    val date: String? = null,
    val canEdit: Boolean = false,
    val isPublished: Boolean = false,
    val calibrationDrawerState: CalibrationDrawerState? = null,
    val isRevitCalibration: Boolean = false
  ) {
    fun isScaleCalibration(): Boolean {
      return calibrationDrawerState is CalibrationDrawerState.ScaleState
    }

    /**
     * True only for a two-point state whose caliper length field type is integer-and-decimal or
     * integer-and-fractional. A scale state, a null drawer state or a null field type gives false,
     * and the inner return exits the whole function.
     */
    fun getDistanceMultipleMeasurement(): Boolean {
      return (calibrationDrawerState as? CalibrationDrawerState.TwoPointState)?.caliperLengthFieldType?.let {
        return it is TwoPointFieldType.IntegerAndDecimal || it is TwoPointFieldType.IntegerAndFractional
      }
        ?: false
    }
  }

  /**
   * Becomes isCreated in the create model, and onCleared reads it to decide whether to delete.
   */
  var calibrationIsSaved = false

  /**
   * Works as a latch: the setter writes only while the field is false. For example, setting true
   * and then false leaves it true.
   */
  var calibrationIsEdited = false
    set(value) {
      // Once the calibration is edited, we don't want that value to get switched back to false
      if (!field) field = value
    }

  /**
   * Loading starts true and is cleared by precision or scale selection, by setCanEdit, or when the
   * author lookup ends.
   */
  private val _viewState = MutableStateFlow(
    CalibrationViewState(
      isLoading = true
    )
  )
  val viewState: StateFlow<CalibrationViewState> = _viewState

  private val isScaleCalibration: Boolean
    get() {
      return viewState.value.isScaleCalibration()
    }

  fun setPublished(published: Boolean) {
    viewModelScope.launch(Dispatchers.Default) {
      _viewState.update {
        it.copy(isPublished = published)
      }
    }
  }

  /**
   * Does nothing when the requested type already matches. Otherwise it swaps in a fresh default
   * state, which drops entered values. The scale branch updates at once and keeps the old unit
   * list, while the two-point branch rebuilds the unit list in a background coroutine.
   */
  fun setCalibrationType(calibrationTypeIsScale: Boolean) {
    val currentState = viewState.value.calibrationDrawerState

    if ((calibrationTypeIsScale && currentState is CalibrationDrawerState.ScaleState) ||
      (!calibrationTypeIsScale && currentState is CalibrationDrawerState.TwoPointState)
    ) {
      return
    }


    val newState: CalibrationDrawerState = if (calibrationTypeIsScale) CalibrationDrawerState.ScaleState() else CalibrationDrawerState.TwoPointState()

    if (calibrationTypeIsScale) {
      _viewState.update {
        it.copy(calibrationDrawerState = newState)
      }
    } else {
      viewModelScope.launch(Dispatchers.Default) {
        _viewState.update {
          it.copy(
            availableUnitList = MeasurementDisplayUIModel.filterWithDrawerStateItems(newState.unitChoices),
            calibrationDrawerState = newState
          )
        }
      }
    }
  }

  /**
   * isScaleCalibration is read after the update, so the replay below follows the new state.
   */
  fun setSurfaceCalibration(parcelableSurfaceCalibration: ParcelableSurfaceCalibration) {
    // Convert the parcelableSurfaceCalibration into the proper surfaceCalibration
    val mapper = SurfaceCalibrationMapper()
    val surfaceCalibration = mapper.toSurfaceCalibration(parcelableSurfaceCalibration)

    val newState = CalibrationDrawerState.from(surfaceCalibration.getCalibration())

    _viewState.update {
      it.copy(calibrationDrawerState = newState)
    }
    setCurrentCalibration(isScaleCalibration)
  }

  /**
   * Each handler launches its own coroutine, so none of these updates has been applied when this
   * returns.
   */
  private fun setCurrentCalibration(isScaleCalibration: Boolean = false) {
    viewState.value.calibrationDrawerState?.unit?.let {
      onUnitSelected(MeasurementDisplayUIModel.getUIEnumFromMeasurement(it))
    }
    viewState.value.calibrationDrawerState?.precision?.let {
      onPrecisionSelected(it)
    }
    if (isScaleCalibration) {
      (viewState.value.calibrationDrawerState as CalibrationDrawerState.ScaleState).scale?.let {
        onScaleSelected(it)
      }
    }
  }

  /**
   * A metric unit with no slash is parsed as a decimal, for example METER with "0.001". Anything
   * else is parsed as a mixed number, such as "1/16". Only a TypeCastException is caught, and in
   * that case the method returns null.
   */
  private fun convertPrecisionFromSaved(selectedUnit: MeasurementDisplayUIModel, savedPrecision: String): Rational? {
    try {
      return if (unitIsMetric(selectedUnit) && !savedPrecision.contains("/")) {
        Rational.parseFromDecimal(savedPrecision)
      } else {
        Rational.parseFromMixedNumber(savedPrecision)
      }
    } catch (e: TypeCastException) {
      Timber.e("There was problem converting the saved precision. Unit: $selectedUnit, precision: $savedPrecision")
    }

    return null
  }

  /**
   * The UI unit is mapped to its display unit type. A null drawer state stays null, and the
   * loading flag is left unchanged.
   */
  fun onUnitSelected(unit: MeasurementDisplayUIModel) {
    viewModelScope.launch(Dispatchers.Default) {
      _viewState.update { it ->
        it.copy(
          calibrationDrawerState = it.calibrationDrawerState?.setUnit(unit.measurementDisplayUnitType)
        )
      }
    }
  }

  fun onPrecisionSelected(precision: Precision) {
    viewModelScope.launch(Dispatchers.Default) {
      _viewState.update { it ->
        it.copy(
          isLoading = false,
          calibrationDrawerState = it.calibrationDrawerState?.setPrecision(precision)
        )
      }
    }
  }

  /**
   * The new state is computed synchronously before the launch and requires a ScaleState. The unit
   * list is rebuilt from the new state's unit choices.
   */
  fun onScaleSelected(selectedCalibrationScale: CalibrationScale) {
    val newState = (viewState.value.calibrationDrawerState as CalibrationDrawerState.ScaleState).setScale(selectedCalibrationScale)

    viewModelScope.launch(Dispatchers.Default) {
      _viewState.update { it ->
        it.copy(
          isLoading = false,
          availableUnitList = MeasurementDisplayUIModel.filterWithDrawerStateItems(newState.unitChoices),
          calibrationDrawerState = newState
        )
      }
    }
  }

  /**
   * Tags the create model as scale or two-point.
   */
  enum class CalibrationType {
    SCALE, TWO_POINT
  }

  /**
   * Returns null when there is no drawer state or it holds no calibration. The distance fields are
   * filled only for a TwoPointCalibration and the scale fields only for a SetScaleCalibration; the
   * others stay null.
   */
  fun getCalibrationCreateModel(): CalibrationCreateModel? {
    val viewState = viewState.value

    val currentState = viewState.calibrationDrawerState ?: return null
    val calibration = currentState.calibration ?: return null

    val type = if (viewState.isScaleCalibration()) CalibrationType.SCALE else CalibrationType.TWO_POINT

    val distanceValue: Rational? = (calibration as? TwoPointCalibration)?.caliperLength?.value
    val distanceUnit = (calibration as? TwoPointCalibration)?.displayUnitType?.distanceUnit

    val scaleValue = (calibration as? SetScaleCalibration)?.scale?.rational
    val scaleUnitType = (calibration as? SetScaleCalibration)?.scale?.unitSystem

    return CalibrationCreateModel(
      type = type,
      published = viewState.isPublished,
      displayUnits = calibration.displayUnitType,
      precision = calibration.precision.rational,
      distance = distanceValue,
      distanceUnits = distanceUnit,
      scale = scaleValue,
      scaleUnits = scaleUnitType,
      isCreated = calibrationIsSaved
    )
  }

  /**
   * An empty id skips the lookup, marks the calibration as Revit and stops loading.
   */
  fun getUserDisplayName(pgUserId: String) {
    if (pgUserId.isEmpty()) {
      _viewState.update {
        it.copy(isLoading = false, isRevitCalibration = true)
      }
      return
    }

    viewModelScope.launch(Dispatchers.Default) {
      // Takes the first user's formatted name. An exception thrown inside an Rx map, such as
      // first() on an empty list, reaches the error callback, so loading is cleared on both paths.
      val subscription = userRepository.getUsersFromPG(listOf(pgUserId))
        .map { it.first().formattedName }
        .firstOrError()
        .subscribe({ author ->
          _viewState.update {
            it.copy(isLoading = false, author = author)
          }
        }, { error ->
          Timber.e(error, "Could not load the calibration author")
          _viewState.update {
            it.copy(isLoading = false)
          }
        })
      // Suspends until viewModelScope is cancelled when the view model is cleared, then disposes
      // the subscription, which ties the Rx work to this view model's lifetime.
      try {
        awaitCancellation()
      } finally {
        subscription.dispose()
      }
    }
  }

  /**
   * Also ends loading, since edit rights arrive once the screen data is known.
   */
  fun setCanEdit(canEdit: Boolean) {
    _viewState.update {
      it.copy(isLoading = false, canEdit = canEdit)
    }
  }

  fun setCreatedTime(date: String) {
    _viewState.update {
      it.copy(date = date)
    }
  }

  /**
   * The latch means only a change sticks: if the stored field is "12", passing "12" leaves
   * calibrationIsEdited as it was, and passing "13" sets it true for good. A null value is stored
   * as an empty string, but the comparison uses the raw null.
   */
  fun setFirstSizeValue(value: String?) {
    _viewState.update {
      val currentState = it.calibrationDrawerState as? CalibrationDrawerState.TwoPointState
      val updatedState = currentState?.setCaliperLengthField0(value ?: "")
      calibrationIsEdited = value != currentState?.caliperLengthField0

      it.copy(calibrationDrawerState = updatedState)
    }
  }

  /**
   * Same rules as setFirstSizeValue, applied to the second caliper field.
   */
  fun setSecondSizeValue(value: String?) {
    _viewState.update {
      val currentState = it.calibrationDrawerState as? CalibrationDrawerState.TwoPointState
      val updatedState = currentState?.setCaliperLengthField1(value ?: "")
      calibrationIsEdited = value != currentState?.caliperLengthField1

      it.copy(calibrationDrawerState = updatedState)
    }
  }

  /**
   * False when no unit is set. True when exactly one of the current unit and the new unit is
   * metric.
   */
  fun isChangingBetweenMetricAndImperial(newUnit: MeasurementDisplayUIModel): Boolean {
    return viewState.value.calibrationDrawerState?.unit?.let {
      it.isMetric() != unitIsMetric(newUnit)
    } ?: false
  }

  /**
   * Only METER, CENTIMETER and MILLIMETER count as metric.
   */
  fun unitIsMetric(unit: MeasurementDisplayUIModel): Boolean {
    return when (unit) {
      MeasurementDisplayUIModel.METER, MeasurementDisplayUIModel.CENTIMETER, MeasurementDisplayUIModel.MILLIMETER -> true
      else -> false
    }
  }

  /**
   * Scale calibrations are never deleted here. A two-point calibration is deleted only when it was
   * not saved.
   */
  override fun onCleared() {
    super.onCleared()
    if (!isScaleCalibration && !calibrationIsSaved) {
      parentMobius.action(AnnotationParentMobius.Action.DeleteCalibration)
    }
  }

  /**
   * modelClass is ignored and the result is cast unchecked, so this factory should only be asked
   * for a CalibrationViewModel.
   */
  class Factory @AssistedInject constructor(
    private val userRepository: UserRepository,
    @Assisted private val parentMobius: AnnotationParentMobius
  ) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return CalibrationViewModel(userRepository, parentMobius) as T
    }
  }

  /**
   * Dagger generates this factory, which lets callers supply the parent Mobius at runtime while
   * the repository is injected.
   */
  @AssistedFactory
  interface FactoryFactory {
    fun create(parentMobius: AnnotationParentMobius): Factory
  }
}
