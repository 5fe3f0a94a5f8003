package com.sun.crypto.provider;

import java.io.IOException;
import java.security.AlgorithmParametersSpi;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

/**
 * Every engine method delegates to params; this class holds no other state.
 */
public final class AESParameters extends AlgorithmParametersSpi
{
	private SunJCE_t params;
	
	public AESParameters()
	{
		params = new SunJCE_t(16);
	}

	protected byte[] engineGetEncoded()
		throws IOException
	{
		return params.a();
	}

	/**
	 * format is not passed on, so both overloads return the same encoding.
	 */
	protected byte[] engineGetEncoded(String format)
		throws IOException
	{
		return params.a();
	}

	protected AlgorithmParameterSpec engineGetParameterSpec(Class paramSpecClass)
		throws InvalidParameterSpecException
	{
		return params.a(paramSpecClass);
	}

	protected void engineInit(AlgorithmParameterSpec paramSpec) throws InvalidParameterSpecException	{
		params.a(paramSpec);
	}

	protected void engineInit(byte encoded[]) throws IOException	{
		params.a(encoded);
	}

	/**
	 * Unlike engineGetEncoded, the format is passed on here.
	 */
	protected void engineInit(byte encoded[], String format) throws IOException	{
		params.a(encoded, format);
	}

	protected String engineToString()
	{
		return params.toString();
	}
}
