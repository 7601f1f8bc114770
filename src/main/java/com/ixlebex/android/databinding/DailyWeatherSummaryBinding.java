/*
 * Inflates or wraps the daily weather summary layout and exposes four views under a
 * ConstraintLayout root. Two of them, an icon and a text, show the summary; the other two, an
 * image and a text, show the weather provider attribution. bind checks all four in that order and
 * builds the binding only when each is found, otherwise throwing with the first missing ID. The
 * binding sets no content itself; it only holds references for callers to fill.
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

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class DailyWeatherSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyImageView dailyWeatherSummaryIcon;

  @NonNull
  public final AlloyTextView dailyWeatherSummaryText;

  @NonNull
  public final AlloyImageView weatherProviderAttributionImage;

  @NonNull
  public final AlloyTextView weatherProviderAttributionText;

  private DailyWeatherSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyImageView dailyWeatherSummaryIcon,
      @NonNull AlloyTextView dailyWeatherSummaryText,
      @NonNull AlloyImageView weatherProviderAttributionImage,
      @NonNull AlloyTextView weatherProviderAttributionText) {
    this.rootView = rootView;
    this.dailyWeatherSummaryIcon = dailyWeatherSummaryIcon;
    this.dailyWeatherSummaryText = dailyWeatherSummaryText;
    this.weatherProviderAttributionImage = weatherProviderAttributionImage;
    this.weatherProviderAttributionText = weatherProviderAttributionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyWeatherSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyWeatherSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout parameters; attaching is a separate
    // addView call that needs that parent to be non-null.
    View root = inflater.inflate(R.layout.daily_weather_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyWeatherSummaryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its ID.
    int id;
    // Each ID must be declared inside this layout. An ID declared only in some other layout still
    // compiles, but the lookup then returns null and ends up in the error below. The IDs mix camel
    // case and underscores, and each must match its layout entry exactly.
    missingId: {
      id = R.id.dailyWeatherSummaryIcon;
      AlloyImageView dailyWeatherSummaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherSummaryIcon == null) {
        break missingId;
      }

      id = R.id.dailyWeatherSummaryText;
      AlloyTextView dailyWeatherSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (dailyWeatherSummaryText == null) {
        break missingId;
      }

      id = R.id.weather_provider_attribution_image;
      AlloyImageView weatherProviderAttributionImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherProviderAttributionImage == null) {
        break missingId;
      }

      id = R.id.weather_provider_attribution_text;
      AlloyTextView weatherProviderAttributionText = ViewBindings.findChildViewById(rootView, id);
      if (weatherProviderAttributionText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException after all
      // four lookups have passed.
      return new DailyWeatherSummaryBinding((ConstraintLayout) rootView, dailyWeatherSummaryIcon,
          dailyWeatherSummaryText, weatherProviderAttributionImage, weatherProviderAttributionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
