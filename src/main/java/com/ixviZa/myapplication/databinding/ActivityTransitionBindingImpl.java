/*
 * Connects the views of the transition activity's layout to the fields of
 * ActivityTransitionBinding and tracks whether a rebind is pending. The public constructor has
 * mapBindings walk the inflated view tree and fill a 33-slot array, using sViewsWithIds to place
 * each view by its resource id. The private constructor then casts those slots into the
 * superclass's view fields and keeps slot 0 as the root. The layout has no variables or observed
 * fields, so executeBindings only clears mDirtyFlags, and invalidateAll and hasPendingBindings
 * read and write that one flag word under the instance lock.
 */
package com.ixviZa.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;

public class ActivityTransitionBindingImpl extends ActivityTransitionBinding {

    /**
     * Null because the layout embeds no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // these run from 1 to 32 and the array built in the constructor needs 33 entries. Changing
        // a number here also means changing the matching cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.myToolbar, 1);
        sViewsWithIds.put(R.id.dev_data, 2);
        sViewsWithIds.put(R.id.settingTitle, 3);
        sViewsWithIds.put(R.id.imageView8, 4);
        sViewsWithIds.put(R.id.textView45, 5);
        sViewsWithIds.put(R.id.devSN_text, 6);
        sViewsWithIds.put(R.id.sport_notice, 7);
        sViewsWithIds.put(R.id.setting_icon7, 8);
        sViewsWithIds.put(R.id.SettingTextRight7, 9);
        sViewsWithIds.put(R.id.expandable_layout01, 10);
        sViewsWithIds.put(R.id.ExpandableLayoutList, 11);
        sViewsWithIds.put(R.id.frequency_limiting, 12);
        sViewsWithIds.put(R.id.frequency_limiting_settingTextRight, 13);
        sViewsWithIds.put(R.id.subscribe, 14);
        sViewsWithIds.put(R.id.subscribe_switch, 15);
        sViewsWithIds.put(R.id.sys_and_update, 16);
        sViewsWithIds.put(R.id.sys_and_update_icon, 17);
        sViewsWithIds.put(R.id.sys_and_update_text, 18);
        sViewsWithIds.put(R.id.sys_and_update_text_right, 19);
        sViewsWithIds.put(R.id.updateContext18, 20);
        sViewsWithIds.put(R.id.expandable_system_all, 21);
        sViewsWithIds.put(R.id.ExpandableLayoutSystemAll, 22);
        sViewsWithIds.put(R.id.devStatus, 23);
        sViewsWithIds.put(R.id.devStatus_rightText, 24);
        sViewsWithIds.put(R.id.devType, 25);
        sViewsWithIds.put(R.id.devType_rightText, 26);
        sViewsWithIds.put(R.id.devSN, 27);
        sViewsWithIds.put(R.id.devSN_leftText, 28);
        sViewsWithIds.put(R.id.devSN_rightText, 29);
        sViewsWithIds.put(R.id.settingListView21, 30);
        sViewsWithIds.put(R.id.setting_icon21, 31);
        sViewsWithIds.put(R.id.SettingTextRight21, 32);
    }
    /**
     * The root RelativeLayout taken from slot 0. It is kept here because no superclass field
     * receives it.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Starts at -1L, with every bit set, so hasPendingBindings reports true from construction
     * until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used because the layout binds no expressions; any non-zero value
                // means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released. It schedules executeBindings rather than running it
        // here.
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
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    public ActivityTransitionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the slot count: the root plus the 32 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityTransitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass constructor's parameter order, not in slot order; for
        // example bindings[11] (ExpandableLayoutList) comes first. The 0 is the number of observed
        // local fields. Each cast must match the view's actual type in the layout, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[10]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (com.ixviZa.myapplication.common.myview.MyToolBar) bindings[1]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that the layout places on the root for mapBindings, so the view does not
        // keep it after mapping.
        this.rootLayout.setTag(null);
        // Links this binding to root so it can be looked up from the view later.
        setRootTag(root);
        // Marks the binding dirty so that a first executeBindings is scheduled.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply. Clearing the flags is what makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
