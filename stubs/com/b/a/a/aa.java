// Stand-in for another obfuscated name of loopj android-async-http's RequestParams: a(key, value) is put.
package com.b.a.a;

import com.a.a.a.v;

public class aa extends v {
}
