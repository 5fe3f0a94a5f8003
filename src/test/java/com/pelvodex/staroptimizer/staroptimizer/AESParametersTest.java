/*
 * Tests com.sun.crypto.provider.AESParameters from the project's compiled classes. aes() loads it
 * through a fresh child-first class loader and wraps it in an AlgorithmParameters, so each test
 * drives it through the public API. One test round-trips a 16-byte IV through the encoded form;
 * the other checks that wrong specs, IV lengths, tags and formats are refused.
 */
package com.pelvodex.staroptimizer.staroptimizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.AlgorithmParameters;
import java.security.AlgorithmParametersSpi;
import java.security.spec.InvalidParameterSpecException;
import java.util.Arrays;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEParameterSpec;

import org.junit.Test;

/**
 * The project's com.sun.crypto.provider.AESParameters. The JDK's own class of that name
 * wins on the class path, so the project's is loaded child-first from target/classes.
 */
public class AESParametersTest {

    private static AlgorithmParameters aes() throws Exception {
        URL classes = new File("target/classes").toURI().toURL();
        ClassLoader loader = new URLClassLoader(new URL[]{classes}, AESParametersTest.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Everything outside the package, java.security and JUnit included, comes from the
                // parent, so the loaded SPI casts to the test's AlgorithmParametersSpi.
                if (!name.startsWith("com.sun.crypto.provider.")) {
                    return super.loadClass(name, resolve);
                }
                // Holding the loading lock and reusing a class already defined keeps a second
                // request for the same name from defining it twice, which would fail.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    return loaded != null ? loaded : findClass(name);
                }
            }
        };
        AlgorithmParametersSpi spi = (AlgorithmParametersSpi) loader
                .loadClass("com.sun.crypto.provider.AESParameters").getDeclaredConstructor().newInstance();
        // The AlgorithmParameters constructor is protected, hence the empty anonymous subclass.
        return new AlgorithmParameters(spi, null, "AES") {};
    }

    private static byte[] iv(int length) {
        byte[] iv = new byte[length];
        for (int i = 0; i < length; i++) {
            // Byte i is i * 17, so 16 bytes run 0x00, 0x11 up to 0xff, the hex that the toString
            // check looks for.
            iv[i] = (byte) (i * 17);
        }
        return iv;
    }

    @Test
    public void ivIsEncodedAsOctetStringAndDecodedBack() throws Exception {
        AlgorithmParameters params = aes();
        params.init(new IvParameterSpec(iv(16)));
        byte[] encoded = params.getEncoded();
        assertEquals(0x04, encoded[0]);
        assertEquals(16, encoded[1]);
        assertArrayEquals(iv(16), Arrays.copyOfRange(encoded, 2, 18));
        assertArrayEquals(encoded, params.getEncoded("ASN.1"));
        assertTrue(params.toString(), params.toString().contains("00112233445566778899aabbccddeeff"));

        AlgorithmParameters decoded = aes();
        decoded.init(encoded);
        assertArrayEquals(iv(16), decoded.getParameterSpec(IvParameterSpec.class).getIV());
        AlgorithmParameters asn1 = aes();
        asn1.init(encoded, "ASN.1");
        assertArrayEquals(iv(16), asn1.getParameterSpec(IvParameterSpec.class).getIV());
    }

    @Test
    public void wrongSpecsLengthsAndEncodingsAreRefused() throws Exception {
        assertThrows(InvalidParameterSpecException.class, () -> aes().init(new IvParameterSpec(iv(8))));
        assertThrows(InvalidParameterSpecException.class, () -> aes().init(new PBEParameterSpec(iv(8), 1)));
        // A well-formed header for 8 bytes, refused for its length rather than its format.
        byte[] shortIv = {0x04, 8, 1, 2, 3, 4, 5, 6, 7, 8};
        assertThrows(IOException.class, () -> aes().init(shortIv));
        // The first byte is not the 0x04 tag.
        byte[] notOctets = {0x05, 0};
        assertThrows(IOException.class, () -> aes().init(notOctets));
        AlgorithmParameters params = aes();
        params.init(new IvParameterSpec(iv(16)));
        byte[] encoded = params.getEncoded();
        assertThrows(IOException.class, () -> aes().init(encoded, "RAW"));
        // PBEParameterSpec is no supertype of IvParameterSpec, so the request is refused.
        assertThrows(InvalidParameterSpecException.class, () -> params.getParameterSpec(PBEParameterSpec.class));
    }
}
