/*
 * Builds a vertical widget that stacks a panel of selected-item chips, a 1px grey divider and a
 * list view whose rows come from an anonymous adapter. Tapping a collapsed non-leaf row locks that
 * row, shows its spinner and asks the OnDirectoryTreeListener for children. The host must answer
 * with updateChildDataList, which merges the children, unlocks the row and hides the spinner.
 * Tapping an expanded row removes its children and sets its expanded property to false. Each row's
 * radio button toggles the item's checked property under the single or cascade rule in the shared
 * DirectoryTreeOption, then rebuilds the chip panel.
 */
package com.tz.decoration.resources.directorytree;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tz.decoration.common.Action;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.resources.R;
import com.tz.decoration.resources.beens.BaseTreeEntity;

import java.util.List;

/**
 * 可选择的树形目录组件，同时也支持单选(类似于RadioGroup效果)<br/>
 * 注意：当前发现当节点没有子节点数据时，将不会被打开，此组件暂不适合未知子节点数据是否存在的树形数据结构<br/>
 * 支持树形切片数据结构表结构如下：<br/>
 * id(主键)  parent(父id) displayname(显示名称)  leaf（是否叶子节点）  level（层级）  checked（是否选中）...(业务字段) 备注：包含默认值字段
 * 
 */
public class DirectoryTree extends LinearLayout {
	
	/**
	 * Host callback; while it is null, tapping a collapsed row does nothing.
	 */
	private OnDirectoryTreeListener dtlistener=null;
	/**
	 * Last non-null list given to setDataList; a later call with null reuses it.
	 */
	private List<? extends BaseTreeEntity> currdatalist=null;
	DirectoryTreeOption dtoption=new DirectoryTreeOption();
	
	/**
	 * View-tag key for the per-row loading lock; String.valueOf of a missing tag is "null", which
	 * parses as false, so an untagged row counts as unlocked.
	 */
	int ITEM_CLICK_FLAG_KEY=R.id.ITEM_CLICK_FLAG_KEY;
	/**
	 * View-tag key that stores the adapter position on each row's radio button for the
	 * cascade-select call.
	 */
	int ITEM_POSITION_KEY=R.id.ITEM_POSITION_KEY;
	
	private BaseDirectoryTree bdtree=null;
	
	/**
	 * When false, the chip panel is no longer rebuilt after a radio button click.
	 */
	boolean isdisplayselecteditems=true;
	/**
	 * Drawable resource for new rows, read only when a row view is first created, so changing it
	 * later affects only rows created afterwards; 0 passed to setBackgroundResource gives no
	 * background.
	 */
	int listItemBackground=0;
	
	public DirectoryTree(Context context) {
		super(context);
		init(context , null);
	}

	public DirectoryTree(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context , attrs);
	}
	
	public void setOnDirectoryTreeListener(OnDirectoryTreeListener dtlistener){
		this.dtlistener=dtlistener;
	}
	public void setListItemBackground(int resid){
		this.listItemBackground=resid;
	}
	
	/**
	 * The order of these addView calls fixes the layout: chips, then divider, then list.
	 */
	private void init(Context context , AttributeSet attrs){
		this.setOrientation(VERTICAL);
		if (attrs==null){
			bdtree=new BaseDirectoryTree(context);	
		} else {
			bdtree=new BaseDirectoryTree(context , attrs);
		}
		addView(new DirtreeSelectedPanel(context));
		addView(createSplitLine(context));
		addView(bdtree);
	}
	
	private View createSplitLine(Context context){
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 1);
		View item=new View(context);
		item.setLayoutParams(linearLayoutParams);
		item.setBackgroundColor(Color.rgb(229,229,229));
		return item;
	}
	
	
	/**
	 * Rebuilds the chip panel from scratch, packing chips left to right into horizontal rows and
	 * starting a new row when the next chip would overflow; the last row is added only after the
	 * final chip is placed.
	 */
	final void updateSelectedArea(List<?> datalist){
		LinearLayout dr=(LinearLayout) findViewById(R.id.DirtreeSelectedDataContanier);
		if (dr.getChildCount()>0) dr.removeAllViews();
		if (datalist==null || datalist.size()<=0) return;
		
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics(); 
		// For example, on a screen 360dp wide the limit is 344dp, held in pixels.
		int PanelMaxWidth = dm.widthPixels - PixelUtils.dip2px(getContext() , 16);
		int rightSplitWidth = 8;
		
		LinearLayout item=null;
		View xx=null;
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams linearLayoutParams_xx = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayoutParams_xx.setMargins(0, 0, PixelUtils.dip2px(getContext() , rightSplitWidth), 0);
	   
		
		// UNSPECIFIED specs with a size of 0 make measure report each view's natural width, which
		// the overflow test below compares.
		int widthMeasureSpec=MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);        

		int heightMeasureSpec=MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED); 
		
		Object v=null;
		String text="";
		for(int i=0 , len=datalist.size() ; i<len ; i++) {
			v=datalist.get(i);
			text = String.valueOf(GlobalUtils.getPropertiesValue(v, dtoption.getDisplayName()));
			xx=new DirtreeSelectedItem(getContext());
			((TextView)xx).setText(text);
			// Each new row gets a chip at once, so this branch runs only for the first chip; every
			// later chip goes through the measured width test.
			if (item==null || item.getChildCount()<=0) {
				item=new LinearLayout(getContext());
				// Rows after the first get 12dp of top padding to space them from the row above.
				if (i!=0) item.setPadding(0, PixelUtils.dip2px(getContext() , 12), 0, 0);
				item.setLayoutParams(linearLayoutParams);
				item.addView(xx , linearLayoutParams_xx);
			} else {
				xx.measure(widthMeasureSpec, heightMeasureSpec); //重新计算控件的宽高 
				item.measure(widthMeasureSpec, heightMeasureSpec);
				// A chip joins the current row when the row's width plus the chip's measured width
				// and its 8dp margin fits within PanelMaxWidth. Otherwise the current row is
				// flushed and a new row is started.
				if (PanelMaxWidth - item.getMeasuredWidth() - xx.getMeasuredWidth() - PixelUtils.dip2px(getContext() , rightSplitWidth) >= 0){
					item.addView(xx,linearLayoutParams_xx);
				} else {
					dr.addView(item);//另起一行
					item=new LinearLayout(getContext());
					if (i!=0) item.setPadding(0, PixelUtils.dip2px(getContext() , 12), 0, 0);
					item.setLayoutParams(linearLayoutParams);
					item.addView(xx,linearLayoutParams_xx);
				}
			}
			// Adds the open row once the last chip is placed; without this step the final row
			// would never appear.
			if (i+1==len) dr.addView(item);
		}
	}
	 
	/**
	 * Lets the listener replace the option object before the adapter is bound, so it must be set
	 * before this call to take effect. Every call sets the adapter on the list again.
	 */
	public void setDataList(List<? extends BaseTreeEntity> dl){
		if (dl!=null) this.currdatalist=dl;
		if (this.dtlistener!=null) dtoption=this.dtlistener.onConfigOption(dtoption);
		this.bdtadapter.setDataList(currdatalist, dtoption);
		this.bdtree.setAdapter(bdtadapter);
	}
	
	public void notifyDataSetChanged(){
		this.bdtadapter.notifyDataSetChanged();
	}
	
	public List<?> getSelectedItems(){
		return this.bdtadapter.getSelectedItems();
	}
	
	/**
	 * Callback target for onRequestChildDataList. It merges children only when the list is
	 * non-empty, but always clears the lock and hides the spinner, so the host should call it on
	 * failure too to make the row clickable again.
	 */
	public void updateChildDataList(List<? extends BaseTreeEntity> childs , int parentPosition , View view){
		if (childs!=null && childs.size()>0){
			this.bdtadapter.addCurrentDataList(dtoption.isCascadeSelect(), parentPosition,childs);
			this.bdtadapter.notifyDataSetChanged();//刷新视图
		}
		if (view!=null) view.setTag(ITEM_CLICK_FLAG_KEY, false); 
		presentProgressBar(view , false);
	}
	
	/**
	 * Can only hide the panel; passing true later does not make it visible again.
	 */
	public void setIsDisplaySelectedItems(boolean flag){
		isdisplayselecteditems=flag;
		if (!this.isdisplayselecteditems) {
			View dsp=findViewById(R.id.DirtreeSelectedDataParentPanel);
			if (dsp!=null) dsp.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Disables the row while its spinner shows, so it cannot be tapped again during a load.
	 */
	private void presentProgressBar(View view , boolean flag){
		if (view==null) return;
		ProgressBar pb=(ProgressBar) view.findViewById(R.id.DirectoryTreeItemPBar);
		if (pb==null) return;
		if (flag){
			pb.setVisibility(View.VISIBLE);
			view.setEnabled(false);
		} else {
			pb.setVisibility(View.INVISIBLE);
			view.setEnabled(true);
		}
	}
	
	
	/**
	 * List view that receives row clicks and decides whether to collapse a row or request its
	 * children.
	 */
	private class BaseDirectoryTree extends ListView implements
	OnItemClickListener{
		
		public BaseDirectoryTree(Context context) {
			super(context);
			this.setOnItemClickListener(this);
			this.setDivider(new ColorDrawable(Color.rgb(236,236,236)));
			this.setDividerHeight(PixelUtils.dip2px(context, 1));
		}

		public BaseDirectoryTree(Context context, AttributeSet attrs) {
			super(context, attrs);
			this.setOnItemClickListener(this);
			this.setDivider(new ColorDrawable(Color.rgb(236,236,236)));
			this.setDividerHeight(PixelUtils.dip2px(context, 1));
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Object item=bdtadapter.getCurrentDataList().get(position);
			// An expanded row is collapsed whether or not a listener is set.
			if (bdtadapter.hasChilds(item, position)) {//已展开的
				
				bdtadapter.removeChilds(item, position);//删除原先添加进来的数据
				
				GlobalUtils.setSuperPropertiesValue(item, dtoption.getExpandedName(), false);
				bdtadapter.notifyDataSetChanged();//刷新视图
			} else {//未展开的
				if (dtlistener==null) return;//不存展开未开的情况
				if (view==null) return;
				Object ilfv=GlobalUtils.getPropertiesValue(item, dtoption.getLeafName());
				if (bdtadapter.isLeaf(ilfv)) return;//叶子不处理
				// Rejects a tap while this row's earlier request is still pending.
				if (Boolean.parseBoolean(String.valueOf(view.getTag(ITEM_CLICK_FLAG_KEY)))) return;
				// Sets the lock before the request, so a listener that answers synchronously
				// through updateChildDataList still clears it afterwards.
				view.setTag(ITEM_CLICK_FLAG_KEY, true);//加锁
				presentProgressBar(view , true);
				dtlistener.onRequestChildDataList(item, position , view);//请求加载子节点数据
			}
		}

	}
	
	/**
	 * onConfigOption receives the current option and must return the one to use, because its
	 * result replaces dtoption.
	 */
	public interface OnDirectoryTreeListener{
		public void onRequestChildDataList(Object item , int parentPosition , View view);
		public DirectoryTreeOption onConfigOption(DirectoryTreeOption dtoption);
	}
	
	/**
	 * Recycled row views mean every value that depends on position, such as tags, padding, text,
	 * icons and the checked state, is set again on each bind, not only when a view is created.
	 */
	BaseDirTreeAdapter<Object> bdtadapter=new BaseDirTreeAdapter<Object>(){

		@Override
		public View getItemView(int position, View convertView,
				ViewGroup parent, Object item, int level) {
			DirTreeViewHolder viewHolder ;
			if (convertView==null){
				viewHolder=new DirTreeViewHolder();
				convertView=new DirtreeItem(getContext());
				int resid=listItemBackground;
				convertView.setBackgroundResource(resid);//设置背景样式
				
				convertView.setTag(ITEM_CLICK_FLAG_KEY, false);
				viewHolder.ItemContainer=(RelativeLayout) convertView.findViewById(R.id.DirectoryTreeItemContainer);
				viewHolder.LevelIcon=(ImageView) convertView.findViewById(R.id.DirectoryTreeItemLevelIcon);
				viewHolder.ItemIcon=(ImageView) convertView.findViewById(R.id.DirectoryTreeItemIcon);
				viewHolder.ItemText=(TextView) convertView.findViewById(R.id.DirectoryTreeItemText);
				viewHolder.ItemPBar=(ProgressBar) convertView.findViewById(R.id.DirectoryTreeItemPBar);
				viewHolder.ItemChk=(RadioButton) convertView.findViewById(R.id.DirectoryTreeItemChk);
				// One listener is created per row view and reads the item from the button's tag,
				// so it follows whatever item the recycled view now shows.
				viewHolder.ItemChk.setOnClickListener(new OnClickListener(){//checkbox点击事件
					
					@Override
					public void onClick(View v) {
						RadioButton rb=(RadioButton) v;
						Object item=rb.getTag();
						// The old state is read before any clearing, so in single-select mode
						// tapping an already checked item clears everything and leaves it
						// unchecked.
						boolean ischecked=Boolean.parseBoolean(String.valueOf(GlobalUtils.getSuperPropertiesValue(item, dtoption.getCheckedName())));
						//发现是选中状态，再次点击将取消选中状态
						if (dtoption.isSingleSelect()){//单选
							clearSelectedItems();
						} else if (dtoption.isCascadeSelect()){//多选(级联处理)
							// The position comes from the tag stored at bind time, not from the
							// click.
							int tpos=(Integer) rb.getTag(ITEM_POSITION_KEY);
							selectedChildItems(item, tpos, !ischecked);
						}
						GlobalUtils.setSuperPropertiesValue(item, dtoption.getCheckedName(), ischecked?false:true);
						// The panel is rebuilt from the adapter's full selection, not patched.
						if (isdisplayselecteditems) updateSelectedArea(bdtadapter.getSelectedItems());//更新已选中区域
						bdtadapter.notifyDataSetChanged();
					}
					
				});
				convertView.setTag(viewHolder);
			} else {
				viewHolder=(DirTreeViewHolder) convertView.getTag();
			} 
			viewHolder.ItemChk.setTag(item);//保存数据
			viewHolder.ItemChk.setTag(ITEM_POSITION_KEY , position);//保存位置
			// The level argument is used directly as left padding in pixels.
			viewHolder.ItemContainer.setPadding(level, 0, 0, 0);
			Object dv=GlobalUtils.getPropertiesValue(item, dtoption.getDisplayName());
			String txt=String.valueOf(dv);
			viewHolder.ItemText.setText(txt);
			if (Boolean.parseBoolean(String.valueOf(GlobalUtils.getSuperPropertiesValue(item, dtoption.getExpandedName())))){
				viewHolder.LevelIcon.setImageResource(R.drawable.dirtree_ex_icon);
			} else {
				viewHolder.LevelIcon.setImageResource(R.drawable.dirtree_ec_icon);//缺省
			}
			Object ilfv=GlobalUtils.getPropertiesValue(item, dtoption.getLeafName());
			boolean il=isLeaf(ilfv);
			// Passes one action that shows the radio button and one that hides it, and leaves the
			// choice to the adapter's selectBoxDisplayDealWith. INVISIBLE keeps the button's
			// space, so the text's right edge stays in place.
			this.selectBoxDisplayDealWith(item, il, viewHolder.ItemChk, new Action<RadioButton>(){//显示选择框
				
				@Override
				public void execute(RadioButton... a) {
					a[0].setVisibility(View.VISIBLE);
				}
				
			}, new Action<RadioButton>(){//隐藏选择框

				@Override
				public void execute(RadioButton... a) {
					a[0].setVisibility(View.INVISIBLE);
				}
				
			});
			boolean idc=Boolean.parseBoolean(String.valueOf(GlobalUtils.getSuperPropertiesValue(item, dtoption.getCheckedName())));
			viewHolder.ItemChk.setChecked(idc);
			// Leaf rows hide the expand icon but keep its space, so their text lines up with that
			// of non-leaf rows.
			if (il){//叶子节点
				viewHolder.LevelIcon.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.LevelIcon.setVisibility(View.VISIBLE);
			}
			return convertView;
		}
		
	};


	/**
	 * Returns the live object, so changes made through it affect the tree on its next bind or
	 * click.
	 */
	public DirectoryTreeOption getDtoption() {
		return dtoption;
	}
	
}
