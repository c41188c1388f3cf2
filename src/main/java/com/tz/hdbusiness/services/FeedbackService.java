/*
 * feedback posts the type and text under the feedback URL's key, and onSuccessful parses the reply
 * as a boolean result.
 */
package com.tz.hdbusiness.services;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.beans.ResultBoolEntity;
import com.tz.hdbusiness.BaseApplication;
import com.tz.hdbusiness.menus.ApiURLs;

/**
 * Sends the user's feedback: its type and text.
 */
public class FeedbackService extends BaseService {
    /**
     * An empty hook; a subclass overrides it to react when the server accepts the feedback.
     */
    public void onFeedbackSuccessful() {}

    public void feedback(Context context, String type, String content) {
        RequestParams pm = new RequestParams();
        pm.put("type", type);
        pm.put("content", content);
        startRequest(context, ApiURLs.FeedbackUrl.getValue(), pm, ApiURLs.FeedbackUrl.getKey());
    }

    @Override
    public void onSuccessful(String key, String data) {
        ResultBoolEntity rentity = JsonUtils.parseT(data, ResultBoolEntity.class);
        // Success needs both code 200 and a true result; any other reply shows the server's
        // moreInfo text as a long toast instead.
        if (rentity.getCode() == 200 && rentity.getData().isResult()) {
            onFeedbackSuccessful();
        } else {
            ToastUtils.showLong(BaseApplication.getInstance(), rentity.getMoreInfo());
        }
    }
}
