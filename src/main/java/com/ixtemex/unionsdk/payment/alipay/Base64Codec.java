/*
 * Standard Base64 with the + and / alphabet and = padding, built from two lookup tables filled in
 * the static block. encode works through each 3-byte group and then handles a 1- or 2-byte tail.
 * decode first strips whitespace, then decodes every full group, and treats the last group
 * separately because only it may carry padding.
 */
package com.ixtemex.unionsdk.payment.alipay;

/**
 * 支付宝SDK独立部分 - base64编码工具
 */
public final class Base64Codec {
	// 解码表格
	private static final byte[] DECODE_TABLE = new byte[128];

	// 编码表格
	private static final char[] ENCODE_TABLE = new char[64];

	static {
		// -1 marks every character that is not in the alphabet; isBase64Char relies on this, and =
		// is also left at -1.
		for (int bt = 0; bt < 128; bt++) {
			DECODE_TABLE[bt] = (byte) -1; // 非法字符填充
		}

		for (int bt = 'Z'; bt >= 'A'; bt--) {
			DECODE_TABLE[bt] = (byte) (bt - 'A');// bt 65~90 表示 A~Z
		}

		for (int bt ='z'; bt >= 'a'; bt--) {
			DECODE_TABLE[bt] = (byte) (bt - 'a' + 26);// bt 97~122 表示 a~z，其map值为
														// 26~51,总共26个
		}

		for (int bt = '9'; bt >= '0'; bt--) {
			DECODE_TABLE[bt] = (byte) (bt - '0' + 52);// bt 48~57 表示 0~9,其map值为
														// 52~61,总共10个
		}

		// '+' and '/' have codes below 128, so they fit in the table directly.
		DECODE_TABLE[(byte) '+'] = 62;
		DECODE_TABLE[(byte) '/'] = 63;

		for (int i = 0; i <= 25; i++) {
			ENCODE_TABLE[i] = (char) ('A' + i);// ET 0~25 表示 A~Z
		}

		for (int i = 26, j = 0; i <= 51; i++, j++) {
			ENCODE_TABLE[i] = (char) ('a' + j);// ET 26~51 表示 a~z
		}

		for (int i = 52, j = 0; i <= 61; i++, j++) {
			ENCODE_TABLE[i] = (char) ('0' + j);// ET 52~61 表示 0~9
		}

		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}

	private static boolean isPadding(char octect) {
		return (octect == '=');
	}

	private static boolean isBase64Char(char octect) {
		// Characters at 128 or above would fall outside DECODE_TABLE, so they are rejected before
		// the lookup.
		if (octect >= 128) {
			return false;
		}

		return (DECODE_TABLE[octect] != -1); // DECODE_TABLE中非法字符填充为-1
	}

	public static String encode(byte[] raw) {
		if (raw == null) {
			return null;
		}

		// Example: 4 bytes gives 32 bits; 32 % 24 = 8 and 32 / 24 = 1, so the output has (1+1)*4 =
		// 8 chars, ending in ==.
		int bit_size = raw.length * 8; // 位数
		if (bit_size == 0) {
			return "";
		}

		int remainBit_size = bit_size % 24;
		int encode_size = (remainBit_size == 0 ? bit_size / 24 : bit_size / 24 + 1) * 4;
		char[] encoded = new char[encode_size];

		int rawIndex = 0;
		// Each pass turns 3 bytes into 4 six-bit indexes.
		for (int i = 0; i < bit_size / 24; i++) {
			byte b1 = raw[rawIndex++];
			byte b2 = raw[rawIndex++];
			byte b3 = raw[rawIndex++];

			byte temp1 = (byte) (b2 & 0x0f);
			byte temp2 = (byte) (b1 & 0x03);
			// b1 >> 2 on a negative byte fills the top bits with 1s; the XOR with 0xc0 clears
			// them. For example, 0x80 (-128) >> 2 is -32, and after the XOR and byte cast it is
			// 0x20, the same as an unsigned shift.
			byte b1Sign = (byte) (b1 & ~0x7f);
			byte high2b1;
			if (b1Sign == 0) {
				high2b1 = (byte) (b1 >> 2);
			} else {
				high2b1 = (byte) ((b1 >> 2) ^ 0xc0);
			}

			byte b2Sign = (byte) (b2 & ~0x7f);
			byte high4b2;
			if (b2Sign == 0) {
				high4b2 = (byte) (b2 >> 4);
			} else {
				high4b2 = (byte) ((b2 >> 4) ^ 0xf0);
			}

			byte b3Sign = (byte) (b3 & ~0x7f);
			byte high2b3;
			if (b3Sign == 0) {
				high2b3 = (byte) (b3 >> 6);
			} else {
				high2b3 = (byte) ((b3 >> 6) ^ 0xfc);
			}

			encoded[i * 4] = ENCODE_TABLE[high2b1];// 生成编码 1
			// The low 2 bits of b1 form the top of the second index and the high 4 bits of b2 form
			// its bottom, so the index stays within 0–63.
			encoded[i * 4 + 1] = ENCODE_TABLE[(temp2 << 4 | high4b2)];// 生成编码 2

			encoded[i * 4 + 2] = ENCODE_TABLE[(temp1 << 2 | high2b3)];// 生成编码 3
			encoded[i * 4 + 3] = ENCODE_TABLE[b3 & 0x3f];// 生成编码 4
		}

		// One byte is left: 6 bits go into the first char, its last 2 bits move up to form the
		// second char, and two = pads follow.
		if (remainBit_size == 8) {
			byte b1 = raw[rawIndex];
			byte high2b1 = (byte) ((b1 & 3));

			byte b1Sign = (byte) (b1 & ~0x7f);
			byte high4b1;
			if (b1Sign == 0) {
				high4b1 = (byte) (b1 >> 2);
			} else {
				high4b1 = (byte) ((b1 >> 2) ^ 0xc0);
			}

			encoded[bit_size / 24 * 4] = ENCODE_TABLE[high4b1];
			encoded[bit_size / 24 * 4 + 1] = ENCODE_TABLE[high2b1 << 4];
			encoded[bit_size / 24 * 4 + 2] = '=';
			encoded[bit_size / 24 * 4 + 3] = '=';
		} else if (remainBit_size == 16) {
			byte b1 = raw[rawIndex++];
			byte b2 = raw[rawIndex];
			byte high4b2 = (byte) (b2 & 0xf); // 获取b2最低4bit的值
			byte high2b1 = (byte) (b1 & 3); // 获取b1最低2bit的值

			byte b1Sign = (byte) (b1 & ~0x7f);
			byte high4b1;
			if (b1Sign == 0) {
				high4b1 = (byte) (b1 >> 2);
			} else {
				high4b1 = (byte) ((b1 >> 2) ^ 0xc0);
			}

			byte b2Sign = (byte) (b2 & ~0x7f);
			byte high2b2;
			if (b2Sign == 0) {
				high2b2 = (byte) (b2 >> 4);
			} else {
				high2b2 = (byte) ((b2 >> 4) ^ 0xf0);
			}

			encoded[bit_size / 24 * 4] = ENCODE_TABLE[high4b1];
			encoded[bit_size / 24 * 4 + 1] = ENCODE_TABLE[high2b1 << 4 | high2b2];
			encoded[bit_size / 24 * 4 + 2] = ENCODE_TABLE[high4b2 << 2];
			encoded[bit_size / 24 * 4 + 3] = '=';
		}

		return new String(encoded);
	}

	public static byte[] decode(String encoded) {
		if (encoded == null) {
			return null;
		}

		char[] base64Data = encoded.toCharArray();
		// 删除\r \n \t空格
		int len = removeCharIf(base64Data);

		// Input whose length is not a multiple of 4 after stripping is rejected with null.
		if (len % 4 != 0) {
			return null; // 长度Base64应该是4的倍数
		}

		int num_base64Data = len / 4;
		// An empty or all-whitespace input decodes to an empty array.
		if (num_base64Data == 0) {
			return new byte[0];
		}

		// 解码后的内容
		byte[] decoded = new byte[num_base64Data * 3];

		int base64_Index = 0;
		int decodedIndex = 0;

		char b1, b2, b3, b4;
		byte temp1, temp2, temp3, temp4;
		
		// All groups except the last must be four alphabet chars; any = or invalid char here
		// returns null.
		for (int i = 0; i < num_base64Data - 1; i++) {  // 除最后一组外没有填充位
			b1 = base64Data[base64_Index++];
			if (!isBase64Char(b1)) {
				return null;
			}

			b2 = base64Data[base64_Index++];
			if (!isBase64Char(b2)) {
				return null;
			}

			b3 = base64Data[base64_Index++];
			if (!isBase64Char(b3)) {
				return null;
			}

			b4 = base64Data[base64_Index++];
			if (!isBase64Char(b4)) {
				return null;
			}

			temp1 = DECODE_TABLE[b1];
			temp2 = DECODE_TABLE[b2];
			temp3 = DECODE_TABLE[b3];
			temp4 = DECODE_TABLE[b4];

			// Example: "TWFu" gives indexes 19, 22, 5, 46, which decode to bytes 77, 97, 110, that
			// is "Man".
			decoded[decodedIndex++] = (byte) (temp1 << 2 | temp2 >> 4); // 第一个字节：第一个字符左移2位与第二个字符右移4位
			decoded[decodedIndex++] = (byte) ((temp2 & 0xf) << 4 | (temp3 >> 2 & 0xf)); // 第二个字节：第二个字符低4位左移4位与第三个字符右移2位
			decoded[decodedIndex++] = (byte) (temp3 << 6 | temp4);// 第三个字节：第三个字符左移6位与第四个字符
		}

		// The first two chars of the last group must be real alphabet chars even when padding
		// follows.
		b1 = base64Data[base64_Index++];
		if (!isBase64Char(b1)) {
			return null;
		}

		b2 = base64Data[base64_Index++];
		if (!isBase64Char(b2)) {
			return null;
		}

		b3 = base64Data[base64_Index++];
		b4 = base64Data[base64_Index++];
		
		if (isBase64Char(b3) && isBase64Char(b4)) {  // 编码时没有填充位
			temp1 = DECODE_TABLE[b1];
			temp2 = DECODE_TABLE[b2];
			temp3 = DECODE_TABLE[b3];
			temp4 = DECODE_TABLE[b4];
			decoded[decodedIndex++] = (byte) (temp1 << 2 | temp2 >> 4); // 第一个字节：第一个字符左移2位与第二个字符右移4位
			decoded[decodedIndex++] = (byte) ((temp2 & 0xf) << 4 | (temp3 >> 2 & 0xf)); // 第二个字节：第二个字符低4位左移4位与第三个字符右移2位
			decoded[decodedIndex++] = (byte) (temp3 << 6 | temp4);// 第三个字节：第三个字符左移6位与第四个字符
		} else if (isPadding(b3) && isPadding(b4)) { // 编码时缺了两位
			temp1 = DECODE_TABLE[b1];
			temp2 = DECODE_TABLE[b2];

			if ((temp2 & 0xf) != 0) // 最后4bit一定要是0
			{
				return null;
			}

			byte[] tmp = new byte[(num_base64Data - 1) * 3 + 1];
			System.arraycopy(decoded, 0, tmp, 0, (num_base64Data - 1) * 3);
			tmp[decodedIndex] = (byte) (temp1 << 2 | temp2 >> 4);

			return tmp;
		} else if ((!isPadding(b3)) && isPadding(b4) ) {  // 编码时少了一位
			temp1 = DECODE_TABLE[b1];
			temp2 = DECODE_TABLE[b2];
			temp3 = DECODE_TABLE[b3];

			if ((temp3 & 3) != 0) // 最后2bit一定要是0
			{
				return null;
			}

			byte[] tmp = new byte[(num_base64Data - 1) * 3 + 2];
			System.arraycopy(decoded, 0, tmp, 0, (num_base64Data - 1) * 3);
			tmp[decodedIndex++] = (byte) (temp1 << 2 | temp2 >> 4);
			tmp[decodedIndex] = (byte) ((temp2 & 0xf) << 4 | (temp3 >> 2 & 0xf));

			return tmp;
		} else {
			return null;
		}

		// Reached only when the last group has no padding, so the full buffer is returned.
		return decoded;
	}

	// 将非空白字符依次前移，返回剩余字符数
	private static int removeCharIf(char[] encoded) {
		if (encoded == null) {
			return 0;
		}

		int len = encoded.length;
		int newSize = 0;
		for (int i = 0; i < len; i++) {
			char c = encoded[i];
			// Only these four whitespace characters are removed; any other stray character is
			// later rejected by isBase64Char.
			boolean t = (c == ' ') || (c == '\r') || (c == '\n') || (c == '\t');

			if (!t) {
				encoded[newSize++] = encoded[i];
			}
		}

		return newSize;
	}
}
