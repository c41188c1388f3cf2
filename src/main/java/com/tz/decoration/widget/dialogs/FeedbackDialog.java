/*
 * Shows a titled, buttonless dialog that lists feedback type strings as radio rows and reports the
 * one picked. show inflates the list, wraps the strings in the inner adapter, sets the ListView
 * height to the summed height of its rows, then displays the dialog. A row click stores the shared
 * selected index, redraws the list, passes the row text to the registered listener and closes the
 * dialog.
 */
package com.tz.decoration.widget.dialogs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tz.decoration.R;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;
import com.tz.decoration.common.ObjectJudge;

import java.util.ArrayList;

public class FeedbackDialog extends BaseMessageBox{
	onItemClickListener listener;
	private ListView mFeedbackType;
	listAdapter mAdapter;
	/**
	 * Measures every row by asking the adapter for a view, reusing one view as convertView, and
	 * adds one divider between each pair of rows. For example, three 40px rows with a 2px divider
	 * give 120 + 2*2 = 124px, which is written into the ListView's layout params.
	 */
	public static void  setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if(listAdapter == null){
			return;
		}
		int totalheight = 0;
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
    	View listItem = null;
    	for (int i = 0; i < listAdapter.getCount(); i++) {
    		listItem = listAdapter.getView(i, listItem, listView);
    		if(i == 0){
    			listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
    		}
    		listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
    		totalheight += listItem.getMeasuredHeight();
    	}

    	ViewGroup.LayoutParams params = listView.getLayoutParams();
    	params.height = totalheight + listView.getDividerHeight()*(listAdapter.getCount() -1);
    	listView.setLayoutParams(params);
    	listView.requestLayout();
	}
	
	public void setOnItemClickListener(
			onItemClickListener listener) {
			this.listener = listener;
			
	}
	public interface onItemClickListener {
		public void onItemClick(String feedbackType);
	}	
	/**
	 * The context is stored first because the adapter inflates its rows with it. The height pass
	 * has to follow setAdapter, since it reads the rows through the adapter.
	 */
	public void show(Context context, ArrayList<String> feedtypes){
		this.context = context;
		View viewContent = View.inflate(context, R.layout.feedback_item_list, null);
		this.setTitle(context.getString(R.string.feedback_type_title));
		this.setShowTitle(true);
		this.setShowButtons(false);
		mFeedbackType = (ListView)viewContent.findViewById(R.id.lv_feedback);
		mAdapter = new listAdapter(feedtypes);
	    mFeedbackType.setAdapter(mAdapter);
	    setListViewHeightBasedOnChildren(mFeedbackType);
		this.setContentView(viewContent);
		this.showByCustom(context);
	}
	static class Viewholder{
		TextView tvType;
		RadioButton rbChoice;
		LinearLayout llItem;
	}
	Context context;
	class listAdapter extends BaseAdapter{
		private ArrayList<String> data;
		@SuppressWarnings("rawtypes")
		public listAdapter(ArrayList data){
			this.data = data;
		}
		@Override
		public int getCount() {
			return ObjectJudge.isNullOrEmpty(data)? 0 : data.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			Viewholder holder;
			if(convertView == null){
				holder = new Viewholder();
				convertView = View.inflate(context, R.layout.feedback_item, null);
				holder.llItem = (LinearLayout)convertView.findViewById(R.id.ll_feedback);
				holder.tvType = (TextView)convertView.findViewById(R.id.tv_feedback_type);
				holder.rbChoice = (RadioButton)convertView.findViewById(R.id.rb_choice);
				convertView.setTag(holder);
			}else{
				holder = (Viewholder)convertView.getTag();
			}
			final String type = data.get(position);
			holder.tvType.setText(type);
		    // Before any click the index is -1, so row 0 shows as checked. After a click only the
		    // clicked row is checked. Every branch sets the state explicitly because a recycled
		    // row keeps its old check.
		    if(mChoicedItem < 0 && position == 0){
		    	holder.rbChoice.setChecked(true);
		    }else if(position != mChoicedItem){
		    	holder.rbChoice.setChecked(false);
		    }else{
		    	holder.rbChoice.setChecked(true);	
		    }
			holder.llItem.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				    // Expects setOnItemClickListener to have been called before any row is
				    // clicked. The index is stored before the redraw so that the new row comes out
				    // checked.
				    mChoicedItem = position;
				    mAdapter.notifyDataSetChanged();
					listener.onItemClick(type);
					dismiss();
				}
			});
			
			return convertView;
		}
		
	}
	int mChoicedItem = -1;
}
