/*
 * Wraps the view_hourly_weathers layout, whose root is a WeatherLayout with no bound children.
 * bind rejects a null root and otherwise exposes the root under two names.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.R;
import com.ixlebex.android.weather.WeatherLayout;

public final class ViewHourlyWeathersBinding implements ViewBinding {
  @NonNull
  private final WeatherLayout rootView;

  /**
   * The same object as the root, stored again under a public name.
   */
  @NonNull
  public final WeatherLayout hourlyWeatherSection;

  private ViewHourlyWeathersBinding(@NonNull WeatherLayout rootView,
      @NonNull WeatherLayout hourlyWeatherSection) {
    this.rootView = rootView;
    this.hourlyWeatherSection = hourlyWeatherSection;
  }

  @Override
  @NonNull
  public WeatherLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHourlyWeathersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHourlyWeathersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches afterward and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_hourly_weathers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHourlyWeathersBinding bind(@NonNull View rootView) {
    // Guards against a null passed despite the annotation, naming the parameter in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a WeatherLayout throws ClassCastException here.
    WeatherLayout hourlyWeatherSection = (WeatherLayout) rootView;
    return new ViewHourlyWeathersBinding((WeatherLayout) rootView, hourlyWeatherSection);
  }
}
