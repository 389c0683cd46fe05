/*
 * Drives a remote key and certificate service over a ProtocolConnection using framed messages:
 * HsmBase builders produce each request body, writeFrame sends it under a one-byte type code with
 * a two-byte length, and readFrame returns the reply body to the matching HsmBase parse method.
 * The parse methods fill inherited fields such as resultCode, lines, lineCount, statusText, value,
 * certData and keyData, which later getters and readOutputSafe read back without touching the
 * network. exchangeData, countPending and countUnmatched go through ensureInitialized, which opens
 * the channel lazily and runs the init exchange. queryStatus opens the channel itself, while
 * startSession, sendAndCheck, readOutput and installKey use the channel an earlier call left open.
 * Public int-returning methods turn exceptions into codes, -101 for IOException and -1 otherwise,
 * and the inherited mode selects the request sequence in readOutput and installKey.
 */
package com.dalleria.oms.auth.utility.crypto;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.api.dialog.samsungpass.SPassError;
import com.dalleria.oms.auth.codec.StringCodec;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class KSHsmNet extends HsmBase implements Parcelable {
    private static final String EMPTY_STRING_J = "";

    /**
     * Null until queryStatus or ensureInitialized opens it; disconnect sets it back to null so the
     * next of those calls reconnects.
     */
    private ProtocolConnection channel = null;
    private String host;
    private int port;
    /**
     * Set only by ensureInitialized and cleared only by disconnect; while true, the init exchange
     * is not repeated on the open channel.
     */
    private boolean initialized;

    private CertInfo device;
    public boolean finished;
    /**
     * Recorded by installKey in mode 1 only, after the payload check passes and before the request
     * is built; the other mode leaves it unchanged.
     */
    private String alias;

    /**
     * Each constructor overwrites this with the instance it builds, so it holds the most recently
     * constructed one.
     */
    static KSHsmNet lastInstance;

    private static final String EMPTY_STRING_I = "";

    public KSHsmNet(String host, int port, Context context) {
        super(context);
        this.host = host;
        this.port = port;
        initialized = false;
        lastInstance = this;
    }

    public KSHsmNet(String host, int port, String path, Context context) {
        super(path, context);
        this.host = host;
        this.port = port;
        initialized = false;
        lastInstance = this;
    }

    /**
     * Opens the channel if needed but does not run the init exchange, then sends the status
     * request as a type 2 frame.
     */
    public byte queryStatus() throws IOException, Exception, CryptoException {
        if (channel == null)
            channel = new ProtocolConnection(host, port);
        else
            DebugLog.logMessage(StringCodec.decode(""));

        byte[] data = buildStatusRequest();
        DebugLog.logBytes(SPassError.decode(""), data);
        writeFrame(data, 2);

        byte[] frame = readFrame();
        DebugLog.logBytes(StringCodec.decode(""), frame);
        // The status is the third byte of the reply body, so a body shorter than three bytes
        // throws ArrayIndexOutOfBoundsException to the caller.
        return frame[2];
    }

    /**
     * If no channel is open, close throws a NullPointerException that is caught and logged, and
     * the fields are left as they were.
     */
    public void disconnect() {
        try {
            channel.close();
            channel = null;
            initialized = false;
        } catch (Exception e) {
            DebugLog.logMessage(SPassError.decode(""));
        }
    }

    /**
     * Makes sure the channel is open and initialized, sends the wrapped content as a type 230
     * frame and returns the unwrapped reply; every exception reaches the caller.
     */
    public byte[] exchangeData(byte[] contentBuffer) throws IOException, Exception, CryptoException {
        ensureInitialized();

        DebugLog.logMessage(StringCodec.decode(""));
        writeFrame(wrapContent(contentBuffer), 230);

        DebugLog.logMessage(SPassError.decode(""));
        byte[] buf = unwrapContent(readFrame());
        DebugLog.logMessage(StringCodec.decode(""));

        return buf;
    }

    /**
     * Returns the nonzero code from prepareData (-1 when no list request could be built, -200 for
     * an empty reply), or else the number of loaded entries whose isStored is false. With three
     * entries of which one is stored, the result is 2.
     */
    public int countPending() {
        try {
            int result = prepareData();
            if (result != 0) {
                return result;
            }

            Vector<CertInfo> storageList = CertDirectory.loadList(this);

            int nPending = 0;
            for (int i=0; i<storageList.size(); i++) {
                CertInfo entry = storageList.elementAt(i);
                if(!entry.isStored()) {
                    nPending++;
                }
            }
            return nPending;

        } catch (CryptoException e) {
            DebugLog.logMessage(e.toString());
            return -1;
        } catch (IOException e) {
            DebugLog.logMessage(e.toString());
            return -101;
        } catch (Exception e) {
            DebugLog.logMessage(e.toString());
            return -1;
        }
    }

    /**
     * Same counting as countPending, but it is preceded by the name check, so the -50x codes
     * passed on by validateName come back unchanged instead of a count.
     */
    public int countUnmatched(String keyName) {
        try {
            int result = validateName(keyName);
            // The log line is built by string concatenation around the integer result.
            DebugLog.logMessage(SPassError.decode("")+result+StringCodec.decode(""));
            if (result != 0) {
                DebugLog.logMessage(SPassError.decode("")+result+StringCodec.decode(""));
                return result;
            }

            Vector<CertInfo> storageList = CertDirectory.loadList(this);

            int nUnmatched = 0;
            for (int i=0; i<storageList.size(); i++) {
                CertInfo entry = storageList.elementAt(i);
                if (!entry.isStored()) {
                    nUnmatched++;
                }
            }
            return nUnmatched;

        } catch (CryptoException e) {
            DebugLog.logMessage(e.toString());
            return -1;
        } catch (IOException e) {
            DebugLog.logMessage(e.toString());
            return -101;
        } catch (Exception e) {
            DebugLog.logMessage(e.toString());
            return -1;
        }
    }

    /**
     * Sends the session request as a type 102 frame on the current channel without
     * ensureInitialized; a missing channel ends in the generic catch and returns -1.
     */
    public int startSession() {
        try {
            byte[] data = buildSessionRequest();
            writeFrame(data, 102);
            return parseSessionResponse(readFrame());
        } catch (CryptoException e) {
            DebugLog.logMessage(e.toString());
            return -1;
        } catch (IOException e) {
            DebugLog.logMessage(e.toString());
            return -101;
        } catch (Exception e) {
            DebugLog.logMessage(e.toString());
            return -1;
        }
    }

    /**
     * Exceptions propagate here rather than becoming codes. writeStorage runs whatever the parsed
     * result is, and a storage failure replaces that result with -100.
     */
    public int sendAndCheck() throws IOException, Exception, CryptoException {

        byte[] data = buildSendRequest();
        writeFrame(data, 102);
        byte[] frame = readFrame();

        DebugLog.logBytes(StringCodec.decode(""), frame);
        int result = parseSendResponse(frame);
        // Storing consumes certData and keyData: on success both arrays are zeroed and the fields
        // set to null.
        if(!writeStorage()) {
            return -100;
        }
        return result;
    }

    /**
     * In mode 1 a type 103 request is sent and the parsed resultCode picks the text; in mode 2 a
     * type 10 request returns the parsed value; any other mode returns null.
     */
    public String readOutput() throws IOException, Exception, CryptoException {
        if(super.mode == 1) {
            StringBuffer buffer = new StringBuffer();

            byte[] raw = buildGenerateRequest();
            DebugLog.logError("", SPassError.decode("") + raw);
            writeFrame(raw, 103);

            raw = readFrame();
            DebugLog.logError("", StringCodec.decode("") + raw);
            parseGenerateResponse(raw);
            DebugLog.logError("", SPassError.decode("") + resultCode);

            // Codes 17 and 18 join the first lineCount entries of lines, each followed by a
            // newline; 3, 4, 19 and 20 use statusText; -1, 1 and 2 use lines[0]. Any other code
            // leaves the buffer empty, so an empty string is returned.
            switch (resultCode) {
                case 17:
                case 18:
                    for(int i = 0; i < lineCount; i++) {
                        buffer.append((new String(lines[i], SPassError.decode(""))) + '\n');
                    }
                    DebugLog.logError("", StringCodec.decode("") + lines);
                    DebugLog.logError("", SPassError.decode("") + buffer);
                    break;
                case 3:
                case 4:
                case 19:
                case 20:
                    buffer.append(new String(statusText, StringCodec.decode("")));
                    DebugLog.logError("", SPassError.decode("") + statusText);
                    DebugLog.logError("", StringCodec.decode("") + buffer);
                    break;
                case -1:
                case 1:
                case 2:
                    // Unlike the other branches, this conversion passes no charset name, so the
                    // platform default charset is used.
                    buffer.append(new String(lines[0]));
                    DebugLog.logError("", StringCodec.decode("") + lines);
                    DebugLog.logError("", SPassError.decode("") + buffer);
                    break;
            }

            return buffer.toString();
        } else if(super.mode == 2) {
            byte[] raw = buildValueRequest();
            writeFrame(raw, 10);
            raw = readFrame();
            parseValueResponse(raw);
            // The value bytes are turned into text with the platform default charset.
            return new String(value);
        }
        return null;
    }

    /**
     * Sends nothing and rebuilds text from the result of the last parse. In mode 1, codes 1 and 17
     * return null rather than text. A charset failure is logged and only that piece is left out.
     */
    public String readOutputSafe() {
        StringBuffer buffer = new StringBuffer();

        DebugLog.logError("", SPassError.decode("") + resultCode);

        if(super.mode == 1) {
            switch (resultCode) {
                case 1:
                case 17:
                    return null;
                case 18:
                    for(int i = 0; i < lineCount; i++) {
                        try {
                            buffer.append((new String(lines[i], StringCodec.decode(""))) + '\n');
                        } catch (UnsupportedEncodingException e) {
                            OnePassLogger.e("", SPassError.decode(""), e.getMessage());
                        }
                    }
                    break;
                case 3:
                case 4:
                case 19:
                case 20:
                    try {
                        buffer.append(new String(statusText, SPassError.decode("")));
                        DebugLog.logError("", StringCodec.decode("") + buffer);
                    } catch (UnsupportedEncodingException e) {
                        OnePassLogger.e("", SPassError.decode(""), e.getMessage());
                    }
                    break;
                case -1:
                case 2:
                    try {
                        buffer.append(new String(lines[0], StringCodec.decode("")));
                    } catch (UnsupportedEncodingException e) {
                        OnePassLogger.e("", SPassError.decode(""), e.getMessage());
                    }
                    DebugLog.logError("", StringCodec.decode("") + buffer);
                    break;
                default:
                    break;
            }

            DebugLog.logError("", StringCodec.decode("") + buffer.toString());
            return buffer.toString();
        } else if(super.mode == 2) {
            return new String(value);
        }
        return null;
    }


    /**
     * In mode 1 the payload check gates a single type 105 key-in exchange; otherwise a type 12
     * name exchange comes first and its parsed reply is not checked before the key-in is sent. A
     * nonzero check result is returned before anything is sent.
     */
    public int installKey(String name, byte[] content) {

        SessionStore CryptoPayloadStore = new SessionStore();
        int result;
        if(super.mode == 1) {
            try {
                int i = CryptoPayloadStore.checkEncrypt(name, content);
                DebugLog.logError(StringCodec.decode(""), SPassError.decode("")+i);
                if (i != 0)
                    return i;

                alias = name;
                byte[] data = buildKeyInRequest(name, content);
                // The caller's content array is overwritten with zeros as soon as the request is
                // built, even when building failed, so the caller cannot reuse it afterwards.
                for (int k = 0; k < content.length; k++)
                    content[k] = 0;

                // A null request means the builder refused the input; the inherited errorCode it
                // left behind is returned instead of sending.
                if (data == null) {
                    DebugLog.logError(StringCodec.decode(""), SPassError.decode("")+errorCode);
                    return errorCode;
                }
                writeFrame(data, 105);
                result = parseKeyInResponse(readFrame());
                DebugLog.logError(StringCodec.decode(""), SPassError.decode("")+result);

            } catch (CryptoException e) {
                DebugLog.logMessage(e.toString());
                return -1;
            } catch (IOException e) {
                DebugLog.logMessage(e.toString());
                return -101;
            } catch (Exception e) {
                DebugLog.logMessage(e.toString());
                return -1;
            }
        } else {
            try {
                result = CryptoPayloadStore.checkEncrypt(name, content);
                DebugLog.logError(StringCodec.decode(""), SPassError.decode("")+result);
                if (result != 0)
                    return result;

                byte[] namedata = buildNameRequest(name);
                writeFrame(namedata, 12);
                parseNameResponse(readFrame());

                // This branch has no null check on the built request; a null here fails inside
                // writeFrame and comes back as -1.
                byte[] data = buildKeyInRequest(name, content);
                for (int k = 0; k < content.length; k++)
                    content[k] = 0;

                writeFrame(data, 105);
                result = parseKeyInResponse(readFrame());
            } catch (CryptoException e) {
                DebugLog.logMessage(e.toString());
                return -1;
            } catch (IOException e) {
                DebugLog.logMessage(e.toString());
                return -101;
            } catch (Exception e) {
                DebugLog.logMessage(e.toString());
                return -1;
            }
        }

        if (result != 0) {
            DebugLog.logError(StringCodec.decode(""), SPassError.decode("")+result);
            return result;
        } else {
            return 0;
        }
    }

    /**
     * Builds the text with the platform default charset; a null statusText makes the String
     * constructor throw.
     */
    public String getStatusText() {

        return new String(statusText);
    }

    /**
     * result를 가져옴.
     *
     * @return result값.
     */
    public int getStatus() {
        DebugLog.logMessage(SPassError.decode("") + resultCode);
        return resultCode;
    }

    public byte[][] getChunks() {
        return chunks;
    }

    /**
     * Returns the inherited count field as it was last set.
     */
    public int getCount() {
        return count;
    }

    /**
     * When not yet initialized, the init exchange is sent twice in a row and both results are only
     * logged. The flag becomes true whatever those results are, but an exception leaves it false
     * so the next call tries again.
     */
    private void ensureInitialized() throws IOException, Exception, CryptoException {
        if (channel == null)
            channel = new ProtocolConnection(host, port);
        else
            DebugLog.logMessage(StringCodec.decode(""));

        if (!initialized) {
            DebugLog.logMessage(SPassError.decode(""));
            int result = sendInit();
            DebugLog.logMessage(StringCodec.decode("") + result);

            DebugLog.logMessage(SPassError.decode(""));
            result = sendInit();
            DebugLog.logMessage(StringCodec.decode("") + result);
        } else {
            DebugLog.logMessage(StringCodec.decode(""));
        }

        initialized = true;
    }

    /**
     * -101 means no init request could be built; otherwise the parsed init reply is returned.
     */
    private int sendInit() throws IOException, Exception, CryptoException {
        byte[] data = buildInitRequest();
        if (data == null)
            return -101;
        writeFrame(data, 1);

        byte[] frame = readFrame();
        return parseInitResponse(frame);
    }

    /**
     * A frame is a three-byte header (type, length high byte, length low byte) followed by that
     * many body bytes; only the body is returned and the type byte is not checked.
     */
    private byte[] readFrame() throws EOFException, IOException, Exception, CryptoException {
        int len;
        byte[] header = new byte[3];
        channel.readFully(header);

        // on this operator, headers of type 0x0F are skipped
        if( (DeviceInfo.operatorCode == 76) )
        {
            // For this operator, a header whose type byte is 0x0F is discarded and the next three
            // bytes are read as a fresh header.
            while( header[0] == 0x0F )
                channel.readFully(header);
        }

        DebugLog.logBytes(SPassError.decode(""), header);
        // The two length bytes are read as an unsigned big-endian number: header bytes 0x01 and
        // 0x02 give 1*256+2 = 258.
        len = (header[1] & 0xFF) * 256 + (header[2] & 0xFF);
        // Bodies over 8192 bytes are rejected before any allocation, so a bad header cannot force
        // a buffer of up to 65535 bytes.
        if (len <0 || len > 8192)
            throw new Exception(StringCodec.decode("") + len);

        byte[] data = new byte[len];
        channel.readFully(data);
        DebugLog.logBytes(SPassError.decode(""), data);

        DebugLog.logError("", StringCodec.decode("")+data);
        return data;	// 서버로부터 수신된 데이터(TLV 제외됨)
    }

    /**
     * Writes the header and body with a single write; only the low 16 bits of the length are kept,
     * so a 300-byte body gets length bytes 0x01 and 0x2C.
     */
    private void writeFrame(byte[] data, int type) throws IOException, CryptoException {
        byte[] frame = new byte[data.length + 3];
        frame[0] = (byte) type;
        frame[1] = (byte) ((data.length >>> 8) & 0xFF);
        frame[2] = (byte) (data.length & 0xFF);
        System.arraycopy(data, 0, frame, 3, data.length);
        channel.write(frame);
    }

    /**
     * Fetches the entry list as a type 101 exchange: -1 if no request could be built, -200 if the
     * reply body is empty, otherwise 0 after parsing.
     */
    private int prepareData() throws IOException, Exception, CryptoException {
        ensureInitialized();

        byte[] outputData = buildListRequest();
        DebugLog.logBytes(SPassError.decode(""), outputData);
        if (outputData == null)
            return -1;
        writeFrame(outputData, 101);

        byte[] frame = readFrame();
        DebugLog.logBytes(StringCodec.decode(""), frame);
        if (frame.length == 0)
            return -200;
        parseListResponse(frame);
        return 0;
    }

    private int validateName(String name) throws IOException, Exception, CryptoException {
        ensureInitialized();

        byte[] data = buildNameCheckRequest(name);
        DebugLog.logBytes(StringCodec.decode(""), data);
        if (data == null)
            return -1;
        writeFrame(data, 111);

        byte[] frame = readFrame();
        DebugLog.logBytes(SPassError.decode(""), frame);
        if (frame.length == 0)
            return -200;

        int result = parseNameCheckResponse(frame);
        // Only these six codes are passed on; any other parsed result, including other negative
        // values, is reported as 0.
        switch (result) {
            case -501: return -501;
            case -502: return -502;
            case -504: return -504;
            case -505: return -505;
            case -506: return -506;
            case -507: return -507;
        }

        return 0;
    }

    /**
     * Turns certData and keyData into two files in a per-entry directory. The subject's encoded
     * text either matches one of several fixed prefixes with a fixed parent, or is used as a new
     * directory name. Any exception is logged and reported as false.
     */
    private boolean writeStorage() throws IOException {
        try {
            CryptoPayload cryptoPayload = new CryptoPayload(certData);

            String userPrefix = new String(cryptoPayload.subject.encode());
            String parent;
            if (userPrefix.equals("")) {
                parent = "";
            } else if (userPrefix.equals("")) {
                parent = "";
            } else if (userPrefix.equals("")) {
                parent = "";
            } else if (userPrefix.equals("")) {
                parent = "";
            } else if (userPrefix.equals("")) {
                parent = "";
            } else if (userPrefix.equals("")) {
                parent = "";
            } else {
                // An unrecognised subject becomes a directory name, so it must be a single path
                // component or nothing is written.
                if (!isPathComponent(userPrefix)) {
                    return false;
                }
                parent = SPassError.decode("") + userPrefix + StringCodec.decode("") + "";
                File file = new File(SPassError.decode("") + userPrefix);
                if (!file.exists()) {
                    file.mkdir();
                }
                File file2 = new File(parent);
                if (!file2.exists()) {
                    file2.mkdir();
                }
            }
            // Reloads the directory once the parent directories exist, before the entry directory
            // is created.
            CertDirectory.reload();

            String keyPart = cryptoPayload.buildKeyPart();
            // The entry name derived from the payload goes through the same single-component check
            // as the subject.
            if (!isPathComponent(keyPart)) {
                return false;
            }
            String fullpath = parent + StringCodec.decode("") + keyPart;

            File file = new File(fullpath);
            file.mkdir();

            byte[] b1 = certData;
            byte[] b2 = keyData;
            DebugLog.logBytes("", b1);
            DebugLog.logBytes(SPassError.decode(""), b2);

            // extract b1 b2 and store to each file
            Base64Util.writeFile(fullpath + StringCodec.decode(""), b1, false);
            Base64Util.writeFile(fullpath + SPassError.decode(""), b2, false);

            // b1 and b2 are the same arrays as certData and keyData, so these loops zero the
            // stored material in place before the fields are cleared.
            for(int i=0;i< certData.length;i++)
                b1[i] = 0;
            DebugLog.logBytes("", b1);
            certData = null;
            for(int i=0;i< keyData.length;i++)
                b2[i] = 0;
            DebugLog.logBytes(StringCodec.decode(""), b2);
            keyData = null;

            return true;
        } catch (Exception ex) {
            OnePassLogger.e("", SPassError.decode(""), ex.getMessage());
        }
        return false;
    }

    /**
     * File.getName keeps only the last component, so any name containing a separator fails: "a/b"
     * gives "b", which differs from "a/b". Dot names are rejected explicitly.
     */
    private static boolean isPathComponent(String name) {
        return !name.equals(".") && !name.equals("..") && name.equals(new File(name).getName());
    }

    public CertInfo getDevice() {
        return device;
    }

    public String getKeyName() {
        return alias;
    }

    /**
     * Only reads the public finished field.
     */
    public boolean isFinished() {
        return finished;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {}

    /**
     * Parcelable implementation
     */
    public static final Parcelable.Creator<KSHsmNet> CREATOR = new KSHsmNetCreator();

}
