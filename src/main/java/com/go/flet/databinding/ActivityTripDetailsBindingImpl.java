/*
 * Fills in the trip details binding. mapBindings builds a 40-slot view array from the root, the
 * constructor casts the slots into the superclass fields, and a long of dirty bits tracks what
 * needs refreshing. Bit 0x1 means the Request changed (set by setRequest) and bit 0x2 means a full
 * refresh (set by invalidateAll). Either bit makes executeBindings, reached through requestRebind,
 * read the request's user and location texts and push them into the profile image, the name text
 * and the capacity text. Every write to the flags happens under the object's lock.
 */
package com.go.flet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.go.flet.BR;
import com.go.flet.R;
import com.go.flet.models.Request;
import com.go.flet.models.User;

public class ActivityTripDetailsBindingImpl extends ActivityTripDetailsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views referenced by id appear here, in slots 4 to 39. Slots 1 to 3 hold
        // tvFleteName, tvSelectedCapacity and ivFleteImage, which are absent from this table, so
        // mapBindings finds them through their binding tags. Slot 0 is the root, which gives the
        // array size of 40.
        sViewsWithIds.put(R.id.rlMain, 4);
        sViewsWithIds.put(R.id.map, 5);
        sViewsWithIds.put(R.id.statusBar, 6);
        sViewsWithIds.put(R.id.textView2, 7);
        sViewsWithIds.put(R.id.loadedLine, 8);
        sViewsWithIds.put(R.id.loadedDot, 9);
        sViewsWithIds.put(R.id.textView3, 10);
        sViewsWithIds.put(R.id.unLoadedLine, 11);
        sViewsWithIds.put(R.id.unloadedDot, 12);
        sViewsWithIds.put(R.id.textView4, 13);
        sViewsWithIds.put(R.id.completedLine, 14);
        sViewsWithIds.put(R.id.completedDot, 15);
        sViewsWithIds.put(R.id.textView, 16);
        sViewsWithIds.put(R.id.startedDot, 17);
        sViewsWithIds.put(R.id.guideline1, 18);
        sViewsWithIds.put(R.id.guideline2, 19);
        sViewsWithIds.put(R.id.guideline3, 20);
        sViewsWithIds.put(R.id.guideline4, 21);
        sViewsWithIds.put(R.id.btnNextStatus, 22);
        sViewsWithIds.put(R.id.cvDetails, 23);
        sViewsWithIds.put(R.id.clLocationDetails, 24);
        sViewsWithIds.put(R.id.tvStopsCount, 25);
        sViewsWithIds.put(R.id.ivLocationIcon, 26);
        sViewsWithIds.put(R.id.ivLocationIconEnd, 27);
        sViewsWithIds.put(R.id.tvDistanceText, 28);
        sViewsWithIds.put(R.id.tvLocationStart, 29);
        sViewsWithIds.put(R.id.tvLocationEnd, 30);
        sViewsWithIds.put(R.id.view, 31);
        sViewsWithIds.put(R.id.gridLayout, 32);
        sViewsWithIds.put(R.id.circleImageView, 33);
        sViewsWithIds.put(R.id.btnCancelTrip, 34);
        sViewsWithIds.put(R.id.ivNavigate, 35);
        sViewsWithIds.put(R.id.clPip, 36);
        sViewsWithIds.put(R.id.imageView6, 37);
        sViewsWithIds.put(R.id.textView15, 38);
        sViewsWithIds.put(R.id.textView16, 39);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    /**
     * All bits are set at first; invalidateAll narrows this to 0x2 during construction.
     */
    public long mDirtyFlags = -1L;

    public ActivityTripDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    public ActivityTripDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[34]
            , (android.widget.Button) bindings[22]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (android.view.View) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (android.widget.ImageView) bindings[37]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[35]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (android.view.View) bindings[8]
            , (androidx.fragment.app.FragmentContainerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (android.view.View) bindings[31]
            );
        // The three bound views and the root carried tags that mapBindings used to find them.
        // Clearing the tags frees them, and setRootTag then records this binding on the root.
        this.ivFleteImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFleteName.setTag(null);
        this.tvSelectedCapacity.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first scheduled pass fills the three bound views even
        // if setRequest is never called; with mRequest still null they receive null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces the current flags rather than adding to them, and executeBindings
                // treats it the same as a Request change.
                mDirtyFlags = 0x2L;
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
        // Any other id is rejected with false.
        if (BR.request == variableId) {
            // A value that is not a Request makes this cast throw ClassCastException; null is
            // accepted and clears the request.
            setRequest((com.go.flet.models.Request) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRequest(@Nullable com.go.flet.models.Request Request) {
        // The field is written before the lock is taken; the lock guards only mDirtyFlags, which
        // executeBindings swaps out under the same lock.
        this.mRequest = Request;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the request property changed, then schedules the
        // rebind that will read the new value.
        notifyPropertyChanged(BR.request);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The superclass was given a count of 0 observable fields, so no field change ever needs
        // handling.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setRequest that lands
            // while the views are updating sets a fresh bit and schedules another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Request request = mRequest;
        String requestUserProfileImgUrl = null;
        String requestUserFullName = null;
        String requestFirstLocationTextTvLocationStartAndrequestLastLocationText = null;

        // Either bit triggers the refresh, since 0x1 | 0x2 = 0x3. For example, after construction
        // the flags are 0x2 and 0x2 & 0x3 = 2, so the values are computed even without a request.
        if ((dirtyFlags & 0x3L) != 0) {
            User requestUser = null;
            String requestFirstLocationText = null;
            String requestLastLocationText = null;
            // A null request leaves the user and both location texts null, and a null user leaves
            // the image URL and full name null.
            if (request != null) {
                requestUser = request.getUser();
                requestFirstLocationText = request.getFirstLocationText();
                requestLastLocationText = request.getLastLocationText();
            }
            if (requestUser != null) {
                requestUserProfileImgUrl = requestUser.getProfileImgUrl();
                requestUserFullName = requestUser.getFullName();
            }
            // "<first location> - <last location>"
            String requestFirstLocationTextTvLocationStart = requestFirstLocationText + " - ";
            // String concatenation turns a null part into the text null, so a null request yields
            // "null - null". With a first text of "A" and a last text of "B" the result is "A -
            // B".
            requestFirstLocationTextTvLocationStartAndrequestLastLocationText = requestFirstLocationTextTvLocationStart + requestLastLocationText;
        }
        // Uses the same mask as the block above, so the views are written only when the values
        // were just computed; otherwise the null initial values would overwrite them.
        if ((dirtyFlags & 0x3L) != 0) {
            // Request.loadImage receives the image view, the profile URL and the full name, and
            // either of the last two may be null here.
            Request.loadImage(this.ivFleteImage, requestUserProfileImgUrl, requestUserFullName);
            TextViewBindingAdapter.setText(this.tvFleteName, requestUserFullName);
            TextViewBindingAdapter.setText(this.tvSelectedCapacity, requestFirstLocationTextTvLocationStartAndrequestLastLocationText);
        }
    }
}
