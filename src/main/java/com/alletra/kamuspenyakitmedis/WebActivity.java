/*
 * Shows a web page in a WebView built in code that fills the screen, titled with the extra_title
 * extra and loading the extra_url extra of the starting intent.
 */
package com.alletra.kamuspenyakitmedis;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/** Shows a promo's web page under the promo's name. */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(getIntent().getStringExtra("extra_title"));
        webView.loadUrl(getIntent().getStringExtra("extra_url"));
    }
}
