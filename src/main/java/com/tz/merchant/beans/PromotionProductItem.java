/*
 * Holds one product entered in a promotion as a plain data bean: catalog, brand and pricing
 * details as strings, order limits and flags as ints, and nested lists of properties, SKUs and
 * descriptions, plus service and vendor sub-objects. Every field starts non-null (an empty string,
 * 0 or -1, or a new empty container), so a freshly built item can be read without null checks.
 * Getters return the stored references and setters replace them without copying, so a list taken
 * from one item is shared with whoever holds it. clone() makes a shallow copy that shares those
 * nested objects.
 */
package com.tz.merchant.beans;

import com.tz.decoration.common.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class PromotionProductItem implements Cloneable{
	//参加活动的商品
	private String product_name = "";
	private String catalog_uid = "";
	private String catalog_code = "";
	private String catalog_name = "";
	private String brand_name = "";
	private String brand_uid = "";
	private String style_name = "";
	private String unit = "";
	/**
	 * The code is held as a string, so comparisons must use the text values such as "0" and "1",
	 * not ints.
	 */
	private String sell_type = "";//销售类型 0：整什么卖  1：散买
	private String preorder_payment = "";//预约定金
	private String package_count = "";//包装规格
	private String min_order = "";
	private String max_order = "";//最大订购量
	/**
	 * All prices are strings; this bean neither parses them nor checks that min_price <=
	 * default_price <= max_price.
	 */
	private String rel_price = "";//市场价
	private String default_price = "";//默认商品销售价
	private String max_price = "";//最高价
	private String min_price = "";//最低价
	private String pledge_price = "";//质保评估价
	private String h5_url = "";
	private String product_image = "";
	private String review_required = "";//是否需要 资质审核   1:VL 2:M1 3:M2
	private String product_uid = "";
	private String image_url = "";
	private int limit_quantity = 0;//是否限量    -1:不限    >0  限量平台的起订量
	private int complete = 0;//截单  0：开放订购；1：截单（截单可以创建预售活动）
	private int is_explode = 0;//启爆市场价   1: 参与   0：不参与
	/**
	 * Containers are created eagerly, so their getters return an empty list or object rather than
	 * null until a setter replaces them; a setter given null would undo that.
	 */
	private List<ProductProperties> properties = new ArrayList<ProductProperties>();
	private List<PromotionSKU> product_sku = new ArrayList<PromotionSKU>();
	private List<ProductDes> product_desc = new ArrayList<ProductDes>();
	private ServiceType service_type = new ServiceType();
	private PromotionVendorInfo vendor_info = new PromotionVendorInfo();
	private String total_stock_number = "";//商品总库存
	private String total_sales_number = "";//已售数量
	private String sub_promotion_type ="";
	private String sub_promotion_payment_type = "";
	
	/**
	 * promtiontag and istag are stored and returned unchanged, and nothing in this class ties one
	 * to the other.
	 */
	private String promtiontag = "";
	private boolean istag = false;
	
	/**
	 * Kept apart from product_uid; the two are set independently and neither is derived from the
	 * other.
	 */
	private String promotion_product_uid = "";
	/**
	 * Starts at -1 rather than 0, so a value that was never set can be told apart from an explicit
	 * 0.
	 */
	private int operate_type = -1;
	@Override
	public PromotionProductItem clone() {
		PromotionProductItem pt = null;
		try {
			// Object.clone copies each field reference, so the clone shares properties,
			// product_sku, product_desc, service_type and vendor_info with the original: adding a
			// SKU to one item's list shows up in both. Strings and ints need no deeper copy
			// because strings are immutable and ints are copied by value.
			pt = (PromotionProductItem) super.clone();
		} catch (CloneNotSupportedException e) {
			// On failure the error is logged and a new default item is returned instead, so the
			// caller gets an empty item, not a copy of this one's data.
			Logger.L.error("clone product error ", e);
			pt = new PromotionProductItem();
		}
		return pt;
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
	public String getH5_url() {
		return h5_url;
	}
	public String getImage_url() {
		return image_url;
	}
	public int getIs_explode() {
		return is_explode;
	}
	public int getLimit_quantity() {
		return limit_quantity;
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
	public List<ProductDes> getProduct_desc() {
		return product_desc;
	}
	public String getProduct_image() {
		return product_image;
	}
	public String getProduct_name() {
		return product_name;
	}
	/**
	 * Returns the live list; changes made through it alter this item and any shallow clone that
	 * shares it.
	 */
	public List<PromotionSKU> getProduct_sku() {
		return product_sku;
	}
	public String getProduct_uid() {
		return product_uid;
	}
	public String getPromotion_product_uid() {
		return promotion_product_uid;
	}
	public String getPromtiontag() {
		return promtiontag;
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
	public String getStyle_name() {
		return style_name;
	}
	public String getSub_promotion_payment_type() {
		return sub_promotion_payment_type;
	}
	public String getSub_promotion_type() {
		return sub_promotion_type;
	}
	public String getTotal_sales_number() {
		return total_sales_number;
	}
	public String getTotal_stock_number() {
		return total_stock_number;
	}
	public String getUnit() {
		return unit;
	}
	public PromotionVendorInfo getVendor_info() {
		return vendor_info;
	}
	public boolean istag() {
		return istag;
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
	public void setH5_url(String h5_url) {
		this.h5_url = h5_url;
	}
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
	public void setIs_explode(int is_explode) {
		this.is_explode = is_explode;
	}
	public void setIstag(boolean istag) {
		this.istag = istag;
	}
	public void setLimit_quantity(int limit_quantity) {
		this.limit_quantity = limit_quantity;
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
	/**
	 * Stores the caller's list itself, so later edits the caller makes to that list show up here.
	 */
	public void setProduct_sku(List<PromotionSKU> product_sku) {
		this.product_sku = product_sku;
	}
	public void setProduct_uid(String product_uid) {
		this.product_uid = product_uid;
	}
	public void setPromotion_product_uid(String promotion_product_uid) {
		this.promotion_product_uid = promotion_product_uid;
	}
	public void setPromtiontag(String promtiontag) {
		this.promtiontag = promtiontag;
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
	public void setStyle_name(String style_name) {
		this.style_name = style_name;
	}
	public void setSub_promotion_payment_type(String sub_promotion_payment_type) {
		this.sub_promotion_payment_type = sub_promotion_payment_type;
	}
	public void setSub_promotion_type(String sub_promotion_type) {
		this.sub_promotion_type = sub_promotion_type;
	}
	public void setTotal_sales_number(String total_sales_number) {
		this.total_sales_number = total_sales_number;
	}
	public void setTotal_stock_number(String total_stock_number) {
		this.total_stock_number = total_stock_number;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public void setVendor_info(PromotionVendorInfo vendor_info) {
		this.vendor_info = vendor_info;
	}
}
