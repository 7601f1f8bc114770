/*
 * Declares the data-binding base type for the expanded-start layout of an element section. It
 * exposes the layout's children LinearLayout and one ElementViewModel variable named vm. Every
 * static inflate and bind overload passes this layout's id to ViewDataBinding's inflateInternal or
 * bind, using DataBindingUtil's default component when none is given. The concrete subclass
 * supplies the children view from its bindings and implements setVm. getVm returns what that
 * subclass last stored in mVm.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.android.R;
import com.ixlebex.android.fieldreports.pgf.ElementViewModel;

public abstract class PgfElementSectionExpandedStartBinding extends ViewDataBinding {
  /**
   * Container view with id children; the subclass takes it from slot 2 of its mapped bindings and
   * passes it through the constructor.
   */
  @NonNull
  public final LinearLayout children;

  /**
   * Holds the view model last given to setVm; it stays null until a view model is set. The
   * subclass reads it when computing the label.
   */
  protected ElementViewModel mVm;

  protected PgfElementSectionExpandedStartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout children) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned after super so the base class has registered the root first; it cannot change once
    // the object is built.
    this.children = children;
  }

  public abstract void setVm(@Nullable ElementViewModel vm);

  @Nullable
  public ElementViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PgfElementSectionExpandedStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which is whatever was registered with
    // DataBindingUtil.setDefaultComponent, or null if nothing was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PgfElementSectionExpandedStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding attached to its root, attaching
    // the root only when attachToRoot is true.
    return ViewDataBinding.<PgfElementSectionExpandedStartBinding>inflateInternal(inflater, R.layout.pgf_element_section_expanded_start, root, attachToRoot, component);
  }

  @NonNull
  public static PgfElementSectionExpandedStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PgfElementSectionExpandedStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return ViewDataBinding.<PgfElementSectionExpandedStartBinding>inflateInternal(inflater, R.layout.pgf_element_section_expanded_start, null, false, component);
  }

  public static PgfElementSectionExpandedStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PgfElementSectionExpandedStartBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout. The cast relies on the framework returning
    // this layout's binding type for the layout id.
    return (PgfElementSectionExpandedStartBinding)bind(component, view, R.layout.pgf_element_section_expanded_start);
  }
}
