/*
 * Carries a header's length, status, flags, sequence number and data as plain mutable fields with
 * getters and setters. toString joins labels from the Version and ChannelException decoders with
 * the field values. Nothing checks that length matches the data.
 */
package com.dalleria.oms.auth.database;

import com.dalleria.oms.asm.command.Version;
import com.dalleria.oms.auth.utility.crypto.ChannelException;

import java.util.Arrays;

public class ProtocolHeader {

	public short getFlags() {
		return flags;
	}

	public void setFlags(short flags) {
		this.flags = flags;
	}

	public short getLength() {
		return length;
	}

	public void setLength(short length) {
		this.length = length;
	}

	/**
	 * length, status and flags are 16-bit shorts, so values above 32767 read back as negative;
	 * sequenceNumber uses a full int.
	 */
	private short length;

	private short status;

	private int sequenceNumber;

	private short flags;

	private byte[] data;

	public int getSequenceNumber() {
		return sequenceNumber;
	}

	public short getStatus() {
		return status;
	}

	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public void setStatus(short status) {
		this.status = status;
	}

	/**
	 * The caller's array is stored itself, not a copy.
	 */
	public void setData(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}

	@Override
	public String toString() {
		return Version.decodeString("")
				+ Arrays.toString(data) + ChannelException.decode("")
				+ sequenceNumber + Version.decodeString("") + flags
				+ ChannelException.decode("") + status
				+ Version.decodeString("") + length
				+ ChannelException.decode("");
	}

}
