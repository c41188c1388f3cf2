// Stand-in for the WeChat SDK's obfuscated PayReq: c appId, d partnerId, e prepayId, f nonceStr, g timeStamp, h packageValue, i sign.
package com.tencent.b.b.g;

public class a_2 {
    public String c, d, e, f, g, h, i;
}
