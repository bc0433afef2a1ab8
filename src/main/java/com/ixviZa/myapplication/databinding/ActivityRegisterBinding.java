/*
 * Declares the data-binding class for the activity_register layout. It holds thirteen view
 * references: four EditTexts, a checkbox row with its text, two buttons, a progress bar, a
 * container LinearLayout, a TextView and the toolbar. Callers inflate the layout or bind an
 * existing view through the static methods. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the ones that take it, and those forward
 * R.layout.activity_register to ViewDataBinding.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final EditText PhoneYZText;

  @NonNull
  public final Button RegisterButton;

  @NonNull
  public final LinearLayout checkLinear;

  @NonNull
  public final TextView checkText;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText emailInputLayout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final EditText passwordConfirmInputLayout;

  @NonNull
  public final EditText passwordInputLayout;

  @NonNull
  public final LinearLayout phoneCodeInputLayout;

  @NonNull
  public final AppCompatButton sendCodeButton;

  @NonNull
  public final TextView textViewFW;

  /**
   * Every parameter is stored as-is in its final field. A subclass must pass the found views in
   * exactly this order.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText PhoneYZText, Button RegisterButton, LinearLayout checkLinear, TextView checkText,
      CheckBox checkbox, EditText emailInputLayout, ProgressBar loading, MyToolBar myToolbar,
      EditText passwordConfirmInputLayout, EditText passwordInputLayout,
      LinearLayout phoneCodeInputLayout, AppCompatButton sendCodeButton, TextView textViewFW) {
    super(_bindingComponent, _root, _localFieldCount);
    this.PhoneYZText = PhoneYZText;
    this.RegisterButton = RegisterButton;
    this.checkLinear = checkLinear;
    this.checkText = checkText;
    this.checkbox = checkbox;
    this.emailInputLayout = emailInputLayout;
    this.loading = loading;
    this.myToolbar = myToolbar;
    this.passwordConfirmInputLayout = passwordConfirmInputLayout;
    this.passwordInputLayout = passwordInputLayout;
    this.phoneCodeInputLayout = phoneCodeInputLayout;
    this.sendCodeButton = sendCodeButton;
    this.textViewFW = textViewFW;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true requires a non-null root, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and maps its views. A non-null component supplies the
    // binding adapters.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, for callers that place the root themselves.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    // Maps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is declared to return ViewDataBinding, so its result is cast to this type.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
