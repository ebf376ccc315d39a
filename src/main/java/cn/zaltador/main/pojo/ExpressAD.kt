package cn.zaltador.main.pojo

/**
 * 用于唯一表示广告的模型
 */
object ExpressAD
