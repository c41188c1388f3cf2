/*
 * Shows an upward panel where a buyer picks one value for each specification category and a
 * quantity, then orders the matching SKU. The caller sets the activity and layout ids with
 * setContentView, the SKUs with bindData, the price, stock, limit and listener, and then calls
 * show. The panel's creation callback runs bindProductSpec, which groups every SKU's values by
 * category, finds the views and builds the rows in addFlowItems. Each tap updates choicedItem and
 * listChoicedItem, refreshes which buttons are enabled, and, once every category has a value,
 * looks up the matching SKU to show its price and stock. The buy button and closing report back
 * through OnPanelListener.
 */
package com.tz.decoration.widget.dialogs;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tz.decoration.R;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.ProductSpecification;
import com.tz.decoration.resources.beens.FlowEditBean;
import com.tz.decoration.resources.beens.FlowLayoutInstance;
import com.tz.decoration.resources.flows.FlowEditItemsLayout;
import com.tz.decoration.resources.flows.OnFlowLayoutListener;
import com.tz.decoration.resources.popuppanel.BaseUpwardWithActivityPanel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductDetailPanel {
	/**规格类别*/
	int mSpecNumber = 0;
	Activity activity = null;
	/**产品规格集合 key：名称 values：value的集合*/
	private HashMap<String,List<String>> mSpecName = new HashMap<String,List<String>>();
	/**价格控件*/
	TextView mProductPrice = null;
	/**库存控件*/
	TextView mProductStock = null;
	/**已选择的产品数量和规格*/
	TextView mProductChoiced = null;
	/**限购多少件*/
	private TextView mLimitNumber = null;
	/**增加数量*/
	private TextView mPlusBtn = null;
    /**减少数量*/  
	private TextView mMinusBtn = null;
	/**提交按钮*/
	TextView mBuyBtn = null;
	/**包含手动输入框内容*/
	EditText mProductNumber = null;
	ScrollView mScrollView;
	/**已选择产品规格*/
	String mChoicedSpec = "";
	/** 产品已选择规格库存 findBy Skuid*/
	int mChoicedStock = 0;
	/**已选择规格的编号*/
	String skuid = "";
	/**最大高度*/
	int MAX_HEIGHT = 200;
	/** 已选择的规格value列表 */
	List<SpecItem> listChoicedItem = new ArrayList<SpecItem>();
	/**已选择的产品规格*/
	ProductSpecification mChoicedProductSpec = null;
	/**产品价格*/
	private BigDecimal price;
	
	/**
	 * Keeps at most two decimals and drops trailing zeros, so 12.50 shows as "12.5" and 12 as
	 * "12".
	 */
	DecimalFormat decimal = new DecimalFormat("#.##");
	/**现在价格*/
	BigDecimal mChoicedPrice;
	/**所有的按钮*/
	private List<FlowEditBean> mAllButtons = new ArrayList<FlowEditBean>();
	/**总库存数量*/
	private int stock = 0;
	/**限购数量*/
	int limitumber = 0;
	
	private int containview;
	private int containid;
	
	/**
	 * Non-null while the panel is shown; show does nothing while it is set, and dialogDismiss
	 * clears it so the next show builds a fresh panel.
	 */
	private BaseUpwardWithActivityPanel muwapanel = null;
	
	public String getChoicedSpec()
	{
		return mChoicedSpec;
	}
	/**
	 * Null until a full match; it keeps the last match even after a value is deselected.
	 */
	public ProductSpecification getChoicedSpecBean()
	{
		return mChoicedProductSpec;
	}
	/**
	 * 
	 * @param maxnumber 限制购买多少件
	 */
	public void setLimitNumber(int maxnumber){
		limitumber = maxnumber;
	}
	/**
	 * 获取商品sku id
	 * @return
	 */
	public String getSkuId() {
		// Empty until every category is chosen and a matching SKU is found.
		return skuid;
	}
	/**
	 * 获取商品数量
	 * @return
	 */
	public int getAmount() {
		// Returns 0 only before the view is bound; otherwise the text is parsed as is, while
		// getProductNumber maps empty text to 0.
		return mProductNumber != null ? Integer.valueOf(mProductNumber.getText().toString().trim()) : 0;
	}
	
	/**
	 * Read only in bindProductSpec, so it must be set before show for the first price shown.
	 */
	public void setPrice(BigDecimal price) {
		this.price = price;
	}
	
	public void setStock(int stock) {
		this.stock = stock;
	}
	
	/**
	 * 设置对话框内容视图资源id
	 * @param layoutresid
	 */
	public void setContentView(Activity act,int layoutresid, int realContentId) {
		// Only stores the ids; show hands them to the panel, so this must run before show.
		activity = act;
		containview = layoutresid;
		containid = realContentId;
		
	}

	/**
	 * The view lookups happen in the onUpwardPanelCreated callback, not here.
	 */
	public void show() {
		if (null == muwapanel) {
			muwapanel = new BaseUpwardWithActivityPanel() {

				@Override
				public void onUpwardPanelCreated(Activity act) {
					bindProductSpec(act);
				}

				@Override
				public void onUpwardPanelClosed() {
					dialogDismiss();
				}
			};
			muwapanel.setContentView(containview);
			muwapanel.setPanelRealContentViewId(containid);
			muwapanel.show(activity);
		}
	}
	public void dialogDismiss() {
		// The count passed is the number of chosen values; stock and price come from the last full
		// match, so they can be 0 and null.
		if(!TextUtils.isEmpty(mChoicedSpec)) {
			listener.onClose(mChoicedSpec,listChoicedItem.size(),mChoicedStock,mChoicedPrice);
		}
		if (null != muwapanel) {
			muwapanel.dismiss();
			muwapanel = null;
		}
	}
	
	/**
	 * Each entry is one SKU; bindProductSpec reads every entry's values by position, so all
	 * entries must list their values in the same category order as the first.
	 */
	List<ProductSpecification> specList = new ArrayList<ProductSpecification>();
	/**
	 * 绑定数据源
	 * @param specs 数据源
	 */
	public void bindData(List<ProductSpecification> specs)	{
		specList = specs;
	}
	
	/**
	 * 获取手动输入的商品数量
	 * @return
	 */
	public int getProductNumber() {
		String value = mProductNumber.getText().toString().trim();
		return TextUtils.isEmpty(value) ? 0 : Integer.valueOf(value);
	}
	
	
	/**
	 * Example: SKUs [Red,S], [Red,M] and [Blue,S] named [Color,Size] give mSpecNumber 2, Color to
	 * {Red,Blue}, Size to {S,M}, and one SpecItem list per category in allSpecValue. Any exception
	 * is logged and stops binding at that point.
	 */
	public void bindProductSpec(Activity activity) {
		// 绑定数据源
		if(!ObjectJudge.isNullOrEmpty(specList)) {
			try {
				List<String> temparays = specList.get(0).toValueArray();
				List<String> temparay = specList.get(0).toNameArray();
				mSpecNumber = temparays.size();
				for(int i=0; i<temparays.size();i++) {
					Set<String> tempset = new HashSet<String>();
					// Collects the i-th value of every SKU, so each category gets its distinct
					// values.
					for(int j = 0; j < specList.size(); j++) {
						temparays = specList.get(j).toValueArray();
						tempset.add(temparays.get(i));
					}
					List<String> templist = new ArrayList<String>(tempset);
					mSpecName.put(temparay.get(i), templist);
	
					List<SpecItem> tempItems = new ArrayList<SpecItem>();
					if(!ObjectJudge.isNullOrEmpty(templist)) {
						for(int k = 0; k < templist.size(); k++) {
							tempItems.add(new SpecItem(temparay.get(i), templist.get(k)));
						}
					}
					allSpecValue.add(tempItems);
				}
				mBuyBtn = (TextView)activity.findViewById(R.id.buy_now_btn);
				mScrollView = (ScrollView)activity.findViewById(R.id.product_spec_item);
				mProductPrice = (TextView)activity.findViewById(R.id.product_price_tv);
				mProductStock = (TextView)activity.findViewById(R.id.product_stock_tv);
				mProductChoiced = (TextView)activity.findViewById(R.id.product_spec);
				mLimitNumber = (TextView)activity.findViewById(R.id.product_buy_number_tv);
				mPlusBtn = (TextView)activity.findViewById(R.id.product_number_increase);
				mMinusBtn = (TextView)activity.findViewById(R.id.product_number_decrease);
				mProductNumber = (EditText)activity.findViewById(R.id.product_numbers);
				mProductNumber.addTextChangedListener(textWatcher);
				mPlusBtn.setOnClickListener(clickListener);
				mMinusBtn.setOnClickListener(clickListener);
				mBuyBtn.setOnClickListener(clickListener);
				//限购数量
				if (limitumber != 0) {
					mLimitNumber.setText(this.activity.getString(R.string.product_number) + String.format(this.activity.getString(R.string.product_choiced_number), limitumber));
				}
				
				if(!TextUtils.isEmpty(mChoicedSpec)) {
					mProductChoiced.setText(this.activity.getString(R.string.product_spec) + mChoicedSpec);
				}
				//价格
				if(price == null) {
					mProductPrice.setText(this.activity.getString(R.string.rmb_symbol)+"0");
				}else {
					mProductPrice.setText(this.activity.getString(R.string.rmb_symbol)+decimal.format(price));
				}
				mProductStock.setText(String.format(this.activity.getString(R.string.stock_number_text), stock));
				//取消
				activity.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogDismiss();
					}
				});
				
				// Runs once after the first layout because it removes itself first. If dip2px
				// gives 400 px, a measured 520 is capped at 400 so the rows scroll, while 300
				// becomes WRAP_CONTENT.
				mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				    @SuppressWarnings("deprecation")
					@Override
				    public void onGlobalLayout() {
						mScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				            int height = mScrollView.getHeight();
				            int maxheight = PixelUtils.dip2px(ProductDetailPanel.this.activity, MAX_HEIGHT);
				            height = height <= maxheight ? LayoutParams.WRAP_CONTENT : maxheight;
				            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
				            // 10 dp padding on the left, right and bottom only.
				            mScrollView.setPadding(PixelUtils.dip2px(ProductDetailPanel.this.activity, 10), 0, PixelUtils.dip2px(ProductDetailPanel.this.activity, 10), PixelUtils.dip2px(ProductDetailPanel.this.activity, 10));
				            mScrollView.setLayoutParams(params);
						}
				});
				// Rows are added after the layout listener is registered, so its first measurement
				// includes them.
				addFlowItems();
			} catch (Exception e) {
				Logger.L.error("bind product specification error:", e);
			}
		}
	}
	
	/**
	 * Rebuilds every row from scratch: for each category a divider, a title and a flow layout of
	 * its values. mAllButtons gathers every value button so getAllDisabledItem can find them by
	 * their SpecItem tag.
	 */
	private void addFlowItems() {
		mScrollView.removeAllViews();
		mAllButtons.clear();
		
		LinearLayout allLayout = new LinearLayout(activity);
		allLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		allLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams linearParam1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linearParam1.setMargins(0, PixelUtils.dip2px(activity, 10), 0, 0);
		// linearParam is the 1 dp divider with a 10 dp top margin; linearParam1 gives the title a
		// 10 dp top margin. Both are shared by all rows.
		LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, PixelUtils.dip2px(activity, 1));
		linearParam.setMargins(0, PixelUtils.dip2px(activity, 10), 0, 0);
		for(Map.Entry<String, List<String>> items:mSpecName.entrySet()) {
			LinearLayout tempLinearLayout = new LinearLayout(activity);
			tempLinearLayout.setBackgroundColor(activity.getResources().getColor(R.color.split_line_color));
			tempLinearLayout.setLayoutParams(linearParam);
			
			TextView mSpecTx = new TextView(activity);
			mSpecTx.setLayoutParams(linearParam1);
			mSpecTx.setTextColor(Color.parseColor("#323232"));
			mSpecTx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			mSpecTx.setText(items.getKey());
			FlowEditItemsLayout layout = new FlowEditItemsLayout(activity);
			layout.setOnFlowLayoutListener(new OnFlowLayoutListener() {
				
				@Override
				public void onItemClickListener(Object data) {
					// The order matters: the selection changes first, then enable states, then the
					// summary text, then the SKU lookup.
					getSelectedItemList((SpecItem)data);
					getAllDisabledItem();
					mChoicedSpec = "";
					if(listChoicedItem.size() > 0)
					{
						for(int i=0;i<listChoicedItem.size();i++)
						{
							mChoicedSpec += "\""+listChoicedItem.get(i).value+"\"";
						}
						// The "all chosen" prefix is used only when every category has a value.
						if(listChoicedItem.size() == mSpecNumber) {
							mProductChoiced.setText(activity.getString(R.string.product_spec_all) + mChoicedSpec);
						}else {
							mProductChoiced.setText(activity.getString(R.string.product_spec) + mChoicedSpec);
						}
					}else {
						mProductChoiced.setText(activity.getString(R.string.product_spec) + mChoicedSpec);
					}
					//判断选择完成
					if(mSpecNumber == listChoicedItem.size()) {
						for(int i = 0; i < specList.size(); i++) {
							ProductSpecification skuitem = specList.get(i);
							int count = 0;
							for(int j = 0; j < listChoicedItem.size(); j++) {
								String value = listChoicedItem.get(j).value;
								List<String> strings = skuitem.toValueArray();
								for (int k = 0; k < strings.size(); k++) {
									if(TextUtils.equals(strings.get(k), value)) {
										count ++;
										break;
									}
								}
							}
							if(count == listChoicedItem.size()) {
								mChoicedProductSpec = skuitem;
								skuid = skuitem.getId();
								// Example: total 50 and 50 sold gives 0, which disables the buy
								// button.
								mChoicedStock = skuitem.getStockTotal() - skuitem.getSalesNumber();
								mChoicedPrice = skuitem.getPromotionPrice();
								if (mChoicedPrice == null) {
									mProductPrice.setText(activity.getString(R.string.rmb_symbol)+"0");
								}else {
									mProductPrice.setText(activity.getString(R.string.rmb_symbol)+decimal.format(mChoicedPrice));;
								}
								mProductStock.setText(String.format(activity.getString(R.string.stock_number_text), mChoicedStock));
								if (mChoicedStock == 0) {
									mBuyBtn.setEnabled(false);
									mBuyBtn.setBackgroundResource(R.drawable.def_btn_bg_disable);
								}else {
									mBuyBtn.setEnabled(true);
									mBuyBtn.setBackgroundResource(R.drawable.def_btn_bg);
								}
								break;
							}else if(i == specList.size() - 1) {
								mProductPrice.setText(activity.getString(R.string.rmb_symbol)+"0");
								mProductStock.setText(String.format(activity.getString(R.string.stock_number_text), 0));
								mBuyBtn.setEnabled(false);
								mBuyBtn.setBackgroundResource(R.drawable.def_btn_bg_disable);
							}
						}
					}
				}
				
				@Override
				public void deleteItem(Object data) {
				}
				
				@Override
				public FlowLayoutInstance getFlowLayoutInstance(FlowLayoutInstance instance) {
					// Items can be checked but not deleted or edited.
					instance.setEnableCheck(true);
					instance.setEnableDelete(false);
					instance.setEnableEdit(false);
					instance.setFlowItemPaddingLeft(PixelUtils.dip2px(activity, 5));
					instance.setFlowItemPaddingRight(PixelUtils.dip2px(activity, 5));
					instance.setFlowBackground(R.color.white_color);
					instance.setFlowItemBackground(R.drawable.product_spec_tag_bg_nor);
					instance.setSelectedItemBackground(R.drawable.product_spec_tag_bg_sel); 
					instance.setTitleTextColor(activity.getResources().getColor(R.color.text_def_two_color));
					instance.setSelectedTitleTextColor(activity.getResources().getColor(R.color.white_color));
					return instance;
				}
			});
			for(String value :items.getValue()) {
				// Each item's tag is a SpecItem; getAllDisabledItem casts tags back to compare
				// them.
				layout.addItem(value, new SpecItem(items.getKey(), value));
			}
			// Restores the earlier selection when rows are rebuilt, then refreshes enable states.
			if(!ObjectJudge.isNullOrEmpty(listChoicedItem)) {
				List<String> strList = new ArrayList<String>();
				for(SpecItem choiceitem : listChoicedItem) {
					strList.add(choiceitem.value);
				}
				layout.setSelectedItem(strList);
				getAllDisabledItem();
			}
			
			List<FlowEditBean> tempBeans = layout.getAllItems();
			for(int i = 0; i < tempBeans.size(); i++) {
				mAllButtons.add(tempBeans.get(i));
			}
			
			allLayout.addView(tempLinearLayout);
			allLayout.addView(mSpecTx);
			allLayout.addView(layout);
		}
		mScrollView.addView(allLayout);
	}	
	
	/**
	 * Pairs a category name with one of its values; equals compares both, which List.contains in
	 * getAllDisabledItem relies on.
	 */
	class SpecItem {
		public SpecItem(String argname, String argvalue) {
			name = argname;
			value = argvalue;
		}
		public String name;
		public String value;
		
		public boolean equals(Object obj) {
			// Assumes obj is a SpecItem with non-null fields.
			SpecItem tempitem = (SpecItem)obj;
			
			return tempitem.name.equals(name) && tempitem.value.equals(value);
		}
	}

	/**已选择的规格 key：名称*/
	private HashMap<String, SpecItem> choicedItem = new HashMap<String, SpecItem>();

	/**
	 * Works as a toggle: tapping the chosen value removes it, another value of the same category
	 * replaces it, and a new category adds it. Example: with Color=Red chosen, tapping Red again
	 * empties the choice, and tapping Blue replaces it.
	 */
	final void getSelectedItemList(SpecItem item) {
		if(ObjectJudge.isNullOrEmpty(choicedItem)) {
			choicedItem.put(item.name, item);
		}else {
			if(choicedItem.containsKey(item.name)) {
				if(TextUtils.equals(choicedItem.get(item.name).value, item.value)) {
					choicedItem.remove(item.name);
				}else {
					choicedItem.remove(item.name);
					choicedItem.put(item.name, item);
				}
			}else {
				choicedItem.put(item.name, item);
			}
		}
		Iterator<Map.Entry<String, SpecItem>> iterator = choicedItem.entrySet().iterator();
		listChoicedItem.clear();
		while (iterator.hasNext()) {
			listChoicedItem.add(iterator.next().getValue());
		}
	}
	
	/**
	 * One SpecItem list per category, in the first SKU's name order.
	 */
	private List<List<SpecItem>> allSpecValue = new ArrayList<List<SpecItem>>();
	/**
	 * For each value that is not chosen, builds a candidate from that value plus the choices of
	 * the other categories. It enables the button only when specList contains that candidate and
	 * greys it out otherwise. Chosen buttons are left as they are.
	 */
	final void getAllDisabledItem() {
		List<ProductSpecification> tempitems = new ArrayList<ProductSpecification>();
		for(List<SpecItem> items:allSpecValue) {
			for(SpecItem item:items) {
				List<SpecItem> tempselectitem = new ArrayList<SpecItem>();
				// The first item gives this row's category; choices from the same category are
				// left out, so a value stays selectable as a replacement.
				SpecItem validateItem = items.get(0);
				for(SpecItem validate:listChoicedItem) {
					if(!TextUtils.equals(validateItem.name, validate.name)) {
						tempselectitem.add(validate);
					}
				}
				
				ProductSpecification tempsku = mergeSKU(tempselectitem, item);
				tempitems.add(tempsku);
				if(!listChoicedItem.contains(item)) {

					if (!specList.contains(tempsku)) {
						for (int i = 0; i < mAllButtons.size(); i++) {
							FlowEditBean tembean = mAllButtons.get(i);
							if (((SpecItem) tembean.getTag()).equals(item)) {
								tembean.getTextview().setTextColor(Color.parseColor("#999999"));
								tembean.getView().setEnabled(false);
							}
						}
					} else {
						for (int i = 0; i < mAllButtons.size(); i++) {
							FlowEditBean tembean = mAllButtons.get(i);
							if (((SpecItem) tembean.getTag()).equals(item)) {
								tembean.getTextview().setTextColor(Color.parseColor("#051B28"));
								tembean.getView().setEnabled(true);
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Puts the tested value in slot 1 and the other choices in slots 2 to 5 in list order.
	 * Example: Size=M with [Color=Red] gives name1 Size, value1 M, name2 Color, value2 Red. More
	 * than four other choices leaves every slot unset.
	 */
	private ProductSpecification mergeSKU(List<SpecItem> listSubtrahend, SpecItem subtrahend) {
		ProductSpecification spec = new ProductSpecification();
		switch (listSubtrahend.size()) {
		case 0:
			spec.setSpecName1(subtrahend.name);
			spec.setSpecValue1(subtrahend.value);
			break;

		case 1:
			spec.setSpecName1(subtrahend.name);
			spec.setSpecValue1(subtrahend.value);
			spec.setSpecName2(listSubtrahend.get(0).name);
			spec.setSpecValue2(listSubtrahend.get(0).value);
			break;

		case 2:
			spec.setSpecName1(subtrahend.name);
			spec.setSpecValue1(subtrahend.value);
			spec.setSpecName2(listSubtrahend.get(0).name);
			spec.setSpecValue2(listSubtrahend.get(0).value);
			spec.setSpecName3(listSubtrahend.get(1).name);
			spec.setSpecValue3(listSubtrahend.get(1).value);
			break;
		case 3:
			spec.setSpecName1(subtrahend.name);
			spec.setSpecValue1(subtrahend.value);
			spec.setSpecName2(listSubtrahend.get(0).name);
			spec.setSpecValue2(listSubtrahend.get(0).value);
			spec.setSpecName3(listSubtrahend.get(1).name);
			spec.setSpecValue3(listSubtrahend.get(1).value);
			spec.setSpecName4(listSubtrahend.get(2).name);
			spec.setSpecValue4(listSubtrahend.get(2).value);
			break;
		case 4:
			spec.setSpecName1(subtrahend.name);
			spec.setSpecValue1(subtrahend.value);
			spec.setSpecName2(listSubtrahend.get(0).name);
			spec.setSpecValue2(listSubtrahend.get(0).value);
			spec.setSpecName3(listSubtrahend.get(1).name);
			spec.setSpecValue3(listSubtrahend.get(1).value);
			spec.setSpecName4(listSubtrahend.get(2).name);
			spec.setSpecValue4(listSubtrahend.get(2).value);
			spec.setSpecName5(listSubtrahend.get(3).name);
			spec.setSpecValue5(listSubtrahend.get(3).value);
			break;
		default:
			break;
		}
		return spec;
		
	}
	/** 按下事件
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Parsed on every click; empty input counts as 0.
			int mNumber = getProductNumber();
			switch (v.getId()){
			// Submits only when every category has a value; the quantity is passed as parsed and
			// can be 0.
			case R.id.buy_now_btn:
				//规格选择完整时才提交
				if(!ObjectJudge.isNullOrEmpty(listChoicedItem) && (listChoicedItem
						.size() == mSpecNumber)) {
					listener.OnBuildOrder(skuid,mNumber);
				}else {
					ToastUtils.showShort(activity, R.string.choice_product_spec);
				}
				break;
			case R.id.product_number_increase:
				// Example: with a limit of 3 and 3 in the field, nothing changes. setText
				// re-triggers the text watcher.
				if(limitumber > 0) {
					if(mNumber < limitumber)
					{
						mNumber ++;
						mProductNumber.setText(String.valueOf(mNumber));
					}
				}else {
					mNumber ++;
					mProductNumber.setText(String.valueOf(mNumber));
				}
				break;
			// Any other click, here the minus button, never lowers the quantity below 1.
			default:
				if(mNumber > 1)
				{
					mNumber --;
					mProductNumber.setText(String.valueOf(mNumber));
				}
				break;
			}
		}
	};
	
	/**数量修改事件*/
	private TextWatcher textWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Only with a positive limit: values above it become the limit, 0 or less and empty
			// text become 1. Example: limit 5 and typing 8 gives 5. The setText re-enters this
			// method, and the second pass sees an in-range value and changes nothing.
			if(limitumber > 0) {
				String temthm = mProductNumber.getText().toString().trim();
				if(!TextUtils.isEmpty(temthm)) {
					int value = Integer.valueOf(temthm);
					if(value > limitumber)
						mProductNumber.setText(String.valueOf(limitumber));
					else if(value <= 0)
						mProductNumber.setText("1");
				}else {
					mProductNumber.setText("1");
				}
				mProductNumber.requestFocus(temthm.length());
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	
	
	
	/**产品选择对话框监听事件*/
	OnPanelListener listener = null;
	/**监听事件*/
	public interface OnPanelListener
	{
		/**
		 * 提交订单
		 * @param skuid 规格
		 * @param mamount 数量
		 */
		public void OnBuildOrder(String skuid,int mamount);
		/**
		 * Sent only from dialogDismiss when some value is chosen; the stock and price are from the
		 * last full SKU match.
		 */
		public void onClose(String mChoicedSpec , int itemNumber,int mChoicedStock,BigDecimal mChoicedPrice );
	}
	
	/**
	 * 设置产品规格选择的监听事件
	 * @param listener 监听器
	 */
	public void setOnPanelListener(OnPanelListener listener) 
	{
		// Must be set before the buy button is pressed or the panel closes with a choice, since
		// both call it directly.
		this.listener = listener;
	}
}
