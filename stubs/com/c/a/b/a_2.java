// Stand-in for the obfuscated name of Qiniu's Configuration and its Builder (a_3). The setting qiniu.up
// (host:port) points uploads at that server instead of the library's own hosts.
package com.c.a.b;

import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.Zone;

public class a_2 {
    final Configuration c;

    a_2(Configuration c) {
        this.c = c;
    }

    public static class a_3 extends Configuration.Builder {
        public a_3() {
            String up = System.getProperty("qiniu.up");
            if (up != null) {
                int i = up.lastIndexOf(':');
                String host = up.substring(0, i);
                zone(new Zone(host, host, host, host));
                upPort(Integer.parseInt(up.substring(i + 1)));
            }
        }

        public a_3 a(int size) {
            chunkSize(size);
            return this;
        }

        public a_3 b(int size) {
            putThreshhold(size);
            return this;
        }

        public a_3 c(int seconds) {
            connectTimeout(seconds);
            return this;
        }

        public a_3 d(int seconds) {
            responseTimeout(seconds);
            return this;
        }

        public a_2 a() {
            return new a_2(build());
        }
    }
}
