/*
 * Declares the data-binding base type for the expanded-end layout of an element section, with one
 * ElementViewModel variable named vm. Every static inflate and bind overload passes this layout's
 * resource id to ViewDataBinding's inflateInternal or bind. When the caller gives no component, it
 * uses DataBindingUtil's default component. The object returned is the layout's concrete binding.
 * The vm is kept in mVm: the subclass's setVm writes it and getVm reads it.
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
import com.ixlebex.android.fieldreports.pgf.ElementViewModel;

public abstract class PgfElementSectionExpandedEndBinding extends ViewDataBinding {
  /**
   * Holds the view model last given to setVm; it stays null until a view model is set.
   */
  protected ElementViewModel mVm;

  protected PgfElementSectionExpandedEndBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the concrete binding, which decides whether storing a new vm schedules a
   * rebind.
   */
  public abstract void setVm(@Nullable ElementViewModel vm);

  @Nullable
  public ElementViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PgfElementSectionExpandedEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which is whatever was registered with
    // DataBindingUtil.setDefaultComponent, or null if nothing was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PgfElementSectionExpandedEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding attached to its root, attaching
    // the root to the parent only when attachToRoot is true.
    return ViewDataBinding.<PgfElementSectionExpandedEndBinding>inflateInternal(inflater, R.layout.pgf_element_section_expanded_end, root, attachToRoot, component);
  }

  @NonNull
  public static PgfElementSectionExpandedEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PgfElementSectionExpandedEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PgfElementSectionExpandedEndBinding>inflateInternal(inflater, R.layout.pgf_element_section_expanded_end, null, false, component);
  }

  public static PgfElementSectionExpandedEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PgfElementSectionExpandedEndBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout. The cast relies on the framework returning
    // this layout's binding type for the given layout id.
    return (PgfElementSectionExpandedEndBinding)bind(component, view, R.layout.pgf_element_section_expanded_end);
  }
}
