package com.elrovio.material;

import android.content.Context;
import android.text.TextUtils;

import com.elrovio.utils.AssetUtils;
import com.elrovio.utils.PreferenceStore;
import com.renvozo.util.XmlMaterialParser;

import java.io.InputStream;
import java.util.List;

/**
 * Stores material state as ';'-joined key lists in one preference store created on first use.
 */
public class MaterialPrefs {

	private final static String DOWNLOAD_MATERIALS = "DOWNLOAD_MATERIALS";
	private final static String UNLOCK_MATERIALS = "UNLOCK_MATERIALS";
	private static final String NEW_MATERIALS = "NEW_MATERIALS";
	private static final String NEED_SHOW_MC_RED_ICON = "NEED_SHOW_MC_RED_ICON";
	private static PreferenceStore prefs;

	/**
	 * Adds the specified material key as unlocked.
	 * 
	 * @param key
	 *            the key for the unlocked material
	 */
	public static void addUnlockedMaterial(Context context, String key) {
		// Keys are appended without checking for duplicates, so a key added twice shows up twice
		// when read back.
		if (!TextUtils.isEmpty(key)) {
			String unlockedMaterials = getPrefs(context).getString(UNLOCK_MATERIALS, "");
			// A key that contains ';' would later split into separate entries.
			unlockedMaterials = unlockedMaterials + key + ";";
			getPrefs(context).putString(UNLOCK_MATERIALS, unlockedMaterials);
		}
	}

	public static void setNeedShowRedIcon(Context context, boolean flag) {
		if (context != null) {
			getPrefs(context).putBoolean(NEED_SHOW_MC_RED_ICON, flag);
		}
	}

	/**
	 * Gets an array of unlocked material keys.
	 * 
	 * @return the array containing the unlocked material keys, or null if no
	 *         material is ever unlocked
	 */
	public static String[] getUnlockedMaterials(Context context) {
		// Returns null when nothing is stored, unlike getNewMaterials, which returns an empty
		// array.
		final String str = getPrefs(context).getString(UNLOCK_MATERIALS, null);
		if (!TextUtils.isEmpty(str))
			return str.split(";");
		else
			return null;
	}

	/**
	 * Adds the specified material key as downloaded.
	 * 
	 * @param key
	 *            the key for the downloaded material
	 */
	public static void addDownloadedMaterial(Context context, String key) {
		if (!TextUtils.isEmpty(key)) {
			String downloadMaterials = getPrefs(context).getString(DOWNLOAD_MATERIALS, "");
			downloadMaterials = downloadMaterials + key + ";";
			getPrefs(context).putString(DOWNLOAD_MATERIALS, downloadMaterials);
		}
	}

	/**
	 * Gets an array of downloaded material keys.
	 * 
	 * @return the array containing the downloaded material keys, or null if no
	 *         material has been previously downloaded
	 */
	public static String[] getDownloadedMaterials(Context context) {
		final String str = getPrefs(context).getString(DOWNLOAD_MATERIALS, null);
		if (!TextUtils.isEmpty(str))
			return str.split(";");
		else
			return null;
	}

	/**
	 * Adds the specified material key as new.
	 * 
	 * @param key
	 *            the key for the new material
	 */
	public static void addNewMaterial(Context context, String key) {
		if (!TextUtils.isEmpty(key)) {
			String newMaterials = getPrefs(context).getString(NEW_MATERIALS, "");
			newMaterials = newMaterials + key + ";";
			getPrefs(context).putString(NEW_MATERIALS, newMaterials);
		}
	}

	/**
	 * Gets an array of new material keys.
	 * 
	 * @return the array containing the new material keys, or an empty array if
	 *         there is no new material
	 */
	public static String[] getNewMaterials(Context context) {
		// Callers can iterate the result without a null check.
		final String str = getPrefs(context).getString(NEW_MATERIALS, null);
		if (TextUtils.isEmpty(str))
			return new String[] {};
		else
			return str.split(";");
	}

	/**
	 * A null context reads as false instead of touching the store.
	 */
	public static boolean needShowRedIcon(Context context) {
		if (context != null) {
			return getPrefs(context).getBoolean(NEED_SHOW_MC_RED_ICON, false);
		}
		return false;
	}

	/**
	 * @return true if any bundled material is marked as new, otherwise false
	 */
	public static boolean hasNewMaterial(Context context) {
		try (InputStream is = AssetUtils.openAsset(context, "real_filter/effects/Materials/materials.xml")) {
			final List<Material> materials = XmlMaterialParser.parseMaterials(is);
			for (Material material : materials) {
				if (material.isNew())
					return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Synchronized so concurrent first calls build only one store; the first context passed is the
	 * one kept.
	 */
	private static synchronized PreferenceStore getPrefs(Context context) {
		if (prefs == null)
			prefs = new PreferenceStore(context, MaterialPrefs.class.getName());
		return prefs;
	}
}
