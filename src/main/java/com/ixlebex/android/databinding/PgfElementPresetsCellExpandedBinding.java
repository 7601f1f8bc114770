/*
 * Abstract binding type for the pgf_element_presets_cell_expanded layout. It holds the buttons
 * LinearLayout and a PresetsCellViewModel in mVm, and leaves setVm to the concrete class. Every
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with that layout id.
 * When no component is passed, DataBindingUtil's default component is used, and the result is cast
 * to this type.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.android.R;
import com.ixlebex.android.fieldreports.pgf.PresetsCellViewModel;

public abstract class PgfElementPresetsCellExpandedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttons;

  @Bindable
  protected PresetsCellViewModel mVm;

  protected PgfElementPresetsCellExpandedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
  }

  public abstract void setVm(@Nullable PresetsCellViewModel vm);

  @Nullable
  public PresetsCellViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PgfElementPresetsCellExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing whatever default component DataBindingUtil
    // currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PgfElementPresetsCellExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which layout to inflate and bind. root supplies layout
    // params and, when attachToRoot is true, becomes the parent.
    return inflateInternal(inflater, R.layout.pgf_element_presets_cell_expanded, root, attachToRoot, component);
  }

  @NonNull
  public static PgfElementPresetsCellExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PgfElementPresetsCellExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view gets no layout params from a container and is not
    // attached anywhere.
    return inflateInternal(inflater, R.layout.pgf_element_presets_cell_expanded, null, false, component);
  }

  @NonNull
  public static PgfElementPresetsCellExpandedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PgfElementPresetsCellExpandedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout, and the cast relies on the binding made for that
    // layout id being of this type.
    return (PgfElementPresetsCellExpandedBinding)bind(component, view, R.layout.pgf_element_presets_cell_expanded);
  }
}
