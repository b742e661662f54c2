/*
 * Per-SIM identifiers and carrier details, all stored as strings. The enum overloads store the
 * enum's name, so both setter forms feed the same field, and hasRequiredFields checks the subset
 * that must be present.
 */
package com.letv.tracker.env;

public class SimCard implements Cloneable {
	private String iMEI;
	private String fIMEI;
	private String iMSI;
	private String number;
	private String operator;
	private String networkType;

	public static enum NetworkType {
		LTE;
	}

	public static enum Operator {
		CMCC, CU;
	}

	public void setIMEI(String iMEI) {
		this.iMEI = iMEI;
	}

	public String getIMEI() {
		return this.iMEI;
	}

	public void setFIMEI(String fIMEI) {
		this.fIMEI = fIMEI;
	}

	public String getFIMEI() {
		return this.fIMEI;
	}

	public void setIMSI(String iMSI) {
		this.iMSI = iMSI;
	}

	public String getIMSI() {
		return this.iMSI;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getNumber() {
		return this.number;
	}

	/**
	 * Stores the enum name, e.g. "CMCC"; a null enum throws NullPointerException here, unlike the
	 * String overload.
	 */
	public void setOperator(Operator operator) {
		this.operator = operator.toString();
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getOperator() {
		return this.operator;
	}

	public void setNetworkType(NetworkType networkType) {
		this.networkType = networkType.toString();
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public String getNetworkType() {
		return this.networkType;
	}

	/**
	 * IMEI, number, operator and network type must be non-null; fIMEI and IMSI may be absent.
	 */
	public boolean hasRequiredFields() {
		return (this.iMEI != null) && (this.number != null) && (this.operator != null) && (this.networkType != null);
	}

	/**
	 * Shallow field copy through Object.clone; every field is a String, so the copy shares no
	 * mutable state with the original.
	 */
	@Override
	public Object clone()
			throws CloneNotSupportedException {
		return super.clone();
	}
}
