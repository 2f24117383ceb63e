/*
 * Full-screen viewer for one album bucket, with select, share and delete actions. loadPhotos shows
 * a modal progress dialog, installs a new PhotoPagerAdapter and loads the bucket's image list in
 * the background; UpdatePhotosRunnable then swaps in the list, clamps currentIndex and closes the
 * dialog. setBucket starts loading at once, while setBucketDetails and setBucketPath only store
 * values for the load in onResume. The busy flag blocks repeated button clicks until the action
 * finishes, and the dialog, share and popup callbacks clear it. Bucket id, path, position and
 * first-in-gallery flag survive recreation through the saved-state bundle.
 */
package com.elrovio.album;

import com.elrovio.pomelo.R;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrovio.album.media.ImageItem;
import com.elrovio.pomelo.util.AppHelper;
import com.elrovio.share.ShareBaseActivity;
import com.elrovio.share.SharePopupWindow;
import com.elrovio.share.SharePreferences;
import com.elrovio.utils.ScreenUtils;
import com.elrovio.utils.ThreadUtils;
import com.elrovio.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewerFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

	List photos = new ArrayList();
	ViewPager viewPager;
	String bucketPath;
	String bucketId;
	/**
	 * Index of the page on screen; UpdatePhotosRunnable brings it back into range after each load.
	 */
	int currentIndex;
	/**
	 * The larger screen side in pixels, used as both decode limits for full-size photos.
	 */
	int maxSize;
	/**
	 * Photo count from the last load that returned photos; DeleteConfirmListener reads it to
	 * detect deleting the last photo.
	 */
	int dataSize;
	/**
	 * When true, onCreateView shows the share and delete buttons.
	 */
	private boolean firstInGallery;
	ImageView leftButton;
	ImageView rightButton;
	private ImageView shareButton;
	private PathCallback listener;
	RelativeLayout topBar;
	RelativeLayout bottomBar;
	BarToggleListener clickListener;
	SharePopupWindow shareDialog;
	boolean canSwipe = true;
	boolean busy = false;

	private void showShareMenu(View view) {
		// The popup and its callbacks are built lazily; hideShareMenu sets shareDialog to null, so
		// each reopening builds a new one.
		if (shareDialog == null) {

			shareDialog = new SharePopupWindow(getActivity(), ((ShareBaseActivity) getActivity()).shareHelper);

			((ShareBaseActivity) getActivity()).setShareCallback(new ShareCloseCallback(this));

			shareDialog.setPopupActionListener(new ShareHideCallback(this));
		}

		if (shareDialog.isShowing()) {

			hideShareMenu();
		} else {

			// Showing the cover view lets a tap on it close the menu through
			// HideShareClickListener.
			shareButton.setVisibility(View.VISIBLE);
			((ShareBaseActivity) getActivity()).setSharePath(((ImageItem) photos.get(currentIndex)).getPath());

			// The current photo's path goes to both the host activity and share preferences before
			// the popup appears.
			SharePreferences.setAlbumSharePath(getActivity(), ((ImageItem) photos.get(currentIndex)).getPath());

			shareDialog.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	private void showDeleteDialog(String s) {
		
		new AlertDialog.Builder(getActivity()).setMessage(s).setPositiveButton(R.string.ok, new OkDialogListener(this)).show();
	}
	
	final void loadPhotos() {
		
		int screenHeight = ScreenUtils.getScreenHeight(getActivity());
		int screenWidth = ScreenUtils.getScreenWidth(getActivity());
		// For example, a 1080x1920 screen gives maxSize 1920.
		maxSize = screenHeight <= screenWidth ? screenWidth : screenHeight;
		
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setCanceledOnTouchOutside(false);
		// The user cannot dismiss the dialog; only the load path closes it.
		dialog.setCancelable(false);
		dialog.setMessage(getString(R.string.load));
		dialog.show();
		TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
		messageView.setTextColor(getResources().getColor(android.R.color.black));
		
		// Clearing the list and setting a new adapter drops the old pages before the background
		// load replaces the list.
		photos.clear();
		PhotoPagerAdapter adapter = new PhotoPagerAdapter(this);
		viewPager.setAdapter(adapter);
		
		ThreadUtils.runInBackground(new LoadPhotosRunnable(this, dialog, adapter));
	}
	
	final boolean hideShareMenu() {
		
		// Returns true only when an open popup was closed; the cover is hidden and busy is cleared
		// in either case.
		shareButton.setVisibility(View.GONE);
		busy = false;
		
		if (shareDialog != null && shareDialog.isShowing()) {
			
			shareDialog.dismiss();
			shareDialog = null;
			return true;
		}
		return false;
	}
	
	@Override
	public void onPageSelected(int position) {
		
		currentIndex = position;
	}
	
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}
	
	public void setListener(PathCallback callback) {
		
		listener = callback;
	}
	
	/**
	 * Unlike setBucketDetails and setBucketPath, this starts loading at once, so the view pager
	 * must already exist.
	 */
	public void setBucket(String id, int position, PathCallback callback) {

		bucketId = id;
		currentIndex = position;
		listener = callback;
		
		loadPhotos();
	}
	
	public void setBucketDetails(String id, String path, int position, boolean firstIn, PathCallback callback) {
		
		bucketPath = path;
		bucketId = id;
		currentIndex = position;
		firstInGallery = firstIn;
		listener = callback;
	}
	
	/**
	 * Selects a bucket by folder only; LoadPhotosRunnable resolves the id, and the viewer opens at
	 * the first photo.
	 */
	public void setBucketPath(String path, boolean firstIn, PathCallback callback) {
		
		bucketPath = path;
		bucketId = null;
		currentIndex = 0;
		firstInGallery = firstIn;
		listener = callback;
	}
	
	public boolean isCanSwipe() {
		return canSwipe;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	@Override
	public void onClick(View v) {
		
		// busy is set before dispatch so a second tap is ignored. The select and empty cases clear
		// it here; share and delete rely on their callbacks to clear it.
		if (busy)
			return;
		busy = true;

		if (photos != null && !photos.isEmpty()) {
			
			switch (v.getId()) {
			default:
				break;
				
			case R.id.select_button:

				// Only the bounds are decoded, to check that the file is a readable image. A width
				// or height of 0 or -1 counts as unreadable, and a message is shown instead of
				// passing the path on.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(((ImageItem) photos.get(currentIndex)).getPath(), options);
				if (options.mCancel || options.outWidth == 0 || options.outHeight == 0
						|| options.outWidth == -1 || options.outHeight == -1) {

					showDeleteDialog(getString(R.string.check_select));
					busy = false;
				} else {

					listener.onPathChosen(((ImageItem) photos.get(currentIndex)).getPath());
					busy = false;
				}
				break;
				
			case R.id.share_button:

				showShareMenu(v);
				break;
				
			case R.id.delete_button:

				// The confirm handler deletes the photo, and the dismiss handler clears busy
				// however the dialog closes.
				AppHelper.showChoiceDialog(getActivity(), null, getString(R.string.delete_image),
						getString(R.string.dialog_ok), new DeleteConfirmListener(this),
						getString(R.string.cancel), new DismissDialogListener(this),
						new ResetBusyOnDismissListener(this));
				break;
			}
			
		} else {
			
			ToastUtils.showToast(getActivity(), R.string.no_image);
			busy = false;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

		View v = inflater.inflate(R.layout.activity_photoviewer, container, false);

		viewPager = (ViewPager) v.findViewById(R.id.view_pager);
		// Pages are separated by an 8 dp margin, and two pages on each side of the current one are
		// kept alive.
		viewPager.setPageMargin(ScreenUtils.dpToPx(getActivity(), 8F));
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(this);

		v.findViewById(R.id.select_button).setOnClickListener(this);
		v.findViewById(R.id.share_button).setOnClickListener(this);
		v.findViewById(R.id.delete_button).setOnClickListener(this);
		shareButton = (ImageView) v.findViewById(R.id.share_cover);
		shareButton.setOnClickListener(new HideShareClickListener(this));

		topBar = (RelativeLayout) v.findViewById(R.id.top_bar);
		// The bottom bar and right button come from the host, which must be an AlbumActivity.
		bottomBar = ((AlbumActivity) getActivity()).shareViaPoster();
		clickListener = new BarToggleListener(this);

		leftButton = (ImageView) v.findViewById(R.id.camera_close_button);
		leftButton.setOnClickListener(clickListener);
		rightButton = ((AlbumActivity) getActivity()).shareToPoster();
		rightButton.setOnClickListener(clickListener);
		Log.d("album log", "onCreatView!");

		// Saved values replace anything set before recreation; the keys match those written in
		// onSaveInstanceState.
		if (bundle != null) {

			bucketId = bundle.getString("mBucketId");
			bucketPath = bundle.getString("mBucketPath");
			firstInGallery = bundle.getBoolean("isFirstInGallery");
			currentIndex = bundle.getInt("currentPosition");
		}

		if (firstInGallery) {

			v.findViewById(R.id.share_button).setVisibility(View.VISIBLE);
			v.findViewById(R.id.delete_button).setVisibility(View.VISIBLE);
		}
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Photos are reloaded on every resume, so a deletion or a change of bucket is reflected.
		loadPhotos();
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		bundle.putString("mBucketId", bucketId);
		bundle.putString("mBucketPath", bucketPath);
		bundle.putInt("currentPosition", currentIndex);
		bundle.putBoolean("isFirstInGallery", firstInGallery);
		super.onSaveInstanceState(bundle);
	}
	
	@Override
	public void onStop() {
		
		super.onStop();
		// The share popup is closed whenever the fragment stops.
		hideShareMenu();
	}
}
