/*
 * Builds and reads a fixed 10-byte deregister response: an outer tag 0x3604 with a length of 6,
 * then an inner tag 0x2808 with a length of 2, then a 2-byte result code. parse checks each header
 * field in turn and fills a new instance, while toBytes writes the same layout from the stored
 * result code. Both methods convert an IndexOutOfBoundsException raised by the byte helpers into
 * AuthException2.
 */
package com.dalleria.oms.auth.command;

import com.priretec.fido.auth.bytes.ByteArrayUtil;
import com.priretec.fido.auth.model.AuthException2;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.auth.register.RegisterStringTable;
import com.dalleria.oms.util.CommonStringTable;

public class DeregisterCmdResp {
    /**
     * Null until set by parse or setResultCode; toBytes refuses to run while it is null.
     */
    private Short resultCode;

    private static final String TAG = "DeregisterCmdResp";
    /**
     * Validates the header fields in order and stops at the first mismatch with AuthException2; a
     * buffer too short for one of the reads ends in the catch below and is reported the same way.
     */
    public static DeregisterCmdResp parse(byte[] bytes) throws AuthException2 { 
        OnePassLogger.d(TAG,CommonStringTable.decode(""),RegisterStringTable.decode(""));
        try{
            DeregisterCmdResp info = new DeregisterCmdResp();
    
            // A null buffer is rejected before any read, with an exception that carries no
            // message.
            if(bytes == null){
                OnePassLogger.e(TAG,CommonStringTable.decode(""),RegisterStringTable.decode(""));
                OnePassLogger.d(TAG,CommonStringTable.decode(""),RegisterStringTable.decode(""));
                throw new AuthException2();
            }    
            
            if(ByteArrayUtil.readShortAtChecked(bytes, 0) != 0x3604){
                OnePassLogger.e(TAG,CommonStringTable.decode(""),RegisterStringTable.decode(""));
                OnePassLogger.d(TAG,CommonStringTable.decode(""),RegisterStringTable.decode(""));
                throw new AuthException2(CommonStringTable.decode(""));
            }
    
            // The outer length counts every byte after the 4-byte outer header, so a 10-byte
            // response must carry 6 here (6 + 4 = 10).
            if(ByteArrayUtil.readShortAt(bytes, 2) + 4 != bytes.length){
                OnePassLogger.e(TAG,RegisterStringTable.decode(""),CommonStringTable.decode(""));
                OnePassLogger.d(TAG,RegisterStringTable.decode(""),CommonStringTable.decode(""));
                throw new AuthException2(RegisterStringTable.decode(""));
            }
    
            if(ByteArrayUtil.readShortAtChecked(bytes, 4) != 0x2808){
                OnePassLogger.e(TAG,CommonStringTable.decode(""),RegisterStringTable.decode(""));
                OnePassLogger.d(TAG,CommonStringTable.decode(""),RegisterStringTable.decode(""));
                throw new AuthException2(CommonStringTable.decode(""));
            }
    
            // The inner block must hold exactly one 2-byte result code.
            if(ByteArrayUtil.readShortAt(bytes, 6) != 2){
                OnePassLogger.e(TAG,RegisterStringTable.decode(""),CommonStringTable.decode(""));
                OnePassLogger.d(TAG,RegisterStringTable.decode(""),CommonStringTable.decode(""));
                throw new AuthException2(RegisterStringTable.decode(""));
            }
    
            // Offset 8 is the first byte after the two 4-byte headers.
            info.setResultCode(ByteArrayUtil.readShortAtOrThrow(bytes, 8));
            
            OnePassLogger.d(TAG,CommonStringTable.decode(""),RegisterStringTable.decode(""));
            return info;
        } catch (IndexOutOfBoundsException e){
            OnePassLogger.e(TAG,CommonStringTable.decode(""),RegisterStringTable.decode("") + e.getMessage());
            OnePassLogger.e(TAG,CommonStringTable.decode(""),RegisterStringTable.decode(""));
            OnePassLogger.d(TAG,CommonStringTable.decode(""),RegisterStringTable.decode(""));
            throw new AuthException2(CommonStringTable.decode(""));
        }
    }

    public byte[] toBytes() throws AuthException2 { 
        OnePassLogger.d(TAG,RegisterStringTable.decode(""),CommonStringTable.decode(""));
        try{
            // check attribute
            if(this.resultCode == null){
                OnePassLogger.e(TAG,RegisterStringTable.decode(""),CommonStringTable.decode(""));
                OnePassLogger.d(TAG,RegisterStringTable.decode(""),CommonStringTable.decode(""));
                throw new AuthException2(RegisterStringTable.decode(""));
            }
        
            // 4-byte outer header + 4-byte inner header + 2-byte result code = 10 bytes, which is
            // why the lengths written below are 6 and 2.
            byte[] bytes = new byte[10];
    
            ByteArrayUtil.writeShortAtOrThrow((short) 0x3604, bytes, 0);
        
            ByteArrayUtil.writeShortAtChecked((short)6, bytes, 2);
    
            ByteArrayUtil.writeShortAtOrThrow((short) 0x2808, bytes, 4);
    
        
            ByteArrayUtil.writeShortAtChecked((short)2, bytes, 6);
    
            // The Short is unboxed here; the null check above keeps this from failing.
            ByteArrayUtil.writeShortAt(this.resultCode, bytes, 8);
    
            OnePassLogger.d(TAG,CommonStringTable.decode(""),RegisterStringTable.decode(""));
            return bytes;
        } catch (IndexOutOfBoundsException e){
            OnePassLogger.e(TAG,CommonStringTable.decode(""),RegisterStringTable.decode("") + e.getMessage());
            OnePassLogger.e(TAG,CommonStringTable.decode(""),RegisterStringTable.decode(""));
            OnePassLogger.d(TAG,CommonStringTable.decode(""),RegisterStringTable.decode(""));
            throw new AuthException2(CommonStringTable.decode(""));
        }
    }

    @Override
    public String toString() { 
        return RegisterStringTable.decode("") + resultCode + CommonStringTable.decode("");
    }

    public Short getResultCode() {
        return resultCode;
    }

    public void setResultCode(Short resultCode) {
        this.resultCode = resultCode;
    }
}
