// Stand-in for the obfuscated name of Universal Image Loader's ImageScaleType: each constant names the real one.
package com.b.a.b.a;

public enum d {
    EXACTLY
}
