package com.tz.decoration.commondata.listeners;

/**
 * 缓存事件监听
 * 
 * @className OnCacheInfoListener
 */
public interface OnCacheInfoListener<T> {

	/**
	 * 保存成功
	 */
	public void onSaveSuccessful(T targetT);
}
