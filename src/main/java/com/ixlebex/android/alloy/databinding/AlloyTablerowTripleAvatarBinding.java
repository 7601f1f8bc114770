/*
 * Binds the triple table row layout with an avatar. inflate places the layout into a caller's
 * parent and binds that parent. bind finds the accessory stub, avatar, divider and include in
 * order. The include is wrapped in a nested triple-row binding, so its text views come from
 * IncludeAlloyTablerowTripleBinding rather than the single-row variant. If any required view is
 * missing, binding stops with a NullPointerException naming the first one absent.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView;
import com.ixlebex.android.alloy.R;

public final class AlloyTablerowTripleAvatarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub accessory;

  /**
   * Avatar typed as AlloySingleAvatarView, found under R.id.avatar and required.
   */
  @NonNull
  public final AlloySingleAvatarView avatar;

  @NonNull
  public final AlloyDivider divider;

  /**
   * Nested binding for the triple-row text block; it is a different type from the one single-row
   * layouts use for the same include id.
   */
  @NonNull
  public final IncludeAlloyTablerowTripleBinding includeTextOnly;

  private AlloyTablerowTripleAvatarBinding(@NonNull View rootView,
      @NonNull ViewStub accessory, @NonNull AlloySingleAvatarView avatar,
      @NonNull AlloyDivider divider,
      @NonNull IncludeAlloyTablerowTripleBinding includeTextOnly) {
    this.rootView = rootView;
    this.accessory = accessory;
    this.avatar = avatar;
    this.divider = divider;
    this.includeTextOnly = includeTextOnly;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTablerowTripleAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly, because the @NonNull annotation is not checked when the code runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching inflated children to parent lets bind treat parent as the root.
    inflater.inflate(R.layout.alloy_tablerow_triple_avatar, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTablerowTripleAvatarBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.accessory;
      ViewStub accessory = ViewBindings.findChildViewById(rootView, id);
      if (accessory == null) {
        break missingId;
      }

      // Second lookup: with accessory present and avatar missing, id is R.id.avatar at the break,
      // so the message names avatar even if later views are also absent.
      id = R.id.avatar;
      AlloySingleAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.divider;
      AlloyDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.includeTextOnly;
      View includeTextOnly = ViewBindings.findChildViewById(rootView, id);
      if (includeTextOnly == null) {
        break missingId;
      }
      // The nested triple-row bind checks the include's own children and can throw its own
      // exception for one missing there.
      IncludeAlloyTablerowTripleBinding binding_includeTextOnly = IncludeAlloyTablerowTripleBinding.bind(includeTextOnly);

      return new AlloyTablerowTripleAvatarBinding(rootView, accessory, avatar, divider,
          binding_includeTextOnly);
    }
    // Converts the numeric id of the view that was not found into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
