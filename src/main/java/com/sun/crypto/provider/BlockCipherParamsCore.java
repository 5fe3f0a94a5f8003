/*
 * Holds a block cipher's IV and converts it between IvParameterSpec, DER bytes and a hex dump. One
 * of the init methods must run first, since iv stays null until then and getEncoded,
 * getParameterSpec and toString all read it. Every init rejects an IV whose length differs from
 * blockSize.
 */
package com.sun.crypto.provider;

import java.io.IOException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.spec.IvParameterSpec;

/**
 * The IV parameters of a block cipher: an IV of the block size, encoded as a DER OCTET STRING.
 */
final class BlockCipherParamsCore
{
	private static final byte OCTET_STRING = 0x04;

	private final int blockSize;
	private byte[] iv;

	BlockCipherParamsCore(int blockSize)
	{
		this.blockSize = blockSize;
	}

	byte[] getEncoded() throws IOException
	{
		byte[] encoded = new byte[iv.length + 2];
		encoded[0] = OCTET_STRING;
		// One length byte is the DER short form, valid for lengths up to 127; a 16-byte IV encodes
		// as 18 bytes: 0x04, 0x10, then the IV.
		encoded[1] = (byte) iv.length;
		System.arraycopy(iv, 0, encoded, 2, iv.length);
		return encoded;
	}

	AlgorithmParameterSpec getParameterSpec(Class paramSpecClass) throws InvalidParameterSpecException
	{
		// Accepts IvParameterSpec itself or any supertype, such as AlgorithmParameterSpec.
		if (!paramSpecClass.isAssignableFrom(IvParameterSpec.class))
		{
			throw new InvalidParameterSpecException("Inappropriate parameter specification");
		}
		return new IvParameterSpec(iv);
	}

	void init(AlgorithmParameterSpec paramSpec) throws InvalidParameterSpecException
	{
		if (!(paramSpec instanceof IvParameterSpec))
		{
			throw new InvalidParameterSpecException("Inappropriate parameter specification");
		}
		byte[] newIv = ((IvParameterSpec) paramSpec).getIV();
		if (newIv.length != blockSize)
		{
			throw new InvalidParameterSpecException("IV not " + blockSize + " bytes long");
		}
		iv = newIv;
	}

	/**
	 * A short-form OCTET STRING holding exactly one IV and nothing after it.
	 */
	void init(byte[] encoded) throws IOException
	{
		// The length byte is read unsigned and must equal the byte count after the header, so
		// trailing bytes fail; {0x05, 0} fails on the tag.
		if (encoded.length < 2 || encoded[0] != OCTET_STRING || (encoded[1] & 0xff) != encoded.length - 2)
		{
			throw new IOException("IV not a DER OCTET STRING");
		}
		if (encoded.length - 2 != blockSize)
		{
			throw new IOException("IV not " + blockSize + " bytes long");
		}
		iv = new byte[blockSize];
		System.arraycopy(encoded, 2, iv, 0, blockSize);
	}

	void init(byte[] encoded, String format) throws IOException
	{
		// A null format means the default; case is ignored.
		if (format != null && !format.equalsIgnoreCase("ASN.1"))
		{
			throw new IOException("Only the ASN.1 format is supported");
		}
		init(encoded);
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder("\n    iv:\n[");
		for (byte b : iv)
		{
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.append("]\n").toString();
	}
}
