/*
 * Encodes and decodes a binary frame made of three parts. First comes a 4-byte prefix holding the
 * marker 10251 and a length. Next is a 13-byte header with a timestamp, a sequence and five
 * single-byte fields. Last come zero or more 6-byte entries of three shorts each. parse builds a
 * new instance from a byte array through the setters, and toBytes writes the fields back at the
 * same offsets, storing size() as the length.
 */
package com.dalleria.oms.auth.command;

import com.priretec.fido.auth.bytes.ByteArrayUtil;
import com.priretec.fido.auth.model.AuthException2;
import com.dalleria.oms.auth.utility.crypto.SecureSession;
import com.dalleria.oms.auth.register.MessageStrings;

import java.util.Arrays;

public class MessageBlock {
    private byte mode;
    /**
     * Null when the frame has no entries. parse never yields an empty array, and size and toBytes
     * treat null as zero entries.
     */
    private ShortTriple[] entries;
    private int timestamp;
    private int sequence;
    private byte status;
    private byte kind;
    private byte type;
    private byte option;

    /**
     * The stored length counts only the bytes after the 4-byte prefix. For example, a length of 25
     * means 13 header bytes plus two entries, read at offsets 17 and 23.
     */
    public static MessageBlock parse(byte[] packet) throws AuthException2 {
        try {
            MessageBlock command = new MessageBlock();
            if (packet == null) {
                throw new AuthException2();
            }
            if (ByteArrayUtil.readShortAtChecked(packet, 0) != 10251) {
                throw new AuthException2();
            }
            short frameLen = ByteArrayUtil.readShortAt(packet, 2);
            command.setTimestamp(ByteArrayUtil.readIntAt(packet, 4));
            command.setSequence(ByteArrayUtil.readIntAt(packet, 8));
            command.setType(packet[12]);
            command.setMode(packet[13]);
            command.setStatus(packet[14]);
            command.setOption(packet[15]);
            command.setKind(packet[16]);
            short offset = 4;
            // The sum is 13, the header length: two ints plus five single bytes. A frame of
            // exactly that length carries no entries.
            if (frameLen == (short) (offset + 4 + 1 + 1 + 1 + 1 + 1)) {
                command.setEntries(null);
                return command;
            }
            int totalLen = frameLen - (short) (offset + 4 + 1 + 1 + 1 + 1 + 1);
            // Rejects lengths that cannot hold whole entries. A length below 13 gives a negative
            // remainder, and a length of 20 leaves 7 bytes, which is not a multiple of 6.
            if (totalLen < 0 || totalLen % 6 != 0) {
                throw new AuthException2();
            }
            int pairNum = totalLen / 6;
            ShortTriple[] entries = new ShortTriple[pairNum];
            int off = 17;
            // Only pairNum entries are read, so any bytes in the array past them are ignored.
            for (int i = 0; i < pairNum; i++) {
                ShortTriple entry = new ShortTriple();
                entry.setFirst(Short.valueOf(ByteArrayUtil.readShortAtOrThrow(packet, off)));
                entry.setSecond(Short.valueOf(ByteArrayUtil.readShortAtOrThrow(packet, off + 2)));
                entry.setThird(ByteArrayUtil.readShortAtOrThrow(packet, off + 4));
                off += 6;
                entries[i] = entry;
            }
            command.setEntries(entries);
            return command;
        } catch (IndexOutOfBoundsException e) {
            throw new AuthException2();
        }
    }

    /**
     * Gives the length stored in the frame, excluding the 4-byte prefix: 13 header bytes plus 6
     * per entry. Three entries give 31.
     */
    int size() {
        int len = 13;
        if (this.entries != null) {
            return len + entries.length * 6;
        }
        return len;
    }

    public byte[] toBytes() throws AuthException2 {
        try {
            // The buffer adds the 4 prefix bytes to size(), matching the layout parse reads. Two
            // entries give a 29-byte array.
            byte[] packet = new byte[size() + 4];
            short offset = 0;
            ByteArrayUtil.writeShortAtOrThrow((short) 10251, packet, offset);
            ByteArrayUtil.writeShortAtChecked((short) size(), packet, 2);
            ByteArrayUtil.writeIntAt(this.timestamp, packet, 4);
            ByteArrayUtil.writeIntAt(this.sequence, packet, 8);
            packet[12] = type;
            packet[13] = this.mode;
            packet[14] = status;
            packet[15] = option;
            packet[16] = kind;
            // With null entries the frame ends after the header and its stored length is 13, so
            // parse restores null.
            if (this.entries == null) {
                return packet;
            }
            int off = 17;
            int i = 0;
            while (i < this.entries.length) {
                ByteArrayUtil.writeShortAt(this.entries[i].getFirst(), packet, off);
                ByteArrayUtil.writeShortAt(this.entries[i].getSecond(), packet, off + 2);
                ByteArrayUtil.writeShortAt(this.entries[i].getThird(), packet, off + 4);
                off += 6;
                i++;
            }
            return packet;
        } catch (IndexOutOfBoundsException e) {
            throw new AuthException2();
        }
    }

    @Override
    public String toString() {
        return MessageStrings.decode("") + this.timestamp + SecureSession.decodeString("") + this.sequence + MessageStrings.decode("") + this.type + SecureSession.decodeString("") + this.mode + MessageStrings.decode("") + this.status + SecureSession.decodeString("") + this.option + MessageStrings.decode("") + this.kind + SecureSession.decodeString("") + Arrays.toString(this.entries) + MessageStrings.decode("");
    }

    public byte getKind() {
        return kind;
    }

    public int getSequence() {
        return sequence;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setEntries(ShortTriple[] entries) {
        this.entries = entries;
    }

    public ShortTriple[] getEntries() {
        return entries;
    }

    public byte getStatus() {
        return status;
    }

    public void setOption(byte option) {
        this.option = option;
    }

    public byte getOption() {
        return option;
    }

    public void setKind(byte kind) {
        this.kind = kind;
    }

    public byte getType() {
        return type;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public byte getMode() {
        return mode;
    }

    public void setType(byte type) {
        this.type = type;
    }
}
