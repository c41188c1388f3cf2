// Stand-in for Easemob's FileMessageBody: a body carried as a file. The in-memory server keeps the file where
// it is, so its local path is also its address and a download is done at once.
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.io.File;

public abstract class FileMessageBody extends MessageBody {
    final File file;

    FileMessageBody(File file) {
        this.file = file;
    }

    public String getFileName() {
        return file.getName();
    }

    public String getLocalUrl() {
        return file.getAbsolutePath();
    }

    public String getRemoteUrl() {
        return file.toURI().toString();
    }

    public void setDownloadCallback(EMCallBack callback) {
        callback.onSuccess();
    }
}
