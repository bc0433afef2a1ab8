/*
 * Binds the child views of the activity_more_setting layout to public final fields, with the root
 * kept private behind getRoot. The inflate overloads create the view tree, and bind resolves each
 * child by id. bind passes the views to the private constructor only if all of them are present,
 * and throws with the first missing id otherwise.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public final class ActivityMoreSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aboutApp;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final LinearLayout deleteAccount;

  @NonNull
  public final TextView logout;

  @NonNull
  public final LinearLayout multilingualSettings;

  @NonNull
  public final MyToolBar myToolBar;

  @NonNull
  public final LinearLayout personData;

  @NonNull
  public final LinearLayout sysManagePermission;

  @NonNull
  public final LinearLayout thirdSdkManagePermission;

  /**
   * Reachable only from bind, which guarantees every argument was found, so no field here is ever
   * null.
   */
  private ActivityMoreSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout aboutApp, @NonNull LinearLayout card, @NonNull LinearLayout deleteAccount,
      @NonNull TextView logout, @NonNull LinearLayout multilingualSettings,
      @NonNull MyToolBar myToolBar, @NonNull LinearLayout personData,
      @NonNull LinearLayout sysManagePermission, @NonNull LinearLayout thirdSdkManagePermission) {
    this.rootView = rootView;
    this.aboutApp = aboutApp;
    this.card = card;
    this.deleteAccount = deleteAccount;
    this.logout = logout;
    this.multilingualSettings = multilingualSettings;
    this.myToolBar = myToolBar;
    this.personData = personData;
    this.sysManagePermission = sysManagePermission;
    this.thirdSdkManagePermission = thirdSdkManagePermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching is done
    // separately so that root stays the inflated view rather than the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.activity_more_setting, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // The check order decides which id is reported. If about_app and card are both missing, the
      // block exits right after this lookup, with id still R.id.about_app.
      id = R.id.about_app;
      LinearLayout aboutApp = ViewBindings.findChildViewById(rootView, id);
      if (aboutApp == null) {
        break missingId;
      }

      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.delete_account;
      LinearLayout deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.multilingual_settings;
      LinearLayout multilingualSettings = ViewBindings.findChildViewById(rootView, id);
      if (multilingualSettings == null) {
        break missingId;
      }

      id = R.id.my_tool_bar;
      MyToolBar myToolBar = ViewBindings.findChildViewById(rootView, id);
      if (myToolBar == null) {
        break missingId;
      }

      id = R.id.person_data;
      LinearLayout personData = ViewBindings.findChildViewById(rootView, id);
      if (personData == null) {
        break missingId;
      }

      id = R.id.sys_manage_permission;
      LinearLayout sysManagePermission = ViewBindings.findChildViewById(rootView, id);
      if (sysManagePermission == null) {
        break missingId;
      }

      id = R.id.third_sdk_manage_permission;
      LinearLayout thirdSdkManagePermission = ViewBindings.findChildViewById(rootView, id);
      if (thirdSdkManagePermission == null) {
        break missingId;
      }

      // Runs only after all lookups have produced non-null views of the expected types.
      return new ActivityMoreSettingBinding((ConstraintLayout) rootView, aboutApp, card,
          deleteAccount, logout, multilingualSettings, myToolBar, personData, sysManagePermission,
          thirdSdkManagePermission);
    }
    // The numeric id is converted to its resource name so the message shows a readable identifier.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here stops a binding from being built with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
