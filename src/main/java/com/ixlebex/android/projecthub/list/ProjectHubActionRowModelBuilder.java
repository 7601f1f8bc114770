/*
 * Declares the chainable setters that configure an action-row list model: icon, nav icon, title,
 * tint, click callback, id and layout, plus bind, unbind, visibility and span-size hooks. Every
 * method returns the builder, so calls chain.
 */
package com.ixlebex.android.projecthub.list;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.alloy.widget.AlloyImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ProjectHubActionRowModelBuilder {

  ProjectHubActionRowModelBuilder icon(int p0);

  ProjectHubActionRowModelBuilder id(long p0);

  ProjectHubActionRowModelBuilder id(long p0, long p1);

  ProjectHubActionRowModelBuilder id(CharSequence p0);

  ProjectHubActionRowModelBuilder id(CharSequence p0, long p1);

  /**
   * These id overloads fold several keys into one model id, and the same keys always give the same
   * id.
   */
  ProjectHubActionRowModelBuilder id(CharSequence p0, CharSequence... p1);

  ProjectHubActionRowModelBuilder id(Number... p0);

  ProjectHubActionRowModelBuilder layout(int p0);

  ProjectHubActionRowModelBuilder navIcon(int p0);

  ProjectHubActionRowModelBuilder title(String p0);

  ProjectHubActionRowModelBuilder listener(Function0<Unit> p0);

  ProjectHubActionRowModelBuilder tint(AlloyImageView.Tint p0);

  /**
   * The lifecycle listeners take raw types here, so callers get no compile-time check of the model
   * and holder types passed back.
   */
  ProjectHubActionRowModelBuilder onBind(OnModelBoundListener p0);

  ProjectHubActionRowModelBuilder onUnbind(OnModelUnboundListener p0);

  ProjectHubActionRowModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener p0);

  ProjectHubActionRowModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener p0);

  ProjectHubActionRowModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback p0);

}
