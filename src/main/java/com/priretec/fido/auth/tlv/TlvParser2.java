/*
 * Parses a byte array of nested tag-length-value elements into an AuthRequestMessage. Each element
 * is a 2-byte tag, a 2-byte length and that many value bytes. parse checks the outer 0x3e02 body
 * at offset 0 and walks its children with parseElement, which dispatches on the tag. Each per-tag
 * handler checks the parent tag and, where fixed, the length, then stores the value on the message
 * and returns the bytes it consumed. The 0x3e04 element recurses through parseElement for its own
 * children and keeps a copy of its whole encoding. The seenTags map, reset on each parse, rejects
 * repeated tags and lets checkRequiredTags confirm afterwards which tags appeared.
 */
package com.priretec.fido.auth.tlv;

import com.priretec.fido.auth.bytes.ByteArrayUtil;
import com.priretec.fido.auth.model.AuthException2;
import com.priretec.fido.auth.model.AuthFlags;
import com.dalleria.oms.auth.command.RegisterCmdResp;
import com.dalleria.oms.util.OmsStrings;

import java.util.Hashtable;

/**
 * <pre>
 * 설명 : AuthRequest 메시지 TLV 파싱을 담당
 * </pre>
 */
public class TlvParser2 {
	// Tag 중복체크
	private Hashtable<Short, Boolean> seenTags;

	/**
	 * @param data 파싱할 TLV 바이트
	 * @return 파싱된 AuthRequestMessage
	 * @throws AuthException2 파싱 검증 실패 예외처리
	 */
	public AuthRequestMessage parse(byte[] data) throws AuthException2 {

		AuthRequestMessage message = new AuthRequestMessage();
		// Counts bytes consumed by the body's children, to be compared with the declared body
		// length.
		int sumBy = 0;

		// Check if the first WORD is TAG_BODY
		short firstWord = ByteArrayUtil.readShortAtChecked(data, 0);
		// The same value is passed below as the parent tag, so handlers can tell direct children
		// of the body from children of 0x3e04.
		if (firstWord != (short) 0x3e02) {
			throw new AuthException2(OmsStrings.decode(""));
		}
		// Reset before any child is parsed, since handlers read this map and an earlier parse on
		// this instance leaves entries set to true.
		initSeenTags();

		short bodyLen = ByteArrayUtil.readShortAt(data, 2); // The length of body field
		// Rejects a negative body length or one running past the array: with index 0 the body must
		// fit in data.length - 4 bytes.
		checkElementBounds(data, 0, bodyLen);
		int index = 4;
		// Each pass consumes one whole element; a 0x2e06 child with 32 value bytes returns 36, so
		// sumBy and index both grow by 36. The do-while runs at least once, even when bodyLen is
		// 0.
		do {
			int parseByte = parseElement(message, data, index, (short) 0x3e02);
			sumBy += parseByte;
			index += parseByte;
		} while (sumBy < bodyLen);

		// The loop stops once sumBy reaches or passes bodyLen, so this catches a last child whose
		// declared length overshoots the body.
		if (sumBy != bodyLen) {
			throw new AuthException2(RegisterCmdResp.decodeString(""));
		}

		// Required tags should be parsed.
		checkRequiredTags();

		// Type 1 must not carry data; type 2 must carry data.
		if ((message.getType() == (byte) 1) && (message.getData() != null)) {
			throw new AuthException2(OmsStrings.decode(""));
		}
		else if ((message.getType() == (byte) 2) && (message.getData() == null)) {
			throw new AuthException2(RegisterCmdResp.decodeString(""));
		}

		return message;
	}

	/**
	 * @param msg 파싱 결과를 담을 메시지
	 * @param data TLV 바이트
	 * @param index 파싱 시작 인덱스
	 * @param parentTag 상위 Tag명
	 * @return 해당 인덱스부터 파싱한 바이트 수 (Tag + Len + Value)
	 * @throws AuthException2 파싱 검증 실패 예외처리
	 */
	private int parseElement(AuthRequestMessage msg, byte[] data, int index, short parentTag) throws AuthException2 {

		// Both header reads are checked, and checkElementBounds then ensures the declared value
		// fits in data before any handler copies it.
		short tag = ByteArrayUtil.readShortAtChecked(data, index);
		short value_len = ByteArrayUtil.readShortAtChecked(data, index + 2);
		checkElementBounds(data, index, value_len);

		// The tags in the else branch (0x3e..) differ from those here (0x2e..) by 0x1000.
		if (!AuthFlags.isBit12Set(tag)) {
			switch (tag) {
				case (short) 0x2e06:
					return parseThirdBytes(msg, data, index, parentTag);
				case (short) 0x2e09:
					return parseFirstBytes(msg, data, index, parentTag);
				case (short) 0x2e0a:
					return parseSecondBytes(msg, data, index, parentTag);
				case (short) 0x2e0b:
					return parseHeaderBytes(msg, data, index, parentTag);
				case (short) 0x2e0d:
					return parseIntField(msg, data, index, parentTag);
				case (short) 0x2e0e:
					return parseShortByteField(msg, data, index, parentTag);
				case (short) 0x2e0f:
					return parseLongBytes(msg, data, index, parentTag);
				case (short) 0x2e10:
					return parseTailBytes(msg, data, index, parentTag);
				default:
					// Unrecognized tags are skipped by their declared length unless skipUnknownTag
					// rejects them.
					value_len = ByteArrayUtil.readShortAt(data, index + 2);
					return skipUnknownTag(tag, value_len);
			}

		} else {
			// 13Bit 값 설정 여부 체크
			switch (tag) {
				case (short) 0x3e04:
					// Only 0x3e04 recurses; its handler calls back into parseElement with 0x3e04
					// as the parent.
					return parseNestedElements(msg, data, index, parentTag);

				case (short) 0x3e11:
					// 0x3e11 is rejected wherever it appears.
					throw new AuthException2(RegisterCmdResp.decodeString(""));

				case (short) 0x3e12:
					// 0x3e12 is skipped by length without the check that skipUnknownTag applies.
					value_len = ByteArrayUtil.readShortAt(data, index + 2);
					return value_len + 4; // 4: Tag (2Byte) + Len(2Byte) Size
				default:
					value_len = ByteArrayUtil.readShortAt(data, index + 2);
					return skipUnknownTag(tag, value_len);
			}
		}
	}

	/**
	 * 하위 태그들을 파싱하고 태그 전체 바이트를 저장한다.
	 * @return 파싱한 바이트 수 (Tag + Len + Value)
	 * @throws AuthException2 예외처리
	 */
	private int parseNestedElements(AuthRequestMessage msg, byte[] data, int index, short parentTag)
			throws AuthException2 {
		int sumBy = 0;
		short tag = 0x3e04;

		// The flag is set only after all children parse, yet a second 0x3e04 inside this one is
		// still refused, because its parentTag would be 0x3e04 rather than 0x3e02.
		if (seenTags.get(tag)) {
			throw new AuthException2(OmsStrings.decode(""));
		} else if (parentTag != (short) 0x3e02) {
			throw new AuthException2(RegisterCmdResp.decodeString(""));
		}

		short tagLength = ByteArrayUtil.readShortAt(data, index + 2);
		// Moves past this element's own tag and length so children start at its value.
		index = index + 4;
		do {
			int parseByte = parseElement(msg, data, index, (short) 0x3e04);
			sumBy += parseByte;
			index += parseByte;
		} while (sumBy < tagLength);

		// Catches a last child that overshoots this element's declared length.
		if (sumBy != tagLength) {
			throw new AuthException2(OmsStrings.decode(""));
		}
		seenTags.put(tag, true);
		int result = tagLength + 4;
		// After the loop index points just past this element, so stepping back tagLength + 4 finds
		// its tag: an element at offset 4 with tagLength 30 ends at index 38, and the copy covers
		// bytes 4 through 37.
		msg.setRaw(ByteArrayUtil.copyRange(data, index - (tagLength + 4), result));

		return result;
	}

	/**
	 * Stores the fixed 9-byte value of 0x2e0b via setId; allowed once, and only inside 0x3e04.
	 */
	private int parseHeaderBytes(AuthRequestMessage msg, byte[] data, int index, short parentTag) throws AuthException2 {
		int valueLength;
		short tag = 0x2e0b;

		if (seenTags.get(tag)) {
			throw new AuthException2(RegisterCmdResp.decodeString(""));
		} else if (parentTag != (short) 0x3e04) {
			throw new AuthException2(OmsStrings.decode(""));
		}

		valueLength = ByteArrayUtil.readShortAt(data, index + 2);

		if (valueLength != 9) { // V SIZE 9
			throw new AuthException2(RegisterCmdResp.decodeString(""));
		}
		byte[] versionHeaderTag = ByteArrayUtil.copyRange(data, index + 4, valueLength);

		msg.setId(versionHeaderTag);
		seenTags.put(tag, true);
		return 4 + valueLength;
	}

	/**
	 * Splits the 5-byte value of 0x2e0e into version (value bytes 0-1), type (byte 2) and flags
	 * (bytes 3-4), returning 9.
	 */
	private int parseShortByteField(AuthRequestMessage msg, byte[] data, int index, short parentTag)
			throws AuthException2 {
		int valueLength;
		short tag = 0x2e0e;

		if (seenTags.get(tag)) {
			throw new AuthException2(OmsStrings.decode(""));
		} else if (parentTag != (short) 0x3e04) {
			throw new AuthException2(RegisterCmdResp.decodeString(""));
		}

		valueLength = ByteArrayUtil.readShortAt(data, index + 2);

		if (valueLength != 5) {
			throw new AuthException2(OmsStrings.decode(""));
		}

		msg.setVersion(ByteArrayUtil.readShortAtOrThrow(data, index + 4));
		// This type later decides in parse whether 0x2e10 data may be present.
		msg.setType(data[index + 6]); // 3) type
		msg.setFlags(ByteArrayUtil.readShortAtOrThrow(data, index + 7));

		seenTags.put(tag, true);
		return 4 + valueLength;
	}

	/**
	 * Copies the 0x2e0f value, of whatever length the bounds check allowed, into the key and
	 * returns 4 plus that length.
	 */
	private int parseLongBytes(AuthRequestMessage msg, byte[] data, int index, short parentTag) throws AuthException2 {
		short tag = 0x2e0f;

		if (seenTags.get(tag)) {
			throw new AuthException2(OmsStrings.decode(""));
		} else if (parentTag != (short) 0x3e04) {
			throw new AuthException2(RegisterCmdResp.decodeString(""));
		}

		short valueLength = ByteArrayUtil.readShortAt(data, index + 2);

		byte[] uuidTag = ByteArrayUtil.copyRange(data, index + 4, valueLength);
		msg.setKey(uuidTag);

		seenTags.put(tag, true);

		return 4 + valueLength;
	}

	/**
	 * Reads the value of 0x2e0d as an int counter; any length other than 4 is rejected, so a valid
	 * element consumes 8 bytes.
	 */
	private int parseIntField(AuthRequestMessage msg, byte[] data, int index, short parentTag) throws AuthException2 {
		int tagSize = 4;
		short tag = 0x2e0d;
		int valueLength;

		if (seenTags.get(tag)) {
			throw new AuthException2(RegisterCmdResp.decodeString(""));
		} else if (parentTag != (short) 0x3e04) {
			throw new AuthException2(OmsStrings.decode(""));
		}

		valueLength = ByteArrayUtil.readShortAt(data, index + 2);

		if (valueLength != 4) { // V SIZE 4
			throw new AuthException2(RegisterCmdResp.decodeString(""));
		}
		int counterTag = ByteArrayUtil.readIntAt(data, index + 4);
		msg.setCounter(counterTag);

		seenTags.put(tag, true);
		return tagSize + valueLength;
	}

	/**
	 * The one handler for a top-level child: 0x2e06 must sit directly under the 0x3e02 body, not
	 * under 0x3e04, and its value becomes the challenge.
	 */
	private int parseThirdBytes(AuthRequestMessage msg, byte copyIndex[], int finalIndex, short parentTag) throws AuthException2 {
		short tag = 0x2e06;

		if (seenTags.get(tag)) {
			throw new AuthException2(OmsStrings.decode(""));
		} else if (parentTag != (short) 0x3e02) {
			throw new AuthException2(RegisterCmdResp.decodeString(""));
		}

		short valueLength = ByteArrayUtil.readShortAt(copyIndex, finalIndex + 2);

		byte finalInput[] = ByteArrayUtil.copyRange(copyIndex, finalIndex + 4, valueLength);
		msg.setChallenge(finalInput);

		seenTags.put(tag, true);

		return 4 + valueLength;
	}

	/**
	 * Copies the 0x2e0a value into the signature; it must appear once, inside 0x3e04.
	 */
	private int parseSecondBytes(AuthRequestMessage msg, byte copyIndex[], int finalIndex, short parentTag) throws AuthException2 {
		short tag = 0x2e0a;

		if (seenTags.get(tag)) {
			throw new AuthException2(RegisterCmdResp.decodeString(""));
		} else if (parentTag != (short) 0x3e04) {
			throw new AuthException2(OmsStrings.decode(""));
		}

		short valueLength = ByteArrayUtil.readShortAt(copyIndex, finalIndex + 2);

		byte finalInput[] = ByteArrayUtil.copyRange(copyIndex, finalIndex + 4, valueLength);
		msg.setSignature(finalInput);

		seenTags.put(tag, true);

		return 4 + valueLength;
	}

	/**
	 * Copies the 0x2e09 value into the extra field; it must appear once, inside 0x3e04.
	 */
	private int parseFirstBytes(AuthRequestMessage msg, byte copyIndex[], int finalIndex, short parentTag) throws AuthException2 {
		short tag = 0x2e09;

		if (seenTags.get(tag)) {
			throw new AuthException2(OmsStrings.decode(""));
		} else if (parentTag != (short) 0x3e04) {
			throw new AuthException2(RegisterCmdResp.decodeString(""));
		}

		short valueLength = ByteArrayUtil.readShortAt(copyIndex, finalIndex + 2);

		byte finalInput[] = ByteArrayUtil.copyRange(copyIndex, finalIndex + 4, valueLength);
		msg.setExtra(finalInput);

		seenTags.put(tag, true);

		return 4 + valueLength;
	}

	/**
	 * 0x2e10 is not among the tags checkRequiredTags demands; its presence is tied to the message
	 * type in parse instead.
	 */
	private int parseTailBytes(AuthRequestMessage msg, byte copyIndex[], int finalIndex, short parentTag) throws AuthException2 {
		short tag = 0x2e10;

		if (seenTags.get(tag)) {
			throw new AuthException2(RegisterCmdResp.decodeString(""));
		} else if (parentTag != (short) 0x3e04) {
			throw new AuthException2(OmsStrings.decode(""));
		}

		short valueLength = ByteArrayUtil.readShortAt(copyIndex, finalIndex + 2);

		byte finalInput[] = ByteArrayUtil.copyRange(copyIndex, finalIndex + 4, valueLength);
		msg.setData(finalInput);

		seenTags.put(tag, true);

		return 4 + valueLength;

	}

	/**
	 * 알 수 없는 태그를 건너뛴다.
	 * @param tag 선언된 태그 값
	 * @param valueLength 벨류의 길이
	 * @return int valueLength + 4 (Tag + Len + Value 의 총 길이)
	 * @throws AuthException2 isBit13Set 인 태그일 때만 예외처리 발생
	 */
	private static void checkElementBounds(byte[] data, int index, int valueLength) throws AuthException2 {
		// The long cast keeps index + 4 + valueLength from overflowing int. With a 20-byte array,
		// an element at index 4 with length 9 needs 17 bytes and passes, while length 13 needs 21
		// and fails.
		if (valueLength < 0 || index < 0 || (long) index + 4 + valueLength > data.length) {
			throw new AuthException2(OmsStrings.decode(""));
		}
	}

	/**
	 * Returns the whole skipped size, header included, unless AuthFlags.isBit13Set holds for the
	 * tag, in which case the error message carries the tag value.
	 */
	private int skipUnknownTag(short tag, short valueLength) throws AuthException2 {
		if (AuthFlags.isBit13Set(tag)) {
			throw new AuthException2(OmsStrings.decode("") + tag + RegisterCmdResp.decodeString(""));
		}

		return valueLength + 4;
	}

	/**
	 * 모든 태그는 한번씩만 들어와야 한다 이게 강제
	 */
	private void initSeenTags() {
		// Every key that handlers or checkRequiredTags look up must be seeded here: get on a
		// missing key returns null, and unboxing it in an if throws NullPointerException.
		seenTags = new Hashtable<Short, Boolean>();
		seenTags.put((short) 0x3e04, false);
		seenTags.put((short) 0x2e0b, false);
		seenTags.put((short) 0x2e0e, false);
		seenTags.put((short) 0x2e0f, false);
		seenTags.put((short) 0x2e0a, false);
		seenTags.put((short) 0x2e09, false);
		seenTags.put((short) 0x2e10, false);
		seenTags.put((short) 0x2e0d, false);
		seenTags.put((short) 0x2e06, false);
	}

	/**
	 * 필수 태그가 모두 파싱되었는지 검증한다.
	 * @throws AuthException2 필수 태그가 빠진 경우 예외처리
	 */
	private void checkRequiredTags() throws AuthException2 {
		// Checks run in this order, so the first missing tag decides which error is thrown; 0x2e10
		// is left out and is checked against the type in parse.
		if (!seenTags.get((short) 0x3e04)) {
			throw new AuthException2(OmsStrings.decode(""));

		} else if (!seenTags.get((short) 0x2e0b)) {
			throw new AuthException2(RegisterCmdResp.decodeString(""));

		} else if (!seenTags.get((short) 0x2e0e)) {
			throw new AuthException2(OmsStrings.decode(""));

		} else if (!seenTags.get((short) 0x2e0f)) {
			throw new AuthException2(RegisterCmdResp.decodeString(""));

		} else if (!seenTags.get((short) 0x2e0a)) {
			throw new AuthException2(OmsStrings.decode(""));

		} else if (!seenTags.get((short) 0x2e09)) {
			throw new AuthException2(RegisterCmdResp.decodeString(""));

		} else if (!seenTags.get((short) 0x2e0d)) {
			throw new AuthException2(OmsStrings.decode(""));

		} else if (!seenTags.get((short) 0x2e06)) {
			throw new AuthException2(RegisterCmdResp.decodeString(""));

		}

	}

}
