package com.valvotia.internal.common.hash;

import com.valvotia.internal.common.util.Charsets;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HashUtils {
	public static final String ALGORITHM_HMAC_SHA256 = "HmacSHA256";
	
	private HashUtils() {}
	
	/**
	 * @param key must not be <code>null</code>
	 * @param message must not be <code>null</code>
	 * @throws NullPointerException If key or message is <code>null</code>
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 */
	public static byte[] hmacSha256(String key, String message) throws InvalidKeyException, NoSuchAlgorithmException {
		return hmacSha256(key, message, Charsets.UTF_8);
	}
	
	/**
	 * @param key must not be <code>null</code>
	 * @param message must not be <code>null</code>
	 * @param charset must not be <code>null</code>
	 * @throws NullPointerException If key, message or charset is <code>null</code>
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 */
	public static byte[] hmacSha256(String key, String message, Charset charset) throws InvalidKeyException, NoSuchAlgorithmException {
		SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(charset), ALGORITHM_HMAC_SHA256);
		Mac mac = Mac.getInstance(ALGORITHM_HMAC_SHA256);
		// A new Mac per call means no instance is shared between threads. The key is the charset
		// bytes of the string, so the caller and verifier must encode with the same charset.
		mac.init(keySpec);
		// The result is always 32 bytes, because SHA-256 produces a 256-bit digest.
		return mac.doFinal(message.getBytes(charset));
	}
	
}
