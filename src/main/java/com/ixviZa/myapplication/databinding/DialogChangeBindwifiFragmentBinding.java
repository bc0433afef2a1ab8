/*
 * Declares typed view fields for the dialog_change_bindwifi_fragment layout: two buttons, a
 * container, two TextInputLayouts with two TextInputEditTexts, and two text views. It also
 * provides static factories that inflate or bind the layout. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and overloads
 * without a component use DataBindingUtil.getDefaultComponent(). The concrete subclass assigns the
 * fields through the protected constructor, and they never change after that.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixviZa.myapplication.R;

public abstract class DialogChangeBindwifiFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final TextInputEditText inputEditText2;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  /**
   * The parameter order is the order the subclass must pass views in. It does not follow slot
   * order; for example, cancelButton arrives from slot 7 and confirmButton from slot 6.
   */
  protected DialogChangeBindwifiFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelButton, Button confirmButton,
      ConstraintLayout constraintLayout3, TextInputEditText inputEditText,
      TextInputEditText inputEditText2, TextInputLayout textInputLayout,
      TextInputLayout textInputLayout2, TextView textView15, TextView textView16) {
    // _localFieldCount tells the base class how many observable fields to watch; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.constraintLayout3 = constraintLayout3;
    this.inputEditText = inputEditText;
    this.inputEditText2 = inputEditText2;
    this.textInputLayout = textInputLayout;
    this.textInputLayout2 = textInputLayout2;
    this.textView15 = textView15;
    this.textView16 = textView16;
  }

  @NonNull
  public static DialogChangeBindwifiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root and attachToRoot are passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogChangeBindwifiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and returns its binding typed as this class.
    return ViewDataBinding.<DialogChangeBindwifiFragmentBinding>inflateInternal(inflater, R.layout.dialog_change_bindwifi_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChangeBindwifiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogChangeBindwifiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed null parent and false attach, matching the overload above.
    return ViewDataBinding.<DialogChangeBindwifiFragmentBinding>inflateInternal(inflater, R.layout.dialog_change_bindwifi_fragment, null, false, component);
  }

  public static DialogChangeBindwifiFragmentBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogChangeBindwifiFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind builds the binding registered for this layout id. The cast holds because
    // DialogChangeBindwifiFragmentBindingImpl extends this class.
    return (DialogChangeBindwifiFragmentBinding)bind(component, view, R.layout.dialog_change_bindwifi_fragment);
  }
}
