/*
 * Describes one node of a product catalog tree: identifiers and names, a URL, the catalog's
 * property and SKU templates, and a list of child catalogs of the same type. A full hierarchy
 * nests through sub_catalogs. All lists start empty, all strings start as "", and the getters
 * return the live lists rather than copies.
 */
package com.tz.merchant.beans;

import java.util.ArrayList;
import java.util.List;

public class ProductCatalog {
	private String catalog_uid = "";
	private String catalog_name = "";
	private String catalog_alias = "";
	private String catalog_code = "";
	private String url = "";
	private List<CatalogPreperties> catalog_properties = new ArrayList<CatalogPreperties>();
	private List<Catalogsku> catalog_skus =new ArrayList<Catalogsku>();
	/**
	 * Each child is itself a ProductCatalog, so the nesting depth is unbounded; an empty list
	 * marks a leaf.
	 */
	private List<ProductCatalog> sub_catalogs = new ArrayList<ProductCatalog>();
	/**
	 * Defaults to false and changes only through setSelected; nothing here derives it from the
	 * other fields or from the children.
	 */
	private boolean selected = false;
	public String getCatalog_alias() {
		return catalog_alias;
	}
	public String getCatalog_code() {
		return catalog_code;
	}
	public String getCatalog_name() {
		return catalog_name;
	}
	public List<CatalogPreperties> getCatalog_properties() {
		return catalog_properties;
	}
	public List<Catalogsku> getCatalog_skus() {
		return catalog_skus;
	}
	public String getCatalog_uid() {
		return catalog_uid;
	}
	public List<ProductCatalog> getSub_catalogs() {
		return sub_catalogs;
	}
	public String getUrl() {
		return url;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setCatalog_alias(String catalog_alias) {
		this.catalog_alias = catalog_alias;
	}
	public void setCatalog_code(String catalog_code) {
		this.catalog_code = catalog_code;
	}
	public void setCatalog_name(String catalog_name) {
		this.catalog_name = catalog_name;
	}
	public void setCatalog_properties(List<CatalogPreperties> catalog_properties) {
		this.catalog_properties = catalog_properties;
	}
	public void setCatalog_skus(List<Catalogsku> catalog_skus) {
		this.catalog_skus = catalog_skus;
	}
	public void setCatalog_uid(String catalog_uid) {
		this.catalog_uid = catalog_uid;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public void setSub_catalogs(List<ProductCatalog> sub_catalogs) {
		this.sub_catalogs = sub_catalogs;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
