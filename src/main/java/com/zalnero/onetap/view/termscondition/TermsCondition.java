/*
 * Shows the terms and conditions page in a WebView while a progress dialog is up. onCreate sets
 * the layout and binds the WebView field. It then creates the dialog before loading the page,
 * because the progress callback uses it. The page loads with JavaScript and DOM storage enabled. A
 * plain WebViewClient keeps navigation inside this WebView.
 */
package com.zalnero.onetap.view.termscondition;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnero.onetap.R;
import com.zalnero.onetap.utils.ViewDialog;

public class TermsCondition extends AppCompatActivity {

    @BindView(R.id.txt_terms)
    WebView txtTerms;
    private ViewDialog viewDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);
        ButterKnife.bind(this);

        initResorces();
        getTermsAndConditions();
    }

    private void initResorces() {
        viewDialog = new ViewDialog(TermsCondition.this);
    }

    private void getTermsAndConditions() {
        txtTerms.setWebViewClient(new WebViewClient());
        txtTerms.getSettings().setJavaScriptEnabled(true);
        txtTerms.getSettings().setDomStorageEnabled(true);
        txtTerms.loadUrl("https://www.lender.example/terms.html");
        txtTerms.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Runs on every progress step, so showDialog is called repeatedly until progress
                // hits 100, when hideDialog runs.
                viewDialog.showDialog();
                if (progress == 100) {
                    viewDialog.hideDialog();
                }
            }
        });
    }
}
