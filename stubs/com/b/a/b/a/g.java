// Stand-in for the obfuscated name of Universal Image Loader's QueueProcessingType: each constant names the real one.
package com.b.a.b.a;

public enum g {
    FIFO, LIFO
}
