// Stand-in for the obfuscated name of loopj android-async-http's RequestParams (put is the library's own).
package com.a.a.a;

public class RequestParams extends v {
}
