/*
 * Serializable pair of int counters, report and outpatient, with plain getters and setters; both
 * read 0 until set.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;

public class WaitCount implements Serializable {
	
	private static final long serialVersionUID = -8468664177294667571L;
	private int report;
	private int outpatient;
	
	public int getOutpatient() {
		return outpatient;
	}
	public void setOutpatient(int outpatient) {
		this.outpatient = outpatient;
	}
	public int getReport() {
		return report;
	}
	public void setReport(int report) {
		this.report = report;
	}
	
	
	
}
