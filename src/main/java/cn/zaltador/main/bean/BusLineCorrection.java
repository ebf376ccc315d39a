/*
 * Holds the editable details of a bus line together with its up, down and round station lists.
 * getUp, getDown and getCyc do not return stored strings: they join station names from the lists
 * through one reused StringBuilder. getKzhan and getDzhan fall back to the first or last station
 * of the list that flag selects when no value is stored. clone copies the station lists entry by
 * entry, and equals compares text fields plus the rendered station strings.
 */
package cn.zaltador.main.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class BusLineCorrection implements Serializable, Cloneable {

	/**
	 * flag values: "1" makes getKzhan and getDzhan read upStation, "2" makes them read
	 * roundStation, and any other value returns the stored value as is.
	 */
	public static final String LINE_FLAG_UP_DOWN="1";
	public static final String LINE_FLAG_ROUND="2";

	/**
	 * user_name : 用户名
	 */
	private String file_img;
	private String uid;
	private String line_id;
	private String cid;
	private String busw;
	private String shijian;
	private String kind;
	private String gjgs;
	private String piao;
	private String up;
	private String down;
	private String cyc;
	private String flag;
	private String kzhan;
	private String ktime1;
	private String ktime2;
	private String dzhan;
	private String dtime1;
	private String dtime2;
	private String note;
	private String user_name;
	private String ecity;
	private String cankao;
	private String reason;

	private List<BusStation> upStation;
	private List<BusStation> downStation;
	private List<BusStation> roundStation;

	public String getFile_img() {
		return file_img;
	}
	public void setFile_img(String file_img) {
		this.file_img = file_img;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * Scratch buffer shared by getUp, getDown and getCyc. Each call empties it through initSB
	 * first and returns a new String from toString, so a later call does not change an earlier
	 * result.
	 */
	private StringBuilder sb;
	/**
	 * Creates the buffer on first use and otherwise deletes from 0 to its length, so the next
	 * getter starts from empty text.
	 */
	private void initSB(){
		if(sb==null){
			sb=new StringBuilder();
		}else{
			sb.delete(0, sb.length());
		}
	}

	/**
	 * Joins getMainZhan of each upStation entry with "→" and puts no arrow after the last, so
	 * stations A, B, C give "A→B→C", one station gives "A", and a null or empty list gives "". The
	 * value passed to setUp does not affect the result.
	 */
	public String getUp() {
		initSB();
		if(upStation!=null && upStation.size()>0){
			for (int i = 0; i < upStation.size(); i++) {
				sb.append(upStation.get(i).getMainZhan());
				if (i < upStation.size()-1) {
					sb.append("→");
				}
			}
		}
		return sb.toString();
	}
	public void setUp(String up) {
		this.up = up;
	}
	/**
	 * Same joining as getUp, over downStation; the value passed to setDown is not read here.
	 */
	public String getDown() {
		initSB();
		if(downStation!=null && downStation.size()>0){
			for (int i = 0; i < downStation.size(); i++) {
				sb.append(downStation.get(i).getMainZhan());
				if (i < downStation.size()-1) {
					sb.append("→");
				}
			}
		}
		return sb.toString();
	}
	public void setDown(String down) {
		this.down = down;
	}
	/**
	 * Same joining as getUp, over roundStation; the value passed to setCyc is not read here.
	 */
	public String getCyc() {
		initSB();
		if(roundStation!=null && roundStation.size()>0){
			for (int i = 0; i < roundStation.size(); i++) {
				sb.append(roundStation.get(i).getMainZhan());
				if (i < roundStation.size()-1) {
					sb.append("→");
				}
			}
		}
		return sb.toString();
	}
	public void setCyc(String cyc) {
		this.cyc = cyc;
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
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getCankao() {
		// Returns "无" when cankao is null or empty. equals reads the raw field, so a null cankao
		// and an empty one display alike yet make two objects unequal.
		return TextUtils.isEmpty(cankao)?"无":cankao;
	}
	public void setCankao(String cankao) {
		this.cankao = cankao;
	}
	/**
	 * Same substitution of "无" as getCankao, applied to reason.
	 */
	public String getReason() {
		return TextUtils.isEmpty(reason)?"无":reason;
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

	/**
	 * A non-empty stored kzhan wins. Otherwise flag picks the list and that list's first station's
	 * getZhan is returned, so flag "1" with upStation [A, B] gives A's zhan. An empty or null
	 * list, or any other flag value, returns the stored null or empty kzhan. flag must be non-null
	 * whenever kzhan is empty, since switching on a null String throws NullPointerException.
	 */
	public String getKzhan() {
		if(TextUtils.isEmpty(kzhan)){
			switch (flag) {
				case LINE_FLAG_UP_DOWN:
					if (upStation != null && upStation.size() > 0) {
						return upStation.get(0).getZhan();
					}
					break;
				case LINE_FLAG_ROUND:
					if (roundStation != null && roundStation.size() > 0) {
						return roundStation.get(0).getZhan();
					}
					break;
			}
		}
		return kzhan;
	}
	public void setKzhan(String kzhan) {
		this.kzhan = kzhan;
	}
	public String getKtime1() {
		return ktime1;
	}
	public void setKtime1(String ktime1) {
		this.ktime1 = ktime1;
	}
	public String getKtime2() {
		return ktime2;
	}
	public void setKtime2(String ktime2) {
		this.ktime2 = ktime2;
	}
	/**
	 * Mirrors getKzhan but takes the last station, so flag "2" with roundStation [A, B, C] gives
	 * C's zhan. The same non-null flag requirement holds when dzhan is empty.
	 */
	public String getDzhan() {
		if(TextUtils.isEmpty(dzhan)){
			switch (flag) {
				case LINE_FLAG_UP_DOWN:
					if (upStation != null && upStation.size() > 0) {
						return upStation.get(upStation.size()-1).getZhan();
					}
					break;
				case LINE_FLAG_ROUND:
					if (roundStation != null && roundStation.size() > 0) {
						return roundStation.get(roundStation.size()-1).getZhan();
					}
					break;
			}
		}
		return dzhan;
	}
	public void setDzhan(String dzhan) {
		this.dzhan = dzhan;
	}
	public String getDtime1() {
		return dtime1;
	}
	public void setDtime1(String dtime1) {
		this.dtime1 = dtime1;
	}
	public String getDtime2() {
		return dtime2;
	}
	public void setDtime2(String dtime2) {
		this.dtime2 = dtime2;
	}

	public List<BusStation> getUpStation() {
		return upStation;
	}
	public void setUpStation(List<BusStation> upStation) {
		this.upStation = upStation;
	}
	public List<BusStation> getDownStation() {
		return downStation;
	}
	public void setDownStation(List<BusStation> downStation) {
		this.downStation = downStation;
	}
	public List<BusStation> getRoundStation() {
		return roundStation;
	}
	public void setRoundStation(List<BusStation> roundStation) {
		this.roundStation = roundStation;
	}
	/**
	 * Lets a subclass supply the buffer that the text getters reuse; initSB clears whatever buffer
	 * is set before each use.
	 */
	protected void setSb(StringBuilder sb) {
		this.sb = sb;
	}


	/**
	 * Copies each non-null station list entry by entry through BusStation.clone(), so adding to
	 * or removing from the clone's lists leaves the original's lists alone. Null lists stay
	 * null. The class implements Cloneable, so super.clone() does not throw
	 * here.
	 */
	@Override
	public BusLineCorrection clone() {
		BusLineCorrection objClone = null;
		try{
			// super.clone copies every field reference as is; the three station lists are then
			// replaced below.
			objClone = (BusLineCorrection)super.clone();
			if(upStation!=null){
				objClone.upStation=new ArrayList<>();
				for(BusStation busStation: upStation){
					objClone.upStation.add(busStation.clone());
				}
			}
			if(downStation!=null){
				objClone.downStation=new ArrayList<>();
				for(BusStation busStation: downStation){
					objClone.downStation.add(busStation.clone());
				}
			}
			if(roundStation!=null){
				objClone.roundStation=new ArrayList<>();
				for(BusStation busStation: roundStation){
					objClone.roundStation.add(busStation.clone());
				}
			}
		}catch(CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return objClone;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj==null){
			return false;
		}
		if(obj==this){
			return true;
		}
		// instanceof also accepts subclasses, and any extra fields they add are not compared.
		if(obj instanceof BusLineCorrection){
			// Each field follows one pattern: if both values are non-null they must be equal, if
			// exactly one is null the objects are unequal, and if both are null the check moves to
			// the next field. Raw fields are read rather than getters, so the kzhan and dzhan
			// fallbacks and the "无" substitution do not apply.
			if(((BusLineCorrection) obj).reason!=null && this.reason!=null){
				if(!((BusLineCorrection) obj).reason.equals(reason)){
					return false;
				}
			}else if(((BusLineCorrection) obj).reason!=null || this.reason!=null){
				return false;
			}
			if(((BusLineCorrection) obj).cankao!=null && this.cankao!=null){
				if(!((BusLineCorrection) obj).cankao.equals(cankao)){
					return false;
				}
			}else if(((BusLineCorrection) obj).cankao!=null || this.cankao!=null){
				return false;
			}
			if(((BusLineCorrection) obj).note!=null && this.note!=null){
				if(!((BusLineCorrection) obj).note.equals(note)){
					return false;
				}
			}else if(((BusLineCorrection) obj).note!=null || this.note!=null){
				return false;
			}
			if(((BusLineCorrection) obj).gjgs!=null && this.gjgs!=null){
				if(!((BusLineCorrection) obj).gjgs.equals(gjgs)){
					return false;
				}
			}else if(((BusLineCorrection) obj).gjgs!=null || this.gjgs!=null){
				return false;
			}
			if(((BusLineCorrection) obj).kind!=null && this.kind!=null){
				if(!((BusLineCorrection) obj).kind.equals(kind)){
					return false;
				}
			}else if(((BusLineCorrection) obj).kind!=null || this.kind!=null){
				return false;
			}
			if(((BusLineCorrection) obj).piao!=null && this.piao!=null){
				if(!((BusLineCorrection) obj).piao.equals(piao)){
					return false;
				}
			}else if(((BusLineCorrection) obj).piao!=null || this.piao!=null){
				return false;
			}
			if(((BusLineCorrection) obj).kzhan!=null && this.kzhan!=null){
				if(!((BusLineCorrection) obj).kzhan.equals(kzhan)){
					return false;
				}
			}else if(((BusLineCorrection) obj).kzhan!=null || this.kzhan!=null){
				return false;
			}
			if(((BusLineCorrection) obj).ktime1!=null && this.ktime1!=null){
				if(!((BusLineCorrection) obj).ktime1.equals(ktime1)){
					return false;
				}
			}else if(((BusLineCorrection) obj).ktime1!=null || this.ktime1!=null){
				return false;
			}
			if(((BusLineCorrection) obj).ktime2!=null && this.ktime2!=null){
				if(!((BusLineCorrection) obj).ktime2.equals(ktime2)){
					return false;
				}
			}else if(((BusLineCorrection) obj).ktime2!=null || this.ktime2!=null){
				return false;
			}
			if(((BusLineCorrection) obj).dzhan!=null && this.dzhan!=null){
				if(!((BusLineCorrection) obj).dzhan.equals(dzhan)){
					return false;
				}
			}else if(((BusLineCorrection) obj).dzhan!=null || this.dzhan!=null){
				return false;
			}
			if(((BusLineCorrection) obj).dtime1!=null && this.dtime1!=null){
				if(!((BusLineCorrection) obj).dtime1.equals(dtime1)){
					return false;
				}
			}else if(((BusLineCorrection) obj).dtime1!=null || this.dtime1!=null){
				return false;
			}
			if(((BusLineCorrection) obj).dtime2!=null && this.dtime2!=null){
				if(!((BusLineCorrection) obj).dtime2.equals(dtime2)){
					return false;
				}
			}else if(((BusLineCorrection) obj).dtime2!=null || this.dtime2!=null){
				return false;
			}
			if(((BusLineCorrection) obj).dtime2!=null && this.dtime2!=null){
				if(!((BusLineCorrection) obj).dtime2.equals(dtime2)){
					return false;
				}
			}else if(((BusLineCorrection) obj).dtime2!=null || this.dtime2!=null){
				return false;
			}
			// Lists are compared by their rendered text, so order matters, and stations whose main
			// names match count as equal even if their other fields differ. A null list never
			// matches an empty one, while two empty lists both render "" and match. Calling getUp
			// also resets each object's buffer.
			if(((BusLineCorrection) obj).upStation!=null && this.upStation!=null){
				if(!((BusLineCorrection) obj).getUp().equals(this.getUp())){
					return false;
				}
			}else if(((BusLineCorrection) obj).upStation!=null || this.upStation!=null){
				return false;
			}
			if(((BusLineCorrection) obj).downStation!=null && this.downStation!=null){
				if(!((BusLineCorrection) obj).getDown().equals(this.getDown())){
					return false;
				}
			}else if(((BusLineCorrection) obj).downStation!=null || this.downStation!=null){
				return false;
			}
			if(((BusLineCorrection) obj).roundStation!=null && this.roundStation!=null){
				if(!((BusLineCorrection) obj).getCyc().equals(this.getCyc())){
					return false;
				}
			}else if(((BusLineCorrection) obj).roundStation!=null || this.roundStation!=null){
				return false;
			}
			return true;
		}
		return false;
	}
}
