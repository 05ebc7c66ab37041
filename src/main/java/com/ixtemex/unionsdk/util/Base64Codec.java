/*
 * Converts between bytes and standard Base64 text using the A–Z, a–z, 0–9, '+', '/' alphabet with
 * '=' padding. A static block builds the 64-entry encode table and a 128-entry decode table in
 * which -1 marks characters outside the alphabet, and isBase64Char and the decoder rely on that
 * marker. encode works in 3-byte groups and pads the tail. decode first compacts whitespace out
 * with removeWhiteSpace, then checks and decodes 4-character groups, handling the last group on
 * its own so padding can shorten the output.
 */
package com.ixtemex.unionsdk.util;

public final class Base64Codec {
	private final static byte[] DECODE_TABLE = new byte[128];

	private final static char[] ENCODE_TABLE = new char[64];

	static {
		// Every entry starts at -1, so any character not set below, '=' included, fails
		// isBase64Char.
		for (int i = 0; i < DECODE_TABLE.length; i++) {
			DECODE_TABLE[i] = (byte) -1;
		}

		for (int i = 'Z'; i >= 'A'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'A');
		}

		for (int i = 'z'; i >= 'a'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'a' + 26);
		}

		for (int i = '9'; i >= '0'; i--) {
			DECODE_TABLE[i] = (byte) (i - '0' + 26 + 26);
		}

		DECODE_TABLE['+'] = (byte) 62;
		DECODE_TABLE['/'] = (byte) 63;

		for (int i = 0; i <= 25; i++) {
			ENCODE_TABLE[i] = (char) ('A' + i);
		}

		for (int i = 26, j = 0; i <= 51; i++, j++) {
			ENCODE_TABLE[i] = (char) ('a' + j);
		}

		for (int i = 52, j = 0; i <= 61; i++, j++) {
			ENCODE_TABLE[i] = (char) ('0' + j);
		}

		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}

	/**
	 * 判断是否为占位符
	 * 
	 * @param c
	 * @return 为占位符则返回true
	 */
	private static boolean isPadding(char c) {
		return (c == '=');
	}

	/**
	 * 判断是否为BASE64码字符
	 * 
	 * @param c
	 * @return 如果是则返回true
	 */
	private static boolean isBase64Char(char c) {
		// The c < 128 test keeps the table lookup inside its 128 entries, so non-ASCII characters
		// are rejected before indexing.
		return ((c < 128) && (DECODE_TABLE[c] != -1));
	}

	/**
	 * BASE64算法的编码过程
	 * <p>
	 * 编码过程：将每3个字节分成4组，每组6个bit，然后为每组添加高位0扩充成1个字节，根据所得的值在BASE64
	 * 编码表中取得相应的字符，组成BASE64编码值。
	 * </p>
	 * <p>
	 * 如果原2进制序列结尾不足3个字节，则用8个bit的0补足，形成4"6bit进制数",然后添加高位0扩充成1个字节，根据所得的值在BASE64
	 * 编码表中取得相应的字符，组成BASE64编码字符串。如果只能生成2个BASE64编码字符，则将最后的一组进行改造，改造过程如下：
	 * <ol>
	 * <li>在该组编码之后生成，1个占位符字符，共计3个字符组，再补充1个占位符字符完成BASE64编码；</li>
	 * <li>如果该组编码无法构成2个以上字符，则，直接在该组编码之后生成2个占位符字符完成BASE64编码;</li>
	 * 
	 * @param data 待编码的数据
	 * @return 数据的BASE编码值，若不需要编码，返回""；数据为null时返回null
	 */
	public static String encode(byte[] data) {
		if (data == null) {
			return null;
		}
		String encoded = null;
		int len = data.length;
		int bits = len * 8;

		// 数据无需编码
		if (bits == 0) {
			return "";
		}

		// 数据编码进char数组
		int numberTriplets = bits / 24;
		int leftOver = bits % 24;
		// Four characters per started 3-byte group: 5 bytes are 40 bits, one full triplet with 16
		// bits left over, so the array holds 8 characters.
		char encodedData[] = new char[(leftOver != 0 ? (numberTriplets + 1) : numberTriplets) * 4];
		int offset = 0;
		for (int i = 0; i < numberTriplets; i++) {
			byte b0 = data[offset++];
			byte b1 = data[offset++];
			byte b2 = data[offset++];
			byte b0l = (byte) (b0 & 0x03);
			byte b1l = (byte) (b1 & 0x0f);
			// Shifting a negative byte copies its sign bit into the top, and the XOR clears those
			// bits: for 0x80 (-128), -128 >> 2 is 0xFFFFFFE0, XOR 0xc0 gives 0xFFFFFF20, and the
			// byte cast leaves 32, the same as an unsigned shift.
			byte c0 = ((b0 & 0x80) == 0) ? (byte) (b0 >> 2) : (byte) ((b0 >> 2) ^ 0xc0);
			byte c1 = ((b1 & 0x80) == 0) ? (byte) (b1 >> 4) : (byte) ((b1 >> 4) ^ 0xf0);
			byte c2 = ((b2 & 0x80) == 0) ? (byte) (b2 >> 6) : (byte) ((b2 >> 6) ^ 0xfc);
			encodedData[i * 4] = ENCODE_TABLE[c0];
			// The second character joins the low 2 bits of b0 with the high 4 bits of b1, and the
			// third joins the low 4 bits of b1 with the high 2 bits of b2.
			encodedData[i * 4 + 1] = ENCODE_TABLE[(c1 | (b0l << 4))];
			encodedData[i * 4 + 2] = ENCODE_TABLE[(c2 | (b1l << 2))];
			encodedData[i * 4 + 3] = ENCODE_TABLE[b2 & 0x3f];
		}

		// 操作是否需要进行左填补
		if (leftOver == 16) {
			// Two leftover bytes give three data characters plus one '=', and one leftover byte
			// gives two characters plus '=='; the shifts fill the missing low bits with zeros.
			byte b0 = data[offset];
			byte b1 = data[offset + 1];
			byte b1l = (byte) (b1 & 0x0f);
			byte b0l = (byte) (b0 & 0x03);
			byte c0 = ((b0 & 0x80) == 0) ? (byte) (b0 >> 2) : (byte) ((b0 >> 2) ^ 0xc0);
			byte c1 = ((b1 & 0x80) == 0) ? (byte) (b1 >> 4) : (byte) ((b1 >> 4) ^ 0xf0);
			encodedData[numberTriplets * 4] = ENCODE_TABLE[c0];
			encodedData[numberTriplets * 4 + 1] = ENCODE_TABLE[(c1 | (b0l << 4))];
			encodedData[numberTriplets * 4 + 2] = ENCODE_TABLE[b1l << 2];
			encodedData[numberTriplets * 4 + 3] = '=';
		} else if (leftOver == 8) {
			byte b0 = data[offset];
			byte b0l = (byte) (b0 & 0x03);
			byte c0 = ((b0 & 0x80) == 0) ? (byte) (b0 >> 2) : (byte) ((b0 >> 2) ^ 0xc0);
			encodedData[numberTriplets * 4] = ENCODE_TABLE[c0];
			encodedData[numberTriplets * 4 + 1] = ENCODE_TABLE[b0l << 4];
			encodedData[numberTriplets * 4 + 2] = '=';
			encodedData[numberTriplets * 4 + 3] = '=';
		}

		encoded = new String(encodedData);

		return encoded;
	}

	/**
	 * BASE64解码过程
	 * <p>
	 * 先去除编码字符串中的空白或换行符号然后进行解码
	 * </p>
	 * 
	 * @param encoded BASE64编码串
	 * @return BASE64解码的数据字节序列，若解码过程失败，返回null
	 */

	public static byte[] decode(String encoded) {
		// 如果字符串为null，返回null
		if (encoded == null) {
			return null;
		}

		// 去除可能存在的空白或者换行符
		char[] base64Data = encoded.toCharArray();
		int len = removeWhiteSpace(base64Data);
		// len counts only non-whitespace characters, so "QQ=" (3 characters) is rejected here with
		// null.
		if (len % 4 != 0) {
			// 长度必须是4的倍数
			return null;
		}

		// 以4个编码字符解码成3个字节顺序循环
		byte[] decoded = new byte[0];
		int numberQuadruple = (len / 4);
		// Empty or all-whitespace input decodes to an empty array, not null.
		if (numberQuadruple == 0) {
			return decoded;
		}

		byte b0 = 0;
		byte b1 = 0;
		byte b2 = 0;
		byte b3 = 0; // 存储4个编码字符的相应值

		char d0;
		char d1;
		char d2;
		char d3; // 存储4个编码字符

		int i = 0;
		int j = 0;
		decoded = new byte[numberQuadruple * 3]; // 存储解码出的字节
		// Every group but the last must be four alphabet characters; '=' fails isBase64Char there,
		// so padding in the middle returns null.
		for (i = 0; i < numberQuadruple - 1; i++) {
			d0 = base64Data[j++];
			if (!isBase64Char(d0))
				return null;
			d1 = base64Data[j++];
			if (!isBase64Char(d1))
				return null;
			d2 = base64Data[j++];
			if (!isBase64Char(d2))
				return null;
			d3 = base64Data[j++];
			if (!isBase64Char(d3))
				return null;

			b0 = DECODE_TABLE[d0];
			b1 = DECODE_TABLE[d1];
			b2 = DECODE_TABLE[d2];
			b3 = DECODE_TABLE[d3];
			decoded[i * 3] = (byte) ((b0 << 2) | ((b1 >> 4) & 0x3)); // 提取前6bit和中间2bit为第一个字节
			decoded[i * 3 + 1] = (byte) ((b1 & 0x0f) << 4 | (b2 >> 2 & 0x0f)); // 提取中间4bit和后端4bit为第二个字节
			decoded[i * 3 + 2] = (byte) (b2 << 6 | b3); // 提取后端2bit和6bit为第三个字节
		}

		// 最后一组解码
		d0 = base64Data[j++];
		if (!isBase64Char(d0))
			return null;
		d1 = base64Data[j++];
		if (!isBase64Char(d1))
			return null;
		d2 = base64Data[j++];
		// d2 and d3 may be '=' here, so they are checked only by the branches below.
		d3 = base64Data[j];
		b0 = DECODE_TABLE[d0];
		b1 = DECODE_TABLE[d1];
		if (isBase64Char(d2) && isBase64Char(d3)) {
			b2 = DECODE_TABLE[d2];
			b3 = DECODE_TABLE[d3];
			decoded[i * 3] = (byte) (((b0 & 0x3f) << 2) | (byte) (b1 >> 4 & 0x3));
			decoded[i * 3 + 1] = (byte) ((b1 & 0x0f) << 4 | (b2 >> 2 & 0x0f));
			decoded[i * 3 + 2] = (byte) (b2 << 6 | b3);
		} else if (isPadding(d2) && isPadding(d3)) {
			// 两个最后的填补字符，去掉4bit的0
			if ((b1 & 0x0f) != 0) {
				return null; // 解码失败
			}
			// With '==' only one byte is kept: for "QQ==", i is 0, b0 and b1 are both 16, and the
			// single byte is (16 << 2) | 1 = 65.
			byte[] tmp = new byte[i * 3 + 1];
			System.arraycopy(decoded, 0, tmp, 0, i * 3);
			tmp[i * 3] = (byte) (((b0 & 0x3f) << 2) | (byte) (b1 >> 4 & 0x3));
			decoded = tmp;
		} else if (!isPadding(d2) && isPadding(d3)) {
			b2 = DECODE_TABLE[d2];
			// 一个最后的填补字符，去掉2bit的0
			if ((b2 & 0x3) != 0) {
				return null; // 解码失败
			}
			// With one '=' two bytes are kept, and the unused low 2 bits of b2 must be zero.
			byte[] tmp = new byte[i * 3 + 2];
			System.arraycopy(decoded, 0, tmp, 0, i * 3);
			tmp[i * 3] = (byte) (b0 << 2 | b1 >> 4);
			tmp[i * 3 + 1] = (byte) ((b1 & 0x0f) << 4 | (b2 >> 2 & 0x0f));
			decoded = tmp;
		} else {
			// Any other pattern, such as '=' followed by an alphabet character, lands here.
			return null; // 解码过程有误
		}

		return decoded;
	}

	/**
	 * 去除字符串中的空白
	 * <p>
	 * 字符串中空白字符有: 空格 '\r' '\n' '\t'
	 * </p>
	 * 
	 * @param data 待处理的数据
	 * @return 有效字符的长度，即不包含空白字符的长度
	 */
	static private int removeWhiteSpace(char[] data) {
		int count = 0;

		if (data == null) {
			return count;
		}

		// 字符总数
		int len = data.length;
		boolean isWhiteSpace = false;
		int i = 0;
		// Non-whitespace characters are moved to the front of the same array and counted; entries
		// past count keep their old characters, which decode never reads.
		for (i = 0; i < len; i++) {
			isWhiteSpace = (data[i] == ' ' || data[i] == '\r' || data[i] == '\n' || data[i] == '\t');
			if (!isWhiteSpace) {
				data[count++] = data[i];
			}
		}

		return count;
	}
}
