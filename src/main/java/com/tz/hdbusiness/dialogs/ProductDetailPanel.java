/*
 * Bottom-up panel for picking product specification values, showing the matching price and stock,
 * and choosing a purchase amount. The caller hands over the SKU list, price, stock, product info,
 * purchase limit and listener through setters, then calls show(). show() builds the panel, whose
 * creation callback runs bindProductSpec: it groups the distinct values at each spec position
 * across all SKUs, wires the views and builds one row of tag buttons per spec name. Each tap on a
 * tag runs getSelectedItemList, then getAllDisabledItem, then a SKU lookup once every spec has a
 * value. Closing reports the choice through onClose, and the buy button calls OnBuildOrder only
 * after a full selection.
 */
package com.tz.hdbusiness.dialogs;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.BrandSellItem;
import com.tz.decoration.commondata.beans.ProductSpecification;
import com.tz.decoration.commondata.menus.TradeType;
import com.tz.decoration.resources.beens.FlowEditBean;
import com.tz.decoration.resources.beens.FlowLayoutInstance;
import com.tz.decoration.resources.flows.FlowEditItemsLayout;
import com.tz.decoration.resources.flows.OnFlowLayoutListener;
import com.tz.decoration.resources.popuppanel.BaseUpwardWithActivityPanel;
import com.tz.hdbusiness.R;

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
    /**
     * Number of spec dimensions, taken from the size of the first SKU's value array. A selection
     * counts as complete when listChoicedItem holds this many items.
     */
    int mSpecNumber = 0;

    /**
     * Layout resource and real content view id, passed to the panel in show(), so setContentView
     * must run first.
     */
    private int containview;
    private int containid;

    Activity activity = null;

    /**
     * Maps each spec name to its distinct values. Being a HashMap, it gives the rows built in
     * addFlowItems hash order, not the order of the spec positions.
     */
    private HashMap<String, List<String>> mSpecName = new HashMap<>();

    ScrollView mScrollView;

    TextView mProductPrice = null;

    TextView mProductStock = null;

    TextView mProductChoiced = null;
    private TextView mLimitNumber = null;
    private TextView mPlusBtn = null;
    private TextView mMinusBtn = null;

    TextView mBuyBtn = null;

    EditText mProductNumber = null;

    /**
     * Chosen values, each wrapped in double quotes and joined with no separator; for example,
     * choosing red and XL gives "red""XL" with its quotes. It is rebuilt on every tag tap and
     * decides whether dialogDismiss calls onClose.
     */
    String mChoicedSpec = "";
    /**
     * These three and skuid are set only when a complete selection matches a SKU. They keep their
     * last matched values until another match replaces them.
     */
    BigDecimal mChoicedPrice;
    int mChoicedStock = 0;
    String skuid = "";

    /**
     * Rebuilt from choicedItem on every tap, so it holds at most one item per spec name, in the
     * map's iteration order.
     */
    List<SpecItem> listChoicedItem = new ArrayList<>();
    ProductSpecification mChoicedProductSpec = null;

    /**
     * At most two fraction digits and no trailing zeros: 12.50 prints as "12.5" and 10.00 as "10".
     */
    DecimalFormat decimal = new DecimalFormat("#.##");

    private BigDecimal price;
    private BrandSellItem mBrandSellItem = null;

    /**
     * Height cap in dp for the spec scroll area, converted to pixels by PixelUtils.dip2px in the
     * layout listener.
     */
    int MAX_HEIGHT = 200;

    /**
     * Every tag bean across all rows. getAllDisabledItem finds a value's button here by comparing
     * its SpecItem tag.
     */
    private List<FlowEditBean> mAllButtons = new ArrayList<>();

    private int stock = 0;
    /**
     * Purchase limit; 0 means no cap. It is applied by the plus button, the text watcher and the
     * limit label.
     */
    int limitumber = 0;

    OnPanelListener listener;

    /**
     * Non-null only while the panel is shown. show() does nothing while it is set, and
     * dialogDismiss clears it so the next show() builds a fresh panel.
     */
    private BaseUpwardWithActivityPanel muwapanel = null;

    public String getChoicedSpec() {
        return mChoicedSpec;
    }

    public ProductSpecification getChoicedSpecBean(){
        return mChoicedProductSpec;
    }

    public void setLimitNumber(int limitumber) {
        this.limitumber = limitumber;
    }

    public String getSkuId() {
        return skuid;
    }

    /**
     * An empty field counts as 0, as in getProductNumber.
     */
    public int getAmount() {
        return mProductNumber != null ? getProductNumber() : 0;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setProductInfo(BrandSellItem item) {
        mBrandSellItem = item;
    }

    /**
     * Stores the host activity and layout ids that show() uses. The activity is also the one used
     * later for strings and created views.
     */
    public void setContentView(Activity ac, int view, int id) {
        this.activity = ac;
        this.containview = view;
        this.containid = id;
    }

    /**
     * Opens the panel once. The creation callback binds views and data, and the close callback
     * routes through dialogDismiss, so both ways of closing report the same way.
     */
    public void show() {
        if (muwapanel == null) {
            muwapanel = new BaseUpwardWithActivityPanel() {
                @Override
                public void onUpwardPanelCreated(Activity activity) {
                    bindProductSpec(activity);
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

    /**
     * Reports the choice before the panel is dismissed, and only if some value text exists.
     * setOnPanelListener must have been called before a value can be chosen. The count passed is
     * the number of chosen spec values, not the purchase amount.
     */
    public void dialogDismiss() {
        if (!TextUtils.isEmpty(mChoicedSpec)) {
            listener.onClose(mChoicedSpec, listChoicedItem.size(), mChoicedStock, mChoicedPrice);
        }

        if (muwapanel != null) {
            muwapanel.dismiss();
            muwapanel = null;
        }
    }

    /**
     * Each entry is one SKU. The list is read in bindProductSpec and on every tap, so it must be
     * bound before show().
     */
    public void bindData(List<ProductSpecification> spec) {
        specList = spec;
    }

    /**
     * Needs bound views, since mProductNumber is null before bindProductSpec runs. Blank text
     * gives 0, and text that is not an integer throws NumberFormatException from Integer.valueOf.
     */
    public int getProductNumber() {
        String strNumbers = mProductNumber.getText().toString().trim();
        return TextUtils.isEmpty(strNumbers) ? 0 : Integer.valueOf(strNumbers);
    }

    /**
     * One spec value paired with the name of its spec. It is the tag on every button and the unit
     * of selection; equals compares both name and value.
     */
    class SpecItem {
        public String name;
        public String value;

        public SpecItem(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            SpecItem item = (SpecItem) o;

            if (item.name.equals(this.name) && item.value.equals(this.value)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Current selection keyed by spec name, so each spec holds at most one value.
     */
    private HashMap<String, SpecItem> choicedItem = new HashMap<>();

    /**
     * One list of SpecItems per spec position, in index order, so each inner list shares a single
     * name. getAllDisabledItem walks it to test every value.
     */
    private List<List<SpecItem>> allSpecValue = new ArrayList<>();

    List<ProductSpecification> specList = new ArrayList<>();

    /**
     * Does nothing when no SKUs are bound. Any exception, such as a missing view, a null product
     * info or a SKU with fewer values than the first, is logged and leaves the panel partly bound.
     */
    public void bindProductSpec(Activity activity) {
        try {
            if (!ObjectJudge.isNullOrEmpty(specList)) {
                // Names come from the first SKU only, so every SKU must list its values in the
                // same position order.
                List<String> value = specList.get(0).toValueArray();
                List<String> name = specList.get(0).toNameArray();

                mSpecNumber = value.size();
                // For each position i, gathers value i from every SKU into a set to drop
                // duplicates. For example, SKUs (red,S), (red,M) and (blue,S) give {red, blue} at
                // position 0 and {S, M} at position 1.
                for (int i = 0; i < value.size(); i++) {
                    Set<String> k = new HashSet<>();
                    for (int j = 0; j < specList.size(); j++) {
                        value = specList.get(j).toValueArray();
                        k.add(value.get(i));
                    }

                    // Copied from a HashSet, so the tag order within a row is not the SKU order.
                    List<String> values = new ArrayList<>(k);
                    // A repeated spec name replaces the earlier entry here, while allSpecValue
                    // still gets a list for each position.
                    mSpecName.put(name.get(i), values);
                    List<SpecItem> items = new ArrayList<>();
                    if (!ObjectJudge.isNullOrEmpty(values)) {
                        for (int m = 0; m < values.size(); m++) {
                            items.add(new SpecItem(name.get(i), values.get(m)));
                        }
                    }
                    allSpecValue.add(items);
                }

                // begin get views
                mBuyBtn = (TextView) activity.findViewById(R.id.buy_now_btn);
                mScrollView = (ScrollView) activity.findViewById(R.id.product_spec_item);
                mProductStock = (TextView) activity.findViewById(R.id.product_stock_tv);
                mProductChoiced = (TextView) activity.findViewById(R.id.product_spec);
                mLimitNumber = (TextView) activity.findViewById(R.id.product_buy_number_tv);

                mPlusBtn = (TextView) activity.findViewById(R.id.product_number_increase);
                mMinusBtn = (TextView) activity.findViewById(R.id.product_number_decrease);
                mProductNumber = (EditText) activity.findViewById(R.id.product_numbers);

                TextView price_title = (TextView) activity.findViewById(R.id.product_price_tv);
                View product_price_ll = activity.findViewById(R.id.prepay_product_ll);
                TextView product_price = (TextView) activity.findViewById(R.id.total_price_tv);
                TextView product_deposit = (TextView) activity.findViewById(R.id.deposit_text);
                TextView product_realpay = (TextView) activity.findViewById(R.id.real_price_tv);
                TextView product_stock = (TextView) activity.findViewById(R.id.stock_tv);
                // end get views

                mProductNumber.addTextChangedListener(textWatcher);
                mPlusBtn.setOnClickListener(clickListener);
                mMinusBtn.setOnClickListener(clickListener);
                mBuyBtn.setOnClickListener(clickListener);

                // The limit label is filled in only when a limit exists; otherwise it keeps its
                // layout text.
                if (limitumber != 0) {
                    mLimitNumber
                            .setText(this.activity
                                    .getString(R.string.product_number)
                                    + String.format(
                                    this.activity
                                            .getString(R.string.product_choiced_number),
                                    limitumber));
                }

                // Restores the text of a choice left from an earlier showing.
                if (!TextUtils.isEmpty(mChoicedSpec)) {
                    mProductChoiced.setText(this.activity
                            .getString(R.string.product_spec) + mChoicedSpec);
                }

                // Needs setProductInfo first. For deposit trades, the big price label shows the
                // bond, the total label becomes mProductPrice, the default price is struck
                // through, and stock comes from the product item instead of setStock.
                if (mBrandSellItem.getTradeType() == TradeType.DEPOSIT.getValue()){
                    product_price_ll.setVisibility(View.VISIBLE);
                    product_deposit.setVisibility(View.VISIBLE);
                    mProductStock.setVisibility(View.GONE);
                    mProductPrice = product_price;
                    if (mBrandSellItem.getPaymentBond() == null) {
                        price_title.setText(this.activity.getString(R.string.rmb_symbol) + "0");
                    } else {
                        price_title.setText(this.activity.getString(R.string.rmb_symbol) + decimal.format(mBrandSellItem.getPaymentBond()));
                    }
                    if (mBrandSellItem.getDefaultPrice() == null) {
                        product_realpay.setText(this.activity.getString(R.string.rmb_symbol) + "0");
                    } else {
                        product_realpay.setText(this.activity.getString(R.string.rmb_symbol) + decimal.format(mBrandSellItem.getDefaultPrice()));
                    }
                    product_realpay.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    product_stock.setText(String.format(this.activity.getString(R.string.stock_number_text), mBrandSellItem.getStock()));
                }else {
                    // Non-deposit trades: the big price label becomes mProductPrice and the stock
                    // comes from setStock.
                    product_price_ll.setVisibility(View.GONE);
                    mProductStock.setVisibility(View.VISIBLE);
                    mProductPrice = price_title;
                    mProductStock.setText(String.format(
                            this.activity.getString(R.string.stock_number_text),
                            stock));
                }

                // Writes the setPrice value into whichever label was picked above; a null price
                // shows 0.
                if (price == null) {
                    mProductPrice.setText(this.activity
                            .getString(R.string.rmb_symbol) + "0");
                } else {
                    mProductPrice.setText(this.activity
                            .getString(R.string.rmb_symbol)
                            + decimal.format(price));
                }

                activity.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogDismiss();
                    }
                });

                // Runs once after the first layout, removing itself first so later layouts do not
                // resize again. It caps the scroll view: at density 2, 200 dp is 400 px, so a 600
                // px list is fixed at 400 px and scrolls, while a 300 px list wraps its content.
                mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        mScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        int height = mScrollView.getHeight();
                        LinearLayout.LayoutParams lpt;
                        int maxheight = PixelUtils.dip2px(ProductDetailPanel.this.activity, MAX_HEIGHT);
                        if (height <= maxheight) {
                            lpt = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                        } else {
                            lpt = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    maxheight);
                        }

                        // 10 dp padding on the left, right and bottom, none on top.
                        mScrollView.setPadding(PixelUtils.dip2px(ProductDetailPanel.this.activity, 10), 0, PixelUtils.dip2px(ProductDetailPanel.this.activity, 10), PixelUtils.dip2px(ProductDetailPanel.this.activity, 10));
                        mScrollView.setLayoutParams(lpt);
                    }
                });

                // Runs last because it fills mScrollView and reads the other views already found.
                addFlowItems();
            }
        } catch (Exception e) {
            Logger.L.error("bind product specification error:", e);
        }
    }

    /**
     * Rebuilds all tag rows from scratch: a divider, a title and a flow layout for each spec name.
     * Each tag carries a SpecItem as its tag object so taps and enabling can find their value.
     */
    private void addFlowItems() {
        mScrollView.removeAllViews();
        mAllButtons.clear();
        LinearLayout content_layout = new LinearLayout(activity);
        content_layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        content_layout.setOrientation(LinearLayout.VERTICAL);

        for (Map.Entry<String, List<String>> entry :
                mSpecName.entrySet()) {
            LinearLayout split_line_layout = new LinearLayout(activity);
            split_line_layout.setBackgroundColor(activity.getResources().getColor(R.color.split_line_color));
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, PixelUtils.dip2px(activity, 1));
            llp.setMargins(0, PixelUtils.dip2px(activity, 10), 0, 0);
            split_line_layout.setLayoutParams(llp);

            TextView title = new TextView(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, PixelUtils.dip2px(activity, 10), 0, 0);
            title.setLayoutParams(lp);
            title.setTextColor(Color.parseColor("#323232"));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setText(entry.getKey());

            FlowEditItemsLayout flowchiled = new FlowEditItemsLayout(activity);
            flowchiled.setOnFlowLayoutListener(new OnFlowLayoutListener() {
                @Override
                public void onItemClickListener(Object o) {
                    // Order matters: the selection map is updated first, so enabling and the text
                    // both see the new selection, and the SKU lookup runs only on a complete one.
                    SpecItem item = (SpecItem) o;
                    getSelectedItemList(item);
                    getAllDisabledItem();

                    // Reset first, because the text is rebuilt from the whole selection, not
                    // appended.
                    mChoicedSpec = "";
                    if (listChoicedItem.size() > 0) {
                        for (int m = 0; m < listChoicedItem.size(); m++) {
                            mChoicedSpec += "\"" + listChoicedItem.get(m).value + "\"";
                        }

                        // A different label prefix is used once every spec has a value.
                        if (listChoicedItem.size() == mSpecNumber) {
                            mProductChoiced.setText(activity
                                    .getString(R.string.product_spec_all) + mChoicedSpec);
                        } else {
                            mProductChoiced.setText(activity
                                    .getString(R.string.product_spec) + mChoicedSpec);
                        }
                    } else {
                        mProductChoiced.setText(activity
                                .getString(R.string.product_spec) + mChoicedSpec);
                    }

                    // For each SKU, counts how many chosen values appear anywhere in its value
                    // array, matching by value only; the SKU matches when every chosen value is
                    // found. With red and S chosen, (red,S) counts 2 and matches, while (red,M)
                    // counts 1 and is skipped. The first match ends the loop.
                    if (mSpecNumber == listChoicedItem.size()) {
                        for (int n = 0; n < specList.size(); n++) {
                            ProductSpecification k = specList.get(n);
                            int sum = 0;
                            for (int w = 0; w < listChoicedItem.size(); w++) {
                                String value = listChoicedItem.get(w).value;
                                List<String> itemlist = k.toValueArray();
                                for (int a = 0; a < itemlist.size(); a++) {
                                    if (TextUtils.equals(itemlist.get(a), value)) {
                                        sum++;
                                        break;
                                    }
                                }
                            }

                            if (sum == listChoicedItem.size()) {
                                mChoicedProductSpec = k;
                                skuid = k.getId();
                                // Remaining stock is total minus sold; 50 in stock with 12 sold
                                // shows 38.
                                mChoicedStock = k.getStockTotal() - k.getSalesNumber();
                                mChoicedPrice = k.getPromotionPrice();

                                if (mChoicedPrice == null) {
                                    mProductPrice.setText(activity
                                            .getString(R.string.rmb_symbol)
                                            + "0");
                                } else {
                                    mProductPrice.setText(activity
                                            .getString(R.string.rmb_symbol)
                                            + decimal.format(mChoicedPrice));
                                }

                                mProductStock
                                        .setText(String
                                                .format(activity
                                                                .getString(R.string.stock_number_text),
                                                        mChoicedStock));
                                // Buying is blocked when the matched SKU has exactly 0 left.
                                if (mChoicedStock == 0) {
                                    mBuyBtn.setEnabled(false);

                                    mBuyBtn.setBackgroundResource(R.drawable.def_btn_bg_disable);
                                } else {
                                    mBuyBtn.setEnabled(true);

                                    mBuyBtn.setBackgroundResource(R.drawable.def_btn_bg);
                                }

                                break;
                            } else {
                                // No SKU matched by the last entry, so the price and stock show 0
                                // and buying is disabled.
                                if (n == specList.size() - 1) {
                                    mProductPrice.setText(activity
                                            .getString(R.string.rmb_symbol)
                                            + "0");

                                    mProductStock
                                            .setText(String
                                                    .format(activity
                                                                    .getString(R.string.stock_number_text),
                                                            0));

                                    mBuyBtn.setEnabled(false);
                                    mBuyBtn.setBackgroundResource(R.drawable.def_btn_bg_disable);
                                }
                            }
                        }
                    }
                }

                @Override
                public void deleteItem(Object o) {
                }

                @Override
                public FlowLayoutInstance getFlowLayoutInstance(FlowLayoutInstance flow) {
                    // Tags act as checkable choices with no delete or edit, using separate
                    // backgrounds and text colors for normal and selected states.
                    flow.setEnableCheck(true);
                    flow.setEnableDelete(false);
                    flow.setEnableEdit(false);
                    flow.setFlowItemPaddingLeft(PixelUtils.dip2px(activity, 5));
                    flow.setFlowItemPaddingRight(PixelUtils.dip2px(activity, 5));
                    flow.setFlowBackground(R.color.white_color);
                    flow.setFlowItemBackground(R.drawable.product_spec_tag_bg_nor);
                    flow.setSelectedItemBackground(R.drawable.product_spec_tag_bg_sel);

                    flow.setTitleTextColor(activity.getResources().getColor(R.color.text_def_two_color));
                    flow.setSelectedTitleTextColor(activity.getResources().getColor(R.color.white_color));

                    return flow;
                }
            });

            List<String> value = entry.getValue();
            // Each button's text is the value, and its tag is a SpecItem holding the row's name,
            // which taps hand back.
            for (int i = 0; i < value.size(); i++) {
                String item = value.get(i);
                flowchiled.addItem(item, new SpecItem(entry.getKey(), item));
            }

            // When rows are rebuilt, the saved selection is re-applied by value text, and enabling
            // is recomputed against the buttons collected so far.
            if (!ObjectJudge.isNullOrEmpty(listChoicedItem)) {
                List<String> k = new ArrayList<>();
                for (SpecItem item :
                        listChoicedItem) {
                    k.add(item.value);
                }

                flowchiled.setSelectedItem(k);
                getAllDisabledItem();
            }

            // Collected after the items are added, so mAllButtons gains this row's beans in
            // addition to those of earlier rows.
            List<FlowEditBean> buttons = flowchiled.getAllItems();
            for (int j = 0; j < buttons.size(); j++) {
                mAllButtons.add(buttons.get(j));
            }

            content_layout.addView(split_line_layout);
            content_layout.addView(title);
            content_layout.addView(flowchiled);
        }

        mScrollView.addView(content_layout);
    }

    /**
     * Toggles a value: tapping the chosen value of a spec removes it, tapping another value of
     * that spec replaces it, and tapping a spec with no value adds it. Then it copies the map into
     * listChoicedItem.
     */
    final void getSelectedItemList(SpecItem item) {
        if (ObjectJudge.isNullOrEmpty(choicedItem)) {
            choicedItem.put(item.name, item);
        } else if (choicedItem.containsKey(item.name)) {
            if (TextUtils.equals(choicedItem.get(item.name).value, item.value)) {
                choicedItem.remove(item.name);
            } else {
                choicedItem.remove(item.name);
                choicedItem.put(item.name, item);
            }
        } else {
            choicedItem.put(item.name, item);
        }

        Iterator<Map.Entry<String, SpecItem>> it = choicedItem.entrySet().iterator();

        listChoicedItem.clear();
        while (it.hasNext()) {
            listChoicedItem.add(it.next().getValue());
        }
    }

    /**
     * For every value not already chosen, builds a probe SKU from that value plus the chosen
     * values of all other specs. The value's button is enabled if specList contains the probe, and
     * greyed and disabled if not. The result rests on specList.contains, and so on how
     * ProductSpecification compares.
     */
    final void getAllDisabledItem() {
        List<ProductSpecification> choicedlist = new ArrayList<>();
        for (List<SpecItem> items : allSpecValue) {
            for (SpecItem item : items) {
                List<SpecItem> realItems = new ArrayList<>();
                // All items in one inner list share a name, so the first gives the row's spec.
                // Choices from that spec are left out, letting a value be tried as a replacement:
                // with color red and size S chosen, size M is tested as the probe (size M, color
                // red).
                SpecItem itemInRealList = items.get(0);
                for (SpecItem k : listChoicedItem) {
                    if (!TextUtils.equals(itemInRealList.name, k.name)) {
                        realItems.add(k);
                    }
                }
                ProductSpecification kk = mergeSKU(realItems, item);
                choicedlist.add(kk);

                // Chosen values keep their selected look and are not re-tested.
                if (!listChoicedItem.contains(item)) {
                    if (!specList.contains(kk)) {
                        for (int m = 0; m < mAllButtons.size(); m++) {
                            FlowEditBean bean = mAllButtons.get(m);
                            SpecItem mm = (SpecItem) bean.getTag();
                            if (mm.equals(item)) {
                                // Greyed text and a disabled view stop taps on values that match
                                // no SKU.
                                bean.getTextview().setTextColor(Color.parseColor("#999999"));
                                bean.getView().setEnabled(false);
                            }
                        }
                    } else {
                        for (int m = 0; m < mAllButtons.size(); m++) {
                            FlowEditBean bean = mAllButtons.get(m);
                            SpecItem mm = (SpecItem) bean.getTag();
                            if (mm.equals(item)) {
                                // Dark text and an enabled view bring back values that become
                                // valid again after the selection changes.
                                bean.getTextview().setTextColor(Color.parseColor("#051B28"));
                                bean.getView().setEnabled(true);
                            }
                        }
                    }
                } else {
                    continue;
                }
            }
        }
    }

    /**
     * Fills slot 1 with the candidate value and slots 2 to 5 with the other chosen values in list
     * order. With five or more others, no case matches, so the probe comes back with no slots set.
     */
    private ProductSpecification mergeSKU(List<SpecItem> items, SpecItem lastItem) {
        ProductSpecification specItem = new ProductSpecification();

        switch (items.size()) {
            case 0:
                specItem.setSpecName1(lastItem.name);
                specItem.setSpecValue1(lastItem.value);
                break;
            case 1:
                specItem.setSpecName1(lastItem.name);
                specItem.setSpecValue1(lastItem.value);

                specItem.setSpecName2(items.get(0).name);
                specItem.setSpecValue2(items.get(0).value);
                break;
            case 2:
                specItem.setSpecName1(lastItem.name);
                specItem.setSpecValue1(lastItem.value);

                specItem.setSpecName2(items.get(0).name);
                specItem.setSpecValue2(items.get(0).value);

                specItem.setSpecName3(items.get(1).name);
                specItem.setSpecValue3(items.get(1).value);
                break;
            case 3:
                specItem.setSpecName1(lastItem.name);
                specItem.setSpecValue1(lastItem.value);

                specItem.setSpecName2(items.get(0).name);
                specItem.setSpecValue2(items.get(0).value);

                specItem.setSpecName3(items.get(1).name);
                specItem.setSpecValue3(items.get(1).value);

                specItem.setSpecName4(items.get(2).name);
                specItem.setSpecValue4(items.get(2).value);
                break;
            case 4:
                specItem.setSpecName1(lastItem.name);
                specItem.setSpecValue1(lastItem.value);

                specItem.setSpecName2(items.get(0).name);
                specItem.setSpecValue2(items.get(0).value);

                specItem.setSpecName3(items.get(1).name);
                specItem.setSpecValue3(items.get(1).value);

                specItem.setSpecName4(items.get(2).name);
                specItem.setSpecValue4(items.get(2).value);

                specItem.setSpecName5(items.get(3).name);
                specItem.setSpecValue5(items.get(3).value);
                break;
        }

        return specItem;
    }

    public void setOnPanelListener(OnPanelListener listener) {
        this.listener = listener;
    }

    /**
     * Shared by the minus, plus and buy buttons, told apart by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Empty text counts as 0. Non-numeric text still throws, so the field has to hold a
            // number or nothing before any of these buttons is pressed.
            int number = getProductNumber();

            if (v.getId() == R.id.product_number_decrease) {
                // The minus button never goes below 1; at 1 nothing changes.
                if (number > 1) {
                    number--;
                    mProductNumber.setText(String.valueOf(number));
                }
            } else if (v.getId() == R.id.product_number_increase) {
                // With a limit of 5, a count of 5 stays 5. With no limit, the count rises without
                // bound.
                if (limitumber > 0) {
                    if (number < limitumber) {
                        number++;
                        mProductNumber.setText(String.valueOf(number));
                    }
                } else {
                    number++;
                    mProductNumber.setText(String.valueOf(number));
                }
            } else if (v.getId() == R.id.buy_now_btn) {
                // Ordering needs a value for every spec. The SKU id sent is the one from the last
                // successful match in the tag handler.
                if (!ObjectJudge.isNullOrEmpty(listChoicedItem) && listChoicedItem.size() == mSpecNumber) {
                    listener.OnBuildOrder(skuid, number);
                } else {
                    ToastUtils.showShort(activity, R.string.choice_product_spec);
                }
            }
        }
    };

    /**
     * Clamps typed amounts into 1..limit when a limit exists: with limit 5, typing "8" becomes
     * "5", and "0" or clearing the field becomes "1". setText re-enters this watcher, but the
     * second pass sees an in-range value and sets nothing more, so the recursion stops.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (limitumber > 0) {
                String numbers = mProductNumber.getText().toString().trim();

                if (!TextUtils.isEmpty(numbers)) {
                    int number = Integer.valueOf(numbers);

                    if (number > limitumber) {
                        mProductNumber.setText(String.valueOf(limitumber));
                    } else if (number <= 0) {
                        mProductNumber.setText("1");
                    }
                } else {
                    mProductNumber.setText("1");
                }

                mProductNumber.requestFocus(numbers.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * onClose receives the choice text, the number of chosen values and the last matched stock and
     * price. OnBuildOrder receives the matched SKU id and the chosen amount.
     */
    public interface OnPanelListener {
        void onClose(String choicedSpec, int choicedCount, int stock, BigDecimal price);

        void OnBuildOrder(String skuid, int amount);
    }
}
