/*
 * Describes one product variant through five numbered name, value and image slots, plus prices, a
 * promotion id, and sales and stock counts. toNameArray and toValueArray compact the non-empty
 * names and values into lists in slot order. equals pairs those lists by position and compares the
 * pairs, ignoring prices, stock, images and id, so two variants holding the same pairs in
 * different slots compare equal.
 */
package com.tz.hdbusiness.beans;

import android.text.TextUtils;

import com.tz.decoration.common.ObjectJudge;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 产品规格
 *
 */
public class ProductSpecification {
	/**
	 * An empty or null name or value counts as absent in toNameArray and toValueArray; images take
	 * part in neither list nor in equals.
	 */
	private String specName1 = "";
	private String specValue1 = "";
	private String specImage1 = "";
	private String specName2 = "";
	private String specValue2 = "";
	private String specImage2 = "";
	private String specName3 = "";
	private String specValue3 = "";
	private String specImage3 = "";
	private String specName4 = "";
	private String specValue4 = "";
	private String specImage4 = "";
	private String specName5 = "";
	private String specValue5 = "";
	private String specImage5 = "";
	private String promotionId = "";
	/**
	 * Price fields have no default and stay null until set, unlike the string fields.
	 */
	private BigDecimal promotionPrice;
	private BigDecimal price;
	private BigDecimal refPrice;
	private int salesNumber = 0;
	private int stockTotal = 0;
	private String id = "";

	/**
	 * Equal when every non-empty name/value pair of this specification appears in the other, in
	 * any order. Returns false when o is null or when either side has no non-empty names or
	 * values, or not as many non-empty names as values.
	 */
	@Override
	public boolean equals(Object o) {
		boolean success = false;
		// The cast has no type check, so o must be a ProductSpecification or null.
		ProductSpecification newObj = (ProductSpecification) o;

		if (newObj != null) {
			List<String> nameList = toNameArray();
			List<String> valueList = toValueArray();
			List<String> newNameList = newObj.toNameArray();
			List<String> newValueList = newObj.toValueArray();

			// Both sides need at least one non-empty name and value and equal list sizes; a
			// mismatch, such as name 2 empty while value 2 is set, gives lists of sizes 1 and 2
			// and so false.
			if (!ObjectJudge.isNullOrEmpty(nameList) && !ObjectJudge.isNullOrEmpty(valueList)
					&& !ObjectJudge.isNullOrEmpty(newNameList)
					&& !ObjectJudge.isNullOrEmpty(newValueList)
					&& nameList.size() == valueList.size()
					&& newNameList.size() == newValueList.size()) {
				// Each name/value pair of this side is tested against every pair of the other.
				// Example: this has Color=Red, Size=L and the other has Size=L, Color=Red; i=0
				// matches j=1 and i=1 matches j=0, so matchCount reaches 2.
				int matchCount = 0;
				for (int i = 0; i < nameList.size(); i++) {
					for (int j = 0; j < newNameList.size(); j++) {
						if (nameList.get(i).equals(newNameList.get(j))
								&& valueList.get(i).equals(newValueList.get(j))) {
							matchCount++;
						}
					}
				}

				// Only this side's size is checked, so Color=Red equals Color=Red, Size=L (1 match
				// of 1) but not the reverse (1 of 2).
				if (matchCount == nameList.size()) {
					success = true;
				}
			}
		}

		return success;
	}

	public String getId() {
		return id;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public BigDecimal getPromotionPrice() {
		return promotionPrice;
	}

	public BigDecimal getRefPrice() {
		return refPrice;
	}

	public int getSalesNumber() {
		return salesNumber;
	}

	public String getSpecImage1() {
		return specImage1;
	}

	public String getSpecImage2() {
		return specImage2;
	}

	public String getSpecImage3() {
		return specImage3;
	}

	public String getSpecImage4() {
		return specImage4;
	}

	public String getSpecImage5() {
		return specImage5;
	}

	public String getSpecName1() {
		return specName1;
	}

	public String getSpecName2() {
		return specName2;
	}

	public String getSpecName3() {
		return specName3;
	}

	public String getSpecName4() {
		return specName4;
	}

	public String getSpecName5() {
		return specName5;
	}

	public String getSpecValue1() {
		return specValue1;
	}

	public String getSpecValue2() {
		return specValue2;
	}

	public String getSpecValue3() {
		return specValue3;
	}

	public String getSpecValue4() {
		return specValue4;
	}

	public String getSpecValue5() {
		return specValue5;
	}

	public int getStockTotal() {
		return stockTotal;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public void setPromotionId(String promotionId) {
		this.promotionId = promotionId;
	}

	public void setPromotionPrice(BigDecimal promotionPrice) {
		this.promotionPrice = promotionPrice;
	}

	public void setRefPrice(BigDecimal refPrice) {
		this.refPrice = refPrice;
	}

	public void setSalesNumber(int salesNumber) {
		this.salesNumber = salesNumber;
	}

	public void setSpecImage1(String specImage1) {
		this.specImage1 = specImage1;
	}

	public void setSpecImage2(String specImage2) {
		this.specImage2 = specImage2;
	}

	public void setSpecImage3(String specImage3) {
		this.specImage3 = specImage3;
	}

	public void setSpecImage4(String specImage4) {
		this.specImage4 = specImage4;
	}

	public void setSpecImage5(String specImage5) {
		this.specImage5 = specImage5;
	}

	public void setSpecName1(String specName1) {
		this.specName1 = specName1;
	}

	public void setSpecName2(String specName2) {
		this.specName2 = specName2;
	}

	public void setSpecName3(String specName3) {
		this.specName3 = specName3;
	}

	public void setSpecName4(String specName4) {
		this.specName4 = specName4;
	}

	public void setSpecName5(String specName5) {
		this.specName5 = specName5;
	}

	public void setSpecValue1(String specValue1) {
		this.specValue1 = specValue1;
	}

	public void setSpecValue2(String specValue2) {
		this.specValue2 = specValue2;
	}

	public void setSpecValue3(String specValue3) {
		this.specValue3 = specValue3;
	}

	public void setSpecValue4(String specValue4) {
		this.specValue4 = specValue4;
	}

	public void setSpecValue5(String specValue5) {
		this.specValue5 = specValue5;
	}

	public void setStockTotal(int stockTotal) {
		this.stockTotal = stockTotal;
	}

	/**
	 * 转换为Name数组列表实例
	 */
	public List<String> toNameArray() {
		// Checks slots 1 to 5 in order with TextUtils.isEmpty, skipping null or empty names, so
		// each call builds a fresh list of 0 to 5 entries in slot order without gaps; equals pairs
		// it with toValueArray by index.
		List<String> nameList = new ArrayList<String>();

		if (!TextUtils.isEmpty(specName1)) {
			nameList.add(specName1);
		}

		if (!TextUtils.isEmpty(specName2)) {
			nameList.add(specName2);
		}

		if (!TextUtils.isEmpty(specName3)) {
			nameList.add(specName3);
		}

		if (!TextUtils.isEmpty(specName4)) {
			nameList.add(specName4);
		}

		if (!TextUtils.isEmpty(specName5)) {
			nameList.add(specName5);
		}

		return nameList;
	}

	/**
	 * 转换为Value数组列表实例
	 */
	public List<String> toValueArray() {
		// Same rule as toNameArray; because each list skips its own empty slots, the pair at an
		// index comes from one slot only when names and values are empty in the same slots.
		List<String> valueList = new ArrayList<String>();

		if (!TextUtils.isEmpty(specValue1)) {
			valueList.add(specValue1);
		}

		if (!TextUtils.isEmpty(specValue2)) {
			valueList.add(specValue2);
		}

		if (!TextUtils.isEmpty(specValue3)) {
			valueList.add(specValue3);
		}

		if (!TextUtils.isEmpty(specValue4)) {
			valueList.add(specValue4);
		}

		if (!TextUtils.isEmpty(specValue5)) {
			valueList.add(specValue5);
		}

		return valueList;
	}
}
