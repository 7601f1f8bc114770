/*
 * Abstract binding for the preset button layout; it holds a PresetViewModel in mVm, which
 * subclasses apply to the views through setVm. The inflate and bind overloads call
 * ViewDataBinding's inflateInternal or bind with the preset button layout id. Each passes either a
 * given component or DataBindingUtil's default one.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.android.R;
import com.ixlebex.android.fieldreports.pgf.PresetViewModel;

public abstract class PgfPresetButtonBinding extends ViewDataBinding {
  /**
   * Bindable field read by getVm and set by the subclass's setVm.
   */
  @Bindable
  protected PresetViewModel mVm;

  protected PgfPresetButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable PresetViewModel vm);

  @Nullable
  public PresetViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PgfPresetButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. With a null root, attachToRoot has no effect on the
    // inflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PgfPresetButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PgfPresetButtonBinding>inflateInternal(inflater, R.layout.pgf_preset_button, root, attachToRoot, component);
  }

  @NonNull
  public static PgfPresetButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PgfPresetButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Overloads that take no parent never attach the new view to one.
    return ViewDataBinding.<PgfPresetButtonBinding>inflateInternal(inflater, R.layout.pgf_preset_button, null, false, component);
  }

  public static PgfPresetButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PgfPresetButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, which holds only when the view belongs to the preset button
    // layout.
    return (PgfPresetButtonBinding)bind(component, view, R.layout.pgf_preset_button);
  }
}
