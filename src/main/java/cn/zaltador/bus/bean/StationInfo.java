package cn.zaltador.bus.bean;

import java.io.Serializable;

/** A stop as the bus module names it. */
public class StationInfo implements Serializable {
}
