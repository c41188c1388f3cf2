/*
 * Shows a titled dialog with no buttons that lists feedback type strings, one radio row each, and
 * reports the row that is tapped. show() saves the context that the adapter later uses to inflate
 * rows, binds a listAdapter and sizes the ListView to fit its rows. A tap records the position in
 * mChoicedItem, refreshes the radios, passes the string to the listener registered through
 * setOnItemClickListener, then dismisses.
 */
package com.tz.hdbusiness.dialogs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;
import com.tz.hdbusiness.R;

import java.util.ArrayList;

/**
 * 设置反馈类型
 */
public class FeedbackDialog extends BaseMessageBox {
	private Context context;
	private ListView mFeedbackType;//反馈类型选项
	listAdapter mAdapter;//适配器
	/**
	 * Position last tapped; -1 means nothing has been tapped yet, and getView then checks row 0.
	 */
	int mChoicedItem = -1;

	/**
	 * 设置反馈类型
	 */
	public void show(Context context,ArrayList<String> data){
		this.context = context;
		View layout = View.inflate(context, R.layout.feedback_type_view, null);
		setTitle(context.getString(R.string.feedback_type_colon_text));
		setShowTitle(true);
		setShowButtons(false);
		mFeedbackType = (ListView) layout.findViewById(R.id.feedback_type_list);
		mAdapter = new listAdapter(data);
		mFeedbackType.setAdapter(mAdapter);
		// Runs after setAdapter because the helper reads the adapter back from the ListView and
		// returns early when none is set.
		setListViewHeightBasedOnChildren(mFeedbackType);
		setContentView(layout);
		showByCustom(context);
	}

	onItemClickListener listener;

	/**
	 * 选项点击监听
	 */
	public interface onItemClickListener {
		public void onItemClick(String type); // 点击事件
	}

	/**
	 * 选项点击监听
	 */
	public void setOnItemClickListener(onItemClickListener l) {
		listener = l;
	}

	/**
	 * 根据各子项高度计算并设置ListView的高度
	 */
	public static  void setListViewHeightBasedOnChildren(ListView listView) { 
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View listItem = null;
        // Sums each row's measured height and reuses one row view as the convert view for the next
        // position; e.g. three 48px rows with a 1px divider give 144 + 1*2 = 146px.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            listItem = listAdapter.getView(i, listItem, listView);
            if(i==0){
            	listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // A height spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so each row reports its
            // natural height.
            listItem.measure(desiredWidth, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows, hence count - 1.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }  
	
	/**
	 * 选项数据填充适配器
	 */	  
	class listAdapter extends BaseAdapter{
		/**
		 * 选项数据
		 */
		private ArrayList<String> data;
		public listAdapter(ArrayList<String> data){
			this.data=data;
		}
		@Override
		public int getCount() {
			// Treats null or empty data as zero rows.
			return !ObjectJudge.isNullOrEmpty(data) ? data.size() : 0;
		}
		
		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			 Viewholder holder;
			 // Inflates a row and caches its three views in a Viewholder tag the first time;
			 // recycled rows reuse that tag.
			 if (convertView == null) {
				 holder = new Viewholder();
				convertView = View.inflate(context, R.layout.feedback_type_detail, null);
				holder.llItem = (LinearLayout) convertView.findViewById(R.id.item_ll);
				holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
				holder.rbChoice = (RadioButton) convertView.findViewById(R.id.rb_choice);
				convertView.setTag(holder);
			 }else{
				 holder=(Viewholder) convertView.getTag();
			 }
			 final String type=data.get(position);
			 holder.tvType.setText(type);//选项名字
			 
			//刚开始默认选中第一项
			 if(mChoicedItem < 0 && position == 0){
				 holder.rbChoice.setChecked(true);
			 }else if(position != mChoicedItem){
				 holder.rbChoice.setChecked(false);
			 }else{
				 holder.rbChoice.setChecked(true);
			 }
			 //选项点击事件
			 holder.llItem.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Stores the tapped position and refreshes so that only that row's radio is
					// checked, then passes the row's string to the listener and closes the dialog.
					mChoicedItem = position;
					mAdapter.notifyDataSetChanged();
					listener.onItemClick(type);
					dismiss();
					
				}
			});
			return convertView;
		}
	}
	
	static class Viewholder{
		LinearLayout llItem;//选项所在布局
		TextView tvType;//选项名字
		RadioButton rbChoice;//单选框
	}
}
