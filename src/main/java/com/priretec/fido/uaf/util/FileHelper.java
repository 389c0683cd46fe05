package com.priretec.fido.uaf.util;

import com.dalleria.touchen.onepass.sdk.structs.DecodedText;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * 파일 입출력을 위한 유틸리티 클래스
 *
 */
public class FileHelper {

	/**
	 * copyFile
	 * 
	 * 파일을 복사한다
	 * 
	 * @param sourceFile 원본 파일 이름
	 * @param targetFile 대상 파일 이름
	 * @return 성공 시 true, 오류 시 false
	 */
	public static boolean copyFile(String sourceFile, String targetFile) {
        
		InputStream in = null;
    	OutputStream out = null;
         
    	try {
    		
    		File f1 = new File(sourceFile); //원본 file
    		File f2 = new File(targetFile); // 복사대상 file
    		
    		in = new FileInputStream(f1);
    	     
    		out = new FileOutputStream(f2);
         
    		byte[] buf = new byte[4096];
    		int len;
    		while ((len = in.read(buf)) > 0){
    			out.write(buf, 0, len);
         }
    		in.close();
    		out.close();
    		
            } 
    	catch (FileNotFoundException ex) {
        	System.out.println(ex);
        	return false;
        } catch (IOException e) {
        	System.out.println(e);
        	return false;
        } finally {
        	if (in != null) { try { in.close(); } catch (Exception ignore) {} }
        	if (out != null){ try { out.close(); } catch (Exception ignore) {} }
        }
		return true;
	}

    /**
     * readFileBytes
     * 
     * 파일을 읽어서 바이트 데이터로 반환한다
     * 
     * @param filePath 파일 경로
     * @return 파일 내용, 실패 시 null
     */
    public static byte[] readFileBytes(String filePath) {
        
		
        InputStream in = null;
        
        try {
            File file = new File(filePath);
            
            byte[] bytes;
            
            in = new FileInputStream(file);
            bytes = new byte[(int) file.length()];
            
            if (in.read(bytes) == -1)
                return null;
            else
                return bytes;
        }
        catch (IOException e) {
            return null;
        }
        finally {
            if (in != null)
                try { in.close(); } catch (IOException e) {}
        }
    }

    /**
     * writeFileBytes
     * 
     * 파일에 바이트 데이터로 내용을 작성한다
     * 
     * @param byteArray 내용
     * @param filePath 파일 경로
     * @return 성공 시 true, 오류 시 false
     */
    public static boolean writeFileBytes(byte[] byteArray, String filePath) {
        
		
		FileOutputStream out = null;
        
        try {
            File file = new File(filePath);
            out = new FileOutputStream(file);
            out.write(byteArray);
        }
        catch (IOException e) {
            return false;
        }
        finally {
            if (out != null)
                try { out.close(); } catch (IOException e) {}
        }
        
        return true;
    }

    /**
     * readTextFile
     * 
     * 텍스트 파일을 읽어서 문자열로 반환한다
     * 
     * @param filePath 파일 경로
     * @param charsetName 문자 인코딩
     * @return 문자열, 실패 시 null
     */
    public static String readTextFile(String filePath, String charsetName) {
        
		BufferedReader in = null;
        InputStreamReader sr = null;
        
        try {
            File file = new File(filePath);
            FileInputStream stream = new FileInputStream(file);
            
            String line;
            
            sr = new InputStreamReader(stream, charsetName);
            in = new BufferedReader(sr);
            
            StringBuffer fileBuf = new StringBuffer();
            
            while ((line = in.readLine()) != null) {
                fileBuf.append(line);
                fileBuf.append(DecodedText.decodeString(""));
            }
            
            return fileBuf.toString();
        }
        catch (IOException e) {
        }
        finally {
            if (in != null) {
                try { in.close(); } catch (IOException e) {} 
            }
            
            if (sr != null) {
                try { sr.close(); } catch (Exception e) {}
            }
        }
        
        return null;
    }

    /**
     * writeTextFile
     * 
     * 파일에 문자열로 내용을 작성한다
     * 
     * @param text 문자열
     * @param filePath 파일 경로
     * @param charsetName 문자 인코딩
     * @return 성공 시 true, 오류 시 false
     */
    public static boolean writeTextFile(String text, String filePath, String charsetName) {
        
		BufferedWriter out = null;
        OutputStreamWriter sw = null;
        
        try {
            File file = new File(filePath);
            FileOutputStream stream = new FileOutputStream(file);
            
            sw = new OutputStreamWriter(stream, charsetName);
            out = new BufferedWriter(sw);
            sw.write(text);
        }
        catch (IOException e) {
            return false;
        }
        finally {
            if (out != null)
                try { out.close(); } catch (IOException e) {}
            
            if (sw != null)
                try { sw.close(); } catch (Exception e) {}
        }
        
        return true;
    }
}
