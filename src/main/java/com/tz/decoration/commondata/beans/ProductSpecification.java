/*
 * Describes one purchasable variant of a product: five numbered name/value/image slots, three
 * prices, stock, sales, a promotion id and an id. equals compares only the name and value slots.
 * It builds lists from them with toNameArray, toValueArray and the private toSlotValueArray.
 * Images, prices, counts, the promotion id and the id play no part in equality. The prices start
 * null, the strings start empty and the counts start at 0.
 */
package com.tz.decoration.commondata.beans;

import android.text.TextUtils;

import com.tz.decoration.common.ObjectJudge;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情规格属性
 * 
 */
public class ProductSpecification {

    /**
     * A slot counts only when its name is non-empty, and its value belongs with it by slot number.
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

    // 商品的实际购买价
    private BigDecimal price;

    // 商品的原价
    private BigDecimal refPrice;

    // 商品的特惠价
    private BigDecimal promotionPrice;

    // 库存总量
    private int stockTotal = 0;

    // 销量
    private int salesNumber = 0;

    // 商品的特惠活动ID
    private String promotionId = "";

    private String id = "";

    public String getSpecName1() {
        return specName1;
    }

    public void setSpecName1(String specName1) {
        this.specName1 = specName1;
    }

    public String getSpecValue1() {
        return specValue1;
    }

    public void setSpecValue1(String specValue1) {
        this.specValue1 = specValue1;
    }

    public String getSpecImage1() {
        return specImage1;
    }

    public void setSpecImage1(String specImage1) {
        this.specImage1 = specImage1;
    }

    public String getSpecName2() {
        return specName2;
    }

    public void setSpecName2(String specName2) {
        this.specName2 = specName2;
    }

    public String getSpecValue2() {
        return specValue2;
    }

    public void setSpecValue2(String specValue2) {
        this.specValue2 = specValue2;
    }

    public String getSpecImage2() {
        return specImage2;
    }

    public void setSpecImage2(String specImage2) {
        this.specImage2 = specImage2;
    }

    public String getSpecName3() {
        return specName3;
    }

    public void setSpecName3(String specName3) {
        this.specName3 = specName3;
    }

    public String getSpecValue3() {
        return specValue3;
    }

    public void setSpecValue3(String specValue3) {
        this.specValue3 = specValue3;
    }

    public String getSpecImage3() {
        return specImage3;
    }

    public void setSpecImage3(String specImage3) {
        this.specImage3 = specImage3;
    }

    public String getSpecName4() {
        return specName4;
    }

    public void setSpecName4(String specName4) {
        this.specName4 = specName4;
    }

    public String getSpecValue4() {
        return specValue4;
    }

    public void setSpecValue4(String specValue4) {
        this.specValue4 = specValue4;
    }

    public String getSpecImage4() {
        return specImage4;
    }

    public void setSpecImage4(String specImage4) {
        this.specImage4 = specImage4;
    }

    public String getSpecName5() {
        return specName5;
    }

    public void setSpecName5(String specName5) {
        this.specName5 = specName5;
    }

    public String getSpecValue5() {
        return specValue5;
    }

    public void setSpecValue5(String specValue5) {
        this.specValue5 = specValue5;
    }

    public String getSpecImage5() {
        return specImage5;
    }

    public void setSpecImage5(String specImage5) {
        this.specImage5 = specImage5;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getRefPrice() {
        return refPrice;
    }

    public void setRefPrice(BigDecimal refPrice) {
        this.refPrice = refPrice;
    }

    public BigDecimal getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(BigDecimal promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public int getStockTotal() {
        return stockTotal;
    }

    public void setStockTotal(int stockTotal) {
        this.stockTotal = stockTotal;
    }

    public int getSalesNumber() {
        return salesNumber;
    }

    public void setSalesNumber(int salesNumber) {
        this.salesNumber = salesNumber;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 重写该方法用于比较商品属性
     */
    @Override
    public boolean equals(Object o) {

        // Stays false on every early path, so a null argument also yields false.
        boolean result = false;

        // 1、判断o是否有值
        ProductSpecification psObj = (ProductSpecification) o;
        if (psObj != null) {

            // 本对象与比较对象的属性名称、值集合
            List<String> nameList = toNameArray();
            // Values with empty slots dropped, used only for the emptiness test below.
            List<String> valueList = toValueArray();
            List<String> psNameList = psObj.toNameArray();
            List<String> psValueList = psObj.toValueArray();

            // 属性集合为空
            if (ObjectJudge.isNullOrEmpty(nameList) || ObjectJudge.isNullOrEmpty(valueList)
                    || ObjectJudge.isNullOrEmpty(psNameList) || ObjectJudge.isNullOrEmpty(psValueList)) {
                // Returns false before any pair is compared when either side has no named slot or
                // no filled value.
                return result;
            }

            // Values are read from the slot of each non-empty name, so name i goes with value i.
            valueList = toSlotValueArray();
            psValueList = psObj.toSlotValueArray();

            // Worked example: this object holds Color=Red and Size=L, and o holds Size=L,
            // Color=Red and Style=A. Color=Red matches at j=1 and Size=L matches at j=0, so count
            // reaches 2. That equals this side's two names, so equals returns true despite o's
            // extra pair and different slot order.
            int count = 0;

            // valueList is read at i and psValueList at j; this lines up because each slot-value
            // list has exactly one entry per name in its name list.
            for (int i = 0; i < nameList.size(); i++) {

                for (int j = 0; j < psNameList.size(); j++) {

                    // 名称和值都相等，表示找到相等的属性
                    if (nameList.get(i).equals(psNameList.get(j)) && valueList.get(i).equals(psValueList.get(j))) count++;

                }
            }

            // True when the number of matching (i, j) pairs equals this side's name count. With
            // distinct names on each side, that means every pair of this object has a match in o.
            if (count == nameList.size()) result = true;
        }

        return result;
    }

    /**
     * Description:把商品属性专属的值转换成 List数组
     */
    public List<String> toValueArray() {

        // Example: with Color set to an empty value and Size=L, this returns [L] while toNameArray
        // returns [Color, Size]. The positions shift, which is why equals uses this list only for
        // its emptiness test.
        List<String> list = new ArrayList<String>();

        // TextUtils.isEmpty is true for both null and "", so a value of a single space is still
        // kept.
        if (!TextUtils.isEmpty(specValue1)) list.add(specValue1);
        if (!TextUtils.isEmpty(specValue2)) list.add(specValue2);
        if (!TextUtils.isEmpty(specValue3)) list.add(specValue3);
        if (!TextUtils.isEmpty(specValue4)) list.add(specValue4);
        if (!TextUtils.isEmpty(specValue5)) list.add(specValue5);

        return list;
    }

    /**
     * For the same example this returns ["", "L"], one entry per non-empty name. A null value
     * becomes "", so the equals call inside the match loop is never made on null.
     */
    private List<String> toSlotValueArray() {
        List<String> list = new ArrayList<String>();
        String[] names = {specName1, specName2, specName3, specName4, specName5};
        String[] values = {specValue1, specValue2, specValue3, specValue4, specValue5};
        for (int i = 0; i < names.length; i++) {
            if (!TextUtils.isEmpty(names[i])) list.add(values[i] == null ? "" : values[i]);
        }
        return list;
    }

    /**
     * Description:把商品属性专属的名称转换成 List数组
     */
    public List<String> toNameArray() {

        // Keeps slot order 1 to 5 and drops null or empty names, so its size always matches
        // toSlotValueArray but not necessarily toValueArray.
        List<String> list = new ArrayList<String>();

        if (!TextUtils.isEmpty(specName1)) list.add(specName1);
        if (!TextUtils.isEmpty(specName2)) list.add(specName2);
        if (!TextUtils.isEmpty(specName3)) list.add(specName3);
        if (!TextUtils.isEmpty(specName4)) list.add(specName4);
        if (!TextUtils.isEmpty(specName5)) list.add(specName5);

        return list;
    }
}
