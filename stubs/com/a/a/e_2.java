// Stand-in for an obfuscated name of ZXing's DecodeHintType: each constant names the real hint.
package com.a.a;

public enum e_2 {
    CHARACTER_SET
}
