/*
 * Mutable pair of a drawer entry's label and image resource id, which CustomDrawerAdapter reads
 * when it binds a row's text and icon.
 */
package com.quarovel.king.adapter;

public class DrawerItem {

	String itemName;
	int imgResID;
	
	public DrawerItem(String itemName, int imgResID) {
		super();
		this.itemName = itemName;
		this.imgResID = imgResID;
		
	}

	public int getImgResID() {
		return imgResID;
	}
	
	public String getItemName() {
		return itemName;
	}
	
	public void setImgResID(int imgResID) {
		this.imgResID = imgResID;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	
	

}
