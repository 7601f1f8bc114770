/*
 * Declares the chainable setters for RadioButtonListValueModel: the id overloads, layout, span
 * size, four lifecycle listener setters and the radioButtonListValueViewModel property. Each
 * returns the builder type, so calls can be chained, and the listener types are tied to
 * RadioButtonListValueModel_ and its Holder.
 */
package com.ixlebex.android.fieldreports.pgfV2;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for the {@link RadioButtonListValueModel} class.
 */
public interface RadioButtonListValueModelBuilder {
  /**
   * Each of the six id overloads sets the model's single id from its arguments, whether longs,
   * character sequences or a mix.
   */
  RadioButtonListValueModelBuilder id(long id);

  RadioButtonListValueModelBuilder id(long id1, long id2);

  RadioButtonListValueModelBuilder id(CharSequence id);

  RadioButtonListValueModelBuilder id(CharSequence id1, long id2);

  RadioButtonListValueModelBuilder id(CharSequence id1, CharSequence... id2);

  RadioButtonListValueModelBuilder id(Number... ids);

  RadioButtonListValueModelBuilder layout(int layoutRes);

  RadioButtonListValueModelBuilder onBind(OnModelBoundListener<RadioButtonListValueModel_, RadioButtonListValueModel.Holder> onBind);

  RadioButtonListValueModelBuilder onUnbind(OnModelUnboundListener<RadioButtonListValueModel_, RadioButtonListValueModel.Holder> onUnbind);

  RadioButtonListValueModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<RadioButtonListValueModel_, RadioButtonListValueModel.Holder> onVisibilityChanged);

  RadioButtonListValueModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<RadioButtonListValueModel_, RadioButtonListValueModel.Holder> onVisibilityStateChanged);

  /**
   * The only setter for data specific to this model; the others configure base model behaviour.
   */
  RadioButtonListValueModelBuilder radioButtonListValueViewModel(
      RadioButtonListValueViewModel radioButtonListValueViewModel);

  RadioButtonListValueModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
