package cn.zaltador.bus.bean;

import java.io.Serializable;

/** A line passing a stop (StationDetail.lines). */
public class LineDetail implements Serializable {
}
