/*
 * Groups raw key bytes into header, body and footer arrays plus an int of flags, as a mutable bean
 * with a toString for display.
 */
package com.dalleria.oms.auth.database;

import com.dalleria.oms.auth.command.GetInfoCommand;
import com.dalleria.oms.auth.utility.crypto.PasswordCipher;

import java.util.Arrays;

public class RawKeyData {
    private byte[] header;
    private int flags;
    private byte[] body;
    private byte[] footer;

    @Override
    public String toString() {
        // The output alternates separators from two decode helpers with the fields in the order
        // header, body, footer, flags, which differs from declaration order; unset arrays print as
        // null through Arrays.toString.
        return new StringBuilder().insert(0, GetInfoCommand.decode("")).append(Arrays.toString(header)).append(PasswordCipher.decode("")).append(Arrays.toString(body)).append(GetInfoCommand.decode("")).append(Arrays.toString(footer)).append(PasswordCipher.decode("")).append(flags).append(GetInfoCommand.decode("")).toString();
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setHeader(byte[] header) {
        this.header = header;
    }

    public byte[] getFooter() {
        return footer;
    }

    public void setFooter(byte[] footer) {
        this.footer = footer;
    }

    public byte[] getHeader() {
        return header;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public byte[] getBody() {
        return body;
    }
}
