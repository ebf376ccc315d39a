/*
 * Models a correction to a line: text fields, a flag choosing between the two correction kinds,
 * and up to three station lists. getQC, getHC and getHX render each list as names joined by arrows
 * through one shared StringBuilder, and equals compares those renderings rather than the lists.
 * setKzhan and setDzhan each rewrite one side of the "|"-separated shijian, so shijian must be set
 * first. clone deep-copies non-empty station lists, so editing a copy's stations leaves the
 * original alone.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LineCorrection implements Serializable,Cloneable{
	private String cid;
	private String user_name;
	private String uid;
	private String line_id;
	private String ecity;
	private String busw;
	private String shijian;
	private String kind;
	private String gjgs;
	private String piao;
	private String note;
	private String reason;
	private String cankao;
	private String dzhan;
	private String kzhan;
	private String flag;
	private String qc;
	private String hc;
	private String hx;
	private List<LineDetailStation> qcStationList;
	private List<LineDetailStation> hcStationList;
	private List<LineDetailStation> hxStationList;
	/**
	 * Scratch buffer shared by getQC, getHC and getHX. Each call clears and refills it, so a
	 * returned String stays valid, but the buffer holds only the latest call's output.
	 */
	private StringBuilder sb;

	public static final String LINE_FLAG_QC_HC = "1";//纠错类型为 去程 返程
	public static final String LINE_FLAG_ROUND = "2";//纠错类型为 环形


	public StringBuilder getSb() {
		return sb;
	}

	public void setSb(StringBuilder sb) {
		this.sb = sb;
	}

	public String getBusw() {
		return busw;
	}

	public void setBusw(String busw) {
		this.busw = busw;
	}

	public String getShijian() {
		return shijian;
	}

	public void setShijian(String shijian) {
		this.shijian = shijian;
	}

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public String getGjgs() {
		return gjgs;
	}

	public void setGjgs(String gjgs) {
		this.gjgs = gjgs;
	}

	public String getPiao() {
		return piao;
	}

	public void setPiao(String piao) {
		this.piao = piao;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getCankao() {
		return cankao;
	}

	public void setCankao(String cankao) {
		this.cankao = cankao;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getEcity() {
		return ecity;
	}

	public void setEcity(String ecity) {
		this.ecity = ecity;
	}

	public String getLine_id() {
		return line_id;
	}

	public void setLine_id(String line_id) {
		this.line_id = line_id;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getKzhan() {
		return kzhan;
	}

	public void setKzhan(String kzhan) {
		this.kzhan = kzhan;
		// Keeps everything from the first "|" to the end and replaces what precedes it: shijian
		// "A|B" with kzhan "X" becomes "X|B". With no "|", the kept part is empty, so "A" becomes
		// just "X". shijian must be non-null here.
		int separateIndex = shijian.indexOf("|");
		String str_time = shijian.substring(separateIndex == -1 ? shijian.length() : separateIndex, shijian.length());
		this.shijian = kzhan + str_time;
	}

	public String getDzhan() {
		return dzhan;
	}

	public void setDzhan(String dzhan) {
		this.dzhan = dzhan;
		// Keeps everything up to and including the first "|" and replaces the rest: "A|B" with
		// dzhan "Y" becomes "A|Y". With no "|", indexOf gives -1, so the prefix is empty and
		// shijian becomes just dzhan. shijian must be non-null here.
		String str_time = shijian.substring(0, shijian.indexOf("|") + 1);
		this.shijian = str_time + dzhan;
	}

	public List<LineDetailStation> getQcStationList() {
		return qcStationList;
	}

	public void setQcStationList(List<LineDetailStation> qcStationList) {
		this.qcStationList = qcStationList;
	}

	public List<LineDetailStation> getHcStationList() {
		return hcStationList;
	}

	public void setHcStationList(List<LineDetailStation> hcStationList) {
		this.hcStationList = hcStationList;
	}

	public List<LineDetailStation> getHxStationList() {
		return hxStationList;
	}

	public void setHxStationList(List<LineDetailStation> hxStationList) {
		this.hxStationList = hxStationList;
	}


	/**
	 * Reuses the one builder instead of allocating a new one per call. Deleting its whole content
	 * makes each join start from an empty buffer.
	 */
	private void initSB(){
		if (sb == null){
			sb = new StringBuilder();
		}else {
			sb.delete(0,sb.length());
		}
	}

	public String getQC(){
		initSB();
		// A null or empty list yields an empty string. Otherwise names are joined with an arrow
		// between neighbours and none after the last: stations A, B, C give "A→B→C", and a single
		// station gives "A".
		if (qcStationList != null && qcStationList.size()>0){
			for (int i = 0; i < qcStationList.size(); i++) {
				LineDetailStation o = qcStationList.get(i);
				sb.append(o.getT_name());
				if (i<qcStationList.size()-1){
					sb.append("→");
				}
			}
		}
		return sb.toString();
	}

	public String getHC(){
		// Same join as getQC, applied to hcStationList. It clears whatever getQC left in the
		// shared builder.
		initSB();
		if (hcStationList != null && hcStationList.size()>0){
			for (int i = 0; i < hcStationList.size(); i++) {
				LineDetailStation o = hcStationList.get(i);
				sb.append(o.getT_name());
				if (i<hcStationList.size()-1){
					sb.append("→");
				}
			}
		}
		return sb.toString();
	}

	public String getHX(){
		// Same join again, for hxStationList, on the shared builder.
		initSB();
		if (hxStationList != null && hxStationList.size()>0){
			for (int i = 0; i < hxStationList.size(); i++) {
				LineDetailStation o = hxStationList.get(i);
				sb.append(o.getT_name());
				if (i<hxStationList.size()-1){
					sb.append("→");
				}
			}
		}
		return sb.toString();
	}

	@Override
	public LineCorrection clone() throws CloneNotSupportedException {
		// super.clone copies all fields shallowly. The steps below then give the copy its own
		// station lists.
		LineCorrection clone = (LineCorrection) super.clone();
		List<LineDetailStation> temp = null;
		// Each non-empty list is rebuilt by cloning every station. A null or empty list stays the
		// same reference the original holds.
		if (qcStationList!=null && !qcStationList.isEmpty()){
			temp = new ArrayList<>(qcStationList.size());
			for (LineDetailStation item:
					qcStationList) {
				temp.add(item.clone());
			}
			clone.qcStationList = temp;
		}

		if (hcStationList!=null && !hcStationList.isEmpty()){
			temp = new ArrayList<>(hcStationList.size());
			for (LineDetailStation item:
					hcStationList) {
				temp.add(item.clone());
			}
			clone.hcStationList = temp;
		}


		if (hxStationList!=null && !hxStationList.isEmpty()){
			temp = new ArrayList<>(hxStationList.size());
			for (LineDetailStation item:
					hxStationList) {
				temp.add(item.clone());
			}
			clone.hxStationList = temp;
		}

		return clone;
	}

	/**
	 * Two objects are equal when reason, cankao, note, gjgs, kind, piao, kzhan, dzhan and shijian
	 * match and the three station lists render alike. cid, uid, user_name, line_id, ecity, busw,
	 * flag, qc, hc and hx are ignored.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) return false;
		if (o == this) return true;
		if (o instanceof LineCorrection){
			// Each field follows the same rule. If both are non-null they must be equal by
			// String.equals; both null passes; exactly one null makes the objects unequal.
			if (((LineCorrection) o).reason !=null && reason!=null){
				if (!((LineCorrection) o).reason.equals(reason)){
					return false;
				}
			}else if (((LineCorrection) o).reason !=null || reason!=null){
				return false;
			}

			if (((LineCorrection) o).cankao!=null && cankao!=null){
				if (!((LineCorrection) o).cankao.equals(cankao)){
					return false;
				}
			}else if (((LineCorrection) o).cankao !=null || cankao!=null){
				return false;
			}

			if (((LineCorrection) o).note!=null && note!=null){
				if (!((LineCorrection) o).note.equals(note)){
					return false;
				}
			}else if (((LineCorrection) o).note !=null || note!=null){
				return false;
			}

			if (((LineCorrection) o).gjgs!=null && gjgs!=null){
				if (!((LineCorrection) o).gjgs.equals(gjgs)){
					return false;
				}
			}else if (((LineCorrection) o).gjgs !=null || gjgs!=null){
				return false;
			}

			if (((LineCorrection) o).kind!=null && kind!=null){
				if (!((LineCorrection) o).kind.equals(kind)){
					return false;
				}
			}else if (((LineCorrection) o).kind !=null || kind!=null){
				return false;
			}

			if (((LineCorrection) o).piao!=null && piao!=null){
				if (!((LineCorrection) o).piao.equals(piao)){
					return false;
				}
			}else if (((LineCorrection) o).piao !=null || piao!=null){
				return false;
			}

			if (((LineCorrection) o).kzhan!=null && kzhan!=null){
				if (!((LineCorrection) o).kzhan.equals(kzhan)){
					return false;
				}
			}else if (((LineCorrection) o).kzhan !=null || kzhan!=null){
				return false;
			}

			if (((LineCorrection) o).dzhan!=null && dzhan!=null){
				if (!((LineCorrection) o).dzhan.equals(dzhan)){
					return false;
				}
			}else if (((LineCorrection) o).dzhan !=null || dzhan!=null){
				return false;
			}

			// Lists are compared by their joined station names, so stations with the same names
			// match even if other station fields differ, and two empty lists both render "". Each
			// comparison also overwrites the sb of both objects.
			if (((LineCorrection) o).qcStationList!=null && qcStationList!=null){
				if (!((LineCorrection) o).getQC().equals(getQC())){
					return false;
				}
			}else if (((LineCorrection) o).qcStationList !=null || qcStationList!=null){
				return false;
			}

			if (((LineCorrection) o).hcStationList!=null && hcStationList!=null){
				if (!((LineCorrection) o).getHC().equals(getHC())){
					return false;
				}
			}else if (((LineCorrection) o).hcStationList !=null || hcStationList!=null){
				return false;
			}

			if (((LineCorrection) o).hxStationList!=null && hxStationList!=null){
				if (!((LineCorrection) o).getHX().equals(getHX())){
					return false;
				}
			}else if (((LineCorrection) o).hxStationList !=null || hxStationList!=null){
				return false;
			}

			if (((LineCorrection) o).shijian!=null && shijian!=null){
				if (!((LineCorrection) o).shijian.equals(shijian)){
					return false;
				}
			}else if (((LineCorrection) o).shijian !=null || shijian!=null){
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Uses only String fields that equals compares, so equal objects share a hash code.
	 */
	@Override
	public int hashCode() {
		// Starts at 17 and folds in each field as 31 * result plus its hash, with null counting as
		// 0. Int overflow simply wraps around.
		int result = 17;
		String[] fields = {reason, cankao, note, gjgs, kind, piao, kzhan, dzhan, shijian};
		for (String field : fields) {
			result = 31 * result + (field == null ? 0 : field.hashCode());
		}
		return result;
	}
}
