/*
 * Encrypts bytes in one call with AES in ECB mode and PKCS5 padding, building a new Cipher each
 * time. Null arguments, or any failure such as a key that is not 16, 24 or 32 bytes long, print
 * the stack trace and return null instead of throwing. Output is padded to whole 16-byte blocks: 5
 * bytes give 16, and 16 give 32.
 */
package com.quarania.android.jxjy.util.aesecb;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding 加密
 */
public class AESUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * 加密
     *
     * @param data 明文
     * @param key  密钥，16/24/32字节
     * @return 密文；参数为空或加密失败时返回 null
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
