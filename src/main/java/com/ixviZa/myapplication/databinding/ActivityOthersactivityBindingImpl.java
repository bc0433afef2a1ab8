/*
 * Binds the activity_othersactivity layout. mapBindings walks the inflated tree once and fills a
 * fourteen-slot array using the id-to-slot table built in the static block. The constructor then
 * hands those slots to the parent's fields and keeps the RelativeLayout root. After that, the
 * ViewDataBinding dirty-flag cycle runs with no expressions: invalidateAll sets one flag and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is still
 * set.
 */
package com.ixviZa.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixviZa.myapplication.R;

public class ActivityOthersactivityBindingImpl extends ActivityOthersactivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 13 map view ids. Slot 0 is left for the root, which mapBindings finds through
        // its tag.
        sViewsWithIds.put(R.id.myToolbar, 1);
        sViewsWithIds.put(R.id.tz_box, 2);
        sViewsWithIds.put(R.id.tz_title, 3);
        sViewsWithIds.put(R.id.tz_btn, 4);
        sViewsWithIds.put(R.id.sim_box, 5);
        sViewsWithIds.put(R.id.sim_title, 6);
        sViewsWithIds.put(R.id.sim_btn, 7);
        sViewsWithIds.put(R.id.expandable_layout01, 8);
        sViewsWithIds.put(R.id.linearLayout12, 9);
        sViewsWithIds.put(R.id.sim_warn, 10);
        sViewsWithIds.put(R.id.sim_radio_box, 11);
        sViewsWithIds.put(R.id.innerSIM, 12);
        sViewsWithIds.put(R.id.externalSIM, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityOthersactivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length: thirteen id slots plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityOthersactivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent constructor's parameter order, not slot order. For example,
        // expandableLayout01 comes first but is read from slot 8.
        super(bindingComponent, root, 0
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[8]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.ixviZa.myapplication.common.myview.MyToolBar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The root is a RelativeLayout, unlike the ConstraintLayout fields inside it. Its tag is
        // cleared after mapping has read it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending, so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones starting value to the single bit that this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings has cleared the flag.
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
        // With a local field count of 0, no observable field is registered, so there is no change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding step, since the layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
