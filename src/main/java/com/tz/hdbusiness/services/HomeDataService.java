/*
 * Loads the home screen data and the products for one tag through BaseService requests, parses
 * each JSON reply and hands the pieces to empty protected hooks that a subclass overrides. A home
 * data reply fires its hooks in a fixed order, bracketed by the pre and post hooks, while a tag
 * reply fires only the hot sells hook. Product lists are regrouped into two-item rows before
 * delivery. A reply whose code is not 200 shows its moreInfo text as a long toast instead of
 * calling any hook.
 */
package com.tz.hdbusiness.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.BrandSellItem;
import com.tz.decoration.commondata.beans.BrandSellItemRow;
import com.tz.decoration.commondata.beans.HomeBannerItem;
import com.tz.decoration.commondata.beans.HomeDataEntity;
import com.tz.decoration.commondata.beans.HomeTagDataEntity;
import com.tz.decoration.commondata.beans.TagItem;
import com.tz.decoration.commondata.menus.HomeDataType;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.utils.HDecorationApplication;

import java.util.ArrayList;
import java.util.List;

public class HomeDataService extends BaseService {
    protected void onRequestBannerListSuccessful(List<HomeBannerItem> list){}
    protected void onRequestSpecialOfferListSuccessful(List<BrandSellItemRow> list){} 
    protected void onRequestTagListSuccessful(List<TagItem> list){}
    protected void onRequestHotSellsListSuccessful(List<BrandSellItemRow> list, String tagId){}
    protected void onRequestTimeSuccessful(String time){}
    /**
     * Called before the banner, offer, tag and time hooks, with the post hook called after them,
     * so a subclass can prepare for and finish one whole home data update.
     */
    protected void onRequestHomeDataPreSuccessful(){} 
    protected void onRequestHomeDataPostSuccessful(){}
    public void requestHomeDataList(Context context, RequestParams params){
        String key = ApiURLs.HomeDataUrl.getKey();
        String url = ApiURLs.HomeDataUrl.getValue();
        startRequest(context, url, params, key); 
    } 
    /**
     * The tagId goes to startRequest as an extra argument, but the reply handler reads the tag id
     * back from the reply's own key.
     */
    public void requestProductByTag(Context context, RequestParams params, String tagId){
        String key = ApiURLs.HomeTagProduct.getKey();
        String url = ApiURLs.HomeTagProduct.getValue();
        startRequest(context, url, params, key, tagId); 
    }
    @Override
    public void onSuccessful(String subkey, String data) {
        // Branches on which API key the subkey equals; a subkey matching neither key is ignored.
        if(TextUtils.equals(subkey, ApiURLs.HomeDataUrl.getKey())){
	        HomeDataEntity object = JsonUtils.parseT(data, HomeDataEntity.class); 
	        if (object.getCode() == 200) {
	        	onRequestHomeDataPreSuccessful(); 
	        	onRequestBannerListSuccessful(object.getData().getBanner());
	        	List<BrandSellItemRow> offerList = new ArrayList<BrandSellItemRow>();
	        	convertBrandSellItemRow(offerList, object.getData().getProducts(), HomeDataType.SpecialOfferList);
	        	onRequestSpecialOfferListSuccessful(offerList);
	        	onRequestTagListSuccessful(object.getData().getTagList());
	        	onRequestTimeSuccessful(object.getData().getTime());
	        	onRequestHomeDataPostSuccessful(); 
	        } else {
	            ToastUtils.showLong(HDecorationApplication.getInstance(), object.getMoreInfo());
	        }
        } else if(TextUtils.equals(subkey, ApiURLs.HomeTagProduct.getKey())){
        	HomeTagDataEntity object = JsonUtils.parseT(data, HomeTagDataEntity.class); 
	        if (object.getCode() == 200) {
	        	List<BrandSellItemRow> tempList = new ArrayList<BrandSellItemRow>();
	        	convertBrandSellItemRow(tempList, object.getData().getProducts(), HomeDataType.TagProductList);
	        	// Keeps the text before the first literal pipe of the reply key, so a key of
	        	// "12|x" yields the tag id "12".
	        	String tagId = object.getKey().split("\\|")[0];
	        	onRequestHotSellsListSuccessful(tempList, tagId); 
	        } else {
	            ToastUtils.showLong(HDecorationApplication.getInstance(), object.getMoreInfo());
	        }
        }
    }
    
    /**
     * Appends rows to offerList, two items per row, each stamped with the given data type; a null
     * or empty list adds nothing.
     */
    private void convertBrandSellItemRow(List<BrandSellItemRow> offerList, List<BrandSellItem> list,
            HomeDataType dataType){
		if (!ObjectJudge.isNullOrEmpty(list)) {
			if (list.size()%2==0) {
		        for (int i = 0; i < list.size(); i=i+2) {
		            BrandSellItemRow offerRow = new BrandSellItemRow(list.get(i), list.get(i+1));
		            offerRow.setDataType(dataType);
		            offerList.add(offerRow);
		        }
			} else {
		        BrandSellItemRow offerRow = new BrandSellItemRow();
		        offerRow.setDataType(dataType);
		        // sign counts the items placed in the current row, and at 2 the row is stored and
		        // a fresh one is started. With three items a, b, c this yields the rows (a, b) and
		        // (c, blank item).
		        int sign = 0;
		        for (int i = 0; i < list.size(); i++) {
		            sign++;
		            if(i%2==0){
		                offerRow.setLeftItem(list.get(i));
		            } else {
		                offerRow.setRightItem(list.get(i));
		            }
		            if (sign==2) {
		                offerList.add(offerRow);
		                offerRow = new BrandSellItemRow();
		                offerRow.setDataType(dataType);
		                sign = 0;
		            } else {
		                // Reached only for the last item of an odd list, which sits alone on the
		                // left, so the row is padded with a blank right item before it is stored.
		                if (i+1 == list.size()) {
		                    //最后一个自动产生一个空item
		                    offerRow.setRightItem(new BrandSellItem());
		                    offerList.add(offerRow);
		                }
		            }
		        }
			}
		}
    }
}
