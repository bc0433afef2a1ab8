/*
 * Declares typed view fields for the activity_tzselect_list layout (a toolbar, a search field, a
 * RecyclerView and the root ConstraintLayout), along with static entry points that inflate or bind
 * that layout. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_tzselect_list. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the field
 * values through the protected constructor.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public abstract class ActivityTzselectListBinding extends ViewDataBinding {
  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final RecyclerView timezoneRecyclerView;

  @NonNull
  public final ConstraintLayout tzSelectListRoot;

  /**
   * Each field is final and set once here. _localFieldCount is forwarded so the base class knows
   * how many observable fields this binding watches.
   */
  protected ActivityTzselectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyToolBar myToolbar, EditText searchEditText, RecyclerView timezoneRecyclerView,
      ConstraintLayout tzSelectListRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myToolbar = myToolbar;
    this.searchEditText = searchEditText;
    this.timezoneRecyclerView = timezoneRecyclerView;
    this.tzSelectListRoot = tzSelectListRoot;
  }

  @NonNull
  public static ActivityTzselectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true, the new view is added as a
    // child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityTzselectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed as this
    // class.
    return ViewDataBinding.<ActivityTzselectListBinding>inflateInternal(inflater, R.layout.activity_tzselect_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTzselectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityTzselectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTzselectListBinding>inflateInternal(inflater, R.layout.activity_tzselect_list, null, false, component);
  }

  public static ActivityTzselectListBinding bind(@NonNull View view) {
    // For a view that is already inflated from this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityTzselectListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind creates the binding for this layout id over view. The cast holds because
    // ActivityTzselectListBindingImpl extends this class.
    return (ActivityTzselectListBinding)bind(component, view, R.layout.activity_tzselect_list);
  }
}
