/*
 * WordsHandler creates one of these per wl element and sets each field from the child element of
 * the same name, so a field whose element is absent stays null. Values are kept as given, with no
 * checks.
 */
package com.jalveNix.bean;

/**
 * One word of a dictionary: the question, its four choices and the answer.
 */
public class WL {

	private String qu;
	private String ca;
	private String cb;
	private String cc;
	private String cd;
	private String qa;

	public String getQu() {
		return qu;
	}

	public void setQu(String qu) {
		this.qu = qu;
	}

	public String getCa() {
		return ca;
	}

	public void setCa(String ca) {
		this.ca = ca;
	}

	public String getCb() {
		return cb;
	}

	public void setCb(String cb) {
		this.cb = cb;
	}

	public String getCc() {
		return cc;
	}

	public void setCc(String cc) {
		this.cc = cc;
	}

	public String getCd() {
		return cd;
	}

	public void setCd(String cd) {
		this.cd = cd;
	}

	public String getQa() {
		return qa;
	}

	public void setQa(String qa) {
		this.qa = qa;
	}
}
