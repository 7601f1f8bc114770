/*
 * Wraps the form_details_weather layout, giving typed access to its WeatherLayout section and
 * AlloyTextView header under a ConstraintLayout root. The inflate overloads build the view tree
 * and pass it to bind. bind finds both children by id and builds the instance only if both are
 * present; otherwise it throws with the missing view's resource name.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.weather.WeatherLayout;

public final class FormDetailsWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WeatherLayout hourlyWeatherSection;

  @NonNull
  public final AlloyTextView weatherHeader;

  private FormDetailsWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull WeatherLayout hourlyWeatherSection, @NonNull AlloyTextView weatherHeader) {
    this.rootView = rootView;
    this.hourlyWeatherSection = hourlyWeatherSection;
    this.weatherHeader = weatherHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root; parent only supplies
    // layout params, and addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.form_details_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsWeatherBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The children are checked in order: if hourly_weather_section is missing, weather_header is
      // never looked up and the message names hourly_weather_section.
      id = R.id.hourly_weather_section;
      WeatherLayout hourlyWeatherSection = ViewBindings.findChildViewById(rootView, id);
      if (hourlyWeatherSection == null) {
        break missingId;
      }

      id = R.id.weather_header;
      AlloyTextView weatherHeader = ViewBindings.findChildViewById(rootView, id);
      if (weatherHeader == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FormDetailsWeatherBinding((ConstraintLayout) rootView, hourlyWeatherSection,
          weatherHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
