/*
 * Declares the data-binding class for the activity_net_online layout: sixteen public view fields,
 * set once through the protected constructor, plus static factories. The inflate and bind
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * overloads that take one. Those pass R.layout.activity_net_online to ViewDataBinding, which
 * inflates or maps the tree and returns the binding instance built for that layout.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

/**
 * Abstract, so callers obtain instances only through the static inflate and bind methods below.
 */
public abstract class ActivityNetOnlineBinding extends ViewDataBinding {
  @NonNull
  public final Button btnThereToFour;

  @NonNull
  public final TextInputEditText editSSIDPWText;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final ImageView resetWIFI;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextInputLayout textInputLayout3;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final LinearLayout wifiListLayout;

  /**
   * _localFieldCount tells the base class how many observable fields it must track. The concrete
   * subclass in this document passes 0.
   */
  protected ActivityNetOnlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnThereToFour, TextInputEditText editSSIDPWText, ImageView imageView7,
      ImageView imageView8, LinearLayout linearLayout2, MyToolBar myToolbar, ImageView resetWIFI,
      ScrollView scrollView2, TextInputLayout textInputLayout3, TextView textView,
      TextView textView10, TextView textView11, TextView textView12, TextView textView7,
      TextView textView9, LinearLayout wifiListLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnThereToFour = btnThereToFour;
    this.editSSIDPWText = editSSIDPWText;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.linearLayout2 = linearLayout2;
    this.myToolbar = myToolbar;
    this.resetWIFI = resetWIFI;
    this.scrollView2 = scrollView2;
    this.textInputLayout3 = textInputLayout3;
    this.textView = textView;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView7 = textView7;
    this.textView9 = textView9;
    this.wifiListLayout = wifiListLayout;
  }

  @NonNull
  public static ActivityNetOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot true requires a non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and binds it. A non-null component supplies the binding
    // adapters; null falls back to none.
    return ViewDataBinding.<ActivityNetOnlineBinding>inflateInternal(inflater, R.layout.activity_net_online, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNetOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, but with no parent and no attachment, so the caller must
    // place the returned root itself.
    return ViewDataBinding.<ActivityNetOnlineBinding>inflateInternal(inflater, R.layout.activity_net_online, null, false, component);
  }

  public static ActivityNetOnlineBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout instead of creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetOnlineBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is declared to return ViewDataBinding, so the result is cast to this type
    // here.
    return (ActivityNetOnlineBinding)bind(component, view, R.layout.activity_net_online);
  }
}
