/*
 * Gson-mapped record for one support page, holding a title, name, description and numeric id taken
 * from the matching snake_case JSON keys, with plain accessors and a toString for debugging.
 */
package com.fenralor.driver.pojo.support;

import com.google.gson.annotations.SerializedName;

public class PagesItem {

	@SerializedName("page_title")
	private String pageTitle;

	@SerializedName("page_name")
	private String pageName;

	@SerializedName("description")
	private String description;

	/**
	 * When the JSON has no "id" key this stays at Java's default of 0, so 0 cannot be told apart
	 * from a missing value.
	 */
	@SerializedName("id")
	private int id;
	public void setPageTitle(String pageTitle) {
		this.pageTitle = pageTitle;
	}

	public String getPageTitle() {
		return pageTitle;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public String getPageName() {
		return pageName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	@Override
	public String toString() {
		// Uses JSON key names as labels and wraps the int id in quotes, the same as the strings.
		return 
			"PagesItem{" +
			"page_title = '" + pageTitle + '\'' + 
			",page_name = '" + pageName + '\'' + 
			",description = '" + description + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}
}
