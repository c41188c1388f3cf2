/*
 * Abstract list adapter that inflates each new chat row from R.layout.chat_item_view, casts it to
 * ChatItemLayout and leaves filling it to bindItemView. The Context and listener come from
 * getInstanceView, which is called once in the constructor.
 */
package com.tz.decoration.resources.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.resources.R;
import com.tz.decoration.resources.beens.ChatListInstanceEntity;

public abstract class BaseChatAdapter extends BaseAdapter {

	private ChatListInstanceEntity mclie = new ChatListInstanceEntity();

	public BaseChatAdapter() {
		super();
		// Runs the subclass override before the subclass's own field initializers, so the override
		// must not depend on them.
		mclie = getInstanceView();
	}

	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatItemLayout cil =null;
		View view = convertView;
		try {
			if (convertView != null) {
				cil = (ChatItemLayout) convertView;
			} else {
				view = View.inflate(mclie.getContext(), R.layout.chat_item_view, null);
				cil = (ChatItemLayout)view;
				cil.setMcilistener(mclie.getMcilistener());
			}

			bindItemView(position, cil);
		} catch (Exception e) {
			Logger.L.error("build chat list item error:", e);
		}

		return view;
	}

	public abstract ChatListInstanceEntity getInstanceView();

	public abstract void bindItemView(int position, ChatItemLayout cil);
}
