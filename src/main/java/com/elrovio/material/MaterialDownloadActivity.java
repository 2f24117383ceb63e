/*
 * Shows one material with its localised title and description, the filters parsed from its own
 * filter.xml, and a preview pager. A single action button changes meaning with the material's
 * state. For a locked material it starts a share that unlocks it through Facebook or WeChat, or
 * shows an Instagram notice. For a material not yet downloaded it starts a background download.
 * For a downloaded material it either returns the material to the caller or opens the album and
 * then the editor. The WeChat outcome arrives through weixinResultReceiver, which is registered in
 * onCreate. Results go back with MATERIAL and CLICK_BACK.
 */
package com.elrovio.material;

import com.elrovio.pomelo.R;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrovio.album.AlbumActivity;
import com.elrovio.edit.EditActivity;
import com.elrovio.http.NetUtils;
import com.elrovio.pomelo.AppSettings;
import com.elrovio.pomelo.BaseCloseActivity;
import com.elrovio.pomelo.util.AppHelper;
import com.elrovio.pomelo.util.DialogFactory;
import com.elrovio.pomelo.util.LocaleUtils;
import com.elrovio.pomelo.widget.CameraFilterListView;
import com.elrovio.pomelo.widget.FilterItem;
import com.elrovio.pomelo.widget.OnCameraFilterChangeListener;
import com.elrovio.share.ShareErrorDialog;
import com.elrovio.stat.FlurryLogger;
import com.elrovio.utils.AssetUtils;
import com.elrovio.utils.ThreadUtils;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.widget.LoginButton;
import com.renvozo.util.XmlMaterialParser;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MaterialDownloadActivity  extends BaseCloseActivity implements  View.OnClickListener,
OnCameraFilterChangeListener{
	
	CameraFilterListView filterListView;
	Material material;
	ProgressBar progressBar;
	View actionButton;
	TextView detailText;
	/**
	 * Blocks repeated taps from starting a second Facebook share. onResume resets it.
	 */
	boolean isLoginInProgress;
	List filterList;
	/**
	 * Set before a download starts. It prevents a second start and switches updateView to the
	 * progress panel.
	 */
	boolean downloading;
	private ImageView previewImage;
	private TextView statusText;
	private View lockedPanel;
	/**
	 * Set by sendToWeixin. The receiver ignores broadcasts unless it is set.
	 */
	private boolean pendingShare;
	private IWXAPI weixinApi;
	private ViewPager pager;
	Handler handler;
	private PagerAdapter pagerAdapter;
	private ViewPager.OnPageChangeListener pageChangeListener;
	private android.view.View.OnTouchListener touchListener;
	
	public MaterialDownloadActivity(){
		isLoginInProgress = false;
		filterList = new ArrayList();
		downloading = false;
		pendingShare = false;
        handler = new Handler();
		pagerAdapter = new PreviewPagerAdapter(this);
		pageChangeListener = new PageChangeListener(this);
		touchListener = new TouchHighlightListener(this);
	}
	
	/**
	 * flag true suppresses single sign-on and flag false allows only single sign-on. The callback
	 * receives the same flag, and publish_actions is requested in both cases.
	 */
	final void loginWithFacebook(boolean flag) {
		LoginButton loginButton = new LoginButton(this);
		loginButton.setPublishPermissions(Arrays.asList(new String[]{"publish_actions"}));
		if(flag)
			loginButton.setLoginBehavior(SessionLoginBehavior.SUPPRESS_SSO);
		else
			loginButton.setLoginBehavior(SessionLoginBehavior.SSO_ONLY);
	    loginButton.setSessionStatusCallback(new FacebookSessionCallback(this, flag));
	    loginButton.callClick();
	}
	
	private void loginToFacebook() {
		
		// Uses single sign-on only when the Facebook app package is installed.
		if(AppHelper.isAppInstalled(this, "com.facebook.katana"))
			loginWithFacebook(false);
		else
			loginWithFacebook(true);
		
	}
	
	final void postPhotoToFacebook() {

		Session activeSession = Session.openActiveSessionFromCache(this);
		// Nothing is posted, and no dialog appears, unless a cached session exists and is open.
		if ((activeSession != null) && activeSession.isOpened()) {

			Bundle bundle = new Bundle(2);
			bundle.putParcelable("picture", BitmapFactory.decodeResource(getResources(), R.drawable.share_to_facebook));
			// The message is the unlock text followed by the app URL.
			bundle.putString("message", (new StringBuilder(getString(R.string.material_center_share_unlock_text))).append(getString(R.string.pomelo_url)).toString());
			Dialog progressDialog = DialogFactory.createProgressDialog(this, null, true);
			progressDialog.show();
			(new Request(Session.getActiveSession(), "me/photos", bundle, HttpMethod.POST,
					new ShareRequestCallback(this, progressDialog))).executeAsync();
		}
	}
	
	/**
	 * Order matters: locked takes priority, then not downloaded (split by downloading), then the
	 * downloaded layout.
	 */
	public void updateView() {
		
		if(material.isLocked()){
            // The locked layout only swaps the icon, text and colour. Visibilities keep whatever
            // an earlier branch left.
            previewImage.setImageResource(R.drawable.iv_material_2_lock);
            statusText.setText(R.string.unlock);
            actionButton.setBackgroundColor(getResources().getColor(R.color.material_unlock));
            return;
        }
		
		if(!material.isDownloaded()){
            if(downloading){
                actionButton.setVisibility(View.GONE);
                lockedPanel.setVisibility(View.VISIBLE);
                return;
            } 
            else
            {
                actionButton.setVisibility(View.VISIBLE);
                lockedPanel.setVisibility(View.GONE);
                actionButton.setBackgroundColor(getResources().getColor(R.color.material_free_down));
                previewImage.setImageResource(R.drawable.iv_material_2_download);
                statusText.setText(R.string.download);
                return;
            }
        }
		
		// Downloaded layout: the preview icon is hidden and the button reads "use".
		previewImage.setVisibility(View.GONE);
        statusText.setText(R.string.use);
        actionButton.setBackgroundColor(getResources().getColor(R.color.material_free_down));
        actionButton.setVisibility(View.VISIBLE);
        lockedPanel.setVisibility(View.GONE);
		
	}
	
    @Override
    public void onFilterChosen(int i, FilterItem filterItem)
    {
        // Jumps the pager to the chosen index without a smooth scroll.
        pager.setCurrentItem(i, false);
    }
	public void finishWithResult(boolean flag) {
		
        Intent intent = new Intent();
        // The extra carries the current locked and downloaded state, so MaterialCenterActivity
        // sees any unlock or download made here. CLICK_BACK is true for back and false when a
        // downloaded material is chosen for a GET_MATERIAL caller.
        intent.putExtra("MATERIAL", material);
        intent.putExtra("CLICK_BACK", flag);
        setResult(-1, intent);
        finish();
	}
	
	public void runInBackground() {
		ThreadUtils.runInBackground(new DownloadProgressTask(this));
	}
	
	public void handleShareStatus() {
		int i;
		
		// Example: a traditional Chinese locale first picks 3 (WeChat), but for shareType 4 the
		// check below restores 4. A simplified Chinese locale always ends on 3.
		if(Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage()))
			i = 3;
		else
			i = material.getShareType();
		if(material.getShareType() == 4)
        {
            if(!LocaleUtils.isSimplifiedChinese())
            {
                i = material.getShareType();
            } else
            {
                i = 3;
            }
        }
		
		// Case 2 calls the empty onShareSkipped, and case 4's dialog has no confirm listener. Any
		// other value does nothing.
		switch(i) {
	    
	    case 1: 
	        FlurryLogger.logFacebookUnlock(this, getString(R.string.flurry_value_03_unlock_facebook));
	        AppHelper.showMessageDialog(this, null, getString(R.string.share_on_facebook), getString(R.string.share), new ConfirmClickListener(this), null, true, R.style.dialogWindowAnim);
	        return;
	    
	    case 2: 
	        onShareSkipped();
	        return;
	    
	    case 3: 
	        FlurryLogger.logWeChatUnlock(this, getString(R.string.flurry_value_03_unlock_wechat));
	        AppHelper.showMessageDialog(this, null, getString(R.string.share_on_wechat), getString(R.string.share), new ShareClickListener(this), null, true, R.style.dialogWindowAnim);
	        return;
	    
	    case 4: 
	        FlurryLogger.logFacebookUnlock(this, getString(R.string.flurry_value_03_unlock_instagram));
	        AppHelper.showMessageDialog(this, null, getString(R.string.share_on_instagram), getString(R.string.i_know), null, null, true, R.style.dialogWindowAnim);
	        return;
	    
	    default:
	        break;
	    }
	}
	
	public boolean isWeixinSupported() {
		// Returns false at once when WeChat is not installed.
		if(AppHelper.isAppInstalled(getApplicationContext(), "com.tencent.mm")){
            String s;
            // The app key is chosen first by the installed package name, then by locale.
            if(AppSettings.getInstalledPackageName(this).equals("com.renvozo.pomelo"))
                s = getString(R.string.wechat_abroad_key);
            else
            if(LocaleUtils.isChinese()){
                if(LocaleUtils.isSimplifiedChinese())
                    s = getString(R.string.wechat_china_rcn_key);
                else
                    s = getString(R.string.wechat_china_cn_key);
            }
            else
            {
                s = getString(R.string.wechat_china_en_key);
            }
            // weixinApi is created and registered even when the support check below fails.
            // sendToWeixin depends on this field.
            weixinApi = WXAPIFactory.createWXAPI(this, s, true);
            weixinApi.registerApp(s);
            if(weixinApi.getWXAppSupportAPI() >= 0x21020001)
                return true;
        }
        return false;
	}
	
	public void startFacebookShare() {
		
		// Once set, the flag stays set until onResume, so further taps are ignored.
		if(!isLoginInProgress){
            isLoginInProgress = true;
            Session session = Session.openActiveSessionFromCache(this);
            if(session != null && !session.isClosed()){
                postPhotoToFacebook();
                return;
            } else
            {
                loginToFacebook();
                return;
            }
        }
	}
	
    public void onShareSkipped()
    {
    }

    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.share_btn_fade_in);
    }
	
	/**
	 * Requires weixinApi from isWeixinSupported to be set. pendingShare is set so that WeChat's
	 * answer to this share can unlock the material.
	 */
	public void sendToWeixin() {
		WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = getString(R.string.pomelo_url);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = webpageObject;
        message.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        message.title = getString(R.string.material_center_share_unlock_text);
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.scene = 1;
        // The current time in milliseconds serves as the request's transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = message;
        weixinApi.sendReq(request);
        pendingShare = true;
        FlurryLogger.logWeChatUnlock(this, getString(R.string.flurry_value_03_unlock_wechat_s));
	}
	
	/**
	 * Saves the unlock even if already unlocked; the download is started at most once per screen,
	 * guarded by downloading.
	 */
	public void onUnlockedByShare() {
		// The name is saved before the in-memory flag changes, so loadMaterials keeps the unlock
		// on the next reload.
		MaterialPrefs.addUnlockedMaterial(this, material.getName());
        material.setLocked(false);
        if(!downloading){
            downloading = true;
            updateView();
            runInBackground();
        }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);

	    // Request code 0x109 matches the album launch in onClick. No result is set before finish,
	    // so MaterialCenterActivity receives Android's default RESULT_CANCELED and merges nothing.
	    if(resultCode == -1 && requestCode == 0x109)
        {
            Intent intent = new Intent(this, EditActivity.class);
            intent.putExtra("extra_edit_image_filepath", data.getStringExtra("RESULT_IMG_PATH"));
            intent.putExtra("extra_edit_material_id", material.getId());
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }

	    // Every result is also passed to the active Facebook session, so a login started by
	    // loginWithFacebook can complete.
	    Session activeSession = Session.getActiveSession();
	    if (activeSession != null) {
	     activeSession.onActivityResult(this, requestCode, resultCode, data);
	    }
	}
	
	@Override
	public void onBackPressed() {
		finishWithResult(true);
	}
	
	@Override
	public void onClick(View view) {
		
		int i = view.getId();
		switch (i) {
		
			case R.id.btn_back:
		            finishWithResult(true);
					break;
			case R.id.ll_flag:
				// Locked: any network type other than 1 shows the error dialog instead of starting
				// the share.
				if (material.isLocked()) {
					int networkType = NetUtils.getNetworkType(getApplicationContext());
                    if (networkType != 1) {
	 	                ShareErrorDialog.showErrorDialog(this, networkType);
                    } 
             	    else {
                        handleShareStatus();
                    }
			    } else if (!material.isDownloaded()) {
				    int networkType = NetUtils.getNetworkType(getApplicationContext());
	                if (networkType != 1) {
 	                    ShareErrorDialog.showErrorDialog(this, networkType);
				    } 
	                else {
						// The downloading guard stops repeated taps from starting parallel
						// downloads.
						if (!downloading) {
							downloading = true;
							updateView();
							runInBackground();
					    }
			        }			
		        } else {
				    // When the caller asked for a material, the downloaded material is returned
				    // instead of opening the album.
				    if (getIntent().getBooleanExtra("GET_MATERIAL", false)) {
					    finishWithResult(false);
				    } else {
					    FlurryLogger.logMaterialUse(this, material.getName());
					    startActivityForResult(new Intent(this, AlbumActivity.class), 0x109);
					    overridePendingTransition(R.anim.push_down_in, R.anim.push_invariant);
				    }
		        }
			    break;
			    default:
			    	break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		 super.onCreate(savedInstanceState);
		 material = (Material)getIntent().getSerializableExtra("MATERIAL");
		 	// Finishing before the layout and the receiver registration is why onDestroy checks
		 	// material before unregistering.
		 	if(material == null) {
		 		finish();
		 		return;
		 	}
		 	setContentView(R.layout.activity_material_download);
            pager = (ViewPager)findViewById(R.id.vp_show);
            pager.setAdapter(pagerAdapter);
            pager.setOnPageChangeListener(pageChangeListener);
            // WeChat's answer to the unlock share comes back through WXEntryActivity's broadcast.
            registerReceiver(weixinResultReceiver, new IntentFilter("com.elrovio.pomelo.wxapi.MessageFilter"));
		 	actionButton = findViewById(R.id.ll_flag);
	        lockedPanel = findViewById(R.id.ll_progress);
		 	actionButton.setOnClickListener(this);
	        actionButton.setOnTouchListener(touchListener);
            detailText = (TextView)findViewById(R.id.tv_progress);
            findViewById(R.id.btn_back).setOnClickListener(this);
            filterListView = (CameraFilterListView)findViewById(R.id.filter_view);
            filterListView.setNeedShowNew(false);
            filterListView.setOnChangeFilter(this);
            progressBar = (ProgressBar)findViewById(R.id.id_filter_pb);
            TextView title = (TextView) findViewById(R.id.id_material_title);
            TextView content = (TextView) findViewById(R.id.id_material_content);
            String xmlPath;
            // Only displayable materials get a title, a description and filters. Otherwise the
            // layout's defaults stay.
            if (material.isDisplayable()) {
            	if (LocaleUtils.isChinese()) {
            		if (LocaleUtils.isSimplifiedChinese()) {
            			title.setText(material.getSimplifiedName());
            		} else {
            			title.setText(material.getTraditionalName());
            		}
            	} else {
            		title.setText(material.getName());
            	}
            	// Presence is tested on the default description only, even when the Chinese text
            	// is shown.
            	if (!TextUtils.isEmpty(material.getDescription())) {
            		if (LocaleUtils.isChinese()) {
            			if (LocaleUtils.isSimplifiedChinese()) {
                			content.setText(material.getSimplifiedDescription());
                		} else {
                			content.setText(material.getTraditionalDescription());
                		}            			
            		} else {
            			content.setText(material.getDescription());
            		}
            	} else {
            		content.setVisibility(View.GONE);
            	}
            	// Example: a material named "Retro" reads "real_filter/effects/Retro/filter.xml".
            	xmlPath = "real_filter/effects/" + material.getName() + "/" + "filter.xml";
                try
                {
                    List tempList = XmlMaterialParser.parseFilters(AssetUtils.openAsset(this, xmlPath));
                    if(tempList != null && !tempList.isEmpty())
                        filterList.addAll(tempList);

                    // Called even with an empty list. A parse exception skips it.
                    filterListView.setFilters(filterList,material.getName());
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
            }
            // These must be assigned before the updateView below, which uses both.
            previewImage = (ImageView)findViewById(R.id.iv_flag);
            statusText = (TextView)findViewById(R.id.tv_flag_text);
            updateView();
	}
	
	@Override
	protected void onResume() {
    	super.onResume();
        // Re-enables the Facebook share after returning from the login screens.
        isLoginInProgress = false;
	}

	@Override
	protected void onDestroy() {
		// Mirrors the early return in onCreate, where no receiver was registered.
		if (material != null) {
			unregisterReceiver(weixinResultReceiver);
		}
		super.onDestroy();
	}

	/** Unlocks the material when WeChat answers the pending share with success (errCode 0). */
	private final BroadcastReceiver weixinResultReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The pending flag is cleared on the first broadcast whatever its outcome. A missing
			// errCode defaults to -1 and does not unlock.
			if (pendingShare) {
				pendingShare = false;
				if (intent.getIntExtra("errCode", -1) == 0) {
					onUnlockedByShare();
				}
			}
		}
	};
}
