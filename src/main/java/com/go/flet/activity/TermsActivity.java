/*
 * Loads the terms page into a WebView and shows a progress HUD until the page has finished
 * loading. With the "viewTerms" extra, the screen is read-only: the checkbox and button are
 * hidden. Otherwise the accept button follows the checkbox. On accept, the "user" extra is saved
 * to Preferences before acceptTerms runs. A true status sends the stored push token (if there is
 * one) and opens HomeActivity. A false status or an error removes the saved user again.
 */
package com.go.flet.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.R;
import com.go.flet.databinding.ActivityTermsBinding;
import com.go.flet.models.SuccessResponse;
import com.go.flet.utils.CommonUtils;
import com.go.flet.utils.Preferences;
import com.go.flet.web.FleteNetworkHelper;
import com.kaopiz.kprogresshud.KProgressHUD;

public class TermsActivity extends BaseActivity implements View.OnClickListener {
    public ActivityTermsBinding binding;
    /**
     * Shown right after the load starts, and dismissed in onPageFinished.
     */
    public KProgressHUD progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTermsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.terms_and_conditions);
        binding.btnAccept.setOnClickListener(this);
        binding.webView.loadUrl("https://app-terms.example/terminos.php");
        progressDialog = CommonUtils.getProgressDialog(this);
        progressDialog.show();
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        // Read-only mode. Only this branch calls setupActionBar.
        if (getIntent().hasExtra("viewTerms")) {
            binding.btnAccept.setVisibility(View.GONE);
            binding.chkAccepted.setVisibility(View.GONE);
            setupActionBar(R.string.terms_and_conditions);
        } else {
            // The button's enabled state and background follow the checkbox. Its state before the
            // first toggle comes from the layout.
            binding.chkAccepted.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked) {
                    binding.btnAccept.setEnabled(true);
                    binding.btnAccept.setBackgroundResource(R.drawable.orange_rounded_button);
                } else {
                    binding.btnAccept.setEnabled(false);
                    binding.btnAccept.setBackgroundResource(R.drawable.disabled_rounded_button);
                }
            });
        }

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnAccept) {
            // Saved before the request. Both failure paths below remove it, so it stays only when
            // the server reports success.
            Preferences.getInstance().put(this, "user", getIntent().getStringExtra("user"));
            FleteNetworkHelper.getInstance(TermsActivity.this).acceptTerms(new ParsedRequestListener<SuccessResponse>() {
                @Override
                public void onResponse(SuccessResponse response) {
                    if(response.isStatus()){
                        // The token is read from the global Preferences instance, not the one that
                        // holds "user". With the "" default, a missing token skips updateToken.
                        String token = Preferences.getGlobalInstance().getValue(TermsActivity.this, "token", "");
                        if(!TextUtils.isEmpty(token))
                            FleteNetworkHelper.getInstanceWithoutDialog(TermsActivity.this).updateToken(token);
                        startActivity(new Intent(TermsActivity.this, HomeActivity.class));
                        finish();
                    }else{
                        Preferences.getInstance().remove(TermsActivity.this, "user");
                    }
                }

                @Override
                public void onError(ANError anError) {
                    Preferences.getInstance().remove(TermsActivity.this, "user");

                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow behaves like Back. The item is still passed on to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
