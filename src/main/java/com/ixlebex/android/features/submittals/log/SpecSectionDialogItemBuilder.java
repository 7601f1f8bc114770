/*
 * A fluent builder contract for a spec-section dialog row, which carries a SpecModel, a selection
 * flag and a selectionHandler callback that receives a SpecModel. Each method returns the builder
 * so calls can be chained, and the listener methods are typed to SpecSectionDialogItem_ and its
 * Holder, so callers can configure the row through this interface alone.
 */
package com.ixlebex.android.features.submittals.log;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.pgfoundation.feature.submittals.models.SpecModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface SpecSectionDialogItemBuilder {
  /**
   * The id overloads give the row its identity. Epoxy uses that identity to match rows across
   * builds, so it must be unique within a single build.
   */
  SpecSectionDialogItemBuilder id(long id);

  SpecSectionDialogItemBuilder id(long id1, long id2);

  SpecSectionDialogItemBuilder id(CharSequence key);

  SpecSectionDialogItemBuilder id(CharSequence key1, CharSequence... otherKeys);

  SpecSectionDialogItemBuilder id(CharSequence key, long id);

  SpecSectionDialogItemBuilder id(Number... ids);

  SpecSectionDialogItemBuilder layout(int layoutRes);

  SpecSectionDialogItemBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  SpecSectionDialogItemBuilder specSection(SpecModel specSection);

  SpecSectionDialogItemBuilder isSelected(boolean isSelected);

  /**
   * Takes a Kotlin function from SpecModel to Unit, so a Kotlin lambda can be passed directly.
   */
  SpecSectionDialogItemBuilder selectionHandler(
      Function1<? super SpecModel, Unit> selectionHandler);

  /**
   * The four listener hooks mirror the Epoxy lifecycle of bind, unbind, visibility state and
   * visible size.
   */
  SpecSectionDialogItemBuilder onBind(
      OnModelBoundListener<SpecSectionDialogItem_, SpecSectionDialogItem.Holder> onModelBoundListener);

  SpecSectionDialogItemBuilder onUnbind(
      OnModelUnboundListener<SpecSectionDialogItem_, SpecSectionDialogItem.Holder> onModelUnboundListener);

  SpecSectionDialogItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SpecSectionDialogItem_, SpecSectionDialogItem.Holder> onModelVisibilityStateChangedListener);

  SpecSectionDialogItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SpecSectionDialogItem_, SpecSectionDialogItem.Holder> onModelVisibilityChangedListener);
}
