/*
 * Declares the typed child views of the form_progress_widget layout for the data binding library,
 * as an abstract base whose fields a subclass fills through the protected constructor. Every
 * static inflate and bind overload funnels into ViewDataBinding's inflateInternal or bind with
 * this layout id. The non-deprecated overloads differ from the deprecated ones only in taking the
 * binding component from DataBindingUtil's default instead of from the caller.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyButtonSolid;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public abstract class FormProgressWidgetBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierGroupFrame;

  @NonNull
  public final AlloyButtonSolid callToActionPrimary;

  @NonNull
  public final AlloyButtonSolid callToActionSecondary;

  @NonNull
  public final AlloyButtonFlat callToActionTertiary;

  @NonNull
  public final AlloyTextView caption;

  @NonNull
  public final AlloyTextView description;

  @NonNull
  public final FrameLayout layoutMain;

  @NonNull
  public final AlloyTextView secondaryTitle;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final Space space4;

  @NonNull
  public final Space space5;

  @NonNull
  public final AlloyTextView title;

  @NonNull
  public final View workflowCardWithBlueShadow;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields this binding tracks.
   * Each view argument is stored unchanged in the final field of the same name.
   */
  protected FormProgressWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierGroupFrame, AlloyButtonSolid callToActionPrimary,
      AlloyButtonSolid callToActionSecondary, AlloyButtonFlat callToActionTertiary,
      AlloyTextView caption, AlloyTextView description, FrameLayout layoutMain,
      AlloyTextView secondaryTitle, Space space1, Space space2, Space space3, Space space4,
      Space space5, AlloyTextView title, View workflowCardWithBlueShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierGroupFrame = barrierGroupFrame;
    this.callToActionPrimary = callToActionPrimary;
    this.callToActionSecondary = callToActionSecondary;
    this.callToActionTertiary = callToActionTertiary;
    this.caption = caption;
    this.description = description;
    this.layoutMain = layoutMain;
    this.secondaryTitle = secondaryTitle;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
    this.space5 = space5;
    this.title = title;
    this.workflowCardWithBlueShadow = workflowCardWithBlueShadow;
  }

  @NonNull
  public static FormProgressWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default DataBindingComponent set through DataBindingUtil, so callers
    // need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormProgressWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout into parent, attaching it when attachToParent is true.
    // It returns the binding created for the resulting view, typed as this class.
    return ViewDataBinding.<FormProgressWidgetBinding>inflateInternal(inflater, R.layout.form_progress_widget, parent, attachToParent, component);
  }

  @NonNull
  public static FormProgressWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root receives no
    // container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormProgressWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false keeps the new hierarchy detached; the caller adds getRoot to a
    // container later.
    return ViewDataBinding.<FormProgressWidgetBinding>inflateInternal(inflater, R.layout.form_progress_widget, null, false, component);
  }

  public static FormProgressWidgetBinding bind(@NonNull View view) {
    // For a view that is already inflated from form_progress_widget; the default component is
    // used, as in inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormProgressWidgetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The protected ViewDataBinding.bind resolves a binding for this layout id and view. The cast
    // assumes that result is this type or a subclass.
    return (FormProgressWidgetBinding)bind(component, view, R.layout.form_progress_widget);
  }
}
