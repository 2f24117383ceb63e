/*
 * Shows the device's image albums in a list and hands a tapped album's bucket id, name and folder
 * to the host activity. LoadAlbumTask loads albums off the UI thread, and AddAlbumsRunnable
 * appends them in batches on the UI thread; both work on this fragment's albums list and adapter.
 * The busy flag also acts as a cancel signal: AlbumLoadListener reports it as isCancelled, so
 * loading stops once a row is tapped or the view is destroyed. reloadAlbums clears busy before
 * starting a new load.
 */
package com.elrovio.album;

import com.elrovio.pomelo.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elrovio.album.media.AlbumInfo;
import com.elrovio.utils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumListFragment extends RefreshFragment implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {
	
	private OnBucketSelectedListener bucketListener;
	AlbumAdapter adapter;
	List albums;
	boolean busy = false;
	
	@Override
	protected void refreshIfModified() {
		// Any exception while checking is printed and ends the check with no reload.
		try {
			int albumCount = albums.size();
			boolean changed = false;
			for (int i = 0; i < albumCount; i++) {
				// Albums with neither a folder nor a first image path are skipped.
				if (((AlbumInfo) albums.get(i)).getFolder() == null) {
					if (((AlbumInfo) albums.get(i)).getFirstImagePath() == null)
						continue;
					((AlbumInfo) albums.get(i)).setFolder(new File(
							((AlbumInfo) albums.get(i)).getFirstImagePath()).getParent());
				}
				
				if (((AlbumInfo) albums.get(i)).getFolder() != null) {
					File dir = new File(((AlbumInfo) albums.get(i)).getFolder());
					// Sets changed when the folder's time differs from the stored date.
					changed |= ((AlbumInfo) albums.get(i)).getDate() != dir
							.lastModified();
					((AlbumInfo) albums.get(i)).setDate(dir.lastModified());
				}
			}
			if (changed) {
				reloadAlbums();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void reloadAlbums() {
		// Emptying the list and notifying first makes the rows vanish at once, and new batches are
		// then appended to an empty list.
		albums.clear();
		adapter.notifyDataSetChanged();
		busy = false;
		ThreadUtils.runInBackground(new LoadAlbumTask(this));
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host must implement OnBucketSelectedListener; otherwise attaching fails with
			// ClassCastException.
			bucketListener = (OnBucketSelectedListener) activity;
		} catch (ClassCastException ex) {
			throw new ClassCastException("onAttach Activity must implement OnBukcetItemClickListener");
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list and adapter must exist before the first load, because AddAlbumsRunnable writes
		// into both.
		albums = new ArrayList();
		adapter = new AlbumAdapter(this);
		reloadAlbums();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View listRoot = inflater.inflate(R.layout.albums_list, container, false);
		ListView list = (ListView) listRoot.findViewById(R.id.albums_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		list.setOnScrollListener(this);
		return listRoot;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		busy = true;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
		// Setting busy first cancels any load still running before control passes to the host.
		busy = true;
		bucketListener.onBucketSelected(((AlbumInfo) albums.get(position)).getBucketId(),
				((AlbumInfo) albums.get(position)).getDisplayName(), ((AlbumInfo) albums.get(position)).getFolder());
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
