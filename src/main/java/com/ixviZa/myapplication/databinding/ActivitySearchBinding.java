/*
 * Looks up the seven child views of the activity_search layout once and keeps them in final
 * fields, with the ConstraintLayout root returned by getRoot. Both inflate overloads end in bind.
 * bind checks every required ID in turn and fails with a NullPointerException naming the first one
 * that is absent. Callers then use the public fields instead of calling findViewById themselves.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSearchBar;

  @NonNull
  public final EditText searchInputBox;

  @NonNull
  public final RecyclerView searchResultList;

  @NonNull
  public final GridLayout suggestGrid;

  @NonNull
  public final TextView tvSuggestTitle;

  @NonNull
  public final ConstraintLayout warnBox;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is null.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llSearchBar, @NonNull EditText searchInputBox,
      @NonNull RecyclerView searchResultList, @NonNull GridLayout suggestGrid,
      @NonNull TextView tvSuggestTitle, @NonNull ConstraintLayout warnBox) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llSearchBar = llSearchBar;
    this.searchInputBox = searchInputBox;
    this.searchResultList = searchResultList;
    this.suggestGrid = suggestGrid;
    this.tvSuggestTitle = tvSuggestTitle;
    this.warnBox = warnBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a parent and is not attached; the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params, and the view is added by hand below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first ID that was not
    // found, and the lookups after it never run.
    missingId: {
      id = R.id.iv_back;
      // findChildViewById searches the root's descendants; the result is cast to the declared
      // type, so a view of another class under this ID throws ClassCastException.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_search_bar;
      LinearLayout llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.search_input_box;
      EditText searchInputBox = ViewBindings.findChildViewById(rootView, id);
      if (searchInputBox == null) {
        break missingId;
      }

      id = R.id.search_result_list;
      RecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.suggest_grid;
      GridLayout suggestGrid = ViewBindings.findChildViewById(rootView, id);
      if (suggestGrid == null) {
        break missingId;
      }

      id = R.id.tv_suggest_title;
      TextView tvSuggestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestTitle == null) {
        break missingId;
      }

      id = R.id.warn_box;
      ConstraintLayout warnBox = ViewBindings.findChildViewById(rootView, id);
      if (warnBox == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySearchBinding((ConstraintLayout) rootView, ivBack, llSearchBar,
          searchInputBox, searchResultList, suggestGrid, tvSuggestTitle, warnBox);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, if only
    // warn_box is absent, the first six lookups pass and the message names the warn_box ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
