/*
 * Signs text with SHA1withRSA using a Base64 PKCS#8 private key and returns the signature
 * Base64-encoded.
 */
package com.tz.sdkplatform.alipay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class PaySing{

	private static final String ALGORITHM = "RSA";

	private static final String SIGN_ALGORITHMS = "SHA1WithRSA"; 

	private static final String DEFAULT_CHARSET = "UTF-8";

	
	public static String sign(String content, String privateKey)
	{
        String charset = DEFAULT_CHARSET;
        try 
        {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec( PayBase64.decode(privateKey) );
            // The "BC" provider must be registered, otherwise this throws and the method returns
            // null.
            PrivateKey priKey = KeyFactory.getInstance(ALGORITHM, "BC").generatePrivate(priPKCS8);
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initSign(priKey);
            signature.update( content.getBytes(charset) );

            byte[] signed = signature.sign();

            return PayBase64.encode(signed);
        }
        catch (Exception e) 
        {
            
        }
        // Reached after any exception, such as bad key data, a missing provider or algorithm, or a
        // charset failure.
        return null;
    }
	
	
}
