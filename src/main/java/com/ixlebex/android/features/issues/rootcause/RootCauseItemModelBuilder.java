/*
 * Declares the chained setup calls that RootCauseItemModel_ implements. With them a controller
 * sets a row's root cause and click listener, plus its id, layout, span size and lifecycle or
 * visibility listeners if needed, in one expression.
 */
package com.ixlebex.android.features.issues.rootcause;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.pgfoundation.feature.issues.models.task.TaskRootCauseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fluent builder for root-cause row models. Every setter returns the builder, so calls can be
 * chained.
 */
public interface RootCauseItemModelBuilder {
  /**
   * RootCauseItemModel_ forwards the id overloads, layout and spanSizeOverride to the superclass
   * methods of the same name.
   */
  RootCauseItemModelBuilder id(long id);

  RootCauseItemModelBuilder id(long id1, long id2);

  RootCauseItemModelBuilder id(CharSequence key);

  RootCauseItemModelBuilder id(CharSequence key, long id2);

  RootCauseItemModelBuilder id(CharSequence key1, CharSequence... key2);

  RootCauseItemModelBuilder id(Number... ids);

  RootCauseItemModelBuilder layout(int res);

  /**
   * rootCause and clickListener replace the values given to the model's constructor; both pass
   * through the model's mutation check first.
   */
  RootCauseItemModelBuilder rootCause(TaskRootCauseModel rootCause);

  RootCauseItemModelBuilder clickListener(Function1<? super TaskRootCauseModel, Unit> clickListener);

  RootCauseItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  RootCauseItemModelBuilder onBind(OnModelBoundListener<RootCauseItemModel_, RootCauseItemModel.Holder> listener);

  RootCauseItemModelBuilder onUnbind(OnModelUnboundListener<RootCauseItemModel_, RootCauseItemModel.Holder> listener);

  RootCauseItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<RootCauseItemModel_, RootCauseItemModel.Holder> listener);

  RootCauseItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<RootCauseItemModel_, RootCauseItemModel.Holder> listener);
}
