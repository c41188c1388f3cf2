package com.tz.sdkplatform.beans;

/**
 * Reply of the Qiniu storage to an upload, as QiniuUtils hands it to uploadComplete.
 */
public class QiniuResultEntity extends QiniuUploadEntity {
}
