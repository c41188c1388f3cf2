/*
 * Loads the region list from a single endpoint and delivers it through onRequestCompleted, an
 * empty hook that callers override. The response is routed by the RegionUrl key and handled like
 * the other services here.
 */
package com.tz.decoration.services;

import android.content.Context;
import android.text.TextUtils;

import com.tz.decoration.HDecorationApplication;
import com.tz.decoration.beans.RegionEntity;
import com.tz.decoration.beans.RegionItem;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.menus.ApiURLs;
import com.tz.decoration.utils.ConstantUtils;

import java.util.List;

/**
 * 区域列表相关的业务类
 */
public class RegionService extends BaseService {

    /**
     * 区域列表请求结果
     * @param regionList
     */
    public void onRequestCompleted(List<RegionItem> regionList){

    }

    /**
     * Takes no filters: the request goes out with an empty RequestParams under the RegionUrl key.
     */
    public void requestList(Context context) {
        String path = ApiURLs.RegionUrl.getValue();
        String iden = ApiURLs.RegionUrl.getKey();
        startRequest(context, path, iden);
    }

    @Override
    public void onSuccessful(String url, String responseString) {
        if (TextUtils.equals(url, ApiURLs.RegionUrl.getKey())) {
            RegionEntity result = JsonUtils.parseT(responseString, RegionEntity.class);
            // Code 200 passes regionList exactly as parsed; CusError shows moreInfo in a long
            // toast; other codes log code and message, and the hook is not called.
            if (result.getCode() == 200) {
                onRequestCompleted(result.getData().getRegionList());
            } else if (result.getCode() == ConstantUtils.CusError) {
                ToastUtils.showLong(HDecorationApplication.getInstance(), result.getMoreInfo());
            } else {
                Logger.L.error(result.getCode(), result.getMessage());
            }
        }
    }
}
