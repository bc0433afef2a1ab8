/*
 * Binds the activity_manage_member layout to twenty-four typed final fields, so callers reach each
 * row, label and toolbar without their own id lookups. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or pass an already inflated root to bind
 * directly. bind searches for twenty-three required children by id, one after another, and builds
 * the object through the private constructor only if every search succeeds; the twenty-fourth
 * field is the root itself. Nothing is changed after construction, and the class holds no state
 * beyond these view references.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public final class ActivityManageMemberBinding implements ViewBinding {
  /**
   * Root of the inflated layout and what getRoot returns; bind casts the incoming view to
   * ConstraintLayout, so the layout's top element must be of that type or bind throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView SettingTextCenter;

  @NonNull
  public final LinearLayout deleteFamilyBox;

  @NonNull
  public final TextView deleteMember;

  @NonNull
  public final LinearLayout deleteMemberBox;

  @NonNull
  public final ImageView dir3;

  @NonNull
  public final ImageView dir4;

  /**
   * Points at the same object as rootView: bind fills it from the cast root instead of an id
   * search, so it has no lookup and cannot be reported as missing.
   */
  @NonNull
  public final ConstraintLayout manageMemberActivityRoot;

  @NonNull
  public final TextView memberAccount;

  @NonNull
  public final RelativeLayout memberAccountBox;

  @NonNull
  public final TextView memberAccountText;

  @NonNull
  public final TextView memberID;

  @NonNull
  public final RelativeLayout memberIDBox;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final RelativeLayout memberNameBox;

  @NonNull
  public final TextView memberNameText;

  @NonNull
  public final TextView memberPermission;

  @NonNull
  public final RelativeLayout memberPermissionBox;

  @NonNull
  public final TextView memberUIDText;

  /**
   * Typed as MyToolBar, while the toolbar field below is a MaterialToolbar; the layout has to
   * contain both, each under its own id, or bind fails.
   */
  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final TextView permissionText;

  /**
   * Typed as ConstraintLayout despite the name, since bind assigns it from a ConstraintLayout
   * lookup; callers must not treat it as a progress widget.
   */
  @NonNull
  public final ConstraintLayout progressBar;

  @NonNull
  public final RelativeLayout projectTransferBox;

  @NonNull
  public final TextView projectTransferText;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityManageMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView SettingTextCenter, @NonNull LinearLayout deleteFamilyBox,
      @NonNull TextView deleteMember, @NonNull LinearLayout deleteMemberBox, @NonNull ImageView dir3,
      @NonNull ImageView dir4, @NonNull ConstraintLayout manageMemberActivityRoot,
      @NonNull TextView memberAccount, @NonNull RelativeLayout memberAccountBox,
      @NonNull TextView memberAccountText, @NonNull TextView memberID,
      @NonNull RelativeLayout memberIDBox, @NonNull TextView memberName,
      @NonNull RelativeLayout memberNameBox, @NonNull TextView memberNameText,
      @NonNull TextView memberPermission, @NonNull RelativeLayout memberPermissionBox,
      @NonNull TextView memberUIDText, @NonNull MyToolBar myToolbar,
      @NonNull TextView permissionText, @NonNull ConstraintLayout progressBar,
      @NonNull RelativeLayout projectTransferBox, @NonNull TextView projectTransferText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.SettingTextCenter = SettingTextCenter;
    this.deleteFamilyBox = deleteFamilyBox;
    this.deleteMember = deleteMember;
    this.deleteMemberBox = deleteMemberBox;
    this.dir3 = dir3;
    this.dir4 = dir4;
    this.manageMemberActivityRoot = manageMemberActivityRoot;
    this.memberAccount = memberAccount;
    this.memberAccountBox = memberAccountBox;
    this.memberAccountText = memberAccountText;
    this.memberID = memberID;
    this.memberIDBox = memberIDBox;
    this.memberName = memberName;
    this.memberNameBox = memberNameBox;
    this.memberNameText = memberNameText;
    this.memberPermission = memberPermission;
    this.memberPermissionBox = memberPermissionBox;
    this.memberUIDText = memberUIDText;
    this.myToolbar = myToolbar;
    this.permissionText = permissionText;
    this.progressBar = progressBar;
    this.projectTransferBox = projectTransferBox;
    this.projectTransferText = projectTransferText;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root that bind was given, the view that contains every other bound view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching; the root's XML layout_ attributes then
   * have no parent to resolve against until the caller adds the view.
   */
  @NonNull
  public static ActivityManageMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is asked for, because then inflate returns the
    // layout root rather than parent, and bind must receive that root; parent still lends its
    // layout params.
    View root = inflater.inflate(R.layout.activity_manage_member, parent, false);
    // When attachToParent is true, parent has to be non-null, since addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already holding this layout's tree; it yields a complete binding or throws
   * NullPointerException, never a binding with some views left out.
   */
  @NonNull
  public static ActivityManageMemberBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both memberAccount and
      // toolbar were absent, the exception would name memberAccount and toolbar would never be
      // searched.
      id = R.id.SettingTextCenter;
      TextView SettingTextCenter = ViewBindings.findChildViewById(rootView, id);
      if (SettingTextCenter == null) {
        break missingId;
      }

      id = R.id.deleteFamilyBox;
      LinearLayout deleteFamilyBox = ViewBindings.findChildViewById(rootView, id);
      if (deleteFamilyBox == null) {
        break missingId;
      }

      id = R.id.deleteMember;
      TextView deleteMember = ViewBindings.findChildViewById(rootView, id);
      if (deleteMember == null) {
        break missingId;
      }

      id = R.id.deleteMemberBox;
      LinearLayout deleteMemberBox = ViewBindings.findChildViewById(rootView, id);
      if (deleteMemberBox == null) {
        break missingId;
      }

      id = R.id.dir3;
      ImageView dir3 = ViewBindings.findChildViewById(rootView, id);
      if (dir3 == null) {
        break missingId;
      }

      id = R.id.dir4;
      ImageView dir4 = ViewBindings.findChildViewById(rootView, id);
      if (dir4 == null) {
        break missingId;
      }

      // No search and no null check are needed here, but a root of any other type fails this cast
      // with ClassCastException before the remaining lookups run.
      ConstraintLayout manageMemberActivityRoot = (ConstraintLayout) rootView;

      id = R.id.memberAccount;
      TextView memberAccount = ViewBindings.findChildViewById(rootView, id);
      if (memberAccount == null) {
        break missingId;
      }

      id = R.id.memberAccountBox;
      RelativeLayout memberAccountBox = ViewBindings.findChildViewById(rootView, id);
      if (memberAccountBox == null) {
        break missingId;
      }

      id = R.id.memberAccountText;
      TextView memberAccountText = ViewBindings.findChildViewById(rootView, id);
      if (memberAccountText == null) {
        break missingId;
      }

      id = R.id.memberID;
      TextView memberID = ViewBindings.findChildViewById(rootView, id);
      if (memberID == null) {
        break missingId;
      }

      id = R.id.memberIDBox;
      RelativeLayout memberIDBox = ViewBindings.findChildViewById(rootView, id);
      if (memberIDBox == null) {
        break missingId;
      }

      id = R.id.memberName;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.memberNameBox;
      RelativeLayout memberNameBox = ViewBindings.findChildViewById(rootView, id);
      if (memberNameBox == null) {
        break missingId;
      }

      id = R.id.memberNameText;
      TextView memberNameText = ViewBindings.findChildViewById(rootView, id);
      if (memberNameText == null) {
        break missingId;
      }

      id = R.id.memberPermission;
      TextView memberPermission = ViewBindings.findChildViewById(rootView, id);
      if (memberPermission == null) {
        break missingId;
      }

      id = R.id.memberPermissionBox;
      RelativeLayout memberPermissionBox = ViewBindings.findChildViewById(rootView, id);
      if (memberPermissionBox == null) {
        break missingId;
      }

      id = R.id.memberUIDText;
      TextView memberUIDText = ViewBindings.findChildViewById(rootView, id);
      if (memberUIDText == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.permissionText;
      TextView permissionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ConstraintLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.projectTransferBox;
      RelativeLayout projectTransferBox = ViewBindings.findChildViewById(rootView, id);
      if (projectTransferBox == null) {
        break missingId;
      }

      id = R.id.projectTransferText;
      TextView projectTransferText = ViewBindings.findChildViewById(rootView, id);
      if (projectTransferText == null) {
        break missingId;
      }

      // Last of the twenty-three lookups; once it passes, control falls through to the constructor
      // call and never reaches the exception code below the block.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again here and also passed as manageMemberActivityRoot, so both fields
      // refer to one object.
      return new ActivityManageMemberBinding((ConstraintLayout) rootView, SettingTextCenter,
          deleteFamilyBox, deleteMember, deleteMemberBox, dir3, dir4, manageMemberActivityRoot,
          memberAccount, memberAccountBox, memberAccountText, memberID, memberIDBox, memberName,
          memberNameBox, memberNameText, memberPermission, memberPermissionBox, memberUIDText,
          myToolbar, permissionText, progressBar, projectTransferBox, projectTransferText, toolbar);
    }
    // Runs only after a break, with id still holding the failed lookup; getResourceName turns it
    // into a package:type/entry name, so the message names the view, not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
