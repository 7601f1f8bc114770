/*
 * Declares the chained setters that configure a checkable text list model: its checked state,
 * text, click callback, layout, span size and several id forms, plus optional bind, unbind and
 * visibility callbacks typed to the generated model and its holder. Each setter returns the
 * builder, so calls can be chained, and the generated model class implements it.
 */
package com.ixlebex.android.epoxy.models.list;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface CheckableTextModelBuilder {
  CheckableTextModelBuilder checked(boolean checked);

  CheckableTextModelBuilder id(long id);

  CheckableTextModelBuilder id(long id1, long id2);

  CheckableTextModelBuilder id(CharSequence key);

  CheckableTextModelBuilder id(CharSequence key, long id);

  /**
   * The first key is a separate parameter from the varargs, so at least one key must always be
   * passed.
   */
  CheckableTextModelBuilder id(CharSequence key1, CharSequence... keys);

  CheckableTextModelBuilder id(Number... ids);

  CheckableTextModelBuilder layout(int layoutRes);

  CheckableTextModelBuilder listener(Function0<Unit> listener);

  CheckableTextModelBuilder onBind(
      OnModelBoundListener<CheckableTextModel_, CheckableTextModel.Holder> onModelBoundListener);

  CheckableTextModelBuilder onUnbind(
      OnModelUnboundListener<CheckableTextModel_, CheckableTextModel.Holder> onModelUnboundListener);

  CheckableTextModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CheckableTextModel_, CheckableTextModel.Holder> onModelVisibilityChangedListener);

  CheckableTextModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CheckableTextModel_, CheckableTextModel.Holder> onModelVisibilityStateChangedListener);

  CheckableTextModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  CheckableTextModelBuilder text(String text);
}
