// Stand-in for Easemob's ImageMessageBody.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {
    public ImageMessageBody(File image) {
        super(image);
    }

    /**
     * Gives the full image address, unlike Easemob's separate thumbnail.
     */
    public String getThumbnailUrl() {
        return getRemoteUrl();
    }
}
