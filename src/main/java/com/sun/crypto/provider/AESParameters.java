/*
 * Adapts AlgorithmParameters for AES by forwarding every engine call to a BlockCipherParamsCore
 * built for a 16-byte block. Both getEncoded overloads return the same encoding and never pass the
 * format on, while the encoded init overload does pass its format through.
 */
package com.sun.crypto.provider;

import java.io.IOException;
import java.security.AlgorithmParametersSpi;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

public final class AESParameters extends AlgorithmParametersSpi
{
	private BlockCipherParamsCore params;
	
	public AESParameters()
	{
		// 16 is the AES block size in bytes.
		params = new BlockCipherParamsCore(16);
	}

	protected byte[] engineGetEncoded()
		throws IOException
	{
		return params.getEncoded();
	}

	protected byte[] engineGetEncoded(String format)
		throws IOException
	{
		return params.getEncoded();
	}

	protected AlgorithmParameterSpec engineGetParameterSpec(Class paramSpecClass)
		throws InvalidParameterSpecException
	{
		return params.getParameterSpec(paramSpecClass);
	}

	protected void engineInit(AlgorithmParameterSpec paramSpec) throws InvalidParameterSpecException	{
		params.init(paramSpec);
	}

	protected void engineInit(byte encoded[]) throws IOException	{
		params.init(encoded);
	}

	protected void engineInit(byte encoded[], String format) throws IOException	{
		params.init(encoded, format);
	}

	protected String engineToString()
	{
		return params.toString();
	}
}
