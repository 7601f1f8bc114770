/*
 * Abstract data-binding base for the pgf_checkbox layout, holding the bindable
 * PgfCheckboxViewModel in mVm. The static inflate and bind overloads pass this layout's id to
 * ViewDataBinding.inflateInternal or bind. They use DataBindingUtil's default component when the
 * caller gives none. Subclasses supply setVm, which pushes a new model into the views.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.android.R;
import com.ixlebex.android.fieldreports.pgf.PgfCheckboxViewModel;

public abstract class PgfCheckboxBinding extends ViewDataBinding {
  @Bindable
  protected PgfCheckboxViewModel mVm;

  protected PgfCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(PgfCheckboxViewModel vm);

  public PgfCheckboxViewModel getVm() {
    // Returns the last model set, or null before any setVm call.
    return mVm;
  }

  public static PgfCheckboxBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PgfCheckboxBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot true also adds the inflated view to root.
    return ViewDataBinding.<PgfCheckboxBinding>inflateInternal(inflater, R.layout.pgf_checkbox, root, attachToRoot, component);
  }

  public static PgfCheckboxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PgfCheckboxBinding inflate(LayoutInflater inflater, Object component) {
    // No parent and no attachment, so the caller must place the returned root.
    return ViewDataBinding.<PgfCheckboxBinding>inflateInternal(inflater, R.layout.pgf_checkbox, null, false, component);
  }

  public static PgfCheckboxBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PgfCheckboxBinding bind(View view, Object component) {
    // The cast holds only for views inflated from this layout, because the binding is looked up by
    // this layout id.
    return (PgfCheckboxBinding)bind(component, view, R.layout.pgf_checkbox);
  }
}
