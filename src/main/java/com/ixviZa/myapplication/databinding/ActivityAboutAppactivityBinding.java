/*
 * Binds the activity_about_appactivity layout to typed fields, so callers can reach its views
 * without calling findViewById. The inflate methods build the view tree without attaching it,
 * optionally add it to the parent, and hand it to bind. bind looks up each required child by id
 * and throws at the first one it cannot find. Otherwise it passes all of them to the private
 * constructor.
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

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public final class ActivityAboutAppactivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. The public field main holds the same object, because bind casts rootView
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appVersion;

  /**
   * This is the root itself, not a child found by id. So it can never be missing, but the layout's
   * root must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final RelativeLayout privacyLine;

  @NonNull
  public final LinearLayout sectionInfo;

  @NonNull
  public final LinearLayout sectionUpdate;

  @NonNull
  public final TextView serviceLink;

  @NonNull
  public final TextView updateSign;

  @NonNull
  public final RelativeLayout versionUpdate;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityAboutAppactivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull TextView appVersion,
      @NonNull ConstraintLayout main, @NonNull MyToolBar myToolbar,
      @NonNull RelativeLayout privacyLine, @NonNull LinearLayout sectionInfo,
      @NonNull LinearLayout sectionUpdate, @NonNull TextView serviceLink,
      @NonNull TextView updateSign, @NonNull RelativeLayout versionUpdate) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appVersion = appVersion;
    this.main = main;
    this.myToolbar = myToolbar;
    this.privacyLine = privacyLine;
    this.sectionInfo = sectionInfo;
    this.sectionUpdate = sectionUpdate;
    this.serviceLink = serviceLink;
    this.updateSign = updateSign;
    this.versionUpdate = versionUpdate;
  }

  /**
   * Returns the very view that was given to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the root's layout_ attributes
   * get no LayoutParams and the view is not attached anywhere.
   */
  @NonNull
  public static ActivityAboutAppactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutAppactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards. That way bind
    // receives the layout's own root and not the parent, while the parent still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_about_appactivity, parent, false);
    // Passing true requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root that was inflated elsewhere, as long as it is this layout's root
   * ConstraintLayout.
   */
  @NonNull
  public static ActivityAboutAppactivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup jump out while id still holds the failing id, so
    // a single throw below serves all ten lookups.
    missingId: {
      id = R.id.app_icon;
      // findChildViewById searches the children of rootView. Lookups run in field order, so the
      // first null decides the reported id. For example, if app_name and update_sign are both
      // missing, only app_name is named.
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other type. It is reached only
      // after the first three lookups have succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.myToolbar;
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.privacy_line;
      RelativeLayout privacyLine = ViewBindings.findChildViewById(rootView, id);
      if (privacyLine == null) {
        break missingId;
      }

      id = R.id.section_info;
      LinearLayout sectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (sectionInfo == null) {
        break missingId;
      }

      id = R.id.section_update;
      LinearLayout sectionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (sectionUpdate == null) {
        break missingId;
      }

      id = R.id.service_link;
      TextView serviceLink = ViewBindings.findChildViewById(rootView, id);
      if (serviceLink == null) {
        break missingId;
      }

      id = R.id.update_sign;
      TextView updateSign = ViewBindings.findChildViewById(rootView, id);
      if (updateSign == null) {
        break missingId;
      }

      id = R.id.version_update;
      RelativeLayout versionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (versionUpdate == null) {
        break missingId;
      }

      // Reached only when all ten lookups have found their view. rootView is cast again here for
      // the private root field.
      return new ActivityAboutAppactivityBinding((ConstraintLayout) rootView, appIcon, appName,
          appVersion, main, myToolbar, privacyLine, sectionInfo, sectionUpdate, serviceLink,
          updateSign, versionUpdate);
    }
    // getResourceName gives package:type/entry, for example
    // com.ixviZa.myapplication:id/app_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a binding with a null field, so every public field in a
    // returned binding is safe to use without a null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
