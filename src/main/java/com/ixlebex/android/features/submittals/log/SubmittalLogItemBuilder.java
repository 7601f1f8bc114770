/*
 * Declares the chained configuration calls for SubmittalLogItem rows, each returning the builder
 * so that a row can be set up in one expression. The listener parameters are typed to
 * SubmittalLogItem_ and SubmittalLogItem.Holder, so callbacks receive the concrete model and
 * holder.
 */
package com.ixlebex.android.features.submittals.log;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalPackageListModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builder interface for SubmittalLogItem models.
 */
public interface SubmittalLogItemBuilder {
  SubmittalLogItemBuilder onBind(
      OnModelBoundListener<SubmittalLogItem_, SubmittalLogItem.Holder> listener);

  SubmittalLogItemBuilder onUnbind(
      OnModelUnboundListener<SubmittalLogItem_, SubmittalLogItem.Holder> listener);

  SubmittalLogItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SubmittalLogItem_, SubmittalLogItem.Holder> listener);

  SubmittalLogItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SubmittalLogItem_, SubmittalLogItem.Holder> listener);

  SubmittalLogItemBuilder clickHandler(Function1<? super String, Unit> clickHandler);

  SubmittalLogItemBuilder submittalPackageModel(SubmittalPackageListModel submittalPackageModel);

  /**
   * The id overloads offer several ways to form the row's Epoxy id, which must stay stable across
   * rebuilds for diffing to match rows.
   */
  SubmittalLogItemBuilder id(long id);

  SubmittalLogItemBuilder id(long id1, long id2);

  SubmittalLogItemBuilder id(CharSequence key);

  SubmittalLogItemBuilder id(CharSequence key, long id);

  SubmittalLogItemBuilder id(CharSequence key, CharSequence... otherKeys);

  SubmittalLogItemBuilder id(Number... ids);

  /**
   * layout and spanSizeOverride also return the builder, so they can be chained after the data
   * setters.
   */
  SubmittalLogItemBuilder layout(int layoutRes);

  SubmittalLogItemBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
