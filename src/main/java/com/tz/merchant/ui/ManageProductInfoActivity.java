/*
 * Lets a merchant create or edit one product. It fills a form from the product the application
 * holds as its second product, shows a logo and up to five detail images, and takes catalog, unit,
 * spec, property and after-sale choices made in other screens. Those screens report back through
 * receiveRSCResult, which re-reads the product from the application, so this activity and the
 * application share one product object. submit checks the form in a fixed order, writes removed
 * detail entries and SKUs into the product's delete items, then sends the product as JSON to be
 * created or updated.
 */
package com.tz.merchant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.RequestParamsUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.resources.widget.dialogs.ConfirmDialog;
import com.tz.decoration.resources.widget.dialogs.PhotoPicker;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.enums.ReceiverKey;
import com.tz.hdbusiness.helpers.ActivityResultHandler;
import com.tz.hdbusiness.helpers.RequestHelper;
import com.tz.hdbusiness.upload.UploadCallback;
import com.tz.hdbusiness.utils.BusinessUtils;
import com.tz.merchant.BaseMerchantApplication;
import com.tz.merchant.MerchantDrawables;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;
import com.tz.merchant.api.CatalogApi;
import com.tz.merchant.api.ProductApi;
import com.tz.merchant.beans.Product;
import com.tz.merchant.beans.ProductCatalog;
import com.tz.merchant.beans.ProductDelete;
import com.tz.merchant.beans.ProductDes;
import com.tz.merchant.beans.ProductProperties;
import com.tz.merchant.beans.ProductSKU;
import com.tz.merchant.beans.VendorInfo;
import com.tz.merchant.enums.ProductUnit;
import com.tz.sdkplatform.qiniu.QiniuUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ManageProductInfoActivity extends BaseActivity {

	/**
	 * Set in onCreate before initViews, because every refresh pulls the product from it.
	 */
	BaseMerchantApplication app;
	ImageUtils imageLoader = new ImageUtils();
	/**
	 * The product being edited. It is reassigned from app.getSecondProduct() whenever another
	 * screen reports a change, so edits made there and here land on the same object.
	 */
	Product product = null;
	ImageView productLogoIv = null;
	ImageView deleteLogoIv = null;
	PhotoPicker photoPicker = new PhotoPicker();
	private EditText productNameEt = null;
	private EditText productDescEt = null;
	/**
	 * False until a catalog is chosen or the product is opened for editing; submit stops at its
	 * first check while this is false.
	 */
	boolean editMode = false;
	private boolean afterSaleChosen = false;
	/**
	 * Set only by syncSkuDeletions during submit: true when the edited product has no real spec,
	 * in which case submit then requires a typed price.
	 */
	private boolean noSpecs = false;
	boolean hasLogo = false;
	private boolean pricingEnabled = false;
	ProductCatalog catalog = new ProductCatalog();
	RequestHelper requestHelper = new RequestHelper();
	/**
	 * These four lists run in parallel: index i holds the layout, image, delete icon and filled
	 * flag of detail slot i. The same i is stored as the tag on that slot's image and delete icon,
	 * for slots 0 to 4.
	 */
	private List<ImageView> detailImages = new ArrayList<ImageView>();
	private List<ImageView> deleteDetailIcons = new ArrayList<ImageView>();
	private List<RelativeLayout> detailLayouts = new ArrayList<RelativeLayout>();
	List<Boolean> detailFilled = new ArrayList<Boolean>();
	private LinearLayout detailContainer = null;
	/**
	 * initDetailImages points this at the product's own detail list, so the slots are drawn from
	 * the product's data.
	 */
	List<ProductDes> productDescs = new ArrayList<ProductDes>();
	/**
	 * Uids of removed detail entries, copied into the product's delete items when the form is
	 * submitted.
	 */
	List<String> deletedDescUids = new ArrayList<String>();
	int selectedIndex = -1;
	boolean enabled = true;
	
	View propertyLayout;
	private TextView propertyResultTv;
	private View specLayout;
	private TextView specResultTv;
	private View priceLayout;
	EditText specPriceEt;
	
	/**
	 * One listener is shared by the detail slots and most form rows, and it tells them apart by
	 * the clicked view.
	 */
	View.OnClickListener clickListener = new DetailClickListener(this);
	
	/**
	 * The API, result handler, uploader, upload callback, dialog and catalog loader are built with
	 * this activity, so their callbacks can work on its fields.
	 */
	ProductApi productApi = new ProductApiCallback(this);
	ActivityResultHandler activityResultHandler = new ActivityResultCallback(this);
	QiniuUtils qiniuUploader = new QiniuUploadCallback(this);
	UploadCallback uploadCallback = new ProductCallback(this);
	private ConfirmDialog dialog = new DialogCallback(this);
	CatalogApi catalogLoader = new CatalogLoaderCallback(this);

	/**
	 * Binds the form to the application's product, so app must already be set. Operate type 1 is a
	 * new product, with the create title and after-sale not yet chosen. Any other type is treated
	 * as an edit: it shows the saved price, hides the catalog arrow, refreshes the spec and
	 * property rows and reloads the catalog by its code.
	 */
	private void initViews() {
		findViewById(MerchantViewIds.return_ib).setOnClickListener(
				new ReturnClickListener(this));
		product = app.getSecondProduct();
		productNameEt = (EditText) findViewById(MerchantViewIds.product_name_et);
		productNameEt.setText(product.getProduct_name());
		propertyLayout = findViewById(MerchantViewIds.product_property_ll);
		propertyLayout.setOnClickListener(clickListener);
		initDetailImages();
		specLayout = findViewById(MerchantViewIds.product_spec_ll);
		priceLayout = findViewById(MerchantViewIds.product_price_ll);
		specPriceEt = (EditText)findViewById(MerchantViewIds.spec_price_et);
		propertyResultTv = (TextView)findViewById(MerchantViewIds.property_result_tv);
		specResultTv = (TextView)findViewById(MerchantViewIds.spec_result_tv);
		TextView tvSubject = (TextView) findViewById(MerchantViewIds.subject_tv);
		int type = product.getOperate_type();
		if (type == 1) {// 创建商品
			editMode = false;
			tvSubject.setText(MerchantStrings.create_product_text);
		} else {
			editMode = true;
			String price = product.getDefault_price();
			// A saved price of exactly "0" leaves the field empty instead of showing a formatted
			// zero.
			if (!TextUtils.equals(price, "0")) {
				specPriceEt.setText(BusinessUtils.formatPrice(price));
			}
			tvSubject.setText(MerchantStrings.edit_product_text);
			findViewById(MerchantViewIds.catalog_arrow_iv).setVisibility(View.GONE);
			updateSpecVisibility();
			updatePropertyResultText();
			String catalogCode = product.getCatalog_code();
			if (!TextUtils.isEmpty(catalogCode)) {
				// The catalog is fetched only when a code exists; the loader was built with this
				// activity and acts on it with the result.
				catalogLoader.loadCatalog(this, catalogCode);
			}
		}
		TextView afterSale = (TextView) findViewById(MerchantViewIds.service_result_tv);
		if (type == 1) {
			afterSaleChosen = false;
			afterSale.setText(MerchantStrings.choose);
		} else {
			afterSaleChosen = true;
			afterSale.setText(MerchantStrings.edited);
		}
		findViewById(MerchantViewIds.pic_text_ll).setOnClickListener(clickListener);
		findViewById(MerchantViewIds.choose_catalog_ll).setOnClickListener(clickListener);
		findViewById(MerchantViewIds.sale_type_ll).setOnClickListener(clickListener);
		findViewById(MerchantViewIds.service_type_ll).setOnClickListener(clickListener);
		findViewById(MerchantViewIds.publish_product).setOnClickListener(clickListener);
		findViewById(MerchantViewIds.product_spec_ll).setOnClickListener(clickListener);
	}
	
	/**
	 * Because && binds before ||, the price row replaces the spec row when the list is null or
	 * empty, or when it holds one SKU with no first name. Otherwise the spec row shows. If the
	 * product's current list is one SKU whose name is the fixed escaped name, is empty, or has no
	 * value, that list is replaced by skuList.
	 */
	private void updateSkuViews(List<ProductSKU> skuList) {
		String skuName = null;
		if (ObjectJudge.isNullOrEmpty(skuList) || skuList.size() == 1
				&& TextUtils.isEmpty(skuList.get(0).getSku_name1())) {
			specLayout.setVisibility(View.GONE);
			priceLayout.setVisibility(View.VISIBLE);
		} else {
			specLayout.setVisibility(View.VISIBLE);
			List<ProductSKU> originList = product.getProduct_sku();
			if (!ObjectJudge.isNullOrEmpty(originList) && originList.size() == 1) {
				skuName = originList.get(0).getSku_name1();
				if (TextUtils.equals(skuName, "\u89c4\u683c")
						|| TextUtils.isEmpty(skuName)
						|| TextUtils.isEmpty(originList.get(0).getSku_value1())) {
					product.setProduct_sku(skuList);
				}
			}
		}
	}
	
	/**
	 * Re-reads the product from the application and shows its catalog name, or the must-choose
	 * text when the name is empty. Unit 0 means no unit has been chosen; any other value is mapped
	 * through ProductUnit.fromValue to its name.
	 */
	private void refreshCatalogAndUnit() {
		product = app.getSecondProduct();
		TextView tvCatalogResult = (TextView) findViewById(MerchantViewIds.catalog_result_tv);
		if (TextUtils.isEmpty(product.getCatalog_name())) {
			tvCatalogResult.setText(MerchantStrings.must_choose);
		} else {
			tvCatalogResult.setText(product.getCatalog_name());
		}
		// update unit
		int unit = product.getUnit();
		TextView tvUnit = (TextView) findViewById(MerchantViewIds.sale_type_result_tv);
		if (unit == 0) {
			tvUnit.setText(MerchantStrings.choose);
		} else {
			ProductUnit type = ProductUnit.fromValue(unit);
			tvUnit.setText(type.getName());
		}
	}

	/**
	 * Sets the text description and the logo, then registers the five detail slots in order. Slot
	 * i sits at index i of every parallel list with tag i, and each filled flag starts false until
	 * showDetailImages sets it.
	 */
	private void initDetailImages() {
		productDescEt = (EditText) findViewById(MerchantViewIds.product_desc_et);
		productDescEt.setText(product.getProduct_txt_desc());
		productLogoIv = (ImageView) findViewById(MerchantViewIds.product_logo_iv);
		productLogoIv.setOnClickListener(new LogoClickListener(this));
		deleteLogoIv = (ImageView) findViewById(MerchantViewIds.delete_iv);
		deleteLogoIv.setOnClickListener(new DeleteLogoClickListener(this));
		String logoUrl = product.getProduct_image();
		// hasLogo and the logo's delete icon follow whether the product already has an image URL.
		if (TextUtils.isEmpty(logoUrl)) {
			hasLogo = false;
			deleteLogoIv.setVisibility(View.GONE);
		} else {
			hasLogo = true;
			deleteLogoIv.setVisibility(View.VISIBLE);
			imageLoader.displayImage(this, logoUrl, productLogoIv);
		}
		detailContainer = (LinearLayout) findViewById(MerchantViewIds.product_container_ll);
		RelativeLayout detailRl1 = (RelativeLayout) findViewById(MerchantViewIds.product_detail_rl1);
		ImageView detailIv1 = (ImageView) findViewById(MerchantViewIds.product_detail_pic_iv1);
		detailIv1.setOnClickListener(clickListener);
		detailIv1.setTag(0);
		ImageView deleteIv1 = (ImageView) findViewById(MerchantViewIds.delete_detial_iv1);
		deleteIv1.setOnClickListener(clickListener);
		deleteIv1.setTag(0);
		detailLayouts.add(detailRl1);
		detailImages.add(detailIv1);
		deleteDetailIcons.add(deleteIv1);
		detailFilled.add(false);
		RelativeLayout detailRl2 = (RelativeLayout) findViewById(MerchantViewIds.product_detail_rl2);
		ImageView detailIv2 = (ImageView) findViewById(MerchantViewIds.product_detail_pic_iv2);
		detailIv2.setTag(1);
		detailIv2.setOnClickListener(clickListener);
		ImageView deleteIv2 = (ImageView) findViewById(MerchantViewIds.delete_detial_iv2);
		deleteIv2.setTag(1);
		deleteIv2.setOnClickListener(clickListener);
		detailLayouts.add(detailRl2);
		detailImages.add(detailIv2);
		deleteDetailIcons.add(deleteIv2);
		detailFilled.add(false);
		RelativeLayout detailRl3 = (RelativeLayout) findViewById(MerchantViewIds.product_detail_rl3);
		ImageView detailIv3 = (ImageView) findViewById(MerchantViewIds.product_detail_pic_iv3);
		detailIv3.setTag(2);
		detailIv3.setOnClickListener(clickListener);
		ImageView deleteIv3 = (ImageView) findViewById(MerchantViewIds.delete_detial_iv3);
		deleteIv3.setTag(2);
		deleteIv3.setOnClickListener(clickListener);
		detailLayouts.add(detailRl3);
		detailImages.add(detailIv3);
		deleteDetailIcons.add(deleteIv3);
		detailFilled.add(false);
		RelativeLayout detailRl4 = (RelativeLayout) findViewById(MerchantViewIds.product_detail_rl4);
		ImageView detailIv4 = (ImageView) findViewById(MerchantViewIds.product_detail_pic_iv4);
		detailIv4.setTag(3);
		detailIv4.setOnClickListener(clickListener);
		ImageView deleteIv4 = (ImageView) findViewById(MerchantViewIds.delete_detial_iv4);
		deleteIv4.setTag(3);
		deleteIv4.setOnClickListener(clickListener);
		detailLayouts.add(detailRl4);
		detailImages.add(detailIv4);
		deleteDetailIcons.add(deleteIv4);
		detailFilled.add(false);
		RelativeLayout detailRl5 = (RelativeLayout) findViewById(MerchantViewIds.product_detail_rl5);
		ImageView detailIv5 = (ImageView) findViewById(MerchantViewIds.product_detail_pic_iv5);
		detailIv5.setTag(4);
		detailIv5.setOnClickListener(clickListener);
		ImageView deleteIv5 = (ImageView) findViewById(MerchantViewIds.delete_detial_iv5);
		deleteIv5.setTag(4);
		deleteIv5.setOnClickListener(clickListener);
		detailLayouts.add(detailRl5);
		detailImages.add(detailIv5);
		deleteDetailIcons.add(deleteIv5);
		detailFilled.add(false);
		// Takes the product's own detail list, then draws the slots from it.
		productDescs = product.getProduct_desc();
		showDetailImages();
	}

	/**
	 * Each entry with content shows its image and delete icon and marks its slot filled. The slot
	 * after the last entry becomes the add slot, showing the product_detail_logo drawable and no
	 * delete icon, and every later slot is made invisible. Example: three entries take index from
	 * 2 to 3, so slot 3 is the add slot, slot 4 is hidden and the container shows. With no
	 * entries, index goes from -1 to 0.
	 */
	final void showDetailImages() {
		int index = -1;
		if (!ObjectJudge.isNullOrEmpty(productDescs)) {
			// index counts entries, not filled slots. An entry with empty content still moves the
			// add slot along, while its own slot is left unchanged.
			index = productDescs.size() - 1;
			for (int i = 0; i < productDescs.size(); i++) {
				String detailUrl = productDescs.get(i).getContent();
				// Entries past the fifth are skipped, since only five slots exist.
				if (!TextUtils.isEmpty(detailUrl) && i < detailImages.size()) {
					detailLayouts.get(i).setVisibility(View.VISIBLE);
					deleteDetailIcons.get(i).setVisibility(View.VISIBLE);
					imageLoader.displayImage(this, detailUrl, detailImages.get(i));
					// Removing and then adding at i keeps the list at five flags while setting
					// slot i to true.
					detailFilled.remove(i);
					detailFilled.add(i, true);
				}
			}
		}
		// the slot after the last detail image becomes the "add" slot
		index++;
		// With five or more entries index reaches 5, and no add slot is shown.
		if (index < detailImages.size()) {
			detailLayouts.get(index).setVisibility(View.VISIBLE);
			detailImages.get(index).setImageResource(
					MerchantDrawables.product_detail_logo);
			deleteDetailIcons.get(index).setVisibility(View.GONE);
		}
		// The container shows once the add slot is slot 2 or later, that is, once there are at
		// least two entries.
		if (index >= 2) {
			detailContainer.setVisibility(View.VISIBLE);
		} else {
			detailContainer.setVisibility(View.GONE);
		}
		if (index + 1 < detailImages.size()) {
			for (int n = index + 1; n < detailImages.size(); n++) {
				detailLayouts.get(n).setVisibility(View.INVISIBLE);
				deleteDetailIcons.get(n).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Checks run in a fixed order, and the first failure stops the method with a toast: catalog
	 * chosen, product name, logo, at least one detail entry, unit, after-sale service, then a
	 * price when there are no specs. A non-empty price and the name are written to the product as
	 * they pass, so they stay there even if a later check fails.
	 */
	final void submit() {
		if (!editMode) {
			ToastUtils.show(this, MerchantStrings.choose_catalog_hint);
			return;
		}
		String price = specPriceEt.getText().toString().trim();
		if (!TextUtils.isEmpty(price)) {
			product.setDefault_price(price);
		}
		String productName = productNameEt.getText().toString().trim();
		if (TextUtils.isEmpty(productName)) {
			ToastUtils.show(this, MerchantStrings.input_product_name_hint);
			return;
		}
		product.setProduct_name(productName);
		if (TextUtils.isEmpty(product.getProduct_image())) {
			ToastUtils.show(this, MerchantStrings.upload_product_image);
			return;
		}
		if (ObjectJudge.isNullOrEmpty(productDescs)) {
			ToastUtils.show(this, MerchantStrings.upload_product_detail_image);
			return;
		}
		int unit = product.getUnit();
		if (unit == 0) {
			ToastUtils.show(this, MerchantStrings.choose_unit_text);
			return;
		}
		// The deletion lists are built before the price check because syncSkuDeletions is what
		// sets noSpecs.
		if (afterSaleChosen) {
			applyDeletedDescs();
			syncSkuDeletions();
		} else {
			ToastUtils.show(this, MerchantStrings.choose_after_sale_service);
			return;
		}
		if (noSpecs && TextUtils.isEmpty(price)) {
			ToastUtils.show(this, MerchantStrings.input_product_price);
			return;
		}
		String desc = productDescEt.getText().toString().trim();
		product.setProduct_txt_desc(desc);
		VendorInfo vendor = product.getVendor_info();
		// A product with no vendor uid takes the logged-in vendor's uid from the application. The
		// vendor info itself must be non-null here.
		if (TextUtils.isEmpty(vendor.getVendor_uid())) {
			vendor.setVendor_uid(app.getVendorUid());
		}
		product.setSession_key(app.getSessionKey());
		int type = product.getOperate_type();
		// Type 1 creates (a new product, as its title says) and type 0 updates; any other type sends nothing.
		if (type == 1) {
			createProduct();
		} else if (type == 0){
			updateProduct();
		}
	}
	
	private void updateProduct() {
		// Create and update both send the whole product serialized to JSON, including its delete
		// items and session key.
		RequestParams params = RequestParamsUtils.toRequestParams(JsonUtils.toJson(product));
		productApi.updateProduct(this, params);
	}
	
	private void createProduct() {
		RequestParams params =  RequestParamsUtils.toRequestParams(JsonUtils.toJson(product));
		productApi.createProduct(this, params);
	}
	
	/**
	 * Sends the session key and a one-element JSON array of product uids holding this product's
	 * uid.
	 */
	final void deleteProduct() {
		RequestParams params = new RequestParams();
		params.put("session_key", app.getSessionKey());
		JSONArray productUids = new JSONArray();
		productUids.put(product.getProduct_uid());
		params.put("productUids", productUids);
		productApi.deleteProducts(this, params);
	}

	/**
	 * The product's delete list is set only when something was removed; otherwise the delete items
	 * are left as they were.
	 */
	private void applyDeletedDescs() {
		if (!ObjectJudge.isNullOrEmpty(deletedDescUids)) {
			product.getDelete_items().setProduct_desc_uids(deletedDescUids);
		}
	}

	/**
	 * Compares the saved product from app.getProduct() with the edited one from
	 * app.getSecondProduct(). The edited properties are cleared first when none has both a name
	 * and a value. If the edited SKUs amount to no real spec, that is one SKU with the fixed
	 * escaped name, no name or no value, noSpecs is set, the list is emptied and the method
	 * returns. Otherwise saved SKUs are compared against the edited list.
	 */
	private void syncSkuDeletions() {
		List<ProductSKU> productSkus = app.getProduct().getProduct_sku();
		List<ProductSKU> editSkus = product.getProduct_sku();
		List<ProductProperties> properties = product.getProperties();
		//检测属性是否编辑完整
		if (!ObjectJudge.isNullOrEmpty(properties)) {
			boolean finish = true;
			for (ProductProperties property : properties) {
				if (!TextUtils.isEmpty(property.getProperty_name())
						&& !TextUtils.isEmpty(property.getProperty_value())) {
					finish = false;
					break;
				}
			}
			if (finish) {
				properties.clear();
			}
		}
		if (!ObjectJudge.isNullOrEmpty(editSkus) 
				&& !(editSkus.size() == 1
				&& (TextUtils.equals(editSkus.get(0).getSku_name1(), "\u89c4\u683c")
						|| TextUtils.isEmpty(editSkus.get(0).getSku_name1())
						|| TextUtils.isEmpty(editSkus.get(0).getSku_value1())))) {
			noSpecs = false;
		} else {
			noSpecs = true;
			editSkus.clear();
			return;
		}
		// saved SKUs that are missing from the edited list are marked for deletion
		List<String> deleteSkuUids = new ArrayList<String>();
		ProductDelete del = product.getDelete_items();
		// A saved list that is empty, or that is a single SKU with the fixed escaped name,
		// contributes no uids, so nothing is deleted.
		if (!(ObjectJudge.isNullOrEmpty(productSkus)
				|| productSkus.size() == 1
			&& TextUtils.equals(productSkus.get(0).getSku_name1(), "\u89c4\u683c"))) {
			for (ProductSKU sku : productSkus) {
				deleteSkuUids.add(sku.getSku_uid());
			}
		}
		// Example: saved uids A, B and C with edited SKUs B plus a new SKU with no uid leave A and
		// C to delete. SKUs without a uid never take anything off the list.
		if (!ObjectJudge.isNullOrEmpty(deleteSkuUids) && !ObjectJudge.isNullOrEmpty(editSkus)) {
			for (ProductSKU sku : editSkus) {
				String skuUid = sku.getSku_uid();
				if (!TextUtils.isEmpty(skuUid) && deleteSkuUids.contains(skuUid)) {
					deleteSkuUids.remove(skuUid);
				}
			}
		}
		// Set even when empty, replacing whatever list the delete items held before.
		del.setProduct_skus_uids(deleteSkuUids);
	}
	
	/**
	 * Uses the same no-real-spec test as syncSkuDeletions. In that case the price row shows and
	 * the spec row reads choose; otherwise the price row hides and the spec row reads edited.
	 */
	private void updateSpecVisibility() {
		List<ProductSKU> productSkus = product.getProduct_sku();
		if (ObjectJudge.isNullOrEmpty(productSkus) || productSkus.size() == 1 
				&& (TextUtils.equals(productSkus.get(0).getSku_name1(), "\u89c4\u683c")
						|| TextUtils.isEmpty(productSkus.get(0).getSku_name1())
						|| TextUtils.isEmpty(productSkus.get(0).getSku_value1()))) {
			priceLayout.setVisibility(View.VISIBLE);
			specResultTv.setText(MerchantStrings.choose);
		} else {
			priceLayout.setVisibility(View.GONE);
			specResultTv.setText(MerchantStrings.edited);
		}
	}
	
	/**
	 * The property row appears only when the product has at least one property.
	 */
	private void updatePropertyVisibility() {
		if (ObjectJudge.isNullOrEmpty(product.getProperties())) {
			propertyLayout.setVisibility(View.GONE);
		} else {
			propertyLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Reads edited once any property has both a name and a value. It reads choose otherwise,
	 * including when there are no properties.
	 */
	private void updatePropertyResultText() {
		List<ProductProperties> properties = product.getProperties();
		if (!ObjectJudge.isNullOrEmpty(properties)) {
			boolean finish = true;
			for (ProductProperties property : properties) {
				if (!TextUtils.isEmpty(property.getProperty_name())
						&& !TextUtils.isEmpty(property.getProperty_value())) {
					finish = false;
					break;
				}
			}
			if (finish) {
				propertyResultTv.setText(MerchantStrings.choose);
			} else {
				propertyResultTv.setText(MerchantStrings.edited);
			}
		} else {
			propertyResultTv.setText(MerchantStrings.choose);
		}
	}

	/**
	 * Back presses come here, so leaving the screen always goes through this dialog and its
	 * callback.
	 */
	final void showExitConfirm() {
		dialog.setContent(getString(MerchantStrings.manage_dialog_text));
		dialog.show(this);
	}

	@Override
	protected void receiveRSCResult(Intent intent) {
		boolean updateProductInfo = intent.getBooleanExtra(
				ReceiverKey.UPDATE_PRODUCT_INFO.getValue(), false);
		if (updateProductInfo) {
			refreshCatalogAndUnit();
		} else {
			boolean editSkuFinish = intent.getBooleanExtra(
					ReceiverKey.EDIT_SKU_FINISH.getValue(), false);
			if (editSkuFinish) {
				product = app.getSecondProduct();
				specPriceEt.setText("");
				updateSpecVisibility();
			} else {
				boolean editAfterSale = intent.getBooleanExtra(
						ReceiverKey.EDIT_AFTER_SALE_FINISH.getValue(), false);
				if (editAfterSale) {
					afterSaleChosen = true;
					product = app.getSecondProduct();
					TextView service = (TextView) findViewById(MerchantViewIds.service_result_tv);
					service.setText(MerchantStrings.edited);
				} else {
					boolean editProperty = intent.getBooleanExtra(
							ReceiverKey.EDIT_PROPERTY_FINISH.getValue(), false);
					if (editProperty) {
						product = app.getSecondProduct();
						updatePropertyResultText();
					} else {
						boolean chooseCatalog = intent.getBooleanExtra(
								ReceiverKey.CHOOSE_CATALOG_FINISH.getValue(), false);
						if (chooseCatalog) {
							editMode = true;
							product = app.getSecondProduct();
							TextView tvCatalogResult = (TextView) findViewById(MerchantViewIds.catalog_result_tv);
							if (TextUtils.isEmpty(product.getCatalog_name())) {
								tvCatalogResult.setText(MerchantStrings.choose);
							} else {
								tvCatalogResult.setText(product.getCatalog_name());
							}
							updatePropertyVisibility();
							specResultTv.setText(MerchantStrings.choose);
							updateSkuViews(product.getProduct_sku());
						}
					}
				}
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		activityResultHandler.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		showExitConfirm();
	}

	/**
	 * The layout must be set before initViews looks up its views, and app must be set before
	 * initViews reads the product. refreshCatalogAndUnit then fills the catalog and unit rows.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MerchantLayouts.manage_product_info_view);
		app = BaseMerchantApplication.getInstance2();
		initViews();
		refreshCatalogAndUnit();
	}

}
