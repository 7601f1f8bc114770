/*
 * Binds the view_bim_model layout, whose root is a BIMModelView containing a WebView. bind casts
 * the root once and stores the same object both as the private root and as the public bimModelView
 * field, then finds the WebView by ID. A missing WebView makes bind throw a NullPointerException
 * naming that ID.
 */
package com.ixlebex.android.bim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.bim.R;
import com.ixlebex.android.bim.ui.BIMModelView;

public final class ViewBimModelBinding implements ViewBinding {
  @NonNull
  private final BIMModelView rootView;

  /**
   * Same object as rootView; it is public, so callers can reach the model view without calling
   * getRoot.
   */
  @NonNull
  public final BIMModelView bimModelView;

  @NonNull
  public final WebView webView;

  private ViewBimModelBinding(@NonNull BIMModelView rootView, @NonNull BIMModelView bimModelView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.bimModelView = bimModelView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public BIMModelView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBimModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBimModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bim_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBimModelBinding bind(@NonNull View rootView) {
    // The cast runs before the ID lookup, so a root of another type throws ClassCastException
    // before the WebView is searched for.
    BIMModelView bimModelView = (BIMModelView) rootView;

    int id;
    missingId: {
      id = R.id.webView;
      // The WebView is the only child that must be present; its absence leads to the error path
      // below.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ViewBimModelBinding((BIMModelView) rootView, bimModelView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
