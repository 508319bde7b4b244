/*
 * Checked exception that carries an integer code and optional detail text; detailSet is true only
 * when the two-argument constructor supplied the detail, since detail otherwise defaults to an
 * empty string.
 */
package org.calsaza.errors;

public final class CoralException extends java.lang.Exception {

	private int code;
	private String detail;
	private boolean detailSet;
	
	
	public CoralException() {
		code=0;
		detail="";
		detailSet=false;
	}
	
	
	public CoralException(int code) {
		this.code=code;
		detail="";
		detailSet=false;
	}
	
	
	public CoralException(int code, String detail) {
		this.code=code;
		this.detail=detail;
		detailSet=true;
	}
	
	
	public final int getCode() {
		return code;
	}
	
	
	public final String getDetail() {
		return detail;
	}
	
	
	public final boolean isDetailSet() {
		return detailSet;
	}
	
}
