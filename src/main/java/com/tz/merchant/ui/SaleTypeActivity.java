/*
 * Offers a fixed list of six sale units and marks the one that matches the current product's unit.
 * onCreate reads the product from the application object. markSelectedType then builds or resets
 * the items through populateTypes and sets selected on any item whose SaleUnit value equals the
 * product's unit.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.resources.xlistview.XRefreshView;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.merchant.BaseMerchantApplication;
import com.tz.merchant.R;
import com.tz.merchant.beans.Product;
import com.tz.merchant.enums.SaleUnit;

import java.util.ArrayList;
import java.util.List;

public class SaleTypeActivity extends BaseActivity {

	/**
	 * Package-private so that same-package classes such as SaleTypeAdapter can reach it.
	 */
	List<SaleTypeItem> saleTypes = new ArrayList<SaleTypeItem>();
	private XRefreshView refreshView;
	private SaleTypeAdapter adapter = null;
	Product product;

	/** 初始化各可视组件 */
	private void initViews() {
		((TextView) findViewById(R.id.subject_tv))
				.setText(R.string.product_sale_type);
		((ImageButton) findViewById(R.id.return_ib))
				.setOnClickListener(new SaleTypeReturnClickListener(this));
		adapter = new SaleTypeAdapter(this);
		refreshView = (XRefreshView) findViewById(R.id.list_xrlv);
		refreshView.setEmptyDataView(CommonUtils.getEmptyDataView(this));
		refreshView.setPullRefreshEnable(false);
		refreshView.setPullLoadEnable(false);
		refreshView.setEnableSliding(false);
		refreshView.setAdapter(adapter);
		refreshView
				.setOnXListViewItemClickListener(new SaleTypeItemClickListener(this));
	}

	/**
	 * 标记选中的商品售卖方式
	 */
	private void markSelectedType() {
		populateTypes();
		// Requires a non-null product from the application object.
		int saleTypeValue = product.getUnit();
		for (SaleTypeItem typeItem : saleTypes) {
			// Example: if the product's unit equals SaleUnit.Piece's value, the piece item is
			// selected. If no unit value matches, no item is selected.
			if (typeItem.type.getValue() == saleTypeValue) {
				typeItem.selected = true;
			}
		}
		adapter.notifyDataSetChanged();
		refreshView.getRefreshListView().stopRefresh();
	}

	/**
	 * 准备列表中可选择的属性
	 */
	final void populateTypes() {
		// The first call builds the six items in a fixed order that sets the list order. Later
		// calls only clear the selection, so the items are re-marked without duplicating the list.
		if (ObjectJudge.isNullOrEmpty(saleTypes)) {
			SaleTypeItem partItem = new SaleTypeItem(this);
			partItem.type = SaleUnit.Parts;
			saleTypes.add(partItem);

			SaleTypeItem pieceItem = new SaleTypeItem(this);
			pieceItem.type = SaleUnit.Piece;
			saleTypes.add(pieceItem);

			SaleTypeItem meteresItem = new SaleTypeItem(this);
			meteresItem.type = SaleUnit.Meteres;
			saleTypes.add(meteresItem);

			SaleTypeItem squareMeteresItem = new SaleTypeItem(this);
			squareMeteresItem.type = SaleUnit.SquareMeteres;
			saleTypes.add(squareMeteresItem);

			SaleTypeItem cubicMetersMeteresItem = new SaleTypeItem(this);
			cubicMetersMeteresItem.type = SaleUnit.CubicMeters;
			saleTypes.add(cubicMetersMeteresItem);

			SaleTypeItem groupItem = new SaleTypeItem(this);
			groupItem.type = SaleUnit.Group;
			saleTypes.add(groupItem);
		} else {
			for (SaleTypeItem item : saleTypes) {
				item.selected = false;
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view_bottom);
		// The product is read before markSelectedType, which dereferences it.
		product = BaseMerchantApplication.getInstance().getSecondProduct();
		initViews();
		markSelectedType();
	}

}
