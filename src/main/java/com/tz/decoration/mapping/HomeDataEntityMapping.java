/*
 * Converts home screen items between the display beans and the single LocalBrandSellItem stored
 * type, which holds banners, brand sale items and tags alike. Each to method stamps a data type on
 * the stored item, so records of different kinds can be told apart. Each from method builds a new
 * bean and copies only the fields that bean has, and each list method applies it in order.
 */
package com.tz.decoration.mapping;

import com.tz.decoration.commondata.beans.BrandSellItem;
import com.tz.decoration.commondata.beans.HomeBannerItem;
import com.tz.decoration.commondata.beans.TagItem;
import com.tz.decoration.commondata.internal.beans.LocalBrandSellItem;
import com.tz.decoration.commondata.menus.HomeDataType;

import java.util.ArrayList;
import java.util.List;

public class HomeDataEntityMapping {
	public static HomeBannerItem fromShufflingItem(LocalBrandSellItem localItem) {
		HomeBannerItem item = new HomeBannerItem();
		// The stored data type is not read back; callers must already know these are banner
		// records.
		item.setId(localItem.getId());
		item.setName(localItem.getName());
		item.setImageUrl(localItem.getMainImageUrl());
		item.setDetailUrl(localItem.getGoUrl());
		
		return item;
	}
	
	public static List<HomeBannerItem> fromShufflingList(List<LocalBrandSellItem> list) {
		List<HomeBannerItem> items = new ArrayList<HomeBannerItem>();
		
		// A null list throws here, and an empty list returns an empty list.
		for (LocalBrandSellItem item : list) {
			items.add(fromShufflingItem(item));
		}
		
		return items;
	}
	public static LocalBrandSellItem toShufflingItem(HomeBannerItem item) {
		LocalBrandSellItem localItem = new LocalBrandSellItem();
		// Stores the enum ordinal, so reordering HomeDataType constants changes the value written
		// for new records and no longer matches old ones.
		localItem.setDataType(HomeDataType.ShufflingList.ordinal());
		localItem.setId(item.getId());
		localItem.setName(item.getName());
		localItem.setMainImageUrl(item.getImageUrl());
		localItem.setGoUrl(item.getDetailUrl());
		
		return localItem;
	}
	
	
	public static BrandSellItem fromBrandSellItem(LocalBrandSellItem localItem) {
		BrandSellItem item = new BrandSellItem();
		// Id and data type are not copied back; productId carries the identity.
		item.setProductId(localItem.getProductId());
		item.setMainImageUrl(localItem.getMainImageUrl());
		item.setName(localItem.getName());
		item.setBrandId(localItem.getBrandId());
		item.setBrandName(localItem.getBrandName());
		item.setDetail(localItem.getDetail());
		item.setStyleId(localItem.getStyleId());
		item.setStyleName(localItem.getStyleName());
		item.setVendorId(localItem.getVendorId());
		item.setShopName(localItem.getShopName());
		item.setCatalogId(localItem.getCatalogId());
		item.setCatalogName(localItem.getCatalogName());
		item.setStock(localItem.getStock());
		item.setRelPrice(localItem.getRelPrice());
		item.setDefaultPrice(localItem.getDefaultPrice());
		item.setMaxPrice(localItem.getMaxPrice());
		item.setMinPrice(localItem.getMinPrice());
		item.setPromotionPrice(localItem.getPromotionPrice());
		item.setMaxOrder(localItem.getMaxOrder());
		item.setPromotionTag(localItem.getPromotionTag());
		item.setTradeType(localItem.getTradeType());
		item.setPaymentBond(localItem.getPaymentBond());
		item.setDescriptionUrl(localItem.getDescriptionUrl());
		
		return item;
	}
	
	public static List<BrandSellItem> fromBrandSellList(List<LocalBrandSellItem> list) {
		List<BrandSellItem> items = new ArrayList<BrandSellItem>();
		
		// Output order follows input order, one result per element.
		for (LocalBrandSellItem item : list) {
			items.add(fromBrandSellItem(item));
		}
		
		return items;
	}
	
	/**
	 * The data type comes from the caller, so one product can be saved under different home lists.
	 */
	public static LocalBrandSellItem toBrandSellItem(BrandSellItem item, int dataType) {
		LocalBrandSellItem localItem = new LocalBrandSellItem();
		localItem.setDataType(dataType);
		// Product id fills both id and productId, so stored brand items are keyed by product.
		localItem.setId(item.getProductId());
		localItem.setProductId(item.getProductId());
		localItem.setMainImageUrl(item.getMainImageUrl());
		localItem.setName(item.getName());
		localItem.setBrandId(item.getBrandId());
		localItem.setBrandName(item.getBrandName());
		localItem.setDetail(item.getDetail());
		localItem.setStyleId(item.getStyleId());
		localItem.setStyleName(item.getStyleName());
		localItem.setVendorId(item.getVendorId());
		localItem.setShopName(item.getShopName());
		localItem.setCatalogId(item.getCatalogId());
		localItem.setCatalogName(item.getCatalogName());
		localItem.setStock(item.getStock());
		localItem.setRelPrice(item.getRelPrice());
		localItem.setDefaultPrice(item.getDefaultPrice());
		localItem.setMaxPrice(item.getMaxPrice());
		localItem.setMinPrice(item.getMinPrice());
		localItem.setPromotionPrice(item.getPromotionPrice());
		localItem.setMaxOrder(item.getMaxOrder());
		localItem.setPromotionTag(item.getPromotionTag());
		localItem.setTradeType(item.getTradeType());
		localItem.setPaymentBond(item.getPaymentBond());
		localItem.setDescriptionUrl(item.getDescriptionUrl());
		
		return localItem;
	}

	public static TagItem fromTagItem(LocalBrandSellItem localItem) {
		TagItem item = new TagItem();
		// Only id and name exist on a tag; the other stored fields are left as they are.
		item.setId(localItem.getId());
		item.setName(localItem.getName());
		
		return item;
	}
	
	public static List<TagItem> fromTagList(List<LocalBrandSellItem> list) {
		List<TagItem> items = new ArrayList<TagItem>();
		
		for (LocalBrandSellItem item : list) {
			items.add(fromTagItem(item));
		}
		
		return items;
	}
	
	public static LocalBrandSellItem toTagItem(TagItem item) {
		LocalBrandSellItem localItem = new LocalBrandSellItem();
		// Marked with the TagList ordinal so tags can be filtered from the shared stored type.
		localItem.setDataType(HomeDataType.TagList.ordinal());
		localItem.setId(item.getId());
		localItem.setName(item.getName());

		return localItem;
	}
}
