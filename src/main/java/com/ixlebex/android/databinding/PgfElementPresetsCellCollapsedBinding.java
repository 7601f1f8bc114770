/*
 * Declares the abstract data-binding base for a layout with a PgfPresetsCellView and a
 * PresetsCellViewModel variable. Every inflate and bind overload delegates to ViewDataBinding
 * using this layout's resource id, passing the default binding component unless a caller gives
 * one. buttons is fixed in the constructor; the model is read through getVm from mVm and written
 * through the abstract setVm.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.android.R;
import com.ixlebex.android.fieldreports.pgf.PresetsCellViewModel;
import com.ixlebex.android.views.pgf.PgfPresetsCellView;

public abstract class PgfElementPresetsCellCollapsedBinding extends ViewDataBinding {
  @NonNull
  public final PgfPresetsCellView buttons;

  /**
   * mVm starts null, so getVm returns null until a value is assigned.
   */
  protected PresetsCellViewModel mVm;

  protected PgfElementPresetsCellCollapsedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PgfPresetsCellView buttons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
  }

  public abstract void setVm(@Nullable PresetsCellViewModel vm);

  @Nullable
  public PresetsCellViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PgfElementPresetsCellCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PgfElementPresetsCellCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout id and returns its binding typed by the explicit
    // type argument; the component argument may be null.
    return ViewDataBinding.<PgfElementPresetsCellCollapsedBinding>inflateInternal(inflater, R.layout.pgf_element_presets_cell_collapsed, root, attachToRoot, component);
  }

  @NonNull
  public static PgfElementPresetsCellCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PgfElementPresetsCellCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PgfElementPresetsCellCollapsedBinding>inflateInternal(inflater, R.layout.pgf_element_presets_cell_collapsed, null, false, component);
  }

  public static PgfElementPresetsCellCollapsedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PgfElementPresetsCellCollapsedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited static bind returns a ViewDataBinding, hence the cast. The view should be the
    // root inflated from this layout.
    return (PgfElementPresetsCellCollapsedBinding)bind(component, view, R.layout.pgf_element_presets_cell_collapsed);
  }
}
