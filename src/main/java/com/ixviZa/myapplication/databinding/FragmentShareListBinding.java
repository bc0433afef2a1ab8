/*
 * Declares the data-binding type for fragment_share_list, which exposes no child view fields. The
 * inflate and bind overloads delegate to ViewDataBinding with this layout's id. The overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;

public abstract class FragmentShareListBinding extends ViewDataBinding {
  /**
   * The local field count goes straight to ViewDataBinding; the concrete subclass passes 0.
   */
  protected FragmentShareListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and calls the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShareListBinding>inflateInternal(inflater, R.layout.fragment_share_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach set to false leaves the result detached, so the caller must attach
    // getRoot().
    return ViewDataBinding.<FragmentShareListBinding>inflateInternal(inflater, R.layout.fragment_share_list, null, false, component);
  }

  @NonNull
  public static FragmentShareListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareListBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type, which is then cast to this class.
    return (FragmentShareListBinding)bind(component, view, R.layout.fragment_share_list);
  }
}
