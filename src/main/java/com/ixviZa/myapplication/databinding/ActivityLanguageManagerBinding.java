/*
 * Declares the typed view fields of the activity_language_manager layout on top of data binding's
 * ViewDataBinding, together with the static inflate and bind methods that create it. Each of these
 * methods ends in a ViewDataBinding static helper that is given this layout's id and a binding
 * component. The non-deprecated overloads supply that component from
 * DataBindingUtil.getDefaultComponent(). The class is abstract: a concrete subclass passes the
 * views to the constructor and implements the rebinding logic.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

/**
 * Holds no state of its own beyond the view fields. Dirty tracking and rebinding live in
 * ViewDataBinding and the subclass.
 */
public abstract class ActivityLanguageManagerBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentLanguageCodeValue;

  @NonNull
  public final TextView currentLanguageValue;

  @NonNull
  public final TextView englishCheck;

  @NonNull
  public final LinearLayout englishRow;

  @NonNull
  public final TextView followSystemCheck;

  @NonNull
  public final LinearLayout followSystemRow;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final TextView simplifiedChineseCheck;

  @NonNull
  public final LinearLayout simplifiedChineseRow;

  @NonNull
  public final TextView traditionalChineseCheck;

  @NonNull
  public final LinearLayout traditionalChineseRow;

  /**
   * Protected, so only subclasses can construct it. _bindingComponent, _root and _localFieldCount
   * go straight to ViewDataBinding, and the views are stored as given, without checks.
   */
  protected ActivityLanguageManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currentLanguageCodeValue, TextView currentLanguageValue, TextView englishCheck,
      LinearLayout englishRow, TextView followSystemCheck, LinearLayout followSystemRow,
      MyToolBar myToolbar, TextView simplifiedChineseCheck, LinearLayout simplifiedChineseRow,
      TextView traditionalChineseCheck, LinearLayout traditionalChineseRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentLanguageCodeValue = currentLanguageCodeValue;
    this.currentLanguageValue = currentLanguageValue;
    this.englishCheck = englishCheck;
    this.englishRow = englishRow;
    this.followSystemCheck = followSystemCheck;
    this.followSystemRow = followSystemRow;
    this.myToolbar = myToolbar;
    this.simplifiedChineseCheck = simplifiedChineseCheck;
    this.simplifiedChineseRow = simplifiedChineseRow;
    this.traditionalChineseCheck = traditionalChineseCheck;
    this.traditionalChineseRow = traditionalChineseRow;
  }

  @NonNull
  public static ActivityLanguageManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null when none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ActivityLanguageManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for it. The explicit type
    // argument casts the result to this class.
    return ViewDataBinding.<ActivityLanguageManagerBinding>inflateInternal(inflater, R.layout.activity_language_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanguageManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ActivityLanguageManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageManagerBinding>inflateInternal(inflater, R.layout.activity_language_manager, null, false, component);
  }

  /**
   * Binds an existing view hierarchy instead of inflating one. view should be the root of a
   * hierarchy inflated from activity_language_manager.
   */
  public static ActivityLanguageManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static ActivityLanguageManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout id. That call returns the base type,
    // and the cast narrows it to this class.
    return (ActivityLanguageManagerBinding)bind(component, view, R.layout.activity_language_manager);
  }
}
