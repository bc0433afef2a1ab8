/*
 * A concrete binding for activity_language_manager, which has no variables and no expressions. It
 * only collects the root and the eleven views that have ids, and it keeps the dirty flag that
 * ViewDataBinding expects. The public constructor maps the view tree into an array, and the
 * private one casts each slot into the fields of the base class. executeBindings only clears the
 * flag, since there is nothing to write into the views.
 */
package com.ixviZa.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public class ActivityLanguageManagerBindingImpl extends ActivityLanguageManagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // these slots run from 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myToolbar, 1);
        sViewsWithIds.put(R.id.follow_system_row, 2);
        sViewsWithIds.put(R.id.follow_system_check, 3);
        sViewsWithIds.put(R.id.simplified_chinese_row, 4);
        sViewsWithIds.put(R.id.simplified_chinese_check, 5);
        sViewsWithIds.put(R.id.traditional_chinese_row, 6);
        sViewsWithIds.put(R.id.traditional_chinese_check, 7);
        sViewsWithIds.put(R.id.english_row, 8);
        sViewsWithIds.put(R.id.english_check, 9);
        sViewsWithIds.put(R.id.current_language_value, 10);
        sViewsWithIds.put(R.id.current_language_code_value, 11);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityLanguageManagerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: slot 0 plus the 11 mapped views. sIncludes is null, so no included
        // layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityLanguageManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, which matches onFieldChange never observing anything. Each cast
        // reads the slot assigned in sViewsWithIds; for example, current_language_code_value was
        // put at 11, so bindings[11] becomes currentLanguageCodeValue.
        super(bindingComponent, root, 0
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[2]
            , (MyToolBar) bindings[1]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first rebind is requested. This replaces the all-ones
        // starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used, because there are no variables to track separately.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
