/*
 * Lists the materials parsed from the bundled materials.xml, keeping only entries not marked as
 * downloaded there. It then overlays the saved state from MaterialPrefs: unlocked names clear
 * locked, downloaded names set downloaded, and viewed names clear isNew. The list is rebuilt on
 * every onResume. Tapping a row opens MaterialDownloadActivity with request code 10, and its
 * result is merged back into the list. When the screen was started with GET_MATERIAL, the result
 * is passed on to the caller.
 */
package com.elrovio.material;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.elrovio.pomelo.BaseCloseActivity;
import com.elrovio.pomelo.R;
import com.elrovio.stat.FlurryLogger;
import com.elrovio.utils.AssetUtils;
import com.flurry.android.FlurryAgent;
import com.renvozo.util.XmlMaterialParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialCenterActivity extends BaseCloseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	
	private ListView listView;
	/**
	 * Raw list of Material, indexed by list positions. loadMaterials replaces it wholesale and
	 * onResume clears it.
	 */
	List materials;
	/**
	 * Reported to the caller as HAS_DOWNLOAD_MATERIALS. It becomes true once any material comes
	 * back from the download screen.
	 */
	private boolean hasDownloadedMaterials;
	private BaseAdapter adapter;
	
	public MaterialCenterActivity(){
		materials = new ArrayList();
		hasDownloadedMaterials = false;
		adapter = new MaterialCenterAdapter(this);
	}
	
	public void loadMaterials()
    {
        try
        {
            // Any exception from opening or parsing the asset is printed, and materials keeps its
            // previous, usually cleared, contents.
            List list = XmlMaterialParser.parseMaterials(AssetUtils.openAsset(this, "real_filter/effects/Materials/materials.xml"));
            // A null or empty parse result leaves materials untouched and the adapter is not
            // notified.
            if(list != null && !list.isEmpty())
            {
                List list1 = new ArrayList();
                for(Material material : (List<Material>) list)
                {
                    // Example: of entries A (downloaded in XML), B and C, only B and C are kept.
                    if(!material.isDownloaded())
                        list1.add(material);
                }
                String unlockedNames[] = MaterialPrefs.getUnlockedMaterials(this);
                for(Material material : (List<Material>) list1)
                {
                    if(material.isLocked() && unlockedNames != null)
                    {
                        for(String name : unlockedNames)
                        {
                            if(name.equals(material.getName()))
                                material.setLocked(false);
                        }
                    }
                }
                // list1 holds only entries not yet downloaded, so every entry is checked against
                // the saved downloaded names.
                String downloadedNames[] = MaterialPrefs.getDownloadedMaterials(this);
                for(Material material : (List<Material>) list1)
                {
                    if(!material.isDownloaded() && downloadedNames != null)
                    {
                        for(String name : downloadedNames)
                        {
                            if(name.equals(material.getName()))
                                material.setDownloaded(true);
                        }
                    }
                }
                // onItemClick records viewed names through addNewMaterial, and a match here clears
                // the new mark.
                String viewedNames[] = MaterialPrefs.getNewMaterials(this);
                for(Material material : (List<Material>) list1)
                {
                    if(material.isNew() && viewedNames != null)
                    {
                        for(String name : viewedNames)
                        {
                            if(name.equals(material.getName()))
                                material.setNew(false);
                        }
                    }
                }
                materials = list1;
                adapter.notifyDataSetChanged();
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
	
	/**
	 * A result is set only when the caller asked for one through GET_MATERIAL. -1 is
	 * Activity.RESULT_OK.
	 */
	public void exitWithResult() {
		if (getIntent().getBooleanExtra("GET_MATERIAL", false)) {
			Intent intent = new Intent();
			intent.putExtra("HAS_DOWNLOAD_MATERIALS", hasDownloadedMaterials);
			setResult(-1, intent);
		}
		FlurryAgent.logEvent(getString(R.string.flurry_0301));
		finish();
	}
	
	@Override
	public void finish(){
		// Every finish path, including exitWithResult and the forwarding in onActivityResult, gets
		// this exit animation.
		super.finish();
        overridePendingTransition(R.anim.push_invariant, R.anim.push_down_out);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Request code 10 matches startActivityForResult in onItemClick.
		if (requestCode == 10 && -1 == resultCode) {
                // CLICK_BACK defaults to true, so only an explicit false from the download screen
                // takes this path. The material's name is then forwarded to the caller as a String
                // under MATERIAL.
                if (getIntent().getBooleanExtra("GET_MATERIAL", false) && !data.getBooleanExtra("CLICK_BACK", true)) {
                    Intent intent = new Intent();
                    intent.putExtra("HAS_DOWNLOAD_MATERIALS", true);
                    String filterPath = ((Material) data.getSerializableExtra("MATERIAL")).getName();
                    intent.putExtra("MATERIAL", filterPath);
                    setResult(resultCode, intent);
                    finish();
                    return;
                } 
                else {
                	
                    Material material = (Material) data.getSerializableExtra("MATERIAL");
                    Material existing;

                    if (material == null) 
                        return;

                    // Set for any returned material, even after a back press that changed nothing.
                    this.hasDownloadedMaterials = true;

                    existing = null;
                    int index;
                    // Finds the first entry with the same name and removes it, leaving index at
                    // its old position.
                    for(index = 0; index < this.materials.size(); ++index) 
                    {
                        if(((Material)this.materials.get(index)).getName().equals(material.getName())) 
                        {
                            existing = (Material)this.materials.get(index);
                            this.materials.remove(index);
                            break;
                        }
                    }
                    // not found: insert at the top
                    if(existing == null)
                        index = 0;
                    
                    // A downloaded material that was not in the list counts as newly downloaded.
                    if(material.isDownloaded() && (existing == null || !existing.isDownloaded())) 
                    {
                        // Example: with list [A, B, C], if B comes back downloaded when the listed
                        // B was not, B moves to the end: [A, C, B]. Otherwise it is reinserted at
                        // its old index: [A, B, C].
                        this.materials.add(material);
                    } 
                    else 
                    {
                        this.materials.add(index, material);
                    }
                    
                    this.adapter.notifyDataSetChanged();
                }
            }
            
            // Every request code reaches super.
            super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		exitWithResult();
	}
	
	@Override
	public void onClick(View view) {
		exitWithResult();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_material_center);
	    findViewById(R.id.btn_back).setOnClickListener(this);
	    listView = (ListView)findViewById(R.id.lv_material);
	    listView.setAdapter(adapter);
	    listView.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position indexes materials directly, so the list must match the adapter's rows.
		FlurryLogger.logMaterialClick(this, ((Material)materials.get(position)).getName());
		Intent intent = new Intent(this, com.elrovio.material.MaterialDownloadActivity.class);
		intent.putExtra("MATERIAL", (Serializable)materials.get(position));
		// Forwards the caller's GET_MATERIAL flag so the download screen knows whether to return
		// the material or open the album.
		intent.putExtra("GET_MATERIAL", getIntent().getBooleanExtra("GET_MATERIAL", false));
		startActivityForResult(intent, 10);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        if(((Material)materials.get(position)).isNew())
        	MaterialPrefs.addNewMaterial(this, ((Material)materials.get(position)).getName());
		
	}
	
	@Override
	protected void onResume() {
		// Android calls onActivityResult before onResume, so the list merged there is rebuilt here
		// from the XML and prefs.
		materials.clear();
        loadMaterials();
		super.onResume();
	}

}
