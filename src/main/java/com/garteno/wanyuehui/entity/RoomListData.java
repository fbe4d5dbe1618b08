/*
 * Serializable holder for one hotel's information map and its room list, a list of maps whose
 * values are lists of field maps; the accessors store and return the given references without
 * copying.
 */
package com.garteno.wanyuehui.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class RoomListData implements Serializable {

	
	private Map<String, Object> HotelInfo_map;
	private List<Map<String, List<Map<String, Object>>>> RoomList;
	public Map<String, Object> getHotelInfo_map()
	{
		return HotelInfo_map;
		
	}
	public void setHotelInfo_map(Map<String, Object> hotelInfo_map) {
		HotelInfo_map = hotelInfo_map;
	}
	public List<Map<String, List<Map<String, Object>>>>  getRoomList()
	{
		return RoomList;
		
	}
	public void setRoomList( List<Map<String, List<Map<String, Object>>>>  roomList) {
		RoomList = roomList;
	}
	
	
}
