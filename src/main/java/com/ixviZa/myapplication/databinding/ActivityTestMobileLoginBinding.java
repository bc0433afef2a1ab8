/*
 * Finds the views of the activity_test_mobile_login layout once, checks that each exists and keeps
 * them in final fields beside the LinearLayout root. The views are edit fields, buttons, a check
 * box and text views. Both inflate overloads end in bind, which looks up 20 IDs in a fixed order.
 * bind stops at the first absent ID and throws a NullPointerException naming it. testMobileRoot is
 * not looked up; it is the root view itself, so it and getRoot() return the same object. Callers
 * read and wire up the views through these fields rather than through findViewById.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class ActivityTestMobileLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clineTv;

  @NonNull
  public final Button delScrip;

  @NonNull
  public final EditText etH5Url;

  @NonNull
  public final Button getUserInfo;

  @NonNull
  public final CheckBox getWebviewTitle;

  @NonNull
  public final Button h5Transmit;

  @NonNull
  public final EditText languageType;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final Button networkBtn;

  @NonNull
  public final EditText overTime;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView phoneValidateTv;

  @NonNull
  public final Button preGetphone;

  /**
   * Same object as rootView and getRoot(); bind assigns it by casting the root, with no ID lookup.
   */
  @NonNull
  public final LinearLayout testMobileRoot;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final TextView tokenValidateTv;

  /**
   * Declared as a plain View, so a view of any class under this ID is accepted.
   */
  @NonNull
  public final View umcsdkTitleLine;

  @NonNull
  public final Button validatePhoneBt;

  @NonNull
  public final TextView wapLogin1;

  @NonNull
  public final Button wapLoginDisplay;

  @NonNull
  public final Button wapLoginDisplayWindow;

  /**
   * Only bind calls this, and only once all 20 lookups have succeeded, so no field is ever null.
   * Arguments follow field names alphabetically, not layout order, and two arguments of the same
   * type could be swapped without a compile error.
   */
  private ActivityTestMobileLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clineTv, @NonNull Button delScrip, @NonNull EditText etH5Url,
      @NonNull Button getUserInfo, @NonNull CheckBox getWebviewTitle, @NonNull Button h5Transmit,
      @NonNull EditText languageType, @NonNull LinearLayout loginLayout,
      @NonNull Button networkBtn, @NonNull EditText overTime, @NonNull EditText phoneEt,
      @NonNull TextView phoneValidateTv, @NonNull Button preGetphone,
      @NonNull LinearLayout testMobileRoot, @NonNull TextView textVersion,
      @NonNull TextView tokenValidateTv, @NonNull View umcsdkTitleLine,
      @NonNull Button validatePhoneBt, @NonNull TextView wapLogin1, @NonNull Button wapLoginDisplay,
      @NonNull Button wapLoginDisplayWindow) {
    this.rootView = rootView;
    this.clineTv = clineTv;
    this.delScrip = delScrip;
    this.etH5Url = etH5Url;
    this.getUserInfo = getUserInfo;
    this.getWebviewTitle = getWebviewTitle;
    this.h5Transmit = h5Transmit;
    this.languageType = languageType;
    this.loginLayout = loginLayout;
    this.networkBtn = networkBtn;
    this.overTime = overTime;
    this.phoneEt = phoneEt;
    this.phoneValidateTv = phoneValidateTv;
    this.preGetphone = preGetphone;
    this.testMobileRoot = testMobileRoot;
    this.textVersion = textVersion;
    this.tokenValidateTv = tokenValidateTv;
    this.umcsdkTitleLine = umcsdkTitleLine;
    this.validatePhoneBt = validatePhoneBt;
    this.wapLogin1 = wapLogin1;
    this.wapLoginDisplay = wapLoginDisplay;
    this.wapLoginDisplayWindow = wapLoginDisplayWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, narrowing the ViewBinding return type.
    return rootView;
  }

  @NonNull
  public static ActivityTestMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a parent and is not attached; the caller adds
    // it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestMobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent supplies layout params
    // during inflation while the view is added by hand below.
    View root = inflater.inflate(R.layout.activity_test_mobile_login, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestMobileLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first ID not found,
    // and the remaining lookups never run.
    missingId: {
      id = R.id.cline_tv;
      // findChildViewById searches the root's descendants; the result is cast to the declared
      // type, so a view of another class under this ID throws ClassCastException rather than the
      // missing-view error.
      TextView clineTv = ViewBindings.findChildViewById(rootView, id);
      if (clineTv == null) {
        break missingId;
      }

      id = R.id.del_scrip;
      Button delScrip = ViewBindings.findChildViewById(rootView, id);
      if (delScrip == null) {
        break missingId;
      }

      id = R.id.et_h5_url;
      EditText etH5Url = ViewBindings.findChildViewById(rootView, id);
      if (etH5Url == null) {
        break missingId;
      }

      id = R.id.get_user_info;
      Button getUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (getUserInfo == null) {
        break missingId;
      }

      id = R.id.get_webview_title;
      // The view under get_webview_title must be a CheckBox or a subclass of it, or the assignment
      // throws ClassCastException.
      CheckBox getWebviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (getWebviewTitle == null) {
        break missingId;
      }

      id = R.id.h5_transmit;
      Button h5Transmit = ViewBindings.findChildViewById(rootView, id);
      if (h5Transmit == null) {
        break missingId;
      }

      id = R.id.language_type;
      EditText languageType = ViewBindings.findChildViewById(rootView, id);
      if (languageType == null) {
        break missingId;
      }

      id = R.id.login_layout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.network_btn;
      Button networkBtn = ViewBindings.findChildViewById(rootView, id);
      if (networkBtn == null) {
        break missingId;
      }

      id = R.id.over_time;
      EditText overTime = ViewBindings.findChildViewById(rootView, id);
      if (overTime == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phone_validate_tv;
      TextView phoneValidateTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneValidateTv == null) {
        break missingId;
      }

      id = R.id.pre_getphone;
      Button preGetphone = ViewBindings.findChildViewById(rootView, id);
      if (preGetphone == null) {
        break missingId;
      }

      // The root needs no ID check because it is the view bind was given; if it is not a
      // LinearLayout, this cast throws ClassCastException.
      LinearLayout testMobileRoot = (LinearLayout) rootView;

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.token_validate_tv;
      TextView tokenValidateTv = ViewBindings.findChildViewById(rootView, id);
      if (tokenValidateTv == null) {
        break missingId;
      }

      id = R.id.umcsdk_title_line;
      View umcsdkTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (umcsdkTitleLine == null) {
        break missingId;
      }

      id = R.id.validate_phone_bt;
      Button validatePhoneBt = ViewBindings.findChildViewById(rootView, id);
      if (validatePhoneBt == null) {
        break missingId;
      }

      id = R.id.wap_login1;
      TextView wapLogin1 = ViewBindings.findChildViewById(rootView, id);
      if (wapLogin1 == null) {
        break missingId;
      }

      id = R.id.wap_login_display;
      Button wapLoginDisplay = ViewBindings.findChildViewById(rootView, id);
      if (wapLoginDisplay == null) {
        break missingId;
      }

      id = R.id.wap_login_display_window;
      Button wapLoginDisplayWindow = ViewBindings.findChildViewById(rootView, id);
      if (wapLoginDisplayWindow == null) {
        break missingId;
      }

      // The same rootView is passed twice, once as the private root and once as testMobileRoot.
      return new ActivityTestMobileLoginBinding((LinearLayout) rootView, clineTv, delScrip,
          etH5Url, getUserInfo, getWebviewTitle, h5Transmit, languageType, loginLayout, networkBtn,
          overTime, phoneEt, phoneValidateTv, preGetphone, testMobileRoot, textVersion,
          tokenValidateTv, umcsdkTitleLine, validatePhoneBt, wapLogin1, wapLoginDisplay,
          wapLoginDisplayWindow);
    }
    // For example, if phone_et is absent, the lookups from cline_tv through over_time succeed and
    // id is left as R.id.phone_et. The message then ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported only through this message; no other state records which lookup
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
