// Stand-in for an obfuscated name of ZXing's QRCodeReader: a(image, hints) is decode.
package com.google.b.g;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.qrcode.QRCodeReader;

import com.google.b.c_2;
import com.google.b.d_2;
import com.google.b.e_2;
import com.google.b.g_2;
import com.google.b.k;
import com.google.b.n;

import java.util.EnumMap;
import java.util.Map;

public class a_2 {
    public n a(c_2 image, Map<e_2, String> hints) throws k, d_2, g_2 {
        Map<DecodeHintType, Object> real = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        for (Map.Entry<e_2, String> e : hints.entrySet())
            real.put(DecodeHintType.valueOf(e.getKey().name()), e.getValue());
        try {
            return new n(new QRCodeReader().decode(image.a, real));
        } catch (NotFoundException e) {
            throw new k(e);
        } catch (ChecksumException e) {
            throw new d_2(e);
        } catch (FormatException e) {
            throw new g_2(e);
        }
    }
}
