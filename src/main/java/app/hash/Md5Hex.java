/*
 * Turns a string into the uppercase hexadecimal MD5 of its UTF-8 bytes, using one MessageDigest
 * that is created when the class loads and shared by all calls.
 */
package app.hash;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Md5Hex {
	
	public static final MessageDigest md5DigestInstance;

	static {
		MessageDigest tmp = null;

		try {
			// If the platform has no md5 provider, the field stays null and every md5Hex call
			// returns an empty string.
			tmp = MessageDigest.getInstance( "md5" );
		}
		catch ( final NoSuchAlgorithmException nsae ) {
			tmp = null;
		}

		md5DigestInstance = tmp;
	}

	public static final char[] hexDigits = {
		'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
	};

	public static String md5Hex( final String base ) {
		
		final MessageDigest m = md5DigestInstance;
		if (( m == null ) || TextUtils.isEmpty( base ))
			return "";

		byte[] plain_bytes = base.getBytes( Charset.forName( "UTF-8" ) );
		byte[] digest = null;

		// MessageDigest keeps internal state, so calls on the one shared instance are serialised
		// by locking the class.
		synchronized ( Md5Hex.class ) {
			digest = m.digest( plain_bytes ); 
		}
		if (( digest == null ) || ( digest.length == 0 ))
			return null;

		// Each byte becomes two characters, high nibble first: a 16-byte digest gives 32
		// characters, and the byte 0x3C gives '3' then 'C'.
		char[] dest = new char[ digest.length << 1 ];
		int p = 0;
		for ( byte b : digest ) {
			dest[ p++ ] = hexDigits[ ( b & 0xf0 ) >> 4 ];
			dest[ p++ ] = hexDigits[ b & 0x0f ];
		}

		return new String( dest ); 
	}
}
