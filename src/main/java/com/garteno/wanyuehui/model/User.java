/*
 * Holds one member's card, session, name, contact, points and level values as strings, set through
 * the ten-argument constructor or the setters. Every accessor is a plain field read or write
 * except setPoints, which turns its input into a whole-number string. The constructor stores
 * points exactly as given, so only values passed through setPoints take that form.
 */
package com.garteno.wanyuehui.model;

import java.text.DecimalFormat;

public class User {
	private String CardNo;
	private String CardPassword;
	private String SessionID;
	/**
	 * Email and Mobile start as empty strings, while every other field starts as null until
	 * assigned.
	 */
	private String Email = "";
	private String Mobile = "";
	private String LastName;
	private String FirstName;
	private String Points;
	private String vipLevel;
	private String TitleCode;
	private String NameEn;
	private String NameCN;
	
	public String getFirstName() {
		return FirstName;
	}
	public void setFirstName(String firstName) {
		FirstName = firstName;
	}
	public String getMobile() {
		return Mobile;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public User() {

	}
	public User(String cardNo,String cardPassword,String sessionID,
			String lastName,String firstName,String nameEn,String nameCN,
			String points,String vipLevel,String titleCode) {
		this.CardNo = cardNo;
		this.CardPassword = cardPassword;
		this.SessionID = sessionID;
		this.Points = points;
		this.LastName = lastName;
		this.FirstName=firstName;
		this.vipLevel = vipLevel;
		this.TitleCode = titleCode;
		this.NameEn=nameEn;
		this.NameCN=nameCN;
		
	}
	public String getTitleCode() {
		return TitleCode;
	}
	public void setTitleCode(String titleCode) {
		TitleCode = titleCode;
	}
	public String getVipLevel() {
		return vipLevel;
	}
	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}
	public String getLastName() {
		return LastName;
	}
	public void setLastName(String lastName) {
		LastName = lastName;
	}
	public String getPoints() {
		return Points;
	}
	/**
	 * NaN becomes "0". Otherwise the "#0" pattern drops the fraction by rounding in
	 * DecimalFormat's default half-even mode and adds no grouping separators, so 12.5 gives "12",
	 * 13.5 gives "14" and 12345.6 gives "12346".
	 */
	private String formatFloat(double num){
		String s = "";
		if(Double.isNaN(num)){
			s ="0";
		}else{
			DecimalFormat df = new DecimalFormat("#0");
			s = df.format(num);
		}
		return s;
	}
	public void setPoints(String Points) {
		double d = 0;
		// For null or unparseable text, parseDouble throws and the exception is swallowed, so d
		// stays 0 and Points becomes "0". The text "NaN" parses to NaN and also ends as "0".
		try {
			d = Double.parseDouble(Points);
		} catch (Exception e) {
		}
		this.Points = formatFloat(d);
	}

	public String getCardNo() {
		return CardNo;
	}
	public void setCardNo(String cardNo) {
		CardNo = cardNo;
	}
	public String getCardPassword() {
		return CardPassword;
	}
	public void setCardPassword(String cardPassword) {
		CardPassword = cardPassword;
	}
	public String getSessionID() {
		return SessionID;
	}
	public void setSessionID(String sessionID) {
		SessionID = sessionID;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public String getNameEn() {
		return NameEn;
	}
	public void setNameEn(String nameEn) {
		NameEn = nameEn;
	}
	public String getNameCN() {
		return NameCN;
	}
	public void setNameCN(String nameCN) {
		NameCN = nameCN;
	}
	

}
