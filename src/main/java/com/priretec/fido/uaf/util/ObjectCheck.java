/*
 * Validates one held value against field rules and throws InvalidException carrying a numeric code
 * and the name given at construction. Callers store the value with setObj, then run the checks
 * they need. Most checks act only on a String and pass silently for other types. Codes used: -10
 * null, -8 empty, -11 length, -12 format or mismatch.
 */
package com.priretec.fido.uaf.util;

import com.priretec.fido.uaf.auth.crypto.SignatureVerifier;
import com.priretec.fido.uaf.exception.InvalidException;

public class ObjectCheck {
	
	private Object obj;
	private String className;
	
	public ObjectCheck(String name) {
		this.className = name;
	}	
	
	public void checkNotNull() throws InvalidException {
		if(obj == null) {
			throw new InvalidException(-10, className);
		}
	}
	
	public void checkNotEmpty() throws InvalidException {
		if(obj instanceof String) {
			if(((String) obj).isEmpty()) {
				throw new InvalidException(-8, className);
			}
		}else if( obj instanceof Short ){
			// Unboxing means a Short holding 0 counts as empty, just like an empty String.
			if( (short)obj == 0 ){
				throw new InvalidException(-8, className);
			}
		}
	}
	
	public void checkMaxLength(int i) throws InvalidException {
		if(obj instanceof String) {
			// Length is counted in bytes of the platform default charset, so multibyte text can
			// exceed the limit before its char count does.
			if(((String) obj).getBytes().length > i) {
				throw new InvalidException(-11, className);
			}
		}
	}
	
	public void checkMinLength(int i) throws InvalidException {
		if(obj instanceof String) {
			if(((String) obj).getBytes().length < i) {
				throw new InvalidException(-11, className);
			}
		}
	}
	
	public void checkHttps() throws InvalidException {
		if( obj instanceof String ) {
			if(!((String) obj).startsWith("https")) {
				throw new InvalidException(-12, className);
			}
		}
	}

	public void checkEquals(String e) throws InvalidException {
		if( obj instanceof String ) {
			if( !obj.equals(e)) {
				throw new InvalidException(-12, className);
			}
		}
	}
	
	public void checkFormat( String s ) throws InvalidException {
		// Checks the argument s, not the held value. It must split on the decoded separator into
		// exactly two parts of four bytes each, otherwise code -12 is thrown.
		String[] compareArr = s.split(SignatureVerifier.decodeString(""));
		if(compareArr == null || compareArr.length != 2) {
			throw new InvalidException(-12, className);
		}
		if( compareArr.length == 2 ){
			if( compareArr[0].getBytes().length != 4 ){
				throw new InvalidException(-12, className);
			}
			if( compareArr[1].getBytes().length != 4 ){
				throw new InvalidException(-12, className);
			}
		}
	}
	
	public Object getObj() {
		return obj;
	}
	
	public String getClassName() {
		return className;
	}
	
	public void setObj(Object o) {
		this.obj = o;
	}
}
