/*
 * Concrete binding for activity_sys_permission_manage. mapBindings fills an 18-slot array from the
 * layout. The constructor hands the 17 views with IDs to the superclass in that class's parameter
 * order and keeps the RelativeLayout root itself. With no variables or expressions, the only state
 * is the dirty flag, which invalidateAll sets and executeBindings clears.
 */
package com.ixviZa.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;

public class ActivitySysPermissionManageBindingImpl extends ActivitySysPermissionManageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myToolbar, 1);
        sViewsWithIds.put(R.id.local_permission, 2);
        sViewsWithIds.put(R.id.local_permission_open, 3);
        sViewsWithIds.put(R.id.ble_tool_permission, 4);
        sViewsWithIds.put(R.id.ble_tool_permission_open, 5);
        sViewsWithIds.put(R.id.camera_permission, 6);
        sViewsWithIds.put(R.id.camera_open, 7);
        sViewsWithIds.put(R.id.album_permission, 8);
        sViewsWithIds.put(R.id.album_permission_open, 9);
        sViewsWithIds.put(R.id.save_permission, 10);
        sViewsWithIds.put(R.id.save_permission_open, 11);
        sViewsWithIds.put(R.id.talk_permission, 12);
        sViewsWithIds.put(R.id.talk_permission_open, 13);
        sViewsWithIds.put(R.id.notification_permission, 14);
        sViewsWithIds.put(R.id.notification_permission_open, 15);
        sViewsWithIds.put(R.id.call_permission, 16);
        sViewsWithIds.put(R.id.call_permission_open, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySysPermissionManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root slot plus the 17 IDs mapped above; the count must exceed every slot
        // number in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySysPermissionManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, so each slot is picked
        // by its ID. albumPermission reads slot 8 and albumPermissionOpen slot 9, while myToolbar,
        // the eleventh argument, reads slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.ixviZa.myapplication.common.myview.MyToolBar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the flag drops from all ones to 1 and a rebind is
        // requested.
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
            // Any non-zero flag, including the all-ones starting value, means a rebind is still
            // due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, matching the local field count of 0, so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no bindings to apply, so clearing the flag is all this does; afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
