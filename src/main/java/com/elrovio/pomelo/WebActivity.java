/*
 * Shows a web page whose address arrives in the "url" extra, with an optional "title" extra for
 * the header. The close button finishes the activity.
 */
package com.elrovio.pomelo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elrovio.pomelo.widget.InteriorWebView;

public class WebActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Must run after setContentView, because it looks the button up in the inflated layout.
	 */
	protected void setupCloseButton() {
        View closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
    }
	
	protected void loadPageFromIntent() {
        InteriorWebView webView = (InteriorWebView) findViewById(R.id.iw_view);
        
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        // With no URL, nothing is loaded, no title is set and no JavaScript bridge is added.
        if (!TextUtils.isEmpty(url)) {
        	String jsTitle = intent.getStringExtra("title");
            // The title view keeps its layout text when the title extra is empty.
            if (!TextUtils.isEmpty(jsTitle)) {
            	TextView titleView = (TextView) findViewById(R.id.tv_title);
            	titleView.setText(jsTitle);
            }
        	
            webView.loadUrl(url);
            // Exposes this activity's JavaScript-annotated methods to page scripts under that
            // name.
            webView.addJavascriptInterface(this, "js_share_to_facebook");
        }
    }
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_close:
			finish();
			break;
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert_web);
        
        // Both helpers depend on the layout set just above, so this order is required.
        setupCloseButton();
        loadPageFromIntent();
    }
	
    
    
}
