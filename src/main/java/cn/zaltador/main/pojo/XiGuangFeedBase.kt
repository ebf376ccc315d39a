/*
 * An empty open supertype that lets the feed item classes share one list type.
 */
package cn.zaltador.main.pojo

open class XiGuangFeedBase
