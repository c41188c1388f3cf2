package com.tz.hdbusiness.callbacks;

import com.tz.hdbusiness.api.CommonRequest;

/**
 * A request whose reply its subclass handles in onResponse.
 */
public abstract class RequestCallback extends CommonRequest {
}
