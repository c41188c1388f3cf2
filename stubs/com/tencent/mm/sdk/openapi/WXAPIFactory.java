// Stand-in for the WeChat SDK's WXAPIFactory: its IWXAPI hands the answer that an intent carries (the pay stand-in,
// com.tencent.b.b.h.a_2, sends one) to the app's handler.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.b.b.h.a_2;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // Only answers carrying the type extra reach the handler, and onReq is never
                // called, though WeChat's IWXAPI also passes requests to it.
                if (!intent.hasExtra(a_2.TYPE)) return false;
                final int type = intent.getIntExtra(a_2.TYPE, 0);
                BaseResp resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return type;
                    }
                };
                resp.errCode = intent.getIntExtra(a_2.ERR_CODE, 0);
                resp.errStr = intent.getStringExtra(a_2.ERR_STR);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
