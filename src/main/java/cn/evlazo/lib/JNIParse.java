/*
 * Converts a PlanList of route plans into TransferResult objects, one per Plan, each holding an
 * ordered station list and a list of line groups. Each station gets its coordinates through setXY,
 * which asks StationRepository for the location by station name. In the general case, the station,
 * another, line and count lists of a Plan are read by the same index.
 */
package cn.evlazo.lib;

import cn.zaltador.main.StationRepository;
import cn.zaltador.main.api.bean.TransferLine;
import cn.zaltador.main.api.bean.TransferResult;
import cn.zaltador.main.api.bean.TransferStation;

import java.util.ArrayList;
import java.util.List;

public class JNIParse {
	public static List<TransferResult> parse(PlanList pl){
		List<TransferResult> result = new ArrayList<TransferResult>();
		for(Plan p : pl.getResult()){
			
			TransferResult tr = new TransferResult();
			tr.setHc(p.getTimes());
			tr.setPm(String.valueOf(p.getAllCount()));
			List<TransferStation> stations = new ArrayList<TransferStation>();			
			List<List<TransferLine>> lines = new ArrayList<List<TransferLine>>();
			List<String> station = p.getStation();
			List<String> another = p.getAnother();
			List<String> line = p.getLine();
			int times = p.getTimes();
			// The test reads the PlanList's total, not this plan's. When that total is zero, only
			// the first two station names are emitted, lines stays empty, and station must hold at
			// least two entries.
			if(pl.getAllCount() == 0 ){				
				TransferStation ts0 =new TransferStation();
				ts0.setZhan(station.get(0));
				setXY(ts0);
				stations.add(ts0);
				TransferStation ts1 =new TransferStation();
				ts1.setZhan(station.get(1));
				setXY(ts1);
				stations.add(ts1);
			}
			else{				
				int anotherSize = another.size();
				for(int i=0;i<anotherSize;i++){					
					String a = another.get(i);
					// A non-"0" entry in another inserts an extra station with a null placeholder
					// in lines. At every index but the last it goes before this index's station.
					// At the last index it is appended after the line group (see the check at the
					// end of the loop).
					if(!"0".equals(a)){
						if(i!=anotherSize-1){
							TransferStation ts =new TransferStation();
							ts.setZhan(a);							
							setXY(ts);
							stations.add(ts);						
							lines.add(null);
						}					
					}
					// The last station of a plan with nonzero times is held back and added after
					// its line group. Every other station comes before the group.
					if(i+1!=station.size()||times==0){
						TransferStation ts =new TransferStation();
						ts.setZhan(station.get(i));
						setXY(ts);
						stations.add(ts);
					}
					List<TransferLine> l = new ArrayList<TransferLine>();
					// Line and count strings are split on commas and paired by position. For
					// example, "A,B" with "3,5" gives A/3 and B/5, so countArr needs at least as
					// many items as linesArr.
					String linesArr[] = line.get(i).split(",");
					String countArr[] = ((String) p.getCount().get(i)).split(",");
					if(linesArr.length>1){
						for(int j=0;j<linesArr.length;j++){
							TransferLine tl =new TransferLine();
							tl.setBusw(linesArr[j]);
							tl.setZhans(countArr[j]);
							l.add(tl);
						}
					}else{
						TransferLine tl =new TransferLine();
						tl.setBusw(line.get(i));
						tl.setZhans((String) p.getCount().get(i));
						l.add(tl);
					}
					// A group is added only when its line string differs from the one at the
					// previous index, so repeated lines collapse into one group.
					if(i>0){
						if(!line.get(i).equals(line.get(i-1)))
							lines.add(l);
					}else{
						lines.add(l);
					}
					if(!"0".equals(a)){
						if(i==anotherSize-1){
							TransferStation ts =new TransferStation();
							ts.setZhan(a);							
							setXY(ts);
							stations.add(ts);
							lines.add(null);
						}
					}
					if(i+1==station.size()&&times!=0){
						TransferStation ts =new TransferStation();
						ts.setZhan(station.get(i));
						setXY(ts);
						stations.add(ts);
					}
				}
			}
			tr.setZhan(stations);
			tr.setLine(lines);
			result.add(tr);
		}
		return result;
	}
	
	/**
	 * X takes the longitude and Y the latitude, both as strings. When no location is found, both
	 * stay unset.
	 */
	public static void setXY(TransferStation ts){
		SearchStation ss = StationRepository.getInstance().getStationLocation(ts.getZhan());
		if(ss != null){
			ts.setX(String.valueOf(ss.getLongitude()));
			ts.setY(String.valueOf(ss.getLatitude()));
		}
	}
}
