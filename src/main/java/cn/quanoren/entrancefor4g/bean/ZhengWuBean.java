/*
 * An empty class: it declares no fields and no methods.
 */
package cn.quanoren.entrancefor4g.bean;

public class ZhengWuBean {
}
