/*
 * Creates or edits a promotion for one product and its SKUs. loadData reads the product, the sell
 * type, the promotion type and the minimum price from the application object. It fills
 * updateRequest and decides which hint and SKU fields apply. Before submitting, validateSkus reads
 * each row's inputs from the adapter's view holders, checks the required fields for the current
 * mode and rebuilds the request's SKU list. submitCreate or submitEdit then serialise the whole
 * request. Store choices come back through receiveRSCResult, and applyStoreSelection also records
 * the stores to delete.
 */
package com.tz.merchant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.RequestParamsUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.enums.IntentAction;
import com.tz.merchant.BaseMerchantApplication;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;
import com.tz.merchant.beans.PromotionDelete;
import com.tz.merchant.beans.PromotionProductItem;
import com.tz.merchant.beans.PromotionSKU;
import com.tz.merchant.beans.PromotionStore;
import com.tz.merchant.beans.PromotionVendor;
import com.tz.merchant.beans.PromotionVendorInfo;
import com.tz.merchant.beans.UpdatePromotionProduct;
import com.tz.merchant.beans.UpdatePromotionSKU;
import com.tz.merchant.requests.PromotionRequest;
import com.tz.merchant.viewbeans.EditPromotionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EditPromotionActivity extends BaseActivity {

	private ListView listView;

	private TextView titleView;
	
	private View promotionHint;
	
	/**
	 * Replaced by the product's SKU list in loadData. collectSkuPrices writes entered values into
	 * it by position.
	 */
	List<PromotionSKU> skuList = new ArrayList<PromotionSKU>();

	String sellType = "";
	
	String promotionType = "";
	
	String minPrice = "";

	/**
	 * The single request body that loadData, syncVendorStores, applyStoreSelection and
	 * validateSkus all add to, and that the submit methods serialise.
	 */
	UpdatePromotionProduct updateRequest = new UpdatePromotionProduct();

	private BaseMerchantApplication app = null;
	
	/**
	 * Stays false unless the launching intent carries CREATE_PROMOTION set to true.
	 */
	boolean createMode = false;
	
	private TextView explodeHintView = null;
	
	private EditPromotionAdapter adapter;
	
	private List<PromotionVendor> vendors = new ArrayList<PromotionVendor>();
	
	/**
	 * 1 means an explode promotion. That trims the SKUs to one and switches the rows to the stock,
	 * seckill price, prepay and pledge fields. 0 uses the plain stock and price fields.
	 */
	int explodeState = 0;
	
	private TextView chooseVendorView ;
	
	private void initViews() {

		titleView = (TextView) this.findViewById(MerchantViewIds.subject_tv);

		titleView.setText(MerchantStrings.edit_promotion_info);

		ImageButton backView = (ImageButton) this
				.findViewById(MerchantViewIds.return_ib);

		backView.setOnClickListener(new EditPromotionBackClickListener(this));

		Button editView = (Button) this
				.findViewById(MerchantViewIds.bottom_button);

		editView.setOnClickListener(new EditPromotionBottomClickListener(this));

		this.listView = (ListView) this.findViewById(MerchantViewIds.list_xrlv);

		// The footer holds the hint and the vendor chooser. It is added before setAdapter, which
		// older ListView versions require for footers.
		View view2 = View.inflate(this, MerchantLayouts.edit_promotion_footer_view,
				null);

		this.explodeHintView = (TextView) view2.findViewById(MerchantViewIds.explode_hint_tv);
		
		this.promotionHint = view2.findViewById(MerchantViewIds.promotion_hint);
		
		this.chooseVendorView = (TextView) view2.findViewById(MerchantViewIds.choose_vendor);
		
		this.chooseVendorView.setOnClickListener(new EditPromotionChooseVendorClickListener(this));
		
		this.listView.addFooterView(view2);

		adapter = new EditPromotionAdapter(this);

		this.listView.setAdapter(adapter);
	}
	
	/**
	 * Returns "left:right" only when both parts are non-empty, so a half-filled pair adds nothing.
	 */
	private String formatSkuPair(String left,String right){
		
		if(!TextUtils.isEmpty(left) && !TextUtils.isEmpty(right)){
			return String.format("%s:%s", left,right);
		}
		
		return "";
	}
	
	
	/**
	 * Joins up to five name:value pairs with no separator. With name1 "Color", value1 "Red", name2
	 * "Size" and value2 "L", the result is "Color:RedSize:L", and an SKU with no complete pairs
	 * gives an empty string.
	 */
	String buildSkuText(PromotionSKU sku){
		
		StringBuilder sb = new StringBuilder();
		
		sb.append(formatSkuPair(sku.getSku_name1(), sku.getSku_value1()));
		
		sb.append(formatSkuPair(sku.getSku_name2(), sku.getSku_value2()));
		
		sb.append(formatSkuPair(sku.getSku_name3(), sku.getSku_value3()));
		
		sb.append(formatSkuPair(sku.getSku_name4(), sku.getSku_value4()));
		
		sb.append(formatSkuPair(sku.getSku_name5(), sku.getSku_value5()));
		
		return sb.toString();
	}


	/**
	 * Replaces the request's store uids with the list parsed from the chooser's JSON. It then
	 * works out which stores to delete.
	 */
	private void applyStoreSelection(String jsonStore) {
		PromotionStore promotionStore = JsonUtils.fromJson(jsonStore,
				PromotionStore.class);
		
		PromotionStore updatePStore = this.updateRequest.getPromotion_store();
		
		updatePStore.setStore_uid(promotionStore.getStore_uid());
		
		List<String> selectedStoreUids = updatePStore.getStore_uid();
		
		List<String> deleteStoreUids = new ArrayList<String>();
		
		// stores that were assigned before but are no longer selected get deleted
		if(!ObjectJudge.isNullOrEmpty(selectedStoreUids) && !ObjectJudge.isNullOrEmpty(vendors)){
			
			// vendors is only assigned in loadData, so this compares against the stores loaded at
			// start. With stores A, B and C loaded and only B now selected, A and C go into the
			// delete list. If either list is empty, the request's delete items stay unchanged.
			for(PromotionVendor v:vendors){
				
				boolean isDelete = true;
				
				for(String t:selectedStoreUids){
					
					if(TextUtils.equals(t, v.getStore_uid())){
						isDelete = false;
					}
					
				}
				
				if(isDelete){
					deleteStoreUids.add(v.getStore_uid());
				}
								
			}
			
			PromotionDelete d = new PromotionDelete();
			
			d.setDelete_store_uids(deleteStoreUids);
			
			updateRequest.setDelete_items(d);
		}
		
		
	}

	private void loadData() {
		Bundle bd = this.getIntent().getExtras();
		// Without this extra, createMode stays false and the edit title set in initViews remains.
		if (bd != null && bd.containsKey("CREATE_PROMOTION")) {
			this.createMode = bd.getBoolean("CREATE_PROMOTION", false);
			
			if(createMode){
				titleView.setText(MerchantStrings.create_promotion_info);
			}else{
				 titleView.setText(MerchantStrings.edit_promotion_info);
			}
		}
		
		// These three application values are used as they stand. sellType selects the SECKILL or
		// PROMOTION branch, promotionType is checked for TYP_FULL_PAY, and minPrice is parsed as a
		// number in validateSkus.
		this.sellType = this.app.getMerchantName();
		
		this.promotionType = this.app.getMerchantLogo();
		
		this.minPrice = this.app.getMerchantAddress();

		PromotionProductItem promotionItem = this.app.getPromotionProductItem();
		// With no product item, skuList stays empty and the request keeps only its defaults. The
		// adapter is still refreshed below.
		if (promotionItem != null) {
			
			this.explodeState = promotionItem.getIs_explode();

			this.skuList = promotionItem.getProduct_sku();
			
			// an explode promotion keeps only the first SKU
			if(this.explodeState == 1 && !ObjectJudge.isNullOrEmpty(skuList)){
				// Removing from the end keeps the lower indices stable. With three SKUs, indices 2
				// and then 1 are removed and only index 0 is left.
				for(int i = skuList.size() - 1;i>=0;i--){
					if(i!=0){
						skuList.remove(i);
					}
				}
			}
			
			// The hint footer appears only for explode promotions that are seckill, or promotion
			// with full payment. Every other combination leaves it in its default state.
			if(this.sellType.equals("TYP_SECKILL")){
				if(this.explodeState == 1){
					promotionHint.setVisibility(View.VISIBLE);	
					explodeHintView.setText(MerchantStrings.promotion_seckill_hint);
				}
			}
			else if(this.sellType.equals("TYP_PROMOTION")){
				
				if(this.promotionType.equals("TYP_FULL_PAY")){
					
					if(this.explodeState == 1){
						promotionHint.setVisibility(View.VISIBLE);	
						explodeHintView.setText(MerchantStrings.promotion_payment_hint);
					}
					
				}
				
			}

			updateRequest.setIs_explode(this.explodeState);
			
			updateRequest.setSession_key(app.getSessionKey());

			updateRequest
					.setPromotion_product_uid(promotionItem.getPromotion_product_uid());

			updateRequest.setSub_promotion_uid(this.app.getMerchantId());

			updateRequest.setProduct_uid(promotionItem.getProduct_uid());

			// The request's existing store object is changed in place and set back, so store uids
			// added later go into the same object.
			PromotionStore p = updateRequest.getPromotion_store();

			p.setVendor_uid(this.app.getVendorId());
			
			updateRequest.setPromotion_store(p);
			
			// The loaded stores seed both the vendors list and the request's store uids. The
			// chooser label shows edited when at least one store exists, and choose otherwise.
			PromotionVendorInfo vendorInfo = promotionItem.getVendor_info();
			if(vendorInfo != null){
				
				this.vendors = vendorInfo.getStores();
				
				this.syncVendorStores();
				
				if(!ObjectJudge.isNullOrEmpty(this.vendors)){
					this.chooseVendorView.setText(MerchantStrings.edited);
				}else{
					this.chooseVendorView.setText(MerchantStrings.choose);
				}
			}
		}

		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(MerchantLayouts.edit_promotion_view);

		// The application object must be set before loadData, which reads it. initViews must also
		// run first, because loadData writes to the title, hint and chooser views.
		this.app = BaseMerchantApplication.getInstance2();
		
		this.initViews();
		
		loadData();
		
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

	}
	

	/**
	 * Created with the activity at construction, so both submit methods can use it at any time
	 * after that.
	 */
	private PromotionRequest promotionRequest = new PromotionRequestCallback(this);

	/**
	 * Sends whatever updateRequest holds when called, so its SKU list is only current after
	 * validateSkus has returned true.
	 */
	final void submitCreate(){
		
		String uploadJson = JsonUtils.toJson(updateRequest);
		
		RequestParams rp = RequestParamsUtils.toRequestParams(uploadJson);
		
		this.promotionRequest.create(this, rp);
		
	}
	
	final void submitEdit() {

		String uploadJson = JsonUtils.toJson(updateRequest);
		
		RequestParams rp = RequestParamsUtils.toRequestParams(uploadJson);
		
		this.promotionRequest.edit(this, rp);
		
	}
	
	/**
	 * Copies the vendors' store uids, in order, into the request's store object. This replaces any
	 * uids already there.
	 */
	private void syncVendorStores(){
		List<String> uids = new ArrayList<String>();
		
		for(PromotionVendor v:vendors){
			uids.add(v.getStore_uid());
		}
		
		PromotionStore p = updateRequest.getPromotion_store();

		p.setStore_uid(uids);
		
		updateRequest.setPromotion_store(p);
	}
	
	/**
	 * Copies each row's inputs into the SKU at the same index. It relies on adapter.viewHolders
	 * having no more entries than skuList.
	 */
	final void collectSkuPrices() {
		List<EditPromotionViewHolder> viewHolders = adapter.viewHolders;
		if (!ObjectJudge.isNullOrEmpty(viewHolders)) {
			int count = viewHolders.size();
			for (int i = 0; i < count; i++) {
				EditPromotionViewHolder skuViewHolder = viewHolders.get(i);
				PromotionSKU sku = skuList.get(i);
				
				String skuStock = "";
				String skuPrice = "";
				String explodeEarnest = "";
				String pledgePrice = "";
				
				// Fields not read for the current mode stay empty strings. A non-explode SKU
				// therefore gets empty explode and preorder prices, and an unknown sell type
				// leaves every field empty.
				if(sellType.equals("TYP_SECKILL")){
					
					if(explodeState == 0){
						skuStock = skuViewHolder.getPromotionstock().getText().toString().trim();
						skuPrice = skuViewHolder.getPromotionprice().getText().toString().trim();
					}
					else{
						skuStock = skuViewHolder.getExplodestock().getText().toString().trim();
						skuPrice = skuViewHolder.getSeckillprice().getText().toString().trim();
						explodeEarnest = skuViewHolder.getExplodeprepay().getText().toString().trim();
						pledgePrice = skuViewHolder.getPledgeprice().getText().toString().trim();
					}
				}
				else if(sellType.equals("TYP_PROMOTION")){
					
					if(!promotionType.equals("TYP_FULL_PAY")){
						skuStock = skuViewHolder.getPromotionstock().getText().toString().trim();
						skuPrice = skuViewHolder.getPromotionprice().getText().toString().trim();
					}
					else{
						
						if(explodeState == 0){
							skuStock = skuViewHolder.getPromotionstock().getText().toString().trim();
							skuPrice = skuViewHolder.getPromotionprice().getText().toString().trim();
							
							// Stops at the first empty price in this mode only. Earlier SKUs are
							// already updated and later ones are left untouched.
							if (TextUtils.isEmpty(skuPrice)) {
								ToastUtils.show(this, MerchantStrings.promotion_price_hint);
								return;
							}
						}
						else{
							skuStock = skuViewHolder.getExplodestock().getText().toString().trim();
							skuPrice = skuViewHolder.getSeckillprice().getText().toString().trim();
							explodeEarnest = skuViewHolder.getExplodeprepay().getText().toString().trim();
							pledgePrice = skuViewHolder.getPledgeprice().getText().toString().trim();
						}
					}
					
				}
				
				sku.setPromotion_price(skuPrice);
				
				sku.setExplode_price(pledgePrice);
				
				sku.setPreorder_price(explodeEarnest);

				// Empty stock becomes 0. Any other text goes through Integer.valueOf and must be a
				// whole number.
				if (TextUtils.isEmpty(skuStock)) {
					sku.setStock_total(0);
				} else {
					sku.setStock_total(Integer.valueOf(skuStock));
				}

			}
		}
	}
	
	/**
	 * Returns false at the first invalid row, after showing a toast, and leaves the request's SKU
	 * list unchanged. When every row passes, the request gets a freshly built list. With no view
	 * holders, an empty list is set and true is returned.
	 */
	final boolean validateSkus(){

		List<EditPromotionViewHolder> viewHolders = adapter.viewHolders;
		List<UpdatePromotionSKU> ps = new ArrayList<UpdatePromotionSKU>();
		if (!ObjectJudge.isNullOrEmpty(viewHolders)) {
			int count = viewHolders.size();
			for (int i = 0; i < count; i++) {
				EditPromotionViewHolder skuViewHolder = viewHolders.get(i);
				
				// Each entry takes its uids from the view holder, not from skuList, so rows and
				// SKUs are matched only through the holders.
				UpdatePromotionSKU upskuSKU = new UpdatePromotionSKU();
				
				upskuSKU.setPromotion_product_sku_uid(skuViewHolder.getPromotionskuid());
				
				upskuSKU.setSku_uid(skuViewHolder.getProductskuid());
				
				
				String skuStock = "";
				String skuPrice = "";
				String explodeEarnest = "";
				String pledgePrice = "";
				
				// Seckill always needs a price. In explode mode the prepay and pledge prices are
				// needed too. The promotion type is ignored in this branch.
				if(sellType.equals("TYP_SECKILL")){
					
					if(explodeState == 0){
						skuStock = skuViewHolder.getPromotionstock().getText().toString().trim();
						skuPrice = skuViewHolder.getPromotionprice().getText().toString().trim();
						
						if (TextUtils.isEmpty(skuPrice)) {
							ToastUtils.show(this, MerchantStrings.seckill_price_hint);
							return false;
						}
						
					}else{
						skuStock = skuViewHolder.getExplodestock().getText().toString().trim();
						skuPrice = skuViewHolder.getSeckillprice().getText().toString().trim();
						explodeEarnest = skuViewHolder.getExplodeprepay().getText().toString().trim();
						pledgePrice = skuViewHolder.getPledgeprice().getText().toString().trim();
						
						if (TextUtils.isEmpty(skuPrice)) {
							ToastUtils.show(this, MerchantStrings.seckill_price_hint);
							return false;
						}
						
						if (TextUtils.isEmpty(explodeEarnest)) {
							ToastUtils.show(this, MerchantStrings.prepay_price_hint);
							return false;
						}
						
						if (TextUtils.isEmpty(pledgePrice)) {
							ToastUtils.show(this, MerchantStrings.pledge_price_hint);
							return false;
						}
					}
				}
				else if(sellType.equals("TYP_PROMOTION")){
					
					if(!promotionType.equals("TYP_FULL_PAY")){
						skuStock = skuViewHolder.getPromotionstock().getText().toString().trim();
						skuPrice = skuViewHolder.getPromotionprice().getText().toString().trim();
						
						if (TextUtils.isEmpty(skuPrice)) {
							ToastUtils.show(this, MerchantStrings.promotion_price_hint);
							return false;
						}
					}
					else{
						
						if(explodeState == 0){
							skuStock = skuViewHolder.getPromotionstock().getText().toString().trim();
							skuPrice = skuViewHolder.getPromotionprice().getText().toString().trim();
							
							if (TextUtils.isEmpty(skuPrice)) {
								ToastUtils.show(this, MerchantStrings.promotion_price_hint);
								return false;
							}
						}
						else{
							
							skuStock = skuViewHolder.getExplodestock().getText().toString().trim();
							skuPrice = skuViewHolder.getSeckillprice().getText().toString().trim();
							explodeEarnest = skuViewHolder.getExplodeprepay().getText().toString().trim();
							pledgePrice = skuViewHolder.getPledgeprice().getText().toString().trim();
							
							if (TextUtils.isEmpty(skuPrice)) {
								ToastUtils.show(this, MerchantStrings.promotion_price_hint);
								return false;
							}
							if (TextUtils.isEmpty(explodeEarnest)) {
								ToastUtils.show(this, MerchantStrings.prepay_price_hint);
								return false;
							}
							if (TextUtils.isEmpty(pledgePrice)) {
								ToastUtils.show(this, MerchantStrings.pledge_price_hint);
								return false;
							}
							
						}
					}
					
				}
				
				// Stock is required in every mode and is sent as text here, unlike the integer
				// stored by collectSkuPrices. An unknown sell type never fills it and always fails
				// at this check.
				if (TextUtils.isEmpty(skuStock)) {
					ToastUtils.show(this, MerchantStrings.promotion_stock_hint);
					return false;
				}

				// the promotion price may not fall below the minimum price
				if(!TextUtils.isEmpty(skuPrice)){
					// Both strings are parsed as doubles, so minPrice must be numeric whenever a
					// price is entered. With minPrice "50", "45.5" is rejected, while "50" passes
					// because only a strictly lower price fails.
					if(Double.valueOf(skuPrice) < Double.valueOf(this.minPrice)){
						ToastUtils.show(this, MerchantStrings.promotion_preorder_text);
						return false;
					}
					
				}
				
				upskuSKU.setPromotion_price(skuPrice);
				
				upskuSKU.setExplode_price(pledgePrice);
				
				upskuSKU.setPreorder_price(explodeEarnest);
				
				upskuSKU.setStock_total(skuStock);
				
				ps.add(upskuSKU);
			}
			
		}
		
		updateRequest.setPromotion_product_sku(ps);
		
		return true;
		
	}

	

	@Override
	protected void receiveRSCResult(Intent intent) {
		// Only a result that carries the chooser-finished flag set to true is handled. Its
		// PROMOTION_STORE JSON updates the stores and the chooser label.
		if (intent.getBooleanExtra(
				IntentAction.PROMOTION_CHOOSE_VENDOR_FINISH.getAction(), false))

		{

			String jsonStore = intent.getStringExtra("PROMOTION_STORE");

			this.applyStoreSelection(jsonStore);

			this.chooseVendorView.setText(MerchantStrings.edited);
		}
		
	}
}
