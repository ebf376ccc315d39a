/*
 * A favourite entry as a bean. It is Serializable, so it can be put into an Intent or a Bundle
 * whole.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;

/**
 * 账户上的一条收藏：favtype 1 为线路，其它为站点，内容在 data 里
 */
public class Fav implements Serializable {

	private String id; // 收藏的 id
	/**
	 * 1 means a line; any other value means a station.
	 */
	private int favtype;
	private FavData data;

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

	public FavData getData() {
		return data;
	}

	public void setData(FavData data) {
		this.data = data;
	}
}
