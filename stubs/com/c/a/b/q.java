// Stand-in for the obfuscated name of Qiniu's UploadManager: a(data, key, token, handler, options) is put.
package com.c.a.b;

import com.c.a.a.o;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

public class q {
    final UploadManager m;

    public q(a_2 config) {
        m = new UploadManager(config.c);
    }

    public void a(File file, String key, String token, n handler, UploadOptions options) {
        m.put(file, key, token, real(handler), options);
    }

    public void a(byte[] data, String key, String token, n handler, UploadOptions options) {
        m.put(data, key, token, real(handler), options);
    }

    static UpCompletionHandler real(final n handler) {
        return (key, info, response) -> handler.complete(key, new o(info), response);
    }
}
