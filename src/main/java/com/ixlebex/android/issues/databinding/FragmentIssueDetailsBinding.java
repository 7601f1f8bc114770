/*
 * Binds the fragment_issue_details layout, whose RelativeLayout root holds an app bar, a
 * ComposeView, a scroll view with a fields container, a required-fields banner, text views,
 * several toggle buttons and plain dividers. inflate turns the layout into views and delegates to
 * bind, which finds each of the fifteen child views by ID in a fixed order. It returns a binding
 * holding them all, or throws on the first one it cannot find. Callers reach the root through
 * getRoot and every other view through the public final fields, which are never reassigned after
 * construction.
 */
package com.ixlebex.android.issues.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBannerSingleLineWithIcon;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.AlloyToggleButton;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.issues.R;

public final class FragmentIssueDetailsBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final AlloyToggleButton delete;

  @NonNull
  public final AlloyToggleButton export;

  /**
   * Plain View fields such as this one only require that a view with the ID exists; any view class
   * satisfies them.
   */
  @NonNull
  public final View exportDeleteDivider;

  @NonNull
  public final LinearLayout fieldsContainer;

  @NonNull
  public final View handlebar;

  @NonNull
  public final AlloyTextView more;

  @NonNull
  public final View publishExportDeleteTitleDivider;

  @NonNull
  public final View publishExportDivider;

  @NonNull
  public final AlloyTextView remove;

  @NonNull
  public final AlloyBannerSingleLineWithIcon requiredFieldsBanner;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View scrollableRemoveDivider;

  @NonNull
  public final AlloyToggleButton unpublish;

  /**
   * Private, so instances come only from bind, which checks every view for null before calling it.
   */
  private FragmentIssueDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull ComposeView composeView,
      @NonNull AlloyToggleButton delete, @NonNull AlloyToggleButton export,
      @NonNull View exportDeleteDivider, @NonNull LinearLayout fieldsContainer,
      @NonNull View handlebar, @NonNull AlloyTextView more,
      @NonNull View publishExportDeleteTitleDivider, @NonNull View publishExportDivider,
      @NonNull AlloyTextView remove, @NonNull AlloyBannerSingleLineWithIcon requiredFieldsBanner,
      @NonNull NestedScrollView scrollView, @NonNull View scrollableRemoveDivider,
      @NonNull AlloyToggleButton unpublish) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.composeView = composeView;
    this.delete = delete;
    this.export = export;
    this.exportDeleteDivider = exportDeleteDivider;
    this.fieldsContainer = fieldsContainer;
    this.handlebar = handlebar;
    this.more = more;
    this.publishExportDeleteTitleDivider = publishExportDeleteTitleDivider;
    this.publishExportDivider = publishExportDivider;
    this.remove = remove;
    this.requiredFieldsBanner = requiredFieldsBanner;
    this.scrollView = scrollView;
    this.scrollableRemoveDivider = scrollableRemoveDivider;
    this.unpublish = unpublish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssueDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; layout params declared on the XML root get no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssueDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the explicit addView below does it, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_issue_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIssueDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups stop at the first missing view, so when several are absent the exception names
      // only the earliest in this order; id is overwritten before each lookup so that name
      // survives the break.
      id = R.id.appBarLayout;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view with the right ID but an incompatible class throws ClassCastException
      // here instead of returning null.
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.delete;
      AlloyToggleButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.export;
      AlloyToggleButton export = ViewBindings.findChildViewById(rootView, id);
      if (export == null) {
        break missingId;
      }

      id = R.id.export_delete_divider;
      View exportDeleteDivider = ViewBindings.findChildViewById(rootView, id);
      if (exportDeleteDivider == null) {
        break missingId;
      }

      id = R.id.fields_container;
      LinearLayout fieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.handlebar;
      View handlebar = ViewBindings.findChildViewById(rootView, id);
      if (handlebar == null) {
        break missingId;
      }

      id = R.id.more;
      AlloyTextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.publish_export_delete_title_divider;
      View publishExportDeleteTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (publishExportDeleteTitleDivider == null) {
        break missingId;
      }

      id = R.id.publish_export_divider;
      View publishExportDivider = ViewBindings.findChildViewById(rootView, id);
      if (publishExportDivider == null) {
        break missingId;
      }

      id = R.id.remove;
      AlloyTextView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.requiredFieldsBanner;
      AlloyBannerSingleLineWithIcon requiredFieldsBanner = ViewBindings.findChildViewById(rootView, id);
      if (requiredFieldsBanner == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollable_remove_divider;
      View scrollableRemoveDivider = ViewBindings.findChildViewById(rootView, id);
      if (scrollableRemoveDivider == null) {
        break missingId;
      }

      id = R.id.unpublish;
      AlloyToggleButton unpublish = ViewBindings.findChildViewById(rootView, id);
      if (unpublish == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast of rootView throws if the layout
      // root is not a RelativeLayout.
      return new FragmentIssueDetailsBinding((RelativeLayout) rootView, appBarLayout, composeView,
          delete, export, exportDeleteDivider, fieldsContainer, handlebar, more,
          publishExportDeleteTitleDivider, publishExportDivider, remove, requiredFieldsBanner,
          scrollView, scrollableRemoveDivider, unpublish);
    }
    // After a failed lookup, id still holds the ID being searched, and getResourceName turns it
    // into a readable name; an ID with no resource entry would make getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
