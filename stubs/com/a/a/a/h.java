// Stand-in for the obfuscated name of loopj android-async-http's AsyncHttpResponseHandler, with the older onProgress(int, int) hook.
package com.a.a.a;

import com.loopj.android.http.AsyncHttpResponseHandler;

public abstract class h extends AsyncHttpResponseHandler {
    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        onProgress((int) bytesWritten, (int) totalSize);
    }

    public void onProgress(int bytesWritten, int totalSize) {
    }
}
