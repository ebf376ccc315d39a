/*
 * Holds one download's progress for display: an id, byte counts for the received part and the
 * whole file, a description, a percentage string and the view holder showing it. Apart from the
 * getters and setters, the only derived value is the megabyte text built from the two byte counts.
 */
package cn.zaltador.common.download.bean;

import cn.zaltador.db_manager.adapter.DownloadViewHolder;

import java.io.Serializable;
import java.text.DecimalFormat;

public class ProgressUI implements Serializable{
	
	private String downloadDescription;
	private DownloadViewHolder mViewHolder;
	private int downSize;
	private int fileSize;
	private int downId;
	private String per;
	
	public int getDownId() {
		return downId;
	}
	
	public int getDownSize() {
		return downSize;
	}

	public String getDownloadDescription() {
		return downloadDescription;
	}

	public int getFileSize() {
		return fileSize;
	}
	
	/**
	 * Divides each byte count by 1024 twice, formats it with one decimal place, and adds M only
	 * after the total. For example, downSize 1572864 and fileSize 10485760 give 1.5/10.0M.
	 */
	public String getHadDownLoadSize() {
		DecimalFormat df = new DecimalFormat("0.0");//格式化小数，不足的补0
		String fileSizeString = df.format((double) fileSize / 1024/1024) + "M";//返回的是String类型的
		String DownSizeString = df.format((double) downSize / 1024/1024);
		return DownSizeString+"/"+fileSizeString;
	}

	public String getPer() {
		return per;
	}

	public DownloadViewHolder getmViewHolder() {
		return mViewHolder;
	}

	public void setDownId(int id) {
		this.downId = id;
	}
	
	public void setDownSize(int downSize) {
		this.downSize = downSize;
	}

	public void setDownloadDescription(String downloadDescription) {
		this.downloadDescription = downloadDescription;
	}

	public void setFileSize(int size) {
		this.fileSize = size;
	}

	public void setPer(String per) {
		this.per = per;
	}

	public void setmViewHolder(DownloadViewHolder mViewHolder) {
		this.mViewHolder = mViewHolder;
	}
}
