/*
 * Binds a User to the profile screen. Name, email and phone fill three input fields, and the
 * profile image is loaded from the user's image URL. An id code and the company name, email and
 * phone come from the user's nested details and company. The company block is shown only when that
 * nested company exists. setUser records the user and a dirty bit. executeBindings takes the bits
 * under the lock, walks user, details and company with a null check at each step, and writes every
 * bound view in one pass.
 */
package com.go.flet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.go.flet.BR;
import com.go.flet.R;

public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of views with no bound value, placed in slots 10 to 18. Slots 0 to 9 hold the root and
     * the nine bound views, found by binding tag.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleprofile, 10);
        sViewsWithIds.put(R.id.idCode, 11);
        sViewsWithIds.put(R.id.tvIdCodeTitle, 12);
        sViewsWithIds.put(R.id.rating, 13);
        sViewsWithIds.put(R.id.textView14, 14);
        sViewsWithIds.put(R.id.ivCompanyLogo, 15);
        sViewsWithIds.put(R.id.llButtons, 16);
        sViewsWithIds.put(R.id.btnSave, 17);
        sViewsWithIds.put(R.id.btnChangePassword, 18);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvIdCode;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots, one more than the highest index, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot must hold the view type it is cast to and must sit at the matching parameter
        // position in the parent constructor. For example, slot 18 is the change-password button
        // and slot 17 the save button, passed first and second.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[15]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (me.zhanghai.android.materialratingbar.MaterialRatingBar) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            );
        // Tags are cleared only on the views reached by binding tag; the id-only views were
        // located by id.
        this.clCompany.setTag(null);
        this.etEmail.setTag(null);
        this.etName.setTag(null);
        this.etPhone.setTag(null);
        this.ivProfileImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // tvIdCode is not declared in the parent, so this class keeps its own reference to it.
        this.tvIdCode = (android.widget.TextView) bindings[2];
        this.tvIdCode.setTag(null);
        this.tvCompanyEmail.setTag(null);
        this.tvCompanyName.setTag(null);
        this.tvCompanyPhone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks everything stale. executeBindings tests mask 0x3, so this bit alone
                // forces a full pass.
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
        // Only the user variable is recognised, and other ids return false. A value of the wrong
        // type fails at the cast.
        if (BR.user == variableId) {
            setUser((com.go.flet.models.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.go.flet.models.User User) {
        this.mUser = User;
        synchronized(this) {
            // ORed in, so a pending invalidate-all bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the user property hear of the change before the rebind is scheduled.
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A setUser during the view updates leaves a new
            // bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so all values below come from a single user.
        com.go.flet.models.User user = mUser;
        java.lang.String userFullName = null;
        java.lang.String userProfileImgUrl = null;
        java.lang.String userEmail = null;
        java.lang.String userFleteDetailsIdCode = null;
        java.lang.String userPhone = null;
        java.lang.String userFleteDetailsFleteCompanyName = null;
        java.lang.String userFleteDetailsFleteCompanyEmail = null;
        java.lang.String userFleteDetailsFleteCompanyPhone = null;
        com.go.flet.models.FleteDetails userFleteDetails = null;
        com.go.flet.models.FleteCompany userFleteDetailsFleteCompany = null;
        int userFleteDetailsFleteCompanyNullVISIBLEGONE = 0;
        boolean userFleteDetailsFleteCompanyNull = false;

        // Runs when the user changed or all bindings were invalidated.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null user every read below is skipped. Every text view is then cleared,
                // the company block is hidden, and loadImage receives a null URL and a null name.
                if (user != null) {
                    // read User.fullName
                    userFullName = user.getFullName();
                    // read User.profileImgUrl
                    userProfileImgUrl = user.getProfileImgUrl();
                    // read User.email
                    userEmail = user.getEmail();
                    // read User.phone
                    userPhone = user.getPhone();
                    // read User.fleteDetails
                    userFleteDetails = user.getFleteDetails();
                }
                // Worked case: a user with details but no company gets an id code, while the
                // company name, email and phone stay null and the company block is set to GONE.
                if (userFleteDetails != null) {
                    // read User.fleteDetails.idCode
                    userFleteDetailsIdCode = userFleteDetails.getIdCode();
                    // read User.fleteDetails.fleteCompany
                    userFleteDetailsFleteCompany = userFleteDetails.getFleteCompany();
                }
                if (userFleteDetailsFleteCompany != null) {
                    // read User.fleteDetails.fleteCompany.name
                    userFleteDetailsFleteCompanyName = userFleteDetailsFleteCompany.getName();
                    // read User.fleteDetails.fleteCompany.email
                    userFleteDetailsFleteCompanyEmail = userFleteDetailsFleteCompany.getEmail();
                    // read User.fleteDetails.fleteCompany.phone
                    userFleteDetailsFleteCompanyPhone = userFleteDetailsFleteCompany.getPhone();
                }


                // read (User.fleteDetails.fleteCompany) != null
                userFleteDetailsFleteCompanyNull = (userFleteDetailsFleteCompany) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(userFleteDetailsFleteCompanyNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read (User.fleteDetails.fleteCompany) != null ? View.VISIBLE : View.GONE
                userFleteDetailsFleteCompanyNullVISIBLEGONE = ((userFleteDetailsFleteCompanyNull) ? (View.VISIBLE) : (View.GONE));
        }
        // Same mask as above, so the views are written exactly in the pass that computed the
        // values.
        if ((dirtyFlags & 0x3L) != 0) {

            this.clCompany.setVisibility(userFleteDetailsFleteCompanyNullVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, userEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, userFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, userPhone);
            // Receives both the URL and the full name, and runs on every such pass, even when both
            // are null.
            com.go.flet.models.Request.loadImage(this.ivProfileImage, userProfileImgUrl, userFullName);
            // The id code comes from the details, so it is shown even when the company is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIdCode, userFleteDetailsIdCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyEmail, userFleteDetailsFleteCompanyEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyName, userFleteDetailsFleteCompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyPhone, userFleteDetailsFleteCompanyPhone);
        }
    }
    // dirty flag: bit 0 (0x1L) user changed, bit 1 (0x2L) invalidate all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
