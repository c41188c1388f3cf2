/*
 * Sends phone code, code check and invite code requests, parses each reply as a ResultEntity and
 * reports the numeric result through public hooks that a caller overrides. Failed HTTP requests
 * are passed to onRequestError with their status code. A reply whose code is not 200 shows its
 * moreInfo text as a short toast.
 */
package com.tz.hdbusiness.services;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.ResultEntity;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.menus.AccountType;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.utils.HDecorationApplication;

import org.apache.http.Header;

public class LoginAndRegisterService extends BaseService {
    public void onCheckCodeSuccessful(int code){}
    public void onInviteCodeSuccessful(int code){}
    public void onRequestError(int statusCode, Throwable e){};
    
    /**
     * An empty or null phone sends nothing and calls no hook.
     */
    public void requestGetPhoneCode(Context context, String phone){
        if(!TextUtils.isEmpty(phone)){
            String url = ApiURLs.GetPhoneCode.getValue();
            String key = ApiURLs.GetPhoneCode.getKey();
            RequestParams params = new RequestParams();
            params.put("phone", phone);
            startRequest(context, url, params, key);
        }
    }
    
    public void requestCheckValideCode(Context context, String phone, String code){
        if(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)){
            String url = ApiURLs.CheckPhoneCode.getValue();
            String key = ApiURLs.CheckPhoneCode.getKey();
            RequestParams params = new RequestParams();
            params.put("phone", phone);
            params.put("code", code);
            startRequest(context, url, params, key);
        }
    }
    
    /**
     * A null invite code is sent as an empty string, so this request is started on every call.
     */
    public void requestCheckInviteCode(Context context, String inviteCode){
        String code = TextUtils.isEmpty(inviteCode) ? "" : inviteCode;
        String url = ApiURLs.RegisterInviteCode.getValue();
        String key = ApiURLs.RegisterInviteCode.getKey();
        RequestParams params = new RequestParams();
        params.put("inviteCode", code);
        startRequest(context, url, params, key);
    }
    
    @Override
    public void onSuccessful(String url, String data) {
        // Every reply is parsed the same way before its key is checked, so the toast for a code
        // other than 200 covers all three requests, and a successful phone code request calls no
        // hook.
        ResultEntity rentity = JsonUtils.parseT(data, ResultEntity.class);
        if (rentity.getCode() == 200) {
            //处理业务
            if(TextUtils.equals(url, ApiURLs.GetPhoneCode.getKey())){
            } else if(TextUtils.equals(url, ApiURLs.CheckPhoneCode.getKey())){
                int code = rentity.getData().getResult();
                // A result equal to the CodeError value shows a prompt to enter a correct code and
                // skips onCheckCodeSuccessful; any other result is passed on.
                if (code == AccountType.CodeError.getValue()) {
                    ToastUtils.showShort(HDecorationApplication.getInstance(), R.string.input_corect_auth_code);
                } else {
                    onCheckCodeSuccessful(code);
                }
            } else if(TextUtils.equals(url, ApiURLs.RegisterInviteCode.getKey())){
                int code = rentity.getData().getResult();
                onInviteCodeSuccessful(code);
            }
        } else {
            ToastUtils.showShort(HDecorationApplication.getInstance(), rentity.getMoreInfo());
        }
    }
    
    @Override
    protected void onError(int statusCode, Header[] headers, String response, Throwable e) {
        // Passes on only the status code and the exception; the headers and response body are
        // dropped.
        onRequestError(statusCode, e); 
    }
}
