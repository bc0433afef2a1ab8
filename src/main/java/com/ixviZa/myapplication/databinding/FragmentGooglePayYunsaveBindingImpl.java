/*
 * Concrete binding for fragment_google_pay_yunsave. At construction it walks the inflated tree
 * once, collects the root and the twenty-six id-bearing views into an array by slot, and hands
 * them to the abstract parent's fields. The layout declares no variables or observables, so
 * setVariable, onFieldChange and executeBindings have nothing to bind. The only state is
 * mDirtyFlags, which invalidateAll raises and executeBindings clears, each under a lock on this.
 */
package com.ixviZa.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;

public class FragmentGooglePayYunsaveBindingImpl extends FragmentGooglePayYunsaveBinding  {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering
        // starts at 1, and the array size passed to mapBindings is 27.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout11, 1);
        sViewsWithIds.put(R.id.pay3d, 2);
        sViewsWithIds.put(R.id.textView29, 3);
        sViewsWithIds.put(R.id.pay7d, 4);
        sViewsWithIds.put(R.id.textView31, 5);
        sViewsWithIds.put(R.id.pay30d, 6);
        sViewsWithIds.put(R.id.textView32, 7);
        sViewsWithIds.put(R.id.linearLayout12, 8);
        sViewsWithIds.put(R.id.radioGroupPay, 9);
        sViewsWithIds.put(R.id.radioButton2, 10);
        sViewsWithIds.put(R.id.radioButton3, 11);
        sViewsWithIds.put(R.id.radioButton4, 12);
        sViewsWithIds.put(R.id.radioButton5, 13);
        sViewsWithIds.put(R.id.money1, 14);
        sViewsWithIds.put(R.id.money2, 15);
        sViewsWithIds.put(R.id.money3, 16);
        sViewsWithIds.put(R.id.money4, 17);
        sViewsWithIds.put(R.id.view, 18);
        sViewsWithIds.put(R.id.linearLayout13, 19);
        sViewsWithIds.put(R.id.radioGroupType, 20);
        sViewsWithIds.put(R.id.radioType1, 21);
        sViewsWithIds.put(R.id.radioType2, 22);
        sViewsWithIds.put(R.id.textView21, 23);
        sViewsWithIds.put(R.id.buttonPaywx, 24);
        sViewsWithIds.put(R.id.mask_layer, 25);
        sViewsWithIds.put(R.id.loading, 26);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentGooglePayYunsaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the slots by walking root. The size of 27 must exceed the highest
        // slot, 26, or that view has nowhere to go.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentGooglePayYunsaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent constructor's parameter order, not slot order: buttonPaywx
        // comes first but sits in slot 24, and view comes last from slot 18. Renumbering a slot in
        // the static table means changing its index here too. The 0 says no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ProgressBar) bindings[26]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioGroup) bindings[20]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[18]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then records this binding on root so it can be
        // found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so one binding pass is scheduled after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has no variables, only the
                // invalidate-all flag. requestRebind schedules executeBindings rather than running
                // it immediately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that invalidateAll and executeBindings write
        // under.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout defines no variable ids, so nothing is stored, and true is returned for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass, and it makes hasPendingBindings report
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
