/*
 * Decodes a byte array of nested tag-length-value elements into a RegAssertion, where each element
 * has a 2-byte tag at its start, a 2-byte length at offset 2 and its payload from offset 4. decode
 * checks the outer tag 15873 and then walks its children through parseElement, which dispatches on
 * the tag to one parser per element type. Container parsers call parseElement again for their own
 * children and pass their tag down as the containing tag, and leaf parsers use that tag to check
 * where they sit. All parsers share tagTable, which records each tag already seen; it blocks
 * repeats during parsing and is checked for required tags once the walk ends.
 */
package com.priretec.fido.uaf.auth.assertion;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.common.Tags;
import com.priretec.fido.uaf.metadata.CodeAccuracyDescriptor;
import com.priretec.fido.uaf.metadata.MetadataTOCJwt;
import com.priretec.fido.uaf.util.TLVHelper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Instances hold per-call state in tagTable, so one decode call must finish before the results of
 * the table are meaningful; each decode call rebuilds the table.
 */
public class RegAssertionDecoder {

	/**
	 * Maps each handled tag to whether it has been parsed in the current decode call; every tag
	 * queried here is seeded in initTagTable, since get on a missing key returns null and unboxing
	 * that would throw.
	 */
	private Hashtable<Short, Boolean> tagTable;
	
	public RegAssertionDecoder() {
	
	}
	
	/**
	 * Returns the filled RegAssertion or throws AuthException on the first structural error; a
	 * null array fails with NullPointerException at the length check.
	 */
	public RegAssertion decode(byte[] aOrigin) throws AuthException {
		RegAssertion lRegAssertion = new RegAssertion();		
		int lOriginIndex = 0;		
		
		// Four bytes are the smallest input that holds a tag and a length, so the tag read below
		// cannot run past the array.
		if(aOrigin.length < 4) {
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}
		short lTag = TLVHelper.readShortFrom(aOrigin, lOriginIndex);
		if(lTag != 15873) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}
		
		initTagTable();

		int lCurrentLength = 0;
		// readLength also checks that the declared payload fits in the array; bytes after the end
		// of the outer element are never read.
		short lContainingLength = readLength(aOrigin, lOriginIndex);
		lOriginIndex += 4;
		
		// Children are parsed back to back from offset 4; each call returns its full span, header
		// included, so the sums advance to the next child.
		do {
			int lUsedLength = parseElement(lRegAssertion, aOrigin, lOriginIndex, (short) 15873);
			lOriginIndex += lUsedLength;
			lCurrentLength += lUsedLength;
		}
		while(lCurrentLength < (int) lContainingLength);
		
		// The children must end exactly at the declared length; a child whose span crosses the
		// outer end leaves the sum larger and is rejected here.
		if(lCurrentLength != (int) lContainingLength) {
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}

		// Required-tag checks run only after the whole tree is parsed, because the needed elements
		// can appear in any order.
		validateRequiredTags();
		return lRegAssertion;
	}

	/**
	 * Returns how many bytes the element at aOrgnStart takes, header included, so the caller can
	 * step to the next sibling.
	 */
	private int parseElement(RegAssertion aSection, byte[] aTlv, int aOrgnStart, short aContainingTag) throws AuthException {
		int lUsedLength;
		// The result is unused, but the call throws when the header or payload would run past the
		// array, which is the only bounds check some branches below get.
		readLength(aTlv, aOrgnStart);
		short lTag = TLVHelper.readShortFrom(aTlv, aOrgnStart);		
		// Which switch applies depends on Tags.isContainerTag; a listed tag reached through the
		// other branch falls to its default.
		if(Tags.isContainerTag(lTag)) {			
			switch (lTag) {
				case 4516:
					lUsedLength = parseLengthGroup(aSection, aTlv, aOrgnStart, aContainingTag);
					break;
				case 15875:
					lUsedLength = parseCompoundGroup(aSection, aTlv, aOrgnStart, aContainingTag);
					break;
				case 15879:
					lUsedLength = parseAssertionGroup(aSection, aTlv, aOrgnStart, aContainingTag);
					break;
				case 15880:
					lUsedLength = parseSecondaryGroup(aSection, aTlv, aOrgnStart, aContainingTag);
					break;
				// This container tag is always rejected wherever it appears.
				case 15889:			
					throw new AuthException(MetadataTOCJwt.decodeString(""));
				case 15890:
					lUsedLength = parseNestedGroup(aSection, aTlv, aOrgnStart, aContainingTag);
					break;
				// Unlisted tags are skipped by their declared length unless Tags.isCritical marks
				// them.
				default:
					lUsedLength = skipUnknownTag(lTag, TLVHelper.readShortAtIndex(aTlv, aOrgnStart + 2));					
			}
		} else {
			switch (lTag) {
				// Tags 420 and 11795 are stepped over by length, with no placement or repeat
				// checks.
				case 420:
					lUsedLength = parseLengthSkip(aTlv, aOrgnStart);
					break; 
				case 421:
					lUsedLength = parseFirstBlob(aSection, aTlv, aOrgnStart, aContainingTag);
					break;
				case 11781:
					lUsedLength = parseBlobList(aSection, aTlv, aOrgnStart, aContainingTag);
					break;
				case 11782:
					lUsedLength = parseAttestation(aSection, aTlv, aOrgnStart, aContainingTag);
					break;
				case 11785:
					lUsedLength = parseSignature(aSection, aTlv, aOrgnStart, aContainingTag);
					break;
				case 11786:
					lUsedLength = parseSignedData(aSection, aTlv, aOrgnStart, aContainingTag);
					break;
				case 11787:
					lUsedLength = parseKeyId(aSection, aTlv, aOrgnStart, aContainingTag);
					break;
				case 11788:
					lUsedLength = parseExtension(aSection, aTlv, aOrgnStart, aContainingTag);
					break;
				case 11789:
					lUsedLength = parseTimestamps(aSection, aTlv, aOrgnStart, aContainingTag);
					break;
				case 11790:
					lUsedLength = parseAuthenticatorInfo(aSection, aTlv, aOrgnStart, aContainingTag);
					break;
				case 11795:
					lUsedLength = parseLengthSkip(aTlv, aOrgnStart);
					break; 
				case 11796:
					lUsedLength = parseTagGroup(aSection, aTlv, aOrgnStart, aContainingTag);
					break;
				default:
					lUsedLength = skipUnknownTag(lTag, TLVHelper.readShortAtIndex(aTlv, aOrgnStart + 2));
			}
		}

		return lUsedLength;			
	}
	
	/**
	 * Accepts this element only directly inside a 4516 group and stores its payload as the blob.
	 */
	private int parseFirstBlob(RegAssertion aSection, byte[] aTlv, int aOrgnStart, short aContainingTag) throws AuthException {
		int lUsedLength;
		if(aContainingTag != 4516) {
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}
		short lBlobLength = TLVHelper.readShortAtIndex(aTlv, aOrgnStart + 2);
		byte[] lBlob = TLVHelper.copyRange(aTlv, aOrgnStart + 4, lBlobLength);
		// Only the first occurrence is stored; later ones are skipped
		if(!tagTable.get((short) 421)) 
		{
			aSection.setBlob(lBlob);			
			tagTable.put((short) 421, true);
		} 		
		// For a payload of 6 bytes the element spans 4 + 6 = 10 bytes.
		lUsedLength = 4 + (int) lBlobLength;
		return lUsedLength;
	}
	
	/**
	 * Group 11796 may sit under any parent and appear once; its children are parsed with 11796 as
	 * their containing tag.
	 */
	private int parseTagGroup(RegAssertion aSection, byte[] aTlv, int aOrgnStart, short aContainingTag) throws AuthException {
		int lUsedLength;
		if(tagTable.get((short) 11796)) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}
		
		short lDataLength = TLVHelper.readShortAtIndex(aTlv, aOrgnStart + 2);
		int lCurrentLength = 0;
		int lChildStart = aOrgnStart + 4;
		// A declared length of zero still parses one child, whose span of at least 4 bytes then
		// fails the equality check below.
		do {			
			int lUsedLength2 = parseElement(aSection, aTlv, lChildStart, (short) 11796);
			lChildStart += lUsedLength2;
			lCurrentLength += lUsedLength2;
		}
		while(lCurrentLength < (int) lDataLength);
		
		// The group is marked as seen only after all of its children parse and fill the exact
		// declared length.
		if(lCurrentLength != (int) lDataLength) {
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}
		else {		
			tagTable.put((short) 11796, true);
		}
		lUsedLength = 4 + (int) lDataLength;
		return lUsedLength;
	}
	
	/**
	 * Group 15890 follows the same rules as 11796: any parent, once only, children must fill its
	 * length exactly.
	 */
	private int parseNestedGroup(RegAssertion aSection, byte[] aTlv, int aOrgnStart, short aContainingTag) throws AuthException {
		int lUsedLength;
		if(tagTable.get((short) 15890)) {
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}
		
		short lDataLength = TLVHelper.readShortAtIndex(aTlv, aOrgnStart + 2);
		int lCurrentLength = 0;
		int lChildStart = aOrgnStart + 4;
		do {			
			int lUsedLength2 = parseElement(aSection, aTlv, lChildStart, (short) 15890);
			lChildStart += lUsedLength2;
			lCurrentLength += lUsedLength2;
		}
		while(lCurrentLength < (int) lDataLength);
		
		if(lCurrentLength != (int) lDataLength) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}
		else {			
			tagTable.put((short) 15890, true);
		}
		
		lUsedLength = 4 + (int) lDataLength;
		return lUsedLength;
	}
	
	/**
	 * Group 4516 has no placement check; it is the only parent that parseFirstBlob accepts.
	 */
	private int parseLengthGroup(RegAssertion aSection, byte[] aTlv, int aOrgnStart, short aContainingTag) throws AuthException {
		int lUsedLength;
		if(tagTable.get((short) 4516)) {
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}
		
		short lDataLength = TLVHelper.readShortAtIndex(aTlv, aOrgnStart + 2);
		int lCurrentLength = 0;
		int lChildStart = aOrgnStart + 4;
		do {			
			int lUsedLength2 = parseElement(aSection, aTlv, lChildStart, (short) 4516);
			lChildStart += lUsedLength2;
			lCurrentLength += lUsedLength2;
		}
		while(lCurrentLength < (int) lDataLength);
		
		if(lCurrentLength != (int) lDataLength) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}	
		else {			
			tagTable.put((short) 4516, true);
		}
		
		lUsedLength = 4 + (int) lDataLength;
		return lUsedLength;
	}
	
	/**
	 * Reads a fixed 7-byte payload found only inside group 15875: a 2-byte version at offset 4, a
	 * 1-byte mode at 6, and two 2-byte algorithm values at 7 and 9, so 2 + 1 + 2 + 2 = 7.
	 */
	private int parseAuthenticatorInfo(RegAssertion aSection, byte[] aTlv, int aOrgnStart, short aContainingTag) throws AuthException {		
		int lUsedLength;
		if(tagTable.get((short) 11790)) {
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}
		
		if(aContainingTag != 15875) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}
		
		short lDataLength = TLVHelper.readShortAtIndex(aTlv, aOrgnStart + 2);
		// Any other length would shift or cut the fixed fields read below, so it is rejected.
		if(lDataLength != 7) {
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}		
		
		aSection.setAuthenticatorVersion(TLVHelper.readShortAt(aTlv, aOrgnStart + 1 + 2 + 1));
		aSection.setAuthenticationMode(aTlv[aOrgnStart + 1 + 2 + 2 + 1]);
		aSection.setSignatureAlgorithm(TLVHelper.readShortAt(aTlv, aOrgnStart + 1 + 2 + 2 + 1 + 1));
		aSection.setPublicKeyAlgorithm(TLVHelper.readShortAt(aTlv, aOrgnStart + 1 + 2 + 2 + 1 + 1 + 2));
		
		// Used length is 4 + 7 = 11 bytes.
		tagTable.put((short) 11790, true);
		lUsedLength = 4 + (int) lDataLength;
		return lUsedLength;
	}
	
	/**
	 * Accepts the key id only inside group 15875 and only once; the payload must be exactly 9
	 * bytes and is copied whole.
	 */
	private int parseKeyId(RegAssertion aSection, byte[] aTlv, int aOrgnStart, short aContainingTag) throws AuthException {
		int lUsedLength;
		if(tagTable.get((short) 11787)) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}
		
		if(aContainingTag != 15875){
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}
		
		short lDataLength = TLVHelper.readShortAtIndex(aTlv, aOrgnStart + 2);			
		if(lDataLength != 9) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}		
		
		aSection.setKeyId(TLVHelper.copyRange(aTlv, aOrgnStart + 4, lDataLength)); 
		
		tagTable.put((short) 11787, true);
		lUsedLength = 4 + (int) lDataLength;
		return lUsedLength;
	}

	/**
	 * Reads two 4-byte integers from an 8-byte payload inside group 15875: the sign counter at
	 * offset 4 and the registration counter at offset 8.
	 */
	private int parseTimestamps(RegAssertion aSection, byte[] aTlv, int aStartOrgn, short aContainingTag) throws AuthException {
		int lUsedLength;
		if(tagTable.get((short) 11789)) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}
		
		if(aContainingTag != 15875){
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}
		
		int lDataLength = TLVHelper.readShortAtIndex(aTlv, aStartOrgn + 2);
		if(lDataLength != 8) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}	
		
		aSection.setSignCounter(TLVHelper.readIntAt(aTlv, aStartOrgn + 1 + 2 + 1));
		aSection.setRegCounter(TLVHelper.readIntAt(aTlv, aStartOrgn + 1 + 2 + 1 + 4));
		
		tagTable.put((short) 11789, true);
		lUsedLength = 4 + lDataLength;
		return lUsedLength;
	}
	
	/**
	 * Copies a payload of any length that passed readLength; only placement inside 15875 and a
	 * single occurrence are checked.
	 */
	private int parseSignedData(RegAssertion aSection, byte[] aTlv, int aStartOrgn, short aContainingTag) throws AuthException {
		int lUsedLength;
		if(tagTable.get((short) 11786)) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}
		
		if(aContainingTag != 15875){
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}
		
		short lDataLength = TLVHelper.readShortAtIndex(aTlv, aStartOrgn + 2);
		aSection.setSignedData(TLVHelper.copyRange(aTlv, aStartOrgn + 4, lDataLength)); 
		
		tagTable.put((short) 11786, true);
		lUsedLength = 4 + lDataLength;
		return lUsedLength;
	}
	
	/**
	 * Same rules as the signed-data element: inside 15875, once only, payload copied as is.
	 */
	private int parseSignature(RegAssertion aSection, byte[] aTlv, int aStartOrgn, short aContainingTag) throws AuthException {
		int lUsedLength;
		if(tagTable.get((short) 11785)) {
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}
		
		if(aContainingTag != 15875){
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}
		
		short lDataLength = TLVHelper.readShortAtIndex(aTlv, aStartOrgn + 2);		
		aSection.setSignature(TLVHelper.copyRange(aTlv, aStartOrgn + 4, lDataLength));		
		
		tagTable.put((short) 11785, true);
		lUsedLength = 4 + lDataLength;
		return lUsedLength;
	}
	
	/**
	 * Group 15879 must sit directly in the outer 15873 element and excludes group 15880; whichever
	 * appears first wins and the other throws.
	 */
	private int parseAssertionGroup(RegAssertion aSection, byte[] aTlv, int aStartOrgn, short aContainingTag) throws AuthException {
		int lUsedLength;
		if(tagTable.get((short) 15880)) {
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}
		else if(tagTable.get((short) 15879)) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}
		
		if(aContainingTag != 15873){
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}
		
		int lDataLength = TLVHelper.readShortAtIndex(aTlv, aStartOrgn + 2);
		int lCurrentLength = 0;
		int lChildStart = aStartOrgn + 4;
		do {			
			int lUsedLength2 = parseElement(aSection, aTlv, lChildStart, (short) 15879);
			lChildStart += lUsedLength2;
			lCurrentLength += lUsedLength2;
		}
		while(lCurrentLength < (int) lDataLength);
		
		if(lCurrentLength != (int) lDataLength) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		} else {
		
			// The flag is set only after the children validate, so a failed group leaves the
			// assertion unchanged on that point.
			aSection.setFullAttestation(true);
			tagTable.put((short) 15879, true);
		}
		
		lUsedLength = 4 + lDataLength;
		return lUsedLength;
	}
	
	/**
	 * Mirror of the 15879 parser for group 15880; it records the opposite flag value, and
	 * validateRequiredTags later forbids 11781 under it.
	 */
	private int parseSecondaryGroup(RegAssertion aSection, byte[] aTlv, int aStartOrgn, short aContainingTag) throws AuthException {
		int lUsedLength;
		if(tagTable.get((short) 15879)) {
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}
		else if(tagTable.get((short) 15880)) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}
		
		if(aContainingTag != 15873){
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}
				
		int lDataLength = TLVHelper.readShortAtIndex(aTlv, aStartOrgn + 2);
		int lCurrentLength = 0;
		int lChildStart = aStartOrgn + 4;
		do {			
			int lUsedLength2 = parseElement(aSection, aTlv, lChildStart, (short) 15880);
			lChildStart += lUsedLength2;
			lCurrentLength += lUsedLength2;
		}
		while(lCurrentLength < (int) lDataLength);
		
		if(lCurrentLength != (int) lDataLength) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}
		else {		
			aSection.setFullAttestation(false);
			tagTable.put((short) 15880, true);
		}
		
		lUsedLength = 4 + (int) lDataLength;
		return lUsedLength;
	}
	
	/**
	 * Group 15875 must be a direct child of 15873 and holds most leaf elements, which check that
	 * this is their containing tag.
	 */
	private int parseCompoundGroup(RegAssertion aSection, byte[] aTlv, int aOrgnStart, short aContainingTag) throws AuthException {
		int lUsedLength;
		if(tagTable.get((short) 15875)) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}
		
		if(aContainingTag != 15873) 
		{
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}
		
		short lDataLength = TLVHelper.readShortAtIndex(aTlv, aOrgnStart + 2);
		int lCurrentLength = 0;
		int lChildStart = aOrgnStart + 4;
		do {			
			int lUsedLength2 = parseElement(aSection, aTlv, lChildStart, (short) 15875);
			lChildStart += lUsedLength2;
			lCurrentLength += lUsedLength2;
		}
		while(lCurrentLength < (int) lDataLength);
		
		if(lCurrentLength != (int) lDataLength) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}
		else {		
			// The raw copy below is taken only after the children fill the exact length, so it
			// always matches a fully parsed group.
			tagTable.put((short) 15875, true);
		}
		
		lUsedLength = 4 + (int) lDataLength;
		// The whole element, header included, is kept as raw bytes
		aSection.setRawCompoundGroup(TLVHelper.copyRange(aTlv, aOrgnStart, lUsedLength));
		return lUsedLength;
	}
	
	/**
	 * Collects a run of adjacent 11781 elements inside group 15879 into one array and returns
	 * their combined span; two entries of 3 and 5 bytes give 7 + 9 = 16.
	 */
	private int parseBlobList(RegAssertion aSection, byte[] aTlv, int aStartOrgn, short aContainingTag) throws AuthException {
		int lUsedLength;
		if(tagTable.get((short) 11781)) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}
		
		if(aContainingTag != 15879)
		{
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}
		
		int lBlobsLength = 0;
		List<byte[]> lCryptoBlobs = new ArrayList<byte[]>();
		// Consecutive elements with the same tag are collected into one list
		while(true) {
			// Each entry is bounds-checked by readLength, since only the first one passed through
			// parseElement's check.
			int lEntryLength = readLength(aTlv, aStartOrgn);
			byte[] lBlob = TLVHelper.copyRange(aTlv, aStartOrgn + 1 + 2 + 1, lEntryLength);
			lCryptoBlobs.add(lBlob);
			int lBlobLength = 4 + lEntryLength;
			lBlobsLength += lBlobLength;
			aStartOrgn += lBlobLength;
			// The run stops at the array end or at the first different tag; it does not know where
			// the parent group ends, so the parent's exact-length check is what rejects a run
			// crossing that end.
			if(aStartOrgn + 2 > aTlv.length){ 
				break;
			}
			if(TLVHelper.readShortFrom(aTlv, aStartOrgn) != 11781) {
				break;
			}
		}
		
		byte[][] lCryptoBlobArr = new byte[lCryptoBlobs.size()][];
		lCryptoBlobs.toArray(lCryptoBlobArr);
		
		aSection.setCryptoBlobs(lCryptoBlobArr);
		tagTable.put((short) 11781, true);
		// Returning the whole run's span makes the parent skip every entry collected here in one
		// step.
		lUsedLength = lBlobsLength;
		return lUsedLength;
	}
	
	/**
	 * Extension payload is copied as is, once, and only inside group 15875; validateRequiredTags
	 * also makes it mandatory.
	 */
	private int parseExtension(RegAssertion aSection, byte[] aTlv, int aStartOrgn, short aContainingTag) throws AuthException {
		int lUsedLength;
		if(tagTable.get((short) 11788)) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}
		
		if(aContainingTag != 15875) 
		{
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}
		
		short lDataLength = TLVHelper.readShortAtIndex(aTlv, aStartOrgn + 2);
		aSection.setExtension(TLVHelper.copyRange(aTlv, aStartOrgn + 4, lDataLength));
		
		tagTable.put((short) 11788, true);
		lUsedLength = 4 + (int) lDataLength;
		return lUsedLength;
	}
	
	/**
	 * Attestation payload may sit under either 15879 or 15880, but only once in total across both.
	 */
	private int parseAttestation(RegAssertion aSection, byte[] aTlv, int aStartOrgn, short aContainingTag) throws AuthException {
		int lUsedLength;
		if(tagTable.get((short) 11782)) {
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}
		
		if(aContainingTag != 15879 && aContainingTag != 15880)
		{
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}
		
		short lDataLength = TLVHelper.readShortAtIndex(aTlv, aStartOrgn + 2);
		aSection.setAttestation(TLVHelper.copyRange(aTlv, aStartOrgn + 4, lDataLength));
		
		tagTable.put((short) 11782, true);
		lUsedLength = 4 + (int) lDataLength;
		return lUsedLength;
	}
	
	/**
	 * Returns the span of an element that is not handled, 4 + its length; a length of 10 gives 14.
	 */
	private int skipUnknownTag(short tag, short lDataLength) throws AuthException {		
		// The exception text includes the tag number between two decoded message parts.
		if(Tags.isCritical(tag)) {
			throw new AuthException(MetadataTOCJwt.decodeString("") + tag + CodeAccuracyDescriptor.decodeString(""));
		}
		
		int lUsedLength = 4 + (int) lDataLength;
		return lUsedLength;
	}
	
	/**
	 * Validates the header at aOrgnStart and returns its payload length; for offset 6 in a 20-byte
	 * array, a length of 12 gives 6 + 4 + 12 = 22 > 20 and throws.
	 */
	private short readLength(byte[] aTlv, int aOrgnStart) throws AuthException {
		if(aOrgnStart < 0 || aOrgnStart + 4 > aTlv.length) {
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}
		short lDataLength = TLVHelper.readShortAtIndex(aTlv, aOrgnStart + 2);
		// A negative short, meaning a length with its high bit set, is rejected, so payloads are
		// at most 32767 bytes.
		if(lDataLength < 0 || aOrgnStart + 4 + (int) lDataLength > aTlv.length) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}
		return lDataLength;
	}
	
	/**
	 * Does no bounds check of its own and relies on the readLength call at the start of
	 * parseElement.
	 */
	private int parseLengthSkip(byte[] aTlv, int aOrgnStart) {
		short lDataLength = TLVHelper.readShortAtIndex(aTlv, aOrgnStart + 2);
		int lUsedLength = 4 + (int) lDataLength;
		return lUsedLength;		
	}

	/**
	 * Builds a fresh table with every handled tag marked unseen, so no state carries over from an
	 * earlier decode call.
	 */
	private void initTagTable() {
		tagTable = new Hashtable<Short, Boolean>();
		tagTable.put((short) 15875, false);
		tagTable.put((short) 11787, false);
		tagTable.put((short) 11790, false);
		tagTable.put((short) 11786, false);
		tagTable.put((short) 11785, false);
		tagTable.put((short) 11789, false);
		tagTable.put((short) 11788, false);
		tagTable.put((short) 15879, false);
		tagTable.put((short) 11782, false);
		tagTable.put((short) 11781, false);
		tagTable.put((short) 15880, false);
		tagTable.put((short) 15890, false);
		tagTable.put((short) 11796, false);
		tagTable.put((short) 4516, false);
		tagTable.put((short) 421, false);
	}
	
	/**
	 * Throws for the first missing requirement in a fixed order, so the message reflects only that
	 * one.
	 */
	private void validateRequiredTags() throws AuthException {
		if(tagTable.get((short) 15875) == false) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}
		if(tagTable.get((short) 11787) == false) {
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}
		else if(tagTable.get((short) 11790) == false) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}
		else if(tagTable.get((short) 11786) == false) {
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}
		else if(tagTable.get((short) 11785) == false) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}
		else if(tagTable.get((short) 11789) == false) {
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}
		else if(tagTable.get((short) 11788) == false) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}
		else if(tagTable.get((short) 11782) == false) {
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}
		else if(tagTable.get((short) 15879) == false && tagTable.get((short) 15880) == false) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}
		else if(tagTable.get((short) 15879) && tagTable.get((short) 11781) == false) {
			throw new AuthException(MetadataTOCJwt.decodeString(""));
		}
		else if(tagTable.get((short) 15880) && tagTable.get((short) 11781)) {
			throw new AuthException(CodeAccuracyDescriptor.decodeString(""));
		}
	}
}
