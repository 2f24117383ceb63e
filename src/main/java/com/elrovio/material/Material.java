/*
 * Serializable record for one downloadable material. It is passed between the material screens as
 * the "MATERIAL" intent extra. The name acts as the key: it is matched against the name lists kept
 * in MaterialPrefs, compared when a download result is merged back, and used to build the asset
 * path of the material's filter.xml. Locked, downloaded and isNew change as the user unlocks,
 * downloads and views the material.
 */
package com.elrovio.material;

import java.io.Serializable;

public class Material
implements Serializable
{

	private int id;
	private String name;
	private String description;
	private boolean displayable;
	private boolean downloaded;
	private boolean locked;
	/**
	 * Read by MaterialDownloadActivity.handleShareStatus, where 1 shows the Facebook dialog, 2
	 * does nothing, 3 shows the WeChat dialog and 4 shows the Instagram notice, subject to the
	 * locale overrides there.
	 */
	private int shareType;
	private int category;
	private boolean isNew;
	private String traditionalDescription;
	private String simplifiedDescription;
	private String traditionalName;
	private String simplifiedName;
	/** Shown in the editor's material strip without a download. */
	private boolean visible;
	/** The material's colour (ARGB), which marks it in the editor's strip. */
	private int sortOrder;
	
	/**
	 * Forwarded to the editor as extra_edit_material_id after a photo is picked.
	 */
	public int getId(){
		return id;
	}
	
	//参数为int类型的方法；
	public void setId(int id){
        this.id = id;
	}
	
    //参数为String类的方法；
	public void setName(String name)
    {
		this.name = name;
    }
	
	//参数为boolean类的方法;
	public void setDownloaded(boolean downloaded)
    {
		this.downloaded = downloaded;
    }
	
    //不带参数的方法；
	public String getName(){
		return name;
	}
	
    //参数为int类型的方法；
	public void setShareType(int shareType)
    {
        this.shareType = shareType;
    }
	
    //参数为String类的方法；
	public void setDescription(String description)
    {
        this.description = description;
    }
	
    //参数为boolean类的方法;
	public void setLocked(boolean locked)
    {
		this.locked = locked;
    }
	
    //参数为int类型的方法；
	public void setCategory(int category)
    {
        this.category = category;
    }
	
    //参数为String类的方法；
	public void setTraditionalDescription(String traditionalDescription)
    {
        this.traditionalDescription = traditionalDescription;
    }
	
    //参数为boolean类的方法;
	public void setNew(boolean isNew)
    {
		this.isNew = isNew;
    }
	
    //不带参数的方法;
	public boolean isDisplayable()
    {
		return displayable;
    }
	
    //参数为String类的方法；
	public void setSimplifiedDescription(String simplifiedDescription)
    {
		this.simplifiedDescription = simplifiedDescription;
    }
	
    //不带参数的方法;
	public boolean isDownloaded()
    {
		return downloaded;
    }
	
    //参数为String类的方法；
	public void setTraditionalName(String traditionalName)
    {
		this.traditionalName = traditionalName;
    }
	
    //不带参数的方法;
	public boolean isLocked()
    {
		return locked;
    }
	
    //参数为String类的方法；
	public void setSimplifiedName(String simplifiedName)
    {
		this.simplifiedName = simplifiedName;
    }
	
    //不带参数的方法；
	public int getShareType()
    {
		return shareType;
    }
	
    //不带参数的方法;
	public String getDescription()
    {
		return description;
    }
	
    //不带参数的方法；
	public int getCategory()
    {
		return category;
    }
	
    //不带参数的方法;
	public boolean isNew()
    {
		return isNew;
    }
	
    //不带参数的方法；
	public String getTraditionalDescription()
    {
		return traditionalDescription;
    }
	
    //不带参数的方法；
	public String getSimplifiedDescription()
    {
		return simplifiedDescription;
    }
	
    //不带参数的方法；
	public String getTraditionalName()
    {
		return traditionalName;
    }
	
    //不带参数的方法；
	public String getSimplifiedName()
    {
		return simplifiedName;
    }
	
	public void setDisplayable(boolean displayable)
    {
		this.displayable = displayable;
    }

	public boolean isVisible()
    {
		return visible;
    }

	public void setVisible(boolean visible)
    {
		this.visible = visible;
    }

	/** Whether the material has its own folder of filters and labels in the assets. */
	public boolean hasFilters()
    {
		// Only checks for a non-null, non-empty name; nothing else is inspected.
		return name != null && name.length() > 0;
    }

	public int getSortOrder()
    {
		return sortOrder;
    }

	public void setSortOrder(int sortOrder)
    {
		this.sortOrder = sortOrder;
    }

	/**
	 * Java defaults leave the strings null, id and category 0, and visible false. The constructor
	 * sets shareType 1, which selects the Facebook unlock path.
	 */
	public Material()
    {
		displayable = true;
		downloaded = true;
		locked = false;
		shareType = 1;
		isNew = false;
    }
	
}
