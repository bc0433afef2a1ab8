/*
 * Declares the retrieve-password screen's views as non-null final fields and gives static entry
 * points that produce a binding for layout activity_retrieve_pw. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and both bind overloads end in ViewDataBinding.bind. When no
 * component is passed, each uses DataBindingUtil's default component. Subclasses supply the views
 * through the protected constructor, which stores them once the base class has its component, root
 * and count of observed fields.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public abstract class ActivityRetrievePwBinding extends ViewDataBinding {
  @NonNull
  public final EditText EmailText;

  @NonNull
  public final EditText PwText;

  @NonNull
  public final Button RegisterButton;

  @NonNull
  public final LinearLayout checkLinear;

  @NonNull
  public final TextView checkText;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final EditText passwordConfirmInputLayout;

  @NonNull
  public final EditText phoneCheckText;

  @NonNull
  public final LinearLayout phoneCodeInputLayout;

  @NonNull
  public final AppCompatButton sendCodeButton;

  @NonNull
  public final TextView textViewFW;

  /**
   * Subclasses must pass views in this parameter order. Swapping two views of the same class, such
   * as two of the four EditText parameters, would compile but bind the wrong widgets.
   */
  protected ActivityRetrievePwBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText EmailText, EditText PwText, Button RegisterButton, LinearLayout checkLinear,
      TextView checkText, CheckBox checkbox, MyToolBar myToolbar,
      EditText passwordConfirmInputLayout, EditText phoneCheckText, LinearLayout phoneCodeInputLayout,
      AppCompatButton sendCodeButton, TextView textViewFW) {
    super(_bindingComponent, _root, _localFieldCount);
    this.EmailText = EmailText;
    this.PwText = PwText;
    this.RegisterButton = RegisterButton;
    this.checkLinear = checkLinear;
    this.checkText = checkText;
    this.checkbox = checkbox;
    this.myToolbar = myToolbar;
    this.passwordConfirmInputLayout = passwordConfirmInputLayout;
    this.phoneCheckText = phoneCheckText;
    this.phoneCodeInputLayout = phoneCodeInputLayout;
    this.sendCodeButton = sendCodeButton;
    this.textViewFW = textViewFW;
  }

  @NonNull
  public static ActivityRetrievePwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set through DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityRetrievePwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded to the inflater, and the result is the binding for the inflated
    // layout whether or not it was added to root.
    return ViewDataBinding.<ActivityRetrievePwBinding>inflateInternal(inflater, R.layout.activity_retrieve_pw, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRetrievePwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityRetrievePwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRetrievePwBinding>inflateInternal(inflater, R.layout.activity_retrieve_pw, null, false, component);
  }

  @NonNull
  public static ActivityRetrievePwBinding bind(@NonNull View view) {
    // Unlike the inflate paths, nothing is inflated here, so view must already be the root of an
    // inflated activity_retrieve_pw.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityRetrievePwBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding to create for view, and the result is then
    // cast to this type.
    return (ActivityRetrievePwBinding)bind(component, view, R.layout.activity_retrieve_pw);
  }
}
