/*
 * Shows the images of one media store bucket in a grid and checks a tapped image before passing it
 * to the listener, normally the host activity. LoadImagesTask loads off the UI thread: it fills
 * lastModified and hands the list to ApplyImagesRunnable, while a non-cancelable progress dialog
 * stays up. The bucket comes either as an id with a folder path or as a path alone, and then the
 * id is looked up during the load. After a pause, RefreshFragment calls refreshIfModified, which
 * reloads only when the folder's modification time has changed.
 */
package com.elrovio.album;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.elrovio.album.media.ImageItem;
import com.elrovio.album.media.MediaQuery;
import com.elrovio.pomelo.R;
import com.elrovio.utils.FileUtils;
import com.elrovio.utils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ImageGridFragment extends RefreshFragment implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	/**
	 * -1 differs from any time File.lastModified gives, including the 0 used when there is no
	 * path.
	 */
	long lastModified = -1;
	ImageGridAdapter imageAdapter;
	OnImageItemClickListener listener;
	ProgressDialog loadingDialog;
	String bucketId = null;
	String bucketPath;
	/**
	 * Raw list of ImageItem shared with the adapter and the loading runnables. reloadImages clears
	 * it, and a finished load replaces it only when the result is non-empty.
	 */
	List images = new ArrayList();

	public ImageGridFragment(String bucketId, String path) {
		this.bucketId = bucketId;
		bucketPath = path;
	}

	/**
	 * Path-only form, used when the activity opens on the viewer; bucketId stays null until
	 * LoadImagesTask looks it up.
	 */
	public ImageGridFragment(String path) {
		bucketPath = path;
	}

	private void showMessage(String message) {
		new AlertDialog.Builder(getActivity()).setMessage(message)
				.setPositiveButton(R.string.ok,
						new DismissListener(this)).show();
	}

	private void showConfirmDialog(String message, final int position) {
		new AlertDialog.Builder(getActivity()).setMessage(message)
				.setPositiveButton(R.string.ok,
						new ConfirmSelectListener(this, position))
				.setNegativeButton(R.string.cancel,
						new CancelDialogListener(this)).show();
	}

	@Override
	protected void refreshIfModified() {
		long modified = 0L;
		if (bucketPath != null) {
			modified = new File(bucketPath).lastModified();
		}

		if (lastModified != modified) {
			lastModified = modified;
			reloadImages();
		}
	}

	public void setListener(OnImageItemClickListener listener) {
		this.listener = listener;
	}

	public void setBucket(String bucketId, String path) {
		this.bucketId = bucketId;
		bucketPath = path;
		reloadImages();
	}

	/**
	 * Needs loadingDialog and imageAdapter from onCreate, so it may only run after onCreate.
	 * Emptying the list first keeps the old bucket off screen while the background query runs.
	 */
	public void reloadImages() {
		loadingDialog.show();
		// The message view is looked up after show() so that the dialog's layout exists.
		TextView dialogText = ((TextView) loadingDialog
				.findViewById(android.R.id.message));
		dialogText.setTextColor(getResources().getColor(android.R.color.black));

		images.clear();
		imageAdapter.notifyDataSetChanged();
		ThreadUtils.runInBackground(new LoadImagesTask(ImageGridFragment.this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that is not an OnImageItemClickListener fails at once with a clearer message;
			// AlbumActivity also sets this through setListener after recreation.
			listener = (OnImageItemClickListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(
					"onAttach Activity must implement OnImageItemClickListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			bucketId = savedInstanceState.getString("mBucketId");
			bucketPath = savedInstanceState.getString("mBucketPath");
		}
		imageAdapter = new ImageGridAdapter(this);
		loadingDialog = new ProgressDialog(getActivity());
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
		loadingDialog.setMessage(getString(R.string.please_wait_a_moment));
		// Loading starts here, before the view exists; onCreateView attaches the adapter to the
		// grid later.
		reloadImages();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.album_grid, container,
				false);
		GridView g = (GridView) v.findViewById(R.id.gallery);
		g.setAdapter(imageAdapter);
		g.setOnItemClickListener(this);
		g.setOnScrollListener(this);
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Closes a dialog left open when the view goes away, for example on a rotation during a
		// load.
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// A tap goes ahead only if its cell is already checked or fewer than nine images are
		// selected.
		if (((GridViewHolder) v.getTag()).checkMark.isShown()
				|| SelectionManager.getInstance().canSelectMore()) {
			Uri uri = ((ImageItem) images.get(position)).getUri();
			String path = MediaQuery.queryPathFromUri(getActivity(), uri);
					
			if(FileUtils.isBlankOrExists(path)){
				// 生成BitmapFactory，检查图片宽和高，过滤掉尺寸过大的
		        BitmapFactory.Options opts = new BitmapFactory.Options();   
		        // Only the header is read into outWidth and outHeight, so no pixels are allocated;
		        // 0 or -1 dimensions count as a damaged file.
		        opts.inJustDecodeBounds = true;     
		        BitmapFactory.decodeFile(path, opts);
		        
		        //缩略图资源加载失败会返回null
		        if(opts.mCancel 
		                || opts.outWidth == 0 
		                || opts.outHeight == 0 
		                || opts.outWidth == -1 
		                || opts.outHeight == -1){  
		            showMessage(getString(R.string.toast_image_damaged_please_choose_again));
		        }else{
		            double rotio = (double)opts.outWidth / (double)opts.outHeight ;
		            // Ratios above 3.5 or below 1/3.5 need confirmation. For example, 4000x1000
		            // gives 4.0 and opens the dialog, while 3000x2000 gives 1.5 and selects at
		            // once.
		            if (rotio > 3.5 || rotio < 0.2857142857142857) {
		                showConfirmDialog(getString(R.string.toast_image_aspect_ratio_too_big), position);
		            } else {
		                listener.onImageItemSelected((ImageItem) images.get(position), position);   // 调用AlbumActivity中的方法
		                // Redraws the check marks after the listener has acted on the selection.
		                imageAdapter.notifyDataSetChanged();
		            }
		        }
			}else{
			    showMessage(getString(R.string.toast_selected_image_not_exist));
			}	
		}
	}

	@Override
	public void onPause() {
	    super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws on every resume so the check marks follow any SelectionManager change made while
		// away.
		imageAdapter.notifyDataSetChanged();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("mBucketId", bucketId);
		outState.putString("mBucketPath", bucketPath);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
