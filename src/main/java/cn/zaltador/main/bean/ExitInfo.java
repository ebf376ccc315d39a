/*
 * Serializable holder for an exit's name plus two more string fields, cname and addr; it has no
 * logic and only stores what its setters are given.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;

public class ExitInfo implements Serializable {
	public ExitInfo() {
	}

	private static final long serialVersionUID = -2014347306917612294L;

	private String cname;
	private String exitName; // 出口名
	private String addr;

	public String getAddr() {
		return addr;
	}

	public String getCname() {
		return cname;
	}

	public String getExitName() {
		return exitName;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setExitName(String exitName) {
		this.exitName = exitName;
	}

}
