/*
 * Holds one points-purchase transaction as thirteen string fields, all set once through the
 * constructor and read back through getters; with no setters, an instance does not change after it
 * is built.
 */
package com.garteno.wanyuehui.model;

/**
 * 购买积分的交易信息（更新购买信息时提交）
 */
public class Pointbuy {
	private String cardNo;
	private String points;
	private String currency;
	private String fee;
	private String id;
	private String dt;
	private String remark;
	private String gatewayReferenceNo;
	private String isBuySuccess;
	private String placeCode;
	private String ghNo;
	private String insertDate;
	private String insertUser;

	/**
	 * Arguments are positional, in the same order as the fields, and all are strings, so numbers
	 * such as points and fee and the success flag arrive as text; swapping two adjacent arguments
	 * still compiles.
	 */
	public Pointbuy(String cardNo, String points, String currency, String fee, String id,
			String dt, String remark, String gatewayReferenceNo, String isBuySuccess,
			String placeCode, String ghNo, String insertDate, String insertUser) {
		this.cardNo = cardNo;
		this.points = points;
		this.currency = currency;
		this.fee = fee;
		this.id = id;
		this.dt = dt;
		this.remark = remark;
		this.gatewayReferenceNo = gatewayReferenceNo;
		this.isBuySuccess = isBuySuccess;
		this.placeCode = placeCode;
		this.ghNo = ghNo;
		this.insertDate = insertDate;
		this.insertUser = insertUser;
	}

	public String getCardNo() {
		return cardNo;
	}
	public String getPoints() {
		return points;
	}
	public String getCurrency() {
		return currency;
	}
	public String getFee() {
		return fee;
	}
	public String getId() {
		return id;
	}
	public String getDt() {
		return dt;
	}
	public String getRemark() {
		return remark;
	}
	public String getGatewayReferenceNo() {
		return gatewayReferenceNo;
	}
	public String getIsBuySuccess() {
		return isBuySuccess;
	}
	public String getPlaceCode() {
		return placeCode;
	}
	public String getGhNo() {
		return ghNo;
	}
	public String getInsertDate() {
		return insertDate;
	}
	public String getInsertUser() {
		return insertUser;
	}
}
