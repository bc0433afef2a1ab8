/*
 * Concrete binding for power_work_dialog that has no variables or expressions and only resolves
 * views. The static id table gives each of the 22 ids an index from 1 to 22. mapBindings walks the
 * root into a 23-slot array with the root at index 0, and the private constructor casts each slot
 * to its field type. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under
 * the instance lock. Because executeBindings touches no views, a rebind only clears the flag.
 */
package com.ixviZa.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;

public class PowerWorkDialogBindingImpl extends PowerWorkDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Keys are view ids and values are slot indexes in the bindings array. Index 0 is left for the
    // root, so the highest index, 22, makes the array size 23 that the constructor passes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.constraintLayout3, 1);
    sViewsWithIds.put(R.id.power_work_select_title, 2);
    sViewsWithIds.put(R.id.close, 3);
    sViewsWithIds.put(R.id.select01, 4);
    sViewsWithIds.put(R.id.selected_mode01, 5);
    sViewsWithIds.put(R.id.radio_button_01, 6);
    sViewsWithIds.put(R.id.selected_content01, 7);
    sViewsWithIds.put(R.id.line1, 8);
    sViewsWithIds.put(R.id.select02, 9);
    sViewsWithIds.put(R.id.selected_mode02, 10);
    sViewsWithIds.put(R.id.radio_button_02, 11);
    sViewsWithIds.put(R.id.selected_content02, 12);
    sViewsWithIds.put(R.id.line2, 13);
    sViewsWithIds.put(R.id.select03, 14);
    sViewsWithIds.put(R.id.selected_mode03, 15);
    sViewsWithIds.put(R.id.radio_button_03, 16);
    sViewsWithIds.put(R.id.selected_content03, 17);
    sViewsWithIds.put(R.id.line3, 18);
    sViewsWithIds.put(R.id.select04, 19);
    sViewsWithIds.put(R.id.selected_mode04, 20);
    sViewsWithIds.put(R.id.btn, 21);
    sViewsWithIds.put(R.id.selected_content04, 22);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with all bits set; the constructor's invalidateAll replaces it with 1.
   */
  private long mDirtyFlags = -1L;

  public PowerWorkDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private PowerWorkDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The super arguments follow the parent's parameter order, not slot order: btn comes first but
    // lives in slot 21. The 0 says no observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.Switch) bindings[21]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[18]
        , (android.widget.TextView) bindings[2]
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.RadioButton) bindings[11]
        , (android.widget.RadioButton) bindings[16]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[20]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag; setRootTag then stores this binding on the root so that it can be
    // found from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports every variable id as set without storing anything, so no variable ever reaches the
    // views.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a change notification never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets the flags; there are no bound expressions to apply to the views.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
