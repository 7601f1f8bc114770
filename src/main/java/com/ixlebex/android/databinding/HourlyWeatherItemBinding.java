/*
 * Gives typed access to the seven child views of one hourly weather row laid out in a
 * ConstraintLayout: a guideline, an icon image, and five text views for time, summary,
 * temperature, humidity and wind. Both inflate overloads build the row unattached and pass it to
 * bind. bind finds every child by id under the given root and constructs the binding only when all
 * seven exist; otherwise it throws a NullPointerException carrying the resource name of the absent
 * view.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class HourlyWeatherItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout positioning helper with no content of its own, yet bind still
   * requires it to be present under this id.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AlloyTextView hourlyTime;

  @NonNull
  public final AlloyTextView weatherHumidity;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final AlloyTextView weatherSummary;

  @NonNull
  public final AlloyTextView weatherTemperature;

  @NonNull
  public final AlloyTextView weatherWind;

  private HourlyWeatherItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull AlloyTextView hourlyTime, @NonNull AlloyTextView weatherHumidity,
      @NonNull ImageView weatherIcon, @NonNull AlloyTextView weatherSummary,
      @NonNull AlloyTextView weatherTemperature, @NonNull AlloyTextView weatherWind) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.hourlyTime = hourlyTime;
    this.weatherHumidity = weatherHumidity;
    this.weatherIcon = weatherIcon;
    this.weatherSummary = weatherSummary;
    this.weatherTemperature = weatherTemperature;
    this.weatherWind = weatherWind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HourlyWeatherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourlyWeatherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView is called only when attachToParent is true,
    // and parent must then not be null.
    View root = inflater.inflate(R.layout.hourly_weather_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourlyWeatherItemBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the id of the first missing view.
    int id;
    missingId: {
      // Lookups go in the order guideline, hourlyTime, weatherHumidity, weatherIcon,
      // weatherSummary, weatherTemperature, weatherWind. For example, a layout lacking both
      // weatherIcon and weatherWind is reported as missing weatherIcon.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hourlyTime;
      AlloyTextView hourlyTime = ViewBindings.findChildViewById(rootView, id);
      if (hourlyTime == null) {
        break missingId;
      }

      id = R.id.weatherHumidity;
      AlloyTextView weatherHumidity = ViewBindings.findChildViewById(rootView, id);
      if (weatherHumidity == null) {
        break missingId;
      }

      id = R.id.weatherIcon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.weatherSummary;
      AlloyTextView weatherSummary = ViewBindings.findChildViewById(rootView, id);
      if (weatherSummary == null) {
        break missingId;
      }

      id = R.id.weatherTemperature;
      AlloyTextView weatherTemperature = ViewBindings.findChildViewById(rootView, id);
      if (weatherTemperature == null) {
        break missingId;
      }

      id = R.id.weatherWind;
      AlloyTextView weatherWind = ViewBindings.findChildViewById(rootView, id);
      if (weatherWind == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException; the found
      // children are passed in the same order as the constructor parameters.
      return new HourlyWeatherItemBinding((ConstraintLayout) rootView, guideline, hourlyTime,
          weatherHumidity, weatherIcon, weatherSummary, weatherTemperature, weatherWind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
