// Stand-in for an obfuscated name of ZXing's BarcodeFormat; callers only hold it in an empty or null list.
package com.google.b;

public enum a_2 {
}
