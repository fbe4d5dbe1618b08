package com.garteno.wanyuehui.activity;

/**
 * 地图
 */
public class Wyh_MapActivity {

}
