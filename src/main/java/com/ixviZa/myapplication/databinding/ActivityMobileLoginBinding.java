/*
 * Binds the activity_mobile_login layout to typed final fields: a logo image, a phone input, a
 * login button and a privacy text, all under a RelativeLayout root. Both inflate methods end in
 * bind, which finds the four children by id in order and builds the object only if none is
 * missing, otherwise it throws NullPointerException naming the first absent id.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class ActivityMobileLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView authLogo;

  /**
   * The same object as rootView, taken from the cast root in bind rather than from an id lookup.
   */
  @NonNull
  public final RelativeLayout authRoot;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView privacyTv;

  /**
   * Private, reached only from bind once all four lookups have succeeded.
   */
  private ActivityMobileLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView authLogo,
      @NonNull RelativeLayout authRoot, @NonNull Button loginBtn, @NonNull EditText phoneEt,
      @NonNull TextView privacyTv) {
    this.rootView = rootView;
    this.authLogo = authLogo;
    this.authRoot = authRoot;
    this.loginBtn = loginBtn;
    this.phoneEt = phoneEt;
    this.privacyTv = privacyTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself for bind; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_mobile_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.auth_logo;
      ImageView authLogo = ViewBindings.findChildViewById(rootView, id);
      if (authLogo == null) {
        break missingId;
      }

      // Needs no lookup, but a root that is not a RelativeLayout throws ClassCastException here,
      // before login_btn is searched.
      RelativeLayout authRoot = (RelativeLayout) rootView;

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.privacy_tv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      return new ActivityMobileLoginBinding((RelativeLayout) rootView, authLogo, authRoot, loginBtn,
          phoneEt, privacyTv);
    }
    // id still holds the lookup that failed, and getResourceName gives its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
