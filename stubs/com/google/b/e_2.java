// Stand-in for an obfuscated name of ZXing's DecodeHintType: each constant names the real hint.
package com.google.b;

public enum e_2 {
    CHARACTER_SET
}
