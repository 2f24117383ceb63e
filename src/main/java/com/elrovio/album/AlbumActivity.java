/*
 * Hosts an image picker that moves among three screens: an album list and a thumbnail grid in one
 * container, and a full-size photo viewer in a second one. The int state field records which
 * screen is showing. Picking a bucket or an image moves forward by hiding the current fragment and
 * adding or showing the next one; the back button and back key step back one level and finish at
 * the album list. Every fragment is added under the same tag, so after recreation onCreate finds
 * the one that survived and reattaches its callback. Chosen paths leave through a ResultCallback
 * built around this activity.
 */
package com.elrovio.album;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrovio.album.cache.ThumbnailCache;
import com.elrovio.album.media.ImageItem;
import com.elrovio.compat.CompatImpl;
import com.elrovio.pomelo.R;
import com.elrovio.settings.PictureSettings;
import com.elrovio.share.ShareBaseActivity;
import com.elrovio.utils.FileUtils;

public class AlbumActivity extends ShareBaseActivity implements
		View.OnClickListener, OnImageItemClickListener, OnBucketSelectedListener {
	/**
	 * Each stays null until first needed. The list and the grid are hidden, not removed, when
	 * left, so they are reused; the viewer is removed and nulled when stepping back from it.
	 */
	private AlbumListFragment bucketFragment = null;
	private ImageGridFragment imageGridFragment = null;
	private PhotoViewerFragment galleryFragment = null;
	
	/**
	 * Screen levels kept in state and saved across recreation: stepping back goes from 2 to 1 to
	 * 0, and at 0 the activity finishes.
	 */
	private static final int STATE_ALBUMN_GRID = 0;
	private static final int STATE_GRID_BUCKET = 1;
	private static final int STATE_GRID_PHOTO = 2;
	private ThumbnailCache thumbCache;
	private int state = STATE_ALBUMN_GRID;

	private ImageView closeButton;          // 关闭按钮
	private Button backButton;                  // 返回按钮
	private ImageView doneButton;          // 完成按钮
	private ImageView previewView;          //预览图

	private TextView titleView;
	private RelativeLayout bottomBar;               // 底端按钮fragment
	/**
	 * Media store bucket of the open grid, set by onBucketSelected; it stays null when the grid
	 * was built from a folder path alone.
	 */
	private String bucketId;                        // 实际为buket id
	private String bucketPath;
	/**
	 * Reassigned for each screen change; every method that uses it begins, fills and commits it
	 * before returning.
	 */
	private android.app.FragmentTransaction transaction;
	/**
	 * Read by ResultCallback to choose between returning the path to the caller and opening the
	 * editor; true when the extra is absent.
	 */
	boolean needReturnResult;

	/**
	 * Reads the launch extras and sets the starting screen: with FirstInGallery the picker opens
	 * straight on the viewer with done shown, otherwise on the album list with back hidden. It
	 * changes button visibility, so it must run after the buttons are looked up.
	 */
	private void openHelpPage() {
	    firstInGalleryFlag = firstInGallery = getIntent().getBooleanExtra("FirstInGallery", false);
        needReturnResult = getIntent().getBooleanExtra("NeedReturnResult", true);
        if (firstInGallery) {
            state = STATE_GRID_PHOTO;
            closeButton.setVisibility(View.GONE);
            doneButton.setVisibility(View.VISIBLE);
        } else {
            state = STATE_ALBUMN_GRID;
            backButton.setVisibility(View.INVISIBLE);
        }
	}
	
	private boolean firstInGallery;
	/**
	 * Copy of firstInGallery that is cleared on reaching the album list, so the grid title is set
	 * from the save folder only on the first step back from the viewer.
	 */
	private boolean firstInGalleryFlag;

	/**
	 * Steps back one screen: viewer to grid, grid to album list, album list to finish.
	 */
	private void loginWeibo() {
		if (state == STATE_GRID_PHOTO) {                                // 在浏览大图界面，切换成缩略图
		    
		    // When the viewer reports isCanSwipe false, the preview is hidden and this activity's
		    // bottom bar is animated back in before leaving.
		    if (!galleryFragment.isCanSwipe()) {
                previewView.setVisibility(View.GONE);
                bottomBar.startAnimation(AnimationUtils.loadAnimation(
                        AlbumActivity.this, R.anim.topbar_up_in));
            }
			state = STATE_GRID_BUCKET;
			transaction = getFragmentManager().beginTransaction();
			if (imageGridFragment == null) {
				// In first-in-gallery mode no grid exists yet, so one is built from the save
				// folder path; LoadImagesTask looks up its bucket id.
				imageGridFragment = new ImageGridFragment(bucketPath);                 
				transaction.add(R.id.container, imageGridFragment,
						"AlbumActivity");
			} else {
				imageGridFragment.reloadImages();
				transaction.show(imageGridFragment);
			}
			// Removing the viewer and nulling the field makes the next image pick build a fresh
			// one through setBucketDetails.
			transaction.remove(galleryFragment);
			galleryFragment = null;
			transaction.commit();
			titleView.setVisibility(View.VISIBLE);
			if(firstInGalleryFlag){
			    titleView.setText(FileUtils.getParentFolderName(bucketPath+"/"));
			}
		} else if (state == STATE_GRID_BUCKET) {                    // 缩略图浏览界面，切换到总表界面albumlistfragment
			state = STATE_ALBUMN_GRID;
			backButton.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_alpha_out));
			backButton.setVisibility(View.INVISIBLE);
			transaction = getFragmentManager().beginTransaction();
			// When the activity opened on the viewer, no list exists yet, so it is created on this
			// first step back.
			if (bucketFragment == null) {
				bucketFragment = new AlbumListFragment();
				transaction.add(R.id.container, bucketFragment,
						"AlbumActivity");
			} else {
				bucketFragment.reloadAlbums();
				transaction.show(bucketFragment);
			}
			transaction.hide(imageGridFragment);
			transaction.commit();
			titleView.setText(R.string.album_name);
			firstInGalleryFlag = false;
		} else {
			// Already at the album list, so back closes the picker.
			finish();
		}
	}
	
	/**
	 * Closes the picker without setting a result. finish already sets the push-down exit
	 * transition; in first-in-gallery mode CompatImpl.noActivityAnimation is called after it.
	 */
	private void shareToLine() {
		finish();
		if (firstInGallery) {
			CompatImpl.noActivityAnimation(this);
		}
	}

	/**
	 * Every finish, including those from ResultCallback and the back key, uses the push_down_out
	 * exit animation.
	 */
	@Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_invariant, R.anim.push_down_out);
    }

    /**
     * Back steps one screen back; close and done both close the picker.
     */
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			loginWeibo();
			break;
		case R.id.btn_close:
			shareToLine();
			break;
		case R.id.btn_done:
			shareToLine();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_main);
		// The save folder serves as the bucket when the activity opens on the viewer and when
		// stepping back from it into the grid.
		bucketPath = PictureSettings.getSavePath(this);

		titleView = (TextView) findViewById(R.id.txt_title);

		thumbCache = new ThumbnailCache(this, "thumbs");
		thumbCache.configure(this, .3f);
		
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		closeButton = (ImageView) findViewById(R.id.btn_close);
		closeButton.setOnClickListener(this);
		doneButton = (ImageView)findViewById(R.id.btn_done);
		doneButton.setOnClickListener(this);
		bottomBar = (RelativeLayout) findViewById(R.id.bottombar);
		previewView = (ImageView)findViewById(R.id.iv_preview);
		
		// Must follow the view lookups above.
		openHelpPage();

		// Saved values override those read from the intent, so after a rotation the saved screen
		// level is kept instead of the launch level.
		if (savedInstanceState != null) {
			bucketId = savedInstanceState.getString("mBucketId");
			firstInGallery = savedInstanceState.getBoolean("isFirstInGallery");
			state = savedInstanceState.getInt("STATE");
		}

		FragmentManager fm = getFragmentManager();
		// If no tagged fragment exists, this is a fresh start. Otherwise the fragment manager has
		// restored the visible screen, and only the matching field and its listener are
		// reattached.
		if (fm.findFragmentByTag("AlbumActivity") == null) {
			if (firstInGallery) {
				Log.d("zby log", "activity GalleryFragment!");
                galleryFragment = new PhotoViewerFragment();
				galleryFragment.setBucketPath(bucketPath, firstInGallery, new ResultCallback(this));
				transaction = getFragmentManager().beginTransaction();
				transaction.add(R.id.photoview_container, galleryFragment,
						"AlbumActivity");
				transaction.commit();
				// The viewer has its own bars, so the title is hidden while it shows.
				titleView.setVisibility(View.GONE);
			} else {
				Log.d("zby log", "activity BucketFragment!");
                bucketFragment = new AlbumListFragment();
				transaction = getFragmentManager().beginTransaction();
				transaction.add(R.id.container, bucketFragment,
						"AlbumActivity");
				transaction.commit();
			}
		} else {
			// 屏幕旋转后或者从后台揭回来时，savedInstanceState非空
			if (savedInstanceState != null) {
				if (fm.findFragmentByTag("AlbumActivity") instanceof PhotoViewerFragment) {
					// 设置回调
					titleView.setVisibility(View.GONE);
                    galleryFragment = (PhotoViewerFragment) fm
                            .findFragmentByTag("AlbumActivity");
                    galleryFragment.setListener(new ResultCallback(this));
				} else if (fm.findFragmentByTag("AlbumActivity") instanceof ImageGridFragment) {
					// 设置回调
					imageGridFragment = (ImageGridFragment) fm
							.findFragmentByTag("AlbumActivity");
					imageGridFragment.setListener(this);
				} else if (fm.findFragmentByTag("AlbumActivity") instanceof AlbumListFragment) {
					bucketFragment = (AlbumListFragment) fm
							.findFragmentByTag("AlbumActivity");
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The selection is a process-wide singleton, so it is emptied when the picker closes or it
		// would survive into the next one; a rotation keeps it.
		if (isFinishing()) {
			SelectionManager.getInstance().clearSelection();		// 清除已选图片的列表
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back runs the same one-step navigation as the back button; false is returned for every
		// key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			loginWeibo();
			return false;
		}

		return false;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These keys must match the ones read in onCreate.
		outState.putString("mBucketId", bucketId);
		outState.putInt("STATE", state);
		outState.putBoolean("isFirstInGallery", firstInGallery);
		super.onSaveInstanceState(outState);
	}

	public RelativeLayout shareViaPoster() {
		return bottomBar;
	}

	/**
	 * Called by the grid once an image passes its checks. It shows the viewer at that position
	 * over the hidden grid. A new viewer gets bucketPath only in first-in-gallery mode, null
	 * otherwise; an existing viewer is repointed through setBucket.
	 */
	@Override
	public void onImageItemSelected(ImageItem item, int position) {
		state = STATE_GRID_PHOTO;		
		transaction = getFragmentManager().beginTransaction();
		if (galleryFragment == null) {		
		    galleryFragment = new PhotoViewerFragment();			
			galleryFragment.setBucketDetails(bucketId,
					firstInGallery ? bucketPath : null, position,
					firstInGallery, new ResultCallback(this));
			transaction.add(R.id.photoview_container, galleryFragment,
					"AlbumActivity");
		} else {                            // 根据选取的缩略图获取position然后初始化photoviewer
		    galleryFragment.setBucket(bucketId,position, new ResultCallback(this));			
			transaction.show(galleryFragment);			
		}
		transaction.hide(imageGridFragment);
		transaction.commit();
		titleView.setVisibility(View.GONE);
	}

	/**
	 * Called by the album list. The bucketPath parameter goes only to the grid; the activity's own
	 * bucketPath field, the save folder, is left unchanged.
	 */
	@Override
	public void onBucketSelected(String bucketId, String displayName,
			String bucketPath) {
		state = STATE_GRID_BUCKET;
		this.bucketId = bucketId;
		backButton.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_alpha_in));
		backButton.setVisibility(View.VISIBLE);
		transaction = getFragmentManager().beginTransaction();
		if (imageGridFragment == null) {
			imageGridFragment = new ImageGridFragment(bucketId, bucketPath);
			transaction.add(R.id.container, imageGridFragment,
					"AlbumActivity");
		} else {
			// setBucket reloads the grid's images, so showing the grid again brings up the new
			// bucket.
			imageGridFragment.setBucket(bucketId, bucketPath);
			transaction.show(imageGridFragment);
		}
		transaction.hide(bucketFragment);
		transaction.commit();
		titleView.setText(displayName);
	}

	public ImageView shareToPoster() {
		return previewView;
	}
}
