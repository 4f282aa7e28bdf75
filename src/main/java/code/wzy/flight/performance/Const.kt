package code.wzy.flight.performance

/**
 * 标准重力加速度，单位米每二次方秒
 */
const val G0 = 9.80665

/**
 * 海里到公里的比例常数
 */
const val NM2KM = 1.852

/**
 * 公里到米的比例常数
 */
const val KM2M = 1.0e3

/**
 * 英尺到米的比例常数
 */
const val FT2M = 0.3048

/**
 * 节到千米每小时的比例常数
 */
const val KT2KMPH = 1.852

/**
 * 节到米每秒的比例常数
 */
const val KT2MPS = 0.5144444444444445

/**
 * 英尺每分钟到米每秒的比例常数
 */
const val FTPM2MPS = 0.00508

/**
 * 度到弧度的比例常数
 */
const val Deg2Radian = 0.017453292519943295

/**
 * 弧度到度的比例常数
 */
const val Radian2Deg = 57.29577951308232

/**
 * 地球赤道半径，以公里为单位
 */
const val EarthRadius = 6378.13
