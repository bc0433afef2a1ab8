/*
 * View binding for the login layout. inflate inflates the layout without attaching it, optionally
 * adds it to the parent, then passes the root to bind. bind looks up each child by id in a fixed
 * order, and at the first missing one it leaves a labeled block and throws a NullPointerException
 * naming that id. On success the constructor keeps the root as a FrameLayout and each found view
 * in a public final field, so callers reach views without further lookups.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

/**
 * Binding for activity_login, whose root is a FrameLayout; every child view is required.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Holds the root that bind cast to FrameLayout, which getRoot returns with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnsBox;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final TextView codeLogin;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Button login;

  @NonNull
  public final EditText password;

  @NonNull
  public final ImageView showBtn;

  @NonNull
  public final TextView signUp;

  @NonNull
  public final EditText username;

  @NonNull
  public final ImageView wxLogin;

  /**
   * Private, so instances come only from bind, which has already found every view.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnsBox,
      @NonNull CheckBox checkbox, @NonNull ImageView clearBtn, @NonNull TextView codeLogin,
      @NonNull TextView forgotPassword, @NonNull ProgressBar loading, @NonNull Button login,
      @NonNull EditText password, @NonNull ImageView showBtn, @NonNull TextView signUp,
      @NonNull EditText username, @NonNull ImageView wxLogin) {
    this.rootView = rootView;
    this.btnsBox = btnsBox;
    this.checkbox = checkbox;
    this.clearBtn = clearBtn;
    this.codeLogin = codeLogin;
    this.forgotPassword = forgotPassword;
    this.loading = loading;
    this.login = login;
    this.password = password;
    this.showBtn = showBtn;
    this.signUp = signUp;
    this.username = username;
    this.wxLogin = wxLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching and then adds the view itself, so the
    // returned root is the layout's own root rather than the parent. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported when several views are missing. If checkbox
    // and username are both absent, checkbox is named because it is checked first.
    missingId: {
      id = R.id.btns_box;
      LinearLayout btnsBox = ViewBindings.findChildViewById(rootView, id);
      if (btnsBox == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      ImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.code_login;
      TextView codeLogin = ViewBindings.findChildViewById(rootView, id);
      if (codeLogin == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.show_btn;
      ImageView showBtn = ViewBindings.findChildViewById(rootView, id);
      if (showBtn == null) {
        break missingId;
      }

      id = R.id.signUp;
      TextView signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.wx_login;
      ImageView wxLogin = ViewBindings.findChildViewById(rootView, id);
      if (wxLogin == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new ActivityLoginBinding((FrameLayout) rootView, btnsBox, checkbox, clearBtn,
          codeLogin, forgotPassword, loading, login, password, showBtn, signUp, username, wxLogin);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the
    // missing view rather than a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
