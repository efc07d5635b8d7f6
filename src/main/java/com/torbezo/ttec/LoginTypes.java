/*
 * Profile type codes, compared case-insensitively with the stored login type to decide which
 * request fields to set.
 */
package com.torbezo.ttec;

public class LoginTypes {

	public static final String ANON = "ANON";
	public static final String EMPTY = "empty";
	public static final String PARTNER = "CMPT";
	public static final String EMPLOYEE = "EMPL";
	public static final String CMST="CMST";
	public static final String CMOT="CMOT";
}
