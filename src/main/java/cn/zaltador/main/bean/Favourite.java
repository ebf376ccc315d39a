/*
 * Stores a saved favourite as a type code plus a JSON string in favdata, and turns that string
 * back into a typed object on demand. In getFavObject, favtype selects the target class: FavLine,
 * FavTransfer or FavStation.
 */
package cn.zaltador.main.bean;

import com.alibaba.fastjson.JSON;
import cn.zaltador.main.pojo.FavTransfer;
import com.alibaba.fastjson.JSONException;

public class Favourite {
	public static final int FAV_TYPE_LINE=1;
	public static final int FAV_TYPE_TRANSFER=2;
	public static final int FAV_TYPE_STATION=3;
	private String id;
	private int favtype;
	private String userId;
	private String favdata;
	private long addtime;
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	public int getFavtype() {
		return favtype;
	}
	public void setFavtype(int favtype) {
		this.favtype = favtype;
	}
	public String getFavdata() {
		return favdata;
	}
	public void setFavdata(String favdata) {
		this.favdata = favdata;
	}
	public long getAddtime() {
		return addtime;
	}
	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
	
	/**
	 * Returns null when favtype matches none of the three constants, or when fastjson throws
	 * JSONException; the exception is only printed. Callers must therefore check for null and cast
	 * the result according to favtype.
	 */
	public Object getFavObject(){
		Object o=null;
		try {
			switch (favtype) {
				case FAV_TYPE_LINE:
					o=JSON.parseObject(favdata, FavLine.class);
					break;
				case FAV_TYPE_TRANSFER:
					o=JSON.parseObject(favdata, FavTransfer.class);
					break;
				case FAV_TYPE_STATION:

					o=JSON.parseObject(favdata, FavStation.class);
					break;

				default:
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return o;
	}
}
