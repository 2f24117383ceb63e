/*
 * Receives callbacks from the WeChat SDK. The launching intent, and any later one, goes to the
 * shared IWXAPI. Each response is rebroadcast with its errCode under the MessageFilter action, and
 * then the activity closes.
 */
package com.elrovio.pomelo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI api;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        api = WXApiProvider.getApi(this);
        api.handleIntent(getIntent(), this);
	}
    
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replaces the stored intent so later getIntent() calls see this one rather than the
		// intent that first launched the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Intent intent = new Intent("com.elrovio.pomelo.wxapi.MessageFilter");
		intent.putExtra("errCode", resp.errCode);
		sendBroadcast(intent);
		this.finish();
	}
}
