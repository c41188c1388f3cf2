// Stand-in for the WeChat SDK's obfuscated IWXAPI (billing through WeChat): no WeChat app is here, so no
// request is sent and nothing is paid.
package com.tencent.b.b.h;

public class a_2 {
    public boolean a(String appId) {
        return false;
    }

    public boolean a(com.tencent.b.b.g.a_2 req) {
        return false;
    }
}
