/*
 * Runs a login against the server and then fills in the application's user state. login builds the
 * u parameter (prefixed with an account type) and the p parameter (plain, MD5 or "guest") and
 * sends them through mlservice, and requestComplate parses the JSON reply. On code 200,
 * SaveUserInfoTask merges the returned user with the locally kept credentials and stores it on the
 * application. Its onPostExecute starts a CacheDataUpdateTask, then either posts
 * LOGIN_COMPLETE_FLAG directly for guests or requests auth params, whose completeMatch posts it.
 * mhandler fires the hooks unless isSilentLogin is set, and every terminal path clears that flag.
 */
package com.tz.hdbusiness;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.encrypts.MD5Tools;
import com.tz.decoration.common.enums.RuleParams;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.common.utils.ValidUtils;
import com.tz.decoration.commondata.beans.LoginInfo;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.decoration.commondata.internal.beans.DataVersion;
import com.tz.decoration.commondata.internal.beans.HDParamsEntity;
import com.tz.decoration.commondata.menus.StatusCodeEnum;
import com.tz.decoration.commondata.menus.TntLoginType;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.services.LoginService;
import com.tz.hdbusiness.utils.ConstantUtils;
import com.tz.sdkplatform.PushUtils;

import org.apache.http.Header;

import java.util.Random;

public class LoginBLL {

    public void onInitRequest() {

    }

    /**
     * Called with the merged user and the guest flag once login completes; it is never called
     * during a silent login.
     */
    public void onAuthComplate(UserInfo userinfo, boolean isguest) {

    }

    /**
     * Receives the final status; NONE is sent on success and also when the request throws or the
     * server replies with a non-200 code.
     */
    public void onAuthFinally(StatusCodeEnum scode) {

    }

    /**
     * Starts as the value passed to login, then SaveUserInfoTask overwrites it from the user id
     * the server returns.
     */
    boolean isguest = true;
    /**
     * Holds the login name, password and token fields captured before the reply so they can be
     * copied onto the server's user; after that it is replaced by the merged user.
     */
    UserInfo curruserinfo = new UserInfo();
    private DataVersionBLL mdvbll = new DataVersionBLL();
    private DataVersion mdver = new DataVersion();
    private DataVersion mlocaldv = new DataVersion();


    BasicApplication currapp = null;
    boolean isSilentLogin = false;//记录登录状态
    private SaveUserInfoTask msuinfotask = null;
    private CacheDataUpdateTask mcdutask = null;
    /**
     * Message code that mhandler acts on; both completion paths post it.
     */
    private final int LOGIN_COMPLETE_FLAG = 962439890;

    public LoginBLL() {
        currapp = BasicApplication.getInstance();
    }

    /**
     * Prefixes the name with its account type: guests become "guest:" plus a number, and other
     * names get TEL or EMAIL when the phone or email rule matches, otherwise NICK, so "bob"
     * becomes "NICK:bob".
     */
    private String uNameHandler(String u, boolean isguest) {
        String fUName = "";
        if (isguest) {
            Random rd = new Random(9999999);
            String uFlag = String.valueOf(rd.nextInt());
            fUName = String.format("%s:%s", "guest", uFlag);
        } else {
            if (ValidUtils.valid(RuleParams.Phone.getValue(), u))
                fUName = String.format("%s:%s", "TEL", u);
            else if (ValidUtils.valid(RuleParams.Email.getValue(), u)) {
                fUName = String.format("%s:%s", "EMAIL", u);
            } else
                fUName = String.format("%s:%s", "NICK", u);
        }
        return fUName;
    }

    /**
     * For a non-guest, an empty u or p returns silently with no callback, and a name that already
     * contains ':' is sent as given. The guest path calls u.trim(), so a null u throws and is
     * reported as NONE by the catch.
     */
    public void login(String u, String p, boolean isguest) {
        try {
            this.isguest = isguest;
            if (!isguest) {
                if (TextUtils.isEmpty(u))
                    return;
                if (TextUtils.isEmpty(p))
                    return;
                if (!u.contains(":"))
                    u = uNameHandler(u.trim(), isguest);
            } else {
                u = uNameHandler(u.trim(), isguest);
            }
            RequestParams params = new RequestParams();


            params.put("u", u);
            if (isguest) {
                params.put("p", "guest");
            } else {
                // Once prefixed, u always contains ':', so the else branch is taken only for TEL
                // accounts: they keep the raw credentials in curruserinfo and send the MD5 of the
                // trimmed password, while other account types send the trimmed password as is.
                if (u.contains(":") && !isPlatformAccount(u))
                    params.put("p", p.trim());
                else {
                    if (!TextUtils.isEmpty(u))
                        curruserinfo.setLoginName(u);
                    if (!TextUtils.isEmpty(p))
                        curruserinfo.setPassword(p);
                    params.put("p", MD5Tools.toMD5(p.trim()));
                }
            }
            String from = "";
            if (!TextUtils.isEmpty(u) && u.indexOf(":") >= 0)
                from = u.substring(0, u.indexOf(":"));
            mlservice.requestLogin(currapp, params, from);

            // For guests the parameter list is requested alongside the login; its completeMatch
            // returns early because isguest is set, so guest completion comes from
            // SaveUserInfoTask instead.
            if (isguest)
                reqpbll.getParames(currapp, currapp.getHDParams(), false, "", "", false, TntLoginType.None);

        } catch (Exception ex) {
            onAuthFinally(StatusCodeEnum.NONE);
            isSilentLogin = false;
            Logger.L.error("login request error:", ex);
        }

    }

    /**
     * Always a non-guest login. When isFirst is true, the failure toast and the completion hooks
     * are suppressed until the flag is cleared.
     */
    public void silentLogin(String userName, String password, boolean isFirst) {
        isSilentLogin = isFirst;
        login(userName, password, false);
    }

    /**
     * userName must contain ':'; without one, indexOf returns -1 and substring throws.
     */
    public boolean isPlatformAccount(String userName) {
        return TextUtils.equals(userName.substring(0, userName.indexOf(":")), "TEL");
    }


    /**
     * *********************************************本地数据插入****************************************
     */
    private class CacheDataUpdateTask extends AsyncTask<DataVersion, Void, Void> {
        @Override
        protected Void doInBackground(DataVersion... ts) {
            try {
                // Only the enum version is compared. For example, server 5 against local 3 updates
                // the local record to 5 and passes it to mdvbll.execute; an equal or lower version
                // does nothing.
                mdver = ts[0];
                mlocaldv = mdvbll.getDataVersion(currapp);
                if (mdver.getEnumVersion() > mlocaldv.getEnumVersion()) {
                    mlocaldv.setEnumVersion(mdver.getEnumVersion());
                    mdvbll.execute(new Object[]{currapp, mlocaldv});
                }
            } catch (Exception ex) {
                Logger.L.error("cache data update deal with error:", ex);
            }
            return null;
        }
    }

    /**
     * *********************************************缓存用户信息****************************************
     */
    private class SaveUserInfoTask extends AsyncTask<LoginInfo, Void, LoginInfo> {
        @Override
        protected LoginInfo doInBackground(LoginInfo... ts) {
            try {
                LoginInfo info = ts[0];
                // The guest state comes from the user id the server returns, overriding the flag
                // that was passed to login.
                if (TextUtils.equals(info.getData().getUser().getId(), "74")) {
                    isguest = true;
                } else {
                    isguest = false;
                }
                currapp.setGuest(isguest);

                // Copies openid, login name, tokens and password from curruserinfo onto the
                // server's user so they survive when curruserinfo is replaced below.
                UserInfo cu = info.getData().getUser();
                cu.setOpenid(curruserinfo.getOpenid());
                cu.setLoginName(curruserinfo.getLoginName());

                cu.setAccess_token(curruserinfo.getAccess_token());
                cu.setExpires_in(curruserinfo.getExpires_in());
                cu.setRefresh_token(curruserinfo.getRefresh_token());
                cu.setPassword(curruserinfo.getPassword());
                curruserinfo = cu;

                currapp.setUInfo(curruserinfo);
                return info;
            } catch (Exception ex) {
                // Returning null makes onPostExecute skip every follow-up step, so no completion
                // hook fires.
                isSilentLogin = false;
                Logger.L.error("save user info error:", ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(LoginInfo result) {
            if (result != null) {
                //更新版本**********************************************
                GlobalUtils.cancelTask(mcdutask);
                mcdutask = new CacheDataUpdateTask();
                mcdutask.execute(result.getData().getTableVersion());

                //request auth list************************************
                if (isguest) {
                    mhandler.obtainMessage(LOGIN_COMPLETE_FLAG).sendToTarget();
                } else
                    reqpbll.getAuthParames(currapp, currapp.getHDParams(), false);
                // The login history request goes out for guests and normal users alike,
                // independent of the completion message.
                mlservice.requestLoginHistory(currapp, curruserinfo.getId(), currapp.getBLEntity());
            }
        }
    }

    /**
     * An exception thrown here, for example on an unparseable reply, is caught by onCompleted and
     * reported as USER_LOGIN_FAILD.
     */
    final void requestComplate(String html) {
        LoginInfo info = JsonUtils.parseT(html, LoginInfo.class);
        if (info.getCode() == 200) {
            // Cancels an earlier save task so a repeated login does not apply two replies.
            GlobalUtils.cancelTask(msuinfotask);
            msuinfotask = new SaveUserInfoTask();
            msuinfotask.execute(info);
        } else {
            // The server's moreInfo is shown as a toast only when the login is not silent.
            if(!isSilentLogin) {
                onAuthFinally(StatusCodeEnum.NONE);
                ToastUtils.showLong(currapp, info.getMoreInfo());
            }
        }
    }

    private LoginService mlservice = new LoginService() {
        @Override
        protected void onCompleted(String webServerURL, String html) {
            try {
                // An empty body ends the login with no hook, only clearing the silent flag;
                // replies from other URLs are ignored.
                if (TextUtils.isEmpty(html)) {
                    isSilentLogin = false;
                    return;
                }
                if (TextUtils.equals(webServerURL, ApiURLs.Login.getKey())) {
                    requestComplate(html);
                }
            } catch (Exception ex) {
                onAuthFinally(StatusCodeEnum.USER_LOGIN_FAILD);
                isSilentLogin = false;
                Logger.L.error("parsing http request error:", ex);
            }
        }

        @Override
        protected void onError(int statusCode, Header[] headers, String html, Throwable error) {
            // The wrong-credential status is reported as such only for non-guest logins.
            if (!isguest && statusCode == ConstantUtils.UserNamePwdNotCorect)
                onAuthFinally(StatusCodeEnum.USER_NAME_PASSWORD_NOT_CORECT);
            else
                onAuthFinally(StatusCodeEnum.USER_LOGIN_FAILD);
            isSilentLogin = false;
        }
    };

    /**
     * Always stores the returned HDParams on the application. LoginBLL calls getAuthParames with
     * miscontinueauth false, so a non-guest login always reaches the completion message.
     */
    private RequestParameBLL reqpbll = new RequestParameBLL() {
        @Override
        public void completeMatch(HDParamsEntity currhdpent, boolean miscontinueauth, String curusername, String curpassword, boolean misfirstauth, TntLoginType mlogintype) {
            currapp.setHDParams(currhdpent);

            if (miscontinueauth || isguest)
                return;
            mhandler.obtainMessage(LOGIN_COMPLETE_FLAG).sendToTarget();
        }
    };

    /**
     * Handler() binds to the Looper of the thread that built LoginBLL, so the hooks run there.
     * isSilentLogin is cleared either way, so the next login reports normally.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LOGIN_COMPLETE_FLAG) {
                if (!isSilentLogin) {
                    PushUtils.setAliasAndTags(currapp, curruserinfo.getId(), null);
                    onAuthComplate(curruserinfo, isguest);
                    onAuthFinally(StatusCodeEnum.NONE);
                }
                isSilentLogin = false;
            }
        }
    };
}
