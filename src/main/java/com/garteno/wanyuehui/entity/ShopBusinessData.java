/*
 * Serializable holder of a map point's latitude, longitude and name, all strings; the name has
 * only a setter.
 */
package com.garteno.wanyuehui.entity;

import java.io.Serializable;

/**
 * 地图上标注的一个地点（酒店）：纬度、经度、名称
 */
public class ShopBusinessData implements Serializable {

	private String lat;
	private String lng;
	private String subject;

	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getLng() {
		return lng;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
}
