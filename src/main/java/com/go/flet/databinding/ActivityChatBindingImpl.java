/*
 * Binds a User to the chat screen: the full name goes into tvUserName, and the image URL plus name
 * go to Request.loadImage for ivUserImage. setUser stores the value and raises bit 0x1, while
 * invalidateAll raises bit 0x2. executeBindings clears the mask under the lock and rewrites both
 * views when either bit was set. The toolbar, both lists, and the online and suggestion texts are
 * only located by id and are never written here.
 */
package com.go.flet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.go.flet.BR;
import com.go.flet.R;

public class ActivityChatBindingImpl extends ActivityChatBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without bound expressions are found by id in slots 3 to 7; slots 0 to 2 hold
        // tagged views.
        sViewsWithIds.put(R.id.chatToolbar, 3);
        sViewsWithIds.put(R.id.tvOnline, 4);
        sViewsWithIds.put(R.id.rvMessages, 5);
        sViewsWithIds.put(R.id.tvSuggestionTitle, 6);
        sViewsWithIds.put(R.id.rvSuggessions, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the highest index used, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order; bindings[2] is the user image and
        // bindings[1] the name text.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that were used only to find these views.
        this.ivUserImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUserName.setTag(null);
        // Lets a later bind on this root return the existing binding.
        setRootTag(root);
        // Forces a first full pass so the views are written even before setUser is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x2, which the 0x3 test in executeBindings still
                // treats as a full refresh.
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
        if (BR.user == variableId) {
            // A value that is not a User throws ClassCastException here.
            setUser((com.go.flet.models.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable com.go.flet.models.User User) {
        // Stored before locking; the bit set next makes the following pass reread mUser.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing here triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a concurrent setUser sets a new bit rather than
        // being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.go.flet.models.User user = mUser;
        java.lang.String userProfileImgUrl = null;
        java.lang.String userFullName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null user leaves both strings null, and those nulls are what loadImage and
                // setText receive.
                if (user != null) {
                    // read user.fullName
                    userFullName = user.getFullName();
                    // read user.profileImgUrl
                    userProfileImgUrl = user.getProfileImgUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The full name is passed along with the URL, so loadImage has both values to work
            // with.
            com.go.flet.models.Request.loadImage(this.ivUserImage, userProfileImgUrl, userFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, userFullName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
