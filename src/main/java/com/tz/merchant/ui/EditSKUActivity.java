/*
 * Lets a merchant edit a product's SKU attributes and the price of each attribute combination,
 * then hands the result back to the calling screen. The list holds five attribute rows (data type
 * 0), each with its distinct values plus a trailing placeholder, followed by one detail row (data
 * type 1) per combination. Any value edit or removal calls refreshSkuRows. That call saves the
 * typed prices, rebuilds the cartesian product of the five value lists, carries over uid and price
 * from matching old rows, and swaps in the new detail rows. The edited SKUs are written into the
 * product shared through the application object.
 */
package com.tz.merchant.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.resources.widget.dialogs.ConfirmDialog;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.constants.ExtraKey;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.merchant.BaseMerchantApplication;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;
import com.tz.merchant.beans.Product;
import com.tz.merchant.beans.ProductSKU;
import com.tz.merchant.viewbeans.EditSKUViewHolder;
import com.tz.merchant.widget.SkuItem;

import java.util.ArrayList;
import java.util.List;

public class EditSKUActivity extends BaseActivity {

	private Product product;
	
	private List<SkuItem> skuItems;
	
	private ListView skuListView;
	
	/**
	 * Returns the system status bar height in pixels, or 0 when the platform dimension cannot be
	 * found.
	 */
	public static int getStatusBarHeight(Context context){
	    int result = 0;
	    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
	    if (resourceId > 0) {
	        result = context.getResources().getDimensionPixelSize(resourceId);
	    }
	    return result;
	}
	/**
	 * Joins the non-empty values of the five slots, each in double quotes, with "+" between them;
	 * values "red", "", "L" give "red"+"L" (quoted), and a SKU with no values gives "".
	 */
	private String formatSkuValues(ProductSKU sku) {
		StringBuilder sb = new StringBuilder();
		String skuValue1 = sku.getSku_value1();
		String skuValue2 = sku.getSku_value2();
		String skuValue3 = sku.getSku_value3();
		String skuValue4 = sku.getSku_value4();
		String skuValue5 = sku.getSku_value5();
		
		if (!TextUtils.isEmpty(skuValue1)) {
			sb.append("\"").append(skuValue1).append("\"").append("+");
		}
		
		if (!TextUtils.isEmpty(skuValue2)) {
			sb.append("\"").append(skuValue2).append("\"").append("+");
		}
		
		if (!TextUtils.isEmpty(skuValue3)) {
			sb.append("\"").append(skuValue3).append("\"").append("+");
		}
		
		if (!TextUtils.isEmpty(skuValue4)) {
			sb.append("\"").append(skuValue4).append("\"").append("+");
		}
		
		if (!TextUtils.isEmpty(skuValue5)) {
			sb.append("\"").append(skuValue5).append("\"").append("+");
		}
		
		// Drops the trailing "+" left by the last append, but only when something was appended.
		return TextUtils.isEmpty(sb) ? sb.toString() : sb.substring(0, sb.length() - 1);
	}
	
	private void initViews() {
		TextView grid_text = (TextView) findViewById(MerchantViewIds.subject_tv);
		grid_text.setText(MerchantStrings.edit_sku_text);
		findViewById(MerchantViewIds.return_ib).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showQuitDialog();
			}
		});
		skuListView = (ListView) findViewById(MerchantViewIds.edit_sku_lst);
		skuAdapter = new EditSkuAdapter(this);
		skuListView.setAdapter(skuAdapter);
		
		Button pbn = (Button) findViewById(MerchantViewIds.publish_product);
		pbn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				publishProduct();
			}
		});
		// Must be set before loadProduct runs, because buildSkuRows appends this placeholder to
		// every attribute row and later code recognises placeholders by comparing against it.
		defaultSkuText = getString(MerchantStrings.default_edit_sku);
	}
	
	/**
	 * The view's tag holds the value's index in skuValues. Empty input is ignored. A value already
	 * in the list shows a toast, including when the text is left unchanged. Otherwise the value is
	 * replaced in place and the detail rows are rebuilt.
	 */
	void updateSkuValue(TextView view, List<String> skuValues) {
		int pos = (Integer) view.getTag();
		String oldValue = skuValues.get(pos);
		String newValue = view.getText().toString();
		if (!TextUtils.isEmpty(newValue)) {
			if (!skuValues.contains(newValue)) {
				skuValues.remove(pos);
				skuValues.add(pos, newValue);
				//编辑的是默认占位项时，追加新的占位项
				if (TextUtils.equals(oldValue, defaultSkuText)) {
					skuValues.add(defaultSkuText);
				}
				refreshSkuRows();
			} else {
				ToastUtils.show(this, MerchantStrings.edit_sku_contain_same);
			}
		}
	}


	private EditSkuAdapter skuAdapter = null;
	
	/**
	 * Rows 0 to 4 are the attribute rows and every later index is a detail row; saveSkuPrices,
	 * fillSkuUids, replaceSkuRows and publishProduct all rely on this fixed offset of 5.
	 */
	List<SkuItem> skuRows = new ArrayList<SkuItem>();
	
	List<SkuHolder> skuHolders = new ArrayList<SkuHolder>();
	
	String defaultSkuText = "";
	
	
	/**
	 * Removes one value from an attribute row's list and rebuilds the detail rows from what
	 * remains.
	 */
	final void removeValueAt(List<String> skuValues, int row, int pos) {
		String skuValue = skuValues.get(pos);
		String skuName = skuRows.get(row).getName();
		
		SkuItem si = new SkuItem();
		si.setName(skuName);
		si.setValue(skuValue);
		skuValues.remove(pos);
		
		refreshSkuRows();
	}
	
	/**
	 * Compares one name/value slot of an existing SKU (n1, v1) with a new one (n2, v2). It matches
	 * when the existing slot is entirely empty, whatever the new one holds, or when both parts are
	 * non-empty and equal.
	 */
	private boolean isSameSku(String n1, String v1, String n2, String v2) {
		return (TextUtils.isEmpty(n1) && TextUtils.isEmpty(v1))
				|| (!TextUtils.isEmpty(n1) && !TextUtils.isEmpty(v1) && TextUtils.equals(n1, n2) && TextUtils.equals(v1, v2));
	}
	
	/**
	 * Returns an empty list for a null or empty input; otherwise it returns five attribute rows
	 * followed by one detail row per raw SKU.
	 */
	private List<SkuItem> buildSkuRows(List<ProductSKU> rawDatas) {
		List<SkuItem> skuRows = new ArrayList<SkuItem>();
		if (!ObjectJudge.isNullOrEmpty(rawDatas)) {
			// prepare skuName1
			List<String> skuValues = new ArrayList<String>();
			SkuItem skuRow = new SkuItem();
			for (ProductSKU raw:rawDatas) {
				//split values
				skuRow.setName(raw.getSku_name1());
				// Keeps distinct non-empty values in first-seen order; raw values "S", "M", "S"
				// give ["S", "M", placeholder].
				if (!TextUtils.isEmpty(raw.getSku_value1())
						&& !skuValues.contains(raw.getSku_value1())) {
					skuValues.add(raw.getSku_value1());
				}
			}
			skuValues.add(defaultSkuText);
			skuRow.setDataType(0);
			skuRow.setSkuValues(skuValues);
			skuRows.add(skuRow);
			
			// prepare skuName2
			skuValues = new ArrayList<String>();
			skuRow = new SkuItem();
			for (ProductSKU raw:rawDatas) {
				//split values
				skuRow.setName(raw.getSku_name2());
				if (!TextUtils.isEmpty(raw.getSku_value2())
						&& !skuValues.contains(raw.getSku_value2())) {
					skuValues.add(raw.getSku_value2());
				}
			}
			skuValues.add(defaultSkuText);
			skuRow.setDataType(0);
			skuRow.setSkuValues(skuValues);
			skuRows.add(skuRow);
			
			// prepare skuName3
			skuValues = new ArrayList<String>();
			skuRow = new SkuItem();
			for (ProductSKU raw:rawDatas) {
				//split values
				skuRow.setName(raw.getSku_name3());
				if (!TextUtils.isEmpty(raw.getSku_value3())
						&& !skuValues.contains(raw.getSku_value3())) {
					skuValues.add(raw.getSku_value3());
				}
			}
			skuValues.add(defaultSkuText);
			skuRow.setDataType(0);
			skuRow.setSkuValues(skuValues);
			skuRows.add(skuRow);
			
			// prepare skuName4
			skuValues = new ArrayList<String>();
			skuRow = new SkuItem();
			for (ProductSKU raw:rawDatas) {
				//split values
				skuRow.setName(raw.getSku_name4());
				if (!TextUtils.isEmpty(raw.getSku_value4())
						&& !skuValues.contains(raw.getSku_value4())) {
					skuValues.add(raw.getSku_value4());
				}
			}
			skuValues.add(defaultSkuText);
			skuRow.setDataType(0);
			skuRow.setSkuValues(skuValues);
			skuRows.add(skuRow);
			
			// prepare skuName5
			skuValues = new ArrayList<String>();
			skuRow = new SkuItem();
			for (ProductSKU raw:rawDatas) {
				//split values
				skuRow.setName(raw.getSku_name5());
				if (!TextUtils.isEmpty(raw.getSku_value5())
						&& !skuValues.contains(raw.getSku_value5())) {
					skuValues.add(raw.getSku_value5());
				}
			}
			skuValues.add(defaultSkuText);
			skuRow.setDataType(0);
			skuRow.setSkuValues(skuValues);
			skuRows.add(skuRow);
			
			// build sku detail rows 
			List<SkuItem> dRows = buildSkuDetailRows(rawDatas);
			skuRows.addAll(dRows);
		}
		
		return skuRows;
	}

	private List<SkuItem> buildSkuDetailRows(List<ProductSKU> rawDatas) {
		List<SkuItem> skuRows = new ArrayList<SkuItem>();
		ProductSKU sku ;
		int dataType = 1;
		for (int i = 0; i < rawDatas.size(); i ++) {
			sku = rawDatas.get(i);
			SkuItem skuValue = new SkuItem();
			// Only the first detail row starts selected.
			if (i == 0) {
				skuValue.setSelected(true);
			} else {
				skuValue.setSelected(false);
			}
			skuValue.setName(formatSkuValues(sku));
			skuValue.setDataType(dataType);
			skuValue.setSku(sku);
			skuRows.add(skuValue);
		}
		return skuRows;
	}
	
	private void loadProduct() {
		BaseMerchantApplication app = BaseMerchantApplication.getInstance2();
		this.product = app.getSecondProduct();
		// The product comes from the application object, and the same instance is updated later by
		// publishProduct.
		skuRows = buildSkuRows(this.product.getProduct_sku());
		collectSelectedSkus(skuRows);
		skuAdapter.notifyDataSetChanged();
		
	}
	
	private void collectSelectedSkus(List<SkuItem> skuRows2) {
		this.skuItems = new ArrayList<SkuItem>();
		if (!ObjectJudge.isNullOrEmpty(skuRows2)) {
			SkuItem skuItem;
			for (int i = 0; i < skuRows2.size(); i++) {
				// Stores copies, so later edits to skuRows do not reach skuItems through these
				// entries.
				skuItem = skuRows2.get(i).copy();
				this.skuItems.add(skuItem);
			}
			
		}
	}
	
	/**
	 * 从已存在的详细属性组合中取回相同组合的uid和价格
	 * @param skuRows2
	 */
	private void fillSkuUids(List<SkuItem> skuRows2) {
		// The search starts at the first detail row of the current (old) skuRows; it must run
		// before replaceSkuRows discards those rows. The first match wins.
		int srcIndex = 5;
		ProductSKU ss, st;
		for (int i = 0; i < skuRows2.size(); i++) {
			ss = skuRows2.get(i).getSku();
			for(int j = srcIndex; j < this.skuRows.size(); j++) {
				st = this.skuRows.get(j).getSku();
				if (isSameSku(st.getSku_name1(), st.getSku_value1(), ss.getSku_name1(), ss.getSku_value1())
						&& isSameSku(st.getSku_name2(), st.getSku_value2(), ss.getSku_name2(), ss.getSku_value2())
						&& isSameSku(st.getSku_name3(), st.getSku_value3(), ss.getSku_name3(), ss.getSku_value3())
						&& isSameSku(st.getSku_name4(), st.getSku_value4(), ss.getSku_name4(), ss.getSku_value4())
						&& isSameSku(st.getSku_name5(), st.getSku_value5(), ss.getSku_name5(), ss.getSku_value5()) ) {
					ss.setSku_uid(st.getSku_uid());
					ss.setSku_sale_price(st.getSku_sale_price());
					break;
				}
			}
		}
	}

	View rootView;
	
	/**
	 * Treats the soft keyboard as visible when the root view extends more than 100 dp below the
	 * visible window frame; at density 3.0 that threshold is 300 px.
	 */
	final boolean isKeyboardShown() {
		View rootView = CommonUtils.getRootView(getWindow());
		Rect r = new Rect();

		rootView.getWindowVisibleDisplayFrame(r);
		DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
		int heightDiff = rootView.getBottom() - r.bottom;
		/* Threshold size: dp to pixels, multiply with display density */
		return heightDiff > 100 * dm.density;
	}
	
	boolean keyboardShown;
	
	ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

		@SuppressWarnings("deprecation")
		@Override
		public void onGlobalLayout() {
			// Acts only when the keyboard state changes. The listener removes and re-adds itself,
			// and on a change to hidden it stores the typed prices so they are not lost.
			boolean previousKeyboardState = keyboardShown;
			boolean currentState = isKeyboardShown();

			if (previousKeyboardState != currentState) {
				keyboardShown = currentState;
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
					rootView.getViewTreeObserver().removeOnGlobalLayoutListener(
							layoutListener);
				} else {
					rootView.getViewTreeObserver().removeGlobalOnLayoutListener(
							layoutListener);
				}
				rootView.getViewTreeObserver().addOnGlobalLayoutListener(
						layoutListener);
				if (!currentState) {
					saveSkuPrices();
				}
			}
		}

	};
	
	private void saveSkuPrices() {
		EditSKUViewHolder holder;
		// The adapter's view holders are taken to be indexed in step with skuRows, so holder 5 is
		// read for detail row 5; holders past the end of skuRows are skipped.
		int index = 5;
		
		List<EditSKUViewHolder> vhs = skuAdapter.viewHolders;
		if(!ObjectJudge.isNullOrEmpty(vhs)) {
			for (int sp = index; sp < vhs.size(); sp ++) {
				if(sp < this.skuRows.size()) {
					holder = vhs.get(sp);
					String price = holder.getSkupricetv().getText().toString();
					ProductSKU sku = this.skuRows.get(sp).getSku();
					if(sku != null) {
						sku.setSku_sale_price(price);
					}
				}
			}
		}
	}
	
	private void replaceSkuRows(List<SkuItem> skuItems) {
		// 前5行是属性行，其后是详细组合行
		int skuSum = this.skuRows.size() - 5;
		int start = 5;
		
		for(int i = 0; i < skuSum; i ++) {
			this.skuRows.remove(start);
		}
		
		for (SkuItem si:skuItems) {
			this.skuRows.add(si);
		}
		if(!ObjectJudge.isNullOrEmpty(this.skuRows) && this.skuRows.size() > 5) {
			this.skuRows.get(5).setSelected(true);
		}
		
		// Cached holders refer to the old rows, so they are cleared before the adapter redraws and
		// saveSkuPrices cannot pair them with the new rows.
		this.skuAdapter.viewHolders.clear();
		skuAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Turns placeholders into "" and stops at the first empty value after the first entry. ["red",
	 * "blue", placeholder] becomes ["red", "blue"], and [placeholder] becomes [""], so an unused
	 * attribute still adds one pass to the nested loops instead of zero.
	 */
	private List<String> cleanValues(List<String> values) {
		List<String> rv = new ArrayList<String>();
		if (!ObjectJudge.isNullOrEmpty(values)) {
			for (String v:values) {
				if (TextUtils.equals(v, this.defaultSkuText)) {
					v = "";
				}
				if (!ObjectJudge.isNullOrEmpty(rv) && TextUtils.isEmpty(v)) {
					break;
				}
				
				rv.add(v);
			}
		}
		return rv;
	}
	
	private void refreshSkuRows() {
		// Prices are saved first so that fillSkuUids can carry them over into matching new rows.
		saveSkuPrices();
		List<SkuItem> skuItems = new ArrayList<SkuItem>();
		
		ProductSKU ss;
		
		List<String> svs1 = cleanValues(skuRows.get(0).getSkuValues());
		
		List<String> svs2 = cleanValues(skuRows.get(1).getSkuValues());
		
		
		List<String> svs3 = cleanValues(skuRows.get(2).getSkuValues());
		
		
		List<String> svs4 = cleanValues(skuRows.get(3).getSkuValues());
		
		List<String> svs5 = cleanValues(skuRows.get(4).getSkuValues());
		
		
		// Builds the cartesian product of the five value lists, with the first attribute varying
		// fastest; lists of sizes 2, 3, 1, 1, 1 yield 6 detail rows.
		for (String sv5:svs5) {
			for(String sv4:svs4) {
				for (String sv3:svs3) {
					for (String sv2:svs2) {
						for (String sv1:svs1) {
							SkuItem item = new SkuItem();
							item.setDataType(1);
							ss = new ProductSKU();
							// A slot is filled only when its attribute row has a name, so unnamed
							// attributes leave that slot empty.
							if(!TextUtils.isEmpty(skuRows.get(0).getName())) {
								ss.setSku_name1(skuRows.get(0).getName());
								ss.setSku_value1(sv1);
							}
							if (!TextUtils.isEmpty(skuRows.get(1).getName())) {
								ss.setSku_name2(skuRows.get(1).getName());
								ss.setSku_value2(sv2);
							}
							if (!TextUtils.isEmpty(skuRows.get(2).getName())) {
								ss.setSku_name3(skuRows.get(2).getName());
								ss.setSku_value3(sv3);
							}
							if (!TextUtils.isEmpty(skuRows.get(3).getName())) {
								ss.setSku_name4(skuRows.get(3).getName());
								ss.setSku_value4(sv4);
							}
							if(!TextUtils.isEmpty(skuRows.get(4).getName())) {
								ss.setSku_name5(skuRows.get(4).getName());
								ss.setSku_value5(sv5);
							}
							item.setSku(ss);
							item.setName(formatSkuValues(ss));
							skuItems.add(item);
						}
					}
				}
			}
		}
		
		//从已存在的详细结果集中取回相同组合的uid和价格
		fillSkuUids(skuItems);
		//合并结果并刷新显示界面
		replaceSkuRows(skuItems);
	}
	
	/**
	 * Collects detail rows in order. The first row with all five values empty is kept and ends the
	 * scan without a price check. Any other row with no price shows a toast and returns before the
	 * product changes. On success it replaces the product's SKUs, sets the finish flag in the
	 * result and closes.
	 */
	final void publishProduct() {
		List<ProductSKU> data = new ArrayList<ProductSKU>();
		
		if(!ObjectJudge.isNullOrEmpty(skuRows)) {
			for (int i = 5; i < skuRows.size(); i ++) {
				ProductSKU nsku = skuRows.get(i).getSku();
				
				if (TextUtils.isEmpty(nsku.getSku_value1())
						&& TextUtils.isEmpty(nsku.getSku_value2())
						&& TextUtils.isEmpty(nsku.getSku_value3())
						&& TextUtils.isEmpty(nsku.getSku_value4())
						&& TextUtils.isEmpty(nsku.getSku_value5())) {
					data.add(nsku);
					break;
				}
				data.add(nsku);
				
				//验证价格非空
				if (TextUtils.isEmpty(nsku.getSku_sale_price())) {
					ToastUtils.show(this, MerchantStrings.empty_sku_price);
					return;
				}
			}
			
		}
		
		this.product.setProduct_sku(data);
    	Bundle b = new Bundle();
		b.putBoolean(ExtraKey.EDIT_SKU_FINISH.getValue(), true);
		RedirectUtils.setResultData(this, b);
		RedirectUtils.finishActivity(this);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MerchantLayouts.edit_sku_view_new);
		initViews();
		loadProduct();
	}
	
	final void showQuitDialog() {
		String content = getString(MerchantStrings.quit_sku_dialog);
		quitDialog.setContent(content);
		quitDialog.setConfirmText(MerchantStrings.quit_sku_dialog_right);
		quitDialog.show(this);
	}
	@Override
	public void onBackPressed() {
		showQuitDialog();
	}
	
    /**
     * Confirming the quit dialog finishes without setting a result, so edits are dropped;
     * cancelling leaves the screen as it is.
     */
    private ConfirmDialog quitDialog = new ConfirmDialog() {
		
		@Override
		public void onSubmit(Object handle) {
			EditSKUActivity.this.finish();
		}
		
		@Override
		public void onCancel(Object handle) {
			
		}
	};

	/**
	 * Sets the list height to the sum of its measured rows plus the dividers between them; three
	 * 50 px rows with a 2 px divider give 154 px.
	 */
	public void fitListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
		View listItem = null;
		for (int i = 0; i < adapter.getCount(); i++) {
			//listAdapter.getCount()返回数据项的数目
			listItem = adapter.getView(i, listItem, listView);
			if (i == 0) {
				listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			//计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight();
			//统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
		//listView.getDividerHeight()获取子项间分隔符占用的高度
		//params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
		listView.requestLayout();
	}
	
}
