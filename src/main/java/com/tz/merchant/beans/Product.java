/*
 * Holds one merchant product as a mutable bean. It has scalar text fields, counts and flags, plus
 * lists of properties, SKUs and description blocks, and three nested objects for service type,
 * vendor details and pending deletions. Every field starts non-null (empty strings, zeros, empty
 * lists, fresh objects), so a default-constructed instance can be read without null checks until a
 * setter stores null. Getters hand out the live lists and nested objects, so callers edit a
 * product in place. clone gives a shallow copy that still shares those same references.
 */
package com.tz.merchant.beans;

import com.tz.decoration.common.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class Product implements Cloneable{
	/**
	 * Text fields default to "" rather than null. The setters do no checks, so passing null
	 * replaces that default.
	 */
	private String session_key = "";
	private String product_name = "";
	private String product_image = "";
	private String product_txt_desc = "";
	private String catalog_uid = "";
	private String catalog_code = "";
	private String catalog_name = "";
	private String brand_name = "";
	private String brand_uid = "";
	private String style_name = "";
	/**
	 * unit, complete and is_explode are ints that default to 0. Other numeric-looking values such
	 * as prices, order limits and package_count are kept as strings and are never parsed in this
	 * class.
	 */
	private int unit = 0;
	private String sell_type = "";
	private String preorder_payment = "";
	private String package_count = "";
	private String min_order = "";
	private String max_order = "";
	private String rel_price = "";
	private String default_price = "";
	private String max_price = "";
	private String min_price = "";
	private String pledge_price = "";
	private String h5_url = "";
	private String review_required = "";
	private String product_uid = "";
	private String image_url = "";
	private int complete = 0;
	private int is_explode = 0;
	/**
	 * The three lists are created per instance and start empty. Each getter returns this same
	 * list, so adding to it changes the product directly.
	 */
	private List<ProductProperties> properties = new ArrayList<ProductProperties>();
	private List<ProductSKU> product_sku = new ArrayList<ProductSKU>();
	private List<ProductDes> product_desc = new ArrayList<ProductDes>();
	/**
	 * Nested objects are created eagerly with their no-arg constructors, so chained reads such as
	 * getDelete_items().getProduct_skus_uids() work on a new product.
	 */
	private ServiceType service_type = new ServiceType();
	private VendorInfo vendor_info = new VendorInfo();
	private ProductDelete delete_items = new ProductDelete();
	/**
	 * Starts at -1 rather than 0, so a value of 0 set by a caller can be told apart from one that
	 * was never set.
	 */
	private int operate_type = -1;
	
	@Override
	public Product clone() {
		Product o;
		try {
			o = (Product) super.clone();
		} catch (CloneNotSupportedException e) {
			// On failure the error is logged and a blank default Product is returned instead of a
			// copy. The caller never gets null, but it may get none of the original's data.
			Logger.L.error("clone product error ", e);
			o = new Product();
		} 
		return o;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public String getBrand_uid() {
		return brand_uid;
	}

	public String getCatalog_code() {
		return catalog_code;
	}

	public String getCatalog_name() {
		return catalog_name;
	}

	public String getCatalog_uid() {
		return catalog_uid;
	}

	public int getComplete() {
		return complete;
	}

	public String getDefault_price() {
		return default_price;
	}

	public ProductDelete getDelete_items() {
		return delete_items;
	}

	public String getH5_url() {
		return h5_url;
	}

	public String getImage_url() {
		return image_url;
	}

	public int getIs_explode() {
		return is_explode;
	}

	public String getMax_order() {
		return max_order;
	}

	public String getMax_price() {
		return max_price;
	}

	public String getMin_order() {
		return min_order;
	}

	public String getMin_price() {
		return min_price;
	}

	public int getOperate_type() {
		return operate_type;
	}
	
	
	public String getPackage_count() {
		return package_count;
	}

	public String getPledge_price() {
		return pledge_price;
	}

	public String getPreorder_payment() {
		return preorder_payment;
	}

	/**
	 * Returns the stored reference, not a copy, as do getProduct_sku and getProperties.
	 */
	public List<ProductDes> getProduct_desc() {
		return product_desc;
	}

	public String getProduct_image() {
		return product_image;
	}

	public String getProduct_name() {
		return product_name;
	}

	public List<ProductSKU> getProduct_sku() {
		return product_sku;
	}

	public String getProduct_txt_desc() {
		return product_txt_desc;
	}

	public String getProduct_uid() {
		return product_uid;
	}

	public List<ProductProperties> getProperties() {
		return properties;
	}

	public String getRel_price() {
		return rel_price;
	}

	public String getReview_required() {
		return review_required;
	}

	public String getSell_type() {
		return sell_type;
	}

	public ServiceType getService_type() {
		return service_type;
	}

	public String getSession_key() {
		return session_key;
	}

	public String getStyle_name() {
		return style_name;
	}

	public int getUnit() {
		return unit;
	}

	public VendorInfo getVendor_info() {
		return vendor_info;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public void setBrand_uid(String brand_uid) {
		this.brand_uid = brand_uid;
	}

	public void setCatalog_code(String catalog_code) {
		this.catalog_code = catalog_code;
	}

	public void setCatalog_name(String catalog_name) {
		this.catalog_name = catalog_name;
	}

	public void setCatalog_uid(String catalog_uid) {
		this.catalog_uid = catalog_uid;
	}

	public void setComplete(int complete) {
		this.complete = complete;
	}

	public void setDefault_price(String default_price) {
		this.default_price = default_price;
	}

	/**
	 * Replaces the whole deletion holder; storing null here makes getDelete_items return null.
	 */
	public void setDelete_items(ProductDelete delete_items) {
		this.delete_items = delete_items;
	}

	public void setH5_url(String h5_url) {
		this.h5_url = h5_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public void setIs_explode(int is_explode) {
		this.is_explode = is_explode;
	}

	public void setMax_order(String max_order) {
		this.max_order = max_order;
	}

	public void setMax_price(String max_price) {
		this.max_price = max_price;
	}

	public void setMin_order(String min_order) {
		this.min_order = min_order;
	}

	public void setMin_price(String min_price) {
		this.min_price = min_price;
	}

	public void setOperate_type(int operate_type) {
		this.operate_type = operate_type;
	}
	
	public void setPackage_count(String package_count) {
		this.package_count = package_count;
	}

	public void setPledge_price(String pledge_price) {
		this.pledge_price = pledge_price;
	}

	public void setPreorder_payment(String preorder_payment) {
		this.preorder_payment = preorder_payment;
	}

	public void setProduct_desc(List<ProductDes> product_desc) {
		this.product_desc = product_desc;
	}

	public void setProduct_image(String product_image) {
		this.product_image = product_image;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public void setProduct_sku(List<ProductSKU> product_sku) {
		this.product_sku = product_sku;
	}

	public void setProduct_txt_desc(String product_txt_desc) {
		this.product_txt_desc = product_txt_desc;
	}

	public void setProduct_uid(String product_uid) {
		this.product_uid = product_uid;
	}

	public void setProperties(List<ProductProperties> properties) {
		this.properties = properties;
	}

	public void setRel_price(String rel_price) {
		this.rel_price = rel_price;
	}

	public void setReview_required(String review_required) {
		this.review_required = review_required;
	}

	public void setSell_type(String sell_type) {
		this.sell_type = sell_type;
	}

	public void setService_type(ServiceType service_type) {
		this.service_type = service_type;
	}

	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}

	public void setStyle_name(String style_name) {
		this.style_name = style_name;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	public void setVendor_info(VendorInfo vendor_info) {
		this.vendor_info = vendor_info;
	}
	
}
