/*
 * Fetches a certificate from a server over a ProtocolConnection using framed packets, then writes
 * the received certificate and key bytes into a directory chosen by issuer name. open() creates
 * the connection lazily and runs a hello handshake through transact(), and both readCert() and
 * registerCert() call it before exchanging their own typed packets. Every packet goes through
 * writePacket and readPacket, which share one 3-byte header format. The cleanupPending flag is set
 * when open() creates a connection, and the error paths check it to decide whether to close the
 * channel. installCert writes the inherited certBytes and keyBytes buffers to files, then zeroes
 * and drops them.
 */
package com.dalleria.oms.auth.utility.crypto;

import android.content.Context;
import android.os.Environment;

import com.dalleria.oms.auth.database.ConfigColumns;
import com.dalleria.oms.auth.database.TokenRecord;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

public class CertLoader extends CertChannelBase {
    /**
     * Null until open() first runs; closeChannel dereferences it, so it needs open() to have
     * created the connection first.
     */
    private ProtocolConnection connection;

    private String serverName;

    private int serverPort;

    private String token;

    private int timeout;

    private Context context;

    /**
     * Holds the handshake result, or in registerCert the load result or one of the negative codes
     * -207 to -210.
     */
    private int resultCode;

    /**
     * Becomes true when open() creates the connection; readCert clears it before closing, so its
     * error paths close the channel at most once.
     */
    private boolean cleanupPending;

    private boolean busy;

    /**
     * Once true, open() skips the handshake.
     */
    private boolean initialized;

    private static final String empty = "";

    /**
     * Lets the base class resolve its own host from the context; this constructor only stores the
     * connection settings.
     */
    public CertLoader(String serverName, int serverPort, String token,
            int timeout, Context context) {
        super(context);
        this.context = context;
        this.serverName = serverName;
        this.serverPort = serverPort;
        this.token = token;
        this.timeout = timeout;
    }

    /**
     * Same as the other constructor, except the explicit host goes to the base class.
     */
    public CertLoader(String host, String serverName, int serverPort,
            String token, int timeout, Context context) {
        super(host, context);
        this.context = context;
        this.serverName = serverName;
        this.serverPort = serverPort;
        this.token = token;
        this.timeout = timeout;
    }

    /**
     * Reads a 3-byte header and then exactly the announced number of body bytes. The type byte
     * hdr[0] is not checked here; callers interpret the body.
     */
    private byte[] readPacket() throws EOFException, IOException, Exception,
            CryptoException {
        final byte[] hdr = new byte[3];

        connection.read(hdr);

        // Big-endian 16-bit length, e.g. header bytes 0x02 0x01 0x00 give 1*256 + 0 = 256 body
        // bytes; anything above 8192 is rejected before allocating.
        final int len = (hdr[1] & 0xFF) * 256 + (hdr[2] & 0xFF);
        if ((len < 0) || (len > 8192)) {
            throw new Exception(TokenRecord.flipCharCodes(empty) + len);
        }

        final byte[] res = new byte[len];

        connection.read(res);

        return res;
    }

    // Packet layout: one type byte, a big-endian 16-bit length, then the data.
    private void writePacket(final byte[] data, final int packetType)
            throws IOException, Exception, CryptoException {
        // Example: a 300-byte body of type 101 becomes 303 bytes starting 0x65 0x01 0x2C.
        final byte[] packet = new byte[data.length + 3];
        packet[0] = (byte) packetType;
        final int len = data.length;
        packet[1] = (byte) ((len >>> 8) & 0xFF);
        packet[2] = (byte) (len & 0xFF);
        System.arraycopy(data, 0, packet, 3, data.length);
        connection.write(packet);
    }

    /**
     * One round trip: a hello packet of type 1 out, one packet back, and handleResponse turns the
     * reply into a status code.
     */
    public int transact() throws IOException, Exception, CryptoException {
        final byte[] handshakePkt = buildHelloRequest();
        writePacket(handshakePkt, 1);
        final byte[] response = readPacket();
        return handleResponse(response);
    }

    /**
     * Sets up the connection and handshake only when they are missing, so callers can invoke it
     * before every operation.
     */
    public void open() throws IOException, Exception, CryptoException {
        if (connection == null) {
            connection = new ProtocolConnection(serverName, serverPort, token,
                    timeout);
            setCleanupPending(true);
        }
        if (!initialized) {
            resultCode = transact();
            // A -100 status gets exactly one retry; its result is kept but does not itself set
            // initialized here.
            if (resultCode == -100) {
                resultCode = transact();
            } else if (resultCode > 0) {
                initialized = true;
            }
        }
        // Runs whatever the handshake returned, so later calls never repeat the handshake on this
        // instance.
        initialized = true;
    }

    /**
     * Sends a certificate request (type 101), decodes the payload of the reply as a String with
     * the platform charset, then sends a close request (type 103) before returning. On any
     * exception it closes the channel if cleanupPending is set and returns null.
     */
    public String readCert() throws CryptoException {
        DebugLog.logError(empty, TokenRecord.flipCharCodes(empty));
        // Fails fast when external storage is not in the expected state, before any network
        // traffic.
        if (!Environment.getExternalStorageState().equals(
                ConfigColumns.flipCharCodes(empty))) {
            throw new CryptoException(TokenRecord.flipCharCodes(empty));
        }
        DebugLog.logError(empty, ConfigColumns.flipCharCodes(empty));
        try {
            DebugLog.logMessage(TokenRecord.flipCharCodes(empty));
            open();
            DebugLog.logMessage(ConfigColumns.flipCharCodes(empty));
            final byte[] openCert = buildCertRequest();
            writePacket(openCert, 101);
            DebugLog.logMessage(TokenRecord.flipCharCodes(empty));
            final byte[] response = readPacket();
            final byte[] responseData = extractPayload(response);
            final String certData = new String(responseData);
            DebugLog.logMessage(ConfigColumns.flipCharCodes(empty) + certData);
            initialized = true;
            DebugLog.logMessage(TokenRecord.flipCharCodes(empty));
            final byte[] closePkt = buildCloseRequest();
            writePacket(closePkt, 103);
            DebugLog.logMessage(ConfigColumns.flipCharCodes(empty));
            return certData;
        } catch (final IOException e) {
            if (cleanupPending) {
                cleanupPending = false;
                closeChannel();
            }
        } catch (final CryptoException e) {
            if (cleanupPending) {
                cleanupPending = false;
                closeChannel();
            }
        } catch (final Exception e) {
            if (cleanupPending) {
                cleanupPending = false;
                closeChannel();
            }
        }
        return null;

    }

    /**
     * Returns -207 if the connection or handshake fails. Otherwise it reads one packet the server
     * sends unprompted, stores it, sends a load request (type 105) and reads the reply. It then
     * installs the certificate. Failed installs give -208, I/O errors give -208 or -209 depending
     * on cleanupPending, and other errors give -210.
     */
    public int registerCert() {
        boolean result = false;

        try {
            open();
        } catch (final Exception e) {
            return -207;
        }
        try {
            setBusy(true);
            // No request precedes this read, so the server must speak first once the handshake is
            // done.
            byte[] signBytes = readPacket();
            storeResponse(signBytes);
            writePacket(buildLoadRequest(), 105);
            signBytes = readPacket();
            resultCode = handleLoadResponse(signBytes);

            // installCert catches its own errors and reports them only through this boolean.
            result = installCert();

            if (result == false) {
                return -208;
            }
            return resultCode;
        } catch (final IOException e) {
            if (cleanupPending) {
                resultCode = -208;
            } else {
                resultCode = -209;
            }

        } catch (final Exception e) {

            this.resultCode = -210;
        } finally {
            // The finally block also runs on the success returns, so a connection created by
            // open() is closed after every call; cleanupPending itself is not reset here.
            if (cleanupPending) {
                closeChannel();
            }
        }
        return resultCode;
    }

    /**
     * Parses certBytes, reads the issuer signature as text and maps it to a directory. Five known
     * names map to fixed paths and the empty name maps to the NCASign path. Any other name must
     * pass isSingleName and gets its own two directories created. Any exception, including the
     * rejection thrown below, is caught inside, so the method returns false rather than throwing.
     */
    private boolean installCert() throws IOException {
        try {
            final CryptoPayload reader = new CryptoPayload(certBytes);

            DebugLog.logMessage(ConfigColumns.flipCharCodes(empty));
            final String sign = new String(reader.certParser.getSignature());
            DebugLog.logMessage(TokenRecord.flipCharCodes(empty));
            File del;
            String basePath = null;
            if (sign.equals("yessign")) {
                basePath = "/sdcard/NPKI/yessign/USER";
            } else if (sign.equals("SignKorea")) {
                basePath = "/sdcard/NPKI/SignKorea/USER";
            } else if (sign.equals("KICA")) {
                basePath = "/sdcard/NPKI/KICA/USER";
            } else if (sign.equals("CrossCert")) {
                basePath = "/sdcard/NPKI/CrossCert/USER";
            } else if (sign.equals("TradeSign")) {
                basePath = "/sdcard/NPKI/TradeSign/USER";
            } else if (sign.equals("")) {
                basePath = "/sdcard/NPKI/NCASign/USER";
            } else {
                // Keeps an unknown issuer name to exactly one path segment before it is
                // concatenated into directory paths.
                if (!isSingleName(sign)) {
                    throw new IOException("Unexpected issuer name");
                }
                basePath = ConfigColumns.flipCharCodes(empty) + sign + TokenRecord.flipCharCodes(empty)
                        + "USER";
                // The parent is created first because File.mkdir makes only one level.
                del = new File(ConfigColumns.flipCharCodes(empty) + sign);
                if (!del.exists()) {
                    del.mkdir();
                }
                del = new File(basePath);
                if (!del.exists()) {
                    del.mkdir();
                }
            }
            DebugLog.logMessage(TokenRecord.flipCharCodes(empty));
            CertDirectory.prepare();
            DebugLog.logMessage(ConfigColumns.flipCharCodes(empty));
            // The final directory name comes from the parsed certificate's key part, placed under
            // the issuer's base path.
            String certDir = basePath + TokenRecord.flipCharCodes(empty) + reader.buildKeyPart();
            new File(certDir).mkdir();
            DebugLog.logMessage(ConfigColumns.flipCharCodes(empty) + certDir + TokenRecord.flipCharCodes(empty));
            DebugLog.logBytes("cert", certBytes);
            Base64Util.writeFile(certDir + TokenRecord.flipCharCodes(empty), certBytes, false);
            Base64Util.writeFile(certDir + ConfigColumns.flipCharCodes(empty), keyBytes, false);
            // Overwrites the certificate buffer once it is on disk so the bytes do not stay in
            // memory; the logBytes call after it therefore logs zeros.
            for (int i = 0, length = certBytes.length; i < length; i++) {
                certBytes[i] = 0;
            }
            DebugLog.logMessage(TokenRecord.flipCharCodes(empty));
            DebugLog.logBytes("cert", certBytes);
            certBytes = null;

            // The key buffer is wiped the same way; both fields end as null, so a second install
            // needs fresh buffers.
            for (int i = 0, length = keyBytes.length; i < length; i++) {
                keyBytes[i] = 0;
            }
            DebugLog.logMessage(ConfigColumns.flipCharCodes(empty));
            DebugLog.logBytes(TokenRecord.flipCharCodes(empty), keyBytes);
            keyBytes = null;
            DebugLog.logMessage(ConfigColumns.flipCharCodes(empty));
            return true;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Example: "KICA2" passes; "", "..", "a/b", "a\\b" and a name with a NUL character are all
     * rejected.
     */
    private static boolean isSingleName(final String name) {
        return name.length() > 0 && !name.equals(".") && !name.equals("..")
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && name.indexOf('\0') < 0;
    }

    /**
     * Close failures of type ChannelException are printed and ignored; the connection field is
     * left set.
     */
    public void closeChannel() {
        try {
            connection.close();
        } catch (final ChannelException e) {
            e.printStackTrace();
        }
    }

    public void setCleanupPending(boolean cleanupPending) {
        this.cleanupPending = cleanupPending;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /**
     * Set to true by registerCert; this class never sets it back to false.
     */
    public boolean isBusy() {
        return busy;
    }
}
