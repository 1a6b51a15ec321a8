package utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding, the cipher of the messages from the server.
 */
public class AES {

	/**
	 * The iv must be 16 bytes and the key 16, 24 or 32 bytes. A wrong key or corrupt data throws
	 * on bad padding.
	 */
	public static byte[] decrypt(byte[] iv, byte[] key, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return cipher.doFinal(data);
	}
}
