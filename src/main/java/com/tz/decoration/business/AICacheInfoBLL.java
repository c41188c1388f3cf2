package com.tz.decoration.business;

import android.content.Context;
import android.text.TextUtils;

import com.tz.decoration.HDecorationApplication;
import com.tz.decoration.beans.UserInfo;
import com.tz.decoration.common.Action;
import com.tz.decoration.common.db.sqlite.Selector;
import com.tz.decoration.common.db.sqlite.WhereBuilder;
import com.tz.decoration.common.exception.DbException;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.internal.beans.AICacheEntity;
import com.tz.decoration.internal.beans.HDParamsEntity;
import com.tz.decoration.listeners.HDServiceConnection;
import com.tz.decoration.menus.HDSOKeyType;
import com.tz.decoration.menus.ReceiverActions;
import com.tz.decoration.utils.InstanceUtils;
import com.tz.decoration.utils.RedirectUtils;

/**
 * @className: AICacheInfoBLL
 * @classDescription: 视图授权的缓存的业务逻辑
 * 
 */
public class AICacheInfoBLL extends BaseBLL {

	/**
	 * 用户信息主键
	 */
	private String USER_DATA_KEY = "6fdc8d58bed440c682702b899d0e7713";

	/**
	 * 家装参数信息主键
	 */
	public String HDPARAMS_DATA_KEY = "0d4b2ca51c534d2e9c193208cec215cf";

	/**
	 * Set only by saveUAIData and never cleared. onTaskComplete runs it after every later task of
	 * this same object, including updateUserInfo and saveHDParamsData.
	 */
	private Action<Void> msavecallback = null;

	/**
	 * The application object, fetched lazily in instance(). It holds the AES helper used for every
	 * encrypt and decrypt here.
	 */
	private HDecorationApplication currapp = null;

	/**
	 * 清除缓存信息
	 * 
	 * @param con
	 */
	public void clearUAIData(final Context con, final Action<Void> saveCallback) {
		// Runs synchronously, not through a task. The callback runs only if the delete did not
		// throw DbException.
		try {
			instance(con);
			db.delete(AICacheEntity.class,
					WhereBuilder.b("id", "=", this.USER_DATA_KEY));

			if (saveCallback != null) {
				saveCallback.execute();
			}
		} catch (DbException e) {
			Logger.L.error("delete user data error:", e);
		}
	}

	/**
	 * Returns "" when the AES helper is missing, the key is empty, no row exists, or anything
	 * throws. The key is trimmed before lookup and the stored cipher text is trimmed before it is
	 * decrypted.
	 */
	public String getAICacheInfo(final Context con, final String key) {
		String information = "";
		try {
			instance(con);
			String decryInfo = "";

			// instance() has just tried to create the AES helper, so null here means the helper
			// could not be obtained.
			if ((this.currapp.getBasiceaes() != null)
					&& !TextUtils.isEmpty(key)) {
				final AICacheEntity entity = this.db.findFirst(Selector.from(
						AICacheEntity.class).where("id", "=", key.trim()));
				if ((entity != null) && (entity.getDataValue() != null)) {
					decryInfo = entity.getDataValue().trim();
					information = this.currapp.getBasiceaes().decrypt(
							decryInfo);
				}
			}
		} catch (final Exception ex) {
			Logger.L.error("get auth cache info error:", ex);
		}
		return information;
	}

	/**
	 * 获取所有打开操作参数
	 * 
	 * @param context
	 *            上下文对象
	 * 
	 * @return 返回操作参数实体
	 */
	public HDParamsEntity getHDOpenParams(final Context context) {
		HDParamsEntity openParams = null;
		try {
			final String cacheInfo = this.getAICacheInfo(context,
					this.HDPARAMS_DATA_KEY);
			// If parsing yields null, an empty HDParamsEntity is returned instead. The method
			// returns null only when something in this block throws.
			openParams = JsonUtils.parseT(cacheInfo, HDParamsEntity.class);
			if (openParams == null) {
				openParams = new HDParamsEntity();
			}
		} catch (final Exception ex) {
			Logger.L.error("get HD open params error:", ex);
		}
		return openParams;
	}

	/**
	 * 获取当前用户信息
	 * 
	 * @param con
	 * @return
	 */
	public UserInfo getUAIData(final Context con) {
		// When no text is cached or it does not parse to a UserInfo, the method returns a new
		// empty UserInfo and also deletes the stored row.
		final String userCacheInfo = this.getAICacheInfo(con, this.USER_DATA_KEY);
		boolean flag = true;
		UserInfo user = null;
		if (!TextUtils.isEmpty(userCacheInfo)) {
			user = JsonUtils.parseT(userCacheInfo, UserInfo.class);
			if (user != null) {
				flag = false;
			}
		}
		if (flag) {
			user = new UserInfo();
			clearUAIData(con, null);
		}
		return user;
	}

	@Override
	protected void instance(final Context con) {
		// The application and AES helper must be in place before super.instance opens the
		// database. Callers read currapp right after calling instance().
		if (this.currapp == null) {
			this.currapp = HDecorationApplication.getInstance();
		}
		if (this.currapp.getBasiceaes() == null) {
			this.currapp.setBasiceaes(InstanceUtils.getEncrypAES(HDSOKeyType.BasicAESKey));
		}
		super.instance(con);
	}

	@Override
	protected void onTaskComplete() {
		if (this.msavecallback != null) {
			this.msavecallback.execute();
		}
	}

	@Override
	protected <T> void onTasking(T... ts) {
		try {
			// Argument layout: ts[0] is the Context, ts[1] the operation type, ts[2] the cache key
			// and ts[3] the payload. The payload is a JSON String for types 1 and 3 and a UserInfo
			// for type 2.
			final Context con = (Context) ts[0];
			final int type = ConvertUtils.toInt(ts[1]);

			// Types 1 (user) and 3 (params) store the trimmed JSON text, encrypted, under the
			// given key. saveOrUpdate replaces any earlier row with that id.
			if ((type == 1) || (type == 3)) {
				final String data_key = ts[2].toString();
				final String aiCacheDataStr = ts[3].toString();

				// An empty key or payload ends the task before anything is saved and before the
				// service binding below.
				if (TextUtils.isEmpty(aiCacheDataStr) || TextUtils.isEmpty(data_key)
						|| TextUtils.isEmpty(aiCacheDataStr)) {
					return;
				}

				instance(con);
				final AICacheEntity entity = new AICacheEntity();
				entity.setId(data_key);
				entity.setDataValue(this.currapp.getBasiceaes().encrypt(aiCacheDataStr.trim().getBytes()));
				this.db.saveOrUpdate(entity);
			} else if (type == 2) {
				final String data_key = ts[2].toString();
				final UserInfo userinfo = (UserInfo) ts[3];

				instance(con);
				final String cacheInfo = getAICacheInfo(con, data_key);
				final AICacheEntity entity = new AICacheEntity();
				entity.setId(data_key);
				if (TextUtils.isEmpty(cacheInfo)) {
					entity.setDataValue(this.currapp.getBasiceaes().encrypt(JsonUtils.toStr(userinfo).getBytes()));
				} else {
					// Any exception from this parse or merge goes to the catch below, which logs
					// it and leaves the row unchanged.
					final UserInfo cacheUserInfo = JsonUtils.parseT(cacheInfo, UserInfo.class);
					cacheUserInfo.setBaseUrl(userinfo.getBaseUrl());
					entity.setDataValue(this.currapp.getBasiceaes().encrypt(JsonUtils.toStr(cacheUserInfo).getBytes()));
				}
				this.db.saveOrUpdate(entity);
			}

			// Only the user writes (types 1 and 2) bind the service. Saving params (type 3) does
			// not.
			if ((type == 1) || (type == 2)) {
				final HDServiceConnection con1 = new HDServiceConnection(con);
				RedirectUtils.bindService(con, con1, ReceiverActions.HDSERVICE_ACTION.getValue());
			}
		} catch (final Exception e) {
			Logger.L.error("save auth cache info error:", e);
		}
	}

	/**
	 * 保存HDweb操作参数
	 * 
	 * @param context
	 *            上下文对象
	 * @param openHDParams
	 *            操作参数实体对象
	 */
	public void saveHDParamsData(final Context context, final HDParamsEntity openHDParams) {
		// Runs asynchronously and does not change msavecallback, so an earlier save callback may
		// still run when it completes.
		final String hdParamsInfo = JsonUtils.toStr(openHDParams);
		this.execute(context, 3, this.HDPARAMS_DATA_KEY, hdParamsInfo);
	}

	/**
	 * 保存用户信息
	 * 
	 * @param con
	 *            上下文对象
	 * @param userinfo
	 *            用户信息对象
	 */
	public void saveUAIData(final Context con, final UserInfo userinfo, final Action<Void> saveCallback) {
		// The callback is stored before execute so that onTaskComplete for this save finds it.
		this.msavecallback = saveCallback;
		final String userinfoStr = JsonUtils.toStr(userinfo);
		this.execute(con, 1, this.USER_DATA_KEY, userinfoStr);
	}

	/**
	 * 此接口更新现有userinfo 而不是保存新的用户信息
	 */
	public void updateUserInfo(final Context con, final UserInfo userinfo) {
		// Passes the UserInfo object itself, not its JSON, because type 2 needs to read its
		// baseUrl.
		this.execute(con, 2, this.USER_DATA_KEY, userinfo);
	}
}
