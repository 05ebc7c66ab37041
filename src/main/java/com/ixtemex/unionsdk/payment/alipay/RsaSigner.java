/*
 * Signs order text with a Base64-encoded PKCS#8 RSA private key using SHA1withRSA and returns the
 * signature Base64-encoded.
 */
package com.ixtemex.unionsdk.payment.alipay;

import com.ixtemex.unionsdk.util.YnLog;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝支付SDK -- 签名类
 */
public final class RsaSigner {
	//签名, 参数：未签名源码，私钥
	public static String sign(String content, String privateKey) {
        try {
            // If the key is not valid Base64, decode returns null and building the spec throws;
            // the catch below turns this into a null result.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(priKey);
            // The content is signed as UTF-8 bytes, matching the charset declared in the order
            // string.
            signature.update(content.getBytes("UTF-8"));
            return Base64Codec.encode(signature.sign());
        } catch (Exception e) {
            YnLog.e(e.getMessage(), e);
        }
        // Any failure returns null, which AlipayHelper.pay receives in place of a signature.
        return null;
    }
}
