/*
 * Editing panel that pairs a material list, the chosen material's filter list and a strength
 * seekbar. onCreateView loads materials from an asset XML file. Picking one goes to
 * MaterialSelectionListener, which loads its filters into filterList; filterList reports picks
 * back through onFilterSelected, which shows or hides the seekbar and tells the
 * OnFilterSelectedListener. Strengths are kept in progressMap for each material and filter, and
 * the seekbar fades through AutoHideSeekBarRunnable and SeekBarAnimationListener. onActivityResult
 * adds materials downloaded in the material center and can select one of them.
 */
package com.elrovio.pomelo.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elrovio.material.Material;
import com.elrovio.material.MaterialPrefs;
import com.elrovio.pomelo.R;
import com.elrovio.utils.AssetUtils;
import com.elrovio.utils.ScreenUtils;
import com.flurry.android.FlurryAgent;
import com.renvozo.util.XmlMaterialParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class FilterFragment extends Fragment implements FilterSelectCallback {
    EditMaterialListView materialList;
    EditFilterListView filterList;
    SeekBar seekBar;
    View materialBadge;
    private ImageView closeButton;
    PopupWindow tipPopup;
    TextView tipText;
    /**
     * Maps a material's list position, as a boxed Integer, to an int array with one strength per
     * filter. MaterialSelectionListener creates each array with every entry set to 100.
     */
    Map progressMap = new HashMap();
    /**
     * Material position of the last applied filter, or -1 for a filter without strength; both
     * onFilterSelected and MaterialSelectionListener compare against it.
     */
    int lastMaterialIndex = -1;
    /**
     * Filter index last reported to filterListener.
     */
    int lastFilterIndex = 0;

    Handler handler = new Handler();
    /**
     * AutoHideSeekBarRunnable reads both flags before it fades the seekbar; touching also stops
     * SeekBarAnimationListener from dimming the bar.
     */
    boolean touching = false;
    boolean suppressAutoFade = false;
    boolean filterLocked = false;
    /**
     * True for the 500 ms after a material pick, and MaterialSelectionListener ignores picks while
     * it is set.
     */
    boolean animating = false;

    OnFilterSelectedListener filterListener;

    private View.OnClickListener toggleListener = new FilterToggleListener(this);
    private MaterialSelectCallback materialSelectionListener
            = new MaterialSelectionListener(this);
    private View rootView;

    /**
     * Plays the fade animation. When it ends, SeekBarAnimationListener leaves the bar at 0.2 alpha
     * unless the bar is being touched.
     */
    final void fadeSeekBar() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.edit_filter_seekbar_alpha);
        animation.setAnimationListener(new SeekBarAnimationListener(this));
        seekBar.startAnimation(animation);
    }

    /**
     * Slides the panel down by its height plus 30 dp over 150 ms, and fill-after keeps it there.
     * Does nothing before onCreateView has set rootView.
     */
    public void hidePanel() {
        if (rootView != null) {
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
                    rootView.getHeight() + ScreenUtils.dpToPx(getActivity(), 30));
            animation.setDuration(150);
            animation.setFillAfter(true);

            rootView.startAnimation(animation);
        }
    }

    /**
     * Finds the material by id and selects it, which runs the full selection handling; an unknown
     * id is ignored.
     */
    public void selectMaterial(int pointMaterialId) {
        List materials = materialList.getMaterials();
        int pos = -1;
        for (int i = 0; i < materials.size(); i++) {
            if (pointMaterialId == ((Material) materials.get(i)).getId()) {
                pos = i;
                break;
            }
        }
        if (pos != -1) {
            materialList.setSelection(pos);
        }
    }

    @Override
    public void onFilterSelected(int index, boolean needToApply, FilterItem item) {
        // A zero-strength filter records -1 instead of the material position, so the same-material
        // check below compares -1 with lastMaterialIndex.
        if (item.getStrength() == 0) {
            materialList.setImgCurrentMatPosition( -1);
        } else {
            materialList.setImgCurrentMatPosition(materialList.getSelectedItemPosition());
        }

        boolean isSameMaterial = false;
        if (materialList.getImgCurrentMatPosition() == lastMaterialIndex) {
            isSameMaterial = true;
        } else {
            lastMaterialIndex = materialList.getImgCurrentMatPosition();
        }
        // Show seekbar for edit
        boolean showProgress = needToApply && seekBar.getVisibility() != View.VISIBLE;
        // With needToApply true, a hidden bar is shown and a fade is scheduled 1.5 s later, while
        // a visible bar is hidden, so repeated picks toggle it. With needToApply false the bar
        // ends up hidden. Any running fade is cleared whenever the bar isn't newly shown.
        if (showProgress) {
            FlurryAgent.logEvent(getString(R.string.flurry_event_edit_show_intensity));
            suppressAutoFade = false;
            handler.postDelayed(new AutoHideSeekBarRunnable(this), 1500);
        } else {
            seekBar.clearAnimation();
        }

        // Alpha goes back to full because a finished fade leaves the bar at 0.2.
        seekBar.setAlpha(1.0f);
         seekBar.setVisibility(showProgress
                                           ? View.VISIBLE
                                           : View.GONE);

        // The listener is told only when the filter index or the material changed; picking the
        // same one again just reloads the stored strength. Example: with last filter 2 on material
        // 1, picking filter 2 on material 1 skips onFilterChanged.
        if (index == lastFilterIndex && isSameMaterial) {
            // Same filter of the same material chosen again
            if (showProgress) {
                FlurryAgent.logEvent(getString(R.string.flurry_event_edit_undo_fast_view_origin));
            }
            seekBar.setProgress(getCurrentProgress());
        } else {
            lastFilterIndex = index;
            // The stored strength is set before notifying, so the listener receives it through
            // getProgress.
            seekBar.setProgress(getCurrentProgress());

            if (filterListener != null) {
                filterListener.onFilterChanged(index, seekBar.getProgress(), item);
            }
        }
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        filterListener = listener;
    }

    /**
     * The reverse of hidePanel: slides the panel up from its height plus 30 dp to its place over
     * 150 ms.
     */
    public void showPanel() {
        if (rootView != null) {
            TranslateAnimation animation
                    = new TranslateAnimation(0, 0,
                    rootView.getHeight()
                            + ScreenUtils.dpToPx(getActivity(),
                            30), 0);
            animation.setDuration(150);
            animation.setFillAfter(true);
            rootView.startAnimation(animation);
        }
    }

    public void hideSeekBar() {
        if (seekBar.isShown()) {
            seekBar.setVisibility(View.GONE);
        }
    }

    public boolean isAnimating() {
        return animating;
    }

    public boolean isFilterLocked() {
        return filterLocked;
    }

    /**
     * Reads the strength for the selected material and filter; for example, material 1 and filter
     * index 2 read progressMap.get(1)[2], which is 100 until it is changed. The array for that
     * material must already exist.
     */
    public int getCurrentProgress() {
        return ((int[]) progressMap.get(materialList.getSelectedItemPosition()))[filterList
                .getSelectedItemPosition()];
    }

    public String getCurrentMaterialName() {
        return materialList.getMaterialName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            // Request 10 is the one started by MaterialSelectionListener.onAddClicked.
            if (requestCode == 10) {
                if (intent.getBooleanExtra("HAS_DOWNLOAD_MATERIALS", false)) {
                    try {
                        List materials = XmlMaterialParser.parseMaterials(
                                AssetUtils.openAsset(getActivity(),
                                        "real_filter/effects/Materials/materials.xml"));

                        if (materials != null
                                && materials.isEmpty() == false) {
                            // The hidden materials from the asset file are the ones that
                            // downloaded names can match.
                            List hiddenMaterials = new ArrayList();

                            for (Material m : (List<Material>) materials) {
                                if (m.isVisible() == false) {
                                    hiddenMaterials.add(m);
                                }
                            }

                            String[] newDownloads = MaterialPrefs.getDownloadedMaterials(
                                    getActivity());

                            if (newDownloads != null) {
                                // From here, materials is the list view's live list, so materials
                                // added below are also searched when selecting MATERIAL.
                                materials = materialList.getMaterials();

                                String selectedMaterial
                                        = intent.getStringExtra("MATERIAL");
                                for (String newDownload : newDownloads) {
                                    // Downloaded names already in the list are skipped. Every
                                    // other name shows its matching hidden material once, appended
                                    // without selecting it.
                                    boolean alreadyAdded = false;
                                    for (Material material : (List<Material>) materials) {
                                        if (newDownload.equals(material.getName())) {
                                            alreadyAdded = true;
                                            break;
                                        }
                                    }

                                    if (!alreadyAdded) {
                                        for (Material hiddenMat : (List<Material>) hiddenMaterials) {
                                            if (newDownload.equals(hiddenMat.getName())) {
                                                // show
                                                materialList.addMaterial(false, hiddenMat);
                                                hiddenMaterials.remove(hiddenMat);
                                                break;
                                            }
                                        }
                                    }
                                }

                                // Selecting runs the material selection handling, which loads that
                                // material's filters.
                                if (TextUtils.isEmpty(selectedMaterial) == false) {
                                    for (int i = 0; i < materials.size(); i++) {
                                        if (selectedMaterial
                                                .equals(((Material) materials.get(i)).getName())) {
                                            materialList.setSelection(i);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or lookup failure is printed, and the list keeps whatever was
                        // added before the failure.
                        e.printStackTrace();
                    }
                }
            }
        }

        // Runs in every case, after this fragment's own handling.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_filter,
                container, false);
        materialList = (EditMaterialListView) rootView.findViewById(R.id.material_list_view);

        // A failure while loading materials is printed and leaves the list empty, but the rest of
        // the view is still wired up.
        try {
            List materials = XmlMaterialParser.parseMaterials(
                    AssetUtils.openAsset(getActivity(), "real_filter/effects/Materials/materials.xml"));

            if (materials != null
                    && materials.isEmpty() == false) {
                List onlineMaterials = new ArrayList();
                List localMaterials = new ArrayList();

                // Visible materials go straight into the shown list; hidden ones are held back
                // unless their name is among the downloaded materials.
                for (Material m : (List<Material>) materials) {
                    if (m.isVisible()) {
                        onlineMaterials.add(m);
                    } else {
                        localMaterials.add(m);
                    }
                }

                String[] downloadedMaterials = MaterialPrefs
                        .getDownloadedMaterials(getActivity());
                if (downloadedMaterials != null) {
                    // Each downloaded name moves at most one matching hidden material, appended
                    // after the visible ones in download order.
                    for (String downloadedMat : downloadedMaterials) {
                        for (Material m : (List<Material>) localMaterials) {
                            if (downloadedMat.equals(m.getName())) {
                                onlineMaterials.add(m);
                                localMaterials.remove(m);
                                break;
                            }
                        }
                    }
                }

                // setMaterials appends, so this depends on the list starting empty.
                materialList.setMaterials(onlineMaterials);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        materialList.setOnChangeMaterial(materialSelectionListener);
        seekBar = (SeekBar) rootView.findViewById(R.id.seek_bar);
        // seekBarListener is set by a field initializer, so it already has its value here even
        // though it is declared below.
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        filterList = (EditFilterListView) rootView.findViewById(R.id.filter_list_view);
        filterList.setOnChangeFilter(this);
        materialBadge = rootView.findViewById(R.id.drop_hint_badge);
        closeButton = (ImageView) rootView.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(toggleListener);

        View tip = inflater.inflate(R.layout.popup_editing_tip, null);
        tipText = (TextView) tip.findViewById(R.id.tipText);
        // The tip popup is only created here, sized 28 by 25 dp, and is not shown.
        tipPopup = new PopupWindow(tip,
                ScreenUtils.dpToPx(getActivity(), 28),
                ScreenUtils.dpToPx(getActivity(), 25));
        return rootView;
    }
    private SeekBar.OnSeekBarChangeListener seekBarListener = new FilterSeekBarListener(this);

}
