/*
 * Gives typed access to the views of the team user info screen: avatar, badges, toolbar, labelled
 * text rows with their dividers, the group list and the permissions footers. The inflate overloads
 * create the tree and pass it to bind, which resolves every required child by id in field order
 * and then constructs the holder, which does not change afterwards. The root NestedScrollView is
 * also stored as the scrollView field, so that field and getRoot return one object. A missing
 * child stops binding with a NullPointerException that names the first absent id.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.alloy.widget.AlloySectionFooter;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.AlloyToolbar;
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView;
import com.ixlebex.android.components.R;

public final class FragmentTeamUserInfoBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the same object is also stored in the public scrollView field.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AlloySingleAvatarView avatar;

  /**
   * Constraint helper rather than a visible widget, but still required: bind fails if the layout
   * does not contain it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AlloyTextView company;

  @NonNull
  public final AlloyDivider companyDivider;

  @NonNull
  public final AlloyToolbar detailAppBarLayout;

  @NonNull
  public final AlloyTextView email;

  @NonNull
  public final AlloyDivider emailDivider;

  /**
   * Only the view is bound here; nothing in this class sets an adapter, so filling the list is up
   * to the caller.
   */
  @NonNull
  public final RecyclerView groupNamesList;

  @NonNull
  public final AlloyTextView groupsLabel;

  @NonNull
  public final AlloyDivider jobDivider;

  @NonNull
  public final AlloyTextView jobTitle;

  @NonNull
  public final AlloyTextView labelCompany;

  @NonNull
  public final AlloyTextView labelEmail;

  @NonNull
  public final AlloyTextView labelJob;

  @NonNull
  public final AlloyTextView labelPermission;

  @NonNull
  public final AlloyTextView labelPhone;

  @NonNull
  public final AlloyTextView labelRole;

  @NonNull
  public final AlloyDivider nameDivider;

  @NonNull
  public final AlloyTextView noGroups;

  /**
   * Like yourBadge, this badge must exist in the layout; nothing here changes its visibility, so
   * showing or hiding it is left to callers.
   */
  @NonNull
  public final AlloyBadge pendingInvite;

  @NonNull
  public final AlloyDivider permissionDivider;

  @NonNull
  public final AlloyTextView permissionLevel;

  @NonNull
  public final AlloyTextView phone;

  @NonNull
  public final AlloyDivider roleDivider;

  @NonNull
  public final AlloyTextView roleTitle;

  /**
   * Unlike the other public fields, this is not found by id lookup; bind fills it from the root
   * itself.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AlloyDivider telephoneDivider;

  @NonNull
  public final AlloyTextView visitIxleBexToManagePermissions;

  @NonNull
  public final AlloySectionFooter visitToManagePermissions;

  @NonNull
  public final AlloyBadge yourBadge;

  /**
   * Private; bind is the only caller and passes thirty-one arguments: twenty-nine views found by
   * id, plus the root twice, once as rootView and once as scrollView.
   */
  private FragmentTeamUserInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull AlloySingleAvatarView avatar, @NonNull Barrier barrier,
      @NonNull AlloyTextView company, @NonNull AlloyDivider companyDivider,
      @NonNull AlloyToolbar detailAppBarLayout, @NonNull AlloyTextView email,
      @NonNull AlloyDivider emailDivider, @NonNull RecyclerView groupNamesList,
      @NonNull AlloyTextView groupsLabel, @NonNull AlloyDivider jobDivider,
      @NonNull AlloyTextView jobTitle, @NonNull AlloyTextView labelCompany,
      @NonNull AlloyTextView labelEmail, @NonNull AlloyTextView labelJob,
      @NonNull AlloyTextView labelPermission, @NonNull AlloyTextView labelPhone,
      @NonNull AlloyTextView labelRole, @NonNull AlloyDivider nameDivider,
      @NonNull AlloyTextView noGroups, @NonNull AlloyBadge pendingInvite,
      @NonNull AlloyDivider permissionDivider, @NonNull AlloyTextView permissionLevel,
      @NonNull AlloyTextView phone, @NonNull AlloyDivider roleDivider,
      @NonNull AlloyTextView roleTitle, @NonNull NestedScrollView scrollView,
      @NonNull AlloyDivider telephoneDivider,
      @NonNull AlloyTextView visitIxleBexToManagePermissions,
      @NonNull AlloySectionFooter visitToManagePermissions, @NonNull AlloyBadge yourBadge) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.barrier = barrier;
    this.company = company;
    this.companyDivider = companyDivider;
    this.detailAppBarLayout = detailAppBarLayout;
    this.email = email;
    this.emailDivider = emailDivider;
    this.groupNamesList = groupNamesList;
    this.groupsLabel = groupsLabel;
    this.jobDivider = jobDivider;
    this.jobTitle = jobTitle;
    this.labelCompany = labelCompany;
    this.labelEmail = labelEmail;
    this.labelJob = labelJob;
    this.labelPermission = labelPermission;
    this.labelPhone = labelPhone;
    this.labelRole = labelRole;
    this.nameDivider = nameDivider;
    this.noGroups = noGroups;
    this.pendingInvite = pendingInvite;
    this.permissionDivider = permissionDivider;
    this.permissionLevel = permissionLevel;
    this.phone = phone;
    this.roleDivider = roleDivider;
    this.roleTitle = roleTitle;
    this.scrollView = scrollView;
    this.telephoneDivider = telephoneDivider;
    this.visitIxleBexToManagePermissions = visitIxleBexToManagePermissions;
    this.visitToManagePermissions = visitToManagePermissions;
    this.yourBadge = yourBadge;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params for the root and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the layout root; a true flag below then attaches it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_team_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamUserInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the first view not found.
    int id;
    // Labelled block acting as the single failure exit; any null lookup breaks to the throw after
    // it.
    missingId: {
      id = R.id.avatar;
      // Lookup results are cast to the field type on assignment, so a child of the wrong class
      // throws ClassCastException here, not the missing-view error.
      AlloySingleAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.company;
      AlloyTextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      // Resource ids mix underscore and camel-case names while the fields are always camel case,
      // so company_divider is bound to companyDivider; renaming an id changes the R.id reference
      // used here.
      id = R.id.company_divider;
      AlloyDivider companyDivider = ViewBindings.findChildViewById(rootView, id);
      if (companyDivider == null) {
        break missingId;
      }

      id = R.id.detailAppBarLayout;
      AlloyToolbar detailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.email;
      AlloyTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_divider;
      AlloyDivider emailDivider = ViewBindings.findChildViewById(rootView, id);
      if (emailDivider == null) {
        break missingId;
      }

      id = R.id.groupNamesList;
      RecyclerView groupNamesList = ViewBindings.findChildViewById(rootView, id);
      if (groupNamesList == null) {
        break missingId;
      }

      id = R.id.groupsLabel;
      AlloyTextView groupsLabel = ViewBindings.findChildViewById(rootView, id);
      if (groupsLabel == null) {
        break missingId;
      }

      id = R.id.job_divider;
      AlloyDivider jobDivider = ViewBindings.findChildViewById(rootView, id);
      if (jobDivider == null) {
        break missingId;
      }

      id = R.id.jobTitle;
      AlloyTextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.label_company;
      AlloyTextView labelCompany = ViewBindings.findChildViewById(rootView, id);
      if (labelCompany == null) {
        break missingId;
      }

      id = R.id.label_email;
      AlloyTextView labelEmail = ViewBindings.findChildViewById(rootView, id);
      if (labelEmail == null) {
        break missingId;
      }

      id = R.id.label_job;
      AlloyTextView labelJob = ViewBindings.findChildViewById(rootView, id);
      if (labelJob == null) {
        break missingId;
      }

      id = R.id.label_permission;
      AlloyTextView labelPermission = ViewBindings.findChildViewById(rootView, id);
      if (labelPermission == null) {
        break missingId;
      }

      id = R.id.label_phone;
      AlloyTextView labelPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelPhone == null) {
        break missingId;
      }

      id = R.id.label_role;
      AlloyTextView labelRole = ViewBindings.findChildViewById(rootView, id);
      if (labelRole == null) {
        break missingId;
      }

      id = R.id.name_divider;
      AlloyDivider nameDivider = ViewBindings.findChildViewById(rootView, id);
      if (nameDivider == null) {
        break missingId;
      }

      id = R.id.noGroups;
      AlloyTextView noGroups = ViewBindings.findChildViewById(rootView, id);
      if (noGroups == null) {
        break missingId;
      }

      id = R.id.pendingInvite;
      AlloyBadge pendingInvite = ViewBindings.findChildViewById(rootView, id);
      if (pendingInvite == null) {
        break missingId;
      }

      id = R.id.permission_divider;
      AlloyDivider permissionDivider = ViewBindings.findChildViewById(rootView, id);
      if (permissionDivider == null) {
        break missingId;
      }

      id = R.id.permissionLevel;
      AlloyTextView permissionLevel = ViewBindings.findChildViewById(rootView, id);
      if (permissionLevel == null) {
        break missingId;
      }

      id = R.id.phone;
      AlloyTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.role_divider;
      AlloyDivider roleDivider = ViewBindings.findChildViewById(rootView, id);
      if (roleDivider == null) {
        break missingId;
      }

      id = R.id.roleTitle;
      AlloyTextView roleTitle = ViewBindings.findChildViewById(rootView, id);
      if (roleTitle == null) {
        break missingId;
      }

      // The root view itself is the scroll view.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // If the root were not a NestedScrollView, the cast just above would already have thrown
      // ClassCastException, before these remaining lookups run and before a missing-id error could
      // be reported for them.
      id = R.id.telephone_divider;
      AlloyDivider telephoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (telephoneDivider == null) {
        break missingId;
      }

      id = R.id.visitIxleBexToManagePermissions;
      AlloyTextView visitIxleBexToManagePermissions = ViewBindings.findChildViewById(rootView, id);
      if (visitIxleBexToManagePermissions == null) {
        break missingId;
      }

      id = R.id.visitToManagePermissions;
      AlloySectionFooter visitToManagePermissions = ViewBindings.findChildViewById(rootView, id);
      if (visitToManagePermissions == null) {
        break missingId;
      }

      id = R.id.yourBadge;
      AlloyBadge yourBadge = ViewBindings.findChildViewById(rootView, id);
      if (yourBadge == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups succeed; the root is passed here and again as
      // scrollView, so getRoot and scrollView hold the same object.
      return new FragmentTeamUserInfoBinding((NestedScrollView) rootView, avatar, barrier, company,
          companyDivider, detailAppBarLayout, email, emailDivider, groupNamesList, groupsLabel,
          jobDivider, jobTitle, labelCompany, labelEmail, labelJob, labelPermission, labelPhone,
          labelRole, nameDivider, noGroups, pendingInvite, permissionDivider, permissionLevel, phone,
          roleDivider, roleTitle, scrollView, telephoneDivider, visitIxleBexToManagePermissions,
          visitToManagePermissions, yourBadge);
    }
    // getResourceName gives the full resource name, for example package:id/company_divider, for
    // the id that broke out; only the first missing view is reported, and views after it in the
    // sequence are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
