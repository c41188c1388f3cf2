// Stand-in for the obfuscated name of Qiniu's UpCompletionHandler.
package com.c.a.b;

import com.c.a.a.o;

import org.json.JSONObject;

public interface n {
    void complete(String key, o info, JSONObject response);
}
