package cn.zaltador.main.api.bean;

/**
 * Adds two strings to Line; iskt is read through iskt(), not a getIskt method.
 */
public class MTRLine extends Line {
	private String iskt;
	private String news_id;

	public String getNews_id() {
		return news_id;
	}

	public String iskt() {
		return iskt;
	}

	public void setIskt(String iskt) {
		this.iskt = iskt;
	}

	public void setNews_id(String news_id) {
		this.news_id = news_id;
	}

}
