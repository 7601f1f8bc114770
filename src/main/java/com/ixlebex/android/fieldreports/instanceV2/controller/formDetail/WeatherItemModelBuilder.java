/*
 * Declares the chained calls that a builder for a weather row offers: the four bound, unbound and
 * visibility listeners, the view model, the id, layout, span, show and hide settings, and reset.
 * Every call returns the builder, so settings can be chained. Each listener is typed to
 * WeatherItemModel_ and its Holder, so the callback receives that concrete model.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import android.view.ViewParent;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chainable setters of WeatherItemModel_, as the Epoxy processor writes them for WeatherItemModel.
 */
public interface WeatherItemModelBuilder {
  WeatherItemModelBuilder onBind(OnModelBoundListener<WeatherItemModel_, WeatherItemModel.Holder> listener);

  WeatherItemModelBuilder onUnbind(OnModelUnboundListener<WeatherItemModel_, WeatherItemModel.Holder> listener);

  WeatherItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<WeatherItemModel_, WeatherItemModel.Holder> listener);

  WeatherItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<WeatherItemModel_, WeatherItemModel.Holder> listener);

  WeatherItemModelBuilder viewModel(WeatherDetailsViewModel viewModel);

  /**
   * The id overloads accept a long, a list of numbers, two longs, one or more character sequences,
   * or a character sequence with a long.
   */
  WeatherItemModelBuilder id(long id);

  WeatherItemModelBuilder id(Number... ids);

  WeatherItemModelBuilder id(long key1, long key2);

  WeatherItemModelBuilder id(CharSequence key);

  WeatherItemModelBuilder id(CharSequence key1, CharSequence... keys2);

  WeatherItemModelBuilder id(CharSequence key1, long key2);

  WeatherItemModelBuilder layout(int layoutRes);

  WeatherItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

  WeatherItemModelBuilder show();

  WeatherItemModelBuilder show(boolean show);

  WeatherItemModelBuilder hide();

  /**
   * reset also returns the builder, so a chain can continue after it.
   */
  WeatherItemModelBuilder reset();
}
