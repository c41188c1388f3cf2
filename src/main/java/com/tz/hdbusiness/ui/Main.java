/*
 * Main screen activity that hosts footer-driven content and acts as a router for incoming intents.
 * onCreate sets the layout and footer through MainBLL, then reads start extras to close the login
 * screen or switch to the home tab, and shows or hides the new-version mark. A static reference to
 * the live instance lets other screens reach or finish it. receiveRSCResult dispatches on boolean
 * flags to show an update dialog, finish, or open other screens. Activity results are not handled
 * here but forwarded as handler messages.
 */
package com.tz.hdbusiness.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.menus.MessageWhat;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.menus.MsgBoxClickButtonEnum;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.commondata.menus.RequestCodes;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;
import com.tz.hdbusiness.MainBLL;
import com.tz.hdbusiness.MainFragmentActivity;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.beans.ActivityResultEntity;
import com.tz.hdbusiness.menus.HDKeys;
import com.tz.hdbusiness.utils.HDecorationApplication;

/**
 * 系统主页菜单
 */
public class Main extends MainFragmentActivity {
	/** 单一实例对象 **/
	private static Main _instance = null;
	/** 主页业务对象 **/
	private MainBLL mbll = new MainBLL();
	/** 退出程序等待标识 **/
	private long exitTime = 0;
	/** 应用程序全局对象 **/
	private HDecorationApplication currapp = null;
	/** 自定义消息对话框 **/
	BaseMessageBox msgdg = new BaseMessageBox() {
		// Only the "DOWNLOAD_URL" tag starts a download; its target value is the URL stored by
		// setTarget in onUpdateAvailable, turned into a string before being handed to the pgyer
		// download task.
		@Override
		public void onItemClickListener(View view, MsgBoxClickButtonEnum selItem, String itemTag, Object itemTargetValue) {
			if (itemTag.equals("DOWNLOAD_URL")) {
				// 调用pgyer升级作业
				UpdateManagerListener.startDownloadTask(Main.this, String.valueOf(itemTargetValue));
			}
		}
	};

	/**
	 * 初始化基本数据
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.decoration_main);
		// currapp must be assigned before initData, because checkVersionUpdateMark and
		// onActivityResult both dereference it.
		currapp = HDecorationApplication.getInstance();
		mbll.initFooter(this);
		initData();
	}

	/**
	 * <p>
	 * Description: 初始化窗体数据
	 * </p>
	 */
	private void initData() {
		try {
			// Publishing the instance here is what makes getInstance and finishActivity work; it
			// stays set until finishActivity or the finish flag in receiveRSCResult clears it.
			_instance = this;
			Intent intent = this.getIntent();
			Bundle b = intent.getExtras();
			// 从登录页启动时关闭登录窗体
			if (b != null) {
				// Bundle.getInt returns 0 for an absent key, so a bundle without this key matches
				// whichever RequestCodes constant has ordinal 0.
				int resCode = b.getInt("MAIN_START_TYPES");
				if (resCode == RequestCodes.FromLoginStartMain.ordinal()) {
					LoginActivity.finishLogin();
				}
			}

			// 首页发起请求
			if (b != null) {
				int resCode = b.getInt("START_REQ_CODE_KEY");
				if (resCode == RequestCodes.StartHomeCode.ordinal()) {
					// Index 0 selects the first content page when the start request came from the
					// home code.
					mbll.switchContent(0, this);
				}
			}

			// 检测版本更新标识
			checkVersionUpdateMark();
		} catch (Exception e) {
			// Failures are only logged, so onCreate still completes with the layout shown.
			Logger.L.error("main init data error:", e);
		}
	}

	/**
	 * 返回单一实例对象
	 * 
	 * @return
	 */
	public static Main getInstance() {
		return _instance;
	}

	/**
	 * 系统及时结束方法
	 */
	public static void finishActivity() {
		// The null check plus reset makes repeated calls harmless: only the first one finishes the
		// activity.
		if (_instance != null) {
			_instance.finish();
			_instance = null;
		}
	}

	/**
	 * <p>
	 * Description: 跳转到指定索引的页卡
	 * </p>
	 * 
	 * @param index
	 */
	public void switchToTab(int index) {
		mbll.switchToTab(this, index);
	}

	/**
	 * <p>
	 * Description: 监听系统键盘事件
	 * </p>
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// A second back press within 2000 ms of exitTime exits the whole app; the first press
			// only records exitTime and shows the prompt.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				ToastUtils.showLong(this, R.string.again_press_exit);
				exitTime = System.currentTimeMillis();
			} else {
				// Reached only when the previous press was at most 2000 ms ago, e.g. presses at
				// 10000 and 11500 ms exit, presses at 10000 and 12500 ms just show the prompt
				// again.
				GlobalUtils.exitApp(this, "com.tz.decoration");
				this.finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * <p>
	 * Description: 接收返回的数据结果
	 * </p>
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Every result is wrapped and sent with the CHANGE_PORTRAIT message, whatever the
			// requestCode, so the handler registered under the mine key must filter by request and
			// result codes itself.
			ActivityResultEntity result = new ActivityResultEntity();
			result.setRequestCode(requestCode);
			result.setResultCode(resultCode);
			result.setData(data);
			currapp.getHandlerUtils().sendMessage(HDKeys.MineHandlerKey.getStringValue(), MessageWhat.CHANGE_PORTRAIT.ordinal(),
					result);
		} catch (Exception e) {
			Logger.L.error("main activity result error:", e);
		}
		// The superclass call runs even when forwarding fails, since the exception is caught
		// above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * <p>
	 * Description: 检测版本更新标识
	 * </p>
	 */
	private void checkVersionUpdateMark() {
		try {
			// If the layout lacks this view, the null view throws inside the try and the failure
			// is only logged.
			View updatementv = Main.this.findViewById(R.id.mine_remind_mark_v);
			if (currapp.isHasNewVersion()) {
				updatementv.setVisibility(View.VISIBLE);
			} else {
				updatementv.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Logger.L.error("check version update mark error:", e);
		}
	}

	/**
	 * <p>
	 * Description: 处理返回的RSC对象, 进入相应的窗体
	 * </p>
	 */
	@Override
	protected void receiveRSCResult(Intent intent) {
		// Flags are tested in a fixed order and only the first true one is handled, so an intent
		// carrying several flags triggers just one branch.
		if (intent.getBooleanExtra(ReceiverActions.VERSION_UPDATE_REMIND.getValue(), false)) {
			checkVersionUpdateMark();
		} else if (intent.getBooleanExtra(ReceiverActions.PGY_VERSION_UPDATE.getValue(), false)) {
			// 升级存在新版本
			final String stringExtra = intent.getStringExtra("DESC");
			// DESC and this are captured as finals so the listener callback can use them as dialog
			// content and context.
			final Main main = this;
			PgyUpdateManager.register(this, new UpdateManagerListener() {
				@Override
				public void onUpdateAvailable(String result) {
					ToastUtils.showShort(main, result);
					// The result string is parsed into an AppBean to obtain the download URL that
					// becomes the dialog button target.
					AppBean app = getAppBeanFromString(result);
					msgdg.setShowTitle(true);
					msgdg.setTitle("新版本更新");
					msgdg.setContentGravity(Gravity.LEFT);
					msgdg.setContent(stringExtra);
					msgdg.show(main, DialogButtonsEnum.ConfirmCancel);
					// Setting the target after show is enough because it is read only later, when
					// the user clicks a button.
					msgdg.setTarget("DOWNLOAD_URL", app.getDownloadURL());
					ToastUtils.showShort(main, "DOWNLOAD_URL: " + app.getDownloadURL());
				}

				@Override
				public void onNoUpdateAvailable() {
				}
			});
		} else if (intent.getBooleanExtra(ReceiverActions.FINISHED_MAIN_ACTIVITY_FLAG.getValue(), false)) {
			// Clears the static reference before finishing, matching what finishActivity does.
			_instance = null;
			this.finish();
		} else if (intent.getBooleanExtra("RE_AUTH_CHECK_FLAG", false)) {
			// 刷新验证请求处理
			RedirectUtils.startActivity(this, LoginActivity.class, intent.getExtras());
		}  else if (intent.getBooleanExtra("GO_SEARCH_RESULT_WIN_FLAG", false)) {
			// 跳转到搜索结果窗体
			RedirectUtils.startActivity(this, SearchActivity.class, intent.getExtras());
		}else if (intent.getBooleanExtra("GO_BREAND_SEARCH_RESULT_WIN_FLAG", false)) {
			// 跳转到品牌搜索结果窗体
			RedirectUtils.startActivity(this, BrandSearchResultActivity.class, intent.getExtras());
		}else if (intent.getBooleanExtra("GO_MERCHANTS_ORDER_LIST_WIN_FLAG", false)) {
			// 跳转到商户自行搭配订单列表窗体
			RedirectUtils.startActivity(this, MerchantsOrderListActivity.class, intent.getExtras());
		}else if (intent.getBooleanExtra("GO_STORES_ORDER_LIST_WIN_FLAG", false)) {
			// 跳转到商户预定商品订单列表窗体
			RedirectUtils.startActivity(this, StoresOrderListActivity.class, intent.getExtras());
		}else if (intent.getBooleanExtra("GO_PRODUCT_DETAIL_WIN_FLAG", false)) {
			// 跳转到商品详情窗体
			RedirectUtils.startActivity(this, ProductDetailActivity.class, intent.getExtras());
		}
	}
}
